/*
 * Declares the app's HTTP API for Retrofit. Each method binds one server path, resolved against
 * the configured base URL, to one response class that the converter fills from the reply, and
 * Retrofit builds the working implementation at runtime. Almost every method takes a Map<String,
 * String>. Retrofit percent-encodes the map's entries and appends them to the URL as query
 * parameters, even on POST methods, so the map is the only request data these methods add. Most
 * methods return an RxJava Flowable, which sends nothing until it is subscribed; a few are suspend
 * functions that must run inside a coroutine. Many paths are bound by several methods, and on
 * those paths the map's entries alone tell the server which operation to perform.
 */
package com.brivatec.snowball.net

import com.brivatec.snowball.mina.data.SosInfoResult
import com.brivatec.snowball.net.data.ActBannerListResult
import com.brivatec.snowball.net.data.ActPopResult
import com.brivatec.snowball.net.data.AddressAddResult
import com.brivatec.snowball.net.data.AddressListResult
import com.brivatec.snowball.net.data.AliParamResult
import com.brivatec.snowball.net.data.AllCertificateResult
import com.brivatec.snowball.net.data.AllClubListRankResult
import com.brivatec.snowball.net.data.AllPeopleListRankResult
import com.brivatec.snowball.net.data.AppointmentReadyCoachResult
import com.brivatec.snowball.net.data.AuditListResult
import com.brivatec.snowball.net.data.AuthRzResult
import com.brivatec.snowball.net.data.AuthenticationInfoResult
import com.brivatec.snowball.net.data.BindData
import com.brivatec.snowball.net.data.CashResult
import com.brivatec.snowball.net.data.CashVolumeResult
import com.brivatec.snowball.net.data.ChallengeListResult
import com.brivatec.snowball.net.data.ChallengeListTopResult
import com.brivatec.snowball.net.data.ChallengeResult
import com.brivatec.snowball.net.data.CheckResult
import com.brivatec.snowball.net.data.CityResult
import com.brivatec.snowball.net.data.ClubAllRankResult
import com.brivatec.snowball.net.data.ClubApplyCountResult
import com.brivatec.snowball.net.data.ClubApplyResult
import com.brivatec.snowball.net.data.ClubDetailResult
import com.brivatec.snowball.net.data.ClubListResult
import com.brivatec.snowball.net.data.ClubMemberPer
import com.brivatec.snowball.net.data.ClubMemberRankResult
import com.brivatec.snowball.net.data.ClubMemberResult
import com.brivatec.snowball.net.data.ClubMsgListResult
import com.brivatec.snowball.net.data.ClubPhotoDataResult
import com.brivatec.snowball.net.data.ClubPhotoDetailResult
import com.brivatec.snowball.net.data.ClubPhotoListResult
import com.brivatec.snowball.net.data.ClubSearchResult
import com.brivatec.snowball.net.data.CoachCommentLabel
import com.brivatec.snowball.net.data.CoachCommentResult
import com.brivatec.snowball.net.data.CoachCommentScreenResult
import com.brivatec.snowball.net.data.CoachCommentsDetailsResult
import com.brivatec.snowball.net.data.CoachDataResult
import com.brivatec.snowball.net.data.CoachInfoResult
import com.brivatec.snowball.net.data.CodeData
import com.brivatec.snowball.net.data.CommentAtResult
import com.brivatec.snowball.net.data.CommentResult
import com.brivatec.snowball.net.data.ContactsDataResult
import com.brivatec.snowball.net.data.CreateClubResult
import com.brivatec.snowball.net.data.CreateTrainResult
import com.brivatec.snowball.net.data.CutActionResult
import com.brivatec.snowball.net.data.CutBuyResult
import com.brivatec.snowball.net.data.CutCheckResult
import com.brivatec.snowball.net.data.CutHelpResult
import com.brivatec.snowball.net.data.CutListResult
import com.brivatec.snowball.net.data.CutMyResult
import com.brivatec.snowball.net.data.CutOrderResult
import com.brivatec.snowball.net.data.CutRecordResult
import com.brivatec.snowball.net.data.CutResult
import com.brivatec.snowball.net.data.CutSizeResult
import com.brivatec.snowball.net.data.DataAddress
import com.brivatec.snowball.net.data.DeleteMsgRelust
import com.brivatec.snowball.net.data.DistanceResult
import com.brivatec.snowball.net.data.DynamicDetailResult
import com.brivatec.snowball.net.data.DynamicListResult
import com.brivatec.snowball.net.data.DynamicMsgResult
import com.brivatec.snowball.net.data.EquipAllResult
import com.brivatec.snowball.net.data.EquipDetailResult
import com.brivatec.snowball.net.data.EquipListResult
import com.brivatec.snowball.net.data.EquipSelfResult
import com.brivatec.snowball.net.data.EquipSunListResult
import com.brivatec.snowball.net.data.GoodOrderDetailResult
import com.brivatec.snowball.net.data.GoodOrderResult
import com.brivatec.snowball.net.data.GoodsCollectResult
import com.brivatec.snowball.net.data.GroupDetailResult
import com.brivatec.snowball.net.data.GroupJoinResult
import com.brivatec.snowball.net.data.GroupListOneResult
import com.brivatec.snowball.net.data.GroupListResult
import com.brivatec.snowball.net.data.GroupPopResult
import com.brivatec.snowball.net.data.GroupSetResult
import com.brivatec.snowball.net.data.HomeNewResult
import com.brivatec.snowball.net.data.HotResult
import com.brivatec.snowball.net.data.JoinClubResult
import com.brivatec.snowball.net.data.KickMemberResult
import com.brivatec.snowball.net.data.LikeCollectResult
import com.brivatec.snowball.net.data.ListStyleVideoData
import com.brivatec.snowball.net.data.ListVideoDetailResult
import com.brivatec.snowball.net.data.LoginData
import com.brivatec.snowball.net.data.LotteryAllDataResult
import com.brivatec.snowball.net.data.LotteryDetailResult
import com.brivatec.snowball.net.data.LotteryHistoryResult
import com.brivatec.snowball.net.data.MatchDetailResult
import com.brivatec.snowball.net.data.MatchListResult
import com.brivatec.snowball.net.data.MatchPostResult
import com.brivatec.snowball.net.data.MatchRankBean
import com.brivatec.snowball.net.data.MeDataResult
import com.brivatec.snowball.net.data.MedalListResult
import com.brivatec.snowball.net.data.MessageDataCenterResult
import com.brivatec.snowball.net.data.MessageSetResult
import com.brivatec.snowball.net.data.MsgConfigResult
import com.brivatec.snowball.net.data.MyMemberResult
import com.brivatec.snowball.net.data.MyTrainResult
import com.brivatec.snowball.net.data.NavigationResult
import com.brivatec.snowball.net.data.Order4DetailResult
import com.brivatec.snowball.net.data.Order4ListResult
import com.brivatec.snowball.net.data.OrderListResult
import com.brivatec.snowball.net.data.OrderPayStateResult
import com.brivatec.snowball.net.data.OrderTipResult
import com.brivatec.snowball.net.data.PeopleListAllResult
import com.brivatec.snowball.net.data.PeopleListResult
import com.brivatec.snowball.net.data.PeopleResult
import com.brivatec.snowball.net.data.PhotoData
import com.brivatec.snowball.net.data.PhotoDetailsResult
import com.brivatec.snowball.net.data.PhotoListResult
import com.brivatec.snowball.net.data.PhotographerCertificationResult
import com.brivatec.snowball.net.data.PictureDetailResult
import com.brivatec.snowball.net.data.PictureHistoryListResult
import com.brivatec.snowball.net.data.PictureSimilarResult
import com.brivatec.snowball.net.data.PlayPageListResult
import com.brivatec.snowball.net.data.PublishResult
import com.brivatec.snowball.net.data.PurchaseCountResult
import com.brivatec.snowball.net.data.RecordListResult
import com.brivatec.snowball.net.data.RectData
import com.brivatec.snowball.net.data.RefundProgressResult
import com.brivatec.snowball.net.data.RulseListResult
import com.brivatec.snowball.net.data.SBGetExamineResult
import com.brivatec.snowball.net.data.SafeListResult
import com.brivatec.snowball.net.data.ScreenCoachResult
import com.brivatec.snowball.net.data.SearchPhotoResult
import com.brivatec.snowball.net.data.SeasonDataResult
import com.brivatec.snowball.net.data.ShareTxlResult
import com.brivatec.snowball.net.data.SkiResult
import com.brivatec.snowball.net.data.SnowCommentResult
import com.brivatec.snowball.net.data.SnowDetailResult
import com.brivatec.snowball.net.data.SnowFilterResult
import com.brivatec.snowball.net.data.SnowListResult
import com.brivatec.snowball.net.data.SnowRankListResult
import com.brivatec.snowball.net.data.SnowTrainResult
import com.brivatec.snowball.net.data.SnowZoneResult
import com.brivatec.snowball.net.data.SosListResult
import com.brivatec.snowball.net.data.SosMsgCenterData
import com.brivatec.snowball.net.data.SosSendResult
import com.brivatec.snowball.net.data.SosStateResult
import com.brivatec.snowball.net.data.SpellGroupMsgResult
import com.brivatec.snowball.net.data.StartEndResult
import com.brivatec.snowball.net.data.SystemListResult
import com.brivatec.snowball.net.data.SystemNoticeResult
import com.brivatec.snowball.net.data.TakeCodeResult
import com.brivatec.snowball.net.data.TeachHomeResule
import com.brivatec.snowball.net.data.TeachVideoListResult
import com.brivatec.snowball.net.data.TeacherListResult
import com.brivatec.snowball.net.data.TeamCreateResult
import com.brivatec.snowball.net.data.TicketDateResult
import com.brivatec.snowball.net.data.TodayRecordResult
import com.brivatec.snowball.net.data.TopicResult
import com.brivatec.snowball.net.data.TrackResult
import com.brivatec.snowball.net.data.TractorySaveResult
import com.brivatec.snowball.net.data.TrainResult
import com.brivatec.snowball.net.data.TrajTotalResult
import com.brivatec.snowball.net.data.TrajectoryDetailNewResult
import com.brivatec.snowball.net.data.TrajectoryDetailResult
import com.brivatec.snowball.net.data.TrajectoryPathResult
import com.brivatec.snowball.net.data.TrajectoryRecordDateResult
import com.brivatec.snowball.net.data.TrajectoryRecordListResult
import com.brivatec.snowball.net.data.UUIDResult
import com.brivatec.snowball.net.data.UpLoadPhotoData
import com.brivatec.snowball.net.data.UpLoadVideoLabelResult
import com.brivatec.snowball.net.data.UserAuthResult
import com.brivatec.snowball.net.data.UserDetailResult
import com.brivatec.snowball.net.data.VerifyCoachResult
import com.brivatec.snowball.net.data.VerifySnowResult
import com.brivatec.snowball.net.data.VideoCommentsReplyResult
import com.brivatec.snowball.net.data.VideoLabelResult
import com.brivatec.snowball.net.data.VideoResult
import com.brivatec.snowball.net.data.VoiceSetResult
import com.brivatec.snowball.net.netdata.StatusResult
import com.brivatec.snowball.ui.zsign.data.SignSnowResult

