package com.brivatec.snowball

import android.annotation.SuppressLint
import com.brivatec.snowball.coachnet.BossFinancialListResult
import com.brivatec.snowball.coachnet.UserCashResult
import com.brivatec.snowball.net.data.AddressListResult
import com.brivatec.snowball.net.data.CheckResult
import com.brivatec.snowball.net.data.CityResult
import com.brivatec.snowball.net.data.CutActionResult
import com.brivatec.snowball.net.data.CutBuyResult
import com.brivatec.snowball.net.data.CutCheckResult
import com.brivatec.snowball.net.data.CutHelpResult
import com.brivatec.snowball.net.data.CutListResult
import com.brivatec.snowball.net.data.CutMyResult
import com.brivatec.snowball.net.data.CutRecordResult
import com.brivatec.snowball.net.data.CutResult
import com.brivatec.snowball.net.data.CutSizeResult
import com.brivatec.snowball.net.data.GroupJoinResult
import com.brivatec.snowball.net.data.HomeNewResult
import com.brivatec.snowball.net.data.OrderPayStateResult
import com.brivatec.snowball.net.data.PhotographerCertificationResult
import com.brivatec.snowball.net.data.PictureDetailResult
import com.brivatec.snowball.net.data.PictureHistoryListResult
import com.brivatec.snowball.net.data.PictureSimilarResult
import com.brivatec.snowball.net.data.WorkingTimeResult
import com.brivatec.snowball.net.netdata.StatusResult
import com.brivatec.snowball.utils.Util
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.HashMap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Every method builds a string map or multipart body and returns the API Flowable. The request
 * runs on the io scheduler and the result is delivered on the Android main thread. Nothing is sent
 * until the caller subscribes.
 */
