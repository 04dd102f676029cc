package com.brivatec.snowball

import com.brivatec.snowball.location.LocationMan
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
import com.brivatec.snowball.net.data.TrajectoryRecordListResult
import com.brivatec.snowball.net.data.VideoResult
import com.brivatec.snowball.net.netdata.StatusResult
import com.tencent.mmkv.MMKV
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * Every call here subscribes on the IO scheduler and delivers results on the Android main thread,
 * so subscribers can update views directly but must not block.
 */
class DataRepository {

    fun factoryAliParam(orderId:String):Flowable<AliParamResult>{
        val params= HashMap<String,String>()
        params["orderNo"]=orderId
        return netApi.factoryAliParam(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getTrajectoryDetail(type: Int, recordId: String, uid: String, count: Int? = -1): Flowable<TrajectoryDetailResult> {
        val params = HashMap<String, String>()
        //0是trajectoryId，其他是date时间
        if (type == 0) {
            params["recordId"] = recordId
        } else {
            params["date"] = recordId
        }
        params["uid"] = uid
        // The default -1 means count is left out of the request.
        if (count != -1)
            params["count"] = count.toString()
        return netApi.getTrajectoryDetail(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The type mapping is the reverse of getTrajectoryDetail: here 1 sends recordId and anything
     * else sends date, and type itself is also sent to the server.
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

    fun getTrajectoryPathByPage(type: Int, recordId: String, uid: String, page: Int, count:Int?=-1): Flowable<TrajectoryPathResult> {
        val params = HashMap<String, String>()
        if (type == 0) {
            params["recordId"] = recordId
        } else {
            params["date"] = recordId
        }
        params["uid"] = uid
        params["page"] = page.toString()
        if (count != -1)
            params["count"] = count.toString()
        return netApi.getTrajectoryPathByPage(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The three text parts go before the file part, in the order the netApi method declares them.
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
     * This is the same upload as postTrajectoryNewPath, but it takes an explicit path instead of
     * the one stored in MMKV. It is used to resend a specific file.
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
        // The file is sent under the form field layuiVideo, and its full local path is used as the
        // file name.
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
        val params = HashMap<String, String>()
        params["title"] = title
        params["voideType"] = voideType
        params["voideClass"] = voideClass
        params["voideWeight"] = voideWeight
        // The uploader's accountId is taken from the current user rather than from a parameter.
        params["accountId"] = SnowApp.instance.mDataRepository.user?.accountId.toString()
        params["fileName"] = fileName
        params["url"] = url
        params["spare4"] = spare4

        return netApi.uploadVideoFinal(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * This uses the same endpoint and part layout as postTrajectoryNewPathAgain. The single String
     * parameter is what separates it from the four-argument postTrajectoryPath overload.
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
        val params = HashMap<String, String>()
        params["date"] = date
        params["type"] = type.toString()
        return netApi.getTrajectoryRecord(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    fun getChallengeHot(): Flowable<ChallengeListTopResult> {
        val params = HashMap<String, String>()
        // The hot list request takes no filters, so an empty map is sent.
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
        val params = HashMap<String, String>()
        params["fansId"] = userId
        // Type 1 marks a follow, and 2 in unFocusPeople marks an unfollow.
        params["type"] = "1"
        return netApi.focusPeople(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun unFocusPeople(userId: String): Flowable<StatusResult> {
        val params = HashMap<String, String>()
        params["fansId"] = userId
        params["type"] = "2"
        return netApi.unFocusPeople(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun newFocusPeople(userId: String, type: String): Flowable<StatusResult> {
        val params = HashMap<String, String>()
        params["fansId"] = userId
        // This sends an arbitrary type through the unFocusPeople endpoint. Elsewhere 1 is follow,
        // 2 is unfollow and 3 is remove fan.
        params["type"] = type//如果type为1的话，默认是关注
        return netApi.unFocusPeople(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun unFansPeople(userId: String): Flowable<StatusResult> {
        val params = HashMap<String, String>()
        params["fansId"] = userId
        // Type 3 goes through the same endpoint and fansId key as unfollow. Only the type value
        // changes the action.
        params["type"] = "3"
        return netApi.unFocusPeople(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun postLaHei(uid: String): Flowable<StatusResult> {
        val params = HashMap<String, String>()
        params["balckId"] = uid
        // balckId is the key name the request uses, and type 1 marks the block action.
        params["type"] = "1"
        return netApi.postLaHei(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun postJubao(uid: String, des: String, feedid: String? = null): Flowable<StatusResult> {
        val params = HashMap<String, String>()
        params["reportedUid"] = uid
        params["describe"] = des
        // When feedid is null the report names only the user, and no feedId key is sent.
        if (feedid != null)
            params["feedId"] = feedid
        return netApi.postJubao(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getSnowList(page: Int, type: Int? = null, city: String? = "", distance: String? = null, grade: String? = null, price: String? = null, service: String? = null, userLat: Double? = 0.0, userLng: Double? = 0.0): Flowable<SnowListResult> {
        val params = HashMap<String, String>()
        if (type != null)
            params["type"] = type.toString()
        // Given coordinates are used only when both differ from 0.0. Otherwise the current
        // location is used, with index 0 as latitude and index 1 as longitude.
        if (userLat != 0.0 && userLng != 0.0) {
            params["userLng"] = userLng.toString()
            params["userLat"] = userLat.toString()
        } else {
            params["userLng"] = LocationMan.newInstance().latitudeAndLongitude[1].toString()
            params["userLat"] = LocationMan.newInstance().latitudeAndLongitude[0].toString()
        }
        // The page number is sent under the pageSize key, matching getOrderList.
        params["pageSize"] = page.toString()
        // Only null skips the city filter, so the default value is still sent.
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
        params["siteId"] = siteId
        return netApi.getSnowDetail(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getOrderList(page: Int, orderStatte: Int): Flowable<OrderListResult> {
        val params = HashMap<String, String>()
        params["pageSize"] = page.toString()
        params["orderState"] = orderStatte.toString()
        return netApi.getOrderList(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getGroupDetail(groupId: String): Flowable<GroupDetailResult> {
        val params = HashMap<String, String>()
        params["groupId"] = groupId
        return netApi.getGroupDetail(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
