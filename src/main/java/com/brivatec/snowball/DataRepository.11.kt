package com.brivatec.snowball

import com.brivatec.snowball.coachnet.BossFinancialDetailResult
import com.brivatec.snowball.coachnet.BossStatisticsAllResult
import com.brivatec.snowball.coachnet.BossTotalResult
import com.brivatec.snowball.coachnet.CerBodySkiResult
import com.brivatec.snowball.coachnet.CoachDataStatisticsResult
import com.brivatec.snowball.coachnet.CoachMessageCenterResult
import com.brivatec.snowball.coachnet.CoachMsgListResult
import com.brivatec.snowball.coachnet.CoachRankAppointmentResult
import com.brivatec.snowball.coachnet.CoachStatisticDetailResult
import com.brivatec.snowball.coachnet.SkiResortsApproveResult
import com.brivatec.snowball.location.LocationMan
import com.brivatec.snowball.mina.data.SosInfoResult
import com.brivatec.snowball.net.data.AuthRzResult
import com.brivatec.snowball.net.data.CoachLabelResult
import com.brivatec.snowball.net.data.SnowRankListResult
import com.brivatec.snowball.net.data.SosSendResult
import com.brivatec.snowball.net.data.UpLoadVideoLabelResult
import com.brivatec.snowball.net.netdata.StatusResult
import com.brivatec.snowball.utils.Util
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Repository that builds request maps and returns reactive calls for coach,
 * site, boss and SOS features.
 */
class DataRepository {

