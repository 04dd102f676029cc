package com.brivatec.snowball

import com.brivatec.snowball.coachnet.CalendarResult
import com.brivatec.snowball.coachnet.CerBodySkiResult
import com.brivatec.snowball.coachnet.ChangeRecordResult
import com.brivatec.snowball.coachnet.CoachInfoResult
import com.brivatec.snowball.coachnet.CoachSignResult
import com.brivatec.snowball.coachnet.HolidayConfigResult
import com.brivatec.snowball.coachnet.HolidayListResult
import com.brivatec.snowball.coachnet.ScheduleWaitResult
import com.brivatec.snowball.coachnet.UserCashResult
import com.brivatec.snowball.net.data.AppointmentReadyCoachResult
import com.brivatec.snowball.net.data.CoachCommentLabel
import com.brivatec.snowball.net.data.CoachCommentScreenResult
import com.brivatec.snowball.net.data.CoachCommentsDetailsResult
import com.brivatec.snowball.net.data.GroupJoinResult
import com.brivatec.snowball.net.data.SBGetExamineResult
import com.brivatec.snowball.net.data.UserCash2Result
import com.brivatec.snowball.net.netdata.StatusResult
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Every call builds a fresh parameter map and returns a request that runs on the io scheduler and
 * delivers on the Android main thread, so subscribers can update views directly. Nothing is sent
 * until a caller subscribes.
 */
class DataRepository {

