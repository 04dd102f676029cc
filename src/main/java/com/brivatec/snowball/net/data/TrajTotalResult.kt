/*
 * Wraps a code and message around one set of totals, such as mileage, top speed, level and times,
 * all zero by default.
 */
package com.brivatec.snowball.net.data

data class TrajTotalResult(
    val code: Int = 0,
    val message: String= "",
    val data: TrajTotalData?= TrajTotalData(),
) {
    data class TrajTotalData(
        val mileage: Double = 0.0,
        val seasonMileage: Double = 0.0,
        val skiddingTime: Long = 0L,
        val speedMax: Double = 0.0,
        val level: Int = 0,
        val times: Int = 0,
    )
}
