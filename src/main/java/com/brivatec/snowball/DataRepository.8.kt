package com.brivatec.snowball

import com.brivatec.snowball.net.data.AllClubListRankResult
import com.brivatec.snowball.net.data.AllPeopleListRankResult
import com.brivatec.snowball.net.data.CashVolumeResult
import com.brivatec.snowball.net.data.GroupJoinResult
import com.brivatec.snowball.net.data.JoinClubResult
import com.brivatec.snowball.net.data.ListStyleVideoData
import com.brivatec.snowball.net.data.ListVideoDetailResult
import com.brivatec.snowball.net.data.LoginData
import com.brivatec.snowball.net.data.LotteryAllDataResult
import com.brivatec.snowball.net.data.LotteryDetailResult
import com.brivatec.snowball.net.data.LotteryHistoryResult
import com.brivatec.snowball.net.data.OrderTipResult
import com.brivatec.snowball.net.data.SnowRankListResult
import com.brivatec.snowball.net.data.VideoCommentsReplyResult
import com.brivatec.snowball.net.netdata.StatusResult

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Every method builds a map of string form fields, runs the request on the IO scheduler and
 * delivers results on the Android main thread, so subscribers may update views directly. Numbers
 * are always sent as their toString() text.
 */
class DataRepository {

    fun joinClub(clubId: String): Flowable<JoinClubResult> {
        val map = hashMapOf<String, String>()
        map["clubId"] = clubId
        // joinClub and joinClubApi send the same single clubId field to different endpoints and
        // return different result types.
        return getNetApi().joinClub(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    fun joinClubApi(clubId: String): Flowable<StatusResult> {
        val map = hashMapOf<String, String>()
        map["clubId"] = clubId
        return getNetApi().joinClubApi(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }


    fun getAlPeopleRankList(dayType: String, seasonTime: String): Flowable<AllPeopleListRankResult> {
        val map = hashMapOf<String, String>()
        // All three ranking calls fix page at "0" and pageSize at "10", so only the first ten
        // entries are requested. They differ in rankingType, in endpoint, and in whether siteId is
        // sent.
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
        // Unlike the other two ranking calls, this one also sends siteId and goes to
        // getSnowRankList, while still returning AllPeopleListRankResult.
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
        val map = hashMapOf<String, String>()
        // An empty map is sent, so the request carries no form fields.
        return getNetApi().getSnowQgList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    fun sendSafeEmail(orderId: String): Flowable<StatusResult> {
        val map = hashMapOf<String, String>()
        map["orderId"] = orderId
        return getNetApi().sendSafeEmail(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    fun safeEmail(email: String): Flowable<LoginData> {
        val map = hashMapOf<String, String>()
        map["email"] = email
        // This goes to the general editUser endpoint with email as the only key.
        return getNetApi().editUser(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    fun exitClub(clubId: String): Flowable<StatusResult> {
        val map = hashMapOf<String, String>()
        map["clubId"] = clubId
        return getNetApi().leaveClub(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    fun destoryClub(clubId: String): Flowable<StatusResult> {
        val map = hashMapOf<String, String>()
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
                 background: String? = null): Flowable<StatusResult> {
        val map = hashMapOf<String, String>()
        map["clubId"] = clubId
        // Each optional field goes into the map only when it is non-null, so the request carries
        // clubId plus just the fields passed in; editClub(id, notice = "x") sends only clubId and
        // notice.
        detail?.let { map["detail"] = it }
        notice?.let { map["notice"] = it }
        photoHead?.let { map["photoHead"] = it }
        background?.let { map["background"] = it }
        clubName?.let { map["clubName"] = it }
        return getNetApi().editClub(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    fun removePeople(groupId: String, removeUid: String): Flowable<StatusResult> {
        val map = hashMapOf<String, String>()
        map["groupId"] = groupId
        map["removeUid"] = removeUid
        return getNetApi().removePeople(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    fun requestPeople(groupId: String, addUid: String): Flowable<StatusResult> {
        val map = hashMapOf<String, String>()
        map["groupId"] = groupId
        // addUid is sent under the key "friendUid".
        map["friendUid"] = addUid
        return getNetApi().requestPeople(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    fun orderTip(): Flowable<OrderTipResult> {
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
        // Only these six keys are sent; durationType does not appear in the map.
        val map = hashMapOf<String, String>()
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
        map["recordId"] = recordId
        // The Int is sent as its decimal text under "isShow", so trajectorySave(id, 1) sends
        // isShow = "1".
        map["isShow"] = type.toString()
        return getNetApi().trajectorySave(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    fun trajectoryTempPath(trajectory: String): Flowable<StatusResult> {
        val map = hashMapOf<String, String>()
        map["trajectory"] = trajectory
        return getNetApi().postTempPath(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }


    fun lotteryAllData(): Flowable<LotteryAllDataResult> {
        val map = hashMapOf<String, String>()
        return getNetApi().lotteryAllData(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }
    fun lotteryDetail(raffleId: String,state :String): Flowable<LotteryDetailResult> {
        val map = hashMapOf<String, String>()
        map["raffleId"] = raffleId
        map["state"] = state
        return getNetApi().lotteryDetail(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }
    fun lotteryHistory(page :Int): Flowable<LotteryHistoryResult> {
        val map = hashMapOf<String, String>()
        map["page"] = page.toString()
        return getNetApi().lotteryHistory(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }
    fun lotteryAdd(type: Int, raffleId: String): Flowable<StatusResult> {
        val map = hashMapOf<String, String>()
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
        val map = hashMapOf<String, String>()
        // The map keys differ from the parameter names: username is sent as "recipients", emailNum
        // as "postcodes", and the raffle id keeps its underscored key "raffle_id".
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
        val map = hashMapOf<String, String>()
        map["type"] = type
        return getNetApi().getCashVolume(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    fun getCashSiteVolume(siteID: String): Flowable<CashVolumeResult> {
        val map = hashMapOf<String, String>()
        // siteID is sent under the key "ranges", not under a site key; the no-argument overload
        // below sends "type" = "1" instead, so the two requests share an endpoint but never share
        // a key.
        map["ranges"] = siteID
        return getNetApi().getCashSiteVolume(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }
    fun getCashSiteVolume(): Flowable<CashVolumeResult> {
        val map = hashMapOf<String, String>()
        map["type"] = "1"
        return getNetApi().getCashSiteVolume(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    fun getLandscapeVideoList(page: Int, videoClass: String, searchText: String): Flowable<ListStyleVideoData> {
        val map = hashMapOf<String, String>()
        map["page"] = page.toString()
        // The list endpoint is shared with getVerticalScreenVideoList; "type" = "0" here and "1"
        // there select the list.
        map["type"] = "0"

        // The check is against the four-letter text "null", not a Kotlin null, so only that exact
        // string leaves searchText out of the request; an empty string is still sent as an empty
        // searchText.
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
        map["type"] = "1"
        return getNetApi().getVideoList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    fun addVideoCountPlay(videoId: String): Flowable<StatusResult> {
        val map = hashMapOf<String, String>()
        map["videoId"] = videoId
        return getNetApi().addVideoPlay(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    fun getVideoDetail(videoId: String): Flowable<ListVideoDetailResult> {
        val map = hashMapOf<String, String>()
        // Same endpoint as getSmallVideoDetail, which differs only in sending "type" = "1".
        map["type"] = "0"
        map["videoId"] = videoId
        return getNetApi().getVideoDetail(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }
    fun getSmallVideoDetail(videoId: String): Flowable<ListVideoDetailResult> {
        val map = hashMapOf<String, String>()
        map["type"] = "1"
        map["videoId"] = videoId
        return getNetApi().getVideoDetail(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }
    fun getVideoComments(videoId: String,page: Int): Flowable<VideoCommentsReplyResult> {
        val map = hashMapOf<String, String>()
        map["page"] = page.toString()
        map["videoId"] = videoId
        return getNetApi().getVideoComments(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }
}
