/*
 * Backs a photo detail screen. It loads a picture's details, toggles its like state, starts a paid
 * download and queries an order's payment state. Each method subscribes to one repository call. A
 * response with code 200 is posted to that method's LiveData, and any other code or a thrown error
 * shows the message as a toast.
 */
package com.brivatec.snowball.ui.zgroup.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.GroupJoinResult
import com.brivatec.snowball.net.data.OrderPayStateResult
import com.brivatec.snowball.net.data.PictureDetailResult
import io.reactivex.functions.Consumer

class ShowPhotoDetailViewModel : ViewModel() {
    /**
     * Holds the whole detail response, not just its data part.
     */
    val picDetail = MutableLiveData<PictureDetailResult?>()

    fun getPhotoDetail(photoId: String) {
        SnowApp.instance.mDataRepository.getPictureDetail(photoId)
                .subscribe(Consumer {
                    if (it.code == 200) {
                        picDetail.postValue(it)
                    } else {
                        niceToast(this, it.message)
                    }
                }, Consumer {
                    // This shows the throwable's message, which can be null.
                    niceToast(this, it.message)
                })
    }


    //    图片点赞和取消点赞
    fun loadPicture(photoId: String, photoType: String) {
        SnowApp.instance.mDataRepository.loadPicture(photoId, photoType)
                .subscribe(Consumer {
                    if (it.code != 200) {
                        niceToast(this, it.message)
                    }
                }, Consumer {
                    niceToast(this, it.message)
                })
    }

    /**
     * Inside picturePay the parameter of the same name shadows this field, so that method never
     * reads it.
     */
    var payType = "weixin"
    /**
     * Filled with the data part of a successful payment response, which may itself be null.
     */
    val payData = MutableLiveData<GroupJoinResult.Data?>()
    //    图片支付
    fun picturePay(
            picid: String,
            photoLevel: String,//图片分辨率
            payType: String,
    ) {
        // picid is sent as photoId. The resolution level and pay method are forwarded as given.
        SnowApp.instance.mDataRepository.pictureDownloadPay(
                photoId = picid,
                photoLevel = photoLevel,
                payType = payType)
                .subscribe(Consumer {
                    if (it.code == 200) {
                        payData.postValue(it.data)
                    }else{
                        niceToast(this, it.message)
                    }
                }, Consumer {
                    niceToast(this, it.message)

                })
    }

    /**
     * Filled with the data part of the payment-state response when its code is 200.
     */
    val orderPayState = MutableLiveData<OrderPayStateResult.Data?>()

    //    获取订单支付状态
    fun getOrderPayState(
            orderID: String
    ) {
        SnowApp.instance.mDataRepository.getOrderPayState(orderID)
                .subscribe(Consumer {
                    if (it.code == 200) {
                        orderPayState.postValue(it.data)
                    } else {
                        niceToast(this, it.message)
                    }
                }, Consumer {
                    niceToast(this, it.message)
                })
    }
}
