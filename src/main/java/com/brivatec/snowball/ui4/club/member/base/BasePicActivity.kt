/*
 * Lets a subclass pick an image for a logo or a background, crop it and upload it, and reports the
 * outcome through onSuccessResult or onErrorResult. selectPic first checks storage and camera
 * permissions, then offers camera or gallery in an action sheet. Each choice launches an external
 * activity whose result arrives in onActivityResult. Camera and gallery results go to a system
 * crop activity. The crop's output path is stored in imageAbsolutePath, and a successful crop
 * starts a COS upload of that file. picFlag and photoUri carry state across these round trips and
 * are saved with the instance state, so they survive the activity being recreated.
 */
package com.brivatec.snowball.ui4.club.member.base

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.ui.dialog.ActionSheetDialog
import com.brivatec.snowball.ui.widget.PermissionExplainPop
import com.brivatec.snowball.ui.widget.UriToPathUtil
import com.brivatec.snowball.utils.CosUtils
import java.text.SimpleDateFormat
import java.util.Date

open class BasePicActivity : AppCompatActivity() {
    /**
     * Request codes that tell the three external activities apart in onActivityResult, so they
     * must stay distinct.
     */
    private val REQUEST_PHOTO = 1
    private val REQUEST_CAMERA = 2
    private val REQUEST_PICKED = 3
    // 拍照的临时文件的Uri
    private var photoUri: Uri? = null
    // 返回当前获取到的图片路径
    private var imageAbsolutePath: String? = null
    // 返回当前裁剪后的路径
    private var filePath: String? = null
    /**
     * Holds the last selectPic argument so that onRequestPermissionsResult can repeat the same
     * call once permissions are granted.
     */
    private var mLogo : Boolean = false
    /**
     * Set by selectPic and read by doCropPhoto to choose the crop shape.
     */
    var picFlag = 0 // 1 logo,  2 背景

    /**
     * Hook for subclasses, called after the cropped image has been uploaded.
     */
    open fun onSuccessResult(fileName: String){}

