/*
 * Lets the user pick photos from device storage for a club and hands the result back through
 * companion fields and LiveEventBus. start resets the shared result list, stores the settings in
 * the companion and launches the screen. onCreate checks the read permission, then loads images
 * through ImageModel. Its callback moves to the UI thread and builds the grid from the first
 * folder. In multi-select mode the confirm button copies the adapter's selection into photoList
 * and posts the club id. In single-select mode one tap posts the chosen Image and closes the
 * screen.
 */
package com.brivatec.snowball.ui4.club.photo

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.ui.widget.photo.Folder
import com.brivatec.snowball.ui.widget.photo.Image
import com.brivatec.snowball.ui.widget.photo.ImageModel

class ClubPic4Activity : AppCompatActivity() {

    /**
     * These values live in the companion, so every instance shares them and they outlast finish;
     * each call to start overwrites them.
     */
    companion object {
        var delayDay = 0
        var minSize = 0L
        var singleChoose = false
        var clubId = ""

        /**
         * Holds the confirmed multi-select result after the screen closes; start clears it so an
         * earlier pick never leaks into a new session.
         */
        var photoList = arrayListOf<Image>()

        /**
         * mSingle defaults to false, which means multi-select with the confirm button.
         */
        fun start(context: Context, mClubId: String, mDelayDay: Int, mMinSize: Long, mSingle: Boolean = false) {
            photoList.clear()
            clubId = mClubId
            delayDay = mDelayDay
            minSize = mMinSize
            singleChoose = mSingle
            context.startActivity(Intent(context, ClubPic4Activity::class.java))
        }
    }

    /**
     * The current folder's images; this same list object is handed to the adapter, so refilling it
     * changes what the adapter shows.
     */
    private val mData = ArrayList<Image>()
    private lateinit var adapter: ImageClubAdapter
    private lateinit var mFolder: Folder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_club_pic4)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        permissionStore()
        findViewById<TextView>(R.id.txt_pre).setOnClickListener {
            // The adapter only exists once the images have been loaded
            if (!::adapter.isInitialized || adapter.getSelectList().size == 0) {
                Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show()
            } else {
                // The adapter's list is copied element by element, so the published result does
                // not change if the adapter's list changes later.
                photoList.clear()
                photoList.addAll(adapter.getSelectList())
                // The event carries only the club id, not the images; the selection stays in
                // photoList.
                LiveEventBus.get().with("key_background_pic").postValue(clubId)
                finish()
            }
        }
    }

    private fun permissionStore() {
        // Only the read permission is checked. If it is granted, images load at once; otherwise
        // loading waits for onRequestPermissionsResult.
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadImageForSDCard()
        } else {
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), 115)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 115 must match the request code in permissionStore. Images load only if every requested
        // permission was granted, so any denial leaves the grid empty.
        if (requestCode == 115 && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            loadImageForSDCard()
        }
    }


    fun loadImageForSDCard() {
        // delayDay and minSize from start are passed unchanged to ImageModel.
        ImageModel.loadImageForSDCard(this, delayDay, minSize, object : ImageModel.DataCallback {
            override fun onSuccess(folders: ArrayList<Folder>) {
                // Only the first folder is used. mFolder is set on the callback's thread before
                // the UI work is posted.
                mFolder = folders[0]
                runOnUiThread(Runnable {
                    if (folders[0] != null)
                        setFolder(folders[0])
                })
            }
        })
    }

    private fun initRecyclerView(list: java.util.ArrayList<Image>) {
        adapter = ImageClubAdapter(list, object : ImageClubAdapter.ISelectPicListener {
            override fun onSelect() {
            }

            override fun onSelectOne(image: Image) {
                if (singleChoose) {
                    // In single-select mode photoList is emptied and the chosen Image is posted on
                    // its own event instead.
                    photoList.clear()
                    LiveEventBus.get().with("key_background_single_pic").postValue(image)
                    finish()
                }
            }
        })
        // Four columns match the adapter's cell size, which splits the screen width by 4.
        findViewById<RecyclerView>(R.id.rv_list).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
    }

    internal fun setFolder(folder: Folder?) {
        if (folder == null) {
            return
        }
        // Each call resets every image's type to 0 and builds a new adapter, which starts with an
        // empty selection.
        mData.clear()
        mData.addAll(folder.images)
        for (data in mData) {
            data.type = 0
        }
        initRecyclerView(mData)
    }
}
