/*
 * Builds a vertical, horizontally centred article body from one DynamicDetailResult.Data.
 * insertContent stores the data, then adds a text block followed by a three-column image grid, so
 * the text always sits above the images. The text block reads the stored data to append a coloured
 * topic tag, so the data has to be stored before any text is inserted. insertImg and insertArticle
 * are empty, and encodeArticle returns an empty list.
 */
package com.brivatec.snowball.ui4.detail

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.net.data.DynamicDetailResult
import com.brivatec.snowball.ui.teach.home.GridItemDecoration

/**
 * Desc 图文混排文章
 */
class Detail4PhotoMulView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet),
    IDetailInsert {

    constructor(context: Context) : this(context, null)

    /**
     * Only insertContent sets this. newTextView reads it, so calling insertText before
     * insertContent throws because the lateinit field is still uninitialised.
     */
    private lateinit var detailData: DynamicDetailResult.Data//动态数据

    init {
        // 初始化
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    fun insertContent(data:DynamicDetailResult.Data){
        detailData = data
        // Null, empty or whitespace-only content adds no text view.
        data.content?.let {
            if(it.isNotBlank() && it.isNotEmpty()){
                insertText(it)
            }
        }
        data.imgUrl?.let {
            if(it.isNotEmpty() && it.isNotBlank()){
                // A comma-separated string such as "a.jpg,b.jpg" becomes two grid entries.
                insertImgs(it.split(","))
            }
        }
    }

    //文字部分
    override fun insertText(str: String, size: Int?) {
        addView(newTextView(str))
    }

    private fun newTextView(str : String): TextView {
        var topicName: String? = null
        detailData.run {
            if (!feedLabelName.isNullOrEmpty()) {
                topicName = feedLabelName
            }
        }
        val spannedString = SpannableStringBuilder(str)
        // With content "Hello" and label "news", the text becomes "Hello#news#". The colour span
        // covers indices 5 to 11, which is just the tag.
        if (!topicName.isNullOrEmpty()) {
            spannedString.append("#$topicName#")
            spannedString.setSpan(
                ForegroundColorSpan(Color.parseColor("#528BFF")),
                str.length,
                spannedString.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        return TextView(context).apply {
            text = spannedString
            // 正文文字大小
            setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(context, 14).toFloat())
            setTextColor(Color.parseColor("#333333"))
            setLineSpacing(dpToPx(context, 2).toFloat(), 1f)
            setPadding(dpToPx(context, 15),dpToPx(context, 10),dpToPx(context, 15),dpToPx(context, 5))
        }
    }

    //图片部分
    override fun insertImg(img: String) {

    }

    override fun insertImgs(imgs: List<String>) {
        val gridLayout = RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
            addItemDecoration(GridItemDecoration.Builder(context).size(dpToPx(context,10)).build())
            val photo4Adapter = Photo4Adapter()
            adapter = photo4Adapter
            // The adapter gets a copy of the list, so later changes to the caller's list don't
            // reach it.
            photo4Adapter.notify(true, ArrayList(imgs))
        }
        //设置父视图的宽高，
        val measuredWidth: Int = screenWidth(context) - dpToPx(context,20) //平分的间距宽度，先计算间隔的总结后总屏幕宽度减去
        val layoutParams = LinearLayout.LayoutParams(measuredWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.leftMargin = dpToPx(context,10)  //间隔使用这个解决或者直接使用decoration设置间隔后减去就可以
        layoutParams.rightMargin = dpToPx(context,10)
        gridLayout.layoutParams = layoutParams

        addView(gridLayout)
    }

    override fun insertArticle(content: String) {

    }

    override fun encodeArticle(content: String): MutableList<View> {
        return arrayListOf()
    }

}
