package com.brivatec.snowball

import com.brivatec.snowball.net.data.ActBannerListResult
import com.brivatec.snowball.net.data.ActPopResult
import com.brivatec.snowball.net.data.CoachDataResult
import com.brivatec.snowball.net.data.CreateTrainResult
import com.brivatec.snowball.net.data.GroupPopResult
import com.brivatec.snowball.net.data.LoginData
import com.brivatec.snowball.net.data.MatchListResult
import com.brivatec.snowball.net.data.MyTrainResult
import com.brivatec.snowball.net.data.RectData
import com.brivatec.snowball.net.data.ScreenCoachResult
import com.brivatec.snowball.net.data.StartEndResult
import com.brivatec.snowball.net.data.TrainResult
import com.brivatec.snowball.net.data.VideoCommentsReplyResult
import com.brivatec.snowball.net.data.VideoLabelResult
import com.brivatec.snowball.net.netdata.StatusResult
import com.brivatec.snowball.ui.zgroup.fragment.CoachListFragment
import com.tencent.mmkv.MMKV
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Every method returns a cold Flowable, so no request is sent until it is subscribed. The network
 * call runs on the RxJava IO scheduler and results arrive on the Android main thread, so
 * subscribers may update views directly.
 */
class DataRepository {

    /**
     * 视频评论
     */
    fun toVideoCommentsOn(
        id: String,
        content: String
    ): Flowable<StatusResult> {
        val parms: MutableMap<String, String> = HashMap()
        // The comment and reply calls share toCommentsOn. type "0" posts a video comment and "1"
        // posts a reply.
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
        // The like endpoint takes two codes. type is "0" for a video, "1" for a comment and "2"
        // for a small video. action is "0" to like and "1" to cancel. The six like and cancel
        // methods differ only in these two values.
        val parms: MutableMap<String, String> = HashMap()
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
        // Only page "0" of the comment like list is requested. type "1" matches the comment code
        // used by the like calls.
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
        // A blank search is left out of the request. getCoachList, by contrast, always sends its
        // search key, even when it is empty.
        if (!search.isNullOrBlank()) {
            parms["search"] = search
        }

        // Omitting siteId keeps the default "" and sends an empty value. An explicit null is sent
        // as the text "null", because toString on a null String? returns that text.
        parms["siteId"] = siteId.toString()

        return getNetApi().getActionList(parms)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * 获取活动筛选列表
     */
    fun getFilterAct(): Flowable<ActPopResult> {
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
        return getNetApi().getFilterGroup()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    /**
     * 获取类型Tag
     */
    fun getLabel(): Flowable<VideoLabelResult> {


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
        // The entry to delete is identified by its createTime, not an id. type "0" deletes a video
        // comment and "1" deletes a reply.
        val parms: MutableMap<String, String> = HashMap()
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
        val parms: MutableMap<String, String> = HashMap()
        parms["trainId"] = trainId
        // Coordinates are sent as Double.toString text, for example 39.9 becomes "39.9". The map
        // order does not affect the request.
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
        // accountId is taken from the stored user when this is called. If there is no user, the
        // safe call yields null and the text "null" is sent.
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
        // Coordinates and members are passed through exactly as the caller formatted them.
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
        // The part name and the file name are both the current user's accountId. With no logged-in
        // user, both become the text "null".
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

        // trainId and mNum are sent as plain form fields next to the file part.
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
        // All nine filters are always sent, even when empty, so the server sees every key on each
        // request.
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
        val parms: MutableMap<String, String> = HashMap()
        parms["page"] = page.toString()
        parms["siteId"] = siteId
        parms["type"] = type
        // This short form has no search or detailed filters and fixes screenCondition at "0".
        parms["screenCondition"] = "0"

        return getNetApi().getCoachList(parms)

            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    fun getSxCoach(): Flowable<ScreenCoachResult> {
        val parms: MutableMap<String, String> = HashMap()
        // siteId is read from CoachListFragment's shared field when this method is called. A later
        // change to that field does not affect a Flowable already built.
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


}
