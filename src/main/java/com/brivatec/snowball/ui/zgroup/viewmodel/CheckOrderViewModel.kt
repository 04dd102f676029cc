/*
 * Holds the check-order screen's state, which is the quick-join data observed by the screen and
 * the chosen payment type.
 */
package com.brivatec.snowball.ui.zgroup.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.brivatec.snowball.net.data.GroupJoinResult

class CheckOrderViewModel : ViewModel() {

    val liveQuickData = MutableLiveData<GroupJoinResult.Data>()
    /**
     * Defaults to "weixin", and the payCoach parameter of the same name shadows it.
     */
    var payType = "weixin"//支付方式

    fun payCoach(
        coachId: String,
        payType: String,
        slId: String,
        friendUid: String,
        count: String,
        remarks: String,
        appointmentConfig: String
    ) {}
}
