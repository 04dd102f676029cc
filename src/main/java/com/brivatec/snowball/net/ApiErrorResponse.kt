/*
 * Wraps a caught exception as an ApiResponse, also storing it as the base error, so that observers
 * reach onError.
 */
package com.brivatec.snowball.net

data class ApiErrorResponse<T> constructor(
    val throwable: Throwable
) : ApiResponse<T>(error = throwable)
