package com.brivatec.snowball.ui.zme.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.ui.base.H5WebActivity
import com.brivatec.snowball.ui.base.WebActivity
import com.brivatec.snowball.ui.zme.activity.UserDetailActivity
import com.brivatec.snowball.ui.zme.viewmodel.QrCodeViewModel
import com.brivatec.snowball.zxing.zbar.Result
import com.brivatec.snowball.zxing.zbar.ZBarScannerView

//用户扫码扫码
class QrCodeFragment : Fragment(), ZBarScannerView.ResultHandler {
    companion object {
        fun newInstance() = QrCodeFragment()
    }

    private lateinit var viewModel: QrCodeViewModel//关注用户
    /**
     * Turns true on the first plain-text result and is never reset, so later plain scans are
     * ignored for the lifetime of this fragment.
     */
    private var isActionFinish = false
    /**
     * Holds the scanned account text so the follow observer can open that user's detail page.
     */
    var accountid: String = ""
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.qr_code_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(QrCodeViewModel::class.java)
        //设置二维码背景透明度
        requireView().findViewById<RelativeLayout>(R.id.relQrBg).background.alpha = 220
        // finish() does not tear the activity down at once, so its context can still start
        // UserDetailActivity afterwards.
        viewModel.liveFollowData.observe(this, Observer {
            //关注成功
            (context as Activity).finish()
            // 跳转到详情页
            context?.let { ctx ->
                UserDetailActivity.start(ctx,accountid,true)
            }
        })
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            (context as Activity).finish()
        }

    }

    override fun onResume() {
        super.onResume()
        // The handler is attached and the camera started on every resume, and the camera is
        // stopped again in onPause, so it is held only while the fragment is in front.
        requireView().findViewById<ZBarScannerView>(R.id.zbarScannerView).setResultHandler(this)
        requireView().findViewById<ZBarScannerView>(R.id.zbarScannerView).startCamera()
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<ZBarScannerView>(R.id.zbarScannerView).stopCamera()
    }

    override fun handleResult(rawResult: Result?) {
        // Preview restarts before the result is examined, so more scans can arrive while this one
        // is handled. That is why isActionFinish guards the follow branch.
        requireView().findViewById<ZBarScannerView>(R.id.zbarScannerView).resumeCameraPreview(this)
        if (rawResult?.contents.toString().startsWith("http")) {
            activity?.let {
                WebActivity.start(it, rawResult?.contents.toString(),"红包")
                it.finish()
            }
        } else if (rawResult?.contents.toString().contains("action://erweima")) {
            var queryParams: HashMap<String, String> = HashMap()
            for (param in rawResult?.contents.toString().split("?").getOrElse(1) { "" }.split("&")) {//遍历参数
                var key: String
                var value: String
                param.split("=").let {
                    key=it[0]
                    value=it.getOrElse(1) { "" }
                }
                // A repeated key keeps its last value, and a parameter without "=" is stored with
                // an empty value.
                queryParams.put(key,value)
            }

            // A missing key yields null, which the string template below writes as the text null.
            val launchId = queryParams["launchId"]
            val launchUid = queryParams["launchUid"]
            activity?.let {
                // The page address combines both scanned values with the current user's accountId
                // from SnowApp's data repository. The scanner screen then closes.
                H5WebActivity.start(it,"http://www.app.example/activity/#/shareresultpage?launchId=${launchId}&otheruserId=${SnowApp.instance.mDataRepository.getUser()?.accountId}&launchUid=${launchUid}" )
                it.finish()
            }
        } else {
            //是否已经加入
            if (!isActionFinish) {
                isActionFinish = true
                // The follow result comes back through liveFollowData, whose observer reads
                // accountid.
                viewModel.followApi(rawResult?.contents.toString())
                accountid = rawResult?.contents.toString()
            }
        }
    }

}
