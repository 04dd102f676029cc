package com.brivatec.snowball

import com.brivatec.snowball.location.LocationMan
import com.brivatec.snowball.net.data.CashResult
import com.brivatec.snowball.net.data.EquipAllResult
import com.brivatec.snowball.net.data.GroupJoinResult
import com.brivatec.snowball.net.data.GroupSetResult
import com.brivatec.snowball.net.data.PeopleListAllResult
import com.brivatec.snowball.net.data.PhotoData
import com.brivatec.snowball.net.data.PhotoDetailsResult
import com.brivatec.snowball.net.data.UserDetailResult
import com.brivatec.snowball.net.netdata.StatusResult
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

// Builds request parameter maps and returns each request as a Flowable
// subscribed on the IO scheduler and observed on the main thread.
class DataRepository {


    /**
     * 新建组队
     */
    fun groupCreate(
        name: String, siteId: String, siteName: String, playTime: String,
        groupName: String, groupNum: String, groupLable: String, groupType: String, payType: String, nature: String,
        duration: String, longitude: String, latitude: String, destination: String, marshalpoint: String,
        friendUid: String, insuranceId: String, endTime: String, couponId: String, lableName: String?
    ): Flowable<GroupJoinResult> {
        val map = HashMap<String, String>()
        map["insuranceId"] = insuranceId
        // A blank name (empty or whitespace only) leaves the "name" key out rather than sending an
        // empty value.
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
        // LocationMan's array holds latitude at index 0 and longitude at index 1. A reading of
        // exactly 0.0 counts as no fix, and the fixed pair below is sent instead, so the request
        // always carries coordinates. The longitude and latitude parameters are never read.
        if (LocationMan.newInstance().latitudeAndLongitude[0] != 0.0 && LocationMan.newInstance().latitudeAndLongitude[0] != 0.0) {
            map["longitude"] = LocationMan.newInstance().latitudeAndLongitude[1].toString()
            map["latitude"] = LocationMan.newInstance().latitudeAndLongitude[0].toString()
        } else {
            map["longitude"] = "116.322056"
            map["latitude"] = "39.89491"
        }
        map["destination"] = destination
        map["marshalpoint"] = marshalpoint
        map["couponId"] = couponId
        // Only null or empty drops "lableName"; a whitespace-only value is still sent, unlike the
        // isBlank check on name.
        if (lableName != null && lableName.isNotEmpty()) {
            map["lableName"] = lableName
        }
        map["friendUid"] = friendUid
        // With no user set, the safe call yields null and toString() turns it into the text
        // "null", which is then sent as uid.
        map["uid"] = SnowApp.instance.mDataRepository.user?.accountId.toString()
        // Like every call here, the request runs on the IO scheduler and results arrive on the
        // Android main thread, so subscribers may touch views directly.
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
        // Only null drops an optional field. The defaults are "", so an omitted argument is still
        // sent as an empty value; pass null to leave a key out.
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
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        // Same endpoint as friendRealList; only "type" differs ("1" here, "5" there), and it
        // selects which list comes back.
        map["type"] = "1"
        return netApi.friendList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 实名清单列表
     */
    fun friendRealList(page: Int): Flowable<PeopleListAllResult> {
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
        return netApi.equipAllList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 器材店零配件列表
     */
    fun equipDropListApi(): Flowable<EquipAllResult> {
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
        // An empty coupon id is sent as "0", so the couponId key always has a value.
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
        // The key here is "orderID", while the other order calls use "orderId"; keep each spelling
        // as it is when editing.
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
        val map = HashMap<String, String>()
        // friendPhone and friendUid are left out when blank; every other field is always sent,
        // even when empty.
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
        // The key is "siteTicketID" with a capital D, the same key orderQuick uses, and it is sent
        // only when the argument is not null.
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
        // Every non-null argument is sent as given, empty strings included. endTime is taken but
        // never put into the map.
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

        // The ticket fields are optional; null omits the key rather than sending an empty value.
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
        // The caller's map is passed through unchanged, so the caller must build every key this
        // order needs. The same holds for the hotel and device calls.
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
        val map = HashMap<String, String>()
        map["pageSize"] = pageSize.toString()
        // The time argument goes out under "date" and location under "label".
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
        val map = HashMap<String, String>()
        map["pageSize"] = pageSize.toString()
        map["date"] = time
        map["label"] = location
        // "search" is always sent, as an empty string; this is the only difference from the
        // findCamera request map.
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
        val map = HashMap<String, String>()
        map["pageSize"] = pageSize.toString()
        // The parameter photoid is sent under the key "photoId".
        map["photoId"] = photoid
        map["type"] = type
        return netApi.photoDetail(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
