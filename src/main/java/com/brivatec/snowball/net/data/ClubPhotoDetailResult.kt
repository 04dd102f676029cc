/*
 * Describes a response with a status code, a message and a list of per-image detail records,
 * defaulting each field to zero, empty text or an empty list.
 */
package com.brivatec.snowball.net.data

data class ClubPhotoDetailResult(val code: Int = 0,
                                 val message: String = "",
                                 val data: ArrayList<ClubPhotoDetailData> = arrayListOf()) {

    /**
     * One image linked to its club and uploader, with the photo time kept both as a Long and as
     * text.
     */
    data class ClubPhotoDetailData(val clubImageId: Int = 0,
                                   val clubId: Int = 0,
                                   val imageUrl: String = "",
                                   val photoTime: Long = 0,
                                   val uploadAccountId: Long = 0,
                                   val createTime: Long = 0,
                                   val photoTimeStr: String = "")
}
