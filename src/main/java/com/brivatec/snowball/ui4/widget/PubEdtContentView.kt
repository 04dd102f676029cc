/*
 * Builds a vertically scrolling editor out of text fields and fixed-size images held in one
 * LinearLayout, starting with a single hinted field. addImg inserts an image followed by an empty
 * field, and a long press removes an image. getContent turns the sequence back into a single
 * string.
 */
package com.brivatec.snowball.ui4.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.loadPic

class PubEdtContentView : NestedScrollView, IPubEdtContent {

    private lateinit var linearLayout: LinearLayout
    /**
     * Holds the same views in the same order as linearLayout's children, so an index from
     * indexOfChild is also valid for removeAt here.
     */
    private val innerViewList = ArrayList<View>()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        linearLayout = LinearLayout(context)
        linearLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        linearLayout.orientation = LinearLayout.VERTICAL
        addView(linearLayout)
        addText("输入内容...")
    }

    override fun addText(hint: String): Boolean {
        newEditView(hint)?.let {
            linearLayout.addView(it)
            innerViewList.add(it)
            return true
        }
        return false
    }

    private fun newEditView(hint: String? = null): View? {
        val editText = EditText(context)
        editText.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        editText.setBackgroundColor(resources.getColor(android.R.color.transparent, resources.newTheme()))
        hint?.let {
            editText.hint = it
        }
        editText.isFocusableInTouchMode = true
        editText.isFocusable = true
        // Each new field takes focus, so the most recently added one gets the cursor.
        editText.requestFocus()
        return editText
    }

    override fun addImg(url: String): Boolean {
        newImgView(url)?.let {
            linearLayout.addView(it)
            innerViewList.add(it)
            // A blank field after each image gives the user a place to keep typing below it.
            addText("")
            return true
        }
        return false
    }

    private fun newImgView(url: String): View? {
        val imageView = ImageView(context)
        imageView.layoutParams = LinearLayout.LayoutParams(
            context.dpToPx(200),
            context.dpToPx(200)
        )
        (imageView.layoutParams as LinearLayout.LayoutParams).gravity = Gravity.CENTER_HORIZONTAL
        imageView.loadPic(url)
        // The tag keeps the url so that getContent can write it back out.
        imageView.tag = url
        imageView.setOnLongClickListener { deleteItem(it) }
        return imageView
    }

    override fun deleteItem(view: View): Boolean {
        val index = linearLayout.indexOfChild(view)
        if (index < 0) return false
        linearLayout.removeViewAt(index)
        // Uses the same index as in linearLayout, because removing from only one list would
        // misalign later deletes.
        innerViewList.removeAt(index)
        return true
    }

    /**
     * Example: a field with "hi", an image with url "u" and an empty field give "hi\n", then "u"
     * inside the tag pair, then "\n".
     */
    override fun getContent(): String {
        val sb = StringBuilder()
        var imgNum = 0
        innerViewList.forEach {
            if (it is EditText) {
                if (it.text.isNotEmpty()) {
                    sb.append(it.text.toString())
                    sb.append("\n")
                } else {
                    sb.append("\n")
                }
            } else if (it is ImageView) {
                sb.append("<a${imgNum}>${it.tag}</a${imgNum}>")
            }
        }
        return sb.toString()
    }
}