    fun joinTrainGroup(chatId: String, members: String): Flowable<StatusResult> {
        val map = HashMap<String, String>()
        map["chatId"] = chatId
        map["members"] = members
        // Both values are sent as given; their format is whatever the caller passes.
        return netApi.joinTrainGroup(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getAppointmentcoachInfo(
        coachId: String,
        startDate: String,
        endDate: String
    ): Flowable<AppointmentReadyCoachResult> {
        val map = HashMap<String, String>()
        map["coachId"] = coachId
        map["startDate"] = startDate
        map["endDate"] = endDate
        return netApi.getAppointmentcoachInfo(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 个人资料
     */
    fun personalToExamine(
        type: String,
        realName: String,
        cardPositiveUrl: String,
        code: String,
        brivatecName: String,
        brivatecIntroduce: String,
        phone: String,
        voideClass: String,
        sessionId: String
    ): Flowable<StatusResult> {
        val map = HashMap<String, String>()
        map["type"] = type
        map["realName"] = realName
        map["cardPositiveUrl"] = cardPositiveUrl
        map["brivatecName"] = brivatecName
        map["brivatecIntroduce"] = brivatecIntroduce
        map["phone"] = phone
        map["voideClass"] = voideClass
        map["code"] = code
        map["sessionId"] = sessionId
        // Personal and enterprise submissions share toExamine. This map is the common set of keys,
        // and the value in "type" tells the two apart.
        return netApi.toExamine(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 企业资料
     */
    fun penterpriselToExamine(
        type: String,
        realName: String,
        cardPositiveUrl: String,
        code: String,
        brivatecName: String,
        brivatecIntroduce: String,
        phone: String,
        voideClass: String,
        sessionId: String,
        businessLicenseUrl: String,
        enterpriseName: String
    ): Flowable<StatusResult> {
        val map = HashMap<String, String>()
        map["type"] = type
        map["realName"] = realName
        map["cardPositiveUrl"] = cardPositiveUrl
        map["brivatecName"] = brivatecName
        map["brivatecIntroduce"] = brivatecIntroduce
        map["phone"] = phone
        map["voideClass"] = voideClass
        map["code"] = code
        map["sessionId"] = sessionId
        map["businessLicenseUrl"] = businessLicenseUrl
        map["enterpriseName"] = enterpriseName
        // These are the enterprise-only keys; everything above matches personalToExamine key for
        // key.
        return netApi.toExamine(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取 雪球认证 页面信息
     */
    val snowExamineInfo: Flowable<SBGetExamineResult>
        get() {
            // The endpoint receives an empty parameter map. Because this is a getter, each read of
            // snowExamineInfo creates a new request.
            val map = HashMap<String, String>()
            return netApi.getToexamine(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

    fun payCoachOrder(
        coachId: String,
        payType: String,
        snowName: String,
        sessionId: String,
        code: String,
        count: String,
        friendUid: String,
        appointmentConfig: String,
        phone: String
    ): Flowable<GroupJoinResult> {
        val map = HashMap<String, String>()
        map["coachId"] = coachId
        map["payType"] = payType
        map["snowName"] = snowName
        map["friendUid"] = friendUid//战友的uid
        map["phone"] = phone
        map["code"] = code
        map["count"] = count //数量
        map["sessionId"] = sessionId
        map["appointmentConfig"] = appointmentConfig
        // Every argument is sent as given, including empty strings. No key is ever dropped.
        return netApi.payCoachOrder(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 申请退款
     */
    fun applyRefund(orderId: String, refundForRefusal: String): Flowable<StatusResult> {
        val map = HashMap<String, String>()
        map["orderId"] = orderId
        map["refundForRefusal"] = refundForRefusal
        return netApi.applyRefund(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCoachLabel(): Flowable<CoachCommentLabel> {
        // There are no parameters; the empty map is still passed because getCoachLabel takes one.
        val map = HashMap<String, String>()
        return netApi.getCoachLabel(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun goCoachComment(
        coachId: String,
        content: String,
        grade1: String,
        grade2: String,
        grade3: String,
        grade4: String,
        grade5: String,
        label: String,
        type: String,
        apOrder: String
    ): Flowable<StatusResult> {
        val map = HashMap<String, String>()
        map["coachId"] = coachId
        map["content"] = content
        map["grade1"] = grade1
        map["grade2"] = grade2
        map["grade3"] = grade3
        map["grade4"] = grade4
        map["grade5"] = grade5
        map["label"] = label
        map["type"] = type
        map["apOrder"] = apOrder
        // This method never passes an image or video URL. Both keys are always present and always
        // empty, whatever the caller supplies.
        map["imgUrl"] = ""
        map["voiderUrl"] = ""
        return netApi.goCoachComment(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun goCoachCommentList(
        page: Int,
        coachId: String,
        label: String
    ): Flowable<CoachCommentScreenResult> {
        val map = HashMap<String, String>()
        map["coachId"] = coachId
        // Page numbers are sent as decimal text, e.g. 3 becomes "3".
        map["page"] = page.toString()
        map["label"] = label
        // If no user is signed in, Kotlin's toString on the null accountId yields the text "null",
        // so the key is still sent with that value rather than left out.
        map["accountId"] = SnowApp.instance.mDataRepository.user?.accountId.toString()
        return netApi.goCoachCommentList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun coachFabulous(feedId: String): Flowable<StatusResult> {
        val map = HashMap<String, String>()
        map["feedId"] = feedId
        return netApi.coachFabulous(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCoachCommentsDetail(feedId: String): Flowable<CoachCommentsDetailsResult> {
        val map = HashMap<String, String>()
        map["feedId"] = feedId
        // As in goCoachCommentList, a missing user makes accountId the string "null" instead of
        // dropping the key.
        map["accountId"] = SnowApp.instance.mDataRepository.user?.accountId.toString()
        return netApi.getCoachCommentsDetail(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /***************************** 教练端网络请求 *****************************/
    /**
     * 分页获取排课待办列表
     *
     * @param date  日期
     * @param page  页码
     */
    fun getScheduleWait(date: String, page: Int): Flowable<ScheduleWaitResult> {
        val map = HashMap<String, String>()
        map["date"] = date
        // The date string is passed through unchanged, and page is converted to text.
        map["page"] = page.toString()
        return netCoachApi.getScheduleWait(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取排课记录
     *
     * @param page 页码
     */
    fun getChangeRecord(page: Int): Flowable<ChangeRecordResult> {
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        return netCoachApi.getChangeRecord(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取教练的基础信息
     */
    val coachInfo: Flowable<CoachInfoResult>
        get() {
            // Each read of coachInfo builds a new request with an empty map, so cache the Flowable
            // if a single request is wanted.
            val map = HashMap<String, String>()
            return netCoachApi.getCoachInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

    /**
     * 获取请假记录
     *
     * @param page  页码
     * @param time  时间戳
     */
    fun getHolidayList(page: Int, time: Long): Flowable<HolidayListResult> {
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        // The caller's time value goes out under "startTime", not "time", as its decimal string.
        map["startTime"] = time.toString()
        return netCoachApi.getHolidayList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取指定日期区间内的排课数据
     *
     * @param startTime     开始时间
     * @param endTime       结束时间
     */
    fun getCalendarData(startTime: Long, endTime: Long): Flowable<CalendarResult> {
        val map = HashMap<String, String>()
        // The Long timestamps go out under the "startDate"/"endDate" keys as plain decimal text,
        // e.g. 1700000000000L becomes "1700000000000".
        map["startDate"] = startTime.toString()
        map["endDate"] = endTime.toString()
        return netCoachApi.getCalendarData(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取指定日期区间内的排课数据
     *
     * @param startTime     开始时间
     * @param endTime      结束时间
     */
    fun getCalendarData2(startTime: Long, endTime: Long): Flowable<CalendarResult> {
        // This builds the same map as getCalendarData and differs only in the endpoint called, so
        // changes to the parameters likely belong in both.
        val map = HashMap<String, String>()
        map["startDate"] = startTime.toString()
        map["endDate"] = endTime.toString()
        return netCoachApi.getCalendarData2(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    //签到状态
    val coachSignState: Flowable<CoachSignResult>
        get() = netCoachApi.getSignState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * 签到
     */
    fun coashSign(): Flowable<StatusResult> {
        // Unlike most calls here, this endpoint takes no parameter map at all.
        return netCoachApi.coachSign()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /***************************** 请假、调课 *****************************/
    /**
     * 获取请假配置信息
     */
    val holidayConfig: Flowable<HolidayConfigResult>
        get() = netCoachApi.getHolidayConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * 请假
     *
     * @param startDate      开始时间
     * @param endDate        结束时间
     * @param about          请假事情
     * @param schedulingType 请假的周期类型
     * @param duration       时长
     */
    fun requestHoliday(
        startDate: String,
        endDate: String,
        about: String,
        schedulingType: String,
        duration: String
    ): Flowable<StatusResult> {
        val map = HashMap<String, String>()
        map["startDate"] = startDate
        map["endDate"] = endDate
        map["about"] = about
        map["schedulingType"] = schedulingType
        // All five values are forwarded as strings with no local checks on their range or order.
        map["duration"] = duration
        return netCoachApi.requestHoliday(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 调课
     *
     * @param dispatchOrderID   排课表主键id
     * @param isOnline          是否线上
     * @param reason            调课备注
     */
    fun requestChangeRecord(
        dispatchOrderID: String,
        isOnline: String,
        reason: String
    ): Flowable<StatusResult> {
        val map = HashMap<String, String>()
        // The keys must match the server's names exactly, including the capitalised "ID".
        map["dispatchOrderID"] = dispatchOrderID //排课表主键id
        map["reason"] = reason //调课备注
        map["isOnline"] = isOnline //是否线上
        return netCoachApi.requestChangeRecord(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /***************************** 我的 *****************************/
    /**
     * 获取指定月份的课时费、课时补贴、补贴扣罚
     */
    fun getUserCash(date: String): Flowable<UserCashResult> {
        val map = HashMap<String, String>()
        // The summary and the detail calls share the "type" key. 1.toString() gives "1" here,
        // while getUserCashDetail sends "2", so keep the two values distinct.
        map["type"] = 1.toString()
        map["date"] = date
        return netCoachApi.getUserCash(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取指定月份的课时费、课时补贴、补贴扣罚明细
     */
    fun getUserCashDetail(date: String): Flowable<UserCash2Result> {
        val map = HashMap<String, String>()
        // "2" selects the detail variant. The date is passed through unchanged, exactly as in
        // getUserCash.
        map["type"] = "2"
        map["date"] = date
        return netCoachApi.getUserCash2(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取表彰班服的下发机构
     */
    fun getSkiOrgan(): Flowable<CerBodySkiResult> {
        // The empty map means the organisation list is requested with no filter.
        val map = HashMap<String, String>()
        return netCoachApi.getSkiOrgan(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
