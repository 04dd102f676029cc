/*
 * Uploads each emitted Image through CosUtils under a key built from the current time in
 * milliseconds, so an Image emitted at 12345 ms gets the key "brivatec-clubimg/img_12345.jpg".
 * After a successful upload it sends editClub with the club's current detail, notice, name and
 * head photo, passing the uploaded file name as the final argument. A response code of 200 shows
 * the picture in ivBg and stores it as the cached clubInfo background. Any other code, or a stream
 * error, is shown as a toast.
 */
package com.brivatec.snowball.ui.zgroup.activity

import android.widget.ImageView
import androidx.lifecycle.Observer
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.loadPic
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.ui.widget.photo.Image
import com.brivatec.snowball.utils.CosUtils
import io.reactivex.functions.Consumer

class ClubDetailImageObserver(private  val activity:ClubDetailActivity) : Observer<Image> {
    override fun onChanged(image: Image) {
        CosUtils.getInstance().cosUploadCallBack(activity,image.path,
            "brivatec-clubimg/" + String.format("img_%d.jpg", System.currentTimeMillis()),object : CosUtils.ICosListener{
                override fun onSuccess(fileName: String?) {
                    SnowApp.instance.mDataRepository.editClub(activity.viewModel.clubInfo?.clubId.toString(),
                        activity.viewModel.clubInfo?.detail,
                        activity.viewModel.clubInfo?.notice,
                        activity.viewModel.clubInfo?.clubName,
                        activity.viewModel.clubInfo?.photoHead,
                        fileName).subscribe(Consumer {
                           if(it.code==200){
                               // A null file name changes nothing, even when the response code is
                               // 200.
                               fileName?.let {
                                   activity.findViewById<ImageView>(R.id.ivBg).loadPic(fileName)
                                   activity.viewModel.clubInfo?.background=fileName
                               }
                           }else{
                               activity.niceToast(it.message)
                           }
                    },
                        Consumer {
                            activity.niceToast(it.message.toString())
                        })
                }
                // Upload progress is ignored.
                override fun onProcess(process: Float) {

                }
                override fun onError() {
                    // The failure toast is wrapped in runOnUiThread so it runs on the main thread
                    // whatever thread reports the error.
                    activity.runOnUiThread { activity.niceToast("上传失败") }
                }
            })
    }
}
