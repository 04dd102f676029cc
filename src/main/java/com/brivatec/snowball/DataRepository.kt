/*
 * Builds every server request the app makes and keeps the signed-in user. Most methods fill a new
 * string map of parameters and pick one of two API objects, the user-side NetManager.netApi or the
 * coach-side coachnet NetManager.netApi. They return the result as an RxJava Flowable set to
 * subscribe on Schedulers.io() and deliver on AndroidSchedulers.mainThread(). Many requests add
 * coordinates from LocationMan, with a fixed pair used when a reading is 0.0, and many add the
 * current account id from getUser(). getUser() caches a UserEntity loaded from AppDatabase using
 * the id stored in MMKV, and setUser() is the one writer of that MMKV, database and cache state,
 * posting a "refresh_user_info" LiveEventBus event last. A few suspend functions at the end return
 * ApiResponse values through executeHttp instead of Flowables.
 */
package com.brivatec.snowball

import android.content.Context
import android.text.TextUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brivatec.snowball.database.AppDatabase
import com.brivatec.snowball.database.entity.UserEntity
import com.brivatec.snowball.extension.niceQueryMap
import com.brivatec.snowball.location.LocationMan
import com.brivatec.snowball.net.NetApi
import com.brivatec.snowball.net.NetManager
import com.brivatec.snowball.net.data.CodeData
import com.brivatec.snowball.net.data.DynamicListResult
import com.brivatec.snowball.net.data.GroupListResult
import com.brivatec.snowball.net.data.LoginData
import com.brivatec.snowball.net.data.NavigationResult
import com.brivatec.snowball.net.data.PeopleListResult
import com.brivatec.snowball.net.data.PeopleResult
import com.brivatec.snowball.net.data.RecordListResult
import com.brivatec.snowball.net.data.TrajectoryRecordListResult
import com.brivatec.snowball.utils.Util
import com.tencent.mmkv.MMKV
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.brivatec.snowball.net.data.CommentResult
import com.brivatec.snowball.net.data.DynamicDetailResult
import com.brivatec.snowball.net.data.MatchListResult
import com.brivatec.snowball.net.data.MatchPostResult
import com.brivatec.snowball.net.data.MatchRankBean
import com.brivatec.snowball.net.data.PublishResult
import com.brivatec.snowball.net.data.UpLoadPhotoData
import com.brivatec.snowball.net.netdata.StatusResult
import com.brivatec.snowball.ui.zgroup.activity.DynamicListCountActivity
import com.brivatec.snowball.net.data.AliParamResult
import com.brivatec.snowball.net.data.ChallengeListResult
import com.brivatec.snowball.net.data.ChallengeListTopResult
import com.brivatec.snowball.net.data.GroupDetailResult
import com.brivatec.snowball.net.data.OrderListResult
import com.brivatec.snowball.net.data.SnowDetailResult
import com.brivatec.snowball.net.data.SnowListResult
import com.brivatec.snowball.net.data.TractorySaveResult
import com.brivatec.snowball.net.data.TrajectoryDetailNewResult
import com.brivatec.snowball.net.data.TrajectoryDetailResult
import com.brivatec.snowball.net.data.TrajectoryPathResult
import com.brivatec.snowball.net.data.VideoResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import com.brivatec.snowball.net.data.EquipDetailResult
import com.brivatec.snowball.net.data.EquipListResult
import com.brivatec.snowball.net.data.EquipSelfResult
import com.brivatec.snowball.net.data.EquipSunListResult
import com.brivatec.snowball.net.data.GroupJoinResult
import com.brivatec.snowball.net.data.GroupListOneResult
import com.brivatec.snowball.net.data.HotResult
import com.brivatec.snowball.net.data.SnowFilterResult
import com.brivatec.snowball.net.data.CashResult
import com.brivatec.snowball.net.data.EquipAllResult
import com.brivatec.snowball.net.data.GroupSetResult
import com.brivatec.snowball.net.data.PeopleListAllResult
import com.brivatec.snowball.net.data.PhotoData
import com.brivatec.snowball.net.data.PhotoDetailsResult
import com.brivatec.snowball.net.data.UserDetailResult
import com.google.gson.Gson
import com.brivatec.snowball.net.data.ClubAllRankResult
import com.brivatec.snowball.net.data.ClubDetailResult
import com.brivatec.snowball.net.data.ClubListResult
import com.brivatec.snowball.net.data.ClubMemberPer
import com.brivatec.snowball.net.data.ClubMemberRankResult
import com.brivatec.snowball.net.data.ClubMemberResult
import com.brivatec.snowball.net.data.ClubPhotoData
import com.brivatec.snowball.net.data.ClubPhotoDetailResult
import com.brivatec.snowball.net.data.ClubPhotoListResult
import com.brivatec.snowball.net.data.ClubSearchResult
import com.brivatec.snowball.net.data.CreateClubResult
import com.brivatec.snowball.net.data.DistanceResult
import com.brivatec.snowball.net.data.KickMemberResult
import com.brivatec.snowball.net.data.MedalListResult
import com.brivatec.snowball.net.data.SafeListResult
import com.brivatec.snowball.net.data.SearchPhotoResult
import com.brivatec.snowball.ui.zme.activity.MyMedalActivity
import com.brivatec.snowball.net.data.AuthRzResult
import com.brivatec.snowball.net.data.AuthenticationInfoResult
import com.brivatec.snowball.net.data.ChallengeResult
import com.brivatec.snowball.net.data.DeleteMsgRelust
import com.brivatec.snowball.net.data.DynamicMsgResult
import com.brivatec.snowball.net.data.MatchDetailResult
import com.brivatec.snowball.net.data.MeDataResult
import com.brivatec.snowball.net.data.MessageDataCenterResult
import com.brivatec.snowball.net.data.MyMemberResult
import com.brivatec.snowball.net.data.PhotoListResult
import com.brivatec.snowball.net.data.RulseListResult
import com.brivatec.snowball.net.data.ShareTxlResult
import com.brivatec.snowball.net.data.SkiResult
import com.brivatec.snowball.net.data.SpellGroupMsgResult
import com.brivatec.snowball.net.data.SystemNoticeResult
import com.brivatec.snowball.net.data.TakeCodeResult
import java.util.HashMap
import com.brivatec.snowball.net.data.AllClubListRankResult
import com.brivatec.snowball.net.data.AllPeopleListRankResult
import com.brivatec.snowball.net.data.CashVolumeResult
import com.brivatec.snowball.net.data.JoinClubResult
import com.brivatec.snowball.net.data.ListStyleVideoData
import com.brivatec.snowball.net.data.ListVideoDetailResult
import com.brivatec.snowball.net.data.LotteryAllDataResult
import com.brivatec.snowball.net.data.LotteryDetailResult
import com.brivatec.snowball.net.data.LotteryHistoryResult
import com.brivatec.snowball.net.data.OrderTipResult
import com.brivatec.snowball.net.data.SnowRankListResult
import com.brivatec.snowball.net.data.VideoCommentsReplyResult
import com.brivatec.snowball.net.data.ActBannerListResult
import com.brivatec.snowball.net.data.ActPopResult
import com.brivatec.snowball.net.data.CoachDataResult
import com.brivatec.snowball.net.data.CreateTrainResult
import com.brivatec.snowball.net.data.GroupPopResult
import com.brivatec.snowball.net.data.MyTrainResult
import com.brivatec.snowball.net.data.RectData
import com.brivatec.snowball.net.data.ScreenCoachResult
import com.brivatec.snowball.net.data.StartEndResult
import com.brivatec.snowball.net.data.TrainResult
import com.brivatec.snowball.net.data.VideoLabelResult
import com.brivatec.snowball.ui.zgroup.fragment.CoachListFragment
import com.brivatec.snowball.coachnet.CalendarResult
import com.brivatec.snowball.coachnet.CerBodySkiResult
import com.brivatec.snowball.coachnet.ChangeRecordResult
import com.brivatec.snowball.coachnet.CoachSignResult
import com.brivatec.snowball.coachnet.HolidayConfigResult
import com.brivatec.snowball.coachnet.HolidayListResult
import com.brivatec.snowball.coachnet.ScheduleWaitResult
import com.brivatec.snowball.coachnet.UserCashResult
import com.brivatec.snowball.net.data.AppointmentReadyCoachResult
import com.brivatec.snowball.net.data.CoachCommentLabel
import com.brivatec.snowball.net.data.CoachCommentScreenResult
import com.brivatec.snowball.net.data.CoachCommentsDetailsResult
import com.brivatec.snowball.net.data.SBGetExamineResult
import com.brivatec.snowball.net.data.UserCash2Result
import com.brivatec.snowball.coachnet.BossFinancialDetailResult
import com.brivatec.snowball.coachnet.BossStatisticsAllResult
import com.brivatec.snowball.coachnet.BossTotalResult
import com.brivatec.snowball.coachnet.CoachDataStatisticsResult
import com.brivatec.snowball.coachnet.CoachMessageCenterResult
import com.brivatec.snowball.coachnet.CoachMsgListResult
import com.brivatec.snowball.coachnet.CoachRankAppointmentResult
import com.brivatec.snowball.coachnet.CoachStatisticDetailResult
import com.brivatec.snowball.coachnet.SkiResortsApproveResult
import com.brivatec.snowball.mina.data.SosInfoResult
import com.brivatec.snowball.net.data.CoachLabelResult
import com.brivatec.snowball.net.data.SosSendResult
import com.brivatec.snowball.net.data.UpLoadVideoLabelResult
import android.annotation.SuppressLint
import com.brivatec.snowball.coachnet.BossFinancialListResult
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
import com.brivatec.snowball.net.data.HomeNewResult
import com.brivatec.snowball.net.data.OrderPayStateResult
import com.brivatec.snowball.net.data.PhotographerCertificationResult
import com.brivatec.snowball.net.data.PictureDetailResult
import com.brivatec.snowball.net.data.PictureHistoryListResult
import com.brivatec.snowball.net.data.PictureSimilarResult
import com.brivatec.snowball.net.data.WorkingTimeResult
import com.brivatec.snowball.net.data.AddressAddResult
import com.brivatec.snowball.net.data.AttentionResult
import com.brivatec.snowball.net.data.ClubPhotoDataResult
import com.brivatec.snowball.net.data.ContactsDataResult
import com.brivatec.snowball.net.data.CutOrderResult
import com.brivatec.snowball.net.data.FixNumsResult
import com.brivatec.snowball.net.data.LastRecordResult
import com.brivatec.snowball.net.data.MsgConfigResult
import com.brivatec.snowball.net.data.SeasonDataResult
import com.brivatec.snowball.net.data.SignDetailResult
import com.brivatec.snowball.net.data.SignRecordResult
import com.brivatec.snowball.net.data.SignResult
import com.brivatec.snowball.net.data.SignSetResult
import com.brivatec.snowball.net.data.TrackResult
import com.brivatec.snowball.net.data.ClubApplyCountResult
import com.brivatec.snowball.net.data.ClubApplyResult
import com.brivatec.snowball.net.data.ClubMsgListResult
import com.brivatec.snowball.net.data.PurchaseCountResult
import com.brivatec.snowball.net.data.SosMsgCenterData
import com.brivatec.snowball.net.data.SosStateResult
import com.brivatec.snowball.net.data.TeamCreateResult
import com.brivatec.snowball.net.data.TicketDateResult
import com.brivatec.snowball.net.data.UserAuthResult
import com.brivatec.snowball.net.data.VoiceSetResult
import com.brivatec.snowball.ui.zsign.data.SignSnowResult
import com.brivatec.snowball.net.data.CoachCommentResult
import com.brivatec.snowball.net.data.CoachInfoResult
import com.brivatec.snowball.net.data.PlayPageListResult
import com.brivatec.snowball.net.data.SnowCommentResult
import com.brivatec.snowball.net.data.SnowTrainResult
import com.brivatec.snowball.net.data.SnowZoneResult
import com.brivatec.snowball.net.data.TeachHomeResule
import com.brivatec.snowball.net.data.TeachVideoListResult
import com.brivatec.snowball.net.data.TeacherListResult
import com.brivatec.snowball.net.data.TodayRecordResult
import com.brivatec.snowball.net.data.TopicResult
import com.brivatec.snowball.net.data.TrajTotalResult
import com.brivatec.snowball.net.data.TrajectoryRecordDateResult
import com.brivatec.snowball.net.data.UUIDResult
import com.brivatec.snowball.extension.executeHttp
import com.brivatec.snowball.net.ApiResponse
import com.brivatec.snowball.net.NetURL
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
import com.project.snowballs.snowballs.BuildConfig

/**
 * Holds no request state of its own: each call builds a new map, so two calls never share
 * parameters. The only mutable member is the cached user. The context passed in is stored as a
 * property but no method here reads it.
 */
class DataRepository(val context: Context) {
    companion object {
        /**
         * MMKV key under which the signed-in accountId is stored in the default MMKV instance; an
         * empty string under this key means nobody is signed in, and getUser() then skips the
         * database.
         */
        const val USER_KEY = "user_key"
    }

    /////////////////////////////////网络请求///////////////////////////////////////////////////////
    val netApi: NetApi
        get() {
            // NetManager.netApi is read on every access, so each request uses whatever instance
            // NetManager holds at that moment.
            return NetManager.netApi
        }

    /**
     * The coach API is fully qualified because the imported simple name NetApi already refers to
     * the user-side interface. Both interfaces share that name but live in different packages.
     */
    val netCoachApi: com.brivatec.snowball.coachnet.NetApi
        get() {
            // Read on every access, like netApi above, so coach requests follow whatever the
            // coachnet NetManager currently holds.
            return com.brivatec.snowball.coachnet.NetManager.netApi
        }

    // The request methods call these function forms of the two properties above.
    @JvmName("netApiCall")
    fun getNetApi(): NetApi = netApi

    /**
     * A function named getNetCoachApi() would compile to the same JVM method as the netCoachApi
     * property getter, so the class would not compile without this JvmName. getNetApi() above is
     * renamed to netApiCall for the same clash.
     */
    @JvmName("netCoachApiCall")
    fun getNetCoachApi(): com.brivatec.snowball.coachnet.NetApi = netCoachApi

    ///////////////////////////////数据库///////////////////////////////////////////////////////////
    val dataBase: AppDatabase
        get() {
            // Every access returns AppDatabase.INSTANCE; getUser() and setUser() reach the user
            // DAO only through this property.
            return AppDatabase.INSTANCE
        }

    /**
     * Cache of the signed-in user; null means either nobody is signed in or the row has not been
     * loaded yet. Only getUser() and setUser() assign it.
     */
    private var userInfo: UserEntity? = null
    fun getUser(): UserEntity? {
        // The database is queried only when the cache is empty and MMKV holds a non-empty id. With
        // no stored id the method returns null without touching the database.
        if (userInfo == null && !TextUtils.isEmpty(
                MMKV.defaultMMKV().decodeString(USER_KEY, "")
            )
        ) {
            // queryUserInfo returns the entity directly, so the lookup runs on the calling thread.
            // If no row matches, the cache stays null and the next call queries again.
            userInfo = dataBase.userInfoData().queryUserInfo(
                MMKV.defaultMMKV().decodeString(USER_KEY, "")
            )
        }
        // Once the cache is filled it is returned as is and never re-read, so a database change
        // made elsewhere is seen here only after setUser() replaces the cache.
        return userInfo
    }

    // Property form of getUser()/setUser(), read and assigned as `.user` across the tree.
    var user: UserEntity?
        @JvmName("userProperty") get() = getUser()
        /**
         * Both accessors are renamed because getUser() and setUser() already own those JVM names.
         * Assigning user = null goes through setUser(null) and signs the user out.
         */
        @JvmName("userPropertySet") set(value) = setUser(value)

    // Property forms of these request functions, as callers across the tree read them.
    val meData: Flowable<MeDataResult>
        /**
         * Each of these properties calls its function again on every read, so every access builds
         * a separate Flowable chain; nothing here caches a result.
         */
        @JvmName("meDataProperty") get() = getMeData()
    val voiceSet: Flowable<VoiceSetResult>
        @JvmName("voiceSetProperty") get() = getVoiceSet()
    val todayApi: Flowable<TodayRecordResult>
        @JvmName("todayApiProperty") get() = getTodayApi()
    val userSosState: Flowable<SosStateResult>
        @JvmName("userSosStateProperty") get() = getUserSosState()
    val verifyCoachApi: Flowable<VerifyCoachResult>
        @JvmName("verifyCoachApiProperty") get() = getVerifyCoachApi()
    val verifySnowListApi: Flowable<VerifySnowResult>
        @JvmName("verifySnowListApiProperty") get() = getVerifySnowListApi()
    val skiOrgan2: Flowable<CerBodySkiResult>
        @JvmName("skiOrgan2Property") get() = getSkiOrgan2()
    val siteData: Flowable<SnowRankListResult>
        @JvmName("siteDataProperty") get() = getSiteData()
    val coachTeachLabel2: Flowable<CoachLabelResult>
        @JvmName("coachTeachLabel2Property") get() = getCoachTeachLabel2()
    val label: Flowable<VideoLabelResult>
        @JvmName("labelProperty") get() = getLabel()

