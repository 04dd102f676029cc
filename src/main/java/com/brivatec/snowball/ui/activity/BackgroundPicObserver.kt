package com.brivatec.snowball.ui.activity

import androidx.lifecycle.Observer
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.ui4.club.photo.ClubPic4Activity
import com.brivatec.snowball.utils.CosUtils

/**
 * Bus `key_background_pic` (a club id): uploads the photos picked in ClubPic4Activity in the
 * background, then adds them to that club's album with the times they were taken.
 */
internal class BackgroundPicObserver(private val activity: MainTabActivity) : Observer<String> {

    override fun onChanged(clubId: String?) {
        if (clubId.isNullOrEmpty()) return
        val photos = ArrayList(ClubPic4Activity.photoList)
        if (photos.isEmpty()) return
        niceToast("照片后台上传中")
        val urls = arrayOfNulls<String>(photos.size)
        var pending = photos.size
        var failed = 0
        photos.forEachIndexed { index, image ->
            CosUtils.getInstance().cosUploadCallBack(activity, image.path,
                "brivatec-clubimg/" + String.format("img_%d_%d.jpg", System.currentTimeMillis(), index),
                object : CosUtils.ICosListener {
                    override fun onSuccess(url: String?) {
                        urls[index] = url
                        if (url == null) failed++
                        done()
                    }

                    override fun onError() {
                        failed++
                        done()
                    }

                    override fun onProcess(progress: Float) {
                    }

                    // Called on the main thread, once per photo; the last one saves the album.
                    private fun done() {
                        pending--
                        if (pending > 0) return
                        val imgs = ArrayList<String>()
                        val times = ArrayList<Long>()
                        photos.forEachIndexed { i, img ->
                            urls[i]?.let {
                                imgs.add(it)
                                times.add(img.time / 1000) // clubUploadImageApi takes seconds; Image.time is ms
                            }
                        }
                        if (imgs.isEmpty()) {
                            niceToast("照片上传失败")
                            return
                        }
                        val msg = if (failed == 0) "照片上传成功" else "${imgs.size}张照片上传成功，${failed}张失败"
                        activity.viewModel.uploadImg(clubId, imgs, times, msg)
                    }
                })
        }
    }
}
