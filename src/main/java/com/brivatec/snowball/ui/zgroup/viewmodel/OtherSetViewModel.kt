/*
 * Holds what the user picks while setting up a group: start and end points, a deadline, calendar
 * dates and the chosen people. It also sends the group-creation request. groupCreateApi shows the
 * shared loading indicator through the "loading_show" event, calls the repository's groupCreate
 * and hides the indicator in both callbacks. The outcome is then reported through liveCreateData
 * and a toast.
 */
package com.brivatec.snowball.ui.zgroup.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.amap.api.services.core.PoiItem
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.PeopleListResult
import io.reactivex.functions.Consumer
import java.util.ArrayList
import java.util.Calendar

class OtherSetViewModel : ViewModel() {
    //    开始/结束点
    var startPoint: PoiItem? = null
    var endPoint: PoiItem? = null

    var deadTime = ""
    var deadMin = ""
    //    日历时间
    val selectDate: ArrayList<Calendar> = arrayListOf()
    //    发起人
    var selectPoeple: ArrayList<PeopleListResult.PeopleData> = arrayListOf()
    /**
     * Receives true after a response with code 200 and false for any other code. It gets no value
     * when the request itself fails, so observers see nothing in that case.
     */
    val liveCreateData = MutableLiveData<Boolean>()

    /**
     * Every argument except lableName is passed through to groupCreate unchanged. lableName
     * defaults to an empty string when the caller leaves it out.
     */
    fun groupCreateApi(
            siteId: String,
            siteName: String,
            playTime: String,
            groupName: String,
            groupNum: String,
            groupLable: String,
            groupType: String,
            payType: String,
            nature: String,
            duration: String,//天数

            longitude: String,//集合经度
            latitude: String,//集合纬度
            destination: String,
            marshalpoint: String,

            friendUid: String,//被邀请人
            endTime: String,//截至报名时间
            lableName: String? = ""//标签


    ) {
        //开启加载动画
        LiveEventBus.get().with("loading_show").postValue(true)

        // The name, insurance and coupon are sent empty.
        SnowApp.instance.mDataRepository.groupCreate(
                name = "",
                siteId = siteId,
                siteName = siteName,
                playTime = playTime,
                groupName = groupName,
                groupNum = groupNum,
                groupLable = groupLable,
                groupType = groupType,
                payType = payType,
                nature = nature,
                duration = duration,
                longitude = longitude,
                latitude = latitude,
                destination = destination,
                marshalpoint = marshalpoint,
                friendUid = friendUid,
                insuranceId = "",
                endTime = endTime,
                couponId = "",
                lableName = lableName
        ).subscribe(Consumer {
            // The indicator is hidden before the code is checked, so it closes whatever the server
            // answered.
            LiveEventBus.get().with("loading_show").postValue(false)

            // Only code 200 counts as success. Any other code shows the generic error string from
            // resources.
            if (it.code == 200) {
                niceToast(this, "发布成功")
                liveCreateData.postValue(true)
            } else {
                niceToast(niceContext(this), niceContext(this).getString(R.string.error_message))
                liveCreateData.postValue(false)
            }
        }, Consumer {
            LiveEventBus.get().with("loading_show").postValue(false)

            // A transport or parsing failure only shows the network error toast and leaves
            // liveCreateData untouched.
            niceToast(niceContext(this), niceContext(this).getString(R.string.error_network))
        })
    }


}
