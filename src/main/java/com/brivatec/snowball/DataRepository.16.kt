package com.brivatec.snowball

import com.brivatec.snowball.extension.executeHttp
import com.brivatec.snowball.net.ApiResponse
import com.brivatec.snowball.net.NetApi
import com.brivatec.snowball.net.data.AllCertificateResult
import com.brivatec.snowball.net.data.AuditListResult
import com.brivatec.snowball.net.data.BindData
import com.brivatec.snowball.net.data.CommentAtResult
import com.brivatec.snowball.net.data.GoodOrderDetailResult
import com.brivatec.snowball.net.data.GoodOrderResult
import com.brivatec.snowball.net.data.GoodsCollectResult
import com.brivatec.snowball.net.data.LikeCollectResult
import com.brivatec.snowball.net.data.MessageSetResult
import com.brivatec.snowball.net.data.Order4DetailResult
import com.brivatec.snowball.net.data.Order4ListResult
import com.brivatec.snowball.net.data.RefundProgressResult
import com.brivatec.snowball.net.data.SosListResult
import com.brivatec.snowball.net.data.SystemListResult
import com.brivatec.snowball.net.data.VerifyCoachResult
import com.brivatec.snowball.net.data.VerifySnowResult
import com.brivatec.snowball.net.netdata.StatusResult
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

//接口调用类
class DataRepository constructor(val netApi: NetApi) {

    companion object

