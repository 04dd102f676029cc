/*
 * LiveData observer that dispatches each ApiResponse by its concrete subtype to one of four
 * abstract callbacks, then calls onComplete. Subclasses implement all five callbacks. A response
 * that is none of the four listed subtypes triggers only onComplete.
 */
package com.brivatec.snowball.net

import androidx.lifecycle.Observer

abstract class IStateObserver<T> : Observer<ApiResponse<T>> {

    override fun onChanged(apiResponse: ApiResponse<T>) {
        when (apiResponse) {
            //成功
            is ApiSuccessResponse -> onSuccess(apiResponse.response)
            //空数据
            is ApiEmptyResponse -> onDataEmpty()
            //失败
            is ApiFailedResponse -> onFailed(apiResponse.code, apiResponse.msg)
            //异常
            is ApiErrorResponse -> onError(apiResponse.throwable)
        }
        // Runs after every variant, including failures and errors, so work that must follow any
        // outcome belongs here.
        onComplete()
    }
    /**响应数据为空**/
    abstract fun onDataEmpty()
    /**后台返回异常**/
    abstract fun onFailed(code: Int, msg : String)
    /**网络或数据解析异常**/
    abstract fun onError(e:Throwable)
    /**请求成功**/
    abstract fun onSuccess(data:T)
    /**请求完成**/
    abstract fun onComplete()
}
