/*
 * Wraps one page of season photos: server code and message, then a list whose entries carry only a
 * photo id.
 */
package com.brivatec.snowball.net.data

/** One page of a resort's season photos. */
data class PhotoData(
    val code: Int = 0,
    val message: String? = "",
    val data: PhotoListDetailBean = PhotoListDetailBean()
) {
    data class PhotoListDetailBean(
        val list: ArrayList<PhotoListDetail> = ArrayList()
    ) {
        data class PhotoListDetail(
            val photoId: String? = ""
        )
    }
}
