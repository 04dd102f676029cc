/*
 * Wraps a replaceable list of items whose message, image and URL may each be null.
 */
package com.brivatec.snowball.net.data

import java.util.ArrayList

data class Pub4ArticleData(var data: ArrayList<Pub4ArticleItem> = arrayListOf()) {
    data class Pub4ArticleItem(
        val msg: String? = null,
        val img: String? = null,
        val url: String? = null
    )

}
