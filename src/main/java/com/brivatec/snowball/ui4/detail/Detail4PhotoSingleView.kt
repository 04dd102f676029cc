/*
 * Builds a vertical, horizontally centred article body from a DynamicDetailResult.Data, holding
 * one text block and one image. insertContent stores the data, adds the text with a coloured topic
 * tag, then adds the image. The image view is added at once. Its size is worked out on an IO
 * thread from the picture's header alone and applied on the main thread. Tapping the image opens a
 * photo preview with a shared-element transition. insertImgs and insertArticle are empty, and
 * encodeArticle returns an empty list.
 */
package com.brivatec.snowball.ui4.detail

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.loadPic
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceString
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.net.data.DynamicDetailResult
import com.brivatec.snowball.ui.zhome.widget.PhotoPreviewIntent
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.URL

/**
 * Desc 单图文文章
 */
class Detail4PhotoSingleView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet),
    IDetailInsert {

    constructor(context: Context) : this(context, null)

    /**
     * insertContent must set this before newTextView runs, because newTextView reads it.
     */
    private lateinit var detailData: DynamicDetailResult.Data//动态数据

    init {
        // 初始化
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    fun insertContent(data:DynamicDetailResult.Data){
        detailData = data
        data.content?.let {
            if(it.isNotEmpty() && it.isNotBlank()){
                insertText(it)
            }
        }
        data.imgUrl?.let {
            if(it.isNotEmpty() && it.isNotBlank()){
                // The whole imgUrl string is treated as a single URL and is not split on commas.
                insertImg(it)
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
        // Only a non-empty feedLabelName adds the "#label#" suffix, and the span colours just that
        // appended range.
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
        addView(newImgView(img))
    }

    private fun newImgView(img: String): ImageView {
        // 创建imageView
        val imageView = ImageView(context)
        //先获取图片宽度高度，等比缩放
        var width = screenWidth(niceContext())
        // This is the fallback size until the real ratio is known: the screen width and half of
        // it, e.g. 1080 by 540.
        var height = width / 2
        Single.create<String>{
            it.onSuccess(img)
        }.map {
            val options = BitmapFactory.Options()
            // Bounds-only decoding fills outWidth and outHeight without building the bitmap, so
            // only the image header is read.
            options.inJustDecodeBounds = true
            val url = URL(img)
            val conn = url.openConnection()
            conn.doInput = true
            conn.connect()
            conn.inputStream.use { BitmapFactory.decodeStream(it,null,options) }
            val widthOri = options.outWidth
            val heightOri = options.outHeight
            width = screenWidth(niceContext())
            // This keeps the aspect ratio. An 800 by 600 picture on a 1080px screen gives 600 *
            // 1080 / 800 = 810.
            height = (heightOri.toDouble()* width/widthOri).toInt()
            LayoutParams(width,height)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                imageView.layoutParams = LayoutParams(width,height)
                loadPic(imageView, img)
            },{
                // The error path applies the captured size and still loads the picture. This way a
                // failed header read shows the image at the fallback size instead of leaving it
                // unsized.
                imageView.layoutParams = LayoutParams(width,height)
                loadPic(imageView, img)
            })

        // The same transition name is passed to makeSceneTransitionAnimation below, which pairs
        // this view with the preview's shared element.
        imageView.transitionName = niceString(R.string.transitionPhoto)
        // 设置点击事件，点击看大图
        imageView.setOnClickListener{
            val intent = PhotoPreviewIntent(context, 1)
            intent.setCurrentItem(0)
            val list = arrayListOf<String>()
            list.addAll(arrayListOf(img))
            list.add("temp")
            intent.setPhotoPaths(list)
            // The context is cast to Activity, so the view needs an Activity context or the click
            // throws ClassCastException.
            val options = ActivityOptions.makeSceneTransitionAnimation((context as Activity), it, niceString(R.string.transitionPhoto))
            context.startActivity(intent, options.toBundle())
        }
        return imageView
    }

    override fun insertImgs(imgs: List<String>) {

    }

    override fun insertArticle(content: String) {

    }

    override fun encodeArticle(content: String): MutableList<View> {
        return arrayListOf()
    }

}
