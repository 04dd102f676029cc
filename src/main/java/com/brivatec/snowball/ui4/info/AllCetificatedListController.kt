/*
 * Loads a user's certificates in one request per refresh and reports the result through
 * callListener: success with the list, empty when the list is null or empty, and error on a
 * non-200 code or a thrown failure. Load-more does nothing, so the list is a single page.
 */
package com.brivatec.snowball.ui4.info

import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.net.data.AllCertificateResult
import com.brivatec.snowball.ui.base.ListDataController
import com.brivatec.snowball.ui.ztrajectory.widget.HomeNestedScrollView

import io.reactivex.functions.Consumer

/**
 *证书一览--Controller
 */
class AllCetificatedListController(val uid:String):
    ListDataController<AllCertificateResult.CertificateData>() {


    override fun refreshData(listener: HomeNestedScrollView.OnRefreshCallBack?) {
        SnowApp.getInstance().mDataRepository.getCetificatedListApi(uid).subscribe(Consumer {
            if(it.code==200){
                if(it.data.isNullOrEmpty()){
                    callListener?.onEmpty(true)

                }else{
                    callListener?.onSuccess(true,it.data)
                }

            }else{
                callListener?.onError(true,it.message)
            }
        },  Consumer {
            // A failure that has no message is reported as the text "null".
            callListener?.onError(true,it.message.toString())
        })
    }

    override fun loadMoreData(listener: HomeNestedScrollView.OnLoadmoreCallBack?) {

    }
}
