package com.brivatec.snowball

import com.brivatec.snowball.location.LocationMan
import com.brivatec.snowball.net.data.CommentResult
import com.brivatec.snowball.net.data.DynamicDetailResult
import com.brivatec.snowball.net.data.DynamicListResult
import com.brivatec.snowball.net.data.LoginData
import com.brivatec.snowball.net.data.MatchListResult
import com.brivatec.snowball.net.data.MatchPostResult
import com.brivatec.snowball.net.data.MatchRankBean
import com.brivatec.snowball.net.data.PublishResult
import com.brivatec.snowball.net.data.UpLoadPhotoData
import com.brivatec.snowball.net.netdata.StatusResult
import com.brivatec.snowball.ui.zgroup.activity.DynamicListCountActivity
import com.brivatec.snowball.utils.Util

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

// Request builders for login, matches and dynamics, each returning a scheduled Flowable.
class DataRepository {

    fun getRegister(phone: String, code: String, pwd: String, sessionId: String, nickName: String?, headImage: String?,
                    sex: String?, hobby: String?): Flowable<LoginData> {
        val map = hashMapOf<String, String>()
        map["phone"] = phone
        map["code"] = code
        map["pwd"] = Util.MD5(pwd)
        map["sessionId"] = sessionId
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

        if ("normal" == "coacl") {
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
        val map = hashMapOf<String, String>()
        map["phone"] = phone
        map["code"] = code
        map["sessionId"] = sessionId
        map["type"] = "2"
        map["deviceToken"] = SnowApp.PUSH_TOKEN

        if ("normal" == "coacl") {
            return getNetCoachApi().getCodeLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        }

        return getNetApi().getCodeLogin(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun keyLandLogin(phone: String): Flowable<LoginData> {
        val map = hashMapOf<String, String>()
        map["token"] = phone
        map["type"] = "4"
        map["deviceToken"] = SnowApp.PUSH_TOKEN
        if ("normal" == "coacl") {
            return getNetCoachApi().getCodeLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        return getNetApi().getCodeLogin(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun changePwdLogin(phone: String, code: String, pwd: String, sessionId: String): Flowable<LoginData> {
        val map = hashMapOf<String, String>()
        map["phone"] = phone
        map["code"] = code
        map["pwd"] = Util.MD5(pwd)
        map["sessionId"] = sessionId
        map["deviceToken"] = SnowApp.PUSH_TOKEN
        if ("normal" == "coacl") {
            return getNetCoachApi().changePwd(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
        return getNetApi().changePwd(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getMatchListByPage(page: Int): Flowable<MatchListResult> {
        val map = hashMapOf<String, String>()
        map["page"] = page.toString()
        map["pageSize"] = 10.toString()

        return getNetApi().getMatchListByPage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getMyMatchListByPage(page: Int): Flowable<MatchListResult> {
        val map = hashMapOf<String, String>()
        map["page"] = page.toString()
        map["pageSize"] = 10.toString()

        return getNetApi().getMyMatchListByPage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun editUSerInfo(nickName: String, sex: String, hobby: String, headImg: String): Flowable<LoginData> {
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
        val map = hashMapOf<String, String>()

        return getNetApi().uploadPhoto(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getMatchRank(): Flowable<MatchRankBean> {

        val map = hashMapOf<String, String>()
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
        var map = hashMapOf<String, String>()
        map["content"] = content
        map["imgUrl"] = imgUrl
        map["voiderUrl"] = voiderUrl
        map["address"] = address
        map["secret"] = secret
        map["aatePeo"] = aatePeo
        map["groupId"] = SnowApp.mInstance.mDataRepository.getUser()?.accountId.toString()
        map["visible"] = visible
        map["invisible"] = invisible

        map["type"] = "0"

        if (LocationMan.newInstance().latitudeAndLongitude[0] != 0.0 && LocationMan.newInstance().latitudeAndLongitude[0] != 0.0) {
            map["longitude"] = LocationMan.newInstance().latitudeAndLongitude[1].toString()
            map["latitude"] = LocationMan.newInstance().latitudeAndLongitude[0].toString()
        } else {
            map.put("longitude", "116.322056")
            map.put("latitude", "39.89491")
        }
        map.put("videoImg", thrume)

        return getNetApi().postDynamic(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getDynamicDetail(feedId: String, creator: String): Flowable<DynamicDetailResult> {
        val map = hashMapOf<String, String>()
        map["feedId"] = feedId
        map["creator"] = creator

        return getNetApi().getDynamicDetail(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun deleteDynamic(feedid: String): Flowable<StatusResult> {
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
        map["type"] = "0"

        return getNetApi().getMyDyanmicByPage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getDynamicXCJLB(page: Int, accountId: String, type: String): Flowable<DynamicListResult> {
        val map = hashMapOf<String, String>()
        map["page"] = page.toString()
        map["accountId"] = accountId
        map["type"] = type

        return getNetApi().getMyDyanmicByPage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getNearDynamic(page: Int): Flowable<DynamicListResult> {
        val map = hashMapOf<String, String>()
        map["page"] = page.toString()
        map["longitude"] = DynamicListCountActivity.mLongitude.toString()
        map["latitude"] = DynamicListCountActivity.mLatitude.toString()

        return getNetApi().getNearDynamicByPage(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getNearDynamic2(page: Int): Flowable<DynamicListResult> {
        val map = hashMapOf<String, String>()
        map["page"] = page.toString()
        if (LocationMan.newInstance().latitudeAndLongitude[0] != 0.0 && LocationMan.newInstance().latitudeAndLongitude[0] != 0.0) {
            map["longitude"] = LocationMan.newInstance().latitudeAndLongitude[1].toString()
            map["latitude"] = LocationMan.newInstance().latitudeAndLongitude[0].toString()
        } else {
            map.put("longitude", "116.322056")
            map.put("latitude", "39.89491")
        }
        return getNetApi().getNearDynamicByPage(map)
    }

    fun likeDyanmic(feedid: String, creator: String, type: Int, replyId: String? = null): Flowable<StatusResult> {
        val map = hashMapOf<String, String>()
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
        val map = hashMapOf<String, String>()
        map["feedId"] = feedid
        map["creator"] = creator
        map["page"] = page.toString()

        return getNetApi().getCommentDynamic(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun postMatch(matchId: String, type: Int): Flowable<MatchPostResult> {
        val map = hashMapOf<String, String>()
        map["matchId"] = matchId
        map["type"] = type.toString()

        return getNetApi().postMatch(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
