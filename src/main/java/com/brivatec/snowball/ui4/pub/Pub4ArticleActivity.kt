/*
 * Edits an article as a vertical column of views inside llPub4: text boxes, picture blocks and
 * video blocks, with one add button (an ImageView) usually kept last. Pictures and videos come
 * back from the picker screens through LiveEventBus. Local files are uploaded first, and each
 * block then gets a tag string, "image##url" or "video##url##thumb". saveAction reads those tags
 * to turn the column into a JSON list of Pub4ArticleItem, which it stores in MMKV as the draft. On
 * start, a stored draft can be restored through fixPart. The send button passes the same JSON,
 * with the chosen topic, location, secret type and @ ids, to pubArticleApi.
 */
package com.brivatec.snowball.ui4.pub

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.GlideApp
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.loadPic
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.net.data.Pub4ArticleData
import com.brivatec.snowball.ui.activity.PicSelectActivity
import com.brivatec.snowball.ui.activity.VideoSelectActivity
import com.brivatec.snowball.ui.widget.MyStandardGSYVideoPlayer
import com.brivatec.snowball.ui.widget.photo.EntityVideo
import com.brivatec.snowball.ui.widget.photo.Image
import com.tencent.mmkv.MMKV
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_pub4_article.*
import java.net.URL

/**
 * Overrides the onTopic, onLocation, onSecret, onAt, pubSuccess and pubError callbacks of its
 * supertype. mPicList tracks the pictures already placed, to enforce the nine-picture cap.
 */
class Pub4ArticleActivity : Pub4BaseActivity() {

    companion object {
        /**
         * Passes no extras; any earlier draft is read from MMKV in onCreate, not from the intent.
         */
        fun start(context: Context) {
            val intent = Intent(context, Pub4ArticleActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pub4_article)
        viewModel = ViewModelProvider(this).get(Pub4ArticleViewModel::class.java)
        // Observers are bound to this activity's lifecycle, so picker results only arrive while it
        // is alive.
        initBus()
        initListener()
        initAtList()

        // A missing key decodes to the "" default, so an absent draft and one cleared with "" both
        // lead to a fresh editor.
        val saveString = MMKV.defaultMMKV().decodeString("key_pub4_article", "")
        if (saveString.isNullOrEmpty()) {
            insertPart()
        } else {
            // onCancel only builds a fresh editor and does not clear the key, so the old draft
            // stays stored until saveAction or a clear overwrites it.
            showFixDialog(object : ISaveDialogListener {
                override fun onSave() {
                    val fixData = Pub4ArticleData()
                    // The TypeToken gives the same ArrayList<Pub4ArticleItem> shape that
                    // saveAction writes with toJson(saveItem.data).
                    fixData.data.addAll(
                        Gson().fromJson(
                            saveString,
                            object : TypeToken<ArrayList<Pub4ArticleData.Pub4ArticleItem>>() {}.type
                        )
                    )
                    fixPart(fixData)
                }

                override fun onCancel() {
                    insertPart()
                }
            })
        }
    }

    /**
     * 初始化at列表
     */
    private fun initAtList() {
        // reverseLayout is true, so the first avatar sits at the end edge and the list grows back
        // toward the start.
        rvAtList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true)
        atAdapter = Pub4AtListAdapter()
        rvAtList.adapter = atAdapter
    }