    /**
     * Each Flowable method below subscribes on the io scheduler and delivers on the Android main
     * thread. A subscriber therefore runs on the UI thread, so heavy work there blocks it.
     */
    fun getMessageSwitchApi(isPush: Boolean): Flowable<MessageSetResult> {
        val requestMap = hashMapOf<String, String>()
        // isPush picks the push-switch endpoint; otherwise the message-switch endpoint is called.
        // Both get an empty request map.
        return if (isPush) {
            netApi.getPushSwitchApi(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        } else {
            netApi.getMessageSwitchApi(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    fun setMessageSwitchApi(
        isPush: Boolean,
        fansSwitch: Int,
        laudSwitch: Int,
        officialSwitch: Int,
        replySwitch: Int,
        atSwitch: Int,
        privateSwitch: Int
    ): Flowable<StatusResult> {
        val requestMap = hashMapOf<String, String>()
        // All six switches are always sent together, each as the decimal string of its Int, for
        // example 1 becomes "1". There is no partial update.
        requestMap["fansSwitch"] = fansSwitch.toString()
        requestMap["laudSwitch"] = laudSwitch.toString()
        requestMap["officialSwitch"] = officialSwitch.toString()
        requestMap["replySwitch"] = replySwitch.toString()
        requestMap["atSwitch"] = atSwitch.toString()
        requestMap["privateSwitch"] = privateSwitch.toString()
        // The same six-field map goes to either endpoint; isPush only picks which one receives it.
        return if (isPush) {
            netApi.setPushSwitchApi(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        } else {
            netApi.setMessageSwitchApi(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    fun getVerifySnowListApi(): Flowable<VerifySnowResult> {
        return netApi.getVerifySnowListApi()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    //获取教练申请信息
    fun getVerifyCoachApi(): Flowable<VerifyCoachResult> {
        return netApi.getVerifyCoachApi()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getLikeCollectApi(page: Int): Flowable<LikeCollectResult> {
        val requestMap = hashMapOf<String, String>()
        // page is sent as its decimal string, for example 3 becomes "3". No range check is done
        // here, so zero or negative values go to the server unchanged.
        requestMap["page"] = page.toString()
        return netApi.getLikeCommentApi(requestMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCommentAtApi(page: Int): Flowable<CommentAtResult> {
        val requestMap = hashMapOf<String, String>()
        requestMap["page"] = page.toString()
        return netApi.getCommentAtApi(requestMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    //获取认证列表
    fun getAuditListApi(page: Int): Flowable<AuditListResult> {
        val requestMap = hashMapOf<String, String>()
        requestMap["page"] = page.toString()
        return netApi.getAuditListApi(requestMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * page and type go out as decimal strings, for example page 2 and type 0 become "2" and "0".
     */
    fun getOrder4ListApi(page: Int, type: Int): Flowable<Order4ListResult> {
        val requestMap = hashMapOf<String, String>()
        requestMap["page"] = page.toString()
        requestMap["type"] = type.toString()
        return netApi.getOrder4ListApi(requestMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getOrder4DetailApi(orderId: String): Flowable<Order4DetailResult> {
        val requestMap = hashMapOf<String, String>()
        // orderId is passed through as given, with no empty check.
        requestMap["orderId"] = orderId
        return netApi.getOrder4DetailApi(requestMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun setMsgReadApi(): Flowable<StatusResult> {
        return netApi.setMsgReadApi().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * orderId and reason are always sent, while remarks and imgUrl are optional.
     */
    fun sendRefundApi(
        orderId: String,
        reason: String,
        remarks: String? = null,
        imgUrl: String? = null
    ): Flowable<StatusResult> {
        val requestMap = hashMapOf<String, String>()
        requestMap["orderId"] = orderId
        requestMap["reason"] = reason
        // A null remarks or imgUrl leaves the key out of the map entirely instead of sending an
        // empty value.
        if (remarks != null) {
            requestMap["remarks"] = remarks
        }
        if (imgUrl != null) {
            requestMap["imgUrl"] = imgUrl
        }
        return netApi.sendRefundApi(requestMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun setCoachReplyApi(
        coachId: String,
        content: String,
        grade1: String,
        imgUrl: String? = null
    ): Flowable<StatusResult> {
        val requestMap = hashMapOf<String, String>()
        requestMap["coachId"] = coachId
        // coachId is sent twice, under both "coachId" and "creator", so changing one key leaves
        // the other still carrying the same id.
        requestMap["creator"] = coachId
        requestMap["content"] = content
        // type is always the fixed string "0" here; callers cannot choose it.
        requestMap["type"] = "0"
        requestMap["grade1"] = grade1
        // A null imgUrl omits the key rather than sending an empty string.
        if (imgUrl != null) {
            requestMap["imgUrl"] = imgUrl
        }
        return netApi.setCoachReplyApi(requestMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getSosMsgApi(): Flowable<SosListResult> {
        return netApi.getSosMsgApi().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getSystemMsgApi(page: Int): Flowable<SystemListResult> {
        val requestMap = hashMapOf <String, String>()
        requestMap["page"] = page.toString()
        return netApi.getSystemMsgApi(requestMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getOfficMsgApi(page: Int): Flowable<SystemListResult> {
        val requestMap = hashMapOf <String, String>()
        requestMap["page"] = page.toString()
        return netApi.getOfficMsgApi(requestMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getRefundProgressApi(orderId: String): Flowable<RefundProgressResult> {
        val requestMap = hashMapOf <String, String>()
        requestMap["orderId"] = orderId
        return netApi.getRefundProgressApi(requestMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getGoodsOrderListApi(type: Int, page: Int): Flowable<GoodOrderResult> {
        val requestMap = hashMapOf<String, String>()
        requestMap["type"] = type.toString()
        requestMap["page"] = page.toString()
        return netApi.getGoodsOrderListApi(requestMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getGoodsOrderDetailApi(orderId: String): Flowable<GoodOrderDetailResult> {
        val requestMap = hashMapOf<String, String>()
        requestMap["orderId"] = orderId
        return netApi.getGoodsOrderDetailApi(requestMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun postConfirmApi(orderId: String): Flowable<StatusResult> {
        val requestMap = hashMapOf<String, String>()
        requestMap["orderId"] = orderId
        return netApi.postConfirmApi(requestMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun goodsCollectApi(): Flowable<GoodsCollectResult> {
        // An empty map is passed, so no parameters are sent.
        val requestMap = hashMapOf<String, String>()
        return netApi.goodsCollectApi(requestMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCetificatedListApi(accountId: String): Flowable<AllCertificateResult> {
        val requestMap = hashMapOf<String, String>()
        requestMap["accountId"] = accountId
        return netApi.getCoachCetificatedListApi(requestMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The suspend methods return ApiResponse through executeHttp and set no scheduler here, so the
     * calling coroutine decides the thread.
     */
    suspend fun verifyPhoneApi(phone: String): ApiResponse<Unit> {
        return executeHttp {
            // The map is built inside the executeHttp block, so it is created only when that block
            // runs.
            val requestMap = mapOf(
                "phone" to phone
            )
            netApi.verifyPhoneApi(requestMap)
        }
    }

    suspend fun bindActionApi(type: Int, openid: String): ApiResponse<Unit> {
        return executeHttp {
            // The openid argument goes out under the key "openId", and type becomes its decimal
            // string, for example 1 becomes "1".
            val requestMap = mapOf(
                "type" to type.toString(),
                "openId" to openid
            )
            netApi.bindActionApi(requestMap)
        }
    }

    suspend fun unBindActionApi(type: Int): ApiResponse<Unit> {
        return executeHttp {
            val requestMap = mapOf(
                "type" to type.toString()
            )
            netApi.unBindActionApi(requestMap)
        }
    }

    suspend fun bindInfoApi(): ApiResponse<BindData> {
        return executeHttp {
            // No parameters are sent, but an empty map is still passed because the endpoint takes
            // one.
            val requestMap = mapOf<String, String>(
            )
            netApi.bindInfoApi(requestMap)
        }
    }

}
