/*
 * Declares inserting text with a size defaulting to 14, articles and images, and turning article
 * content into views.
 */
package com.brivatec.snowball.ui4.detail

import android.view.View

interface IDetailInsert {
    fun insertText(text:String, size:Int?=14)
    fun insertArticle(content: String)
    fun encodeArticle(content: String): List<View>
    fun insertImgs(imgs: List<String>)
    fun insertImg(img: String)
}