    /**
     * 修复草稿
     */
    private fun fixPart(fixData: Pub4ArticleData? = null) {
        // The parameter defaults to null, so fixPart() with no argument behaves like insertPart.
        if (fixData == null) {
            insertPart()
        } else {
            showLoading()
            fixData.data.forEach {
                val content = it.msg
                val img = it.img
                val video = it.url
                if (content != null) {
                    llPub4.addView(newText(content), LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                } else if (img != null && video == null) {
                    fixImage(img)
                } else if (video != null) {
                    insertVideo(video, img ?: "")
                }
            }
            // Runs right after the loop, although fixImage still sizes its pictures in the
            // background.
            closeLoading()
        }
    }

    private fun initBus() {
        LiveEventBus.get().with("resultList").observe(this, {
            // Example: with 7 pictures already placed and 4 picked, the first two are kept (7+0
            // and 7+1 are below 9), and the third hits 9, shows the toast and stops the loop.
            val imgs = arrayListOf<String>()
            if (it is ArrayList<*>) {
                for (img: Any? in it) {
                    // Only Image entries are used; other objects in the list are ignored. mPicList
                    // grows only after a picture finishes loading, so pictures still loading are
                    // not counted toward the cap.
                    if (img is Image) {
                        // The nine-picture cap is checked against pictures already placed in the
                        // editor plus those gathered in this loop.
                        if (mPicList.size + imgs.size >= 9) {
                            niceToast(this, "最多添加9张图片")
                            break
                        }
                        imgs.add(img.path)
                    }
                }
            }
            // An empty list passes through newImage without effect.
            newImage(imgs)
        })
        LiveEventBus.get()
            .with("selectvido", EntityVideo::class.java)
            .observe(this, { video: EntityVideo ->
                uploadVideoPic(video.path, null, object : IVideoUpCallback {
                    override fun onCallback(path: String) {
                        runOnUiThread {
                            insertVideo(video.path, path)
                        }
                    }
                })
            })
    }

    /**
     * 插入内容区域和添加按钮
     */
    private fun insertPart() {
        // 最后是加号且其前面的编辑框为空时，不再插入
        if (llPub4.childCount > 1 && llPub4.getChildAt(llPub4.childCount - 1) is ImageView && llPub4.getChildAt(
                llPub4.childCount - 2
            ) is TextView && (llPub4.getChildAt(
                llPub4.childCount - 2
            ) as TextView).text.isNullOrEmpty()
        ) {
            // Example: children [empty text box, add button] hit this return, so tapping txtAdd
            // repeatedly does not stack empty boxes.
            return
        }
        // 先移除最后一个加号
        if (llPub4.childCount > 0 && llPub4.getChildAt(llPub4.childCount - 1) is ImageView) {
            // Dropping the trailing add button first keeps it single and last once the new text
            // box and button are appended.
            val ivAdd = llPub4.getChildAt(llPub4.childCount - 1)
            llPub4.removeView(ivAdd)
        }
        llPub4.addView(newText(), LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        llPub4.addView(newAddView(), LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            width = dpToPx(this@Pub4ArticleActivity, 112)
            height = dpToPx(this@Pub4ArticleActivity, 112)
            this.gravity = Gravity.LEFT
        })
    }

    /**
     * 插入视频
     */
    private fun insertVideo(videoPath: String, videoPic: String) {
        // 先移除最后一个加号
        if (llPub4.childCount > 0 && llPub4.getChildAt(llPub4.childCount - 1) is ImageView) {
            // No add button is re-added here, so the column ends with the video until txtAdd or a
            // later insertPart adds one.
            val ivAdd = llPub4.getChildAt(llPub4.childCount - 1)
            llPub4.removeView(ivAdd)
        }
        llPub4.addView(newVideo(videoPath, videoPic))
    }

    /**
     * 创建输入框
     */
    private fun newText(content: String? = ""): EditText {
        val txt = EditText(this)
        // The size is given in pixels converted from 12dp, so it follows screen density but not
        // the user's font scale.
        txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(this, 12).toFloat())
        txt.setTextColor(Color.parseColor("#333333"))
        txt.gravity = Gravity.TOP or Gravity.LEFT
        txt.hint = "请输入内容(所含内容不得少于2个，支持手机图片、视频)…"
        txt.highlightColor = Color.parseColor("#999999")
        txt.setPadding(
            dpToPx(this, 0),
            dpToPx(this, 15),
            dpToPx(this, 0),
            dpToPx(this, 15)
        )
        // A transparent background color replaces the default EditText background, which removes
        // its underline.
        txt.setBackgroundColor(
            txt.resources.getColor(
                android.R.color.transparent,
                txt.resources.newTheme()
            )
        )
        // The "" default sets empty text; only an explicit null skips setText.
        if (content != null) {
            txt.setText(content)
        }
        return txt
    }

