/*
 * Holds a response code, a message and a list of entries that each carry just one URL string.
 */
package com.brivatec.snowball.net.data

import java.util.ArrayList

data class PlayPageListResult(val code: Int = 0,
                              val message: String = "",
                              val data: ArrayList<PlayPageData> = ArrayList()) {
    data class PlayPageData(val url: String = "")
}
