/*
 * Shows text cut to about three lines with a short clickable tip appended. In expand mode the tip
 * toggles between the cut text and the full text. In any other mode a tap only notifies an
 * IWatchListener. setContent measures and stores the cut text, appendTipClose and appendTipOpen
 * rebuild the spanned text, and the inner ExpandClick span drives the switch through the shared
 * isExpand and mType fields. A colour span stored by setSpans is reapplied on every rebuild.
 */
package com.brivatec.snowball.ui4.widget

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.brivatec.snowball.ui4.pub.IWatchListener

class Expand4View : AppCompatTextView {
    private var isExpand = false      //是否展开
    private var ellipsizeStr: CharSequence = ""    //省略的文字
    private var mString: String = ""    //完整的文字
    /**
     * Colour span and its character range, stored by setSpans. The span is applied only when start
     * < end, and on the cut text only when end also fits inside it.
     */
    private var span: ForegroundColorSpan? = null
    private var start: Int = 0
    private var end: Int = 0
    /**
     * Room reserved for the tip, six times the text size in pixels. It is computed once on the
     * first setContent and then kept.
     */
    private var tipLength: Float = 0f
    /**
     * Pixel budget for the cut text. It is computed once from the first viewWidth, so later calls
     * with another width keep the old budget.
     */
    private var ellipsizeLength: Float = 0f

    /**
     * TYPE_EXPAND toggles the text; every other value behaves as watch mode.
     */
    private var mType = 0
    private var watchListener: IWatchListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setWatchListener(listener: IWatchListener)
    {
        this.watchListener = listener
    }


    /**
     * A null type keeps the previous mode. Example: width 1000 px, 20 px padding each side and a
     * 40 px text size give tipLength 240 and a budget of 960*3-240 = 2640 px.
     */
    public fun setContent(string: String, viewWidth: Int, type: Int? = TYPE_EXPAND) {
        mString = string
        isExpand = false
        type?.let {
            mType = it
        }
        if (tipLength == 0f) {
            tipLength = textSize * 6
        }

        if (ellipsizeLength == 0f) {
            //三行，省略号位置文本的长度，计算出来了，（6个字）的长度是多少。
            ellipsizeLength = (viewWidth - paddingLeft - paddingRight) * NUM - tipLength
        }
        // Returns the whole string when it fits the budget. Otherwise it returns a shorter string
        // that ends in an ellipsis, which is why comparing lengths shows whether a tip is needed.
        ellipsizeStr = TextUtils.ellipsize(string, paint, ellipsizeLength, TextUtils.TruncateAt.END)
        //比较一下省略的字符串长度，和原来的字符串长度
        if (ellipsizeStr.length == string.length) {
            // The text fits, so it is shown without a tip; the colour span may cover any part of
            // the full string.
            if (span != null && start < end) {
                val spanStr = SpannableStringBuilder(string)
                spanStr.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                setText(spanStr)
            } else {
                setText(string)
            }

        } else if (ellipsizeStr.length < string.length) {

            appendTipClose()
        }
    }


    /**
     * 关闭展开状态：case:点击展开的时候
     */
    private fun appendTipClose() {
        when (mType) {
            TYPE_EXPAND -> {
                //追加的文字

                val spannableString = SpannableStringBuilder(ellipsizeStr.toString() + " 展开")
                val expandClick = ExpandClick()
                // The appended tip is three characters (a space plus a two-character label), so
                // the click range runs from the cut length to three past it.
                spannableString.setSpan(expandClick, ellipsizeStr.length, ellipsizeStr.length + 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

                span?.let {
                    // Checking end against the cut length keeps the colour span inside the visible
                    // cut text and off the tip.
                    if (start < end && end <= ellipsizeStr.length) {
                        spannableString.setSpan(it, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                }

                setText(spannableString)
            }
            else -> {
                //追加的文字

                val spannableString = SpannableStringBuilder(ellipsizeStr.toString() + " 详情")
                val expandClick = ExpandClick()
                spannableString.setSpan(expandClick, ellipsizeStr.length, ellipsizeStr.length + 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

                span?.let {
                    if (start < end && end <= ellipsizeStr.length) {
                        spannableString.setSpan(it, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                }

                setText(spannableString)
            }
        }



    }


    /**
     * 展开状态：case:点击收回的时候
     */
    private fun appendTipOpen() {
        // Rebuilds the full text with a collapse tip, clickable over the same three-character
        // range after the full string.
        val spannableString = SpannableStringBuilder(mString + " 收回")
        spannableString.setSpan(ExpandClick(), mString.length, mString.length + 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        span?.let {
            if (start < end) {
                spannableString.setSpan(it, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }

        setText(spannableString)
    }


    /**
     * Colours the tip blue and removes its underline. In expand mode a click first rebuilds the
     * text for the opposite state and then flips isExpand, so isExpand false always means the cut
     * text is showing.
     */
    inner class ExpandClick : ClickableSpan() {


        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false//去掉下画线
            ds.color = Color.parseColor("#528BFF")
        }

        override fun onClick(widget: View) {
            //关闭和展开状态切换
            if(mType == TYPE_EXPAND){
                // isExpand is reset by setContent, so the first tap after new content shows the
                // full text.
                if (isExpand) {
                    appendTipClose()
                } else {
                    appendTipOpen()
                }
                isExpand = !isExpand
            }else{
                // In watch mode the text is left as it is; with no listener set, the tap does
                // nothing.
                watchListener?.onWatch()
            }


        }


    }

    /**
     * Only stores the span and its range. The span appears on the next setContent or tip click.
     */
    fun setSpans(foregroundColorSpan: ForegroundColorSpan, start: Int, end: Int) {
        this.span = foregroundColorSpan
        this.start = start
        this.end = end
    }

}