    private fun newAddView(): ImageView {
        val iv = ImageView(this)
        iv.setBackgroundResource(R.drawable.shape_round_f7f7f7_5)
        iv.setImageResource(R.mipmap.im_pub4_add)
        iv.scaleType = ImageView.ScaleType.CENTER_INSIDE//让图片在ImageView里居中显示
        iv.layoutParams = LinearLayout.LayoutParams(dpToPx(this, 112), dpToPx(this, 112))
        (iv.layoutParams as LinearLayout.LayoutParams).leftMargin = dpToPx(this, 15)
        (iv.layoutParams as LinearLayout.LayoutParams).topMargin = dpToPx(this, 15)
        iv.setOnClickListener {
            // The picker screens report back through the LiveEventBus channels observed in
            // initBus, not through activity results.
            choose(object : IChooseListener {
                override fun onChoosePic() {
                    PicSelectActivity.start(
                        this@Pub4ArticleActivity,
                        arrayListOf(),
                        true
                    )
                }

                override fun onChooseVideo() {
                    VideoSelectActivity.start(
                        this@Pub4ArticleActivity, true
                    )
                }
            })
        }
        return iv
    }

    /**
     * 创建视频视图
     */
    private fun newVideo(videoPath: String, videoPic: String): ConstraintLayout {
        val view = LayoutInflater.from(this)
            .inflate(R.layout.item_pub4_article_video, null, false)
        val clPhoto = view as ConstraintLayout
        val ivRmv = clPhoto.findViewById<ImageView>(R.id.ivRmv)
        ivRmv.setOnClickListener {
            // The tag is null until the video's remote path is known, so removal taps are ignored
            // while an upload is pending.
            val tag = clPhoto.tag as? String ?: return@setOnClickListener
            // The block is found again by its tag. If two blocks carry identical tags, the first
            // one in the column is the one removed.
            val findView = llPub4.children.filter {
                it is ConstraintLayout
            }.map {
                it as ConstraintLayout
            }.filter {
                it.tag == tag
            }.toList()[0]
            val index = llPub4.indexOfChild(findView)
            if (index >= 0) {
                txtAdd.visibility = View.VISIBLE
                llPub4.removeViewAt(index)
                // The text box just before the block goes with it. Example: [text, video] with the
                // video at 1 removes index 1, then index 0; the column is then empty, so
                // insertPart rebuilds a text box and add button.
                if (index >= 1 && llPub4.getChildAt(index - 1) is TextView) {
                    llPub4.removeViewAt(index - 1)
                    if (llPub4.childCount == 0) {
                        insertPart()
                    }
                }
            }
        }

        val mVideoPlayer = clPhoto.findViewById<MyStandardGSYVideoPlayer>(R.id.videoPlayer)
        val w = screenWidth(this) - dpToPx(this, 30)
        // Integer division happens first: w=1050 gives 350*2=700, while w=1000 gives 333*2=666.
        val h = w / 3 * 2
        clPhoto.layoutParams = ConstraintLayout.LayoutParams(w, h)

        val imageView = ImageView(this)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        GlideApp.with(this).load(videoPic).into(imageView)
        mVideoPlayer.thumbImageView = imageView
        mVideoPlayer.backButton.visibility = View.GONE
        mVideoPlayer.titleTextView.visibility = View.GONE
        mVideoPlayer.setIsTouchWiget(false)
        mVideoPlayer.setIsTouchWigetFull(false)
        mVideoPlayer.setUp(videoPath, true, "")
        // Remote paths are tagged at once. A local file keeps playing from its local path, but the
        // tag (and so the saved draft) gets the uploaded path returned by uploadVideo.
        if (videoPath.startsWith("http")) {
            clPhoto.tag = "video##$videoPath##$videoPic"
        } else {
            showLoading()
            uploadVideo(videoPath, object : IVideoUpCallback {
                override fun onCallback(path: String) {
                    clPhoto.tag = "video##$path##$videoPic"
                    closeLoading()
                }
            })
        }
        return clPhoto
    }

    /**
     * 处理选中的图片
     */
    private fun newImage(mImgs: ArrayList<String>) {
        // Anything starting with "http" counts as already uploaded; every other path is treated as
        // a local file.
        val onLineImgs = mImgs.filter {
            it.startsWith("http")
        }
        val unLineImgs = mImgs.filter {
            !it.startsWith("http")
        }
        // 已在线的图片直接插入
        if (onLineImgs.isNotEmpty()) {
            insertOnlineImg(ArrayList(onLineImgs))
        }
        if (unLineImgs.isNotEmpty()) {
            showLoading()
            // 本地图片先上传再插入
            uploadPic(ArrayList(unLineImgs), object : IPhotoUpCallback {
                override fun onCallback(imgs: ArrayList<String>) {
                    // An empty upload result only hides the overlay. Otherwise each inserted
                    // picture hides it when its own sizing ends.
                    if (imgs.size == 0) {
                        closeLoading()
                    } else {
                        insertOnlineImg(imgs)
                    }
                }
            })
        }
    }

