/*
 * Declares the coach host's endpoints for Retrofit, which builds the implementation in
 * NetManager.netApi. Callers fill a string map, call a method and subscribe to the Flowable it
 * returns. Nothing is sent until subscription, and each new subscription sends the request again.
 * An HTTP error status arrives through onError as an HttpException, while a reply whose body code
 * is not 200 still arrives through onNext. The coachnet result classes type data as Any?, so Gson
 * fills it with maps, lists, strings, doubles or booleans rather than typed objects.
 */
package com.brivatec.snowball.coachnet

import com.brivatec.snowball.net.data.AttentionResult
import com.brivatec.snowball.net.data.AuthRzResult
import com.brivatec.snowball.net.data.CoachLabelResult
import com.brivatec.snowball.net.data.CodeData
import com.brivatec.snowball.net.data.DynamicListResult
import com.brivatec.snowball.net.data.FixNumsResult
import com.brivatec.snowball.net.data.LastRecordResult
import com.brivatec.snowball.net.data.LoginData
import com.brivatec.snowball.net.data.SignDetailResult
import com.brivatec.snowball.net.data.SignRecordResult
import com.brivatec.snowball.net.data.SignResult
import com.brivatec.snowball.net.data.SignSetResult
import com.brivatec.snowball.net.data.SnowRankListResult
import com.brivatec.snowball.net.data.UserCash2Result
import com.brivatec.snowball.net.data.WorkingTimeResult
import com.brivatec.snowball.net.netdata.StatusResult
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The coach host's API (see NetManager in this package). Each call is a GET on a path named after
 * the method, relative to the coach base URL, with the request fields as query parameters.
 */
interface NetApi {

