/*
 * Contract for adding text and image items, deleting an item and reading the whole content as a
 * string.
 */
package com.brivatec.snowball.ui4.widget

import android.view.View

interface IPubEdtContent {
    fun addText(hint:String):Boolean

    fun addImg(url:String):Boolean

    fun deleteItem(view:View):Boolean

    fun getContent():String
}