import io.reactivex.Flowable

import java.util.ArrayList

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The interface holds no state and has only abstract endpoint methods. Retrofit's create turns
 * each annotation pair (HTTP verb plus path) into a request builder, so changing a path string or
 * a return type here changes the wire request or the parsing for every caller of that method.
 */
interface NetApi {

    /**
     * The map is passed straight through as query parameters, so an empty map sends the bare path.
     * HomeNewResult is not used by any other method here.
     */
    @GET("userCenter/getFirstPage")
    fun getNewHome(@QueryMap map: Map<String, String>): Flowable<HomeNewResult>

    /**
     * Takes no arguments, so the interface adds no query string. Compare meInfo, which sends a map
     * to user/getUserHomepage and parses the reply into UserDetailResult instead of MeDataResult.
     */
    @GET("user/getHomepage")
    fun getMeData(): Flowable<MeDataResult>

    //基础接口
    @GET("userCenter/fixedLabel")
    fun getHomeTop(): Flowable<NavigationResult>

    /**
     * A parameterless GET whose DistanceResult type is used by no other method in this interface.
     */
    @GET("equipment/option")
    fun distanceOption(): Flowable<DistanceResult>


    /**
     * EquipSelfResult is also the response class of equipIndexList on
     * equipment/findMyEquipmentByType, so both lists are deserialized into the same shape.
     */
    @GET("equipment/equipment")
    fun getEquipSelf(@QueryMap map: Map<String, String>): Flowable<EquipSelfResult>

    /**
     * No key is fixed by the interface, so the caller's map must carry whatever identifies the
     * item to the server.
     */
    @GET("equipment/findEquipmentDetail")
    fun getEquipDetail(@QueryMap map: Map<String, String>): Flowable<EquipDetailResult>

    /**
     * Same GET path as getTrajectoryTotalApi. This method parses the reply as SkiResult and the
     * other as TrajTotalResult, so each class has to fit what the server returns for the map used.
     */
    @GET("trajectory/getSkiingRecord")
    fun getSkiRecord(@QueryMap map: Map<String, String>): Flowable<SkiResult>

    /**
     * The path findEquipmentOfBrand differs from getEquipBrandList's findEquipmentByBrand by one
     * word. The two also differ in result type (EquipListResult here, EquipSunListResult there),
     * so they are not interchangeable.
     */
    @GET("equipment/findEquipmentOfBrand")
    fun getEquipList(@QueryMap map: Map<String, String>): Flowable<EquipListResult>


    /**
     * Parsed into EquipSunListResult, a class no other method here returns.
     */
    @GET("equipment/findEquipmentByBrand")
    fun getEquipBrandList(@QueryMap map: Map<String, String>): Flowable<EquipSunListResult>

