package com.brivatec.snowball

import com.brivatec.snowball.location.LocationMan
import com.brivatec.snowball.net.data.ClubApplyCountResult
import com.brivatec.snowball.net.data.ClubApplyResult
import com.brivatec.snowball.net.data.ClubMsgListResult
import com.brivatec.snowball.net.data.DynamicListResult
import com.brivatec.snowball.net.data.PurchaseCountResult
import com.brivatec.snowball.net.data.SosMsgCenterData
import com.brivatec.snowball.net.data.SosStateResult
import com.brivatec.snowball.net.data.TeamCreateResult
import com.brivatec.snowball.net.data.TicketDateResult
import com.brivatec.snowball.net.data.UserAuthResult
import com.brivatec.snowball.net.data.VoiceSetResult
import com.brivatec.snowball.net.netdata.StatusResult
import com.brivatec.snowball.ui.zsign.data.SignSnowResult
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The constructor is private. Each method builds a fresh HashMap per call, so separate requests
 * never share parameter state.
 */
class DataRepository private constructor() {
    /**
     * 个人信息
     * @param name 姓名
     * @param cardID 证件号
     * @param phone 手机号
     * @param type 类型
     * @param sex 性别
     * @param idType 证件类型
     * @param level 水平
     * @param email 邮箱
     * @param sessionid 会话id，为空时不传
     */
    fun addSitePersonal(
        name: String,
        cardID: String,
        phone: String,
        type: String,
        sex: String,
        idType: String,
        level: String,
        email: String,
        sessionid: String?
    ): Flowable<StatusResult> {
        val params = HashMap<String, String>()
        params["name"] = name
        params["cardID"] = cardID
        params["phone"] = phone
        params["type"] = type
        params["sex"] = sex
        params["idType"] = idType
        params["level"] = level
        params["email"] = email
        // A null sessionid leaves the key out entirely rather than sending an empty value. Note
        // that the key is spelled "sessionId" while the parameter is "sessionid".
        if (sessionid != null) {
            params["sessionId"] = sessionid
        }

        // The request runs on the IO scheduler and results are delivered on the Android main
        // thread, so subscribers may update views directly. Most methods below follow this same
        // pattern.
        return getNetApi().addSitePersonal(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 删除个人信息
     */
    fun deleteSitePersonal(slId: String): Flowable<StatusResult> {
        val params = HashMap<String, String>()
        params["slId"] = slId
        return getNetApi().deleteSitePersonal(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取票信息
     */
    fun ticketDate(
        siteId: String,
        durationType: String,
        ticketType: String,
        spare1: String
    ): Flowable<TicketDateResult> {
        val params = HashMap<String, String>()
        // The key is "siteID" with a capital ID, the same as in getDateList, even though the
        // parameter is named siteId.
        params["siteID"] = siteId
        params["durationType"] = durationType
        params["ticketType"] = ticketType
        params["spare1"] = spare1
        return getNetApi().getTicketDate(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 查询用户认证状态
     */
    fun userIsAuth(): Flowable<UserAuthResult> {
        return getNetApi().userIsAuth().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取购买数量
     */
    fun getPurchaseCount(): Flowable<PurchaseCountResult> {
        return getNetApi().getPurchaseCount().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取时间段列表
     */
    fun getDateList(siteId: String, spare1: String): Flowable<TicketDateResult> {
        val params = HashMap<String, String>()
        params["siteID"] = siteId
        params["spare1"] = spare1
        return getNetApi().getDateList(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取所有语音设置开关
     */
    fun getVoiceSet(): Flowable<VoiceSetResult> {
        val params = HashMap<String, String>()
        // "1" is sent when reading the switches and "2" when writing them in setVoiceSet; both
        // requests use the "type" key.
        params["type"] = "1"
        return getNetApi().getVoiceSet(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 设置语音设置开关
     */
    fun setVoiceSet(paramStr: String, paramValue: String): Flowable<VoiceSetResult> {
        val params = HashMap<String, String>()
        params["type"] = "2"
        // paramStr becomes the map key itself. Passing "type" would replace the "2" written just
        // above, because a later put overwrites the earlier value.
        params[paramStr] = paramValue
        return getNetApi().setVoiceSet(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 团队相关
     */
    fun teamCreate(): Flowable<TeamCreateResult> {
        val params = HashMap<String, String>()
        // An empty map is sent; this request carries no fields.
        return getNetApi().createTeam(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun teamAdd(teamId: String): Flowable<StatusResult> {
        val params = HashMap<String, String>()
        params["teamId"] = teamId
        return getNetApi().addTeam(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun teamTransfer(teamId: String, leaderUid: String): Flowable<StatusResult> {
        val params = HashMap<String, String>()
        params["teamId"] = teamId
        params["leaderUid"] = leaderUid
        return getNetApi().transferTeam(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 推荐动态
     */
    fun dynamicRecommendApi(page: Int): Flowable<DynamicListResult> {
        val params = HashMap<String, String>()
        // The page number is sent as its decimal string, e.g. 2 becomes "2".
        params["page"] = page.toString()
        // Unlike most methods here, no subscribeOn or observeOn is applied. The Flowable runs on
        // whatever scheduler the caller subscribes on, so the caller must pick the threads.
        return getNetApi().getDynamicRecommend(params)
    }
    /**
     * 签到
     */
    fun signSnowListApi(page: Int): Flowable<SignSnowResult> {
        val params = HashMap<String, String>()
        params["page"] = page.toString()
        // Index 1 of latitudeAndLongitude is sent as longitude and index 0 as latitude. Unlike
        // sosAnswer there is no fallback, so a 0.0 reading goes out as "0.0". Each value is sent
        // in Double string form, e.g. 121.5 becomes "121.5".
        params["longitude"] =
            LocationMan.newInstance().latitudeAndLongitude[1].toDouble().toString()
        params["latitude"] = LocationMan.newInstance().latitudeAndLongitude[0].toDouble().toString()
        return getNetApi().signSnowList(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun signSnowSearchListApi(page: Int, searchContent: String): Flowable<SignSnowResult> {
        val params = HashMap<String, String>()
        params["page"] = page.toString()
        params["siteName"] = searchContent
        // Same coordinate order as signSnowListApi: index 1 is longitude and index 0 is latitude,
        // sent without a fallback.
        params["longitude"] =
            LocationMan.newInstance().latitudeAndLongitude[1].toDouble().toString()
        params["latitude"] = LocationMan.newInstance().latitudeAndLongitude[0].toDouble().toString()
        return getNetApi().signSnowSearchList(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }



    fun signMyListApi(page: Int): Flowable<DynamicListResult> {
        val params = HashMap<String, String>()
        params["page"] = page.toString()
        params["type"] = "2"
        // No schedulers are applied; the caller decides which threads the request runs and
        // delivers on.
        return getNetApi().signMyList(params)
    }

    fun signSnowDetailListApi(page: Int, siteId: String): Flowable<DynamicListResult> {
        val params = HashMap<String, String>()
        params["page"] = page.toString()
        params["type"] = "1"
        params["siteId"] = siteId
        // No schedulers are applied; the caller decides which threads the request runs and
        // delivers on.
        return getNetApi().signSnowDetailList(params)
    }

    /**
     * 加群请求与审核
     */
    fun askAddApi(groupId: String): Flowable<StatusResult> {
        val params = HashMap<String, String>()
        params["groupId"] = groupId
        return getNetApi().askAddApi(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun askAuditApi(msgId: String, resultFlag: Int): Flowable<StatusResult> {
        val params = HashMap<String, String>()
        params["msgId"] = msgId
        // resultFlag is sent as its decimal string, e.g. 1 becomes "1".
        params["resultFlag"] = resultFlag.toString()
        return getNetApi().askAuditApi(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getClubMessage(): Flowable<ClubMsgListResult> {
        val params = HashMap<String, String>()
        // The page is fixed at "0", so only that page is ever requested.
        params["page"] = "0"
        return getNetApi().getClubMessage(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    /**
     * The default "-1" is sent as messageId when the argument is omitted. Only an explicit null
     * leaves the key out of the request.
     */
    fun askClubjoin(clubid: String, inviteUid: String, messageId: String? = "-1"): Flowable<StatusResult> {
        val params = HashMap<String, String>()
        params["clubId"] = clubid
        params["inviteUid"] = inviteUid
        if(messageId!=null){
            params["messageId"] = messageId
        }
        return getNetApi().inviteJoin(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * 俱乐部申请与邀请相关
     */

    fun applyList(clubID: String): Flowable<ClubApplyResult> {
        val params = HashMap<String, String>()
        params["clubId"] = clubID
        // The page is fixed at "0", so only that page of applications is requested.
        params["page"] = "0"
        return getNetApi().applyList(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())


    }
    fun applyJoin(clubID: String,applyUids:String): Flowable<StatusResult>{
        val params = HashMap<String, String>()
        params["clubId"] = clubID
        // applyUids is passed through as a single string unchanged. Any joining of several ids is
        // left to the caller.
        params["applyUids"] = applyUids
        return getNetApi().applyJoin(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())


    }
    fun applyDelete(clubId: String,applyUid: String): Flowable<StatusResult>{
        val params = HashMap<String, String>()
        params["clubId"] = clubId
        params["applyUid"] = applyUid
        return getNetApi().applyDelete(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())


    }
    fun inviteClub(clubID: String,friendUid:String): Flowable<StatusResult>{
        val params = HashMap<String, String>()
        params["clubId"] = clubID
        params["friendUid"] = friendUid
        return getNetApi().inviteClub(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }
    fun inviteMemCount(clubID: String): Flowable<ClubApplyCountResult>{
        val params = HashMap<String, String>()
        params["clubId"] = clubID
        return getNetApi().inviteMemCount(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun editClubName(clubID: String,clubName: String): Flowable<StatusResult>{

        val params = HashMap<String, String>()
        params["clubId"] = clubID
        params["clubName"] = clubName
        return getNetApi().editClubName(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    /**
     * sos相关数据 加载用户sos状态
     */
    fun getUserSosState():Flowable<SosStateResult>{
        return getNetApi().getUserSosState().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    fun sosAnswer(sosId:String):Flowable<StatusResult>{
        val params = HashMap<String, String>()
        params["sosId"] = sosId
        params["partakeType"] ="2"
        // 无定位时使用默认坐标
        if (LocationMan.newInstance().latitudeAndLongitude[0]!=0.0&&LocationMan.newInstance().latitudeAndLongitude[1]!=0.0){
            // Falls back to the fixed coordinates below whenever either component is exactly 0.0,
            // not only when both are. Index 0 is read as latitude and index 1 as longitude.
            params["longitude"] = LocationMan.newInstance().latitudeAndLongitude[1].toDouble().toString()
            params["latitude"] = LocationMan.newInstance().latitudeAndLongitude[0].toDouble().toString()
        }else{
            params["longitude"] = "116.322056"
            params["latitude"] = "39.89491"
        }

        return getNetApi().sosAnswer(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun sosComplete(sosId:Int):Flowable<StatusResult>{
        val params = HashMap<String, String>()
        params["sosId"] = sosId.toString()
        return getNetApi().sosComplete(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun sosHelpComplete(sosId:Int):Flowable<StatusResult>{
        val params = HashMap<String, String>()
        params["sosId"] = sosId.toString()
        return getNetApi().sosComplete(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    fun sosMessage():Flowable<SosMsgCenterData>{
        val params = HashMap<String, String>()
        // The page is fixed at "0", so only that page of messages is requested.
        params["page"] = "0"
        return getNetApi().sosMessage(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    fun officialMessage():Flowable<SosMsgCenterData>{
        return getNetApi().officialMessage().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
