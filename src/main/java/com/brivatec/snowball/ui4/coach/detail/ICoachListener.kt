/*
 * Callback that hands the day a user tapped in the coach calendar to its owner.
 */
package com.brivatec.snowball.ui4.coach.detail

import com.brivatec.snowball.net.data.AppointmentReadyCoachResult

interface ICoachListener {

    /**
     * 点击 空闲 之后的方法
     */
    fun onClick(data: AppointmentReadyCoachResult.AppointmentReadyCoachData)
}
