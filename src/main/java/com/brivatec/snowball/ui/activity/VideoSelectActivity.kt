package com.brivatec.snowball.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.ui.widget.photo.EntityVideo
import com.brivatec.snowball.ui.widget.photo.Folder
import com.brivatec.snowball.ui.widget.photo.Image
import com.brivatec.snowball.ui.widget.photo.ImageModel

/**
 * Picks one video from the device for a post. The pick is posted on the bus as `selectvido`
 * (EntityVideo: path, cover, length), at once when [start]ed with finishOnPick, else on "完成".
 */
class VideoSelectActivity : AppCompatActivity() {

    companion object {
        private var finishOnPick = true

        fun start(activity: Activity, finishOnPick: Boolean) {
            this.finishOnPick = finishOnPick
            activity.startActivity(Intent(activity, VideoSelectActivity::class.java))
        }
    }

    /** The videos found on the device (set by LoadVideoForSdCardCallback). */
    var mFolder: Folder? = null

    private val videos = ArrayList<Image>()
    private val picked = ArrayList<Image>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_media)
        findViewById<TextView>(R.id.txtSelectTitle).setText(R.string.core_select_video)
        findViewById<View>(R.id.ivSelectBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.txtSelectDone).setOnClickListener {
            if (picked.isEmpty()) niceToast(this, "请选择视频") else done(picked[0])
        }
        val rv = findViewById<RecyclerView>(R.id.rvSelectMedia)
        rv.layoutManager = GridLayoutManager(this, 3)
        rv.adapter = MediaSelectAdapter(videos, picked, 1,
            { image, selected -> if (selected && finishOnPick) done(image) },
            { niceToast(this, "只能选择1个视频") })
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            ImageModel.loadVideoForSDCard(this, LoadVideoForSdCardCallback(this))
        } else {
            requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 117)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 117) {
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                ImageModel.loadVideoForSDCard(this, LoadVideoForSdCardCallback(this))
            } else {
                setFolder(Folder("全部视频"))
            }
        }
    }

    /** Shows the videos of [folder] (on the main thread). */
    fun setFolder(folder: Folder) {
        if (isDestroyed) return
        videos.clear()
        videos.addAll(folder.images)
        val empty = findViewById<TextView>(R.id.txtSelectEmpty)
        empty.visibility = if (videos.isEmpty()) View.VISIBLE else View.GONE
        empty.setText(R.string.core_select_none_video)
        findViewById<RecyclerView>(R.id.rvSelectMedia).adapter?.notifyDataSetChanged()
    }

    private fun done(image: Image) {
        val video = EntityVideo()
        video.path = image.path
        video.thumbPath = image.path
        video.duration = durationOf(image.path)
        LiveEventBus.get().with("selectvido").postValue(video)
        finish()
    }

    private fun durationOf(path: String): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            0L
        } finally {
            try { retriever.release() } catch (e: Exception) { }
        }
    }
}