    /**
     * Hook for subclasses, called when starting the crop throws or when the upload reports an
     * error.
     */
    open fun onErrorResult(){}

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // photoUri must survive recreation because the camera result may carry no data, and
        // onActivityResult then falls back to this Uri.
        outState.putParcelable("photoUri", photoUri)
        outState.putInt("picFlag", picFlag)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        photoUri = savedInstanceState.getParcelable("photoUri")
        // Keeps the current picFlag as the default when the key is absent.
        picFlag = savedInstanceState.getInt("picFlag", picFlag)
    }

    /**
     * 选择相册资源
     */
    fun selectPic(isLogo : Boolean) {
        // mLogo is stored before the permission check so that a later grant can re-enter this
        // method with the same choice, while picFlag is set only once permissions are held.
        mLogo = isLogo
        if (!checkPublishPermission()) return
        picFlag = if (isLogo) 1 else 2
        val dialog = ActionSheetDialog(this)
        val sheetItem = ActionSheetDialog.SheetItem(getString(R.string.camera), ActionSheetDialog.SheetItemColor.Black, object : ActionSheetDialog.OnSheetItemClickListener {
            override fun onClick(which: Int) {
                // Both choices require external storage to be mounted; otherwise a toast is shown
                // and nothing is launched.
                if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                    takePhoto()
                } else {
                    this@BasePicActivity.niceToast("未检测到SD卡")
                }

            }
        })
        val sheetItem2 = ActionSheetDialog.SheetItem(getString(R.string.photo_album), ActionSheetDialog.SheetItemColor.Black, object : ActionSheetDialog.OnSheetItemClickListener {
            override fun onClick(which: Int) {
                if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                    invokePhoto()
                } else {
                    this@BasePicActivity.niceToast("未检测到SD卡")
                }
            }
        })
        dialog.addSheetItem(sheetItem)
        dialog.addSheetItem(sheetItem2)
        dialog.builder().show()
    }

    /**
     * 是否有权限进行发布
     */
    private fun checkPublishPermission() : Boolean{
        // Returns true only when both read storage and camera are already granted. Otherwise it
        // shows an explanation popup, whose callback makes the system request, and returns false
        // so that selectPic stops.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //申请存储权限
            val explainDatas = arrayListOf<PermissionExplainPop.PermissionExplainData>()
            explainDatas.add(PermissionExplainPop.PermissionExplainData(Manifest.permission.READ_EXTERNAL_STORAGE, "存储权限", "获取图片"))
            explainDatas.add(PermissionExplainPop.PermissionExplainData(Manifest.permission.CAMERA, "拍照权限", "拍照"))
            PermissionExplainPop(this).showExplain(window.decorView, explainDatas, object : PermissionExplainPop.IPermissionExplain {
                override fun callBack() {
                    // Request code 114 is the one matched in onRequestPermissionsResult.
                    requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), 114)
                }
            })
            return false
        }
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            114 -> {
                // Retries selectPic only when every requested permission was granted; any denial
                // leaves the flow stopped with no message.
                if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) selectPic(mLogo)
            }
            else -> {
            }
        }
    }
    /*
     * 启动相机拍照
     */
    private fun takePhoto() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The timestamp only titles the new MediaStore row. The camera writes into that row's Uri,
        // which is kept in photoUri for when the result carries no data.
        val timeStampFormat = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss")
        val filename = timeStampFormat.format(Date())
        val values = ContentValues()
        values.put(MediaStore.Images.Media.TITLE, filename)
        photoUri = contentResolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        startActivityForResult(intent, REQUEST_CAMERA)
    }
    /*
     * 启动系统相册
     */
    private fun invokePhoto() {
        val intent = Intent(Intent.ACTION_PICK, null)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        // If no gallery app handles the pick, the exception is caught and nothing else happens.
        try {
            startActivityForResult(intent, REQUEST_PHOTO)
        } catch (e: ActivityNotFoundException) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CAMERA) {
            // 拍照返回
            if (resultCode == RESULT_OK) {
                // Prefers a Uri returned in the result Intent and falls back to photoUri, the
                // target given to the camera through EXTRA_OUTPUT.
                var uri: Uri? = null
                if (data != null && data.data != null) {
                    uri = data.data
                }
                if (uri == null && photoUri != null) {
                    uri = photoUri
                }
                if (uri != null) {
                    try {
                        doCropPhoto(uri)
                    } catch (e: Exception) {
                        onErrorResult()
                    }

                }
            }
        } else if (requestCode == REQUEST_PHOTO) {
            // 从相册返回
            if (resultCode == AppCompatActivity.RESULT_OK && data != null) {
                val uri = data.data
                val path = uri!!.path
                // GIFs, detected by path suffix or by the content resolver's MIME type, are
                // dropped without calling either hook.
                if (path!!.endsWith(".gif") || contentResolver.getType(uri) == "image/gif") {
                    return
                }
                try {
                    doCropPhoto(uri)
                } catch (e: Exception) {
                    onErrorResult()
                }

            }
        } else if (requestCode == REQUEST_PICKED) {
            //cos上传
            if(resultCode == AppCompatActivity.RESULT_OK){
                // imageAbsolutePath was set when the crop Intent was built. The object key becomes
                // "brivatec-clubimg/img_<millis>.jpg", and a null fileName reaches subclasses as
                // "".
                CosUtils.getInstance().cosUploadCallBack(this,imageAbsolutePath, "brivatec-clubimg/" + String.format("img_%d.jpg", System.currentTimeMillis()), object : CosUtils.ICosListener {
                    override fun onProcess(process: Float) {
                    }
                    override fun onSuccess(fileName : String?) {
                        onSuccessResult(fileName?:"")
                    }
                    override fun onError() {
                        onErrorResult()
                    }
                })
            }
        }
    }
    /**
     * 检查是否项目图片裁剪
     */
    private fun doCropPhoto(uri: Uri) {
        // picFlag chooses the crop shape: 1 gives the square logo crop and 2 gives the 7:4
        // background crop.
        var intent : Intent? = null
        if(picFlag == 1){
            intent = this.getCropImageIntentLogo(uri)
        }else if(picFlag == 2){
            intent = this.getCropImageIntent(uri)
        }
        try {
            // If no crop activity can be found, the exception is caught, so neither hook is called
            // in that case.
            startActivityForResult(intent, REQUEST_PICKED)
        } catch (e: ActivityNotFoundException) {
        }

    }

    /**
     * 设置剪裁图片的参数
     * @param uri
     * @return
     */
    private fun getCropImageIntent(uri: Uri): Intent {
        // Asks a crop activity for a 7:4 selection, scaled to 1500 by 744 and saved as JPEG to a
        // new file in the external storage root.
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(uri, "image/*")
        intent.putExtra("crop", "true")
        intent.putExtra("aspectX", 7)
        intent.putExtra("aspectY", 4)
        intent.putExtra("outputX", 1500)
        intent.putExtra("outputY", 744)

        // The file is named with the current time in milliseconds. Its absolute path is stored in
        // imageAbsolutePath, which the REQUEST_PICKED branch later uploads, so this must run
        // before the crop is launched.
        filePath = "file://" + Environment.getExternalStorageDirectory().path + "/" + System.currentTimeMillis() + ".jpg"
        var uritempFile = Uri.parse(filePath)

        imageAbsolutePath = UriToPathUtil.getImageAbsolutePath(this, uritempFile)

        intent.putExtra("output", uritempFile)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        return intent
    }

    /**
     * 设置剪裁图片的参数
     * @param uri
     * @return
     */
    private fun getCropImageIntentLogo(uri: Uri): Intent {
        // Same as getCropImageIntent, but for a square 1:1 crop at 200 by 200.
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(uri, "image/*")
        intent.putExtra("crop", "true")
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        intent.putExtra("outputX", 200)
        intent.putExtra("outputY", 200)

        filePath = "file://" + Environment.getExternalStorageDirectory().path + "/" + System.currentTimeMillis() + ".jpg"
        var uritempFile = Uri.parse(filePath)
        imageAbsolutePath = UriToPathUtil.getImageAbsolutePath(this, uritempFile)

        intent.putExtra("output", uritempFile)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        return intent
    }
}
