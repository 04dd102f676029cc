/*
 * Server-rejected response carrying the returned code and message, which IStateObserver passes to
 * onFailed.
 */
package com.brivatec.snowball.net

data class ApiFailedResponse<T> constructor(
    override var code: Int,
    override var msg : String
) : ApiResponse<T>(code = code, msg = msg)
