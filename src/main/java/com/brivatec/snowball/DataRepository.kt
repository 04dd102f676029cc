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

class DataRepository(val context: Context) {
    companion object {
        const val USER_KEY = "user_key"
    }

    /////////////////////////////////网络请求///////////////////////////////////////////////////////
    val netApi: NetApi
        get() {
            return NetManager.netApi
        }

    val netCoachApi: com.brivatec.snowball.coachnet.NetApi
        get() {
            return com.brivatec.snowball.coachnet.NetManager.netApi
        }

    ///////////////////////////////数据库///////////////////////////////////////////////////////////
    val dataBase: AppDatabase
        get() {
            return AppDatabase.INSTANCE
        }

    private var userInfo: UserEntity? = null
    fun getUser(): UserEntity? {
        if (userInfo == null && !TextUtils.isEmpty(
                MMKV.defaultMMKV().decodeString(USER_KEY, "")
            )
        ) {
            userInfo = dataBase.userInfoData().queryUserInfo(
                MMKV.defaultMMKV().decodeString(USER_KEY, "")
            )
        }
        return userInfo
    }
    fun setUser(userInfo: UserEntity?) {
        if (userInfo == null) {
            MMKV.defaultMMKV().encode(USER_KEY, "")
            MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).encode(
                "userid",
                ""
            )
            if (this.userInfo != null) dataBase.userInfoData().delete(this.userInfo!!)
        } else {
            MMKV.defaultMMKV().encode(USER_KEY, userInfo.accountId)
            MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).encode(
                "userid",
                userInfo.accountId.toString()
            )
            if (dataBase.userInfoData().queryUserInfo(userInfo.accountId!!) != null) {
                dataBase.userInfoData().update(userInfo)
            } else {
                dataBase.userInfoData().insert(userInfo)
            }
        }
        this.userInfo = userInfo
        LiveEventBus.get().with("refresh_user_info").postValue(true)
    }

    fun getDynamicsFollowByPage(page: Int): Flowable<DynamicListResult> {
        val map: HashMap<String, String> = hashMapOf()
        map["page"] = page.toString()
        return if ("normal" == "coacl") {
            netCoachApi.getDynamicFollowByPage(niceQueryMap(map)).subscribeOn(
                Schedulers.io()
            ).observeOn(AndroidSchedulers.mainThread())
        } else {
            netApi.getDynamicFollowByPage(niceQueryMap(map)).subscribeOn(
                Schedulers.io()
            ).observeOn(AndroidSchedulers.mainThread())
        }
    }

    fun getPeopleNearByPage(page: Int, beginAge: Int? = 0, endAge: Int? = 0, sex: Int? = 0
        , hobby: Int? = 0):Flowable<PeopleListResult>{
        val map: HashMap<String, String> = hashMapOf()
        map["beginAge"] = beginAge.toString()
        map["endAge"] = endAge.toString()
        map["sex"] = sex.toString()
        map["hobby"] = hobby.toString()
        map["page"] = page.toString()
        if (LocationMan.newInstance().latitudeAndLongitude[0] != 0.0 && LocationMan.newInstance().latitudeAndLongitude[0] != 0.0) {
            map["longitude"] = LocationMan.newInstance().latitudeAndLongitude[1].toString()
            map["latitude"] = LocationMan.newInstance().latitudeAndLongitude[0].toString()
        }else{
            map["longitude"] = "116.322056"
            map["latitude"] = "39.89491"
        }
        return netApi.getPeopleNearByPage(map).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread())
    }

    fun getPeopleByPage(page: Int, beginAge: Int? = 0, endAge: Int? = 0, sex: Int? = 0
    , hobby: Int? = 0):Flowable<PeopleResult>{
        val map: HashMap<String, String> = hashMapOf()
        map["beginAge"] = beginAge.toString()
        map["endAge"] = endAge.toString()
        map["sex"] = sex.toString()
        map["hobby"] = hobby.toString()
        map["page"] = page.toString()
        if (LocationMan.newInstance().latitudeAndLongitude[0] != 0.0 && LocationMan.newInstance().latitudeAndLongitude[0] != 0.0) {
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

    fun getSearchPeople(page: Int, nickName: String):Flowable<PeopleListResult>{
        val map: HashMap<String, String> = hashMapOf()
        map["page"] = page.toString()
        map["nickName"] = nickName
        return netApi.getSearchPeople(map).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread())
    }



    fun getHomeTop(): Flowable<NavigationResult> {
        return netApi.getHomeTop().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getTrajectoryRecordListApi(page: Int):Flowable<RecordListResult>{
        val map: HashMap<String, String> = hashMapOf()
        map["page"] = page.toString()
        map["type"] = "0"
        return netApi.getTrajectoryRecordList(map).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread())
    }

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
        val map: HashMap<String, String> = hashMapOf()
        if (LocationMan.newInstance().latitudeAndLongitude[0] != 0.0 && LocationMan.newInstance().latitudeAndLongitude[0] != 0.0) {
            map["longitude"] = LocationMan.newInstance().latitudeAndLongitude[1].toString()
            map["latitude"] = LocationMan.newInstance().latitudeAndLongitude[0].toString()
        }else{
            map["longitude"] = "116.322056"
            map["latitude"] = "39.89491"
        }
        map["type"] = type.toString()
        map["destination"] = location
        map["searchText"] = ""
        if (groupLable.isNotEmpty())map["groupLable"] = groupLable
        if (payTimeCount.isNotEmpty())map["payTimeCount"] = payTimeCount
        if (difference.isNotEmpty())map["difference"] = difference
        if (endTimeOrderBy.isNotEmpty())map["endTimeOrderBy"] = endTimeOrderBy
        return netApi.getGroupNearByPage(map).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread())
    }

    fun searchGroup(searchText: String
    ):Flowable<GroupListResult>{
        val map: HashMap<String, String> = hashMapOf()
        if (LocationMan.newInstance().latitudeAndLongitude[0] != 0.0 && LocationMan.newInstance().latitudeAndLongitude[0] != 0.0) {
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
        map["pwd"] = Util.MD5(pwd)
        map["type"] = "1"
        map["deviceToken"] = SnowApp.PUSH_TOKEN
        return if ("normal" == "coacl") {
            netCoachApi.getLoginPwd(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        } else {
            netApi.getLoginPwd(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }

    }

    fun getCode(phone: String, type: String):Flowable<CodeData>{
        val map: HashMap<String, String> = hashMapOf()
        map["phone"] = phone
        map["type"] = type
        return if ("normal" == "coacl") {
            netCoachApi.getCode(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        } else {
            netApi.getCode(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }
    }

}