    /**
     * Paths have no leading slash, so Retrofit resolves them under the base URL's own path; a
     * leading slash would resolve from the host root instead. Map entries become URL-encoded query
     * parameters in the map's iteration order, and Retrofit throws on a null key or value.
     */
    @GET("answerOrder")
    fun answerOrder(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * changePwd, getCodeLogin, getLoginPwd and getRegister all parse into LoginData, so one
     * success handler can read any of these replies.
     */
    @GET("changePwd")
    fun changePwd(@QueryMap map: Map<String, String>): Flowable<LoginData>

    @GET("coachDataStatistics")
    fun coachDataStatistics(@QueryMap map: Map<String, String>): Flowable<CoachDataStatisticsResult>

    /**
     * Takes no map, so the request carries no query string from this interface; only what the
     * shared OkHttp client adds goes with it.
     */
    @GET("coachSign")
    fun coachSign(): Flowable<StatusResult>

    @GET("editCoachInfo")
    fun editCoachInfo(@QueryMap map: Map<String, String>): Flowable<AuthRzResult>

    @GET("getAttentionDetail")
    fun getAttentionDetail(@QueryMap map: Map<String, String>): Flowable<AttentionResult>

    /**
     * The reply parses into CoachStatisticDetailResult, a type named differently from the path.
     */
    @GET("getBossDataDetails")
    fun getBossDataDetails(@QueryMap map: Map<String, String>): Flowable<CoachStatisticDetailResult>

    @GET("getBossFinancialDetail")
    fun getBossFinancialDetail(@QueryMap map: Map<String, String>): Flowable<BossFinancialDetailResult>

    @GET("getBossFinancialList")
    fun getBossFinancialList(@QueryMap map: Map<String, String>): Flowable<BossFinancialListResult>

    @GET("getBossStatisticsDataInfo")
    fun getBossStatisticsDataInfo(@QueryMap map: Map<String, String>): Flowable<BossStatisticsAllResult>

    @GET("getBossTotal")
    fun getBossTotal(@QueryMap map: Map<String, String>): Flowable<BossTotalResult>

    /**
     * getCalendarData and getCalendarData2 are separate paths sharing CalendarResult;
     * getCoachTeachLabel and getSkiOrgan pair with their numbered variants the same way, so
     * switching paths keeps the same parsing.
     */
    @GET("getCalendarData")
    fun getCalendarData(@QueryMap map: Map<String, String>): Flowable<CalendarResult>

    @GET("getCalendarData2")
    fun getCalendarData2(@QueryMap map: Map<String, String>): Flowable<CalendarResult>

    @GET("getChangeRecord")
    fun getChangeRecord(@QueryMap map: Map<String, String>): Flowable<ChangeRecordResult>

    /**
     * Shares CoachRankAppointmentResult with getCoachRanking.
     */
    @GET("getCoachIncomeStatistics")
    fun getCoachIncomeStatistics(@QueryMap map: Map<String, String>): Flowable<CoachRankAppointmentResult>

    @GET("getCoachInfo")
    fun getCoachInfo(@QueryMap map: Map<String, String>): Flowable<CoachInfoResult>

    @GET("getCoachMessageData")
    fun getCoachMessageData(@QueryMap map: Map<String, String>): Flowable<CoachMessageCenterResult>

    @GET("getCoachRanking")
    fun getCoachRanking(@QueryMap map: Map<String, String>): Flowable<CoachRankAppointmentResult>

    @GET("getCoachSysMsgList")
    fun getCoachSysMsgList(@QueryMap map: Map<String, String>): Flowable<CoachMsgListResult>

    @GET("getCoachTeachLabel")
    fun getCoachTeachLabel(@QueryMap map: Map<String, String>): Flowable<CoachLabelResult>

    @GET("getCoachTeachLabel2")
    fun getCoachTeachLabel2(@QueryMap map: Map<String, String>): Flowable<CoachLabelResult>

    /**
     * Shares AuthRzResult with editCoachInfo.
     */
    @GET("getCoachUserHome")
    fun getCoachUserHome(@QueryMap map: Map<String, String>): Flowable<AuthRzResult>

    @GET("getCode")
    fun getCode(@QueryMap map: Map<String, String>): Flowable<CodeData>

    @GET("getCodeLogin")
    fun getCodeLogin(@QueryMap map: Map<String, String>): Flowable<LoginData>

    @GET("getDynamicFollowByPage")
    fun getDynamicFollowByPage(@QueryMap map: Map<String, String>): Flowable<DynamicListResult>

    /**
     * Like coachSign, this call, getHolidayConfig, getSignState and getSnowTimes take no
     * parameters.
     */
    @GET("getFixNums")
    fun getFixNums(): Flowable<FixNumsResult>

    @GET("getHolidayConfig")
    fun getHolidayConfig(): Flowable<HolidayConfigResult>

    @GET("getHolidayList")
    fun getHolidayList(@QueryMap map: Map<String, String>): Flowable<HolidayListResult>

    @GET("getLastRecord")
    fun getLastRecord(@QueryMap map: Map<String, String>): Flowable<LastRecordResult>

    @GET("getLoginPwd")
    fun getLoginPwd(@QueryMap map: Map<String, String>): Flowable<LoginData>

    @GET("getRegister")
    fun getRegister(@QueryMap map: Map<String, String>): Flowable<LoginData>

    @GET("getScheduleWait")
    fun getScheduleWait(@QueryMap map: Map<String, String>): Flowable<ScheduleWaitResult>

    @GET("getSignDetail")
    fun getSignDetail(@QueryMap map: Map<String, String>): Flowable<SignDetailResult>

    @GET("getSignRecordList")
    fun getSignRecordList(@QueryMap map: Map<String, String>): Flowable<SignRecordResult>

    @GET("getSignSet")
    fun getSignSet(@QueryMap map: Map<String, String>): Flowable<SignSetResult>

    @GET("getSignState")
    fun getSignState(): Flowable<CoachSignResult>

    @GET("getSiteAuthType")
    fun getSiteAuthType(@QueryMap map: Map<String, String>): Flowable<SkiResortsApproveResult>

    @GET("getSiteData")
    fun getSiteData(@QueryMap map: Map<String, String>): Flowable<SnowRankListResult>

    @GET("getSkiOrgan")
    fun getSkiOrgan(@QueryMap map: Map<String, String>): Flowable<CerBodySkiResult>

    @GET("getSkiOrgan2")
    fun getSkiOrgan2(@QueryMap map: Map<String, String>): Flowable<CerBodySkiResult>

    @GET("getSnowTimes")
    fun getSnowTimes(): Flowable<WorkingTimeResult>

    @GET("getUserCash")
    fun getUserCash(@QueryMap map: Map<String, String>): Flowable<UserCashResult>

    @GET("getUserCash2")
    fun getUserCash2(@QueryMap map: Map<String, String>): Flowable<UserCash2Result>

    @GET("lineToken")
    fun lineToken(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * answerOrder, lineToken, this call, requestHoliday, respondUser, toExamineSite and the three
     * Sign*Request calls all parse into StatusResult.
     */
    @GET("requestChangeRecord")
    fun requestChangeRecord(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    @GET("requestHoliday")
    fun requestHoliday(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    @GET("respondUser")
    fun respondUser(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * These three paths start with a capital letter, and Retrofit sends each path exactly as
     * written.
     */
    @GET("SignEarlyRequest")
    fun SignEarlyRequest(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    @GET("SignFixRequest")
    fun SignFixRequest(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    @GET("SignLateRequest")
    fun SignLateRequest(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Differs from getSignState: this one takes a map and parses into SignResult, while
     * getSignState takes nothing and parses into CoachSignResult.
     */
    @GET("signState")
    fun signState(@QueryMap map: Map<String, String>): Flowable<SignResult>

    @GET("toExamineSite")
    fun toExamineSite(@QueryMap map: Map<String, String>): Flowable<StatusResult>
}
