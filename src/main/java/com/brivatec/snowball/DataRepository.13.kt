package com.brivatec.snowball

import com.brivatec.snowball.location.LocationMan
import com.brivatec.snowball.net.data.AddressAddResult
import com.brivatec.snowball.net.data.AttentionResult
import com.brivatec.snowball.net.data.ClubPhotoDataResult
import com.brivatec.snowball.net.data.ContactsDataResult
import com.brivatec.snowball.net.data.CutOrderResult
import com.brivatec.snowball.net.data.FixNumsResult
import com.brivatec.snowball.net.data.LastRecordResult
import com.brivatec.snowball.net.data.MsgConfigResult
import com.brivatec.snowball.net.data.PhotoData
import com.brivatec.snowball.net.data.PhotoDetailsResult
import com.brivatec.snowball.net.data.SeasonDataResult
import com.brivatec.snowball.net.data.SignDetailResult
import com.brivatec.snowball.net.data.SignRecordResult
import com.brivatec.snowball.net.data.SignResult
import com.brivatec.snowball.net.data.SignSetResult
import com.brivatec.snowball.net.data.TrackResult
import com.brivatec.snowball.net.netdata.StatusResult
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

// Request methods for addresses, orders, photos, sign-in and contacts. Each method builds its
// parameters and returns a Flowable subscribed on the IO thread and observed on the main thread.
class DataRepository {

