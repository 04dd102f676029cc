/*
 * Data classes for a response giving a coach's bookable schedule: a code, a message and one entry
 * per date. Each date holds day and night price configs, mutable day, night and status slot lists,
 * and min/max people counts. Every field has a default, so an object can be built with no
 * arguments.
 */
package com.brivatec.snowball.net.data

import java.util.ArrayList

//code	number	状态码
//message	string	错误消息
//data	object[]	对应的数据
//+ date	string	日期
//dayMaxCount	number	每天(day)最大可约人数
//nightMaxCount	number	每天(night)最大可约人数
//status	number	当前状态
//+dayConfig	object[]	白天的预约时间
//+ dateType	number	日期类型
//+ timeLength	number	约课时长
//+ outPrice	number	出场费
//+ count	number	可约人数

data class AppointmentReadyCoachResult(
    val code: Int = 0,
    val message: String = "",
    val data: ArrayList<AppointmentReadyCoachData> = arrayListOf(),
) {
    /**
     * Max counts and status default to -1 rather than 0, so an unset value differs from a real
     * zero.
     */
    data class AppointmentReadyCoachData(
        var date: String = "",
        val dayMaxCount: Int = -1,
        val outModel: Int = 0,
        val nightMaxCount: Int = -1,
        val status: Int = -1,
        val dayConfig: ArrayList<AppointmentConfigDay> = arrayListOf(),
        val nightConfig: ArrayList<AppointmentConfigDay> = arrayListOf(),
        var statusArray: ArrayList<AppointmentReadyCoach> = arrayListOf(),
        var dayArray: ArrayList<AppointmentReadyCoach> = arrayListOf(),
        var nightArray: ArrayList<AppointmentReadyCoach> = arrayListOf(),
        val numberOfPeople: PeopleNumData = PeopleNumData()

    ) {
        /**
         * One entry of dayConfig or nightConfig; all fields are var.
         */
        data class AppointmentConfigDay(
            var outPrice: Double = 0.0,
            var timeLength: Int = 0,
            var dateType: Int = 0,
            var count: Int = 0,
        )

        /**
         * Holds a date, dateType, outModel, timeLength, price and a list of time strings together.
         */
        data class ParameterBean(
            var date: String = "",
            var dateType: Int = 0,
            var outModel: Int = 0,
            var timeLength: Int = 0,
            var time: ArrayList<String> = arrayListOf(),
            var price: Double = 0.0
        )

        data class PeopleNumData(
            val minCount: Int = 0,
            val maxCount: Int = 0
        )

        /**
         * One slot in statusArray, dayArray or nightArray; dateType and index are fixed at
         * construction, while time, whether and selectedAudioFilePosition can change later.
         */
        data class AppointmentReadyCoach(
            var time: String = "",
            val dateType: Int = 0,
            val index: Int = 0,
            var whether: Int = 0,
            var selectedAudioFilePosition: Boolean = false,
        )
    }
}
