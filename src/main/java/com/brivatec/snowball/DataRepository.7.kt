package com.brivatec.snowball

import com.brivatec.snowball.net.data.AuthRzResult
import com.brivatec.snowball.net.data.AuthenticationInfoResult
import com.brivatec.snowball.net.data.ChallengeResult
import com.brivatec.snowball.net.data.DeleteMsgRelust
import com.brivatec.snowball.net.data.DynamicMsgResult
import com.brivatec.snowball.net.data.GroupJoinResult
import com.brivatec.snowball.net.data.GroupListOneResult
import com.brivatec.snowball.net.data.LoginData
import com.brivatec.snowball.net.data.MatchDetailResult
import com.brivatec.snowball.net.data.MatchListResult
import com.brivatec.snowball.net.data.MeDataResult
import com.brivatec.snowball.net.data.MessageDataCenterResult
import com.brivatec.snowball.net.data.MyMemberResult
import com.brivatec.snowball.net.data.PeopleListAllResult
import com.brivatec.snowball.net.data.PeopleListResult
import com.brivatec.snowball.net.data.PhotoListResult
import com.brivatec.snowball.net.data.RulseListResult
import com.brivatec.snowball.net.data.ShareTxlResult
import com.brivatec.snowball.net.data.SkiResult
import com.brivatec.snowball.net.data.SpellGroupMsgResult
import com.brivatec.snowball.net.data.SystemNoticeResult
import com.brivatec.snowball.net.data.TakeCodeResult
import com.brivatec.snowball.net.netdata.StatusResult
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

/**
 * Every call here builds a String-to-String parameter map, sends it through getNetApi(), runs the
 * request on the io scheduler and delivers results on the Android main thread, so subscribers may
 * update views directly. Numbers are sent as decimal text, and values such as page are passed
 * through unchecked, so zero or negative pages reach the server as written.
 */
class DataRepository {