    /**
     * Every request puts its parameters into one String-to-String map, so numeric arguments such
     * as defFlag go out in decimal text form.
     */
    fun addressAdd(nickName: String,
                   phone: String,
                   area: String,
                   address: String,
                   defFlag: Int): Flowable<AddressAddResult> {

        val map = HashMap<String, String>()
        // The three address calls differ only by this value: "1" here, "2" in addressEdit and "3"
        // in addressDelete.
        map["type"] = "1"
        map["nickName"] = nickName
        map["phone"] = phone
        map["area"] = area
        map["address"] = address
        map["defFlag"] = defFlag.toString()

        // subscribeOn runs the request on the IO scheduler wherever it sits in the chain, while
        // observeOn delivers results on the main thread, so subscribers must stay light.
        return getNetApi().addressAdd(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }


    fun addressEdit(addressId: String,
                    nickName: String,
                    phone: String,
                    area: String,
                    address: String,
                    defFlag: Int): Flowable<StatusResult> {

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
        val map = HashMap<String, String>()
        map["addressId"] = addressId
        map["type"] = "3"

        return getNetApi().addressDelete(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun answerOrder(isOnline: Int, orderID: String): Flowable<StatusResult> {
        val map = HashMap<String, String>()
        map["isOnline"] = isOnline.toString()
        // The key is spelled "orderID" here and in getCutOrderDetail but "orderId" in getTrack,
        // and each is sent exactly as written.
        map["orderID"] = orderID

        return getNetCoachApi().answerOrder(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun lastRecord(): Flowable<LastRecordResult> {
        // Sends an empty map, and getSignSet and getContactsList do the same.
        val map = HashMap<String, String>()

        return getNetCoachApi().getLastRecord(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getMsgConfig(): Flowable<MsgConfigResult> {
        val map = HashMap<String, String>()
        // This call sends "0" and setMsgConfig sends "1" under the same key.
        map["type"] = "0"

        return getNetApi().getMsgConfig(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun setMsgConfig(type: String,  flag: Int): Flowable<MsgConfigResult> {
        val map = HashMap<String, String>()
        map["type"] = "1"
        // The caller's type string becomes the key, not the value. Because it is written after the
        // fixed "type" entry, passing "type" would replace that "1" with the flag.
        map[type] = flag.toString()

        return getNetApi().setMsgConfig(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun snowDetailPhotoList(page: Int,siteId: String, type: String ,season: String): Flowable<PhotoData>{
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        map["siteId"] = siteId
        map["type"] = type
        map["season"] = season
        // accountId is always "0" here and is never taken from the caller.
        map["accountId"]="0"
        return getNetApi().snowDetailPhotoList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }



    fun getSnowSeasonList(): Flowable<SeasonDataResult> {
        val map = HashMap<String, String>()
        // Always asks for page "0", so only that page is loaded.
        map["page"] = "0"

        return getNetApi().getSnowSeasonList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getClubPhotoList(page: Int, clubId: String) : Flowable<ClubPhotoDataResult> {
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        map["clubId"] = clubId

        return getNetApi().getClubPhotoList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getClubDetailPhotoList(page: Int, clubId: String,    time: String): Flowable<PhotoDetailsResult>{
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        map["clubId"] = clubId
        map["time"]=time
        return getNetApi().getClubDetailPhotoList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getTrack(orderId :String): Flowable<TrackResult>{
        val map = HashMap<String, String>()
        map["orderId"] = orderId

        return getNetApi().getTrack(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getCutOrderDetail(orderID: String): Flowable<CutOrderResult> {
        val map = HashMap<String, String>()
        map["orderID"] = orderID

        return getNetApi().getCutOrderDetail(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getSignSet(): Flowable<SignSetResult>{
        val map = HashMap<String, String>()

        return getNetCoachApi().getSignSet(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }


    fun getSignDetail(time: String): Flowable<SignDetailResult>{
        val map = HashMap<String, String>()
        // The argument named time goes out under the key "date".
        map["date"] = time

        return getNetCoachApi().getSignDetail(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun signState(type: Int, address:String): Flowable<SignResult>{
        val map = HashMap<String, String>()
        map["type"] = type.toString()
        // An empty address is swapped for a fixed label so the field is never sent blank.
        map["address"] = if(address.isEmpty()) "未知" else address
        // Slot 1 of latitudeAndLongitude is sent as longitude and slot 0 as latitude. The fallback
        // pair below is used whenever slot 0 reads exactly 0.0.
        if (LocationMan.newInstance().latitudeAndLongitude[0] != 0.0 && LocationMan.newInstance().latitudeAndLongitude[0]!=0.0) {
            map["longitude"] = LocationMan.newInstance().latitudeAndLongitude[1].toString()
            map["latitude"] = LocationMan.newInstance().latitudeAndLongitude[0].toString()
        }else{
            map["longitude"] = "116.322056"
            map["latitude"] ="39.89491"
        }


        return getNetCoachApi().signState(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unlike signState, the address is sent as given, even when empty. time and reason go out as
     * patchTime and patchReason.
     */
    fun SignFixRequest(date :String, type: String,  time: String, reason: String, address:String): Flowable<StatusResult>{
        val map = HashMap<String, String>()
        map["date"] = date
        map["type"] = type
        map["address"] = address
        map["patchTime"] = time
        map["patchReason"] = reason

        // Same coordinate rule as signState: slot 1 is longitude, slot 0 is latitude, and the
        // fixed pair is used when slot 0 is 0.0.
        if (LocationMan.newInstance().latitudeAndLongitude[0] != 0.0 && LocationMan.newInstance().latitudeAndLongitude[0]!=0.0) {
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
        // The time argument is not sent. workTime goes out as clockinTime in its decimal Long
        // form.
        val map = HashMap<String, String>()
        map["type"] = "1"
        map["clockinTime"] = workTime.toString()
        map["clockinAddress"] = if(address.isEmpty()) "未知" else address
        map["clockinRemarks"] = remark

        // Same coordinate rule as signState, with the fixed pair used when slot 0 is 0.0.
        if (LocationMan.newInstance().latitudeAndLongitude[0] != 0.0 && LocationMan.newInstance().latitudeAndLongitude[0]!=0.0) {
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
        // Builds the same map as SignLateRequest, including type "1", and differs only in the
        // endpoint called.
        val map = HashMap<String, String>()
        map["type"] = "1"
        map["clockinTime"] = workTime.toString()
        map["clockinAddress"] = if(address.isEmpty()) "未知" else address
        map["clockinRemarks"] = remark

        // Same coordinate rule as signState, with the fixed pair used when slot 0 is 0.0.
        if (LocationMan.newInstance().latitudeAndLongitude[0] != 0.0 && LocationMan.newInstance().latitudeAndLongitude[0]!=0.0) {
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
        map["page"] = page.toString()

        return getNetCoachApi().getSignRecordList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getCoachAttentionDetail(date: String):Flowable<AttentionResult>{
        val map = HashMap<String, String>()
        map["date"] = date

        return getNetCoachApi().getAttentionDetail(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

   /**
    * This is the only request here that takes no parameter map.
    */
   fun getFixNums(): Flowable<FixNumsResult> = getNetCoachApi().getFixNums().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())


    fun getContactsList(): Flowable<ContactsDataResult>{
        val map = HashMap<String, String>()
        return getNetApi().getContactsList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }




}
