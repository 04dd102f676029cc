/*
 * Wraps the repository's network calls so that callers get a typed ApiResponse instead of a thrown
 * exception. executeHttp runs the suspend block and sends a thrown exception to handleHttpError.
 * It sends a returned response to handleHttpOk, which splits server-reported failure from success.
 * getHttpSuccessResponse then turns null data or an empty list into ApiEmptyResponse. ApiAddress
 * returns the raw ResponseResult without this wrapping.
 */
package com.brivatec.snowball.extension

import com.project.snowballs.snowballs.BuildConfig
import com.brivatec.snowball.DataRepository
import com.brivatec.snowball.net.ApiEmptyResponse
import com.brivatec.snowball.net.ApiErrorResponse
import com.brivatec.snowball.net.ApiFailedResponse
import com.brivatec.snowball.net.ApiResponse
import com.brivatec.snowball.net.ApiSuccessResponse
import com.brivatec.snowball.net.ResponseResult
import com.brivatec.snowball.net.data.DataAddress

suspend fun DataRepository.ApiAddress() : ResponseResult<ArrayList<DataAddress>> =netApi.ApiAddressList(mapOf("type" to "0"))
suspend fun DataRepository.ApiAddress2() : ApiResponse<ArrayList<DataAddress>> =executeHttp { netApi.ApiAddressList2(mapOf("type" to "0")) }
/**
 * Prints the stack trace only in debug builds, and in every build wraps the throwable as an
 * ApiErrorResponse.
 */
fun <T> DataRepository.handleHttpError(e: Throwable): ApiErrorResponse<T> {
    if (BuildConfig.DEBUG) {
        e.printStackTrace()
    }
    return ApiErrorResponse(e)
}
fun <T> DataRepository.getHttpSuccessResponse(response: ApiResponse<T>): ApiResponse<T> {
    val data = response.data
    return if (data != null) {
        // Only list payloads are checked for emptiness. For example, data of emptyList() becomes
        // ApiEmptyResponse, while listOf(address) or a non-list object becomes ApiSuccessResponse.
        if (data is List<*>? && data.isEmpty()) {
            ApiEmptyResponse()
        } else ApiSuccessResponse(data)
    } else ApiEmptyResponse()
}
fun <T> DataRepository.handleHttpOk(data: ApiResponse<T>): ApiResponse<T> {
    return if (data.isSuccess()) getHttpSuccessResponse(data) else ApiFailedResponse(data.code, data.msg)
}
suspend fun <T> DataRepository.executeHttp(block: suspend () -> ApiResponse<T>): ApiResponse<T> {
    return runCatching {
        block()
    }.fold({ handleHttpOk(it) }, {
        it?.run { handleHttpError(this) } ?: ApiEmptyResponse()
    })
}
