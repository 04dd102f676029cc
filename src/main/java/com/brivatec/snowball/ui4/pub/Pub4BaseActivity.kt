/*
 * Base activity for publishing screens. It turns topic, location, privacy and @-mention choices
 * that arrive on LiveEventBus keys into calls to abstract hooks that subclasses implement. It also
 * uploads images and video covers through CosUtils and videos through the data repository, and
 * submits every post kind through one repository call. On creation it first registers the bus
 * observers and then starts a nearby POI search, whose first hit is fed to onLocation. The
 * selection list on PeopleSelectActivity is shared state: the privacy handler clears it after
 * reading it, but the @ handler leaves it as it is.
 */
package com.brivatec.snowball.ui4.pub

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer

import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.GlideApp
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.location.LocationMan
import com.brivatec.snowball.ui.dialog.ActionSheetDialog
import com.brivatec.snowball.ui.widget.PermissionExplainPop
import com.brivatec.snowball.ui.zgroup.activity.PeopleSelectActivity
import com.brivatec.snowball.ui.zhome.activity.FriendPermissionActivity
import com.brivatec.snowball.ui.zhome.activity.PublishV2Activity
import com.brivatec.snowball.ui.zhome.activity.ShowMapViewActivity
import com.brivatec.snowball.utils.CosUtils

import java.io.File

/**
 * Subclasses receive results only through the abstract hooks below. They trigger the pickers with
 * the start* methods and publish with the pub*Api methods.
 */
abstract class Pub4BaseActivity:AppCompatActivity(),PoiSearch.OnPoiSearchListener {

    /**
     * Called with the first and second comma-separated parts of the topic event, and the third
     * part wrapped in # signs.
     */
    abstract fun onTopic(topic:String,parentTopic:String,name:String)
    abstract fun onLocation(location:String)
    /**
     * type is "0" or "1", and msg is the label to display. The two partial-visibility modes also
     * report "0", and they store their uid list in visibleUids or inVisibleUids.
     */
    abstract fun onSecret(type: String,msg: String)
    /**
     * headList and uids are parallel: the avatar at index i belongs to the i-th comma-separated
     * uid.
     */
    abstract fun onAt(headList: ArrayList<String>,uids: String)
    abstract fun pubSuccess()
    /**
     * Receives the server message, or an empty string if it has none, or the fixed network-error
     * text when a pub*Api request fails.
     */
    abstract fun pubError(err: String)

    /**
     * Comma-joined account ids filled by the "3" and "4" privacy events. They stay empty until
     * such an event arrives, and a later event of the same kind overwrites them.
     */
    protected var visibleUids = ""
    protected var inVisibleUids = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are registered before the POI search starts, so that selection events and the
        // search result both find their handlers in place.
        initSuperBus()

