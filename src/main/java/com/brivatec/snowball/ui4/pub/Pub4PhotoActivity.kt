/*
 * Runs a compose screen for a post made of text plus either a three-column grid of pictures or one
 * video, with topic, location, visibility and mention options. Picture lists and chosen videos
 * arrive over the LiveEventBus channels "resultList" and "selectvido". Each one switches the
 * screen between grid mode and video-preview mode. A draft is stored as Gson JSON under the MMKV
 * key "key_pub4_photo": saveAction writes it when leaving, onCreate offers to restore it through
 * fixPart, and a successful send, a failed send or a discarded draft overwrites it with an empty
 * string. Sending checks the text and media, uploads them through the base-class helpers, then
 * calls the matching publish API with the option fields.
 */
package com.brivatec.snowball.ui4.pub

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.Pub4PhotoData
import com.brivatec.snowball.ui.teach.home.GridItemDecoration
import com.brivatec.snowball.ui.activity.PicSelectActivity
import com.brivatec.snowball.ui.activity.VideoSelectActivity
import com.brivatec.snowball.ui.widget.photo.EntityVideo
import com.brivatec.snowball.ui.widget.photo.Image
import com.brivatec.snowball.ui4.widget.LoadingWidget
import com.tencent.mmkv.MMKV

class Pub4PhotoActivity : Pub4BaseActivity() {

    private lateinit var adapter: Pub4PhotoAdapter
    private lateinit var atAdapter: Pub4AtListAdapter
    private var isSendOk = false
    /**
     * When non-null, the draft is saved as a video post, and a send with no pictures uploads this
     * video's path.
     */
    var selectVideo: EntityVideo? = null
    /**
     * Holds the path handed back by the uploadVideoPic callback. It is sent as the cover to
     * pubVideoApi and reset to empty by the delete button.
     */
    var selectVideoPic = ""
    /**
     * Copy of the adapter's data, refilled from adapter.getAllData() after each adapter.notify. It
     * is passed to PicSelectActivity as the current selection and decides which send branch runs.
     */
    val mPicList = ArrayList<Image>()

