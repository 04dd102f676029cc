/*
 * Wraps a code, a message and a list of photo addresses with Long times.
 */
package com.brivatec.snowball.net.data

data class ClubPhotoResult(val code: Int = 0,
                           val message: String = "",
                           val data: ArrayList<Data> = arrayListOf()) {

    data class Data(val url: String = "",
                    val time: Long = 0L)

}