    fun getSkiOrgan2(): Flowable<CerBodySkiResult> {
        // These endpoints take a parameter map even when there are no fields, so an empty map is
        // passed instead of no argument.
        val params = hashMapOf<String, String>()
        // Every call here subscribes on Schedulers.io() and observes on the Android main thread.
        // The request runs off the UI thread and results arrive where views can be touched, so
        // slow work in a subscriber stalls the UI. Each Flowable is returned unsubscribed, and
        // nothing is sent until a caller subscribes.
        return netCoachApi.getSkiOrgan2(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun setVerifyCoachApi(
        duration: String,
        label: String,
        hobby: String,
        siteName: String,
        siteId: String,
        experience: String,
        positive: String,
        certificate: String
    ): Flowable<StatusResult> {
        val params = hashMapOf<String, String>()
        params["duration"] = duration
        params["label"] = label
        params["hobby"] = hobby
        params["siteName"] = siteName
        params["siteId"] = siteId
        params["experience"] = experience
        params["positive"] = positive
        params["certificate"] = certificate
        // Coach verification goes through netApi, while editCoachInfo and the other coach profile
        // calls use netCoachApi.
        return netApi.setVerifyCoachApi(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCoachTeachLabel(): Flowable<CoachLabelResult> {
        val params = hashMapOf<String, String>()
        return netCoachApi.getCoachTeachLabel(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getCoachTeachLabel2(): Flowable<CoachLabelResult> {
        val params = hashMapOf<String, String>()
        return netCoachApi.getCoachTeachLabel2(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getSiteData(): Flowable<SnowRankListResult> {
        val params = hashMapOf<String, String>()
        return netCoachApi.getSiteData(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun editCoachInfo(
        headImage: String,
        coachName: String,
        birthday: String,
        sex: String,
        nation: String,
        languages: String,
        snowAge: String,
        duration: String,
        label: String,
        hobby: String,
        siteId: String,
        siteName: String,
        experience: String,
        positive: String,
        otherSide: String,
        certificate: String,
        spareCertificate: String
    ): Flowable<AuthRzResult> {
        val params = hashMapOf<String, String>()
        // Each key is set exactly once and all values are non-null Strings. An empty argument is
        // still sent as a key with an empty value, never left out.
        params["headImage"] = headImage
        params["coachName"] = coachName
        params["birthday"] = birthday
        params["sex"] = sex
        params["nation"] = nation
        params["languages"] = languages
        params["snowAge"] = snowAge
        params["duration"] = duration
        params["label"] = label
        params["hobby"] = hobby
        params["siteId"] = siteId
        params["siteName"] = siteName
        params["experience"] = experience
        params["positive"] = positive
        params["otherSide"] = otherSide
        params["certificate"] = certificate
        params["spareCertificate"] = spareCertificate
        return netCoachApi.editCoachInfo(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCoachUserHome(type: String): Flowable<AuthRzResult> {
        val params = hashMapOf<String, String>()
        // The type string is passed through unchecked, and the result is parsed as AuthRzResult
        // whatever the value.
        params["type"] = type
        return netCoachApi.getCoachUserHome(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getSiteAuthType(): Flowable<SkiResortsApproveResult> {
        val params = hashMapOf<String, String>()
        return netCoachApi.getSiteAuthType(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun toExamineSite(
        cardPositiveUrl: String,
        businessLicenseUrl: String,
        siteName: String,
        address: String,
        realName: String,
        phone: String,
        code: String,
        sessionId: String): Flowable<StatusResult> {
        val params = hashMapOf<String, String>()
        params["cardPositiveUrl"] = cardPositiveUrl
        params["businessLicenseUrl"] = businessLicenseUrl
        params["siteName"] = siteName
        params["address"] = address
        params["realName"] = realName
        params["phone"] = phone
        params["code"] = code
        params["sessionId"] = sessionId
        return netCoachApi.toExamineSite(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getBossManger(date: String, type: String): Flowable<BossTotalResult> {
        val params = hashMapOf<String, String>()
        params["type"] = type
        params["date"] = date
        // getBossManger goes to the getBossTotal endpoint, and the result is parsed as
        // BossTotalResult.
        return netCoachApi.getBossTotal(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // ==================== SOS数据 ====================
    fun sendSos(): Flowable<SosSendResult> {
        val params = hashMapOf<String, String>()
        params["latitude"] =
            LocationMan.newInstance().latitudeAndLongitude[0].toDouble().toString()
        params["longitude"] =
            LocationMan.newInstance().latitudeAndLongitude[1].toDouble().toString()
        return netApi.sendSos(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getSosInfo(): Flowable<SosInfoResult> {
        return netApi.getSosInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun setSosInfo(
        rescueTeam: Int,
        club: Int,
        friends: Int,
        friendList: String,
        sosPerson: Int,
        sosName: String,
        sosPhone: String
    ): Flowable<StatusResult> {
        val params = hashMapOf<String, String>()
        // Integer flags are sent as their decimal text, so 1 becomes "1". Every value in the map
        // must be a String.
        params["rescueTeam"] = rescueTeam.toString()
        params["club"] = club.toString()
        params["friends"] = friends.toString()
        params["friendList"] = friendList
        params["sosPerson"] = sosPerson.toString()
        params["sosName"] = sosName
        params["sosPhone"] = sosPhone
        return netApi.setSosInfo(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // ================================== 教练数据
    fun respondUser(feedId: String, content: String): Flowable<StatusResult> {
        val params = hashMapOf<String, String>()
        params["content"] = content
        params["feedId"] = feedId
        return netCoachApi.respondUser(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCoachMessageData(): Flowable<CoachMessageCenterResult> {
        val params = hashMapOf<String, String>()
        return netCoachApi.getCoachMessageData(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCoachSysMsgList(page: Int): Flowable<CoachMsgListResult> {
        val params = hashMapOf<String, String>()
        // The page number is sent as text, so page 2 becomes "2". No lower bound is checked here.
        params["page"] = page.toString()
        // The system and activity lists use the same getCoachSysMsgList endpoint. The only
        // difference between them is this type value, "3" here and "9" in getCoachActMsgList.
        params["type"] = "3"
        return netCoachApi.getCoachSysMsgList(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCoachActMsgList(page: Int): Flowable<CoachMsgListResult> {
        val params = hashMapOf<String, String>()
        params["page"] = page.toString()
        // This is the same endpoint as getCoachSysMsgList. Only the type value tells the two lists
        // apart.
        params["type"] = "9"
        return netCoachApi.getCoachSysMsgList(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 上传视频标签
     */
    fun getVideoLabel(): Flowable<UpLoadVideoLabelResult> {
        val params = hashMapOf<String, String>()
        return netApi.getVideoLabel(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun userUploadVideo(
        voideClass: String,
        coverUrl: String,
        title: String,
        url: String,
        duration: String
    ): Flowable<StatusResult> {
        val params = hashMapOf<String, String>()
        params["voideClass"] = voideClass
        params["coverUrl"] = coverUrl
        params["title"] = title
        params["url"] = url
        params["duration"] = duration
        // The size key is always present and always empty. Callers of userUploadVideo have no way
        // to set it.
        params["size"] = ""
        return netApi.userUploadVideo(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun coachDataStatistics(time: String): Flowable<CoachDataStatisticsResult> {
        val params = hashMapOf<String, String>()
        params["time"] = time
        return netCoachApi.coachDataStatistics(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCoachRanking(type: String): Flowable<CoachRankAppointmentResult> {
        val params = hashMapOf<String, String>()
        params["type"] = type
        return netCoachApi.getCoachRanking(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 获取某年/月收益
    fun getCoachIncomeStatistics(type: String): Flowable<CoachRankAppointmentResult> {
        val params = hashMapOf<String, String>()
        params["type"] = type
        return netCoachApi.getCoachIncomeStatistics(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 雪场老板经营数据-各业务列表
    fun getBossStatisticsDataInfo(
        page: Int,
        type: String,
        search: String,
        timeType: String
    ): Flowable<BossStatisticsAllResult> {
        val params = hashMapOf<String, String>()
        params["type"] = type
        params["search"] = search
        params["page"] = page.toString()
        params["timeType"] = timeType
        // The date is read when this method is called, not when the Flowable is subscribed. A
        // Flowable kept and subscribed later still asks for the date of that earlier call.
        params["date"] = Util.getNowTime()
        return netCoachApi.getBossStatisticsDataInfo(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 雪场老板经营数据-教练/用户详情
    fun getBossDataDetails(type: String, id: String): Flowable<CoachStatisticDetailResult> {
        val params = hashMapOf<String, String>()
        params["type"] = type
        params["id"] = id
        return netCoachApi.getBossDataDetails(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 雪场老板经营财务数据
    fun getBossFinancialDetail(
        type: String,
        otherType: String
    ): Flowable<BossFinancialDetailResult> {
        val params = hashMapOf<String, String>()
        params["type"] = type
        // The otherType argument travels under the key timeType. The server never sees a field
        // called otherType.
        params["timeType"] = otherType
        // Like getBossStatisticsDataInfo, the date is fixed when the method is called, not on
        // subscription.
        params["date"] = Util.getNowTime()
        return netCoachApi.getBossFinancialDetail(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