    /**
     * Writes in a fixed order: the MMKV ids, then the database row, then the in-memory cache, then
     * the event. A listener reacting to the event therefore reads the new user through getUser().
     */
    fun setUser(userInfo: UserEntity?) {
        if (userInfo == null) {
            // Clearing the key to an empty string, rather than removing it, is what makes
            // getUser() treat the account as signed out.
            MMKV.defaultMMKV().encode(USER_KEY, "")
            // The "mulProcess" instance is opened in MULTI_PROCESS_MODE, so another process
            // reading "userid" sees the same empty value.
            MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).encode(
                "userid",
                ""
            )
            // Only the cached entity is deleted. If getUser() was never called and the cache is
            // empty, the stored row is left in place.
            if (this.userInfo != null) dataBase.userInfoData().delete(this.userInfo!!)
        } else {
            // Stores the id that getUser() later reads back to query the database.
            MMKV.defaultMMKV().encode(USER_KEY, userInfo.accountId)
            // The multi-process copy stores the id as text; a null accountId would be written as
            // the string "null".
            MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).encode(
                "userid",
                userInfo.accountId.toString()
            )
            // accountId!! throws a NullPointerException when the entity has no id, so callers must
            // pass a user with accountId set. An existing row is updated, otherwise a new one is
            // inserted.
            if (dataBase.userInfoData().queryUserInfo(userInfo.accountId!!) != null) {
                dataBase.userInfoData().update(userInfo)
            } else {
                dataBase.userInfoData().insert(userInfo)
            }
        }
        // The cache is replaced only after the persistence steps; if any of them throws, the old
        // cached user stays in place.
        this.userInfo = userInfo
        // Posted on every call, including sign-out, so observers of "refresh_user_info" cannot
        // tell a login from a logout by the value alone; the value is always true.
        LiveEventBus.get().with("refresh_user_info").postValue(true)
    }

    /**
     * Fetches the followed-users feed for one page, sending the page number as a string.
     */
    fun getDynamicsFollowByPage(page: Int): Flowable<DynamicListResult> {
        val map: HashMap<String, String> = hashMapOf()
        map["page"] = page.toString()
        // Build flavours decide the server: when BuildConfig.FLAVOR equals NetURL.COACH the
        // coach-side API is called, otherwise the user-side one. The login, code, register and
        // password methods below choose the same way.
        return if (BuildConfig.FLAVOR == NetURL.COACH) {
            // Among the methods here, only this one passes its map through niceQueryMap before
            // handing it to the API.
            netCoachApi.getDynamicFollowByPage(niceQueryMap(map)).subscribeOn(
                Schedulers.io()
            ).observeOn(AndroidSchedulers.mainThread())
        } else {
            netApi.getDynamicFollowByPage(niceQueryMap(map)).subscribeOn(
                Schedulers.io()
            ).observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * Every filter defaults to 0 and is sent as text. A caller passing null gets the string
     * "null", because toString() on a null Int? yields "null"; for example beginAge = null sends
     * beginAge=null.
     */
    fun getPeopleNearByPage(page: Int, beginAge: Int? = 0, endAge: Int? = 0, sex: Int? = 0
        , hobby: Int? = 0):Flowable<PeopleListResult>{
        val map: HashMap<String, String> = hashMapOf()
        map["beginAge"] = beginAge.toString()
        map["endAge"] = endAge.toString()
        map["sex"] = sex.toString()
        map["hobby"] = hobby.toString()
        map["page"] = page.toString()
        // latitudeAndLongitude holds latitude at index 0 and longitude at index 1. Real
        // coordinates are sent only when both are non-zero; a reading of (30.5, 0.0) falls back to
        // the fixed pair below.
        if (LocationMan.newInstance().latitudeAndLongitude[0] != 0.0 && LocationMan.newInstance().latitudeAndLongitude[1] != 0.0) {
            map["longitude"] = LocationMan.newInstance().latitudeAndLongitude[1].toString()
            map["latitude"] = LocationMan.newInstance().latitudeAndLongitude[0].toString()
        }else{
            // Fixed fallback coordinates as literal strings; many methods below repeat the same
            // pair, so a change must be made in every copy.
            map["longitude"] = "116.322056"
            map["latitude"] = "39.89491"
        }
        return netApi.getPeopleNearByPage(map).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same filters and location rules as getPeopleNearByPage, but a different endpoint that
     * returns a PeopleResult instead of a PeopleListResult.
     */
    fun getPeopleByPage(page: Int, beginAge: Int? = 0, endAge: Int? = 0, sex: Int? = 0
    , hobby: Int? = 0):Flowable<PeopleResult>{
        val map: HashMap<String, String> = hashMapOf()
        map["beginAge"] = beginAge.toString()
        map["endAge"] = endAge.toString()
        map["sex"] = sex.toString()
        map["hobby"] = hobby.toString()
        map["page"] = page.toString()
        if (LocationMan.newInstance().latitudeAndLongitude[0] != 0.0 && LocationMan.newInstance().latitudeAndLongitude[1] != 0.0) {
            map["longitude"] = LocationMan.newInstance().latitudeAndLongitude[1].toString()
            map["latitude"] = LocationMan.newInstance().latitudeAndLongitude[0].toString()
        }else{
            map["longitude"] = "116.322056"
            map["latitude"] = "39.89491"
        }
        return netApi.getPeopleByPage(map).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends the raw nickname text unchanged; an empty string is sent as is rather than omitted.
     */
    fun getSearchPeople(page: Int, nickName: String):Flowable<PeopleListResult>{
        val map: HashMap<String, String> = hashMapOf()
        map["page"] = page.toString()
        map["nickName"] = nickName
        return netApi.getSearchPeople(map).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread())
    }



    /**
     * Sends no parameters; the navigation data depends only on the session the API layer sends.
     */
    fun getHomeTop(): Flowable<NavigationResult> {
        return netApi.getHomeTop().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Always sends type "0" for a page of trajectory records; use getTrajectoryRecordList4Api for
     * other types or for date filters.
     */
    fun getTrajectoryRecordListApi(page: Int):Flowable<RecordListResult>{
        val map: HashMap<String, String> = hashMapOf()
        map["page"] = page.toString()
        map["type"] = "0"
        return netApi.getTrajectoryRecordList(map).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * date and dateType are optional: each is added only when non-null. For example (type = 1,
     * page = 0, date = null) sends just page=0 and type=1.
     */
    fun getTrajectoryRecordList4Api(type: Int, page: Int,
                                    date: Long? = null,
                                    dateType: Int? = null ):Flowable<TrajectoryRecordListResult>{
        val map: HashMap<String, String> = hashMapOf()
        map["page"] = page.toString()
        map["type"] = type.toString()
        if (date != null) map["date"] = date.toString()
        if (dateType != null) map["dateType"] = dateType.toString()
        return netApi.getTrajectoryRecord4List(map).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread())
    }

    fun getGroupNearByPage(page: Int, type: Int? = 0,
                                   time: String,
                                   location: String,
                                   groupLable: String,
                                   payTimeCount: String,
                                   difference: String,
                                   endTimeOrderBy: String
    ):Flowable<GroupListResult>{
        // Coordinates come first, filled with the same non-zero rule and fallback as
        // getPeopleNearByPage.
        val map: HashMap<String, String> = hashMapOf()
        if (LocationMan.newInstance().latitudeAndLongitude[0] != 0.0 && LocationMan.newInstance().latitudeAndLongitude[1] != 0.0) {
            map["longitude"] = LocationMan.newInstance().latitudeAndLongitude[1].toString()
            map["latitude"] = LocationMan.newInstance().latitudeAndLongitude[0].toString()
        }else{
            map["longitude"] = "116.322056"
            map["latitude"] = "39.89491"
        }
        map["type"] = type.toString()
        map["destination"] = location
        // searchText is always sent empty here, so this endpoint lists groups nearby;
        // searchGroup(searchText) uses the same endpoint with real text.
        map["searchText"] = ""
        // Each of the four filters is sent only when non-empty. For example groupLable = "" is
        // omitted, while payTimeCount = "2" is sent.
        if (groupLable.isNotEmpty())map["groupLable"] = groupLable
        if (payTimeCount.isNotEmpty())map["payTimeCount"] = payTimeCount
        if (difference.isNotEmpty())map["difference"] = difference
        if (endTimeOrderBy.isNotEmpty())map["endTimeOrderBy"] = endTimeOrderBy
        return netApi.getGroupNearByPage(map).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Shares the getGroupNearByPage endpoint with a fixed type "0" and empty playTime and
     * destination. This differs from the searchGroup(page, q) overload, which calls a separate
     * endpoint.
     */
    fun searchGroup(searchText: String
    ):Flowable<GroupListResult>{
        val map: HashMap<String, String> = hashMapOf()
        if (LocationMan.newInstance().latitudeAndLongitude[0] != 0.0 && LocationMan.newInstance().latitudeAndLongitude[1] != 0.0) {
            map["longitude"] = LocationMan.newInstance().latitudeAndLongitude[1].toString()
            map["latitude"] = LocationMan.newInstance().latitudeAndLongitude[0].toString()
        }else{
            map["longitude"] = "116.322056"
            map["latitude"] = "39.89491"
        }
        map["type"] = "0"
        map["playTime"] = ""
        map["destination"] = ""
        map["searchText"] = searchText
        return netApi.getGroupNearByPage(map).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Reuses the page-based dynamic endpoint with the search text under "content"; the empty
     * string is sent when nothing is typed.
     */
    fun searchDynamic(
        page: Int,
        searchText: String
    ): Flowable<DynamicListResult> {
        val map: HashMap<String, String> = hashMapOf()
        map["page"] = page.toString()
        map["content"] = searchText
        return netApi.getDynamicByPage(map).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread())
    }

    /******************************登陆*********************************************************** */
    fun getLoginPwd(phone: String, pwd: String):Flowable<LoginData>{
        val map: HashMap<String, String> = hashMapOf()
        map["phone"] = phone
        // The password is replaced by Util.MD5(pwd) before it leaves the device; getRegister and
        // changePwdLogin do the same, so every password path sends the same digest form.
        map["pwd"] = Util.MD5(pwd)
        // type tells the login endpoints which path is used. Here 1 is the password login;
        // getCodeLogin sends 2, thirdLogin sends 3, and keyLandLogin sends 4.
        map["type"] = "1"
        // SnowApp.PUSH_TOKEN is read when the map is built, so a token that arrives later is not
        // sent with this login.
        map["deviceToken"] = SnowApp.PUSH_TOKEN
        return if (BuildConfig.FLAVOR == NetURL.COACH) {
            netCoachApi.getLoginPwd(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        } else {
            netApi.getLoginPwd(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }

    }

    /**
     * The caller's type is passed through unchanged; the flavour check below decides which server
     * sends the code.
     */
    fun getCode(phone: String, type: String):Flowable<CodeData>{
        val map: HashMap<String, String> = hashMapOf()
        map["phone"] = phone
        map["type"] = type
        return if (BuildConfig.FLAVOR == NetURL.COACH) {
            netCoachApi.getCode(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        } else {
            netApi.getCode(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }
    }


// Request builders for login, matches and dynamics, each returning a scheduled Flowable.

    fun getRegister(phone: String, code: String, pwd: String, sessionId: String, nickName: String?, headImage: String?,
                    sex: String?, hobby: String?): Flowable<LoginData> {
        // Required fields are filled first; password is hashed the same way as in getLoginPwd.
        val map = hashMapOf<String, String>()
        map["phone"] = phone
        map["code"] = code
        map["pwd"] = Util.MD5(pwd)
        map["sessionId"] = sessionId
        // Each optional profile field is added only when non-null. An empty string is still sent
        // as an empty value, not omitted.
        nickName?.let {
            map["nickName"] = nickName
        }
        headImage?.let {
            map["headImage"] = headImage
        }
        sex?.let {
            map["sex"] = sex
        }
        hobby?.let {
            map["hobby"] = hobby
        }
        map["deviceToken"] = SnowApp.PUSH_TOKEN

        // Coach builds return early from the coach API; every other flavour falls through to the
        // user API below.
        if (BuildConfig.FLAVOR == NetURL.COACH) {
            return getNetCoachApi().getRegister(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        return getNetApi().getRegister(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * 验证码登录
     */
    fun getCodeLogin(phone: String, code: String, sessionId: String): Flowable<LoginData> {
        // Code login needs the sessionId returned with the verification code. type is fixed at
        // "2".
        val map = hashMapOf<String, String>()
        map["phone"] = phone
        map["code"] = code
        map["sessionId"] = sessionId
        map["type"] = "2"
        map["deviceToken"] = SnowApp.PUSH_TOKEN

        // Same flavour split as getRegister: coach builds use the coach API, others the user API.
        if (BuildConfig.FLAVOR == NetURL.COACH) {
            return getNetCoachApi().getCodeLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        }

        return getNetApi().getCodeLogin(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun keyLandLogin(phone: String): Flowable<LoginData> {
        // The argument is sent under the key "token", not "phone". This shares the getCodeLogin
        // endpoint and uses type "4" to tell the server which path is used.
        val map = hashMapOf<String, String>()
        map["token"] = phone
        map["type"] = "4"
        map["deviceToken"] = SnowApp.PUSH_TOKEN
        if (BuildConfig.FLAVOR == NetURL.COACH) {
            return getNetCoachApi().getCodeLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        return getNetApi().getCodeLogin(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun changePwdLogin(phone: String, code: String, pwd: String, sessionId: String): Flowable<LoginData> {
        // Sends no type key: the changePwd endpoint carries only phone, code, hashed password,
        // session and device token.
        val map = hashMapOf<String, String>()
        map["phone"] = phone
        map["code"] = code
        map["pwd"] = Util.MD5(pwd)
        map["sessionId"] = sessionId
        map["deviceToken"] = SnowApp.PUSH_TOKEN
        if (BuildConfig.FLAVOR == NetURL.COACH) {
            return getNetCoachApi().changePwd(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
        return getNetApi().changePwd(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getMatchListByPage(page: Int): Flowable<MatchListResult> {
        // pageSize is fixed at 10, so page p covers items 10p to 10p+9 if the server counts pages
        // from 0.
        val map = hashMapOf<String, String>()
        map["page"] = page.toString()
        map["pageSize"] = 10.toString()

        return getNetApi().getMatchListByPage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getMyMatchListByPage(page: Int): Flowable<MatchListResult> {
        // Same fixed page size of 10 as getMatchListByPage, against the endpoint for the user's
        // own matches.
        val map = hashMapOf<String, String>()
        map["page"] = page.toString()
        map["pageSize"] = 10.toString()

        return getNetApi().getMyMatchListByPage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun editUSerInfo(nickName: String, sex: String, hobby: String, headImg: String): Flowable<LoginData> {
        // All four fields are required and always sent. editUserInfo further down calls the
        // separate editUser endpoint with optional fields.
        val map = hashMapOf<String, String>()
        map["nickName"] = nickName
        map["sex"] = sex
        map["hobby"] = hobby
        map["headImage"] = headImg

        return getNetApi().editUserInfo(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun uploadPhoto(): Flowable<UpLoadPhotoData> {
        // The map stays empty; the endpoint is called with no parameters of its own.
        val map = hashMapOf<String, String>()

        return getNetApi().uploadPhoto(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getMatchRank(): Flowable<MatchRankBean> {

        val map = hashMapOf<String, String>()
        // Fixed query: rankingType 6 and the first page of 10. Other ranking methods below use
        // rankingType 0, 1, 2 or 3.
        map["rankingType"] = "6"
        map["page"] = "0"
        map["pageSize"] = "10"
        return getNetApi().getMatchRank(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun postDynamic(
        content: String,
        imgUrl: String,
        voiderUrl: String,
        address: String,
        secret: String,
        aatePeo: String,
        visible: String,
        invisible: String,
        thrume: String
    ): Flowable<PublishResult> {
        // Every field passed in is sent, even when empty.
        var map = hashMapOf<String, String>()
        map["content"] = content
        map["imgUrl"] = imgUrl
        map["voiderUrl"] = voiderUrl
        map["address"] = address
        map["secret"] = secret
        map["aatePeo"] = aatePeo
        // groupId is set to the signed-in account id, read through the app-wide repository
        // instance. When nobody is signed in, the text "null" is sent.
        map["groupId"] = SnowApp.mInstance.mDataRepository.getUser()?.accountId.toString()
        map["visible"] = visible
        map["invisible"] = invisible

        // Always sends type "0"; pubPhotoApi further down posts to a different endpoint with a
        // caller-chosen type.
        map["type"] = "0"

        // Coordinates follow the same non-zero rule and fallback pair as the other location
        // requests.
        if (LocationMan.newInstance().latitudeAndLongitude[0] != 0.0 && LocationMan.newInstance().latitudeAndLongitude[1] != 0.0) {
            map["longitude"] = LocationMan.newInstance().latitudeAndLongitude[1].toString()
            map["latitude"] = LocationMan.newInstance().latitudeAndLongitude[0].toString()
        } else {
            map.put("longitude", "116.322056")
            map.put("latitude", "39.89491")
        }
        // The thumbnail argument is sent under the key "videoImg".
        map.put("videoImg", thrume)

        return getNetApi().postDynamic(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getDynamicDetail(feedId: String, creator: String): Flowable<DynamicDetailResult> {
        // A dynamic is identified by both its feed id and its creator.
        val map = hashMapOf<String, String>()
        map["feedId"] = feedId
        map["creator"] = creator

        return getNetApi().getDynamicDetail(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun deleteDynamic(feedid: String): Flowable<StatusResult> {
        // Calls the deleteDyanmic endpoint; dynamicDelete further down calls a different
        // dynamicDelete endpoint with the same feedId key.
        val map = hashMapOf<String, String>()
        map["feedId"] = feedid

        return getNetApi().deleteDyanmic(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getMyDynamic(page: Int, accountId: String): Flowable<DynamicListResult> {
        val map = hashMapOf<String, String>()
        map["page"] = page.toString()
        map["accountId"] = accountId
        // type "0" selects the plain dynamic list; getDynamicXCJLB calls the same endpoint with a
        // caller-chosen type.
        map["type"] = "0"

        return getNetApi().getMyDyanmicByPage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getDynamicXCJLB(page: Int, accountId: String, type: String): Flowable<DynamicListResult> {
        val map = hashMapOf<String, String>()
        map["page"] = page.toString()
        map["accountId"] = accountId
        // Same endpoint as getMyDynamic, but the caller chooses type, so one method serves several
        // list kinds of the same account.
        map["type"] = type

        return getNetApi().getMyDyanmicByPage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getNearDynamic(page: Int): Flowable<DynamicListResult> {
        val map = hashMapOf<String, String>()
        map["page"] = page.toString()
        // Coordinates come from static fields of DynamicListCountActivity, not from LocationMan,
        // and there is no fallback. Those fields must be set before this call or their current
        // values, zero included, are sent.
        map["longitude"] = DynamicListCountActivity.mLongitude.toString()
        map["latitude"] = DynamicListCountActivity.mLatitude.toString()

        return getNetApi().getNearDynamicByPage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getNearDynamic2(page: Int): Flowable<DynamicListResult> {
        val map = hashMapOf<String, String>()
        map["page"] = page.toString()
        // Same non-zero rule and fallback pair as the other LocationMan-based requests, unlike
        // getNearDynamic above.
        if (LocationMan.newInstance().latitudeAndLongitude[0] != 0.0 && LocationMan.newInstance().latitudeAndLongitude[1] != 0.0) {
            map["longitude"] = LocationMan.newInstance().latitudeAndLongitude[1].toString()
            map["latitude"] = LocationMan.newInstance().latitudeAndLongitude[0].toString()
        } else {
            map.put("longitude", "116.322056")
            map.put("latitude", "39.89491")
        }
        // Returned without subscribeOn or observeOn, so the work runs on whatever schedulers the
        // subscriber applies.
        return getNetApi().getNearDynamicByPage(map)
    }

    fun likeDyanmic(feedid: String, creator: String, type: Int, replyId: String? = null): Flowable<StatusResult> {
        val map = hashMapOf<String, String>()
        // replyId is added only when given, which separates a like on a reply from a like on the
        // dynamic itself.
        replyId?.let {
            map["replyId"] = it
        }
        map["feedId"] = feedid
        map["creator"] = creator
        map["type"] = type.toString()
        return getNetApi().likeDynamic(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun unLikeDynamic(feedid: String, type: Int, replyId: String? = null): Flowable<StatusResult> {
        // Unlike likeDyanmic, no creator is sent; the feed id, optional replyId and type identify
        // what to unlike.
        val map = hashMapOf<String, String>()
        map["feedId"] = feedid
        replyId?.let {
            map["replyId"] = it
        }
        map["type"] = type.toString()

        return getNetApi().unLikeDynamic(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun commentDynamic(feedid: String, replyId: String? = null, content: String, creator: String, type: Int, outReplyId: String? = null): Flowable<StatusResult> {
        val map = hashMapOf<String, String>()
        map["feedId"] = feedid
        // outReplyId and replyId are each optional and added only when non-null. A top-level
        // comment sends neither.
        outReplyId?.let {
            map["outReplyId"] = it
        }
        replyId?.let {
            map["replyId"] = it
        }
        map["content"] = content
        map["creator"] = creator
        map["type"] = type.toString()

        return getNetApi().commentDynamic(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun deleteComment(feedid: String, creator: String, createTime: String, type: Int): Flowable<StatusResult> {
        // A comment is identified by the feed, its creator and its createTime string, not by a
        // comment id.
        val map = hashMapOf<String, String>()
        map["feedId"] = feedid
        map["createTime"] = createTime
        map["creator"] = creator
        map["type"] = type.toString()

        return getNetApi().deleteComment(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCommentByPage(feedid: String, creator: String, page: Int): Flowable<CommentResult> {
        // Pages through comments of one dynamic; feed id and creator together identify the
        // dynamic, as in getDynamicDetail.
        val map = hashMapOf<String, String>()
        map["feedId"] = feedid
        map["creator"] = creator
        map["page"] = page.toString()

        return getNetApi().getCommentDynamic(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun postMatch(matchId: String, type: Int): Flowable<MatchPostResult> {
        // type is sent as text; the same matchId with a different type selects a different action
        // on postMatch.
        val map = hashMapOf<String, String>()
        map["matchId"] = matchId
        map["type"] = type.toString()

        return getNetApi().postMatch(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }



    fun factoryAliParam(orderId:String):Flowable<AliParamResult>{
        // The order id is sent under the key "orderNo"; the result carries the payment parameters
        // for that order.
        val params= HashMap<String,String>()
        params["orderNo"]=orderId
        return netApi.factoryAliParam(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The type argument selects the key: 0 sends recordId, any other value sends the same string
     * as date. The type itself is not sent.
     */
    fun getTrajectoryDetail(type: Int, recordId: String, uid: String, count: Int? = -1): Flowable<TrajectoryDetailResult> {
        val params = HashMap<String, String>()
        //0是trajectoryId，其他是date时间
        if (type == 0) {
            params["recordId"] = recordId
        } else {
            params["date"] = recordId
        }
        params["uid"] = uid
        // count is omitted only when it equals -1. A null count passes this check and is sent as
        // the text "null".
        if (count != -1)
            params["count"] = count.toString()
        return netApi.getTrajectoryDetail(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The rule is the reverse of getTrajectoryDetail: here type 1 sends recordId and every other
     * value sends date. type is also sent to the server.
     */
    fun getTrajectoryDetailNew(type: Int, recordId: String, uid: String): Flowable<TrajectoryDetailNewResult> {
        val params = HashMap<String, String>()
        params["type"] = type.toString()
        //1是trajectoryId，其他是date时间
        if (type == 1) {
            params["recordId"] = recordId
        } else {
            params["date"] = recordId
        }
        params["uid"] = uid
        return netApi.getTrajectoryDetailNew(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Chooses recordId or date the same way as getTrajectoryDetail (0 means recordId) and adds the
     * page number.
     */
    fun getTrajectoryPathByPage(type: Int, recordId: String, uid: String, page: Int, count:Int?=-1): Flowable<TrajectoryPathResult> {
        val params = HashMap<String, String>()
        if (type == 0) {
            params["recordId"] = recordId
        } else {
            params["date"] = recordId
        }
        params["uid"] = uid
        params["page"] = page.toString()
        // Same rule as getTrajectoryDetail: -1 omits count, a null count sends "null".
        if (count != -1)
            params["count"] = count.toString()
        return netApi.getTrajectoryPathByPage(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends a multipart request: three text parts, then the track file taken from the "file_name"
     * entry of the multi-process MMKV store.
     */
    fun postTrajectoryPath(cableCarCount: Int, lengthOfTime: Double, suolueUrl: String): Flowable<TractorySaveResult> {
        return netApi.postTrajectoryPath(
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), cableCarCount.toString()),
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), lengthOfTime.toString()),
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), suolueUrl),
            MultipartBody.Part.createFormData(SnowApp.instance.mDataRepository.user?.accountId.toString(), SnowApp.instance.mDataRepository.user?.accountId.toString(),
                RequestBody.create("multipart/form-data".toMediaTypeOrNull(), File(MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).decodeString("file_name", "")))
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Uploads the same MMKV-referenced file as postTrajectoryPath, without the three text parts,
     * to the new-path endpoint.
     */
    fun postTrajectoryNewPath(): Flowable<StatusResult> {
        return netApi.postTrajectoryNewPath(
            MultipartBody.Part.createFormData(SnowApp.instance.mDataRepository.user?.accountId.toString(), SnowApp.instance.mDataRepository.user?.accountId.toString(),
                RequestBody.create("multipart/form-data".toMediaTypeOrNull(), File(MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).decodeString("file_name", "")))
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same upload as postTrajectoryNewPath, but the caller supplies the file path instead of it
     * being read from MMKV.
     */
    fun postTrajectoryNewPathAgain(path: String): Flowable<StatusResult> {
        return netApi.postTrajectoryNewPath(
            MultipartBody.Part.createFormData(SnowApp.instance.mDataRepository.user?.accountId.toString(), SnowApp.instance.mDataRepository.user?.accountId.toString(),
                RequestBody.create("multipart/form-data".toMediaTypeOrNull(), File(path))
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun uploadVideoApi(path: String): Flowable<VideoResult> {
        // The form field is named "layuiVideo" and the full path doubles as the file name; the
        // file is read when the request body is written.
        val part: MultipartBody.Part = MultipartBody.Part.createFormData("layuiVideo", path,
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), File(path))
        )
        return netApi.uploadVideo(part)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun uploadVideoFinalApi(
        title: String,
        voideType: String,
        voideClass: String,
        voideWeight: String,
        fileName: String,
        url: String,
        spare4: String
    ): Flowable<StatusResult> {
        // Registers an uploaded video by its url and metadata after the file itself has been sent.
        val params = HashMap<String, String>()
        params["title"] = title
        params["voideType"] = voideType
        params["voideClass"] = voideClass
        params["voideWeight"] = voideWeight
        // accountId comes from the app-wide repository; when nobody is signed in it is the text
        // "null".
        params["accountId"] = SnowApp.instance.mDataRepository.user?.accountId.toString()
        params["fileName"] = fileName
        params["url"] = url
        params["spare4"] = spare4

        return netApi.uploadVideoFinal(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * This overload takes a path and posts to the same endpoint as postTrajectoryNewPath. The
     * other postTrajectoryPath overload calls a different endpoint and returns TractorySaveResult.
     */
    fun postTrajectoryPath(filePath: String): Flowable<StatusResult> {
        return netApi.postTrajectoryNewPath(
            MultipartBody.Part.createFormData(
                SnowApp.instance.mDataRepository.user?.accountId.toString(), SnowApp.instance.mDataRepository.user?.accountId.toString(),
                RequestBody.create("multipart/form-data".toMediaTypeOrNull(), File(filePath))
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getTrajectoryRecordList(date: String, type: Int): Flowable<TrajectoryRecordListResult> {
        // Unlike getTrajectoryRecordListApi, this calls a different endpoint and passes both the
        // date string and the type.
        val params = HashMap<String, String>()
        params["date"] = date
        params["type"] = type.toString()
        return netApi.getTrajectoryRecord(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    fun getChallengeHot(): Flowable<ChallengeListTopResult> {
        // The map is empty; the endpoint takes no filters.
        val params = HashMap<String, String>()
        return netApi.getChallengeHot(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getChallengeAll(page: Int): Flowable<ChallengeListResult> {
        val params = HashMap<String, String>()
        params["page"] = page.toString()
        return netApi.getChallengeAll(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun focusPeople(userId: String): Flowable<StatusResult> {
        // focusPeople, unFocusPeople, newFocusPeople and unFansPeople all send fansId with a type.
        // Fixed types here are 1, 2 and 3; newFocusPeople passes its own.
        val params = HashMap<String, String>()
        params["fansId"] = userId
        params["type"] = "1"
        return netApi.focusPeople(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun unFocusPeople(userId: String): Flowable<StatusResult> {
        // Calls a separate unFocusPeople endpoint with type "2"; newFocusPeople and unFansPeople
        // also use this endpoint.
        val params = HashMap<String, String>()
        params["fansId"] = userId
        params["type"] = "2"
        return netApi.unFocusPeople(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun newFocusPeople(userId: String, type: String): Flowable<StatusResult> {
        // Same endpoint as unFocusPeople, but the caller chooses type, so this one method can
        // issue any of the fan actions.
        val params = HashMap<String, String>()
        params["fansId"] = userId
        params["type"] = type//如果type为1的话，默认是关注
        return netApi.unFocusPeople(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun unFansPeople(userId: String): Flowable<StatusResult> {
        // Type "3" on the unFocusPeople endpoint; compared with the other methods, only the type
        // value changes.
        val params = HashMap<String, String>()
        params["fansId"] = userId
        params["type"] = "3"
        return netApi.unFocusPeople(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun postLaHei(uid: String): Flowable<StatusResult> {
        // The key is spelled "balckId" as the endpoint expects; blackRemove sends type "2" to the
        // same endpoint to undo this.
        val params = HashMap<String, String>()
        params["balckId"] = uid
        params["type"] = "1"
        return netApi.postLaHei(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun postJubao(uid: String, des: String, feedid: String? = null): Flowable<StatusResult> {
        // feedId is added only when given, so the same call reports either a user or a user's
        // specific dynamic.
        val params = HashMap<String, String>()
        params["reportedUid"] = uid
        params["describe"] = des
        if (feedid != null)
            params["feedId"] = feedid
        return netApi.postJubao(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Lists ski sites with optional filters: each nullable filter is added only when non-null,
     * while type, city and the others default as declared.
     */
    fun getSnowList(page: Int, type: Int? = null, city: String? = "", distance: String? = null, grade: String? = null, price: String? = null, service: String? = null, userLat: Double? = 0.0, userLng: Double? = 0.0): Flowable<SnowListResult> {
        val params = HashMap<String, String>()
        if (type != null)
            params["type"] = type.toString()
        // Caller coordinates are used only when both differ from 0.0. A null value is not 0.0, so
        // null coordinates pass and are sent as "null".
        if (userLat != 0.0 && userLng != 0.0) {
            params["userLng"] = userLng.toString()
            params["userLat"] = userLat.toString()
        } else {
            // This branch sends LocationMan's reading without the usual fallback, so an unknown
            // location is sent as 0.0.
            params["userLng"] = LocationMan.newInstance().latitudeAndLongitude[1].toString()
            params["userLat"] = LocationMan.newInstance().latitudeAndLongitude[0].toString()
        }
        // The page number goes under the key "pageSize"; getOrderList and getSnowCollectList send
        // their pages the same way.
        params["pageSize"] = page.toString()
        // city defaults to "", which is sent as an empty value; only an explicit null omits it.
        if (city != null)
            params["city"] = city
        if (distance != null)
            params["distance"] = distance
        if (grade != null)
            params["grade"] = grade
        if (price != null)
            params["price"] = price
        if (service != null)
            params["service"] = service
        return netApi.getSnowList(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getSnowDetail(siteId: String): Flowable<SnowDetailResult> {
        val params = HashMap<String, String>()
        // Requests one site by its id.
        params["siteId"] = siteId
        return netApi.getSnowDetail(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getOrderList(page: Int, orderStatte: Int): Flowable<OrderListResult> {
        val params = HashMap<String, String>()
        // As in getSnowList, the page number goes under "pageSize"; orderState is sent as given.
        params["pageSize"] = page.toString()
        params["orderState"] = orderStatte.toString()
        return netApi.getOrderList(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getGroupDetail(groupId: String): Flowable<GroupDetailResult> {
        val params = HashMap<String, String>()
        // Sends only groupId; groupDetail further down calls a separate endpoint and also sends
        // the signed-in uid.
        params["groupId"] = groupId
        return netApi.getGroupDetail(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    
    
    /**
     * 获取装备详情列表一级
     */
    fun getEquipList(type:Int,page:Int): Flowable<EquipListResult> {
        // Equipment list, one level: type and page are sent as text.
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        map["type"] = type.toString()
        return netApi.getEquipList(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * 搜索雪场列表
     */
    fun searchSnow(page: Int,q: String): Flowable<SnowListResult> {
        val map = HashMap<String, String>()
        // Same non-zero rule and fixed fallback as the other location requests, here under the
        // keys userLng and userLat.
        if(LocationMan.newInstance().getLatitudeAndLongitude()[0]!=0.0&&LocationMan.newInstance().getLatitudeAndLongitude()[1]!=0.0){
            map["userLng"] = LocationMan.newInstance().getLatitudeAndLongitude()[1].toString()//定位用
            map["userLat"] = LocationMan.newInstance().getLatitudeAndLongitude()[0].toString()
        }else{
            //这里是默认北京
            map["userLng"] = "116.322056"
            map["userLat"] = "39.89491"
        }
        // Calls the getSnowList endpoint with type "2" and a search term; as there, the page goes
        // under "pageSize".
        map["pageSize"] = page.toString()
        map["search"] = q
        map["type"] = "2"
        return netApi.getSnowList(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 搜索雪队
     */
    fun searchGroup(page: Int, q: String): Flowable<GroupListOneResult> {
        // This overload calls the searchGroup endpoint with "q" and a fixed size of 10, unlike
        // searchGroup(searchText), which reuses the nearby-groups endpoint.
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        map["q"] = q
        map["size"] = "10"
        return netApi.searchGroup(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 雪道难度及地理筛选
     */

    fun getFilter(): Flowable<SnowFilterResult> {
        // No parameters; returns the options used to filter site lists.
        return netApi.getFilter().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取收藏的雪场
     */
    fun getSnowCollectList(page:Int): Flowable<SnowListResult> {
        // Collected sites: the page goes under "pageSize" and the coordinates follow the usual
        // fallback rule.
        val map = HashMap<String, String>()

        map["pageSize"] = page.toString()
        if(LocationMan.newInstance().getLatitudeAndLongitude()[0]!=0.0&&LocationMan.newInstance().getLatitudeAndLongitude()[1]!=0.0){
            map["userLng"] = LocationMan.newInstance().getLatitudeAndLongitude()[1].toString()//定位用
            map["userLat"] = LocationMan.newInstance().getLatitudeAndLongitude()[0].toString()
        }else{
            //这里是默认北京
            map["userLng"] = "116.322056"
            map["userLat"] = "39.89491"
        }

        return netApi.getSnowCollectList(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 热门
     */
    fun getHotList(type: Int): Flowable<HotResult> {
        val map = HashMap<String, String>()
        // page is fixed at "0", so only the first page of hot items is fetched.
        map["type"] = type.toString()//查询哪个顶部的数据
        map["page"] = "0"
        return netApi.getHot(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * 收藏雪场
     */
    fun collectoSnow(siteId: String, type: String): Flowable<StatusResult> {

        val map = HashMap<String, String>()
        // type is passed through unchanged, so the same call can add or remove a collected site.
        map["siteId"] = siteId
        map["type"] = type
        return netApi.collectSnow(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取自己的装备信息以及装备列表
     */
    fun equipSelf(userId: String? = null): Flowable<EquipSelfResult> {
        val map = HashMap<String, String>()
        // With no userId the map is empty, so the request carries no user id of its own.
        userId?.let {
            map["userId"] = it
        }
        return netApi.getEquipSelf(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 装备品牌列表
     */
    fun equipBrandList(brandId:String,type: Int,page: Int): Flowable<EquipSunListResult> {
        // Brand models of one equipment type, paged.
        val map = HashMap<String, String>()
        map["brandId"] = brandId
        map["type"] = type.toString()
        map["page"] = page.toString()
        return netApi.getEquipBrandList(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 装备详情
     */
    fun equipDetail(equipmentId: String): Flowable<EquipDetailResult> {
        val map = HashMap<String, String>()
        // The argument is sent under "alias"; equipDelete, equipDrop and equipSwitch identify
        // equipment the same way.
        map["alias"] = equipmentId
        return netApi.getEquipDetail(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 删除装备
     */
    fun equipDelete(equipmentId: String): Flowable<StatusResult> {
        val map = HashMap<String, String>()
        // Identifies the equipment by "alias", like equipDetail.
        map["alias"] = equipmentId
        return netApi.equipDelete(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 设置装备
     */
    fun equipEdit(alias:String,equipmentId: String, equipmentColour: String, schedule: String): Flowable<StatusResult> {
        // alias names the user's item, while equipmentId picks the catalogue entry it is set to.
        val map = HashMap<String, String>()
        map["alias"] = alias
        map["equipmentId"] = equipmentId
        map["equipmentColour"] = equipmentColour
        map["schedule"] = schedule
        return netApi.equipEdit(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 添加装备
     */
    fun equipAdd(brandId: String, equipmentId: String, alias: String, equipmentColour: String, schedule: String): Flowable<StatusResult> {
        // Sends the same fields as equipEdit plus brandId.
        val map = HashMap<String, String>()
        map["alias"] = alias
        map["brandId"] = brandId
        map["equipmentId"] = equipmentId
        map["equipmentColour"] = equipmentColour
        map["schedule"] = schedule
        return netApi.equipAdd(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * 添加自定义品牌装备
     */
    fun equipBrandAdd(brandName: String, equipmentName: String, schedule: String, equipmentColour: String,
                      type: String, alias: String): Flowable<StatusResult> {
        // Adds equipment under a custom brand name and equipment name, not a catalogue id.
        val map = HashMap<String, String>()
        map["brandName"] = brandName
        map["equipmentName"] = equipmentName
        map["type"] = type
        map["equipmentColour"] = equipmentColour
        map["schedule"] = schedule
        map["alias"] = alias
        return netApi.equipBrandAdd(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * 丢弃装备
     */
    fun equipDrop(equipmentId: String): Flowable<StatusResult> {
        val map = HashMap<String, String>()
        // Identifies the equipment by "alias", like equipDetail.
        map["alias"] = equipmentId
        return netApi.equipDrop(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 切换装备
     */
    fun equipSwitch(equipmentId: String): Flowable<StatusResult> {
        val map = HashMap<String, String>()
        // Identifies the equipment by "alias", like equipDetail.
        map["alias"] = equipmentId
        return netApi.equipSwitch(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 首页装备列表
     */
    fun equipIndexList(type:String): Flowable<EquipSelfResult> {
        val map = HashMap<String, String>()
        // Filters the index list by the type string supplied.
        map["type"] = type
        return netApi.equipIndexList(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * 我的派队详情
     */
    fun groupDetail(groupId:String): Flowable<GroupDetailResult> {
        val map = HashMap<String, String>()
        map["groupId"] = groupId
        // Adds the signed-in account id as uid; when nobody is signed in, "null" is sent.
        map["uid"] = SnowApp.instance.mDataRepository.getUser()?.accountId.toString()
        return netApi.groupDetail(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * 派队加入接口
     */
    fun groupJoin(groupId: String,
                  insuranceId: String?="",
                  payType: String?="",
                  couponId:String,
                  type: Int,
                  msgId:String?="-1"): Flowable<GroupJoinResult> {
        // insuranceId and payType default to "", and "" is still sent; only an explicit null omits
        // them.
        val map = HashMap<String, String>()
        map["groupId"] = groupId
        map["couponId"] = couponId
        // A null msgId is replaced with "-1", so the key is present whatever the caller passes.
        map["msgId"] = msgId?:"-1"
        // The Int type argument is sent as isInvitation, as text.
        map["isInvitation"] = type.toString()
        payType?.let {
            map["payType"] = it
        }
        insuranceId?.let {
            map["insuranceId"] = it
        }
        // uid is the signed-in account id, or "null" when signed out.
        map["uid"] = SnowApp.instance.mDataRepository.getUser()?.accountId.toString()
        return netApi.groupJoin(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 退出群
     */
    fun groupExit(groupId: String): Flowable<StatusResult> {
        val map = HashMap<String, String>()
        // Leaves a group for the signed-in account; uid is "null" when nobody is signed in.
        map["groupId"] = groupId
        map["uid"] = SnowApp.instance.mDataRepository.getUser()?.accountId.toString()
        return netApi.groupExit(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }






// Builds request parameter maps and returns each request as a Flowable
// subscribed on the IO scheduler and observed on the main thread.


    /**
     * 新建组队
     */
    fun groupCreate(
        name: String, siteId: String, siteName: String, playTime: String,
        groupName: String, groupNum: String, groupLable: String, groupType: String, payType: String, nature: String,
        duration: String, longitude: String, latitude: String, destination: String, marshalpoint: String,
        friendUid: String, insuranceId: String, endTime: String, couponId: String, lableName: String?
    ): Flowable<GroupJoinResult> {
        // Most fields are copied as given, even when empty; name and lableName are the only ones
        // that may be left out.
        val map = HashMap<String, String>()
        map["insuranceId"] = insuranceId
        // A blank name such as "  " is not sent.
        if (!name.isBlank())
            map["name"] = name
        map["endTime"] = endTime
        map["siteId"] = siteId
        map["siteName"] = siteName
        map["playTime"] = playTime
        map["groupName"] = groupName
        map["groupNum"] = groupNum
        map["groupLable"] = groupLable
        map["groupType"] = groupType
        map["payType"] = payType
        map["nature"] = nature
        map["duration"] = duration
        // Group coordinates come from LocationMan, not from the longitude and latitude arguments;
        // the fixed pair is used when either reading is 0.0.
        if (LocationMan.newInstance().latitudeAndLongitude[0] != 0.0 && LocationMan.newInstance().latitudeAndLongitude[1] != 0.0) {
            map["longitude"] = LocationMan.newInstance().latitudeAndLongitude[1].toString()
            map["latitude"] = LocationMan.newInstance().latitudeAndLongitude[0].toString()
        } else {
            map["longitude"] = "116.322056"
            map["latitude"] = "39.89491"
        }
        map["destination"] = destination
        map["marshalpoint"] = marshalpoint
        map["couponId"] = couponId
        // lableName is sent only when it is neither null nor empty.
        if (lableName != null && lableName.isNotEmpty()) {
            map["lableName"] = lableName
        }
        map["friendUid"] = friendUid
        map["uid"] = SnowApp.instance.mDataRepository.user?.accountId.toString()
        return netApi.groupCreate(
            map
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 组队设置
     */
    fun groupSet(
        siteId: String,
        playTime: String? = "",
        nature: String? = "",
        duration: String? = "",
        groupNum: String? = ""
    ): Flowable<GroupSetResult> {
        // Each optional field defaults to "" and is still sent; only null removes it. For example
        // groupSet("12") sends siteId, four empty values and uid.
        val map = HashMap<String, String>()
        map["siteId"] = siteId
        if (playTime != null)
            map["playTime"] = playTime
        if (nature != null)
            map["nature"] = nature
        if (duration != null)
            map["duration"] = duration
        if (groupNum != null)
            map["groupNum"] = groupNum
        map["uid"] = SnowApp.instance.mDataRepository.user?.accountId.toString()
        return netApi.groupSet(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 好友列表
     */
    fun friendList(page: Int): Flowable<PeopleListAllResult> {
        // friendList, friendRealList and friendAll share one endpoint and differ only by type: 1
        // here, 5 for the real-name list, and the caller's value in friendAll.
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        map["type"] = "1"
        return netApi.friendList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 实名清单列表
     */
    fun friendRealList(page: Int): Flowable<PeopleListAllResult> {
        // Type "5" on the friend list endpoint returns the real-name entries.
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        map["type"] = "5"
        return netApi.friendList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 器材店所有列表
     */
    fun equipAllListApi(): Flowable<EquipAllResult> {
        // No parameters; returns the full equipment shop list.
        return netApi.equipAllList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 器材店零配件列表
     */
    fun equipDropListApi(): Flowable<EquipAllResult> {
        // No parameters; returns the spare parts list.
        return netApi.equipDropList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 他人资料
     */
    fun meInfo(
        userAccountId: String
    ): Flowable<UserDetailResult> {
        // Fetches another user's profile by account id.
        val map = HashMap<String, String>()
        map["accountId"] = userAccountId
        return netApi.meInfo(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 支付订单
     */
    fun orderPay(
        orderId: String,
        payType: String,
        couponId: String
    ): Flowable<GroupJoinResult> {
        val map = HashMap<String, String>()
        map["orderId"] = orderId
        map["payType"] = payType
        // An empty couponId is sent as "0". For example "" becomes "0", while "17" is sent
        // unchanged.
        map["couponId"] = couponId.ifEmpty { "0" }
        return netApi.orderPay(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 取消订单
     */
    fun orderCancel(
        orderId: String
    ): Flowable<StatusResult> {
        val map = HashMap<String, String>()
        // Cancels by order id; orderDelete below uses "orderID" with a capital D instead.
        map["orderId"] = orderId
        return netApi.orderCancel(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 删除订单
     */
    fun orderDelete(
        orderId: String
    ): Flowable<StatusResult> {
        val map = HashMap<String, String>()
        // The key is "orderID", while orderCancel and orderGoodsDelete use "orderId".
        map["orderID"] = orderId
        return netApi.orderDelete(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 删除器材订单
     */
    fun orderGoodsDelete(
        orderId: String
    ): Flowable<StatusResult> {
        val map = HashMap<String, String>()
        // Deletes an equipment order using the "orderId" spelling.
        map["orderId"] = orderId
        return netApi.orderGoodsDelete(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 更新位置服务
     */
    fun refreshLocation(
        longitude: Double, latitude: Double
    ): Flowable<StatusResult> {
        val map = HashMap<String, String>()
        // Double.toString decides the text: 39.9 is sent as "39.9", but 0.0001 is sent as
        // "1.0E-4".
        map["longitude"] = longitude.toString()
        map["latitude"] = latitude.toString()
        return netApi.refreshLocation(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 组队计算价格服务
     */
    fun refreshCash(
        friendUid: String,
        groupPayType: String,
        insuraceId: String,
        siteId: String,
        nature: String,
        duration: String,
        friendPhone: String, orderType: String, playTime: String, groupNum: String, couponId: String, siteTicketID: String? = null
    ): Flowable<CashResult> {
        // Computes a price before a booking; many of the same fields are later sent by orderQuick.
        val map = HashMap<String, String>()
        // friendPhone and friendUid are sent only when not blank; every other field is sent as
        // given, even empty.
        if (!friendPhone.isBlank())
            map["friendPhone"] = friendPhone
        map["orderType"] = orderType
        map["playTime"] = playTime
        map["groupNum"] = groupNum
        if (!friendUid.isBlank())
            map["friendUid"] = friendUid
        map["groupPayType"] = groupPayType
        map["insuranceId"] = insuraceId
        map["siteId"] = siteId
        map["nature"] = nature
        map["duration"] = duration
        map["couponId"] = couponId
        // siteTicketID is added only for a non-null id.
        if (siteTicketID != null)
            map["siteTicketID"] = siteTicketID
        return netApi.refreshCash(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun orderQuick(
        type: String,
        name: String,
        payType: String,
        playTime: String,
        siteId: String,
        nature: String,
        duration: String,
        insuranceId: String,
        friendUid: String,
        friendPhone: String,
        friendIDCard: String,
        friendName: String,
        endTime: String,
        couponId: String,
        siteTicketId: String?,
        ticketType: String?
    ): Flowable<GroupJoinResult> {
        // All fields except the two nullable ticket ones are sent as given.
        val map = HashMap<String, String>()
        map["name"] = name
        map["type"] = type
        map["payType"] = payType
        map["playTime"] = playTime
        map["siteId"] = siteId
        map["nature"] = nature
        map["duration"] = duration
        map["insuranceId"] = insuranceId
        map["friendUid"] = friendUid
        map["friendPhone"] = friendPhone
        map["friendIDCard"] = friendIDCard
        map["friendName"] = friendName
        map["couponId"] = couponId

        // The siteTicketId argument is sent under "siteTicketID", matching refreshCash.
        if (siteTicketId != null)
            map["siteTicketID"] = siteTicketId
        if (ticketType != null)
            map["ticketType"] = ticketType

        return netApi.orderQuick(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * H5门票下单
     */
    fun h5TicktBuyApi(
        map: HashMap<String, String>
    ): Flowable<GroupJoinResult> {
        // The map built by the H5 page is passed on unchanged; it is not copied, so changing it
        // before subscribing alters the request.
        return netApi.orderTicketQuick(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * H5酒店下单
     */
    fun h5HotelBuyApi(
        map: HashMap<String, String>
    ): Flowable<GroupJoinResult> {
        // Same pass-through as h5TicktBuyApi, for hotel orders.
        return netApi.orderHotelQuick(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * H5设备下单
     */
    fun h5DeviceBuyApi(
        map: HashMap<String, String>
    ): Flowable<GroupJoinResult> {
        // Same pass-through as h5TicktBuyApi, for equipment orders.
        return netApi.orderDeviceQuick(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 照片列表
     */
    fun findPhoto(
        pageSize: Int,
        time: String,
        location: String
    ): Flowable<PhotoData> {
        // The time argument goes under "date" and the location under "label".
        val map = HashMap<String, String>()
        map["pageSize"] = pageSize.toString()
        map["date"] = time
        map["label"] = location
        return netApi.getPhotoData(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 摄影师列表
     */
    fun findCamera(
        pageSize: Int,
        time: String,
        location: String
    ): Flowable<PhotoData> {
        // Same keys as findPhoto, against the camera endpoint.
        val map = HashMap<String, String>()
        map["pageSize"] = pageSize.toString()
        map["date"] = time
        map["label"] = location
        return netApi.getCameraData(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * 摄影师列表 新
     */
    fun findCameraNew(
        pageSize: Int,
        time: String,
        location: String
    ): Flowable<PhotoData> {
        // Same keys as findCamera plus an always-empty "search", against the newer endpoint.
        val map = HashMap<String, String>()
        map["pageSize"] = pageSize.toString()
        map["date"] = time
        map["label"] = location
        map["search"] = ""
        return netApi.getCameraDataNew(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 照片详情
     */
    fun photoList(
        pageSize: Int,
        photoid: String,
        type: String
    ): Flowable<PhotoDetailsResult> {
        // pageSize, photoId and type go to the photo detail endpoint.
        val map = HashMap<String, String>()
        map["pageSize"] = pageSize.toString()
        map["photoId"] = photoid
        map["type"] = type
        return netApi.photoDetail(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


	/**
	 * Builds the same map and calls the same photoDetail endpoint as photoList.
	 */
	fun photoListNew(pageSize: Int, photoid: String, type: String): Flowable<PhotoDetailsResult> {
		val params = HashMap<String, String>()
		params["pageSize"] = pageSize.toString()
		params["photoId"] = photoid
		params["type"] = type
		return netApi.photoDetail(params).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}

	/**
	 * times is read at the same index as imgs, so it must have at least as many entries or the
	 * loop throws IndexOutOfBoundsException.
	 */
	fun clubUploadImageApi(clubId: String, imgs: ArrayList<String>, times: ArrayList<Long>): Flowable<StatusResult> {
		val params = HashMap<String, String>()
		params["clubId"] = clubId
		// uploadAccountId is the signed-in id, or "null" when signed out.
		params["uploadAccountId"] = user?.accountId.toString()
		val list = ArrayList<ClubPhotoData>()
		// Each time value is multiplied by 1000 before it is stored; for example 12 becomes 12000.
		imgs.forEachIndexed { index, s ->
			list.add(ClubPhotoData(s, times[index] * 1000))
		}
		// The whole list travels as one JSON string under "images"; Gson serialises each
		// ClubPhotoData with its url and scaled time.
		params["images"] = Gson().toJson(list)
		return netApi.clubUpImages(params).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}

	/**
	 * One page of a club's photo albums.
	 */
	fun clubPhotoApi(clubId: String, page: Int): Flowable<ClubPhotoListResult> {
		val params = HashMap<String, String>()
		params["clubId"] = clubId
		params["page"] = page.toString()
		return netApi.clubPhotoApi(params).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}

	/**
	 * Photos of one club for the given date string.
	 */
	fun clubPhotoDetailApi(clubId: String, date: String): Flowable<ClubPhotoDetailResult> {
		val params = HashMap<String, String>()
		params["clubId"] = clubId
		params["date"] = date
		return netApi.clubPhotoDetailApi(params).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}


	fun findClub(location: String): Flowable<ClubListResult> {
		val params = HashMap<String, String>()
		// Same non-zero rule; the fallback values below render to the same text as the string
		// literals used elsewhere.
		if (LocationMan.newInstance().getLatitudeAndLongitude()[0] != 0.0 && LocationMan.newInstance().getLatitudeAndLongitude()[1] != 0.0) {
			params["longitude"] = LocationMan.newInstance().getLatitudeAndLongitude()[1].toString()
			params["latitude"] = LocationMan.newInstance().getLatitudeAndLongitude()[0].toString()
		} else {
			params["longitude"] = 116.322056.toString()
			params["latitude"] = 39.89491.toString()
		}
		// The location text is sent as given, alongside the coordinates.
		params["location"] = location
		return netApi.findClubList(params).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}

	fun getClubDetail(clubId: String): Flowable<ClubDetailResult> {
		val params = HashMap<String, String>()
		// Requests one club by its id.
		params["clubId"] = clubId
		return netApi.getClubDetail(params).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}


	/**
	 * The clubId argument is sent too, so the same endpoint is reached with a caller-supplied id.
	 */
	fun createClub(photoHead: String, clubName: String, detail: String, city: String, clubId: String): Flowable<CreateClubResult> {
		val params = HashMap<String, String>()
		params["photoHead"] = photoHead
		params["clubName"] = clubName
		params["detail"] = detail
		params["city"] = city
		params["clubId"] = clubId
		// Club coordinates come from LocationMan with the fixed fallback, not from the city field.
		if (LocationMan.newInstance().getLatitudeAndLongitude()[0] != 0.0 && LocationMan.newInstance().getLatitudeAndLongitude()[1] != 0.0
		) {
			params["longitude"] = LocationMan.newInstance().getLatitudeAndLongitude()[1].toString()
			params["latitude"] = LocationMan.newInstance().getLatitudeAndLongitude()[0].toString()
		} else {
			params["longitude"] = 116.322056.toString()
			params["latitude"] = 39.89491.toString()
		}
		return netApi.cretaClub(params).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}

	fun getClubMember(clubId: String): Flowable<ClubMemberResult> {
		val params = HashMap<String, String>()
		// Member list of one club.
		params["clubId"] = clubId
		return netApi.getClubMember(params).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}

	/*传递会长*/
	fun setClubMemberPer(clubId: String, acceptUid: String, idacceptRankLevel: String): Flowable<ClubMemberPer> {
		// The idacceptRankLevel argument is sent under "acceptRankLevel" to the transferClub
		// endpoint.
		val params = HashMap<String, String>()
		params["clubId"] = clubId
		params["acceptUid"] = acceptUid
		params["acceptRankLevel"] = idacceptRankLevel
		return netApi.transferClub(params).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}


	fun kickClubMember(clubId: String, acceptUid: String): Flowable<KickMemberResult> {
		// Removes acceptUid from the club.
		val params = HashMap<String, String>()
		params["clubId"] = clubId
		params["acceptUid"] = acceptUid
		return netApi.kickClub(params).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}

	fun getClubMemberRank(clubId: String, dayType: String, seasonTime: String): Flowable<ClubMemberRankResult> {
		val params = HashMap<String, String>()
		// rankingType 2 ranks members within one club: first page, 10 entries, for the given
		// dayType and seasonTime.
		params["rankingType"] = "2"
		params["page"] = "0"
		params["pageSize"] = "10"
		params["clubId"] = clubId
		params["dayType"] = dayType
		params["seasonTime"] = seasonTime
		return netApi.getClubMemberRank(params).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}

	fun getSiteMemberRank(clubId: String, dayType: String, seasonTime: String): Flowable<ClubMemberRankResult> {
		val params = HashMap<String, String>()
		// Same endpoint as getClubMemberRank, with rankingType 3; the clubId argument is sent
		// under "siteId".
		params["rankingType"] = "3"
		params["page"] = "0"
		params["pageSize"] = "10"
		params["siteId"] = clubId
		params["dayType"] = dayType
		params["seasonTime"] = seasonTime
		return netApi.getClubMemberRank(params).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}

	fun getClubAllRank(dayType: String): Flowable<ClubAllRankResult> {
		val params = HashMap<String, String>()
		// rankingType 1 ranks clubs. This method asks for page "1" while getAllClubRankList asks
		// for page "0" with the same rankingType.
		params["rankingType"] = "1"
		params["page"] = "1"
		params["pageSize"] = "10"
		params["dayType"] = dayType
		return netApi.getClubAllRank(params).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}

	fun safeList(): Flowable<SafeListResult> {
		// No parameters; returns the list shown by the safety screens.
		return netApi.safeList().subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}

	fun searchClub(content: String? = "", page: Int): Flowable<ClubSearchResult> {
		val map = HashMap<String, String>()
		// A null search text is sent as an empty searchName; size is fixed at 10.
		map["searchName"] = content ?: ""
		map["page"] = page.toString()
		map["size"] = "10"
		return netApi.serachClub(map).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}

	fun searchClubNew(page: Int, sort: Int,
	                  city: String? = null, userLat: Double? = 0.0, userLng: Double? = 0.0): Flowable<ClubSearchResult> {
		val map = HashMap<String, String>()
		map["page"] = page.toString()
		// A sort of -1 means no sort key is sent; any other value is sent as text.
		if (sort != -1) map["sort"] = sort.toString()
		if (city != null) map["city"] = city
		// Caller coordinates are used when both are non-zero; otherwise LocationMan's reading is
		// sent without the fixed fallback.
		if (userLat != 0.0 && userLng != 0.0) {
			map["longitude"] = userLng.toString()
			map["latitude"] = userLat.toString()
		} else {
			map["longitude"] = LocationMan.newInstance().getLatitudeAndLongitude()[1].toString()
			map["latitude"] = LocationMan.newInstance().getLatitudeAndLongitude()[0].toString()
		}
		return netApi.searchClubNew(map).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}

	fun searchPhoto(content: String): Flowable<SearchPhotoResult> {
		val map = HashMap<String, String>()
		// Searches photos by query text, first page only.
		map["query"] = content
		map["page"] = "0"
		return netApi.serachPhoto(map).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}

	fun medalList(type: String): Flowable<MedalListResult> {
		val map = HashMap<String, String>()
		map["type"] = type
		// The account comes from the static MyMedalActivity.ACCOUNTID, so it must be set before
		// this call; the type argument picks the medal list.
		map["accountId"] = MyMedalActivity.ACCOUNTID
		return netApi.medalList(map).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}

	fun editUserInfo(nickname: String, birthday: String? = null, sex: String,
	                 province: String? = null, signature: String? = null, hobby: String,
	                 oftenhaunted: String? = null, strList: String? = null, city: String): Flowable<LoginData> {
		val map = HashMap<String, String>()
		// The nullable strList is sent as "headImage", and oftenhaunted as "haunt"; each nullable
		// field is omitted when null.
		if (strList != null) map["headImage"] = strList
		map["nickName"] = nickname
		map["sex"] = sex
		if (birthday != null) map["birthday"] = birthday
		if (province != null) map["province"] = province
		map["city"] = city
		map["hobby"] = hobby
		if (signature != null) map["signature"] = signature
		if (oftenhaunted != null) map["haunt"] = oftenhaunted
		return netApi.editUser(map).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}

	fun distanceOption(): Flowable<DistanceResult> {
		// No parameters; returns the distance filter options.
		return netApi.distanceOption().subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}

	fun followOrDelete(type: Int, fansId: String): Flowable<StatusResult> {
		// The caller's type selects whether the fansId is followed or removed.
		val map = HashMap<String, String>()
		map["type"] = type.toString()
		map["fansId"] = fansId
		return netApi.followOrDelete(map).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}




    fun groupMyList(page: Int): Flowable<GroupListOneResult> {
        // The signed-in user's groups, by page.
        val map = HashMap<String, String>()
        map.put("page", page.toString())
        return getNetApi().groupMyList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun addSnowCommentApi(content: String, siteId: String): Flowable<StatusResult> {
        val map = HashMap<String, String>()
        // Reuses the dynamic comment endpoint: the site id is sent as feedId and type is "0".
        map.put("feedId", siteId)
        map.put("content", content)
        // Unlike the toString() pattern used elsewhere, a missing user sends an empty creator
        // here, not "null".
        map.put("creator", SnowApp.instance.mDataRepository.user?.accountId ?: "")
        map.put("type", "0")
        return getNetApi().commentDynamic(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun takeSnowCode(
        orderId: String,
        playTime: String
    ): Flowable<TakeCodeResult> {
        // Sends the order and the play time to the takeSnowCard endpoint.
        val map = HashMap<String, String>()
        map.put("orderId", orderId)
        map.put("playTime", playTime)
        return getNetApi().takeSnowCard(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getMeData(): Flowable<MeDataResult> {
        // No parameters; the meData property returns a fresh call to this method on every read.
        return getNetApi().getMeData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getSkiRecordApi(): Flowable<SkiResult> {
        val map = HashMap<String, String>()
        // accountId is the signed-in id, "null" when signed out.
        map.put("accountId", SnowApp.instance.mDataRepository.user?.accountId.toString())
        return getNetApi().getSkiRecord(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getMemberInfo(): Flowable<MyMemberResult> {
        // No parameters; returns membership information.
        return getNetApi().getMemberInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun ruleList(): Flowable<RulseListResult> {
        // No parameters; returns the rules list.
        return getNetApi().rulesList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun actionNotice(page: Int, type: Int): Flowable<MatchListResult> {
        val map = HashMap<String, String>()
        map.put("page", page.toString())
        // The type argument is sent as "activityType".
        map.put("activityType", type.toString())
        return getNetApi().noticeAction(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun siteFeed(
        content: String,
        type: Int,
        siteId: String,
        grade: String,
        imgUrl: String,
        orderId: String? = null,
        feedId: String? = null
    ): Flowable<StatusResult> {
        // Posts a site review; every required field is sent as given.
        val map = HashMap<String, String>()
        map.put("type", type.toString())
        map.put("content", content)
        map.put("siteId", siteId)
        map.put("grade", grade)
        map.put("imgUrl", imgUrl)
        // orderId and feedId are each added only when non-null; apply is used only to run the put
        // when the value exists.
        orderId?.apply {
            map.put("orderId", orderId)
        }
        feedId?.apply {
            map.put("feedId", feedId)
        }
        return getNetApi().siteFeed(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun friendAll(page: Int, type: Int): Flowable<PeopleListAllResult> {
        // Same endpoint as friendList, with a caller-chosen type.
        val map = HashMap<String, String>()
        map.put("page", page.toString())
        map.put("type", type.toString())
        return getNetApi().friendList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun otherFriendApi(page: Int, userId: String, type: Int): Flowable<PeopleListAllResult> {
        // Lists another user's friends; the user id goes under "uId".
        val map = HashMap<String, String>()
        map.put("page", page.toString())
        map.put("type", type.toString())
        map.put("uId", userId)
        return getNetApi().otherFriendListApi(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun blackAll(page: Int, type: Int): Flowable<PeopleListResult> {
        // Black list by type and page.
        val map = HashMap<String, String>()
        map.put("page", page.toString())
        map.put("type", type.toString())
        return getNetApi().blackList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun dynamicDelete(feedId: String): Flowable<StatusResult> {
        val map = HashMap<String, String>()
        // Calls the dynamicDelete endpoint, which is separate from the deleteDyanmic endpoint used
        // by deleteDynamic.
        map.put("feedId", feedId)
        return getNetApi().dynamicDelete(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun videoDelete(feedId: String): Flowable<StatusResult> {
        val map = HashMap<String, String>()
        // The id is sent as "videoId" with type "3"; commentsDelete and replyDelete call the same
        // endpoint with type 0 and 1.
        map.put("videoId", feedId)
        map.put("type", "3")
        return getNetApi().videoDelete(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun matchPay(orderId: String, payType: String): Flowable<GroupJoinResult> {
        // Pays for a match order with the chosen pay type.
        val map = HashMap<String, String>()
        map.put("orderId", orderId)
        map.put("payType", payType)
        return getNetApi().matchPay(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun order4Pay(orderId: String, payType: String): Flowable<GroupJoinResult> {
        // Calls the same orderPay endpoint as orderPay but sends no couponId.
        val map = HashMap<String, String>()
        map.put("orderId", orderId)
        map.put("payType", payType)
        return getNetApi().orderPay(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun thirdLogin(authkey: String, unionId: String, thirdType: Int): Flowable<LoginData> {
        // Uses the password login endpoint with type "3". There is no flavour check, so coach
        // builds also send this to the user API.
        val map = HashMap<String, String>()
        map.put("authkey", authkey)
        map.put("unionId", unionId)
        map.put("thirdType", thirdType.toString())
        map.put("type", "3")
        map.put("deviceToken", SnowApp.PUSH_TOKEN)
        return getNetApi().getLoginPwd(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun bindPhone(phone: String, code: String, sessionId: String): Flowable<LoginData> {
        // Binds a phone after a third-party login, with type "3" and the device token.
        val map = HashMap<String, String>()
        map.put("phone", phone)
        map.put("code", code)
        map.put("sessionId", sessionId)
        map.put("type", "3")
        map.put("deviceToken", SnowApp.PUSH_TOKEN)
        return getNetApi().bindPhone(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getPhotoList(): Flowable<PhotoListResult> {
        // The map is empty; the endpoint takes no filters.
        val map = HashMap<String, String>()
        return getNetApi().getPhotoList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun shareTxl(phone: String): Flowable<ShareTxlResult> {
        val map = HashMap<String, String>()
        // The phone goes under the key "mobel", alongside the signed-in uid.
        map.put("mobel", phone)
        map.put("uid", SnowApp.instance.mDataRepository.user?.accountId.toString())
        return getNetApi().shareTxl(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun matchDetail(matchId: String): Flowable<MatchDetailResult> {
        val map = HashMap<String, String>()
        // Requests one match by its id.
        map.put("matchId", matchId)
        return getNetApi().matchDetail(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun systemNotice(page: Int): Flowable<SystemNoticeResult> {
        val map = HashMap<String, String>()
        // System notices by page.
        map.put("page", page.toString())
        return getNetApi().systemNotice(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getSpellGroup(): Flowable<SpellGroupMsgResult> {
        // Empty map; the endpoint takes no filters.
        val map = HashMap<String, String>()
        return getNetApi().getSpellGroup(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getDynamicMsg(): Flowable<DynamicMsgResult> {
        // Empty map; the endpoint takes no filters.
        val map = HashMap<String, String>()
        return getNetApi().getDynamicMsg(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun deleteMsg(msgId: String): Flowable<DeleteMsgRelust> {
        val map = HashMap<String, String>()
        // Deletes a single message by its id.
        map.put("msgId", msgId)
        return getNetApi().deleteMsg(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun blackRemove(uid: String): Flowable<StatusResult> {
        val map = HashMap<String, String>()
        // Same "balckId" endpoint as postLaHei; type "2" removes the entry.
        map.put("balckId", uid)
        map.put("type", "2")
        return getNetApi().postLaHei(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getAuthInfo(): Flowable<AuthenticationInfoResult> {
        // Empty map; returns the current verification record.
        val map = HashMap<String, String>()
        return getNetApi().getAuthInfo(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun commitAuthInfo(realName: String, cardID: String): Flowable<AuthRzResult> {
        val map = HashMap<String, String>()
        //type	是	int	认证类型
        map["type"] = "1"
        //realName	是	string	姓名
        map["realName"] = realName
        //cardType	是	int	证件类型
        map["cardType"] = "0"
        //cardId	是	string	证件号码
        map["cardId"] = cardID
        // The four values are sent as the comments above describe; cardType "0" and type "1" are
        // fixed.
        return getNetApi().commitAuth(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun payCancel(orderId: String): Flowable<StatusResult> {
        val map = HashMap<String, String>()
        // Cancels the payment of an order.
        map.put("orderId", orderId)
        return getNetApi().payCancel(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCenterMessage(): Flowable<MessageDataCenterResult> {
        val map = HashMap<String, String>()
        // Empty map; returns the message centre summary.
        return getNetApi().getMessageCenter(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun clubMatchList(clubId: String, page: Int): Flowable<MatchListResult> {
        val map = HashMap<String, String>()
        map.put("clubId", clubId)
        map.put("page", page.toString())
        // Club matches with a fixed page size of 10.
        map.put("pageSize", "10")
        return getNetApi().clubMatchList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun challengeDetail(matchId: String): Flowable<ChallengeResult> {
        val map = HashMap<String, String>()
        // Challenge details by match id.
        map.put("matchId", matchId)
        return getNetApi().challengeDetail(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }




    fun joinClub(clubId: String): Flowable<JoinClubResult> {
        val map = hashMapOf<String, String>()
        // joinClub and joinClubApi send the same clubId to two different endpoints and return
        // different result types.
        map["clubId"] = clubId
        return getNetApi().joinClub(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    fun joinClubApi(clubId: String): Flowable<StatusResult> {
        val map = hashMapOf<String, String>()
        // The StatusResult variant of joining a club.
        map["clubId"] = clubId
        return getNetApi().joinClubApi(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }


    fun getAlPeopleRankList(dayType: String, seasonTime: String): Flowable<AllPeopleListRankResult> {
        val map = hashMapOf<String, String>()
        // rankingType 0 ranks all users: first page, 10 entries.
        map["rankingType"] = "0"
        map["dayType"] = dayType
        map["page"] = "0"
        map["pageSize"] = "10"
        map["seasonTime"] = seasonTime
        return getNetApi().getAllPeopleRankList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }
    fun getAlPeopleSnowList(dayType: String, siteId: String, seasonTime: String): Flowable<AllPeopleListRankResult> {
        val map = hashMapOf<String, String>()
        // rankingType 3 with siteId ranks users within one site, on the getSnowRankList endpoint.
        map["rankingType"] = "3"
        map["dayType"] = dayType
        map["page"] = "0"
        map["pageSize"] = "10"
        map["siteId"] = siteId
        map["seasonTime"] = seasonTime

        return getNetApi().getSnowRankList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    fun getAllClubRankList(dayType: String, seasonTime: String): Flowable<AllClubListRankResult> {
        val map = hashMapOf<String, String>()
        // rankingType 1 ranks clubs, page 0; getClubAllRank sends the same rankingType with page 1
        // to another endpoint.
        map["rankingType"] = "1"
        map["dayType"] = dayType
        map["page"] = "0"
        map["pageSize"] = "10"
        map["seasonTime"] = seasonTime

        return getNetApi().getAllRankClub(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    fun getSnowQgList(): Flowable<SnowRankListResult> {
        // Empty map; returns the nationwide site ranking.
        val map = hashMapOf<String, String>()
        return getNetApi().getSnowQgList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    fun sendSafeEmail(orderId: String): Flowable<StatusResult> {
        val map = hashMapOf<String, String>()
        // Asks the server to email the insurance details of the order.
        map["orderId"] = orderId
        return getNetApi().sendSafeEmail(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    fun safeEmail(email: String): Flowable<LoginData> {
        val map = hashMapOf<String, String>()
        // Only "email" is sent to the editUser endpoint, so this request carries none of the other
        // profile keys.
        map["email"] = email
        return getNetApi().editUser(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    fun exitClub(clubId: String): Flowable<StatusResult> {
        val map = hashMapOf<String, String>()
        // Calls the leaveClub endpoint for the signed-in user.
        map["clubId"] = clubId
        return getNetApi().leaveClub(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    fun destoryClub(clubId: String): Flowable<StatusResult> {
        val map = hashMapOf<String, String>()
        // Dissolves the club by id.
        map["clubId"] = clubId
        return getNetApi().destoryClub(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    fun editClub(clubId: String,
                 detail: String? = null,
                 notice: String? = null,
                 clubName: String? = null,
                 photoHead: String? = null,
                 background: String? = null,
                 city: String? = null): Flowable<StatusResult> {
        // Only clubId is required; each other field is sent only when non-null, so one call can
        // change a single property.
        val map = hashMapOf<String, String>()
        map["clubId"] = clubId
        detail?.let { map["detail"] = it }
        notice?.let { map["notice"] = it }
        photoHead?.let { map["photoHead"] = it }
        background?.let { map["background"] = it }
        clubName?.let { map["clubName"] = it }
        city?.let { map["city"] = it }
        return getNetApi().editClub(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    fun removePeople(groupId: String, removeUid: String): Flowable<StatusResult> {
        val map = hashMapOf<String, String>()
        // Removes removeUid from the group.
        map["groupId"] = groupId
        map["removeUid"] = removeUid
        return getNetApi().removePeople(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    fun requestPeople(groupId: String, addUid: String): Flowable<StatusResult> {
        val map = hashMapOf<String, String>()
        map["groupId"] = groupId
        // The addUid argument is sent as "friendUid".
        map["friendUid"] = addUid
        return getNetApi().requestPeople(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    fun orderTip(): Flowable<OrderTipResult> {
        // Empty map; returns order tips.
        val map = hashMapOf<String, String>()
        return getNetApi().orderTip(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    fun orderBuy(name: String,
                 orderId: String,
                 playTime: String,
                 insuranceId: String,
                 payType: String,
                 nature: String,
                 durationType: String): Flowable<GroupJoinResult> {
        val map = hashMapOf<String, String>()
        // Only six of the seven arguments are put in the map.
        map["name"] = name
        map["orderId"] = orderId
        map["playTime"] = playTime
        map["insuranceId"] = insuranceId
        map["payType"] = payType
        map["nature"] = nature

        return getNetApi().orderBuy(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    fun trajectorySave(recordId: String, type: Int): Flowable<StatusResult> {
        val map = hashMapOf<String, String>()
        // The Int type argument is sent as "isShow".
        map["recordId"] = recordId
        map["isShow"] = type.toString()
        return getNetApi().trajectorySave(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    fun trajectoryTempPath(trajectory: String): Flowable<StatusResult> {
        val map = hashMapOf<String, String>()
        // Sends the trajectory text as one form value.
        map["trajectory"] = trajectory
        return getNetApi().postTempPath(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }


    fun lotteryAllData(): Flowable<LotteryAllDataResult> {
        // Empty map; returns lottery overview data.
        val map = hashMapOf<String, String>()
        return getNetApi().lotteryAllData(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }
    fun lotteryDetail(raffleId: String,state :String): Flowable<LotteryDetailResult> {
        // One lottery by raffleId and state.
        val map = hashMapOf<String, String>()
        map["raffleId"] = raffleId
        map["state"] = state
        return getNetApi().lotteryDetail(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }
    fun lotteryHistory(page :Int): Flowable<LotteryHistoryResult> {
        val map = hashMapOf<String, String>()
        // Lottery history by page.
        map["page"] = page.toString()
        return getNetApi().lotteryHistory(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }
    fun lotteryAdd(type: Int, raffleId: String): Flowable<StatusResult> {
        val map = hashMapOf<String, String>()
        // type selects the kind of entry for the raffle.
        map["raffleId"] = raffleId
        map["type"] = type.toString()
        return getNetApi().lotteryAdd(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    fun lotteryFix(raffle_id: String,
                   username: String,
                   phone: String,
                   address: String,
                   emailNum: String): Flowable<StatusResult> {
        // username is sent as "recipients" and emailNum as "postcodes"; raffle_id keeps its
        // underscore key.
        val map = hashMapOf<String, String>()
        map["recipients"] = username
        map["phone"] = phone
        map["address"] = address
        map["postcodes"] = emailNum
        map["raffle_id"] = raffle_id
        return getNetApi().lotteryFix(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    fun getCashVolume(type: String): Flowable<CashVolumeResult> {
        // Coupons of the given type.
        val map = hashMapOf<String, String>()
        map["type"] = type
        return getNetApi().getCashVolume(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    fun getCashSiteVolume(siteID: String): Flowable<CashVolumeResult> {
        val map = hashMapOf<String, String>()
        // The site id is sent under "ranges" to the site coupon endpoint.
        map["ranges"] = siteID
        return getNetApi().getCashSiteVolume(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }
    fun getCashSiteVolume(): Flowable<CashVolumeResult> {
        val map = hashMapOf<String, String>()
        // Same endpoint as the overload above, with type "1" instead of ranges.
        map["type"] = "1"
        return getNetApi().getCashSiteVolume(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    fun getLandscapeVideoList(page: Int, videoClass: String, searchText: String): Flowable<ListStyleVideoData> {
        val map = hashMapOf<String, String>()
        map["page"] = page.toString()
        // type "0" selects landscape videos; getVerticalScreenVideoList uses "1" on the same
        // endpoint.
        map["type"] = "0"

        // Compares with the literal text "null": a caller passing "null" (as null.toString()
        // produces) omits searchText, while "" is still sent.
        if (searchText != "null") {
            map["searchText"] = searchText
        }
        map["videoClass"] = videoClass
        return getNetApi().getVideoList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    fun getVerticalScreenVideoList(page: Int): Flowable<ListStyleVideoData> {
        val map = hashMapOf<String, String>()
        map["page"] = page.toString()
        // type "1" selects vertical videos.
        map["type"] = "1"
        return getNetApi().getVideoList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    fun addVideoCountPlay(videoId: String): Flowable<StatusResult> {
        val map = hashMapOf<String, String>()
        // Increments the play count of one video.
        map["videoId"] = videoId
        return getNetApi().addVideoPlay(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    fun getVideoDetail(videoId: String): Flowable<ListVideoDetailResult> {
        val map = hashMapOf<String, String>()
        // type "0" asks for a regular video; getSmallVideoDetail sends "1" to the same endpoint.
        map["type"] = "0"
        map["videoId"] = videoId
        return getNetApi().getVideoDetail(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }
    fun getSmallVideoDetail(videoId: String): Flowable<ListVideoDetailResult> {
        val map = hashMapOf<String, String>()
        // type "1" asks for a short video.
        map["type"] = "1"
        map["videoId"] = videoId
        return getNetApi().getVideoDetail(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }
    fun getVideoComments(videoId: String,page: Int): Flowable<VideoCommentsReplyResult> {
        val map = hashMapOf<String, String>()
        // Comments on a video, by page.
        map["page"] = page.toString()
        map["videoId"] = videoId
        return getNetApi().getVideoComments(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }


    /**
     * 视频评论
     */
    fun toVideoCommentsOn(
        id: String,
        content: String
    ): Flowable<StatusResult> {
        val parms: MutableMap<String, String> = HashMap()
        // type "0" comments on a video; toCommentsReplayOn sends "1" to the same endpoint to reply
        // to a comment.
        parms["type"] = "0"
        parms["id"] = id
        parms["content"] = content
        return getNetApi().toCommentsOn(parms)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 评论回复
     */
    fun toCommentsReplayOn(
        id: String,
        content: String
    ): Flowable<StatusResult> {
        val parms: MutableMap<String, String> = HashMap()
        // type "1" makes this a reply on the same endpoint.
        parms["type"] = "1"
        parms["id"] = id
        parms["content"] = content
        return getNetApi().toCommentsOn(parms)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 视频点赞
     */
    fun giveLikeVideo(id: String): Flowable<StatusResult> {
        val parms: MutableMap<String, String> = HashMap()
        // The six like methods share giveLikeOrNo: type 0 is a video, 1 a comment, 2 a short
        // video; action 0 likes and action 1 cancels.
        parms["type"] = "0"
        parms["id"] = id
        parms["action"] = "0"
        return getNetApi().giveLikeOrNo(parms)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * 小视频点赞
     */
    fun giveLikeSmallVideo(id: String): Flowable<StatusResult> {
        val parms: MutableMap<String, String> = HashMap()
        // type "2" marks a short video, action "0" likes it.
        parms["type"] = "2"
        parms["id"] = id
        parms["action"] = "0"
        return getNetApi().giveLikeOrNo(parms)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 评论点赞
     */
    fun giveLikeComments(id: String): Flowable<StatusResult> {
        val parms: MutableMap<String, String> = HashMap()
        // type "1" marks a comment, action "0" likes it.
        parms["type"] = "1"
        parms["id"] = id
        parms["action"] = "0"
        return getNetApi().giveLikeOrNo(parms)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * 取消视频点赞
     */
    fun cancelLikeVideo(id: String): Flowable<StatusResult> {
        val parms: MutableMap<String, String> = HashMap()
        // Same type as giveLikeVideo with action "1", which cancels.
        parms["type"] = "0"
        parms["id"] = id
        parms["action"] = "1"
        return getNetApi().giveLikeOrNo(parms)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 取消小视频点赞
     */
    fun cancelLikeSmallVideo(id: String): Flowable<StatusResult> {
        val parms: MutableMap<String, String> = HashMap()
        // Short video, action "1", which cancels.
        parms["type"] = "2"
        parms["id"] = id
        parms["action"] = "1"
        return getNetApi().giveLikeOrNo(parms)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 取消评论点赞
     */
    fun cancelLikeComments(id: String): Flowable<StatusResult> {
        val parms: MutableMap<String, String> = HashMap()
        // Comment, action "1", which cancels.
        parms["type"] = "1"
        parms["id"] = id
        parms["action"] = "1"
        return getNetApi().giveLikeOrNo(parms)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * 获取评论点赞列表
     */
    fun getPraiseListPeople(id: String): Flowable<VideoCommentsReplyResult> {
        val parms: MutableMap<String, String> = HashMap()
        // Like list for a comment (type 1), first page only.
        parms["type"] = "1"
        parms["id"] = id
        parms["page"] = "0"
        return getNetApi().getPraisePeopleOfComments(parms)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取活动Banner列表
     */
    fun getActBannerList(type: String): Flowable<ActBannerListResult> {
        val parms: MutableMap<String, String> = HashMap()
        // Banners of the given type.
        parms["type"] = type
        return getNetApi().getBannerList(parms)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取活动列表
     */
    fun getActionList(
        page: Int,
        search: String,
        siteId: String? = ""
    ): Flowable<MatchListResult> {
        val parms: MutableMap<String, String> = HashMap()
        parms["page"] = page.toString()
        // A null or blank search is omitted, so "  " is not sent.
        if (!search.isNullOrBlank()) {
            parms["search"] = search
        }

        // siteId defaults to "", but a null siteId is sent as the text "null".
        parms["siteId"] = siteId.toString()

        return getNetApi().getActionList(parms)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * 获取活动筛选列表
     */
    fun getFilterAct(): Flowable<ActPopResult> {
        // No parameters; returns the activity filter options.
        return getNetApi().getFilterAct()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     *  获取筛选后的数据
     */
    fun getFilterListAct(
        state: String,
        areas: String,
        type: String,
        time: String,
        page: Int
    ): Flowable<MatchListResult> {
        // All four filter strings are sent as given, even empty.
        val parms: MutableMap<String, String> = HashMap()
        parms["state"] = state
        parms["areas"] = areas
        parms["type"] = type
        parms["time"] = time
        parms["page"] = page.toString()



        return getNetApi().getFilterActList(parms)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取群组筛选列表
     */
    fun getFilterGroup(): Flowable<GroupPopResult> {
        // No parameters; returns the group filter options.
        return getNetApi().getFilterGroup()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    /**
     * 获取类型Tag
     */
    fun getLabel(): Flowable<VideoLabelResult> {


        // No parameters; the label property calls this method on every read.
        return getNetApi().getLabelResult()

            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 其他Tag
     */
    fun getLabelOther(): Flowable<VideoLabelResult> {
        val parms: MutableMap<String, String> = HashMap()
        parms["type"] = "0"
        return getNetApi().getLabelResult()

            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * 获取轨迹矩形范围
     */
    fun getRect(longtation: Double, latitation: Double): Flowable<RectData> {
        val parms: MutableMap<String, String> = HashMap()
        // Requests the track rectangle around the given point; Double.toString formats the values.
        parms["longitude"] = longtation.toString()
        parms["latitude"] = latitation.toString()
        return getNetApi().getTrajRect(parms)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 删除视频评论
     */
    fun commentsDelete(createTime: String): Flowable<StatusResult> {
        val parms: MutableMap<String, String> = HashMap()
        // Deletes a video comment by createTime with type "0", on the same endpoint as
        // videoDelete.
        parms["createTime"] = createTime
        parms["type"] = "0"
        return getNetApi().videoDelete(parms)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    /**
     * 删除回复
     */
    fun replyDelete(createTime: String): Flowable<StatusResult> {
        val parms: MutableMap<String, String> = HashMap()
        // Type "1" deletes a reply instead of a comment.
        parms["createTime"] = createTime
        parms["type"] = "1"
        return getNetApi().videoDelete(parms)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun sendStartEnd(
        trainId: String,
        startLat: Double,
        startLon: Double,
        endLat: Double,
        endLon: Double
    ): Flowable<StatusResult> {
        // Both end points are sent as text under start and end latitude and longitude keys.
        val parms: MutableMap<String, String> = HashMap()
        parms["trainId"] = trainId
        parms["startLat"] = startLat.toString()
        parms["endLat"] = endLat.toString()
        parms["startLon"] = startLon.toString()
        parms["endLon"] = endLon.toString()
        return getNetApi().sendStartEnd(parms)

            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }


    /**
     * get起终点
     */
    fun getStartEnd(): Flowable<StartEndResult> {
        val parms: MutableMap<String, String> = HashMap()
        // accountId is the signed-in id, "null" when nobody is signed in.
        parms["accountId"] = SnowApp.instance.mDataRepository.getUser()?.accountId.toString()
        return getNetApi().getStartEnd(parms)

            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }


    /**
     * createTrain
     */
    fun createTrain(
        name: String,
        members: String,
        startLon: String,
        endLon: String,
        startLat: String,
        endLat: String
    ): Flowable<CreateTrainResult> {
        // Coordinates are passed as strings chosen by the caller, not read from LocationMan.
        val parms: MutableMap<String, String> = HashMap()
        parms["trainGroupName"] = name
        parms["members"] = members
        parms["startLon"] = startLon
        parms["startLat"] = startLat
        parms["endLon"] = endLon
        parms["endLat"] = endLat
        return getNetApi().createTrain(parms)

            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * myTrain
     */
    fun myTrain(): Flowable<MyTrainResult> {
        // No parameters; returns the user's current train.
        return getNetApi().getMyTrain()

            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * upload Train Path
     */
    fun uploadTrainPath(
        trainId: String,
        mNum: String
    ): Flowable<StatusResult> {
        // The file path is read from the "file_train_name" entry of the multi-process MMKV store;
        // part name and file name are the account id text.
        val file: MultipartBody.Part = MultipartBody.Part.createFormData(
            SnowApp.instance.mDataRepository.getUser()?.accountId.toString(),
            SnowApp.instance.mDataRepository.getUser()?.accountId.toString(),
            RequestBody.create(
                "multipart/form-data".toMediaTypeOrNull(), File(
                    MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE)
                        .decodeString("file_train_name", "")
                )
            )
        )

        // trainId and mNum travel as plain text parts next to the file part; the file is read when
        // the body is written.
        return getNetApi().uploadTrainPath(
            RequestBody.create(
                "multipart/form-data".toMediaTypeOrNull(),
                trainId.toString()
            ),
            RequestBody.create(
                "multipart/form-data".toMediaTypeOrNull(),
                mNum.toString()
            ), file
        )

            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * get Train group
     */
    fun getTrainGroup(
        trainId: String,
        addFlag: String
    ): Flowable<TrainResult> {
        // addFlag is passed through to getTrainGroup.
        val parms: MutableMap<String, String> = HashMap()
        parms["trainId"] = trainId
        parms["addFlag"] = addFlag

        return getNetApi().getTrainGroup(parms)

            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * get coach List
     */
    fun getCoachList(
        page: Int,
        siteId: String,
        type: String,
        search: String,
        oneScreen: String,
        coachLv: String,
        servicePop: String,
        sex: String,
        screenCondition: String
    ): Flowable<CoachDataResult> {
        // Every filter is sent as given, including empty strings.
        val parms: MutableMap<String, String> = HashMap()
        parms["page"] = page.toString()
        parms["siteId"] = siteId
        parms["type"] = type
        parms["search"] = search
        parms["oneScreen"] = oneScreen
        parms["coachLv"] = coachLv
        parms["servicePop"] = servicePop
        parms["screenCondition"] = screenCondition
        parms["sex"] = sex

        // getCoachListApi below calls the same endpoint with screenCondition "0" and no other
        // filters.
        return getNetApi().getCoachList(parms)

            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * get coach List
     */
    fun getCoachListApi(
        page: Int,
        siteId: String,
        type: String
    ): Flowable<CoachDataResult> {
        // Unfiltered coach list: only page, siteId and type plus screenCondition "0".
        val parms: MutableMap<String, String> = HashMap()
        parms["page"] = page.toString()
        parms["siteId"] = siteId
        parms["type"] = type
        parms["screenCondition"] = "0"

        return getNetApi().getCoachList(parms)

            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    fun getSxCoach(): Flowable<ScreenCoachResult> {
        val parms: MutableMap<String, String> = HashMap()
        // siteId is read from the static CoachListFragment.siteId, so it must be set before this
        // call.
        parms["siteId"] = CoachListFragment.siteId

        return getNetApi().getSxCoach(parms)

            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }





    /**
     * for register/login
     */
    fun loginReigster(
        authkey: String,
        unionId: String,
        phone: String,
        code: String,
        sessionId: String
    ): Flowable<LoginData> {
        // Completes a third-party registration with the auth key, union id and verified phone.
        val parms: MutableMap<String, String> = HashMap()
        parms["authkey"] = authkey
        parms["unionId"] = unionId
        parms["phone"] = phone
        parms["code"] = code
        parms["sessionId"] = sessionId
        //推送相关 deviceToken
        parms["deviceToken"] = SnowApp.PUSH_TOKEN

        return getNetApi().thirdReigster(parms)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }




    fun joinTrainGroup(chatId: String, members: String): Flowable<StatusResult> {
        val map = HashMap<String, String>()
        // Adds members to the train's chat.
        map["chatId"] = chatId
        map["members"] = members
        return netApi.joinTrainGroup(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getAppointmentcoachInfo(
        coachId: String,
        startDate: String,
        endDate: String
    ): Flowable<AppointmentReadyCoachResult> {
        // Coach availability between startDate and endDate.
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
        // Personal application on the toExamine endpoint; penterpriselToExamine uses the same
        // endpoint with two extra fields.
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
        // Same keys as personalToExamine plus businessLicenseUrl and enterpriseName.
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
        return netApi.toExamine(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取 雪球认证 页面信息
     */
    val snowExamineInfo: Flowable<SBGetExamineResult>
        get() {
            // A property getter, so every read of snowExamineInfo builds a new request.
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
        // Every argument is sent as given under the key of the same name.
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
        return netApi.payCoachOrder(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 申请退款
     */
    fun applyRefund(orderId: String, refundForRefusal: String): Flowable<StatusResult> {
        // Refund request with the caller's reason text.
        val map = HashMap<String, String>()
        map["orderId"] = orderId
        map["refundForRefusal"] = refundForRefusal
        return netApi.applyRefund(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCoachLabel(): Flowable<CoachCommentLabel> {
        val map = HashMap<String, String>()
        // Empty map; returns the coach comment labels.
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
        // Five grades and the labels are sent as given, with the order id under "apOrder".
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
        // imgUrl and voiderUrl are always sent empty; this method never attaches media.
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
        map["page"] = page.toString()
        map["label"] = label
        // accountId is the signed-in id, "null" when signed out.
        map["accountId"] = SnowApp.instance.mDataRepository.user?.accountId.toString()
        return netApi.goCoachCommentList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun coachFabulous(feedId: String): Flowable<StatusResult> {
        val map = HashMap<String, String>()
        // Likes a coach comment by its feed id.
        map["feedId"] = feedId
        return netApi.coachFabulous(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCoachCommentsDetail(feedId: String): Flowable<CoachCommentsDetailsResult> {
        val map = HashMap<String, String>()
        map["feedId"] = feedId
        // accountId is the signed-in id, "null" when signed out.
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
        // From here on, requests go to the coach-side API.
        val map = HashMap<String, String>()
        map["date"] = date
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
        // Change records by page.
        map["page"] = page.toString()
        return netCoachApi.getChangeRecord(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取教练的基础信息
     */
    val coachInfo: Flowable<com.brivatec.snowball.coachnet.CoachInfoResult>
        get() {
            // A property getter, so each read of coachInfo issues a new chain; the map stays
            // empty.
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
        // The time argument is sent under "startTime".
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
        // The Long bounds are sent as text under startDate and endDate.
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
        val map = HashMap<String, String>()
        // Same keys as getCalendarData, against the getCalendarData2 endpoint.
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
        // No parameters; signs the coach in.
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
        // All five fields are sent as given.
        val map = HashMap<String, String>()
        map["startDate"] = startDate
        map["endDate"] = endDate
        map["about"] = about
        map["schedulingType"] = schedulingType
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
        // The order id, reason and online flag are sent as given.
        val map = HashMap<String, String>()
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
        // type "1" with a date asks for one month's totals; getUserCash() without a date sends
        // type "0" and getUserCashDetail sends "2".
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
        // type "2" selects the detailed breakdown on the getUserCash2 endpoint.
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
        // Empty map; returns the organisations for the coach's certificates.
        val map = HashMap<String, String>()
        return netCoachApi.getSkiOrgan(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

/**
 * Repository that builds request maps and returns reactive calls for coach,
 * site, boss and SOS features.
 */

    fun getSkiOrgan2(): Flowable<CerBodySkiResult> {
        val params = hashMapOf<String, String>()
        // Empty map, against the getSkiOrgan2 endpoint; the skiOrgan2 property calls this method
        // on every read.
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
        // Unlike the methods around it, this coach application is sent through the user-side API.
        val params = hashMapOf<String, String>()
        params["duration"] = duration
        params["label"] = label
        params["hobby"] = hobby
        params["siteName"] = siteName
        params["siteId"] = siteId
        params["experience"] = experience
        params["positive"] = positive
        params["certificate"] = certificate
        return netApi.setVerifyCoachApi(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCoachTeachLabel(): Flowable<CoachLabelResult> {
        // Empty map; returns the teaching labels.
        val params = hashMapOf<String, String>()
        return netCoachApi.getCoachTeachLabel(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getCoachTeachLabel2(): Flowable<CoachLabelResult> {
        // Empty map, against getCoachTeachLabel2.
        val params = hashMapOf<String, String>()
        return netCoachApi.getCoachTeachLabel2(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getSiteData(): Flowable<SnowRankListResult> {
        // Empty map; returns site data from the coach API.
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
        // Every one of the seventeen fields is sent as given, including empty strings.
        val params = hashMapOf<String, String>()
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
        // type is passed through to the coach home endpoint.
        val params = hashMapOf<String, String>()
        params["type"] = type
        return netCoachApi.getCoachUserHome(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getSiteAuthType(): Flowable<SkiResortsApproveResult> {
        // Empty map; returns site verification types.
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
        // Site verification application, all fields sent as given.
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
        // Totals for the given date and type on the getBossTotal endpoint.
        val params = hashMapOf<String, String>()
        params["type"] = type
        params["date"] = date
        return netCoachApi.getBossTotal(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // ==================== SOS数据 ====================
    fun sendSos(): Flowable<SosSendResult> {
        val params = hashMapOf<String, String>()
        // Sends LocationMan's reading without the fixed fallback, so an unknown location is sent
        // as 0.0; sosAnswer below does use the fallback.
        params["latitude"] =
            LocationMan.newInstance().latitudeAndLongitude[0].toString()
        params["longitude"] =
            LocationMan.newInstance().latitudeAndLongitude[1].toString()
        return netApi.sendSos(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getSosInfo(): Flowable<SosInfoResult> {
        // No parameters; returns the saved SOS settings.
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
        // The Int switches are sent as their decimal text, for example 1 becomes "1".
        val params = hashMapOf<String, String>()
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
        // Reply to a user comment by feed id.
        val params = hashMapOf<String, String>()
        params["content"] = content
        params["feedId"] = feedId
        return netCoachApi.respondUser(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCoachMessageData(): Flowable<CoachMessageCenterResult> {
        // Empty map; returns the coach message centre.
        val params = hashMapOf<String, String>()
        return netCoachApi.getCoachMessageData(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCoachSysMsgList(page: Int): Flowable<CoachMsgListResult> {
        val params = hashMapOf<String, String>()
        params["page"] = page.toString()
        // getCoachSysMsgList and getCoachActMsgList share one endpoint: type 3 lists system
        // messages, type 9 activity messages.
        params["type"] = "3"
        return netCoachApi.getCoachSysMsgList(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCoachActMsgList(page: Int): Flowable<CoachMsgListResult> {
        val params = hashMapOf<String, String>()
        params["page"] = page.toString()
        // type "9" on the same message list endpoint.
        params["type"] = "9"
        return netCoachApi.getCoachSysMsgList(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 上传视频标签
     */
    fun getVideoLabel(): Flowable<UpLoadVideoLabelResult> {
        // Empty map; returns labels for uploaded videos.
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
        // size is always sent empty.
        params["size"] = ""
        return netApi.userUploadVideo(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun coachDataStatistics(time: String): Flowable<CoachDataStatisticsResult> {
        val params = hashMapOf<String, String>()
        // Statistics for the given time string.
        params["time"] = time
        return netCoachApi.coachDataStatistics(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCoachRanking(type: String): Flowable<CoachRankAppointmentResult> {
        val params = hashMapOf<String, String>()
        // Ranking of the given type.
        params["type"] = type
        return netCoachApi.getCoachRanking(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 获取某年/月收益
    fun getCoachIncomeStatistics(type: String): Flowable<CoachRankAppointmentResult> {
        val params = hashMapOf<String, String>()
        // Income for the given type; the result type matches getCoachRanking.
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
        // date is taken from Util.getNowTime() when the map is built, not when the request runs.
        params["date"] = Util.getNowTime()
        return netCoachApi.getBossStatisticsDataInfo(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 雪场老板经营数据-教练/用户详情
    fun getBossDataDetails(type: String, id: String): Flowable<CoachStatisticDetailResult> {
        val params = hashMapOf<String, String>()
        // Detail of one coach or user, selected by type and id.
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
        // otherType is sent as "timeType", and date is the current time string.
        params["timeType"] = otherType
        params["date"] = Util.getNowTime()
        return netCoachApi.getBossFinancialDetail(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getBossFinancialList(page: Int, type: String, otherType: String,apType:String): Flowable<BossFinancialListResult> {
        val hashMap = HashMap<String, String>()
        hashMap["page"] = page.toString()
        hashMap["type"] = type
        hashMap["timeType"] = otherType
        // apType is sent only when non-empty.
        if (!apType.isNullOrEmpty()){
            hashMap["apType"] = apType
        }
        hashMap["date"] = Util.getNowTime()
        return netCoachApi.getBossFinancialList(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    //登出
    fun logout(): Flowable<StatusResult> {
        // No parameters; ends the session on the server. The local user is not cleared here.
        return netApi.logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun checkUserState(bargainId:String): Flowable<StatusResult> {
        val hashMap = HashMap<String, String>()
        hashMap["bargainId"] = bargainId
        // helpUid is the signed-in id, "null" when signed out.
        hashMap["helpUid"] = user?.accountId.toString()
        return netApi.checkUserState(hashMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    // 销毁账号
    fun destroyUser(): Flowable<StatusResult> {
        // No parameters; deletes the account on the server.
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
        // No parameters; returns the coach's working hours.
        return netCoachApi.getSnowTimes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getUserCash(): Flowable<UserCashResult> {
        val hashMap = HashMap<String, String>()
        // type "0" without a date, unlike getUserCash(date), which sends "1".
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
        // type "0" reads the form; commitPhotographerCertification sends "1" to write it.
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
        // type "1" submits the form; cardType is fixed at "0".
        hashMap["type"] = 1.toString()
        hashMap["realName"] = realName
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
        // Sends the picture as multipart "uploadFile", with page "0" and size "30" as text parts,
        // so at most the first 30 matches are asked for.
        val mediaType = "multipart/form-data".toMediaTypeOrNull()
        val requestFile = RequestBody.create(mediaType, File(filePath))
        val requestParameter = MultipartBody.Part.createFormData("uploadFile", "uploadFile", requestFile)
        val page = RequestBody.create(mediaType, "0")
        val size = RequestBody.create(mediaType, "30")
        return netApi.commitPictureSimilar(page,size,requestParameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun lineToken(token:String): Flowable<StatusResult> {
        val hashMap = HashMap<String, String>()
        // Registers a push device token on the coach API.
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
        // Detail of one picture.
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
        // photoType is passed through to the load endpoint.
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
        // The photo id goes under "picid"; level and pay type are sent as given.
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
        // Uses the "orderID" spelling.
        hashMap["orderID"] = orderID
        return netApi.getOrderPayState(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }



    fun photoDetailhistory(): Flowable<PictureHistoryListResult> {
        // Empty map; returns the browsing history.
        val hashMap = HashMap<String, String>()
        return netApi.photoDetailhistory(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun cleanPhotoDetailhistory(): Flowable<StatusResult> {
        // Empty map; clears the browsing history.
        val hashMap = HashMap<String, String>()
        return netApi.cleanPhotoDetailhistory(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getNewHome(accountId: String,longitude:String,latitude:String): Flowable<HomeNewResult> {
        // Coordinates are passed in by the caller as strings.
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
        // Sets a display name for another user.
        hashMap["userAccountId"] = userAccountId
        hashMap["userName"] = userName
        return netApi.setRemark(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun delCurTrain(trainId: String,invalidId:String): Flowable<StatusResult> {
        val hashMap = HashMap<String, String>()
        // Both ids are sent to delCurTrain.
        hashMap["trainId"] = trainId
        hashMap["invalidId"] = invalidId
        return netApi.delCurTrain(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun fancyPuzzle(trainId: String,mNum:String): Flowable<CheckResult> {
        val hashMap = HashMap<String, String>()
        // trainId and mNum go to fancyPuzzle.
        hashMap["trainId"] = trainId
        hashMap["mNum"] = mNum
        return netApi.fancyPuzzle(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }


    // 搜索城市
    fun getCity(city:String): Flowable<CityResult> {
        val hashMap = HashMap<String, String>()
        // The city text is sent under "keywords".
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
        // Bargain goods, by page.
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
        // The user's own bargains, by page.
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
        // buId names the bargain item, as in cutRecord, cutHelp and cutCheck.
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
        // Records of one item, by page.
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
        // Uses the key "bargainsID", while getSize uses "bargainId".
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
        // Sizes of one bargain item.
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
        // Random friends to ask for help with the item.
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
        // Checks by buId whether the user has already joined this bargain.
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
        // Every address field is sent as given; couponId is added only when non-null.
        hashMap["buId"] = buId
        hashMap["bgId"] = bgId
        hashMap["phone"] = phone
        hashMap["area"] = area
        hashMap["address"] = address
        hashMap["nickName"] = nickName
        hashMap["payType"] = payType
        couponId?.let { hashMap["couponId"] = it }

        return netApi.cutBuy(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
    //地址管理
    fun addressList(): Flowable<AddressListResult> {
        val hashMap = HashMap<String, String>()
        // The address endpoints share a type code: 0 lists, 1 adds, 2 edits, 3 deletes.
        hashMap["type"] = "0"
        return netApi.addressList(hashMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


// Request methods for addresses, orders, photos, sign-in and contacts. Each method builds its
// parameters and returns a Flowable subscribed on the IO thread and observed on the main thread.

    fun addressAdd(nickName: String,
                   phone: String,
                   area: String,
                   address: String,
                   defFlag: Int): Flowable<AddressAddResult> {

        // type "1" adds an address; defFlag is sent as text.
        val map = HashMap<String, String>()
        map["type"] = "1"
        map["nickName"] = nickName
        map["phone"] = phone
        map["area"] = area
        map["address"] = address
        map["defFlag"] = defFlag.toString()

        return getNetApi().addressAdd(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }


    fun addressEdit(addressId: String,
                    nickName: String,
                    phone: String,
                    area: String,
                    address: String,
                    defFlag: Int): Flowable<StatusResult> {

        // type "2" edits the address named by addressId.
        val map = HashMap<String, String>()
        map["type"] = "2"
        map["addressId"] = addressId
        map["nickName"] = nickName
        map["phone"] = phone
        map["area"] = area
        map["address"] = address
        map["defFlag"] = defFlag.toString()

        return getNetApi().addressEdit(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun addressDelete(addressId: String): Flowable<StatusResult> {
        // type "3" deletes the address.
        val map = HashMap<String, String>()
        map["addressId"] = addressId
        map["type"] = "3"

        return getNetApi().addressDelete(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun answerOrder(isOnline: Int, orderID: String): Flowable<StatusResult> {
        // Answers a coach order; isOnline is sent as text.
        val map = HashMap<String, String>()
        map["isOnline"] = isOnline.toString()
        map["orderID"] = orderID

        return getNetCoachApi().answerOrder(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun lastRecord(): Flowable<LastRecordResult> {
        // Empty map; returns the coach's last record.
        val map = HashMap<String, String>()

        return getNetCoachApi().getLastRecord(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getMsgConfig(): Flowable<MsgConfigResult> {
        val map = HashMap<String, String>()
        // type "0" reads the settings; setMsgConfig sends "1".
        map["type"] = "0"

        return getNetApi().getMsgConfig(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun setMsgConfig(type: String,  flag: Int): Flowable<MsgConfigResult> {
        // The caller's type string becomes the key: setMsgConfig("fansSwitch", 1) sends type=1 and
        // fansSwitch=1. If the key itself is "type", it overwrites the "1".
        val map = HashMap<String, String>()
        map["type"] = "1"
        map[type] = flag.toString()

        return getNetApi().setMsgConfig(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun snowDetailPhotoList(page: Int,siteId: String, type: String ,season: String): Flowable<PhotoData>{
        // accountId is fixed at "0", so no account id is taken from the signed-in user.
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        map["siteId"] = siteId
        map["type"] = type
        map["season"] = season
        map["accountId"]="0"
        return getNetApi().snowDetailPhotoList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }



    fun getSnowSeasonList(): Flowable<SeasonDataResult> {
        // First page of seasons only.
        val map = HashMap<String, String>()
        map["page"] = "0"

        return getNetApi().getSnowSeasonList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getClubPhotoList(page: Int, clubId: String) : Flowable<ClubPhotoDataResult> {
        // Club albums by page.
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        map["clubId"] = clubId

        return getNetApi().getClubPhotoList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getClubDetailPhotoList(page: Int, clubId: String,    time: String): Flowable<PhotoDetailsResult>{
        // Photos of one club for the time string.
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        map["clubId"] = clubId
        map["time"]=time
        return getNetApi().getClubDetailPhotoList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getTrack(orderId :String): Flowable<TrackResult>{
        // Shipping track of an order.
        val map = HashMap<String, String>()
        map["orderId"] = orderId

        return getNetApi().getTrack(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getCutOrderDetail(orderID: String): Flowable<CutOrderResult> {
        // Uses the "orderID" spelling.
        val map = HashMap<String, String>()
        map["orderID"] = orderID

        return getNetApi().getCutOrderDetail(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getSignSet(): Flowable<SignSetResult>{
        // Empty map; returns sign-in settings.
        val map = HashMap<String, String>()

        return getNetCoachApi().getSignSet(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }


    fun getSignDetail(time: String): Flowable<SignDetailResult>{
        // The time argument goes under "date".
        val map = HashMap<String, String>()
        map["date"] = time

        return getNetCoachApi().getSignDetail(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun signState(type: Int, address:String): Flowable<SignResult>{
        // An empty address is replaced by a fixed placeholder text, so the key always has a value.
        val map = HashMap<String, String>()
        map["type"] = type.toString()
        map["address"] = if(address.isEmpty()) "未知" else address
        // Same non-zero rule and fixed fallback as the other location requests.
        if (LocationMan.newInstance().latitudeAndLongitude[0] != 0.0 && LocationMan.newInstance().latitudeAndLongitude[1]!=0.0) {
            map["longitude"] = LocationMan.newInstance().latitudeAndLongitude[1].toString()
            map["latitude"] = LocationMan.newInstance().latitudeAndLongitude[0].toString()
        }else{
            map["longitude"] = "116.322056"
            map["latitude"] ="39.89491"
        }


        return getNetCoachApi().signState(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun SignFixRequest(date :String, type: String,  time: String, reason: String, address:String): Flowable<StatusResult>{
        // time is sent as "patchTime" and reason as "patchReason"; the address is sent as given,
        // even empty.
        val map = HashMap<String, String>()
        map["date"] = date
        map["type"] = type
        map["address"] = address
        map["patchTime"] = time
        map["patchReason"] = reason

        // Same non-zero rule and fixed fallback as signState.
        if (LocationMan.newInstance().latitudeAndLongitude[0] != 0.0 && LocationMan.newInstance().latitudeAndLongitude[1]!=0.0) {
            map["longitude"] = LocationMan.newInstance().latitudeAndLongitude[1].toString()
            map["latitude"] = LocationMan.newInstance().latitudeAndLongitude[0].toString()
        }else{
            map["longitude"] = "116.322056"
            map["latitude"] ="39.89491"
        }

        return getNetCoachApi().SignFixRequest(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }


    //迟到
    fun SignLateRequest(time: String, address:String,remark:String, workTime: Long): Flowable<StatusResult>{
        // workTime goes under "clockinTime"; type is "1" and an empty address becomes the
        // placeholder text.
        val map = HashMap<String, String>()
        map["type"] = "1"
        map["clockinTime"] = workTime.toString()
        map["clockinAddress"] = if(address.isEmpty()) "未知" else address
        map["clockinRemarks"] = remark

        if (LocationMan.newInstance().latitudeAndLongitude[0] != 0.0 && LocationMan.newInstance().latitudeAndLongitude[1]!=0.0) {
            map["longitude"] = LocationMan.newInstance().latitudeAndLongitude[1].toString()
            map["latitude"] = LocationMan.newInstance().latitudeAndLongitude[0].toString()
        }else{
            map["longitude"] = "116.322056"
            map["latitude"] ="39.89491"
        }

        return getNetCoachApi().SignLateRequest(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    //早退
    fun SignEarlyRequest(time: String, address:String,remark:String, workTime: Long): Flowable<StatusResult>{
        // Sends the same keys and type as SignLateRequest, but to the SignEarlyRequest endpoint.
        val map = HashMap<String, String>()
        map["type"] = "1"
        map["clockinTime"] = workTime.toString()
        map["clockinAddress"] = if(address.isEmpty()) "未知" else address
        map["clockinRemarks"] = remark

        if (LocationMan.newInstance().latitudeAndLongitude[0] != 0.0 && LocationMan.newInstance().latitudeAndLongitude[1]!=0.0) {
            map["longitude"] = LocationMan.newInstance().latitudeAndLongitude[1].toString()
            map["latitude"] = LocationMan.newInstance().latitudeAndLongitude[0].toString()
        }else{
            map["longitude"] = "116.322056"
            map["latitude"] ="39.89491"
        }

        return getNetCoachApi().SignEarlyRequest(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getSignRecordList(page: Int):  Flowable<SignRecordResult>{
        val map = HashMap<String, String>()
        // Sign records, by page.
        map["page"] = page.toString()

        return getNetCoachApi().getSignRecordList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getCoachAttentionDetail(date: String):Flowable<AttentionResult>{
        // Attention detail for the date string.
        val map = HashMap<String, String>()
        map["date"] = date

        return getNetCoachApi().getAttentionDetail(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

   /**
    * No parameters; returns the coach's fix counts.
    */
   fun getFixNums(): Flowable<FixNumsResult> = getNetCoachApi().getFixNums().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())


    fun getContactsList(): Flowable<ContactsDataResult>{
        // Empty map; returns the contacts list.
        val map = HashMap<String, String>()
        return getNetApi().getContactsList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }





/**
 * Each method builds a fresh HashMap per call, so separate requests
 * never share parameter state.
 */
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
        // All fields except sessionid are sent as given.
        val params = HashMap<String, String>()
        params["name"] = name
        params["cardID"] = cardID
        params["phone"] = phone
        params["type"] = type
        params["sex"] = sex
        params["idType"] = idType
        params["level"] = level
        params["email"] = email
        // The lower-case sessionid argument is sent under "sessionId" and only when non-null.
        if (sessionid != null) {
            params["sessionId"] = sessionid
        }

        return getNetApi().addSitePersonal(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 删除个人信息
     */
    fun deleteSitePersonal(slId: String): Flowable<StatusResult> {
        val params = HashMap<String, String>()
        // Deletes by the slId key.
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
        // siteId is sent as "siteID"; getDateList uses the same spelling.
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
        // No parameters; returns the verification state.
        return getNetApi().userIsAuth().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取购买数量
     */
    fun getPurchaseCount(): Flowable<PurchaseCountResult> {
        // No parameters; returns purchase counts.
        return getNetApi().getPurchaseCount().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取时间段列表
     */
    fun getDateList(siteId: String, spare1: String): Flowable<TicketDateResult> {
        val params = HashMap<String, String>()
        // Time slots for the site and spare1 value.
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
        // type "1" reads all switches; setVoiceSet sends "2".
        params["type"] = "1"
        return getNetApi().getVoiceSet(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 设置语音设置开关
     */
    fun setVoiceSet(paramStr: String, paramValue: String): Flowable<VoiceSetResult> {
        val params = HashMap<String, String>()
        // The caller's paramStr becomes the key, as in setMsgConfig; a paramStr of "type" would
        // replace the "2".
        params["type"] = "2"
        params[paramStr] = paramValue
        return getNetApi().setVoiceSet(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 团队相关
     */
    fun teamCreate(): Flowable<TeamCreateResult> {
        val params = HashMap<String, String>()
        // Empty map; creates a team.
        return getNetApi().createTeam(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun teamAdd(teamId: String): Flowable<StatusResult> {
        val params = HashMap<String, String>()
        params["teamId"] = teamId
        // Joins a team by id.
        return getNetApi().addTeam(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun teamTransfer(teamId: String, leaderUid: String): Flowable<StatusResult> {
        val params = HashMap<String, String>()
        params["teamId"] = teamId
        // Hands the team to leaderUid.
        params["leaderUid"] = leaderUid
        return getNetApi().transferTeam(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 推荐动态
     */
    fun dynamicRecommendApi(page: Int): Flowable<DynamicListResult> {
        val params = HashMap<String, String>()
        params["page"] = page.toString()
        // Returned without subscribeOn or observeOn, so the subscriber decides the threads.
        return getNetApi().getDynamicRecommend(params)
    }
    /**
     * 签到
     */
    fun signSnowListApi(page: Int): Flowable<SignSnowResult> {
        val params = HashMap<String, String>()
        params["page"] = page.toString()
        // Sends LocationMan's reading without the fixed fallback; an unknown location is sent as
        // 0.0.
        params["longitude"] =
            LocationMan.newInstance().latitudeAndLongitude[1].toString()
        params["latitude"] = LocationMan.newInstance().latitudeAndLongitude[0].toString()
        return getNetApi().signSnowList(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun signSnowSearchListApi(page: Int, searchContent: String): Flowable<SignSnowResult> {
        val params = HashMap<String, String>()
        params["page"] = page.toString()
        params["siteName"] = searchContent
        // Same coordinates as signSnowListApi, plus the search text under "siteName".
        params["longitude"] =
            LocationMan.newInstance().latitudeAndLongitude[1].toString()
        params["latitude"] = LocationMan.newInstance().latitudeAndLongitude[0].toString()
        return getNetApi().signSnowSearchList(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }



    fun signMyListApi(page: Int): Flowable<DynamicListResult> {
        val params = HashMap<String, String>()
        params["page"] = page.toString()
        params["type"] = "2"
        // type "2" for the user's own sign-ins, returned without schedulers.
        return getNetApi().signMyList(params)
    }

    fun signSnowDetailListApi(page: Int, siteId: String): Flowable<DynamicListResult> {
        val params = HashMap<String, String>()
        params["page"] = page.toString()
        params["type"] = "1"
        params["siteId"] = siteId
        // type "1" with siteId for one site, also returned without schedulers.
        return getNetApi().signSnowDetailList(params)
    }

    /**
     * 加群请求与审核
     */
    fun askAddApi(groupId: String): Flowable<StatusResult> {
        val params = HashMap<String, String>()
        params["groupId"] = groupId
        // Asks to join the group.
        return getNetApi().askAddApi(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun askAuditApi(msgId: String, resultFlag: Int): Flowable<StatusResult> {
        val params = HashMap<String, String>()
        params["msgId"] = msgId
        // resultFlag is the Int decision, sent as text.
        params["resultFlag"] = resultFlag.toString()
        return getNetApi().askAuditApi(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getClubMessage(): Flowable<ClubMsgListResult> {
        val params = HashMap<String, String>()
        // First page of club messages only.
        params["page"] = "0"
        return getNetApi().getClubMessage(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    fun askClubjoin(clubid: String, inviteUid: String, messageId: String? = "-1"): Flowable<StatusResult> {
        val params = HashMap<String, String>()
        params["clubId"] = clubid
        params["inviteUid"] = inviteUid
        // messageId defaults to "-1" and is then sent; only an explicit null omits it.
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
        // First page of applications to the club.
        params["clubId"] = clubID
        params["page"] = "0"
        return getNetApi().applyList(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())


    }
    fun applyJoin(clubID: String,applyUids:String): Flowable<StatusResult>{
        val params = HashMap<String, String>()
        params["clubId"] = clubID
        // applyUids is passed as one string for several applicants.
        params["applyUids"] = applyUids
        return getNetApi().applyJoin(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())


    }
    fun applyDelete(clubId: String,applyUid: String): Flowable<StatusResult>{
        val params = HashMap<String, String>()
        params["clubId"] = clubId
        // Deletes one application.
        params["applyUid"] = applyUid
        return getNetApi().applyDelete(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())


    }
    fun inviteClub(clubID: String,friendUid:String): Flowable<StatusResult>{
        val params = HashMap<String, String>()
        params["clubId"] = clubID
        // Invites a friend to the club.
        params["friendUid"] = friendUid
        return getNetApi().inviteClub(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }
    fun inviteMemCount(clubID: String): Flowable<ClubApplyCountResult>{
        val params = HashMap<String, String>()
        // Counts pending applications for the club.
        params["clubId"] = clubID
        return getNetApi().inviteMemCount(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun editClubName(clubID: String,clubName: String): Flowable<StatusResult>{

        val params = HashMap<String, String>()
        // Renames the club with the given name.
        params["clubId"] = clubID
        params["clubName"] = clubName
        return getNetApi().editClubName(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    /**
     * sos相关数据 加载用户sos状态
     */
    fun getUserSosState():Flowable<SosStateResult>{
        // No parameters; the userSosState property calls this method on every read.
        return getNetApi().getUserSosState().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    fun sosAnswer(sosId:String):Flowable<StatusResult>{
        val params = HashMap<String, String>()
        params["sosId"] = sosId
        // partakeType is fixed at "2"; the coordinates below use the fallback pair when the
        // location is unknown.
        params["partakeType"] ="2"
        // 无定位时使用默认坐标
        if (LocationMan.newInstance().latitudeAndLongitude[0]!=0.0&&LocationMan.newInstance().latitudeAndLongitude[1]!=0.0){
            params["longitude"] = LocationMan.newInstance().latitudeAndLongitude[1].toString()
            params["latitude"] = LocationMan.newInstance().latitudeAndLongitude[0].toString()
        }else{
            params["longitude"] = "116.322056"
            params["latitude"] = "39.89491"
        }

        return getNetApi().sosAnswer(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun sosComplete(sosId:Int):Flowable<StatusResult>{
        val params = HashMap<String, String>()
        // Int id sent as text.
        params["sosId"] = sosId.toString()
        return getNetApi().sosComplete(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun sosHelpComplete(sosId:Int):Flowable<StatusResult>{
        val params = HashMap<String, String>()
        // Same endpoint and map as sosComplete.
        params["sosId"] = sosId.toString()
        return getNetApi().sosComplete(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    fun sosMessage():Flowable<SosMsgCenterData>{
        val params = HashMap<String, String>()
        // First page of SOS messages only.
        params["page"] = "0"
        return getNetApi().sosMessage(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    fun officialMessage():Flowable<SosMsgCenterData>{
        // No parameters; returns official messages.
        return getNetApi().officialMessage().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

// Network request methods: each builds a parameter map, adds a location when
// needed (falling back to a fixed default), and returns a Flowable that runs on
// the IO scheduler and observes on the main thread.

    fun getSocialFriend(page: Int): Flowable<PeopleListAllResult> {
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        // type "1" with the usual location fallback.
        map["type"] = "1"
        if (LocationMan.newInstance().latitudeAndLongitude[0] != 0.0 && LocationMan.newInstance().latitudeAndLongitude[1] != 0.0) {
            map["longitude"] = LocationMan.newInstance().latitudeAndLongitude[1].toString()
            map["latitude"] = LocationMan.newInstance().latitudeAndLongitude[0].toString()
        } else {
            map["longitude"] = "116.322056"
            map["latitude"] = "39.89491"
        }
        return getNetApi().getSocialFriend(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    fun getSocialClubFriend(page: Int, clubId: String): Flowable<PeopleListAllResult> {
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        // Club members near the user, with the same location rules.
        map["clubId"] = clubId
        if (LocationMan.newInstance().latitudeAndLongitude[0] != 0.0 && LocationMan.newInstance().latitudeAndLongitude[1] != 0.0) {
            map["longitude"] = LocationMan.newInstance().latitudeAndLongitude[1].toString()
            map["latitude"] = LocationMan.newInstance().latitudeAndLongitude[0].toString()
        } else {
            map["longitude"] = "116.322056"
            map["latitude"] = "39.89491"
        }
        return getNetApi().getSocialClubFriend(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    fun getSocialStrange(beginAge: Int, endAge: Int, sex: Int, hobby: Int, page: Int): Flowable<PeopleListAllResult> {
        val map = HashMap<String, String>()
        // Age, sex and hobby filters are required Ints here, unlike the nullable ones in
        // getPeopleNearByPage.
        map["beginAge"] = beginAge.toString()
        map["endAge"] = endAge.toString()
        map["sex"] = sex.toString()
        map["hobby"] = hobby.toString()
        map["page"] = page.toString()
        if (LocationMan.newInstance().latitudeAndLongitude[0] != 0.0 && LocationMan.newInstance().latitudeAndLongitude[1] != 0.0) {
            map["longitude"] = LocationMan.newInstance().latitudeAndLongitude[1].toString()
            map["latitude"] = LocationMan.newInstance().latitudeAndLongitude[0].toString()
        } else {
            map["longitude"] = "116.322056"
            map["latitude"] = "39.89491"
        }
        return getNetApi().getSocialStrange(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    fun getSnowTrainName(): Flowable<SnowTrainResult> {
        val map = HashMap<String, String>()
        // Sends LocationMan's reading without the fixed fallback.
        map["longitude"] = LocationMan.newInstance().latitudeAndLongitude[1].toString()
        map["latitude"]  = LocationMan.newInstance().latitudeAndLongitude[0].toString()
        return getNetApi().getSnowTrainName(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getSnowZoneApi(longitude: Double, latitude: Double): Flowable<SnowZoneResult> {
        val map = HashMap<String, String>()
        // Uses caller coordinates formatted by Double.toString.
        map["longitude"] = longitude.toString()
        map["latitude"]  = latitude.toString()
        return getNetApi().getSnowZoneApi(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun registerBargainOrder(bargainId: String, launchUid: String, orderId: String): Flowable<StatusResult> {
        val map = HashMap<String, String>()
        // Links the order to the bargain and the user who started it.
        map["bargainId"] = bargainId
        map["launchUid"] = launchUid
        map["orderId"]  = orderId
        return getNetApi().registerBargainOrder(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun checkUUID(): Flowable<UUIDResult> {
        // No parameters; checks the device id.
        return getNetApi().checkUUID()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun teachHomeApi(longitude: String, latitude: String): Flowable<TeachHomeResule> {
        val map = HashMap<String, String>()
        // toString() on a String returns it unchanged, so the caller's text is sent as is.
        map["longitude"] = longitude.toString()
        map["latitude"]  = latitude.toString()
        return getNetApi().teachHome(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun teachVideoListApi(page: Int): Flowable<TeachVideoListResult> {
        val map = HashMap<String, String>()
        // Teaching videos by page.
        map["page"] = page.toString()
        return getNetApi().teachVideoList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun teacherListApi(page: Int): Flowable<TeacherListResult> {
        val map = HashMap<String, String>()
        // Teachers by page.
        map["page"] = page.toString()
        return getNetApi().teacherList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun teachPageListApi(page: Int): Flowable<PlayPageListResult> {
        val map = HashMap<String, String>()
        // Play pages by page.
        map["page"] = page.toString()
        return getNetApi().teachPageList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
    fun pubPhotoApi(type: String, groupId: String, content: String, imgUrl: String, voiderUrl: String,
                    videoImg: String, address: String, secret: String, aatePeo: String,
                    visible: String, invisible: String, title: String, feedLabelId: String,
                    feedLabelParentId: String, feedType: String): Flowable<StatusResult> {
        // Every one of the fifteen fields is sent as given, with coordinates added last.
        val map = HashMap<String, String>()
        map["type"] = type
        map["groupId"] = groupId
        map["content"] = content
        map["imgUrl"] = imgUrl
        map["voiderUrl"] = voiderUrl
        map["videoImg"] = videoImg
        map["address"] = address
        map["secret"] = secret
        map["aatePeo"] = aatePeo
        map["visible"] = visible
        map["invisible"] = invisible
        map["title"] = title
        map["feedLabelId"] = feedLabelId
        map["feedLabelParentId"] = feedLabelParentId
        map["feedType"] = feedType
        // Same non-zero rule and fixed fallback as postDynamic.
        if (LocationMan.newInstance().latitudeAndLongitude[0] != 0.0 && LocationMan.newInstance().latitudeAndLongitude[1] != 0.0) {
            map["longitude"] = LocationMan.newInstance().latitudeAndLongitude[1].toString()
            map["latitude"] = LocationMan.newInstance().latitudeAndLongitude[0].toString()
        } else {
            map["longitude"] = "116.322056"
            map["latitude"] = "39.89491"
        }
        return getNetApi().pubPhotoApi(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getTopicApi(parentId: String): Flowable<TopicResult> {
        val map = HashMap<String, String>()
        // Topics under the parent id.
        map["parentId"] = parentId
        return getNetApi().getTopicApi(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getHome4Api(page: Int, type: Int, parentId: String? = "", topicId: String? = ""): Flowable<DynamicListResult> {
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        map["type"] = type.toString()
        // Both ids default to ""; a null is sent as the text "null", because toString() on a null
        // String? yields "null".
        map["feedLabelId"] = topicId.toString()
        map["feedLabelParentId"] = parentId.toString()
        return getNetApi().getHome4Api(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getVideo4Api(feedId: String, page: Int): Flowable<DynamicListResult> {
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        // Same endpoint as getHome4Api, with type "3" and both label ids fixed at "-1".
        map["type"] = "3"
        map["feedId"] = feedId
        map["feedLabelId"] = "-1"
        map["feedLabelParentId"] = "-1"
        return getNetApi().getHome4Api(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun addWatchApi(feedId: String): Flowable<StatusResult> {
        val map = HashMap<String, String>()
        // Counts a view of the feed.
        map["feedId"] = feedId
        return getNetApi().addWatchApi(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getTrajTotalApi(uid: String): Flowable<TrajTotalResult> {
        val map = HashMap<String, String>()
        // uid is sent as "accountId".
        map["accountId"] = uid
        return getNetApi().getTrajectoryTotalApi(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }


    fun getTrajectoryDateApi(time: Long): Flowable<TrajectoryRecordDateResult> {
        val map = HashMap<String, String>()
        // The Long time is sent as text under "date".
        map["date"] = time.toString()
        return getNetApi().getTrajectoryRecordDate(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }


    fun getTodayApi(): Flowable<TodayRecordResult> {
        val map = HashMap<String, String>()

        // Empty map; the todayApi property calls this method on every read.
        return getNetApi().getTodayApi(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getSnowCommentApi(id: String, page: Int): Flowable<SnowCommentResult> {
        val map = HashMap<String, String>()
        // The id argument is sent as "siteId".
        map["siteId"] = id
        map["page"] = page.toString()
        return getNetApi().getSnowCommentApi(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCoachCommentApi(coachId: String, page: Int): Flowable<CoachCommentResult> {
        val map = HashMap<String, String>()
        // Comments on one coach, by page.
        map["coachId"] = coachId
        map["page"] = page.toString()
        return getNetApi().getCoachCommentApi(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCoachInfoApi(accountId: String): Flowable<CoachInfoResult> {
        val map = HashMap<String, String>()
        // Coach info by account id.
        map["accountId"] = accountId
        return getNetApi().getCoachInfoApi(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }

//接口调用类


    fun getMessageSwitchApi(isPush: Boolean): Flowable<MessageSetResult> {
        val requestMap = hashMapOf<String, String>()
        // isPush picks the endpoint: the push switch list when true, the message switch list
        // otherwise; the empty map is the same either way.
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
        // All six switches are sent as text, whichever endpoint isPush picks below.
        val requestMap = hashMapOf<String, String>()
        requestMap["fansSwitch"] = fansSwitch.toString()
        requestMap["laudSwitch"] = laudSwitch.toString()
        requestMap["officialSwitch"] = officialSwitch.toString()
        requestMap["replySwitch"] = replySwitch.toString()
        requestMap["atSwitch"] = atSwitch.toString()
        requestMap["privateSwitch"] = privateSwitch.toString()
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
        // No parameters; the verifySnowListApi property calls this method on every read.
        return netApi.getVerifySnowListApi()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    //获取教练申请信息
    fun getVerifyCoachApi(): Flowable<VerifyCoachResult> {
        // No parameters; the verifyCoachApi property calls this method on every read.
        return netApi.getVerifyCoachApi()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getLikeCollectApi(page: Int): Flowable<LikeCollectResult> {
        val requestMap = hashMapOf<String, String>()
        requestMap["page"] = page.toString()
        // Calls the getLikeCommentApi endpoint.
        return netApi.getLikeCommentApi(requestMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCommentAtApi(page: Int): Flowable<CommentAtResult> {
        val requestMap = hashMapOf<String, String>()
        // Mentions and comments, by page.
        requestMap["page"] = page.toString()
        return netApi.getCommentAtApi(requestMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    //获取认证列表
    fun getAuditListApi(page: Int): Flowable<AuditListResult> {
        val requestMap = hashMapOf<String, String>()
        // Verification list, by page.
        requestMap["page"] = page.toString()
        return netApi.getAuditListApi(requestMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getOrder4ListApi(page: Int, type: Int): Flowable<Order4ListResult> {
        val requestMap = hashMapOf<String, String>()
        // Orders of the given type, by page.
        requestMap["page"] = page.toString()
        requestMap["type"] = type.toString()
        return netApi.getOrder4ListApi(requestMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getOrder4DetailApi(orderId: String): Flowable<Order4DetailResult> {
        val requestMap = hashMapOf<String, String>()
        // One order's detail.
        requestMap["orderId"] = orderId
        return netApi.getOrder4DetailApi(requestMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun setMsgReadApi(): Flowable<StatusResult> {
        // No parameters; marks messages read.
        return netApi.setMsgReadApi().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun sendRefundApi(
        orderId: String,
        reason: String,
        remarks: String? = null,
        imgUrl: String? = null
    ): Flowable<StatusResult> {
        // remarks and imgUrl are each added only when non-null.
        val requestMap = hashMapOf<String, String>()
        requestMap["orderId"] = orderId
        requestMap["reason"] = reason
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
        // The coachId is sent both as "coachId" and as "creator", with type "0"; imgUrl is added
        // only when given.
        val requestMap = hashMapOf<String, String>()
        requestMap["coachId"] = coachId
        requestMap["creator"] = coachId
        requestMap["content"] = content
        requestMap["type"] = "0"
        requestMap["grade1"] = grade1
        if (imgUrl != null) {
            requestMap["imgUrl"] = imgUrl
        }
        return netApi.setCoachReplyApi(requestMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getSosMsgApi(): Flowable<SosListResult> {
        // No parameters; returns SOS messages.
        return netApi.getSosMsgApi().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getSystemMsgApi(page: Int): Flowable<SystemListResult> {
        val requestMap = hashMapOf <String, String>()
        // System messages by page.
        requestMap["page"] = page.toString()
        return netApi.getSystemMsgApi(requestMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getOfficMsgApi(page: Int): Flowable<SystemListResult> {
        val requestMap = hashMapOf <String, String>()
        // Official messages by page.
        requestMap["page"] = page.toString()
        return netApi.getOfficMsgApi(requestMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getRefundProgressApi(orderId: String): Flowable<RefundProgressResult> {
        val requestMap = hashMapOf <String, String>()
        // Refund progress of one order.
        requestMap["orderId"] = orderId
        return netApi.getRefundProgressApi(requestMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getGoodsOrderListApi(type: Int, page: Int): Flowable<GoodOrderResult> {
        val requestMap = hashMapOf<String, String>()
        // Goods orders of the type, by page.
        requestMap["type"] = type.toString()
        requestMap["page"] = page.toString()
        return netApi.getGoodsOrderListApi(requestMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getGoodsOrderDetailApi(orderId: String): Flowable<GoodOrderDetailResult> {
        val requestMap = hashMapOf<String, String>()
        // One goods order.
        requestMap["orderId"] = orderId
        return netApi.getGoodsOrderDetailApi(requestMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun postConfirmApi(orderId: String): Flowable<StatusResult> {
        val requestMap = hashMapOf<String, String>()
        // Confirms receipt of the order.
        requestMap["orderId"] = orderId
        return netApi.postConfirmApi(requestMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun goodsCollectApi(): Flowable<GoodsCollectResult> {
        // Empty map; returns collected goods.
        val requestMap = hashMapOf<String, String>()
        return netApi.goodsCollectApi(requestMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCetificatedListApi(accountId: String): Flowable<AllCertificateResult> {
        val requestMap = hashMapOf<String, String>()
        // Calls getCoachCetificatedListApi with the account id.
        requestMap["accountId"] = accountId
        return netApi.getCoachCetificatedListApi(requestMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    suspend fun verifyPhoneApi(phone: String): ApiResponse<Unit> {
        // The request runs inside the block handed to executeHttp, and the ApiResponse it returns
        // is passed straight back to the caller.
        return executeHttp {
            val requestMap = mapOf(
                "phone" to phone
            )
            netApi.verifyPhoneApi(requestMap)
        }
    }

    /**
     * type is sent as text and openid under the key "openId".
     */
    suspend fun bindActionApi(type: Int, openid: String): ApiResponse<Unit> {
        return executeHttp {
            val requestMap = mapOf(
                "type" to type.toString(),
                "openId" to openid
            )
            netApi.bindActionApi(requestMap)
        }
    }

    /**
     * Unbinds by type, through executeHttp like verifyPhoneApi.
     */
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
            // The map is empty; the result carries BindData wrapped by executeHttp.
            val requestMap = mapOf<String, String>(
            )
            netApi.bindInfoApi(requestMap)
        }
    }

}
