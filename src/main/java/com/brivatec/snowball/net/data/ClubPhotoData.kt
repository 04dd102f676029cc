/*
 * Holds one photo's image address and its time as a Long.
 */
package com.brivatec.snowball.net.data

data class ClubPhotoData(val imageUrl: String = "",
                         val photoTime: Long = 0)
