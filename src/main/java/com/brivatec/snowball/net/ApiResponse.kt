package com.brivatec.snowball.net

import com.google.gson.annotations.SerializedName

/**
 * A server answer `{code, message, data}` as returned by the suspend NetApi calls; code 200 means
 * success. executeHttp turns it into ApiSuccessResponse, ApiEmptyResponse, ApiFailedResponse or
 * ApiErrorResponse for IStateObserver.
 */
open class ApiResponse<T>(
    @SerializedName("data") open val data: T? = null,
    @SerializedName("code") open val code: Int = 0,
    @SerializedName("message") open val msg: String = "",
    @Transient open val error: Throwable? = null,
) {
    fun isSuccess(): Boolean = code == 200
}
