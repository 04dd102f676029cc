/*
 * Builds a vertical article detail page from one DynamicDetailResult.Data: a bold title, then a
 * body whose content string is a JSON array that Gson parses into items, each becoming a text
 * view, a picture or a video player. insertContent must run first, because every text view reads
 * the lateinit detailData, and the first text view consumes and clears its feedLabelName. Pictures
 * start at a screen-width by half-width placeholder and are resized on the main thread once their
 * real bounds are read on an IO thread. Videos read and reset the shared
 * DetailNewActivity.audoPlayer flag.
 */
package com.brivatec.snowball.ui4.detail

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.loadPic
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceString
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.net.data.DynamicDetailResult
import com.brivatec.snowball.net.data.Pub4ArticleData
import com.brivatec.snowball.ui.zhome.widget.PhotoPreviewIntent

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.net.HttpURLConnection
import java.net.URL

class Detail4ArticleView: LinearLayout, IDetailInsert {

    constructor(context: Context): this(context, null)
    /**
     * Vertical orientation stacks the views in the order they are added, and horizontal centering
     * keeps narrower children, such as images, in the middle.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    /**
     * Reading this before insertContent assigns it throws UninitializedPropertyAccessException, so
     * newTextView and encodeArticle depend on insertContent having run.
     */
    private lateinit var detailData: DynamicDetailResult.Data
    fun insertContent(data: DynamicDetailResult.Data) {
        detailData = data

        // The title is added first, so it is the text view that receives the topic label, and size
        // 20 is what makes it bold.
        insertText(data.title, 20)
        insertArticle(data.content)

    }

    override fun insertText(str: String, size: Int?) {
        addView(newTextView(str, size))
    }

    /**
     * The topic is appended after str and only that tail is colored: for str "Hello" and topic
     * "news" the text is "Hello#news#", with the span covering indexes 5 to 11.
     */
    private fun newTextView(str: String, size: Int? = 14): View {
        var topic: String? = null
        if(!detailData.feedLabelName.isNullOrEmpty()){
            topic = detailData.feedLabelName
        }

        val spannedString: SpannableStringBuilder = SpannableStringBuilder(str)
        if(topic!=null){
            spannedString.append("#$topic#")
            spannedString.setSpan(ForegroundColorSpan(Color.parseColor("#528BFF")), str.length, spannedString.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }

        // the topic label is only shown on the first text view
        detailData.feedLabelName = ""
        return TextView(context).apply {
            text = spannedString
            // The dp size is converted to pixels and applied with COMPLEX_UNIT_PX; an explicit
            // null also falls back to 14.
            context.dpToPx(size?:14).let { setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat()) }
            if (size == 20) {
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
            setTextColor(Color.parseColor("#333333"))
            setLineSpacing(context.dpToPx(2).toFloat(), 1f)

            setPadding(context.dpToPx(15),context.dpToPx(10),context.dpToPx(15),context.dpToPx(5))
        }
    }


    override fun insertImg(img: String) {
    }

    /**
     * The image starts at full screen width by half that height; the same width and height
     * variables are rewritten in map and read in both subscribe callbacks.
     */
    private fun newImgView(img: String): View {

        val imageView: ImageView = ImageView(context)

        var width = screenWidth(niceContext()!!)
        var height = width/2

        Single.create<String>{
            it.onSuccess(img)

        }.map{
            // With inJustDecodeBounds set, decodeStream fills outWidth and outHeight without
            // allocating pixels, so only the size is fetched here.
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            val url = URL(img)
            val conn = url.openConnection()
            conn.setDoInput(true)
            try {
                conn.connect()
                conn.getInputStream().use { value -> BitmapFactory.decodeStream(value, null, options) }
            } finally {
                (conn as? HttpURLConnection)?.disconnect()
            }
            val widthOri: Int = options.outWidth
            val heightOri: Int = options.outHeight //get original height and width of image

//            get image size scale then load
            width = screenWidth(niceContext()!!)
            // The height keeps the source aspect ratio at screen width: a 1000 by 500 image on a
            // 1080 px wide screen gets height 540.
            height = (heightOri.toDouble() * width / widthOri).toInt()

            // The emitted params are not read by subscribe, which reuses the captured width and
            // height instead; observeOn puts those reads on the main thread after map has written
            // them.
            LayoutParams(width, height)

        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                imageView.layoutParams = LayoutParams(width, height)

                (imageView.layoutParams as LayoutParams).bottomMargin = imageView.context.dpToPx(10)
                imageView.loadPic(img)

            }) {
//            onError:
                imageView.layoutParams = LayoutParams(width, height)

                (imageView.layoutParams as LayoutParams).bottomMargin = imageView.context.dpToPx(10)
                // If the bounds lookup fails before width and height are rewritten, the picture is
                // still loaded at the placeholder size.
                imageView.loadPic(img)
            }

        // This must equal the name passed to makeSceneTransitionAnimation so the shared-element
        // transition can match this view with the preview.
        imageView.transitionName = niceString(R.string.transitionPhoto)

        imageView.setOnClickListener {v ->
            val intent = PhotoPreviewIntent(context, 1)
            // The clicked image sits at index 0 of the path list, so the preview opens on it.
            intent.setCurrentItem(0)

            val list = arrayListOf<String>()
            list.addAll(arrayListOf(img))
            list.add("temp")
            intent.setPhotoPaths(list)

            val transitionActivityOptions = ActivityOptions.makeSceneTransitionAnimation(
                    context as Activity, v, niceString(R.string.transitionPhoto))
            context.startActivity(intent, transitionActivityOptions.toBundle())
        }

        return imageView
    }

