/*
 * Wraps a code, a message and a list of TrajectoryRecordListResult.SlipData entries.
 */
package com.brivatec.snowball.net.data

data class TrajectoryRecordDateResult(
    val code: Int = 0,
    val message: String= "",
    val data: Data,
){
    data class Data(
        val isSlip: ArrayList<TrajectoryRecordListResult.SlipData> = ArrayList()
    )
}