    //添加删除改装备
    @GET("equipment/addEquipment")
    fun equipAdd(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * A state-changing call made as a GET, so its arguments travel in the URL. The reply is the
     * StatusResult class that many write calls in this interface share.
     */
    @GET("equipment/delete")
    fun equipDelete(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Edits go through their own path, equipment/edit. Like equipDelete, this method gets back
     * only a StatusResult.
     */
    @GET("equipment/edit")
    fun equipEdit(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Takes no parameters. Shares EquipAllResult with equipDropList, which reads
     * equipment/eliminated instead of findAllEquipment.
     */
    @GET("equipment/findAllEquipment")
    fun equipAllList(): Flowable<EquipAllResult>

    /**
     * Bound to equipment/change. The map decides what the server switches.
     */
    @GET("equipment/change")
    fun equipSwitch(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Bound to equipment/custom, not equipment/addEquipment, and returns only a StatusResult.
     */
    @GET("equipment/custom")
    fun equipBrandAdd(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * The map is expected to select a type on the server side. The reply uses the same
     * EquipSelfResult class as getEquipSelf.
     */
    @GET("equipment/findMyEquipmentByType")
    fun equipIndexList(@QueryMap map: Map<String, String>): Flowable<EquipSelfResult>

    /**
     * Writes to equipment/eliminate. Reading the resulting list uses the separate path
     * equipment/eliminated through equipDropList, so the two paths differ only by a trailing
     * letter.
     */
    @GET("equipment/eliminate")
    fun equipDrop(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * A parameterless read whose reply is typed exactly like equipAllList's.
     */
    @GET("equipment/eliminated")
    fun equipDropList(): Flowable<EquipAllResult>


    /**
     * MatchListResult is shared with getMyMatchListByPage, noticeAction, getFilterActList,
     * getActionList and clubMatchList. A change to that class therefore affects all six endpoints.
     */
    @GET("match/matchList")
    fun getMatchListByPage(@QueryMap map: Map<String, String>): Flowable<MatchListResult>

    /**
     * Reads from the match/ path group but deserializes into ActBannerListResult, which no other
     * method here uses.
     */
    @GET("match/bannerList")
    fun getBannerList(@QueryMap map: Map<String, String>): Flowable<ActBannerListResult>

    /**
     * Liking and unliking use separate paths (feed/laud and feed/cancleLaud). Following works
     * differently: one path there serves three methods.
     */
    @GET("feed/laud")
    fun likeDynamic(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Retrofit sends the relative path cancleLaud exactly as written, so the server must expose
     * that spelling.
     */
    @GET("feed/cancleLaud")
    fun unLikeDynamic(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * DynamicListResult types this and several other feed readers: recommend, home, video, follow,
     * near, mine, and both siteGoesInfo methods. All of them must therefore reply in one shape.
     */
    @GET("feed/searchFeed")
    fun getDynamicByPage(@QueryMap map: Map<String, String>): Flowable<DynamicListResult>

    /**
     * Shares DynamicListResult with getDynamicByPage, and the two differ in path (findFeed vs
     * searchFeed).
     */
    @GET("feed/findFeed")
    fun getDynamicRecommend(@QueryMap map: Map<String, String>): Flowable<DynamicListResult>

    /**
     * Reads feed/findFeedNew, a separate path from getDynamicRecommend's feed/findFeed, while
     * keeping the same result class.
     */
    @GET("feed/findFeedNew")
    fun getHome4Api(@QueryMap map: Map<String, String>): Flowable<DynamicListResult>

    /**
     * Video items come back through the same DynamicListResult class as the text feeds.
     */
    @GET("feed/findVideoFeed")
    fun getVideo4Api(@QueryMap map: Map<String, String>): Flowable<DynamicListResult>

    /**
     * Unlike getMeData, this method takes a map and parses into UserDetailResult, so the two
     * home-page calls are not interchangeable.
     */
    @GET("user/getUserHomepage")
    fun meInfo(@QueryMap map: Map<String, String>): Flowable<UserDetailResult>

    /**
     * CommentResult is used only here. Posting a reply goes through commentDynamic on feed/reply
     * instead.
     */
    @GET("feed/getFeedReply")
    fun getCommentDynamic(@QueryMap map: Map<String, String>): Flowable<CommentResult>

    /**
     * Sends its content as query parameters of a GET and returns PublishResult. pubPhotoApi on
     * feed/publishNew returns only a StatusResult.
     */
    @GET("feed/publish")
    fun postDynamic(@QueryMap map: Map<String, String>): Flowable<PublishResult>

    /**
     * Another feed reader parsed into DynamicListResult.
     */
    @GET("feed/getUserFansFeed")
    fun getDynamicFollowByPage(@QueryMap map: Map<String, String>): Flowable<DynamicListResult>

    /**
     * A nearby feed read that shares the DynamicListResult shape with the other feed lists.
     */
    @GET("feed/findNearFeed")
    fun getNearDynamicByPage(@QueryMap map: Map<String, String>): Flowable<DynamicListResult>

    /**
     * Reads only through feed/findMyFeed, and its result type matches the other feed lists.
     */
    @GET("feed/findMyFeed")
    fun getMyDyanmicByPage(@QueryMap map: Map<String, String>): Flowable<DynamicListResult>

    /**
     * feed/reply is also bound by addSnowComment. Both return StatusResult, so only the map tells
     * the server which kind of reply this is.
     */
    @GET("feed/reply")
    fun commentDynamic(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Deletes a reply through feed/delReply. Whole posts are removed instead through feed/delete.
     */
    @GET("feed/delReply")
    fun deleteComment(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * dynamicDelete and deleteDyanmic bind the identical GET feed/delete with the identical
     * signature. Either one sends the same request for the same map.
     */
    @GET("feed/delete")
    fun dynamicDelete(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * The same request as dynamicDelete under a second name.
     */
    @GET("feed/delete")
    fun deleteDyanmic(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * DynamicDetailResult is used only by this method.
     */
    @GET("feed/feedDetail")
    fun getDynamicDetail(@QueryMap map: Map<String, String>): Flowable<DynamicDetailResult>

    /**
     * A GET despite the publish role, and it returns StatusResult rather than the PublishResult of
     * postDynamic.
     */
    @GET("feed/publishNew")
    fun pubPhotoApi(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Shares userCenter/getSnowPeoples with getSocialStrange but parses into PeopleResult rather
     * than PeopleListAllResult. The same kind of reply must therefore fit both classes when the
     * maps are alike.
     */
    @GET("userCenter/getSnowPeoples")
    fun getPeopleByPage(@QueryMap map: Map<String, String>): Flowable<PeopleResult>

    /**
     * user/getMyList is also bound by blackList, which uses PeopleListResult. Which list comes
     * back depends only on the map, and this method expects the PeopleListAllResult shape.
     */
    @GET("user/getMyList")
    fun friendList(@QueryMap map: Map<String, String>): Flowable<PeopleListAllResult>

    /**
     * Parsed into PeopleListResult, the class also used by blackList and getSearchPeople.
     */
    @GET("userCenter/findNearUser")
    fun getPeopleNearByPage(@QueryMap map: Map<String, String>): Flowable<PeopleListResult>

    /**
     * followOrDelete, focusPeople and unFocusPeople are three identical bindings of GET
     * user/attention. Whether to follow or unfollow is chosen only by the entries the caller puts
     * in the map.
     */
    @GET("user/attention")
    fun followOrDelete(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * The same request as followOrDelete, kept under a separate name for the call site.
     */
    @GET("user/attention")
    fun focusPeople(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Identical to focusPeople on the wire, so passing the wrong map performs the opposite action.
     */
    @GET("user/attention")
    fun unFocusPeople(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * ranking/rankingList backs six methods here: this one plus getAllRankClub, getClubAllRank,
     * getSnowRankList, getClubMemberRank and getMatchRank, each with its own result class except
     * getSnowRankList. The map has to select the ranking that matches the class the caller
     * expects.
     */
    @GET("ranking/rankingList")
    fun getAllPeopleRankList(@QueryMap map: Map<String, String>): Flowable<AllPeopleListRankResult>

    /**
     * Same path as getAllPeopleRankList, parsed into AllClubListRankResult.
     */
    @GET("ranking/rankingList")
    fun getAllRankClub(@QueryMap map: Map<String, String>): Flowable<AllClubListRankResult>

    /**
     * A third reading of ranking/rankingList, parsed into ClubAllRankResult.
     */
    @GET("ranking/rankingList")
    fun getClubAllRank(@QueryMap map: Map<String, String>): Flowable<ClubAllRankResult>

    /**
     * Registration deserializes into LoginData. The two login variants, password change, both
     * profile edits, third-party registration and bindPhone use the same class.
     */
    @GET("userCenter/register")
    fun getRegister(@QueryMap map: Map<String, String>): Flowable<LoginData>

    /**
     * getLoginPwd and getCodeLogin send the same GET userCenter/login. Whether it is a password
     * login or a code login depends only on the map.
     */
    @GET("userCenter/login")
    fun getLoginPwd(@QueryMap map: Map<String, String>): Flowable<LoginData>

    /**
     * Identical on the wire to getLoginPwd and parsed into the same LoginData.
     */
    @GET("userCenter/login")
    fun getCodeLogin(@QueryMap map: Map<String, String>): Flowable<LoginData>


    /**
     * CodeData is the response class of this method alone.
     */
    @GET("code/sendCode")
    fun getCode(@QueryMap map: Map<String, String>): Flowable<CodeData>

    /**
     * Returns LoginData like the login calls, not StatusResult.
     */
    @GET("userCenter/modifyPwd")
    fun changePwd(@QueryMap map: Map<String, String>): Flowable<LoginData>

    /**
     * user/verify is bound twice: here with AuthRzResult and in bindPhone with LoginData. The
     * request form is the same, but the response classes differ.
     */
    @GET("user/verify")
    fun commitAuth(@QueryMap map: Map<String, String>): Flowable<AuthRzResult>

    /**
     * Bound to editUserInfo, while the method named editUserInfo uses perfectUserInfo. Both parse
     * into LoginData.
     */
    @GET("user/editUserInfo")
    fun editUser(@QueryMap map: Map<String, String>): Flowable<LoginData>

    /**
     * Reads perfectUserInfo. The method name does not match the path.
     */
    @GET("user/perfectUserInfo")
    fun editUserInfo(@QueryMap map: Map<String, String>): Flowable<LoginData>

    /**
     * A suspend method, so it must be called from a coroutine. Retrofit suspends until the reply
     * arrives, returns the parsed ApiResponse directly, and throws instead of emitting an error.
     * It is a POST, but it declares no body, so its data goes only in the query string.
     */
    @POST("xt/user/bind/third")
    suspend fun bindActionApi(@QueryMap map: Map<String, String>): ApiResponse<Unit>

    /**
     * Unbinding uses GET under the same xt/user prefix, while binding uses POST. Both are suspend
     * calls carrying their data only in the map.
     */
    @GET("xt/user/unbind/third")
    suspend fun unBindActionApi(@QueryMap map: Map<String, String>): ApiResponse<Unit>

    /**
     * Flowable-based, while the neighbouring bind calls are suspend functions. Code driving the
     * third-party flow therefore mixes RxJava subscriptions and coroutines.
     */
    @GET("userCenter/registerThird")
    fun thirdReigster(@QueryMap map: Map<String, String>): Flowable<LoginData>

    /**
     * Retrofit passes the full parameterized type ApiResponse<BindData> to the converter, so the
     * generic argument decides which class the payload becomes.
     */
    @GET("xt/user/bind/third/info")
    suspend fun bindInfoApi(@QueryMap map: Map<String, String>): ApiResponse<BindData>

    /**
     * A suspend method returning ApiResponse<Unit>: callers get the wrapper but no typed payload.
     */
    @GET("user/verifyPhone")
    suspend fun verifyPhoneApi(@QueryMap map: Map<String, String>): ApiResponse<Unit>

    /**
     * Shares user/verify with commitAuth but expects LoginData, so the server's reply for this map
     * has to match that class.
     */
    @GET("user/verify")
    fun bindPhone(@QueryMap map: Map<String, String>): Flowable<LoginData>

    /**
     * user/getUserAuth answers both this method and userIsAuth. This one sends a map and expects
     * AuthenticationInfoResult; userIsAuth sends nothing and expects UserAuthResult.
     */
    @GET("user/getUserAuth")
    fun getAuthInfo(@QueryMap map: Map<String, String>): Flowable<AuthenticationInfoResult>

    /**
     * The parameterless form of user/getUserAuth, parsed into UserAuthResult.
     */
    @GET("user/getUserAuth")
    fun userIsAuth(): Flowable<UserAuthResult>

    /**
     * Parameterless, so the interface itself attaches nothing that names the session.
     */
    @GET("userCenter/logout")
    fun logout(): Flowable<StatusResult>

    /**
     * UUIDResult is used only here, and the interface adds no query string.
     */
    @GET("userCenter/getUuid")
    fun checkUUID(): Flowable<UUIDResult>

    /**
     * SeasonDataResult is the response type of this method alone.
     */
    @GET("snowSite/getSnowSeasonList")
    fun getSnowSeasonList(@QueryMap map: Map<String, String>): Flowable<SeasonDataResult>

    /**
     * SnowListResult also types getSnowCollectList and searchSnow (siteInfo/findByPage), so site
     * lists from three paths share one class.
     */
    @GET("snowSite/getSnowSiteList")
    fun getSnowList(@QueryMap map: Map<String, String>): Flowable<SnowListResult>

    /**
     * Bound to snowSite/siteFirstPage and parsed into SnowDetailResult.
     */
    @GET("snowSite/siteFirstPage")
    fun getSnowDetail(@QueryMap map: Map<String, String>): Flowable<SnowDetailResult>

    /**
     * PhotoData is shared with getCameraData, getPhotoData and getCameraDataNew, so four paths
     * must reply in one shape.
     */
    @GET("snowSite/getSnowSeasonPhotoList")
    fun snowDetailPhotoList(@QueryMap map: Map<String, String>): Flowable<PhotoData>

    /**
     * Lives under photo/ but is typed PhotoDetailsResult, the same class as photoDetail and
     * photoDetailNew.
     */
    @GET("photo/getSeasonClubInfo")
    fun getClubDetailPhotoList(@QueryMap map: Map<String, String>): Flowable<PhotoDetailsResult>

    /**
     * The map decides what the server records. The reply is only a StatusResult.
     */
    @GET("snowSite/collectionSnowSite")
    fun collectSnow(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Reuses SnowListResult, so saved sites and searched sites parse the same way.
     */
    @GET("snowSite/mySnowSite")
    fun getSnowCollectList(@QueryMap map: Map<String, String>): Flowable<SnowListResult>

    /**
     * Parsed into TeachVideoListResult, separate from the video wall types under video/.
     */
    @GET("teach/videoList")
    fun teachVideoList(@QueryMap map: Map<String, String>): Flowable<TeachVideoListResult>

    /**
     * getSocialFriend, getSocialClubFriend and getSocialStrange read three different paths but all
     * parse into PeopleListAllResult, as do friendList and otherFriendListApi.
     */
    @GET("user/getSnowFirends")
    fun getSocialFriend(@QueryMap map: Map<String, String>): Flowable<PeopleListAllResult>

    /**
     * Lives under club/ yet shares the people-list type with the user/ readers.
     */
    @GET("club/getSnowClubMans")
    fun getSocialClubFriend(@QueryMap map: Map<String, String>): Flowable<PeopleListAllResult>

    /**
     * Same path as getPeopleByPage, but parsed into PeopleListAllResult.
     */
    @GET("userCenter/getSnowPeoples")
    fun getSocialStrange(@QueryMap map: Map<String, String>): Flowable<PeopleListAllResult>

    /**
     * Although it is a POST, it declares no body, so the data has to fit in the query map. Its
     * path differs from postTrajectoryNewPath's only by the .do suffix, and that method uploads a
     * file part instead.
     */
    @POST("trajectory/trajectoryUpload")
    fun postTempPath(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    @Multipart
    @POST("trajectory/springUpload.do")
    fun postTrajectoryPath(
        @Part("cableCarCount") cableCarCount: RequestBody,
        @Part("lengthOfTime") lengthOfTime: RequestBody,
        @Part("suolueUrl") suolueUrl: RequestBody,
        @Part file: MultipartBody.Part
    ): Flowable<TractorySaveResult>

    /**
     * Sends only a file part, and the reply is a plain StatusResult rather than the
     * TractorySaveResult of postTrajectoryPath.
     */
    @Multipart
    @POST("trajectory/trajectoryUpload.do")
    fun postTrajectoryNewPath(@Part file: MultipartBody.Part): Flowable<StatusResult>

    @GET("match/ali")
    fun factoryAliParam(@QueryMap map: Map<String, String>): Flowable<AliParamResult>

    @GET("teach/home")
    fun teachHome(@QueryMap map: Map<String, String>): Flowable<TeachHomeResule>


    /**
     * Takes no parameters and parses into MyTrainResult, a class unrelated to the TrainResult of
     * getTrainGroup.
     */
    @GET("chat/findMyTrainGroup")
    fun getMyTrain(): Flowable<MyTrainResult>

    /**
     * Creation returns CreateTrainResult, while joining through joinTrainGroup returns only a
     * StatusResult.
     */
    @GET("chat/createTrainGroup")
    fun createTrain(@QueryMap map: Map<String, String>): Flowable<CreateTrainResult>

    /**
     * Bound to chat/joinTrainGroup. The map alone identifies the group to the server.
     */
    @GET("chat/joinTrainGroup")
    fun joinTrainGroup(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Parsed into PhotoData, like getPhotoData and getCameraDataNew.
     */
    @GET("photo/cameraList")
    fun getCameraData(@QueryMap map: Map<String, String>): Flowable<PhotoData>

    /**
     * Reads photo/photoList and shares the PhotoData class with the camera lists.
     */
    @GET("photo/photoList")
    fun getPhotoData(@QueryMap map: Map<String, String>): Flowable<PhotoData>

    /**
     * Same response class as getCameraData. The paths differ by the new prefix, just as
     * photoDetailNew's path differs from photoDetail's.
     */
    @GET("photo/newcameraList")
    fun getCameraDataNew(@QueryMap map: Map<String, String>): Flowable<PhotoData>

    /**
     * Reads photo/uploadSearchInfo. Its counterpart, cleanPhotoDetailhistory, clears through
     * photo/delSearchInfo.
     */
    @GET("photo/uploadSearchInfo")
    fun photoDetailhistory(@QueryMap map: Map<String, String>): Flowable<PictureHistoryListResult>

    /**
     * The clearing call returns only a StatusResult.
     */
    @GET("photo/delSearchInfo")
    fun cleanPhotoDetailhistory(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Uses the search/ prefix rather than photo/, and its SearchPhotoResult type is used nowhere
     * else here.
     */
    @GET("search/pictureAlbum")
    fun serachPhoto(@QueryMap map: Map<String, String>): Flowable<SearchPhotoResult>

    /**
     * A GET on photo/photoTrading that returns only a StatusResult.
     */
    @GET("photo/photoTrading")
    fun loadPicture(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * page and limit travel as text parts of the multipart body, not as query parameters, so the
     * caller must wrap them in RequestBody values. The image goes as the unnamed
     * MultipartBody.Part.
     */
    @Multipart
    @POST("imageSearch/similarSearchUrl")
    fun commitPictureSimilar(
        @Part("page") page: RequestBody,
        @Part("limit") limit: RequestBody,
        @Part file: MultipartBody.Part
    ): Flowable<PictureSimilarResult>

    /**
     * user/photomanAuth serves both this read, typed PhotographerCertificationResult, and
     * commitPhotographerCertification, typed StatusResult. The map has to tell the server which
     * one is meant.
     */
    @GET("user/photomanAuth")
    fun getDataPhotographerCertification(@QueryMap map: Map<String, String>): Flowable<PhotographerCertificationResult>

    /**
     * Identical request form to getDataPhotographerCertification. Only the map and the expected
     * result class differ.
     */
    @GET("user/photomanAuth")
    fun commitPhotographerCertification(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Parsed into OrderListResult. Coach orders and goods orders have their own list calls further
     * down.
     */
    @GET("order/list")
    fun getOrderList(@QueryMap map: Map<String, String>): Flowable<OrderListResult>

    /**
     * TicketDateResult is also the type of getDateList on ticket/getDateList, so both date
     * endpoints must reply in one shape.
     */
    @GET("ticket/dateAttribute")
    fun getTicketDate(@QueryMap map: Map<String, String>): Flowable<TicketDateResult>

    /**
     * OrderPayStateResult is the response type of this method alone.
     */
    @GET("order/getOrderPayState")
    fun getOrderPayState(@QueryMap map: Map<String, String>): Flowable<OrderPayStateResult>

    /**
     * Bound to order/unpaidOrders and parsed into OrderTipResult.
     */
    @GET("order/unpaidOrders")
    fun orderTip(@QueryMap map: Map<String, String>): Flowable<OrderTipResult>

    /**
     * Typed TrainResult, a class unrelated to the MyTrainResult returned by getMyTrain.
     */
    @GET("trajectory/trainTraFind")
    fun getTrainGroup(@QueryMap map: Map<String, String>): Flowable<TrainResult>

    /**
     * Takes no parameters and returns SnowFilterResult.
     */
    @GET("snowSite/getSearchInfo")
    fun getFilter(): Flowable<SnowFilterResult>

    /**
     * Reads photo/photoDetail into PictureDetailResult, not into the PhotoDetailsResult used by
     * the camera detail calls.
     */
    @GET("photo/photoDetail")
    fun getPictureDetail(@QueryMap map: Map<String, String>): Flowable<PictureDetailResult>

    /**
     * Shares PhotoDetailsResult with photoDetail. The paths differ by the new prefix.
     */
    @GET("photo/newcameraListDetails")
    fun photoDetailNew(@QueryMap map: Map<String, String>): Flowable<PhotoDetailsResult>

    /**
     * The older-path counterpart of photoDetailNew, parsed into the same class.
     */
    @GET("photo/cameraListDetails")
    fun photoDetail(@QueryMap map: Map<String, String>): Flowable<PhotoDetailsResult>

    /**
     * Despite its post prefix, this method is a GET with query parameters.
     */
    @GET("order/confirmReceipt")
    fun postConfirmApi(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Reads ranking/beenSite, not rankingList, and parses into SnowRankListResult. Compare
     * getSnowRankList just below.
     */
    @GET("ranking/beenSite")
    fun getSnowQgList(@QueryMap map: Map<String, String>): Flowable<SnowRankListResult>

    /**
     * Parses rankingList into AllPeopleListRankResult, the same class getAllPeopleRankList uses.
     * The two calls therefore differ only by their map.
     */
    @GET("ranking/rankingList")
    fun getSnowRankList(@QueryMap map: Map<String, String>): Flowable<AllPeopleListRankResult>

    /**
     * SnowZoneResult is used only by this method.
     */
    @GET("snowSite/getSnowInfo")
    fun getSnowZoneApi(@QueryMap map: Map<String, String>): Flowable<SnowZoneResult>

    /**
     * Reads message/MessageCentor exactly as spelled and parses into MessageDataCenterResult.
     */
    @GET("message/MessageCentor")
    fun getMessageCenter(@QueryMap map: Map<String, String>): Flowable<MessageDataCenterResult>

    /**
     * message/officialMessage is also bound by getOfficMsgApi, which passes a map and expects
     * SystemListResult. This parameterless form expects SosMsgCenterData.
     */
    @GET("message/officialMessage")
    fun officialMessage(): Flowable<SosMsgCenterData>

    /**
     * Bound to userCenter/sosAnswerNew and returns only a StatusResult.
     */
    @GET("userCenter/sosAnswerNew")
    fun sosAnswer(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * This form of message/sosMessage sends a map and expects SosMsgCenterData. getSosMsgApi sends
     * no map and expects SosListResult.
     */
    @GET("message/sosMessage")
    fun sosMessage(@QueryMap map: Map<String, String>): Flowable<SosMsgCenterData>

    /**
     * sosComplete and sosHelpComplete bind the same GET userCenter/completeSos. The map is the
     * only difference between them.
     */
    @GET("userCenter/completeSos")
    fun sosComplete(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Identical on the wire to sosComplete.
     */
    @GET("userCenter/completeSos")
    fun sosHelpComplete(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Bound to trajectory/recordTrajectoryTime and returns a StatusResult.
     */
    @GET("trajectory/recordTrajectoryTime")
    fun testTrack(@QueryMap map: Map<String, String>): Flowable<StatusResult>


    /**
     * Returns only a StatusResult, not a list type, even though it sits on a feed/ path.
     */
    @GET("feed/siteFeed")
    fun siteFeed(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * trainPointSet stores the data and getStartEnd reads it back through trainPointGet.
     */
    @GET("trajectory/trainPointSet")
    fun sendStartEnd(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * The read side, parsed into StartEndResult.
     */
    @GET("trajectory/trainPointGet")
    fun getStartEnd(@QueryMap map: Map<String, String>): Flowable<StartEndResult>


    /**
     * Creation returns TeamCreateResult. Joining (addTeam) and transferring (transferTeam) return
     * only StatusResult.
     */
    @GET("userCenter/createTeam")
    fun createTeam(@QueryMap map: Map<String, String>): Flowable<TeamCreateResult>

    /**
     * Bound to userCenter/addTeam. The map identifies the team.
     */
    @GET("userCenter/addTeam")
    fun addTeam(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    @GET("userCenter/report")
    fun postJubao(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Bound to userCenter/transferTeam and returns a StatusResult.
     */
    @GET("userCenter/transferTeam")
    fun transferTeam(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * getSiteRankings, getSiteRankingsV4 and getSiteRankingsV3 are separate paths. V3 parses into
     * RecordListResult, while this method and getTrajectoryRecord4List share
     * TrajectoryRecordListResult.
     */
    @GET("trajectory/getSiteRankings")
    fun getTrajectoryRecord(@QueryMap map: Map<String, String>): Flowable<TrajectoryRecordListResult>

    /**
     * The V4 path, typed exactly like getTrajectoryRecord.
     */
    @GET("trajectory/getSiteRankingsV4")
    fun getTrajectoryRecord4List(@QueryMap map: Map<String, String>): Flowable<TrajectoryRecordListResult>


    /**
     * Bound to trajectory/getDateAndDistance and parsed into TrajectoryRecordDateResult.
     */
    @GET("trajectory/getDateAndDistance")
    fun getTrajectoryRecordDate(@QueryMap map: Map<String, String>): Flowable<TrajectoryRecordDateResult>

    /**
     * The V3 ranking path, parsed into RecordListResult rather than TrajectoryRecordListResult.
     */
    @GET("trajectory/getSiteRankingsV3")
    fun getTrajectoryRecordList(@QueryMap map: Map<String, String>): Flowable<RecordListResult>


    /**
     * Shares getSkiingRecord with getSkiRecord but reads the reply as TrajTotalResult.
     */
    @GET("trajectory/getSkiingRecord")
    fun getTrajectoryTotalApi(@QueryMap map: Map<String, String>): Flowable<TrajTotalResult>

    /**
     * TodayRecordResult is used only here.
     */
    @GET("trajectory/getTodayRecord")
    fun getTodayApi(@QueryMap map: Map<String, String>): Flowable<TodayRecordResult>

    /**
     * trajectoryDetails and trajectoryInfo are different paths with different result classes
     * (TrajectoryDetailResult vs TrajectoryDetailNewResult).
     */
    @GET("trajectory/trajectoryDetails")
    fun getTrajectoryDetail(@QueryMap map: Map<String, String>): Flowable<TrajectoryDetailResult>

    /**
     * The trajectoryInfo read, parsed into TrajectoryDetailNewResult.
     */
    @GET("trajectory/trajectoryInfo")
    fun getTrajectoryDetailNew(@QueryMap map: Map<String, String>): Flowable<TrajectoryDetailNewResult>

    /**
     * Lives under release/, not trajectory/, and parses into TrackResult.
     */
    @GET("release/logisticsTracking")
    fun getTrack(@QueryMap map: Map<String, String>): Flowable<TrackResult>

    /**
     * No paging fields are declared, so any page or size values must be put in the map by the
     * caller.
     */
    @GET("trajectory/trajectoryDetailsByPage")
    fun getTrajectoryPathByPage(@QueryMap map: Map<String, String>): Flowable<TrajectoryPathResult>

    /**
     * Bound to trajectory/nearSiteInfoRange and parsed into RectData.
     */
    @GET("trajectory/nearSiteInfoRange")
    fun getTrajRect(@QueryMap map: Map<String, String>): Flowable<RectData>


    /**
     * Multipart like postTrajectoryPath: trainId and mNum are named text parts built by the
     * caller, and the file part names itself.
     */
    @Multipart
    @POST("trajectory/trainTraUpload")
    fun uploadTrainPath(
        @Part("trainId") trainId: RequestBody,
        @Part("mNum") mNum: RequestBody,
        @Part file: MultipartBody.Part
    ): Flowable<StatusResult>

    /**
     * Reuses MatchListResult, so the user's own matches parse the same way as the general list.
     */
    @GET("match/myMatchList")
    fun getMyMatchListByPage(@QueryMap map: Map<String, String>): Flowable<MatchListResult>

    /**
     * Bound to feed/getLabels and parsed into TopicResult.
     */
    @GET("feed/getLabels")
    fun getTopicApi(@QueryMap map: Map<String, String>): Flowable<TopicResult>


    /**
     * The parameterless form of message/sosMessage, parsed into SosListResult.
     */
    @GET("message/sosMessage")
    fun getSosMsgApi(): Flowable<SosListResult>

    /**
     * SystemListResult also types getOfficMsgApi, so system and official messages share one class.
     */
    @GET("message/systemMessage")
    fun getSystemMsgApi(@QueryMap map: Map<String, String>): Flowable<SystemListResult>

    /**
     * Same path as officialMessage, but it sends a map and expects SystemListResult.
     */
    @GET("message/officialMessage")
    fun getOfficMsgApi(@QueryMap map: Map<String, String>): Flowable<SystemListResult>

    /**
     * Bound to message/feedMessage and parsed into DynamicMsgResult.
     */
    @GET("message/feedMessage")
    fun getDynamicMsg(@QueryMap map: Map<String, String>): Flowable<DynamicMsgResult>

    /**
     * Bound to message/replyAndAt and parsed into CommentAtResult.
     */
    @GET("message/replyAndAt")
    fun getCommentAtApi(@QueryMap map: Map<String, String>): Flowable<CommentAtResult>

    /**
     * Bound to message/laudAndCollection and parsed into LikeCollectResult.
     */
    @GET("message/laudAndCollection")
    fun getLikeCommentApi(@QueryMap map: Map<String, String>): Flowable<LikeCollectResult>

    /**
     * Club messages come back as ClubMsgListResult.
     */
    @GET("message/clubMessage")
    fun getClubMessage(@QueryMap map: Map<String, String>): Flowable<ClubMsgListResult>

    /**
     * Bound to message/groupMessage and parsed into SpellGroupMsgResult.
     */
    @GET("message/groupMessage")
    fun getSpellGroup(@QueryMap map: Map<String, String>): Flowable<SpellGroupMsgResult>

    /**
     * Returns its own DeleteMsgRelust type rather than StatusResult.
     */
    @GET("message/delMessage")
    fun deleteMsg(@QueryMap map: Map<String, String>): Flowable<DeleteMsgRelust>

    /**
     * A parameterless read of userCenter/sosStatus.
     */
    @GET("userCenter/sosStatus")
    fun getUserSosState(): Flowable<SosStateResult>

    /**
     * Reading and writing the switch use separate paths. MessageSetResult is also the type of
     * getPushSwitchApi.
     */
    @GET("user/getMessageSwitch")
    fun getMessageSwitchApi(@QueryMap map: Map<String, String>): Flowable<MessageSetResult>

    /**
     * The write side returns only a StatusResult.
     */
    @GET("user/setMessageSwitch")
    fun setMessageSwitchApi(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * getVoiceSet and setVoiceSet send the same GET trajectory/settingVoice and both parse
     * VoiceSetResult. Whether the call reads or writes depends only on the map.
     */
    @GET("trajectory/settingVoice")
    fun getVoiceSet(@QueryMap map: Map<String, String>): Flowable<VoiceSetResult>

    /**
     * Identical binding to getVoiceSet, so the map alone makes this a write.
     */
    @GET("trajectory/settingVoice")
    fun setVoiceSet(@QueryMap map: Map<String, String>): Flowable<VoiceSetResult>

    /**
     * Its result class, SosInfoResult, comes from the mina.data package rather than net.data.
     */
    @GET("user/getUserSOS")
    fun getSosInfo(): Flowable<SosInfoResult>

    /**
     * Writes to user/setUserSOS and returns only a StatusResult.
     */
    @GET("user/setUserSOS")
    fun setSosInfo(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * blackRemove and postLaHei both bind GET user/blackList. The map is the only difference
     * between them.
     */
    @GET("user/blackList")
    fun blackRemove(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Identical on the wire to blackRemove.
     */
    @GET("user/blackList")
    fun postLaHei(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Shares user/getMyList with friendList but parses into PeopleListResult.
     */
    @GET("user/getMyList")
    fun blackList(@QueryMap map: Map<String, String>): Flowable<PeopleListResult>

    /**
     * Sends no file: it is a plain GET on getTmKey/getTmKeyAndroid whose reply is UpLoadPhotoData.
     */
    @GET("getTmKey/getTmKeyAndroid")
    fun uploadPhoto(@QueryMap map: Map<String, String>): Flowable<UpLoadPhotoData>

    /**
     * Also sends no file, only query parameters. The reply is UpLoadVideoLabelResult.
     */
    @GET("hot/getVoideAuth")
    fun getVideoLabel(@QueryMap map: Map<String, String>): Flowable<UpLoadVideoLabelResult>

    /**
     * Bound to video/videoPlay and returns a StatusResult.
     */
    @GET("video/videoPlay")
    fun addVideoPlay(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Bound to feed/increasePageViews and returns a StatusResult.
     */
    @GET("feed/increasePageViews")
    fun addWatchApi(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Posts a video comment through a GET and gets back only a StatusResult.
     */
    @GET("video/videoReply")
    fun toCommentsOn(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * VideoCommentsReplyResult also types getPraisePeopleOfComments on video/laudDetail.
     */
    @GET("video/getVideoReply")
    fun getVideoComments(@QueryMap map: Map<String, String>): Flowable<VideoCommentsReplyResult>

    /**
     * Bound to video/videoDetail and parsed into ListVideoDetailResult.
     */
    @GET("video/videoDetail")
    fun getVideoDetail(@QueryMap map: Map<String, String>): Flowable<ListVideoDetailResult>

    /**
     * The reply is parsed into ListStyleVideoData.
     */
    @GET("video/getVideo")
    fun getVideoList(@QueryMap map: Map<String, String>): Flowable<ListStyleVideoData>

    /**
     * One path, video/laudVideo, serves both like and unlike. The map decides which one the server
     * applies.
     */
    @GET("video/laudVideo")
    fun giveLikeOrNo(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Takes no parameters and returns VideoLabelResult.
     */
    @GET("video/getVideoTag")
    fun getLabelResult(): Flowable<VideoLabelResult>

    /**
     * Bound to video/videoDelReply and returns a StatusResult.
     */
    @GET("video/videoDelReply")
    fun videoDelete(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * A single unnamed file part; the reply is a VideoResult.
     */
    @Multipart
    @POST("video/uploadVideo")
    fun uploadVideo(@Part file: MultipartBody.Part): Flowable<VideoResult>

    /**
     * A POST without a body. Its data rides in the query map, unlike uploadVideo, which sends a
     * file part.
     */
    @POST("video/addVideoWall")
    fun uploadVideoFinal(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * A parameterless read of user/getUserVIP.
     */
    @GET("user/getUserVIP")
    fun getMemberInfo(): Flowable<MyMemberResult>

    /**
     * orderHotelQuick, orderTicketQuick and orderDeviceQuick all parse into GroupJoinResult. So do
     * orderPay, orderQuick, orderBuy, matchPay, payCoachOrder, pictureDownloadPay, groupCreate and
     * groupJoin, so order creation and payment share one response class.
     */
    @POST("order/createHotelOrder")
    fun orderHotelQuick(@QueryMap map: Map<String, String>): Flowable<GroupJoinResult>

    /**
     * A POST with the order data in the query string, not in a body.
     */
    @POST("order/createSnowOrder")
    fun orderTicketQuick(@QueryMap map: Map<String, String>): Flowable<GroupJoinResult>

    /**
     * The same shape as the other order-creation POSTs.
     */
    @POST("order/createGoodsOrder")
    fun orderDeviceQuick(@QueryMap map: Map<String, String>): Flowable<GroupJoinResult>

    /**
     * Cancelling returns only a StatusResult.
     */
    @POST("order/cancel")
    fun orderCancel(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Bound to order/delOrder. Bargain orders are deleted instead through orderDelete on
     * bargainOrder/deleteOrder.
     */
    @POST("order/delOrder")
    fun orderGoodsDelete(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * A POST that carries its data in the query string and returns GroupJoinResult like the
     * creation calls.
     */
    @POST("order/payment")
    fun orderPay(@QueryMap map: Map<String, String>): Flowable<GroupJoinResult>

    /**
     * Bound to order/quickTicket and shares GroupJoinResult.
     */
    @POST("order/quickTicket")
    fun orderQuick(@QueryMap map: Map<String, String>): Flowable<GroupJoinResult>

    /**
     * Bound to order/rightsPurchase and also parsed into GroupJoinResult.
     */
    @POST("order/rightsPurchase")
    fun orderBuy(@QueryMap map: Map<String, String>): Flowable<GroupJoinResult>

    /**
     * CashResult is used only here.
     */
    @POST("order/refreshAmount")
    fun refreshCash(@QueryMap map: Map<String, String>): Flowable<CashResult>

    /**
     * A POST with no parameters and no declared body.
     */
    @POST("order/insurance")
    fun safeList(): Flowable<SafeListResult>


    @GET
    fun testGet(@Query("xxx") id: String): Flowable<StatusResult>

    @POST("xxxx")
    fun testPost(@Body body: RequestBody): Flowable<StatusResult>

    @Multipart
    @POST("xxx")
    fun testFile(
        @QueryMap map: Map<String, String?>?, @Part imgs: List<MultipartBody.Part>
    ): Flowable<StatusResult>

    /**
     * A GET, unlike the order/ POST calls above, though it lives under the same order/ prefix and
     * shares GroupJoinResult.
     */
    @GET("order/matchPay")
    fun matchPay(@QueryMap map: Map<String, String>): Flowable<GroupJoinResult>

    /**
     * Bound to user/sendSosNew and parsed into SosSendResult.
     */
    @GET("user/sendSosNew")
    fun sendSos(@QueryMap map: Map<String, String>): Flowable<SosSendResult>

    /**
     * CoachDataResult is the response type of this method alone.
     */
    @GET("coach/getCoachList")
    fun getCoachList(@QueryMap map: Map<String, String>): Flowable<CoachDataResult>

    /**
     * Bound to coachAppointment/getReady and parsed into AppointmentReadyCoachResult.
     */
    @GET("coachAppointment/getReady")
    fun getAppointmentcoachInfo(@QueryMap map: Map<String, String>): Flowable<AppointmentReadyCoachResult>

    /**
     * A GET on coachAppointment/appointmentPayNew that shares GroupJoinResult with the order
     * POSTs.
     */
    @GET("coachAppointment/appointmentPayNew")
    fun payCoachOrder(@QueryMap map: Map<String, String>): Flowable<GroupJoinResult>

    /**
     * Hits coachAppointment/cancelAppointment. The separate order/applyRefund path belongs to
     * sendRefundApi.
     */
    @GET("coachAppointment/cancelAppointment")
    fun applyRefund(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Reads teach/teacher into TeacherListResult.
     */
    @GET("teach/teacher")
    fun teacherList(@QueryMap map: Map<String, String>): Flowable<TeacherListResult>

    /**
     * CoachCommentLabel is the response class of this method alone.
     */
    @GET("coach/getCoachLabel")
    fun getCoachLabel(@QueryMap map: Map<String, String>): Flowable<CoachCommentLabel>

    /**
     * Submits through coach/coachComment and returns a StatusResult.
     */
    @GET("coach/coachComment")
    fun goCoachComment(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Reads coach/getCoachComment into CoachCommentScreenResult. getCoachCommentApi reads
     * coach/getCoachReply into CoachCommentResult.
     */
    @GET("coach/getCoachComment")
    fun goCoachCommentList(@QueryMap map: Map<String, String>): Flowable<CoachCommentScreenResult>

    /**
     * Reads the path teach/teacpage exactly as spelled and parses into PlayPageListResult.
     */
    @GET("teach/teacpage")
    fun teachPageList(@QueryMap map: Map<String, String>): Flowable<PlayPageListResult>

    /**
     * Bound to coach/coachPersonalCenter and parsed into CoachInfoResult.
     */
    @GET("coach/coachPersonalCenter")
    fun getCoachInfoApi(@QueryMap map: Map<String, String>): Flowable<CoachInfoResult>

    /**
     * Listing, adding and deleting these entries use three separate coachAppointment paths.
     */
    @GET("coachAppointment/skiingLearnUserInfoList")
    fun getContactsList(@QueryMap map: Map<String, String>): Flowable<ContactsDataResult>

    /**
     * Adding returns only a StatusResult.
     */
    @GET("coachAppointment/addSkiingLearnUserInfo")
    fun addSitePersonal(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Deleting returns only a StatusResult.
     */
    @GET("coachAppointment/delSkiingLearnUserInfo")
    fun deleteSitePersonal(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Bound to userCenter/refreshLoc and returns a StatusResult.
     */
    @GET("userCenter/refreshLoc")
    fun refreshLocation(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Bound to coach/getCoachCommentDetails and parsed into CoachCommentsDetailsResult.
     */
    @GET("coach/getCoachCommentDetails")
    fun getCoachCommentsDetail(@QueryMap map: Map<String, String>): Flowable<CoachCommentsDetailsResult>

    /**
     * Bound to coach/fabulous and returns a StatusResult.
     */
    @GET("coach/fabulous")
    fun coachFabulous(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Reads message/orderMessage into SystemNoticeResult. The system message list comes instead
     * from getSystemMsgApi.
     */
    @GET("message/orderMessage")
    fun systemNotice(@QueryMap map: Map<String, String>): Flowable<SystemNoticeResult>

    /**
     * Shares TicketDateResult with getTicketDate.
     */
    @GET("ticket/getDateList")
    fun getDateList(@QueryMap map: Map<String, String>): Flowable<TicketDateResult>

    /**
     * CashVolumeResult also types getCashSiteVolume, so the queryCoupon and queryAvailableCoupon
     * replies share one class.
     */
    @GET("order/queryCoupon")
    fun getCashVolume(@QueryMap map: Map<String, String>): Flowable<CashVolumeResult>

    /**
     * Bound to queryAvailableCoupon, typed the same as getCashVolume.
     */
    @GET("order/queryAvailableCoupon")
    fun getCashSiteVolume(@QueryMap map: Map<String, String>): Flowable<CashVolumeResult>

    /**
     * Reading takes no map. Submitting goes through setVerifyCoachApi, a POST with the map in the
     * query string.
     */
    @GET("coach/getCoachCertification")
    fun getVerifyCoachApi(): Flowable<VerifyCoachResult>

    /**
     * A POST without a body, returning only a StatusResult.
     */
    @POST("coach/coachCertification")
    fun setVerifyCoachApi(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Takes no parameters and returns VerifySnowResult.
     */
    @GET("coach/permanentSite")
    fun getVerifySnowListApi(): Flowable<VerifySnowResult>

    /**
     * Reads feed/getSiteFeed into SnowCommentResult.
     */
    @GET("feed/getSiteFeed")
    fun getSnowCommentApi(@QueryMap map: Map<String, String>): Flowable<SnowCommentResult>

    /**
     * Shares feed/reply with commentDynamic.
     */
    @GET("feed/reply")
    fun addSnowComment(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Bound to order/ticketCode and parsed into TakeCodeResult.
     */
    @GET("order/ticketCode")
    fun takeSnowCard(@QueryMap map: Map<String, String>): Flowable<TakeCodeResult>

    /**
     * A parameterless GET on message/allRead.
     */
    @GET("message/allRead")
    fun setMsgReadApi(): Flowable<StatusResult>

    /**
     * Sends no file despite the name, only query parameters.
     */
    @GET("hot/userUploadVoide")
    fun userUploadVideo(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Bound to order/createDownLoadPicOrder and parsed into GroupJoinResult.
     */
    @GET("order/createDownLoadPicOrder")
    fun pictureDownloadPay(@QueryMap map: Map<String, String>): Flowable<GroupJoinResult>

    /**
     * Reads order/getCoachAppointmentOrders into Order4ListResult.
     */
    @GET("order/getCoachAppointmentOrders")
    fun getOrder4ListApi(@QueryMap map: Map<String, String>): Flowable<Order4ListResult>

    /**
     * The detail read of the same family, parsed into Order4DetailResult.
     */
    @GET("order/getCoachAppointmentOrderDetail")
    fun getOrder4DetailApi(@QueryMap map: Map<String, String>): Flowable<Order4DetailResult>


    /**
     * Bound to release/pushMessageUnpaid, not to an order/ path.
     */
    @GET("release/pushMessageUnpaid")
    fun payCancel(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Reads user/getUserPhotos into PhotoListResult, a different class from PhotoData.
     */
    @GET("user/getUserPhotos")
    fun getPhotoList(@QueryMap map: Map<String, String>): Flowable<PhotoListResult>

    /**
     * CheckResult is used only here.
     */
    @GET("trajectory/fancyPuzzle")
    fun fancyPuzzle(@QueryMap map: Map<String, String>): Flowable<CheckResult>

    /**
     * Bound to coach/getCoachCertificate and parsed into AllCertificateResult.
     */
    @GET("coach/getCoachCertificate")
    fun getCoachCetificatedListApi(@QueryMap map: Map<String, String>): Flowable<AllCertificateResult>

    /**
     * hot/getToexamine returns SBGetExamineResult. toExamine posts to hot/toexamine and gets back
     * only a StatusResult.
     */
    @GET("hot/getToexamine")
    fun getToexamine(@QueryMap map: Map<String, String>): Flowable<SBGetExamineResult>

    /**
     * Bound to order/getRefundProgress and parsed into RefundProgressResult.
     */
    @GET("order/getRefundProgress")
    fun getRefundProgressApi(@QueryMap map: Map<String, String>): Flowable<RefundProgressResult>

    /**
     * Reads message/examineMessage into AuditListResult.
     */
    @GET("message/examineMessage")
    fun getAuditListApi(@QueryMap map: Map<String, String>): Flowable<AuditListResult>

    /**
     * Bound to order/applyRefund, unlike applyRefund, which uses cancelAppointment.
     */
    @GET("order/applyRefund")
    fun sendRefundApi(@QueryMap map: Map<String, String>): Flowable<StatusResult>


    //撕单接口
    @GET("bargain/bargainRecordList")
    fun cutRecord(@QueryMap map: Map<String, String>): Flowable<CutRecordResult>


    /**
     * Reads bargain/bargainDetails into CutResult.
     */
    @GET("bargain/bargainDetails")
    fun cutDetail(@QueryMap map: Map<String, String>): Flowable<CutResult>


    /**
     * Joining returns CutActionResult, not StatusResult.
     */
    @GET("bargain/takePartInBargain")
    fun joinCut(@QueryMap map: Map<String, String>): Flowable<CutActionResult>

    /**
     * Bound to bargain/myBargainList and parsed into CutMyResult.
     */
    @GET("bargain/myBargainList")
    fun cutMy(@QueryMap map: Map<String, String>): Flowable<CutMyResult>

    /**
     * Bound to bargain/list and parsed into CutListResult.
     */
    @GET("bargain/list")
    fun cutList(@QueryMap map: Map<String, String>): Flowable<CutListResult>

    /**
     * Reads bargain/goodsSizeList into CutSizeResult.
     */
    @GET("bargain/goodsSizeList")
    fun getSize(@QueryMap map: Map<String, String>): Flowable<CutSizeResult>

    /**
     * Uses the bargainOrder/ prefix rather than bargain/, like getCutOrderDetail and orderDelete.
     */
    @GET("bargainOrder/buyBargainGoods")
    fun cutBuy(@QueryMap map: Map<String, String>): Flowable<CutBuyResult>

    /**
     * Bound to bargain/helpBargain and parsed into CutHelpResult.
     */
    @GET("bargain/helpBargain")
    fun cutHelp(@QueryMap map: Map<String, String>): Flowable<CutHelpResult>

    /**
     * Reads bargainOrder/orderDetail into CutOrderResult.
     */
    @GET("bargainOrder/orderDetail")
    fun getCutOrderDetail(@QueryMap map: Map<String, String>): Flowable<CutOrderResult>


    /**
     * A POST on bargainOrder/deleteOrder, distinct from orderGoodsDelete on order/delOrder.
     */
    @POST("bargainOrder/deleteOrder")
    fun orderDelete(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    //撕单添加订单

    @POST("bargain/relationBargainAndOrder")
    fun registerBargainOrder(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Bound to bargain/judgeNewUser and returns only a StatusResult, so the answer has to be read
     * from that class.
     */
    @GET("bargain/judgeNewUser")
    fun checkUserState(@QueryMap map: Map<String, String>): Flowable<StatusResult>


    /**
     * Bound to coach/getScreen and parsed into ScreenCoachResult.
     */
    @GET("coach/getScreen")
    fun getSxCoach(@QueryMap map: Map<String, String>): Flowable<ScreenCoachResult>

    /**
     * Reads bargain/isSuccess into CutCheckResult.
     */
    @GET("bargain/isSuccess")
    fun cutCheck(@QueryMap map: Map<String, String>): Flowable<CutCheckResult>


    /**
     * Bound to trajectory/delCurTrain and returns a StatusResult.
     */
    @GET("trajectory/delCurTrain")
    fun delCurTrain(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Bound to trajectory/isCommit and returns only a StatusResult.
     */
    @GET("trajectory/isCommit")
    fun trajectorySave(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * A parameterless read of ticket/purchaseCount.
     */
    @GET("ticket/purchaseCount")
    fun getPurchaseCount(): Flowable<PurchaseCountResult>


    /**
     * Uses user/getMyListNew, a different path from friendList's user/getMyList, with the same
     * PeopleListAllResult class.
     */
    @GET("user/getMyListNew")
    fun otherFriendListApi(@QueryMap map: Map<String, String>): Flowable<PeopleListAllResult>

    /**
     * Takes no parameters, so the interface attaches nothing that names the account.
     */
    @GET("user/destroy")
    fun destroyUser(): Flowable<StatusResult>

    /**
     * Replies are written through coach/doCoachReply and read through coach/getCoachReply.
     */
    @GET("coach/doCoachReply")
    fun setCoachReplyApi(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * The read side, parsed into CoachCommentResult.
     */
    @GET("coach/getCoachReply")
    fun getCoachCommentApi(@QueryMap map: Map<String, String>): Flowable<CoachCommentResult>

    /**
     * getMsgConfig and setMsgConfig are identical bindings of message/msgConfig that both return
     * MsgConfigResult. Only the map differs.
     */
    @GET("message/msgConfig")
    fun getMsgConfig(@QueryMap map: Map<String, String>): Flowable<MsgConfigResult>

    /**
     * Identical on the wire to getMsgConfig.
     */
    @GET("message/msgConfig")
    fun setMsgConfig(@QueryMap map: Map<String, String>): Flowable<MsgConfigResult>

    /**
     * Reads user/getScoreDetail into RulseListResult.
     */
    @GET("user/getScoreDetail")
    fun rulesList(): Flowable<RulseListResult>

    /**
     * A POST under release/ with no declared body.
     */
    @POST("release/sendEmail")
    fun sendSafeEmail(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Bound to user/setUserRemark and returns a StatusResult.
     */
    @GET("user/setUserRemark")
    fun setRemark(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Reads release/sendMessageMobel into ShareTxlResult.
     */
    @GET("release/sendMessageMobel")
    fun shareTxl(@QueryMap map: Map<String, String>): Flowable<ShareTxlResult>

    /**
     * Reads user/getAchievements into MedalListResult.
     */
    @GET("user/getAchievements")
    fun medalList(@QueryMap map: Map<String, String>): Flowable<MedalListResult>

    /**
     * Push switches are written through setPushSwitch and read back through getPushSwitch.
     */
    @GET("user/setPushSwitch")
    fun setPushSwitchApi(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Shares MessageSetResult with getMessageSwitchApi.
     */
    @GET("user/getPushSwitch")
    fun getPushSwitchApi(@QueryMap map: Map<String, String>): Flowable<MessageSetResult>

    /**
     * Bound to club/findClub and parsed into ClubListResult.
     */
    @GET("club/findClub")
    fun findClubList(@QueryMap map: Map<String, String>): Flowable<ClubListResult>

    /**
     * serachClub and searchClubNew read findAllClub and findAllClubNew into the same
     * ClubSearchResult.
     */
    @GET("club/findAllClub")
    fun serachClub(@QueryMap map: Map<String, String>): Flowable<ClubSearchResult>

    /**
     * The New path, typed identically to serachClub.
     */
    @GET("club/findAllClubNew")
    fun searchClubNew(@QueryMap map: Map<String, String>): Flowable<ClubSearchResult>

    // AMap keyword place search, called with an absolute URL
    @GET("https://restapi.amap.com/v3/place/text?types=&city=&children=1&offset=1&page=1&extensions=all&key=YOUR_AMAP_KEY&output=JSON")
    fun getCity(@QueryMap map: Map<String, String>): Flowable<CityResult>

    /**
     * Bound to hot/toexamine. Mind the contrast with getToexamine on hot/getToexamine.
     */
    @GET("hot/toexamine")
    fun toExamine(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * club/apply/add returns JoinClubResult. joinClubApi on club/join returns only a StatusResult.
     */
    @GET("club/apply/add")
    fun joinClub(@QueryMap map: Map<String, String>): Flowable<JoinClubResult>

    /**
     * Reads club/apply/list into ClubApplyResult.
     */
    @GET("club/apply/list")
    fun applyList(@QueryMap map: Map<String, String>): Flowable<ClubApplyResult>

    /**
     * Bound to club/apply/delApply and returns a StatusResult.
     */
    @GET("club/apply/delApply")
    fun applyDelete(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Bound to club/apply/join and returns a StatusResult.
     */
    @GET("club/apply/join")
    fun applyJoin(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Bound to club/inviteClub and returns a StatusResult.
     */
    @GET("club/inviteClub")
    fun inviteClub(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Bound to club/invite/join, a path separate from club/apply/join.
     */
    @GET("club/invite/join")
    fun inviteJoin(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Despite the invite name, it reads club/apply/listCount into ClubApplyCountResult.
     */
    @GET("club/apply/listCount")
    fun inviteMemCount(@QueryMap map: Map<String, String>): Flowable<ClubApplyCountResult>

    /**
     * editClub and editClubName use separate paths and both return a StatusResult.
     */
    @GET("club/editClub")
    fun editClub(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Bound to club/editClubName and returns a StatusResult.
     */
    @GET("club/editClubName")
    fun editClubName(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Reads raffle/findRaffleMenu into LotteryAllDataResult.
     */
    @GET("raffle/findRaffleMenu")
    fun lotteryAllData(@QueryMap map: Map<String, String>): Flowable<LotteryAllDataResult>

    /**
     * Reads raffle/findRaffle into LotteryDetailResult.
     */
    @GET("raffle/findRaffle")
    fun lotteryDetail(@QueryMap map: Map<String, String>): Flowable<LotteryDetailResult>

    /**
     * Bound to raffle/joinRaffle and returns a StatusResult.
     */
    @GET("raffle/joinRaffle")
    fun lotteryAdd(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Reads raffle/pastPeriod into LotteryHistoryResult.
     */
    @GET("raffle/pastPeriod")
    fun lotteryHistory(@QueryMap map: Map<String, String>): Flowable<LotteryHistoryResult>

    /**
     * A POST with its data in the query string, returning a StatusResult.
     */
    @POST("raffle/saveWinningPrize")
    fun lotteryFix(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Reads challengeMatch/findChallengeMatchDetail into ChallengeResult.
     */
    @GET("challengeMatch/findChallengeMatchDetail")
    fun challengeDetail(@QueryMap map: Map<String, String>): Flowable<ChallengeResult>

    /**
     * ChallengeListTopResult and ChallengeListResult come from different paths.
     */
    @GET("challengeMatch/findOrderByPopularity")
    fun getChallengeHot(@QueryMap map: Map<String, String>): Flowable<ChallengeListTopResult>

    /**
     * Reads challengeMatch/findChallengeMatch into ChallengeListResult.
     */
    @GET("challengeMatch/findChallengeMatch")
    fun getChallengeAll(@QueryMap map: Map<String, String>): Flowable<ChallengeListResult>

    /**
     * Reads challengeMatch/findAllmatch but parses into MatchListResult, the class also used by
     * the match/ and activity/ lists.
     */
    @GET("challengeMatch/findAllmatch")
    fun noticeAction(@QueryMap map: Map<String, String>): Flowable<MatchListResult>

    /**
     * Reads club/getClubInfo into ClubDetailResult.
     */
    @GET("club/getClubInfo")
    fun getClubDetail(@QueryMap map: Map<String, String>): Flowable<ClubDetailResult>

    /**
     * A POST with no declared file part, so only query parameters are sent.
     */
    @POST("club/uploadClubImages")
    fun clubUpImages(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Reads club/findClubImages into ClubPhotoDetailResult.
     */
    @GET("club/findClubImages")
    fun clubPhotoDetailApi(@QueryMap map: Map<String, String>): Flowable<ClubPhotoDetailResult>

    /**
     * Reads club/getClubMembers into ClubMemberResult.
     */
    @GET("club/getClubMembers")
    fun getClubMember(@QueryMap map: Map<String, String>): Flowable<ClubMemberResult>

    /**
     * Another ranking/rankingList binding, parsed into ClubMemberRankResult.
     */
    @GET("ranking/rankingList")
    fun getClubMemberRank(@QueryMap map: Map<String, String>): Flowable<ClubMemberRankResult>

    /**
     * Its reply is typed ClubMemberPer, not StatusResult.
     */
    @GET("club/transfer")
    fun transferClub(@QueryMap map: Map<String, String>): Flowable<ClubMemberPer>

    /**
     * Reads club/findClubAlbum into ClubPhotoListResult.
     */
    @GET("club/findClubAlbum")
    fun clubPhotoApi(@QueryMap map: Map<String, String>): Flowable<ClubPhotoListResult>

    /**
     * photo/getSeasonClub, unlike getClubDetailPhotoList's photo/getSeasonClubInfo, is parsed into
     * ClubPhotoDataResult.
     */
    @GET("photo/getSeasonClub")
    fun getClubPhotoList(@QueryMap map: Map<String, String>): Flowable<ClubPhotoDataResult>

    /**
     * Bound to club/join and returns only a StatusResult.
     */
    @GET("club/join")
    fun joinClubApi(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Bound to club/destroy and returns a StatusResult.
     */
    @GET("club/destroy")
    fun destoryClub(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Reads activity/screenList into MatchListResult.
     */
    @GET("activity/screenList")
    fun getFilterActList(@QueryMap map: Map<String, String>): Flowable<MatchListResult>

    /**
     * Reads activity/findActivity into MatchListResult.
     */
    @GET("activity/findActivity")
    fun getActionList(@QueryMap map: Map<String, String>): Flowable<MatchListResult>

    /**
     * Takes no parameters and returns ActPopResult.
     */
    @GET("activity/getScreen")
    fun getFilterAct(): Flowable<ActPopResult>

    /**
     * searchGroup and groupMyList read different paths into the same GroupListOneResult.
     */
    @GET("groups/findByPage")
    fun searchGroup(@QueryMap map: Map<String, String>): Flowable<GroupListOneResult>

    /**
     * Takes no parameters and returns GroupPopResult.
     */
    @GET("groups/filterCondition")
    fun getFilterGroup(): Flowable<GroupPopResult>

    /**
     * Bound to groups/remove and returns a StatusResult.
     */
    @GET("groups/remove")
    fun removePeople(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Bound to groups/invite and returns a StatusResult.
     */
    @GET("groups/invite")
    fun requestPeople(@QueryMap map: Map<String, String>): Flowable<StatusResult>


    /**
     * A sixth binding of ranking/rankingList, parsed into MatchRankBean.
     */
    @GET("ranking/rankingList")
    fun getMatchRank(@QueryMap map: Map<String, String>): Flowable<MatchRankBean>

    /**
     * Searches siteInfo/findByPage but parses into the SnowListResult used by the snowSite/ lists.
     */
    @GET("siteInfo/findByPage")
    fun searchSnow(@QueryMap map: Map<String, String>): Flowable<SnowListResult>

    /**
     * Reads snowSite/getSnowTrail into SnowTrainResult.
     */
    @GET("snowSite/getSnowTrail")
    fun getSnowTrainName(@QueryMap map: Map<String, String>): Flowable<SnowTrainResult>

    /**
     * Reads match/matchInfo into MatchDetailResult.
     */
    @GET("match/matchInfo")
    fun matchDetail(@QueryMap map: Map<String, String>): Flowable<MatchDetailResult>

    /**
     * A POST without a body that shares GroupJoinResult with the order calls.
     */
    @POST("groups/create")
    fun groupCreate(@QueryMap map: Map<String, String>): Flowable<GroupJoinResult>

    /**
     * Also parsed into GroupJoinResult, with its data in the query string.
     */
    @POST("groups/add")
    fun groupJoin(@QueryMap map: Map<String, String>): Flowable<GroupJoinResult>

    /**
     * groupDetail and getGroupDetail are identical POST bindings of groups/groupInfo returning
     * GroupDetailResult.
     */
    @POST("groups/groupInfo")
    fun groupDetail(@QueryMap map: Map<String, String>): Flowable<GroupDetailResult>

    /**
     * The same request as groupDetail.
     */
    @POST("groups/groupInfo")
    fun getGroupDetail(@QueryMap map: Map<String, String>): Flowable<GroupDetailResult>

    /**
     * A POST on groups/nearby, parsed into GroupListResult rather than GroupListOneResult.
     */
    @POST("groups/nearby")
    fun getGroupNearByPage(@QueryMap map: Map<String, String>): Flowable<GroupListResult>

    /**
     * A POST on groups/list, parsed into GroupListOneResult like searchGroup.
     */
    @POST("groups/list")
    fun groupMyList(@QueryMap map: Map<String, String>): Flowable<GroupListOneResult>

    /**
     * A POST on groups/exit with no declared body, returning a StatusResult.
     */
    @POST("groups/exit")
    fun groupExit(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Bound to groups/ticketType and parsed into GroupSetResult.
     */
    @POST("groups/ticketType")
    fun groupSet(@QueryMap map: Map<String, String>): Flowable<GroupSetResult>

    /**
     * Its reply is typed KickMemberResult, not StatusResult.
     */
    @GET("club/kick")
    fun kickClub(@QueryMap map: Map<String, String>): Flowable<KickMemberResult>


    /**
     * Reads hot/hotList into HotResult.
     */
    @GET("hot/hotList")
    fun getHot(@QueryMap map: Map<String, String>): Flowable<HotResult>


    /**
     * Bound to club/leave and returns a StatusResult.
     */
    @GET("club/leave")
    fun leaveClub(@QueryMap map: Map<String, String>): Flowable<StatusResult>


    /**
     * A GET on match/matchSignUp, parsed into MatchPostResult.
     */
    @GET("match/matchSignUp")
    fun postMatch(@QueryMap map: Map<String, String>): Flowable<MatchPostResult>

    /**
     * Reads video/laudDetail but parses into VideoCommentsReplyResult, the same class as
     * getVideoComments.
     */
    @GET("video/laudDetail")
    fun getPraisePeopleOfComments(@QueryMap map: Map<String, String>): Flowable<VideoCommentsReplyResult>

    /**
     * Reads userCenter/searchUser into PeopleListResult.
     */
    @GET("userCenter/searchUser")
    fun getSearchPeople(@QueryMap map: Map<String, String>): Flowable<PeopleListResult>


    /**
     * Reads order/getHaggleOrders into GoodOrderResult.
     */
    @GET("order/getHaggleOrders")
    fun getGoodsOrderListApi(@QueryMap map: Map<String, String>): Flowable<GoodOrderResult>

    /**
     * The matching detail read, parsed into GoodOrderDetailResult.
     */
    @GET("order/haggleOrderDetail")
    fun getGoodsOrderDetailApi(@QueryMap map: Map<String, String>): Flowable<GoodOrderDetailResult>

    /**
     * Bound to haggle/collectionList and parsed into GoodsCollectResult.
     */
    @GET("haggle/collectionList")
    fun goodsCollectApi(@QueryMap map: Map<String, String>): Flowable<GoodsCollectResult>

    /**
     * Applying and auditing use groups/apply/add and groups/apply/audit, and both return a
     * StatusResult.
     */
    @GET("groups/apply/add")
    fun askAddApi(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Bound to groups/apply/audit and returns a StatusResult.
     */
    @GET("groups/apply/audit")
    fun askAuditApi(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * signMyList and signSnowDetailList are identical bindings of feed/siteGoesInfo returning
     * DynamicListResult.
     */
    @GET("feed/siteGoesInfo")
    fun signMyList(@QueryMap map: Map<String, String>): Flowable<DynamicListResult>

    /**
     * The same request as signMyList.
     */
    @GET("feed/siteGoesInfo")
    fun signSnowDetailList(@QueryMap map: Map<String, String>): Flowable<DynamicListResult>

    /**
     * signSnowList and signSnowSearchList are identical bindings of feed/siteGoesList. Their
     * SignSnowResult class comes from the ui.zsign.data package.
     */
    @GET("feed/siteGoesList")
    fun signSnowList(@QueryMap map: Map<String, String>): Flowable<SignSnowResult>

    /**
     * Identical on the wire to signSnowList.
     */
    @GET("feed/siteGoesList")
    fun signSnowSearchList(@QueryMap map: Map<String, String>): Flowable<SignSnowResult>

    /**
     * Reads match/clubList into MatchListResult.
     */
    @GET("match/clubList")
    fun clubMatchList(@QueryMap map:Map<String,String>):Flowable<MatchListResult>

    /**
     * Bound to club/create and parsed into CreateClubResult.
     */
    @GET("club/create")
    fun cretaClub(@QueryMap map:Map<String,String>):Flowable<CreateClubResult>

    /**
     * user/address backs six methods. This suspend form wraps the list in ResponseResult, while
     * ApiAddressList2 uses ApiResponse for the same ArrayList<DataAddress>. The converter builds
     * whichever wrapper the declared return type names.
     */
    @GET("user/address")
    suspend fun ApiAddressList(@QueryMap map: Map<String, String>): ResponseResult<ArrayList<DataAddress>>

    /**
     * The ApiResponse-typed suspend read of user/address.
     */
    @GET("user/address")
    suspend fun ApiAddressList2(@QueryMap map: Map<String, String>): ApiResponse<ArrayList<DataAddress>>

    /**
     * The Flowable-based read of user/address, parsed into AddressListResult.
     */
    @GET("user/address")
    fun addressList(@QueryMap map: Map<String, String>): Flowable<AddressListResult>

    /**
     * Adding also goes through GET user/address, and its reply is parsed into AddressAddResult.
     */
    @GET("user/address")
    fun addressAdd(@QueryMap map: Map<String, String>): Flowable<AddressAddResult>

    /**
     * addressEdit and addressDelete are identical GETs of user/address. List, add, edit and delete
     * are told apart only by the map's entries.
     */
    @GET("user/address")
    fun addressEdit(@QueryMap map: Map<String, String>): Flowable<StatusResult>

    /**
     * Identical on the wire to addressEdit, so the map alone makes this a deletion.
     */
    @GET("user/address")
    fun addressDelete(@QueryMap map: Map<String, String>): Flowable<StatusResult>

}
