/*
 * Groups photo summaries by year and month inside a response that also carries a code and a
 * message, and defaults each field to zero, empty text or an empty list.
 */
package com.brivatec.snowball.net.data

data class ClubPhotoListResult(val code: Int = 0,
                               val message: String = "",
                               val data: ArrayList<ClubPhotoListData> = arrayListOf()) {

    data class ClubPhotoListData(val year: String = "",
                                 val month: String = "",
                                 val images: ArrayList<ClubPhotoData> = ArrayList())

    /**
     * Inside this class, this nested type hides the package-level ClubPhotoData, so the images
     * list above holds per-day summaries.
     */
    data class ClubPhotoData(val day: String = "",
                             val week: String = "",
                             val imageCount: Int = 0,
                             val cover: String = "",
                             val date: Long = 0)

}
