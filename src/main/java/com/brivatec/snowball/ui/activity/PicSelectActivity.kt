package com.brivatec.snowball.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.ui.widget.photo.Folder
import com.brivatec.snowball.ui.widget.photo.Image
import com.brivatec.snowball.ui.widget.photo.ImageModel

/**
 * Picks pictures from the device for a post or comment. Starts with the pictures already picked;
 * "完成" posts the whole picked list (ArrayList<Image>) on the bus as `resultList` and closes.
 */
class PicSelectActivity : AppCompatActivity() {

    companion object {
        const val MAX_PICS = 9

        private var preSelected = ArrayList<Image>()
        private var multiple = true

        /** [selected]: the pictures already picked; [multi]: several may be picked (else one). */
        fun start(activity: Activity, selected: ArrayList<Image>, multi: Boolean) {
            preSelected = ArrayList(selected)
            multiple = multi
            activity.startActivity(Intent(activity, PicSelectActivity::class.java))
        }
    }

    private val picked = ArrayList<Image>()
    private val images = ArrayList<Image>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_media)
        picked.addAll(preSelected)
        findViewById<View>(R.id.ivSelectBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.txtSelectDone).setOnClickListener { done() }
        showTitle()
        val rv = findViewById<RecyclerView>(R.id.rvSelectMedia)
        rv.layoutManager = GridLayoutManager(this, 4)
        rv.adapter = MediaSelectAdapter(images, picked, if (multiple) MAX_PICS else 1,
            { _, _ -> showTitle() },
            { niceToast(this, "最多选择${if (multiple) MAX_PICS else 1}张图片") })
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            load()
        } else {
            requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 116)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 116) {
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) load()
            else showFolder(null)
        }
    }

    private fun load() {
        ImageModel.loadImageForSDCard(this, 0, 0, object : ImageModel.DataCallback {
            override fun onSuccess(folders: ArrayList<Folder>?) {
                runOnUiThread { if (!isDestroyed) showFolder(folders?.firstOrNull()) }
            }
        })
    }

    private fun showFolder(folder: Folder?) {
        images.clear()
        folder?.images?.let { images.addAll(it) }
        val empty = findViewById<TextView>(R.id.txtSelectEmpty)
        empty.visibility = if (images.isEmpty()) View.VISIBLE else View.GONE
        empty.setText(R.string.core_select_none_pic)
        findViewById<RecyclerView>(R.id.rvSelectMedia).adapter?.notifyDataSetChanged()
    }

    private fun showTitle() {
        findViewById<TextView>(R.id.txtSelectTitle).text =
            getString(R.string.core_select_pic) + if (picked.isEmpty()) "" else "(${picked.size})"
    }

    private fun done() {
        if (picked.isEmpty()) {
            niceToast(this, "请选择图片")
            return
        }
        LiveEventBus.get().with("resultList").postValue(ArrayList(picked))
        finish()
    }
}
