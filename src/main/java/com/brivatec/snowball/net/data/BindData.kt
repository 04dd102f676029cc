/*
 * Holds three Int fields whose Gson JSON keys come from the SerializedName annotations rather than
 * the property names.
 */
package com.brivatec.snowball.net.data

import com.google.gson.annotations.SerializedName

data class BindData (
    @SerializedName("wxOpenid")var wx : Int = 0,
    @SerializedName("qqOpenid") var qq : Int = 0,
    @SerializedName("wbOpenid") var sina : Int = 0
)