    fun groupMyList(page: Int): Flowable<GroupListOneResult> {
        val mutableMapOf = HashMap<String, String>()
        mutableMapOf.put("page", page.toString())
        return getNetApi().groupMyList(mutableMapOf)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun addSnowCommentApi(content: String, siteId: String): Flowable<StatusResult> {
        val mutableMapOf = HashMap<String, String>()
        // The siteId argument is sent under the key feedId, and type is always "0" for this
        // comment call.
        mutableMapOf.put("feedId", siteId)
        mutableMapOf.put("content", content)
        // When no user is signed in, creator is sent as an empty string rather than left out.
        mutableMapOf.put("creator", SnowApp.instance.mDataRepository.user?.accountId ?: "")
        mutableMapOf.put("type", "0")
        return getNetApi().commentDynamic(mutableMapOf)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun takeSnowCode(
        orderId: String,
        playTime: String
    ): Flowable<TakeCodeResult> {
        val mutableMapOf = HashMap<String, String>()
        mutableMapOf.put("orderId", orderId)
        mutableMapOf.put("playTime", playTime)
        return getNetApi().takeSnowCard(mutableMapOf)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getMeData(): Flowable<MeDataResult> {
        val mutableMapOf = HashMap<String, String>()
        return getNetApi().getMeData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getSkiRecordApi(): Flowable<SkiResult> {
        val mutableMapOf = HashMap<String, String>()
        // Unlike the empty fallback used for comments, toString() on a null accountId sends the
        // literal text "null" when no user is signed in.
        mutableMapOf.put("accountId", SnowApp.instance.mDataRepository.user?.accountId.toString())
        return getNetApi().getSkiRecord(mutableMapOf)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getMemberInfo(): Flowable<MyMemberResult> {
        val mutableMapOf = HashMap<String, String>()
        return getNetApi().getMemberInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun ruleList(): Flowable<RulseListResult> {
        val mutableMapOf = HashMap<String, String>()
        return getNetApi().rulesList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The type argument is sent under the key activityType, not type.
     */
    fun actionNotice(page: Int, type: Int): Flowable<MatchListResult> {
        val mutableMapOf = HashMap<String, String>()
        mutableMapOf.put("page", page.toString())
        mutableMapOf.put("activityType", type.toString())
        return getNetApi().noticeAction(mutableMapOf)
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
        val mutableMapOf = HashMap<String, String>()
        mutableMapOf.put("type", type.toString())
        mutableMapOf.put("content", content)
        mutableMapOf.put("siteId", siteId)
        mutableMapOf.put("grade", grade)
        mutableMapOf.put("imgUrl", imgUrl)
        // orderId and feedId are added only when non-null, so passing null leaves the key out of
        // the request instead of sending an empty value.
        orderId?.apply {
            mutableMapOf.put("orderId", orderId)
        }
        feedId?.apply {
            mutableMapOf.put("feedId", feedId)
        }
        return getNetApi().siteFeed(mutableMapOf)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * friendAll and blackAll send the same page and type pair but read different result types,
     * PeopleListAllResult and PeopleListResult.
     */
    fun friendAll(page: Int, type: Int): Flowable<PeopleListAllResult> {
        val map = HashMap<String, String>()
        map.put("page", page.toString())
        map.put("type", type.toString())
        return getNetApi().friendList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * This is the same request as friendAll plus uId, which selects whose friend list is returned.
     */
    fun otherFriendApi(page: Int, userId: String, type: Int): Flowable<PeopleListAllResult> {
        val map = HashMap<String, String>()
        map.put("page", page.toString())
        map.put("type", type.toString())
        map.put("uId", userId)
        return getNetApi().otherFriendListApi(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun blackAll(page: Int, type: Int): Flowable<PeopleListResult> {
        val map = HashMap<String, String>()
        map.put("page", page.toString())
        map.put("type", type.toString())
        return getNetApi().blackList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun dynamicDelete(feedId: String): Flowable<StatusResult> {
        val map = HashMap<String, String>()
        map.put("feedId", feedId)
        return getNetApi().dynamicDelete(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun videoDelete(feedId: String): Flowable<StatusResult> {
        val map = HashMap<String, String>()
        // The argument named feedId is sent as videoId, together with a fixed type of "3".
        map.put("videoId", feedId)
        map.put("type", "3")
        return getNetApi().videoDelete(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * This builds the same orderId and payType map as order4Pay but sends it to the matchPay
     * endpoint, so the two must not be swapped.
     */
    fun matchPay(orderId: String, payType: String): Flowable<GroupJoinResult> {
        val map = HashMap<String, String>()
        map.put("orderId", orderId)
        map.put("payType", payType)
        return getNetApi().matchPay(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun order4Pay(orderId: String, payType: String): Flowable<GroupJoinResult> {
        val map = HashMap<String, String>()
        map.put("orderId", orderId)
        map.put("payType", payType)
        return getNetApi().orderPay(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Third-party login goes through the same getLoginPwd endpoint, with type fixed at "3".
     * deviceToken is read from SnowApp.PUSH_TOKEN at call time, so whatever value it holds then is
     * what gets sent.
     */
    fun thirdLogin(authkey: String, unionId: String, thirdType: Int): Flowable<LoginData> {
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

    /**
     * Binding a phone also sends type "3" and the current push token, together with the sessionId
     * the caller supplies.
     */
    fun bindPhone(phone: String, code: String, sessionId: String): Flowable<LoginData> {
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
        val map = HashMap<String, String>()
        return getNetApi().getPhotoList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The phone number goes under the key mobel and must keep that spelling to match the request.
     * As with the ski record call, uid becomes the text "null" when no user is signed in.
     */
    fun shareTxl(phone: String): Flowable<ShareTxlResult> {
        val map = HashMap<String, String>()
        map.put("mobel", phone)
        map.put("uid", SnowApp.instance.mDataRepository.user?.accountId.toString())
        return getNetApi().shareTxl(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun matchDetail(matchId: String): Flowable<MatchDetailResult> {
        val map = HashMap<String, String>()
        map.put("matchId", matchId)
        return getNetApi().matchDetail(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun systemNotice(page: Int): Flowable<SystemNoticeResult> {
        val map = HashMap<String, String>()
        map.put("page", page.toString())
        return getNetApi().systemNotice(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getSpellGroup(): Flowable<SpellGroupMsgResult> {
        val map = HashMap<String, String>()
        return getNetApi().getSpellGroup(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getDynamicMsg(): Flowable<DynamicMsgResult> {
        val map = HashMap<String, String>()
        return getNetApi().getDynamicMsg(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun deleteMsg(msgId: String): Flowable<DeleteMsgRelust> {
        val map = HashMap<String, String>()
        map.put("msgId", msgId)
        return getNetApi().deleteMsg(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Removal goes through postLaHei with type fixed at "2". The user id is sent under the key
     * balckId, spelled exactly as written.
     */
    fun blackRemove(uid: String): Flowable<StatusResult> {
        val map = HashMap<String, String>()
        map.put("balckId", uid)
        map.put("type", "2")
        return getNetApi().postLaHei(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getAuthInfo(): Flowable<AuthenticationInfoResult> {
        val map = HashMap<String, String>()
        return getNetApi().getAuthInfo(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The verification type is always "1" and the card type always "0". Only the name and card
     * number vary, and both are sent exactly as given.
     */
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
        return getNetApi().commitAuth(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun payCancel(orderId: String): Flowable<StatusResult> {
        val map = HashMap<String, String>()
        map.put("orderId", orderId)
        return getNetApi().payCancel(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCenterMessage(): Flowable<MessageDataCenterResult> {
        val map = HashMap<String, String>()
        return getNetApi().getMessageCenter(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * pageSize is fixed at 10, so callers that page through club matches must count on ten items
     * per page. The page number itself is sent unchanged.
     */
    fun clubMatchList(clubId: String, page: Int): Flowable<MatchListResult> {
        val map = HashMap<String, String>()
        map.put("clubId", clubId)
        map.put("page", page.toString())
        map.put("pageSize", "10")
        return getNetApi().clubMatchList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun challengeDetail(matchId: String): Flowable<ChallengeResult> {
        val map = HashMap<String, String>()
        map.put("matchId", matchId)
        return getNetApi().challengeDetail(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


}