class DataRepository {
    fun getBossFinancialList(page: Int, type: String, otherType: String,apType:String): Flowable<BossFinancialListResult> {
        val hashMap = HashMap<String, String>()
        // page is sent as its decimal text, for example 2 becomes "2".
        hashMap["page"] = page.toString()
        hashMap["type"] = type
        // The server key is timeType, not the parameter name otherType.
        hashMap["timeType"] = otherType
        // apType is a non-null String, so this only tests for empty; an empty value leaves the
        // apType key out of the request.
        if (!apType.isNullOrEmpty()){
            hashMap["apType"] = apType
        }
        // The timestamp is taken when this method is called, not when the Flowable is subscribed,
        // so a delayed subscription sends an older date.
        hashMap["date"] = Util.getNowTime()
        return netCoachApi.getBossFinancialList(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    //登出
    fun logout(): Flowable<StatusResult> {
        return netApi.logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun checkUserState(bargainId:String): Flowable<StatusResult> {
        val hashMap = HashMap<String, String>()
        hashMap["bargainId"] = bargainId
        // When user or its accountId is null, the safe call yields null and toString() turns it
        // into the text "null", so the request still carries a helpUid key.
        hashMap["helpUid"] = user?.accountId.toString()
        return netApi.checkUserState(hashMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    // 销毁账号
    fun destroyUser(): Flowable<StatusResult> {
        return netApi.destroyUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    // 工作时间-------------------------

    /**
     * 获取滑雪工作时间
     *
     */
    fun getSnowTimes(): Flowable<WorkingTimeResult> {
        return netCoachApi.getSnowTimes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getUserCash(): Flowable<UserCashResult> {
        val hashMap = HashMap<String, String>()
        // type is fixed at 0 here; commitPhotographerCertification sends 1 instead.
        hashMap["type"] = 0.toString()
        return netCoachApi.getUserCash(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 查询摄影师认证页面数据
     */
    fun getDataPhotographerCertification(): Flowable<PhotographerCertificationResult> {
        val hashMap = HashMap<String, String>()
        hashMap["type"] = 0.toString()
        return netApi.getDataPhotographerCertification(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 提交摄影师认证页面数据
     */
    fun commitPhotographerCertification(cardPositive: String, realName: String, cardId: String, careerExperience: String
                                        , photoModel: String, permanentSite: String): Flowable<StatusResult> {
        val hashMap = HashMap<String, String>()
        // type 1 here and 0 in getDataPhotographerCertification are the only difference in how the
        // two calls mark their requests.
        hashMap["type"] = 1.toString()
        hashMap["realName"] = realName
        // cardType is always "0"; callers cannot choose another card type.
        hashMap["cardType"] = "0"
        hashMap["cardId"] = cardId
        hashMap["cardPositive"] = cardPositive//正面

        hashMap["careerExperience"] = careerExperience//摄影经验
        hashMap["photoModel"] = photoModel//个人简介
        hashMap["permanentSite"] = permanentSite//常驻地点
        return netApi.commitPhotographerCertification(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 大图相似
     */
    fun commitPictureSimilar(filePath: String): Flowable<PictureSimilarResult> {
        // The file part and the page and size fields all use this same media type.
        val mineTYPE = "multipart/form-data".toMediaTypeOrNull()
        val requestFile = RequestBody.create(mineTYPE, File(filePath))
        // The form field and the file name are both fixed as "uploadFile", so the server never
        // sees the local file name.
        val requestParameter = MultipartBody.Part.createFormData("uploadFile", "uploadFile", requestFile)
        // Every call sends page 0 with size 30, so callers cannot page through the similar-picture
        // results.
        val page = RequestBody.create(mineTYPE, "0")
        val size = RequestBody.create(mineTYPE, "30")
        return netApi.commitPictureSimilar(page,size,requestParameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun lineToken(token:String): Flowable<StatusResult> {
        val hashMap = HashMap<String, String>()
        hashMap["deviceToken"] = token
        return netCoachApi.lineToken(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 查询大图详情
     */
    fun getPictureDetail(photoId: String): Flowable<PictureDetailResult> {
        val hashMap = HashMap<String, String>()
        hashMap["photoId"] = photoId
        return netApi.getPictureDetail(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 上传、保存大图
     */
    fun loadPicture(photoId: String, photoType: String): Flowable<StatusResult> {
        val hashMap = HashMap<String, String>()
        hashMap["photoId"] = photoId
        hashMap["photoType"] = photoType
        return netApi.loadPicture(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 购买大图
     */
    fun pictureDownloadPay(photoId:String, photoLevel:String, payType:String): Flowable<GroupJoinResult> {
        val hashMap = HashMap<String, String>()
        // The server expects this id under the key picid, not photoId.
        hashMap["picid"] = photoId
        hashMap["photoLevel"] = photoLevel
        hashMap["payType"] = payType
        return netApi.pictureDownloadPay(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * 查询是否支付成功
     */
    fun getOrderPayState(orderID:String): Flowable<OrderPayStateResult> {
        val hashMap = HashMap<String, String>()
        hashMap["orderID"] = orderID
        return netApi.getOrderPayState(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }



    fun photoDetailhistory(): Flowable<PictureHistoryListResult> {
        // The map stays empty, so the request carries no parameters.
        val hashMap = HashMap<String, String>()
        return netApi.photoDetailhistory(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun cleanPhotoDetailhistory(): Flowable<StatusResult> {
        // The map stays empty here as well; no parameters are sent with the clear request.
        val hashMap = HashMap<String, String>()
        return netApi.cleanPhotoDetailhistory(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getNewHome(accountId: String,longitude:String,latitude:String): Flowable<HomeNewResult> {
        val hashMap = HashMap<String, String>()
        hashMap["accountId"] = accountId
        hashMap["latitude"] = latitude
        hashMap["longitude"] = longitude
        return netApi.getNewHome(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun setRemark(userAccountId: String,userName:String): Flowable<StatusResult> {
        val hashMap = HashMap<String, String>()
        hashMap["userAccountId"] = userAccountId
        hashMap["userName"] = userName
        return netApi.setRemark(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun delCurTrain(trainId: String,invalidId:String): Flowable<StatusResult> {
        val hashMap = HashMap<String, String>()
        hashMap["trainId"] = trainId
        hashMap["invalidId"] = invalidId
        return netApi.delCurTrain(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun fancyPuzzle(trainId: String,mNum:String): Flowable<CheckResult> {
        val hashMap = HashMap<String, String>()
        hashMap["trainId"] = trainId
        hashMap["mNum"] = mNum
        return netApi.fancyPuzzle(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }


    // 搜索城市
    fun getCity(city:String): Flowable<CityResult> {
        val hashMap = HashMap<String, String>()
        // The search text goes under the key keywords.
        hashMap["keywords"] = city

        return netApi.getCity(hashMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    //砍价生活------------------------------------------------------------------------------------------

    /**
     * 首页商品列表
     */
    fun cutList(page: Int): Flowable<CutListResult> {
        val hashMap = HashMap<String, String>()
        // Page numbers are passed through as given, with no check for zero or negative values.
        hashMap["page"] = page.toString()
        return netApi.cutList(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 我的砍价列表
     */
    fun cutMy(page: Int): Flowable<CutMyResult> {
        val hashMap = HashMap<String, String>()
        hashMap["page"] = page.toString()
        return netApi.cutMy(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 首页砍价商品详情
     * @param buId 首页砍价id
     */
    fun cutDetail(buId: String): Flowable<CutResult> {
        val hashMap = HashMap<String, String>()
        hashMap["buId"] = buId
        return netApi.cutDetail(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * 砍价记录
     * @param page 页数
     * @param buId 首页砍价id
     */
    fun cutRecord(buId: String,page: Int): Flowable<CutRecordResult> {
        val hashMap = HashMap<String, String>()
        hashMap["page"] = page.toString()
        hashMap["buId"] = buId
        return netApi.cutRecord(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 参加砍价
     */
    fun cutJoin(bargainsID: String): Flowable<CutActionResult> {
        val hashMap = HashMap<String, String>()
        // The key is bargainsID with this exact casing, while getSize and checkUserState use
        // bargainId.
        hashMap["bargainsID"] = bargainsID
        return netApi.joinCut(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 查询商品尺码/规格
     */
    fun getSize(bargainId: String): Flowable<CutSizeResult> {
        val hashMap = HashMap<String, String>()
        hashMap["bargainId"] = bargainId
        return netApi.getSize(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * 获取随机好友列表
     * @param buId 商品编号
     */
    fun cutHelp(buId: String): Flowable<CutHelpResult> {
        val hashMap = HashMap<String, String>()
        hashMap["buId"] = buId
        return netApi.cutHelp(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * 检测用户是否参与过此商品砍价
     * @param buId 商品编号
     */

    fun cutCheck(buId: String): Flowable<CutCheckResult> {
        val hashMap = HashMap<String, String>()
        hashMap["buId"] = buId
        return netApi.cutCheck(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 提交订单
     * @param buId 商品id
     * @param bgId 砍价记录id
     * @param area 收货人区
     * @param address 收货人地址
     * @param nickName 收货人姓名
     * @param phone 收货人电话
     */
    @SuppressLint("CheckResult")
    fun cutBuy(buId: String, bgId: String,payType:String,
               phone: String, area: String, address: String,
               nickName: String, couponId: String? = null
    ): Flowable<CutBuyResult> {
        val hashMap = HashMap<String, String>()
        hashMap["buId"] = buId
        hashMap["bgId"] = bgId
        hashMap["phone"] = phone
        hashMap["area"] = area
        hashMap["address"] = address
        hashMap["nickName"] = nickName
        hashMap["payType"] = payType
        // A null couponId leaves the key out, but an empty string is still sent as couponId.
        couponId?.let { hashMap["couponId"] = it }

        return netApi.cutBuy(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
    //地址管理
    fun addressList(): Flowable<AddressListResult> {
        val hashMap = HashMap<String, String>()
        // type is fixed at "0" for every address list request.
        hashMap["type"] = "0"
        return netApi.addressList(hashMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