        initLocation()
    }

    /**
     * Nearby search with an empty keyword and no city, returning one page of up to 20 POIs within
     * 300 m of the coordinates from LocationMan. Index 0 is passed as latitude and index 1 as
     * longitude. The result arrives later in onPoiSearched.
     */
    private fun initLocation() {
        // 初始化POI查询条件
        val query = PoiSearch.Query("", "", "") // 第一个参数表示搜索字符串
        // 第三个参数表示城市区号或者城市名
        query.pageSize = 20 // 设置每页最多返回多少条poiitem
        query.pageNum = 0 // 设置查询页码
        //构造 PoiSearch 对象
        val poiSearch = PoiSearch(this, query)
        poiSearch.setOnPoiSearchListener(this)
        // 设置搜索区域为以当前定位点为圆心，其周围300米
        poiSearch.bound = PoiSearch.SearchBound(
            LatLonPoint(
                LocationMan.newInstance().getLatitudeAndLongitude()
                    .get(0), LocationMan.newInstance().getLatitudeAndLongitude().get(1)
            ), 300
        ) //周边搜索
        poiSearch.searchPOIAsyn()
    }

    private fun initSuperBus() {
        LiveEventBus.get().with("key_topic_select", String::class.java).observe(this, Observer {
            // The payload needs at least three comma parts, or the indexing throws. For example,
            // "12,3,Food" gives onTopic("12", "3", "#Food#").
            val ids = it.split(",")
            onTopic(ids[0],ids[1],"#${ids[2]}#")
        })
        // A user-picked place reports its title. The POI search also calls onLocation, so
        // whichever of the two arrives last is what the subclass ends up with.
        LiveEventBus.get().with("locationclick", PoiItem::class.java).observe(this, Observer {
            val title = it.title
            onLocation(title)
        })
        // This key is observed untyped and cast to String. Values other than "0", "1", "3" and "4"
        // are ignored.
        LiveEventBus.get().with("secret").observe(this, Observer {
            val per = it as String
            if (per == "0") {
                onSecret("0", "公开")
            } else if (per == "1") {
                onSecret("1","私密")
            } else if (per == "3") {
                val sb = StringBuilder()
                for (p in PeopleSelectActivity.selectList) {
                    sb.append(p.accountId).append(",")
                }
                // Drops the trailing comma. For example, account ids 7 and 9 build "7,9," and
                // become "7,9". An empty selection yields "", because the end index falls back to
                // 0.
                visibleUids = sb.substring(0, if (sb.isNotEmpty()) sb.length-1 else 0)
                onSecret("0","部分可见")
                // Cleared after reading so the next privacy or @ selection starts from an empty
                // list.
                PeopleSelectActivity.selectList.clear()
            } else if (per == "4") {
                val sb = StringBuilder()
                for (p in PeopleSelectActivity.selectList) {
                    sb.append(p.accountId).append(",")
                }
                // Same trimming as the visible case, but it fills inVisibleUids, which is sent as
                // the invisible argument when publishing.
                inVisibleUids = sb.substring(0,if (sb.isNotEmpty()) sb.length-1 else 0)
                onSecret("0","部分不可见")
                PeopleSelectActivity.selectList.clear()
            }
        })
        LiveEventBus.get().with(("addpeople_aate")).observe(this, Observer {
            // Only a true payload counts; any other value leaves the @ state unchanged.
            if (it == true) {
                // 点击@页面返回
                val uid = StringBuilder()
                val avatarList = ArrayList<String>()
                for (i in PeopleSelectActivity.selectList.indices) {
                    // A missing avatar becomes "" so that both lists keep the same length.
                    avatarList.add(PeopleSelectActivity.selectList[i].headImage ?: "")
                    uid.append(PeopleSelectActivity.selectList[i].accountId)
                    // The separator is added between items only, so there is no trailing comma to
                    // trim. Unlike the privacy handler, this one does not clear the list.
                    if (i != PeopleSelectActivity.selectList.size - 1) {
                        uid.append(",")
                    }
                }
                onAt(avatarList, uid.toString())
            }
        })
    }

    /**
     * 上传多张照片
     */
    fun uploadPic(imgs:ArrayList<String>,callback:IPhotoUpCallback) {
        // urls fills in completion order, not input order. sum is the count still expected to
        // succeed.
        val urls = ArrayList<String>()
        var sum = imgs.size
        for (i in imgs.indices) {
            // Object names combine the current time with the index so that images in one batch get
            // distinct names.
            CosUtils.getInstance().cosUploadCallBack(applicationContext
                , imgs[i], "brivatec-feedimg/" + String.format("img_%d_%d.jpg", System.currentTimeMillis(), i)
                , object :CosUtils.ICosListener {
                override fun onSuccess(fileName: String?) {
                    // A success with a null name is neither added nor subtracted from sum, so the
                    // batch then finishes only if the counts happen to meet later.
                    fileName?.let {
                        urls.add(it)
                        // The callback fires when successes reach the expected count. For example,
                        // with 3 images, 1 failure and 2 successes, sum drops to 2 and the
                        // callback runs once urls holds 2 entries. An empty imgs list never calls
                        // back.
                        if (urls.size == sum) {
                            callback.onCallback(urls)
                        }
                    }
                }
                override fun onProcess(process: Float) {

                }
                override fun onError() {
                    // A failure lowers the target, so the callback can still fire. If every upload
                    // fails, sum reaches 0 and the callback gets an empty list.
                    sum--
                    if (urls.size == sum) {
                        callback.onCallback(urls)
                    }
                }
            })
        }
    }

    /**
     * 上传单张视频封面
     */
    fun uploadVideoPic(file:String,imageView:ImageView? = null,callback:IVideoUpCallback) {

        // Decodes the local file to a center-cropped bitmap, shows it in the optional ImageView,
        // and uploads that bitmap rather than the file itself.
        GlideApp.with(this)
            .asBitmap()
            .load(Uri.fromFile(File(file)))
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .centerCrop()
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                    // Glide clears the target here, and the ImageView is reset to the supplied
                    // placeholder.
                    imageView?.setImageDrawable(placeholder)
                }
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

                    imageView?.setImageBitmap(resource)
                    // The name carries only a timestamp, so two covers uploaded in the same
                    // millisecond would get the same name.
                    CosUtils.getInstance().cosUploadCallBack(applicationContext,resource,
                        "brivatec-feedimg/" + String.format("img_%d.jpg", System.currentTimeMillis())
                        , object : CosUtils.ICosListener{
                        override fun onSuccess(fileName: String?) {
                            if (fileName != null) {
                                // A null name produces no callback at all, so the caller keeps
                                // waiting.
                                callback.onCallback(fileName)
                            }
                        }

                        override fun onProcess(process: Float) {
                        }

                        override fun onError() {
                            imageView?.setImageResource(R.mipmap.bg_default)
                            niceToast(this@Pub4BaseActivity,"error")
                            // An empty string is what tells the caller the cover upload failed.
                            // The image is also reset to the default and a toast is shown.
                            callback.onCallback("")
                        }
                    })
                }
            })
    }

    /**
     * 上传视频
     */
    fun uploadVideo(file:String,callback:IVideoUpCallback) {

        // On success the URL goes to the callback, or "" if it is null. A non-200 code or a stream
        // error is routed to pubError instead, so the callback is not called in those cases.
        SnowApp.getInstance().mDataRepository.uploadVideoApi(file)
            .subscribe({

                if (it.code == 200) {
                    callback.onCallback(it.data.url ?: "")
                } else {
                    pubError(it.message ?: "")
                }
            }, {
                pubError(it.message ?: "")
            })
    }

    /**
     * Offers a photo or video choice. Each item calls its callback only if the needed permissions
     * are already granted when tapped. Otherwise it explains the permissions and requests them,
     * and the choice is not resumed by this class.
     */
    fun choose(callback: IChooseListener) {
        val dialog = ActionSheetDialog(this)
        val photoItem: ActionSheetDialog.SheetItem = ActionSheetDialog.SheetItem(
            getString(R.string.txt_photo), ActionSheetDialog.SheetItemColor.Black,
            object : ActionSheetDialog.OnSheetItemClickListener {
                override fun onClick(which: Int) {
                    // Photo capture needs both camera and write-storage access, so missing either
                    // one leads to the explanation.
                    if (ActivityCompat.checkSelfPermission(this@Pub4BaseActivity,
                            Manifest.permission.CAMERA
                        ) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                            this@Pub4BaseActivity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {

                        val datas: java.util.ArrayList<PermissionExplainPop.PermissionExplainData> =
                            java.util.ArrayList<PermissionExplainPop.PermissionExplainData>()
                        datas.add(
                            PermissionExplainPop.PermissionExplainData(
                                Manifest.permission.CAMERA, "拍照权限",
                                "拍照获取头像"
                            )
                        )
                        datas.add(
                            PermissionExplainPop.PermissionExplainData(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储权限",
                                "存储拍照图片"
                            )
                        )
                        val pop = PermissionExplainPop(this@Pub4BaseActivity)
                        pop.showExplain(
                            this@Pub4BaseActivity.window.decorView,
                            datas,
                            object : PermissionExplainPop.IPermissionExplain {
                                override fun callBack() {
                                    // Request code 116 identifies the camera and storage request
                                    // in any permission result handler.
                                    this@Pub4BaseActivity.requestPermissions(
                                        arrayOf<String>(
                                            Manifest.permission.CAMERA,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                        ), 116
                                    )
                                }
                            })
                    } else {
                        callback.onChoosePic()
                    }
                }
            })
        val videoItem: ActionSheetDialog.SheetItem = ActionSheetDialog.SheetItem(
            getString(R.string.txt_video), ActionSheetDialog.SheetItemColor.Black,
            object : ActionSheetDialog.OnSheetItemClickListener {
                override fun onClick(which: Int) {

                    // Picking a video needs only read-storage access.
                    if (ActivityCompat.checkSelfPermission(this@Pub4BaseActivity,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {

                        val datas = java.util.ArrayList<PermissionExplainPop.PermissionExplainData>()
                        datas.add(
                            PermissionExplainPop.PermissionExplainData(
                                Manifest.permission.READ_EXTERNAL_STORAGE, "存储权限",
                                "打开图库选择头像"
                            )
                        )
                        val pop = PermissionExplainPop(this@Pub4BaseActivity)
                        pop.showExplain(
                            this@Pub4BaseActivity.window.decorView,
                            datas,
                            object : PermissionExplainPop.IPermissionExplain {
                                override fun callBack() {
                                    // Request code 115 identifies the read-storage request.
                                    this@Pub4BaseActivity.requestPermissions(
                                        arrayOf<String>(
                                            Manifest.permission.READ_EXTERNAL_STORAGE
                                        ), 115
                                    )
                                }
                            })
                    } else {
                        callback.onChooseVideo()
                    }
                }
            })
        dialog.addSheetItem(photoItem)
        dialog.addSheetItem(videoItem)
        dialog.builder().show()
    }

    /**
     * Shared by both dialog builders, so each call replaces the reference. closeSaveDialog before
     * either has run throws, because the property is lateinit.
     */
    private lateinit var dialog:AlertDialog
    fun showSaveDialog(listener:ISaveDialogListener) {
        // Confirming the exit calls onSave, and cancelling calls onCancel.
        dialog = AlertDialog.Builder(this)
            .setTitle("")
            .setMessage("确定退出发布？")
            .setIcon(R.mipmap.ic_address_delete)
            .setNegativeButton("取消") { dialog, which ->
                listener.onCancel()
            }
            .setPositiveButton("确定") { dialog, which ->
                listener.onSave()
            }
            .create()
        dialog.show()
    }

    /**
     * Reuses the save listener: "是" maps to onSave (keep editing) and "否" maps to onCancel.
     */
    fun showFixDialog(listener:ISaveDialogListener) {
        dialog = AlertDialog.Builder(this)
            .setTitle("")
            .setMessage("存在未完成内容，是否继续编辑？")
            .setIcon(R.mipmap.ic_address_delete)
            .setNegativeButton("否") { dialog, which ->
                listener.onCancel()
            }
            .setPositiveButton("是") { dialog, which ->
                listener.onSave()
            }
            .create()
        dialog.show()
    }

    fun closeSaveDialog() {
        // Dismisses only the most recently created dialog.
        dialog.dismiss()
    }

    fun startTopic() {
        // The chosen topic comes back through the "key_topic_select" event.
        startActivity(Intent(this,Pub4TopicActivity::class.java))
    }

    fun startLocation() {
        // The chosen place comes back through the "locationclick" event.
        ShowMapViewActivity.startActivity(this)
    }

    fun startSecret() {
        // The chosen privacy mode comes back through the "secret" event.
        FriendPermissionActivity.startActivity(this)
    }

    fun startAt() {
        // Set before the launch so it is already in place when PeopleSelectActivity starts. The
        // selection comes back through "addpeople_aate".
        PublishV2Activity.aateFlag = true
        startActivity(Intent(this, PeopleSelectActivity::class.java))
    }

    /**
     * All three publish methods use the same repository call and differ only in which positions
     * they fill. Photo sets img, video sets the video URL and cover, and article sets the title
     * and passes "2" instead of "1" as the last argument. If no user is stored, the !! on
     * accountId throws.
     */
    fun pubPhotoApi(content:String,img:String,address:String,secret:String,aatePeo:String
                    ,visible:String,invisible:String,labelId:String,labelParentId:String) {
        SnowApp.getInstance().mDataRepository
            .pubPhotoApi("0", SnowApp.getInstance().mDataRepository.getUser()?.accountId!!,
                content,img, "", "", address, secret, aatePeo, visible, invisible, "", labelId, labelParentId, "1")
            .subscribe({
                // Both success and server rejection show a toast. A stream error only calls
                // pubError, with no toast.
                if (it.code == 200) {
                    niceToast(this,"发布成功")
                    pubSuccess()
                } else {
                    niceToast(this,"发布失败")
                    pubError(it.message ?: "")
                }
            }, {
                pubError("网络异常")
            })
    }

    fun pubVideoApi(content:String,videoUrl:String,videoImg:String,address:String,secret:String,aatePeo:String
                    ,visible:String,invisible:String,labelId:String,labelParentId:String) {
        // Same call as the photo post, with the image left empty and the video URL and cover
        // placed in the slots after it.
        SnowApp.getInstance().mDataRepository
            .pubPhotoApi("0", SnowApp.getInstance().mDataRepository.getUser()?.accountId!!,
                content,"", videoUrl, videoImg, address, secret, aatePeo, visible, invisible, "", labelId, labelParentId, "1")
            .subscribe({
                if (it.code == 200) {
                    niceToast(this,"发布成功")
                    pubSuccess()
                } else {
                    niceToast(this,"发布失败")
                    pubError(it.message ?: "")
                }
            }, {
                pubError("网络异常")
            })
    }

    fun pubArticleApi(title:String,content:String,address:String,secret:String,aatePeo:String
                      ,visible:String,invisible:String,labelId:String,labelParentId:String) {
        // The title goes in the slot that the other two post kinds leave empty.
        SnowApp.getInstance().mDataRepository
            .pubPhotoApi("0", SnowApp.getInstance().mDataRepository.getUser()?.accountId!!,
                content,"", "", "", address, secret, aatePeo, visible, invisible, title, labelId, labelParentId, "2")

            .subscribe({
                if (it.code == 200) {
                    niceToast(this,"发布成功")
                    pubSuccess()
                } else {
                    niceToast(this,"发布失败")
                    pubError(it.message ?: "")
                }
            }, {
                pubError("网络异常")
            })
    }

    /**
     * A null result or an empty POI list is ignored, and rCode is not checked. Otherwise the
     * business area of the first POI is reported as the current location.
     */
    override fun onPoiSearched(poiResult: PoiResult?, rCode: Int) {
        // 获取当前定位地址
        poiResult?.let {
            if (it.pois.isNotEmpty()) {
                val poi = it.pois[0]
                val businessArea = poi.businessArea
                onLocation(businessArea)
            }
        }
    }

    /**
     * Single-POI lookups are never started here, so this callback does nothing.
     */
    override fun onPoiItemSearched(poiItem: PoiItem?, rCode: Int) {
    }

}
