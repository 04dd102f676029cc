/*
 * Gson-mapped server envelope of code, message and nullable data, where the JSON key "message"
 * fills msg.
 */
package com.brivatec.snowball.net

import com.google.gson.annotations.SerializedName

data class ResponseResult<T>(
    @SerializedName("code") var code: Int = 0,
    @SerializedName("message") var msg: String = "",
    @SerializedName("data") var data: T? = null
)