    /**
     * 插入在线图片
     */
    private fun insertOnlineImg(imgs: ArrayList<String>) {
        // Each picture is inflated, then sized on an io thread before it is placed.
        imgs.forEach { img ->
            val view = LayoutInflater.from(this)
                .inflate(R.layout.item_pub4_article_photo, null, false)
            val clPhoto = view as ConstraintLayout
            val ivRmv = clPhoto.findViewById<ImageView>(R.id.ivRmv)
            ivRmv.setOnClickListener {
                val tag = clPhoto.tag as? String ?: return@setOnClickListener
                val findView =
                    llPub4.children.filter {
                        it is ConstraintLayout
                    }.map {
                        it as ConstraintLayout
                    }.filter {
                        it.tag == tag
                    }.toList()[0]
                val index = llPub4.indexOfChild(findView)
                if (index >= 0) {
                    mPicList.remove(img)
                    txtAdd.visibility = View.VISIBLE
                    llPub4.removeViewAt(index)
                    if (index >= 1 && llPub4.getChildAt(index - 1) is TextView) {
                        llPub4.removeViewAt(index - 1)
                        if (llPub4.childCount == 0) {
                            insertPart()
                        }
                    }
                }
            }
            // The overlay has no counter, so the first picture to finish hides it while others may
            // still be loading.
            showLoading()
            val imageView = clPhoto.findViewById<ImageView>(R.id.ivImg)
            val single = Single.create<String> { it.onSuccess(img) }
            single.map {
                val options = BitmapFactory.Options()
                // With inJustDecodeBounds only the header is read: outWidth and outHeight are
                // filled and no bitmap is built.
                options.inJustDecodeBounds = true
                val url = URL(it)
                val con = url.openConnection()
                con.doInput = true
                con.connect()
                con.inputStream.use { BitmapFactory.decodeStream(it, null, options) }
                val widthOri: Int = options.outWidth //获得原始图片的宽
                val heightOri: Int = options.outHeight //获得原始图片的高
                val w: Int = screenWidth(imageView.niceContext()) - dpToPx(this, 30)
                // The height keeps the original aspect ratio at the display width: an 800x600
                // picture shown at w=1000 gets h=600*1000/800=750.
                val h: Int = (heightOri.toDouble() * w / widthOri).toInt()
                // 设置显示的图片大小
                return@map ConstraintLayout.LayoutParams(w, h)
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Runs on the main thread because of observeOn, so view changes are allowed
                    // here.
                    imageView.layoutParams.width = it.width
                    imageView.layoutParams.height = it.height
                    loadPic(imageView, img)
                    // The tag is set only now, so the remove button does nothing before the
                    // picture has loaded.
                    clPhoto.tag = "image##$img"
                    // mPicList holds the URL of each placed picture. It grows on successful loads
                    // here and in fixImage, and shrinks on removal, where remove drops the first
                    // equal string.
                    mPicList.add(img)
                    if (mPicList.size >= 9) {
                        txtAdd.visibility = View.GONE
                    }
                    // 先移除最后一个加号
                    if (llPub4.childCount > 0 && llPub4.getChildAt(llPub4.childCount - 1) is ImageView) {
                        val ivAdd = llPub4.getChildAt(llPub4.childCount - 1)
                        llPub4.removeView(ivAdd)
                    }
                    // The block is appended on completion, so several pictures land in the order
                    // their downloads finish, not the order picked.
                    llPub4.addView(clPhoto)
                    closeLoading()
                }, {
                    // On failure the block is never added and mPicList is unchanged.
                    closeLoading()
                })
        }
    }

    /**
     * 修复草稿图片展示
     */
    private fun fixImage(img: String) {
        // Works like insertOnlineImg, except the block is added at once at the end of this method,
        // so restored pictures keep their draft order while being sized later.
        val view = LayoutInflater.from(this)
            .inflate(R.layout.item_pub4_article_photo, null, false)
        val clPhoto = view as ConstraintLayout
        val ivRmv = clPhoto.findViewById<ImageView>(R.id.ivRmv)
        ivRmv.setOnClickListener {
            val tag = clPhoto.tag as? String ?: return@setOnClickListener
            val findView =
                llPub4.children.filter {
                    it is ConstraintLayout
                }.map {
                    it as ConstraintLayout
                }.filter {
                    it.tag == tag
                }.toList()[0]
            val index = llPub4.indexOfChild(findView)
            // A picture at any position, position 0 included, is removed.
            if (index >= 0) {
                mPicList.remove(img)
                txtAdd.visibility = View.VISIBLE
                llPub4.removeViewAt(index)
                if (llPub4.getChildAt(index - 1) is TextView) {
                    llPub4.removeViewAt(index - 1)
                    if (llPub4.childCount == 0) {
                        insertPart()
                    }
                }
            }
        }
        val imageView = clPhoto.findViewById<ImageView>(R.id.ivImg)
        val single = Single.create<String> {
            it.onSuccess(img)
        }
        single.map {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            val url = URL(it)
            val con = url.openConnection()
            con.doInput = true
            con.connect()
            con.inputStream.use { BitmapFactory.decodeStream(it, null, options) }
            val widthOri: Int = options.outWidth //获得原始图片的宽
            val heightOri: Int = options.outHeight //获得原始图片的高
            val w: Int = screenWidth(imageView.niceContext()) - dpToPx(this, 30)
            val h: Int = (heightOri.toDouble() * w / widthOri).toInt()
            // 设置显示的图片大小
            return@map ConstraintLayout.LayoutParams(w, h)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                (imageView.parent as ConstraintLayout).layoutParams.width = it.width
                (imageView.parent as ConstraintLayout).layoutParams.height = it.height
                imageView.layoutParams.width = it.width
                imageView.layoutParams.height = it.height
                loadPic(imageView, img)
                clPhoto.tag = "image##$img"
                mPicList.add(img)
                if (mPicList.size >= 9) {
                    txtAdd.visibility = View.GONE
                }
                // 先移除最后一个加号
                if (llPub4.childCount > 0 && llPub4.getChildAt(llPub4.childCount - 1) is ImageView) {
                    val ivAdd = llPub4.getChildAt(llPub4.childCount - 1)
                    llPub4.removeView(ivAdd)
                }
            }, {
                // Even when sizing fails the block gets its tag, so it can still be removed and is
                // still written back by saveAction.
                clPhoto.tag = "image##$img"
            })
        llPub4.addView(clPhoto)
    }

    /**
     * 保存文章草稿
     */
    private fun saveAction(): String {
        var pubString = ""
        // EditText counts as a TextView, so text boxes pass; the add button is a plain ImageView
        // and is left out.
        val ll = llPub4.children.filter {
            it is TextView || it is ConstraintLayout || it is MyStandardGSYVideoPlayer
        }.toList()
        if (ll.isEmpty()) {
            return pubString
        }
        val saveItem = Pub4ArticleData()
        for (view in ll) {
            if (view is TextView) {
                val content = view.text.toString()
                // Empty text boxes add nothing to the draft.
                if (content.isNotEmpty()) {
                    val item = Pub4ArticleData.Pub4ArticleItem(
                        content
                    )
                    saveItem.data.add(item)
                }
            } else if (view is ConstraintLayout) {
                // Blocks whose tag is not yet set (upload or sizing pending) are skipped.
                val tag = view.tag as? String ?: continue
                val ll = tag.split("##")
                if (ll[0] == "video") {
                    val vPath = ll[1]
                    val vThum = ll[2]
                    val item = Pub4ArticleData.Pub4ArticleItem(
                        null, img = vThum, url = vPath
                    )
                    saveItem.data.add(item)
                } else if (ll[0] == "image") {
                    val iPath = ll[1]
                    val item = Pub4ArticleData.Pub4ArticleItem(
                        null, img = iPath
                    )
                    saveItem.data.add(item)
                }
            }
        }
        // With nothing worth saving it returns "" and leaves the stored draft untouched.
        if (saveItem.data.isEmpty()) {
            return pubString
        }
        pubString = Gson().toJson(saveItem.data)
        // Every call writes the draft, including the one made by the send button; pubSuccess later
        // clears it.
        MMKV.defaultMMKV().encode("key_pub4_article", pubString)
        return pubString
    }

    override fun onBackPressed() {
        // saveAction has already stored the draft before the dialog appears; the dialog only
        // decides whether it stays.
        val pubString = saveAction()
        if (pubString.isEmpty()) {
            // Nothing to save, so any older draft is cleared before leaving.
            MMKV.defaultMMKV().encode("key_pub4_article", "")
            super.onBackPressed()
        } else {
            showSaveDialog(object : ISaveDialogListener {
                override fun onSave() {
                    // Rewrites the same content that the first call already stored.
                    saveAction()
                    closeSaveDialog()
                    finish()
                }

                override fun onCancel() {
                    // Discards the draft that saveAction just wrote.
                    MMKV.defaultMMKV().encode("key_pub4_article", "")
                    closeSaveDialog()
                    finish()
                }

            })
        }
    }

    /**
     * 监听事件
     */
    private fun initListener() {
        ivPub4Back.setOnClickListener {
            onBackPressed()
        }
        txtPub4Send.setOnClickListener {
            // The title is checked first; the body is checked through saveAction's empty result.
            if (edtPub4Input.text.isNullOrEmpty()) {
                niceToast(this, "请输入标题")
            } else {
                val pubString = saveAction()
                if (pubString.isEmpty()) {
                    niceToast(this, "请输入内容")
                } else {
                    // A second copy of the outgoing JSON is kept under a separate key before the
                    // request is made.
                    MMKV.defaultMMKV().encode("key_pub4_article_temp", pubString)
                    pubArticleApi(
                        edtPub4Input.text.toString(),
                        pubString,
                        fieldLocation,
                        fieldSecretType,
                        fieldAtUids,
                        visibleUids,
                        inVisibleUids,
                        fieldTopic,
                        fieldParentTopic
                    )
                }
            }
        }
        txtAdd.setOnClickListener {
            // Appends a new text box and add button, or does nothing if the last box is still
            // empty.
            insertPart()
        }
        clPub4Topic.setOnClickListener {
            startTopic()
        }
        clPub4Loc.setOnClickListener {
            startLocation()
        }
        clPub4Secret.setOnClickListener {
            startSecret()
        }
        clPub4At.setOnClickListener {
            startAt()
        }
    }

    /**
     * 选择话题
     */
    private var fieldTopic = ""
    private var fieldParentTopic = ""
    /**
     * topic and parentTopic are stored for sending, while name is only shown.
     */
    override fun onTopic(topic: String, parentTopic: String, name: String) {
        fieldTopic = topic
        fieldParentTopic = parentTopic
        txtPub4Topic.text = name
    }

    /**
     * 选择地点
     */
    private var fieldLocation = ""
    override fun onLocation(location: String) {
        // The same string is both sent and displayed.
        fieldLocation = location
        txtPub4Location.text = location
    }

    /**
     * 选择秘密
     */
    private var fieldSecretType: String = "0"
    /**
     * The type is sent and defaults to "0" until a choice is made; msg is only shown.
     */
    override fun onSecret(type: String, msg: String) {
        fieldSecretType = type
        txtPub4Secret.text = msg
    }

    /**
     * 选择@
     */
    private var fieldAtUids: String = ""
    /**
     * uids is passed as-is to pubArticleApi; headList only feeds the avatar row.
     */
    override fun onAt(headList: ArrayList<String>, uids: String) {
        fieldAtUids = uids
        atAdapter.notify(true, headList)
    }

    override fun pubSuccess() {
        niceToast(this, "发布成功")
        // The draft is cleared only on success, so a failed send keeps it.
        MMKV.defaultMMKV().encode("key_pub4_article", "")
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the title field's window token to close the keyboard before finishing.
        imm.hideSoftInputFromWindow(edtPub4Input.windowToken, 0) //隐藏键盘
        finish()
    }

    override fun pubError(err: String) {
        // Hides the overlay and shows the server's message; the draft and the editor are left as
        // they are.
        closeLoading()
        niceToast(this, err)
    }

    private fun showLoading() {
        // One overlay is shared by every async step here: draft restore, uploads, image sizing and
        // sending.
        loadingView.visibility = View.VISIBLE
    }

    private fun closeLoading() {
        loadingView.visibility = View.GONE
    }

    // data & view
    private lateinit var viewModel: Pub4ArticleViewModel
    /**
     * Created in initAtList during onCreate; onAt relies on that having run.
     */
    private lateinit var atAdapter: Pub4AtListAdapter

    //图片数组
    private val mPicList = ArrayList<String>()
    private var isSendOk = false
}
