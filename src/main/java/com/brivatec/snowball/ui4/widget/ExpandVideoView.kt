/*
 * Shows text cut to about three lines and appends a small tip drawn in white on a translucent dark
 * background. A tap on the tip switches between the cut text and the full text. setContent
 * measures the text once and stores the cut version. The inner ExpandClick span then rebuilds the
 * text through appendTipClose or appendTipOpen before flipping the shared isExpand flag.
 */
package com.brivatec.snowball.ui4.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.ui4.pub.IWatchListener

class ExpandVideoView : AppCompatTextView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var watchListener: IWatchListener? = null
    private var isExpand = false      //是否展开
    private var ellipsizeStr: CharSequence = ""    //省略的文字
    private var mString: String = ""    //完整的文字

    /**
     * Both values are cached after the first setContent. For example, width 720 px, no padding and
     * a 36 px text size give tipLength 216 and a budget of 720*3-216 = 1944 px.
     */
    private var tipLength: Float = 0f
    private var ellipsizeLength: Float = 0f


    public fun setWatchListener(listener: IWatchListener)
    {
        this.watchListener = listener
    }

    public fun setContent(string: String, viewWidth: Int, type: Int? = TYPE_EXPAND) {
        mString = string
        // Reset so the first tap after new content expands the text.
        isExpand = false

        if (tipLength == 0f) {
            tipLength = textSize * 6
        }


        if (ellipsizeLength == 0f) {
            //三行，省略号位置文本的长度，计算出来了，（6个字）的长度是多少。
            ellipsizeLength = (viewWidth - paddingLeft - paddingRight) * NUM - tipLength
        }
        // The result keeps the original length only when the text fits, which the comparison below
        // relies on.
        ellipsizeStr = TextUtils.ellipsize(string, paint, ellipsizeLength, TextUtils.TruncateAt.END)
        //比较一下省略的字符串长度，和原来的字符串长度
        if (ellipsizeStr.length == string.length) {
            setText(string)
        } else if (ellipsizeStr.length < string.length) {
            appendTipClose()
        }
    }


    /**
     * 关闭展开状态：case:点击展开的时候
     */
    private fun appendTipClose() {
        //追加的文字
        val spannableString = SpannableStringBuilder(ellipsizeStr.toString() + " 展开")

        // The tip is drawn at 11 dp whatever the view's text size. The single-argument
        // AbsoluteSizeSpan takes pixels, which is why the value is converted first.
        val dpToPx = context.dpToPx(11)
        val sizeSpan = AbsoluteSizeSpan(dpToPx)
        spannableString.setSpan(sizeSpan, ellipsizeStr.length, ellipsizeStr.length + 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        val bgColor = Color.parseColor("#33000000")
        val bgSpan = BackgroundColorSpan(bgColor)
        // Size, background and click spans all cover the same three characters: the space and the
        // two-character label.
        spannableString.setSpan(bgSpan, ellipsizeStr.length, ellipsizeStr.length + 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        spannableString.setSpan(ExpandClick(), ellipsizeStr.length, ellipsizeStr.length + 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)


        setText(spannableString)
    }


    /**
     * 展开状态：case:点击收回的时候
     */
    private fun appendTipOpen() {
        //追加的文字
        val spannableString = SpannableStringBuilder(mString + " 收起")

        // The same tip styling is applied after the full string, so both states look alike.
        val dpToPx = context.dpToPx(11)
        val sizeSpan = AbsoluteSizeSpan(dpToPx)
        spannableString.setSpan(sizeSpan, mString.length, mString.length + 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        val bgColor = Color.parseColor("#33000000")
        val bgSpan = BackgroundColorSpan(bgColor)
        spannableString.setSpan(bgSpan, mString.length, mString.length + 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        spannableString.setSpan(ExpandClick(), mString.length, mString.length + 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        setText(spannableString)
    }


    /**
     * Draws the tip white on the translucent background without an underline. A click builds the
     * opposite state and then flips isExpand.
     */
    inner class ExpandClick : ClickableSpan() {

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false//去掉下画线
            ds.color = Color.parseColor("#FFFFFF")
            ds.bgColor = Color.parseColor("#33000000")
        }

        override fun onClick(widget: View) {
            //关闭和展开状态切换
            if (isExpand) {
                appendTipClose()
            } else {
                appendTipOpen()
            }
            isExpand = !isExpand
        }

    }

}
