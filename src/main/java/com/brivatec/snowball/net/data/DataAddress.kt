/*
 * Address entry mapped by Gson, where each @SerializedName key, such as uaId, fills a differently
 * named property.
 */
package com.brivatec.snowball.net.data

import com.google.gson.annotations.SerializedName

/**
 * All properties are mutable and have defaults; isDelete has no annotation, so Gson matches it by
 * its own name.
 */
data class DataAddress(
    @SerializedName("uaId")
    var id :Int=0,

    @SerializedName("accountId")
    var uid :String="",

    @SerializedName("nickName")
    var name :String ="",

    @SerializedName("phone")
    var phone :String ="",

    @SerializedName("area")
    var area :String ="",

    @SerializedName("address")
    var address :String ="",

    @SerializedName("defFlag")
    var flag :Int =0,

    @SerializedName("updateTime")
    var uTime :Long =0,
    @SerializedName("createTime")
    var cTime :Long =0,
    var isDelete:Boolean =false
)
