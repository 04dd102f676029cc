package com.brivatec.snowball.net

/**
 * Success variant holding the payload, which is also stored as the base data.
 */
data class ApiSuccessResponse<T> constructor(val response: T) : ApiResponse<T>(data = response)
