package com.brivatec.snowball

import com.brivatec.snowball.location.LocationMan
import com.brivatec.snowball.net.data.EquipDetailResult
import com.brivatec.snowball.net.data.EquipListResult
import com.brivatec.snowball.net.data.EquipSelfResult
import com.brivatec.snowball.net.data.EquipSunListResult
import com.brivatec.snowball.net.data.GroupDetailResult
import com.brivatec.snowball.net.data.GroupJoinResult
import com.brivatec.snowball.net.data.GroupListOneResult
import com.brivatec.snowball.net.data.HotResult
import com.brivatec.snowball.net.data.SnowFilterResult
import com.brivatec.snowball.net.data.SnowListResult
import com.brivatec.snowball.net.netdata.StatusResult

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Every call builds a fresh parameter map, subscribes on the io scheduler and delivers results on
 * the Android main thread, so subscribers may touch views directly.
 */
class DataRepository {
    
    
    /**
     * 获取装备详情列表一级
     */
    fun getEquipList(type:Int,page:Int): Flowable<EquipListResult> {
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
        // Only index 0 is tested against 0.0, so any reading whose first coordinate is nonzero is
        // sent as is; index 0 goes out as userLat and index 1 as userLng.
        if(LocationMan.newInstance().getLatitudeAndLongitude()[0]!=0.0&&LocationMan.newInstance().getLatitudeAndLongitude()[0]!=0.0){
            map["userLng"] = LocationMan.newInstance().getLatitudeAndLongitude()[1].toString()//定位用
            map["userLat"] = LocationMan.newInstance().getLatitudeAndLongitude()[0].toString()
        }else{
            //这里是默认北京
            map["userLng"] = "116.322056"
            map["userLat"] = "39.89491"
        }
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
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        map["q"] = q
        // Page size is fixed at 10 results per request.
        map["size"] = "10"
        return netApi.searchGroup(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 雪道难度及地理筛选
     */

    fun getFilter(): Flowable<SnowFilterResult> {
        return netApi.getFilter().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取收藏的雪场
     */
    fun getSnowCollectList(page:Int): Flowable<SnowListResult> {
        val map = HashMap<String, String>()

        map["pageSize"] = page.toString()
        // Same fallback rule as searchSnow: only the first coordinate is checked, and index 1 is
        // sent as userLng.
        if(LocationMan.newInstance().getLatitudeAndLongitude()[0]!=0.0&&LocationMan.newInstance().getLatitudeAndLongitude()[0]!=0.0){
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
        map["type"] = type.toString()//查询哪个顶部的数据
        // Page is fixed at "0", so this call only ever fetches the first page.
        map["page"] = "0"
        return netApi.getHot(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * 收藏雪场
     */
    fun collectoSnow(siteId: String, type: String): Flowable<StatusResult> {

        val map = HashMap<String, String>()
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
        // With no userId the map stays empty, so the request carries no userId key at all.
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
        // The id is sent under the key alias, not equipmentId; equipDelete, equipDrop and
        // equipSwitch do the same.
        map["alias"] = equipmentId
        return netApi.getEquipDetail(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 删除装备
     */
    fun equipDelete(equipmentId: String): Flowable<StatusResult> {
        val map = HashMap<String, String>()
        map["alias"] = equipmentId
        return netApi.equipDelete(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 设置装备
     */
    fun equipEdit(alias:String,equipmentId: String, equipmentColour: String, schedule: String): Flowable<StatusResult> {
        val map = HashMap<String, String>()
        // Here alias and equipmentId are separate fields, unlike the single-id calls that send
        // only alias.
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
        map["alias"] = equipmentId
        return netApi.equipDrop(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 切换装备
     */
    fun equipSwitch(equipmentId: String): Flowable<StatusResult> {
        val map = HashMap<String, String>()
        map["alias"] = equipmentId
        return netApi.equipSwitch(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 首页装备列表
     */
    fun equipIndexList(type:String): Flowable<EquipSelfResult> {
        val map = HashMap<String, String>()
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
        // With no signed-in user the safe call yields null, and Kotlin's toString() on null sends
        // the literal text "null" as uid.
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
        val map = HashMap<String, String>()
        map["groupId"] = groupId
        map["couponId"] = couponId
        // A null msgId is sent as "-1", the same value the default gives, so the key is present on
        // every call.
        map["msgId"] = msgId?:"-1"
        // The type argument goes out under the key isInvitation.
        map["isInvitation"] = type.toString()
        // Null payType or insuranceId leaves the key out, but the default "" still sends the key
        // with an empty value.
        payType?.let {
            map["payType"] = it
        }
        insuranceId?.let {
            map["insuranceId"] = it
        }
        // Same as groupDetail: with no user, uid is sent as the text "null".
        map["uid"] = SnowApp.instance.mDataRepository.getUser()?.accountId.toString()
        return netApi.groupJoin(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 退出群
     */
    fun groupExit(groupId: String): Flowable<StatusResult> {
        val map = HashMap<String, String>()
        map["groupId"] = groupId
        map["uid"] = SnowApp.instance.mDataRepository.getUser()?.accountId.toString()
        return netApi.groupExit(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }





}