    var fieldTopic = ""
    var fieldParentTopic = ""
    var fieldLocation = ""
    /**
     * Sent as-is if the user never opens the option screens: the secret type defaults to "0", and
     * the other fields stay empty.
     */
    var fieldSecretType = "0"
    var fieldAtUids = ""

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, Pub4PhotoActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pub4_photo)
        initBus()
        initListener()
        initRecycler()
        initAtList()
        initEdit()
        // 判断是否有缓存内容
        var saveString = MMKV.defaultMMKV()?.decodeString("key_pub4_photo", "")
        if (!saveString.isNullOrEmpty()) {
            showFixDialog(object : ISaveDialogListener {
                override fun onSave() {
                    var pubData = Gson().fromJson<Pub4PhotoData>(saveString, Pub4PhotoData::class.java)
                    fixPart(pubData)
                }

                override fun onCancel() {
                }
            })
        }
    }

    private fun initEdit() {
        findViewById<EditText>(R.id.edtPub4Input).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Caps the input at 200 characters. Pasting text that brings it to 205 calls setText
            // with the first 200. That re-enters this watcher with length 200, so the else branch
            // runs and shows "200/200" again.
            override fun afterTextChanged(s: Editable?) {
                var num = s?.length ?: 0
                if (num > 200) {
                    findViewById<EditText>(R.id.edtPub4Input).setText(s?.subSequence(0, 200))
                    findViewById<TextView>(R.id.txtPub4Nums).text = "200/200"
                } else {
                    findViewById<TextView>(R.id.txtPub4Nums).text = "${s?.length}/200"
                }
            }

        })
    }

    private fun initAtList() {
        // reverseLayout is true, so the mention avatars are laid out starting from the right-hand
        // end of the row.
        findViewById<RecyclerView>(R.id.rvAtList).layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            true
        )
        atAdapter = Pub4AtListAdapter()
        findViewById<RecyclerView>(R.id.rvAtList).adapter = atAdapter

    }

    /**
     * Restores a saved draft. Text is restored only when content is non-null. Video mode is chosen
     * only when both url and thum are present, and otherwise the saved image paths are rebuilt as
     * Image objects. An empty or missing imgs list leaves the grid untouched.
     */
    private fun fixPart(data: Pub4PhotoData?) {
        if (data == null) return
        if (data.content != null) {
            findViewById<EditText>(R.id.edtPub4Input).setText(data.content)
        }
        var url = data.url
        var thum = data.thum
        if (url != null && thum != null) {
            selectVideo = EntityVideo()
            selectVideo!!.thumbPath = thum
            selectVideo!!.path = url
            findViewById<RecyclerView>(R.id.rvPub4).visibility = View.GONE
            findViewById<ImageView>(R.id.ivPlay).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivVideo).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivDelete).visibility = View.VISIBLE
            // The cover is produced again from the restored video path, and selectVideoPic is
            // filled only once the callback fires.
            uploadVideoPic(url, findViewById<ImageView>(R.id.ivVideo), object : IVideoUpCallback {
                override fun onCallback(path: String) {
                    selectVideoPic = path
                }
            })
        } else {
            var arr = ArrayList<Image>()
            data.imgs?.forEach {
                arr.add(Image(it, 0, "", 0))
            }
            if (arr.size > 0) {
                adapter.notify(true, arr)
                mPicList.clear()
                mPicList.addAll(adapter.getAllData())
            }
        }
    }

    private fun initBus() {
        // The payload is untyped: only Image elements of an ArrayList are kept. Any other payload
        // gives an empty list, which replaces the whole grid.
        LiveEventBus.get().with("resultList").observe(this, object : Observer<Any> {
            override fun onChanged(data: Any?) {
                findViewById<RecyclerView>(R.id.rvPub4).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivPlay).visibility = View.GONE
                findViewById<ImageView>(R.id.ivVideo).visibility = View.GONE
                findViewById<ImageView>(R.id.ivDelete).visibility = View.GONE

                var arr = ArrayList<Image>()
                if (data is ArrayList<*>) {
                    data.forEach {
                        if (it is Image) {
                            arr.add(it)
                        }
                    }
                }
                // notify(true, …) is followed by refilling mPicList from the adapter, so both hold
                // the same selection.
                adapter.notify(true, arr)
                mPicList.clear()
                mPicList.addAll(adapter.getAllData())
            }
        })

        // Switches to video-preview mode and starts producing the cover. A null event would throw
        // at t!! below.
        LiveEventBus.get().with("selectvido", EntityVideo::class.java)
            .observe(this, object : Observer<EntityVideo> {
                override fun onChanged(t: EntityVideo?) {
                    selectVideo = t
                    findViewById<RecyclerView>(R.id.rvPub4).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivPlay).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivVideo).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivDelete).visibility = View.VISIBLE
                    val localPath = t!!.path
                    uploadVideoPic(
                        localPath,
                        findViewById<ImageView>(R.id.ivVideo),
                        object : IVideoUpCallback {
                            override fun onCallback(path: String) {
                                selectVideoPic = path
                            }
                        })
                }

            })
    }

    private fun initRecycler() {
        // Three-column grid with 4 dp spacing between cells.
        findViewById<RecyclerView>(R.id.rvPub4).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rvPub4).addItemDecoration(
            GridItemDecoration.Builder(this).size(dpToPx(this, 4)).build()
        )
        adapter = Pub4PhotoAdapter(object : IPub4Select {
            override fun selectPic() {
                // The picture-or-video chooser appears only while no pictures are selected. Once
                // pictures exist, the add action goes straight to the picture picker, so a video
                // can't be mixed in from here.
                if (mPicList.size == 0) {
                    choose(object : IChooseListener {
                        override fun onChoosePic() {
                            PicSelectActivity.start(this@Pub4PhotoActivity, mPicList, true)
                        }

                        override fun onChooseVideo() {
                            VideoSelectActivity.start(this@Pub4PhotoActivity, true)
                        }

                    })
                } else {
                    PicSelectActivity.start(this@Pub4PhotoActivity, mPicList, true)
                }

            }

            // Only the activity's copy is changed here, and the adapter's own list is not re-read.
            override fun onDelete(obj: Image) {
                mPicList.remove(obj)
            }
        })
        findViewById<RecyclerView>(R.id.rvPub4).adapter = adapter
        // The grid starts from the still-empty mPicList.
        adapter.notify(true, mPicList)
    }

    /**
     * Returns "" without writing anything when the text, the video and the picture list are all
     * empty. Otherwise it writes the JSON and returns it. A video takes precedence, which leaves
     * imgs null. For example, text "hi" with pictures p1 and p2 saves content "hi" and imgs [p1,
     * p2], with url and thum null.
     */
    private fun saveAction(): String {
        if (findViewById<EditText>(R.id.edtPub4Input).text.isNullOrEmpty() && selectVideo == null && mPicList.size == 0) {
            return ""
        }
        var pubItem = Pub4PhotoData()
        pubItem.content = findViewById<EditText>(R.id.edtPub4Input).text.toString()
        if (selectVideo != null) {
            pubItem.url = selectVideo?.path
            pubItem.thum = selectVideo?.thumbPath
        } else {
            pubItem.imgs = arrayListOf()
            mPicList.forEach {
                pubItem.imgs?.add(it.path)
            }
        }
        val pubMM = Gson().toJson(pubItem)
        MMKV.defaultMMKV()?.encode("key_pub4_photo", pubMM)
        return pubMM
    }

    override fun onBackPressed() {
        // This call already writes the draft before the dialog appears. Choosing save writes it
        // again, and choosing cancel overwrites it with "".
        var saveInfo = saveAction()
        if (saveInfo.isEmpty()) {
            MMKV.defaultMMKV()?.encode("key_pub4_photo", "")
            super.onBackPressed()
        } else {
            showSaveDialog(object : ISaveDialogListener {
                override fun onSave() {
                    saveAction()
                    closeSaveDialog()
                    finish()
                }

                override fun onCancel() {
                    MMKV.defaultMMKV()?.encode("key_pub4_photo", "")
                    closeSaveDialog()
                    finish()
                }

            })
        }
    }

    private fun initListener() {
        // Leaves video mode: it shows the grid again, clears the video and its cover, and empties
        // both the adapter and mPicList.
        findViewById<ImageView>(R.id.ivDelete).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<RecyclerView>(R.id.rvPub4).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivPlay).visibility = View.GONE
                findViewById<ImageView>(R.id.ivVideo).visibility = View.GONE
                findViewById<ImageView>(R.id.ivDelete).visibility = View.GONE
                selectVideo = null
                selectVideoPic = ""
                adapter.notify(true, arrayListOf())
                mPicList.clear()
                mPicList.addAll(adapter.getAllData())
            }
        })
        findViewById<ImageView>(R.id.ivPub4Back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        findViewById<TextView>(R.id.txtPub4Send).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Checked in order: text is required first, then at least one picture or a video.
                if (findViewById<EditText>(R.id.edtPub4Input).text.isNullOrEmpty()) {
                    niceToast(this@Pub4PhotoActivity, "请输入发布内容")
                    return
                }

                if (selectVideo == null && mPicList.size == 0) {
                    niceToast(this@Pub4PhotoActivity, "请添加图片或视频")
                    return
                }
                // The loading view stays visible until pubError, pubSuccess's finish, or the
                // null-path branch below hides it.
                findViewById<LoadingWidget>(R.id.loadingView).visibility = View.VISIBLE
                // If pictures are selected, they are sent, and the video branch runs only when the
                // picture list is empty.
                if (mPicList.isNotEmpty()) {
                    var arr = ArrayList<String>()
                    mPicList.forEach {
                        arr.add(it.path)
                    }
                    uploadPic(arr, object : IPhotoUpCallback {
                        override fun onCallback(imgs: ArrayList<String>) {
                            // An empty upload result is reported through pubError, which also
                            // clears the stored draft.
                            if (imgs.isEmpty()) return pubError("图片上传失败")
                            var imgSb = StringBuilder()
                            imgs.forEach {
                                imgSb.append(it)
                                imgSb.append(",")
                            }
                            // The URLs are joined with trailing commas and the last one is cut
                            // off: ["a","b"] builds "a,b," and the substring gives "a,b".
                            pubPhotoApi(
                                findViewById<EditText>(R.id.edtPub4Input).text.toString(),
                                imgSb.substring(0, imgSb.length - 1),
                                fieldLocation,
                                fieldSecretType,
                                fieldAtUids,
                                visibleUids,
                                inVisibleUids,
                                fieldTopic,
                                fieldParentTopic
                            )
                        }
                    })
                } else if (selectVideo != null) {//传视频
                    // A video with no path just hides the loading view, with no message and no
                    // upload.
                    if (selectVideo!!.path == null) {
                        findViewById<LoadingWidget>(R.id.loadingView).visibility = View.GONE
                    } else {
                        uploadVideo(selectVideo!!.path, object : IVideoUpCallback {
                            override fun onCallback(path: String) {
                                // selectVideoPic may still be empty here if the cover callback has
                                // not yet returned.
                                pubVideoApi(
                                    findViewById<EditText>(R.id.edtPub4Input).text.toString(),
                                    path,
                                    selectVideoPic,
                                    fieldLocation,
                                    fieldSecretType,
                                    fieldAtUids,
                                    visibleUids,
                                    inVisibleUids,
                                    fieldTopic,
                                    fieldParentTopic
                                )
                            }

                        })
                    }
                }
            }
        })
        findViewById<ConstraintLayout>(R.id.clPub4Topic).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                startTopic()
            }
        })
        findViewById<ConstraintLayout>(R.id.clPub4Loc).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                startLocation()
            }
        })
        findViewById<ConstraintLayout>(R.id.clPub4Secret).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                startSecret()
            }

        })
        findViewById<ConstraintLayout>(R.id.clPub4At).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                startAt()
            }

        })
    }

    /**
     * Called after startTopic's screen returns. The ids are stored for the publish call, and only
     * the name is shown.
     */
    override fun onTopic(topic: String, parentTopic: String, name: String) {
        fieldTopic = topic
        fieldParentTopic = parentTopic
        findViewById<TextView>(R.id.txtPub4Topic).text = name
    }

    /**
     * The same string is both shown and sent as the location field.
     */
    override fun onLocation(location: String) {
        fieldLocation = location
        findViewById<TextView>(R.id.txtPub4Location).text = location
    }

    /**
     * type is what is sent, and msg is only the label shown for it.
     */
    override fun onSecret(type: String, msg: String) {
        fieldSecretType = type
        findViewById<TextView>(R.id.txtPub4Secret).text = msg
    }

    /**
     * uids is stored as given and sent as one string, while headList only feeds the avatar row.
     */
    override fun onAt(headList: ArrayList<String>, uids: String) {
        fieldAtUids = uids
        atAdapter.notify(true, headList)
    }

    /**
     * Hides the keyboard, clears the stored draft, and closes the screen before showing the toast.
     */
    override fun pubSuccess() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            findViewById<EditText>(R.id.edtPub4Input).windowToken, 0
        )
        MMKV.defaultMMKV()?.encode("key_pub4_photo", "")
        finish()
        niceToast(this, "发布成功")
    }

    /**
     * A failed send empties the stored draft as well and hides the loading view so the user can
     * try again.
     */
    override fun pubError(err: String) {
        MMKV.defaultMMKV()?.encode("key_pub4_photo", "")
        findViewById<LoadingWidget>(R.id.loadingView).visibility = View.GONE
        niceToast(this@Pub4PhotoActivity, err)
    }
}