    override fun insertImgs(imgs: List<String>) {
    }

    override fun insertArticle(content: String) {
        // Empty content is skipped before any parsing, so no body views are added.
        if(content.length > 0) {
            encodeArticle(content).forEach {
                addView(it)
            }
        }
    }

    /**
     * For each item the views are added in this order: text if msg is set, a picture if img is set
     * and url is empty, then a video whose cover is img. An item with msg, img and url yields a
     * text view plus a video with img as its thumbnail.
     */
    override fun encodeArticle(content: String): List<View> {
        val viewList: ArrayList<View> = arrayListOf()

        val gson = Gson();//生成一个Gson对象
        val data =  gson.fromJson<ArrayList<Pub4ArticleData.Pub4ArticleItem>>(content, object : TypeToken<ArrayList<Pub4ArticleData.Pub4ArticleItem>>(){}.type)//用该gson对象的方法把json转换成对应类型的数据类型
        data.forEach {
            run {
                if(!it.msg.isNullOrEmpty())
                    // Body text views carry no topic label, because the title's text view has
                    // already cleared feedLabelName.
                    viewList.add(newTextView(it.msg))

                if(!it.img.isNullOrEmpty() && (it.url.isNullOrEmpty())){
                    viewList.add(newImgView(it.img))
                }

                if(!it.url.isNullOrEmpty())
                    viewList.add(newVideoView(it.url, it.img))
            }
        }

        return viewList
    }

    private fun newVideoView(url: String, img: String?): View {

        val player = StandardGSYVideoPlayer(context)
        player.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        (player.layoutParams).apply {
            width = screenWidth(player.context) - player.context.dpToPx(20)
            // Integer division runs before the multiplication: a 1020 px width gives 1020/3 = 340,
            // times 2 = 680 px high.
            height = (screenWidth(player.context) - player.context.dpToPx(20))/3*2
            (this as LayoutParams).topMargin = player.context.dpToPx(10)
            bottomMargin = player.context.dpToPx(10)
        }

        val coverImg = ImageView(player.context)
        coverImg.scaleType = ImageView.ScaleType.CENTER_INSIDE
        // without a cover image, the video url is used for the thumbnail
        if(img.isNullOrEmpty()){
            coverImg.loadPic(url)
        }else{
            coverImg.loadPic(img)
        }

        player.thumbImageView = (coverImg)
        // Only the thumbnail and playback controls stay visible; the back button and title are
        // hidden.
        player.backButton.visibility = View.GONE
        player.titleTextView.visibility = View.GONE



        player.setIsTouchWiget(true)
        player.setIsTouchWigetFull(false)
        player.setIfCurrentIsFullscreen(false)
        player.setUp(url, true, "");
        // Opened from the feed's play button: the article's first video starts by itself.
        if (DetailNewActivity.audoPlayer) player.startPlayLogic().also { DetailNewActivity.audoPlayer = false }
        return player
    }


}
