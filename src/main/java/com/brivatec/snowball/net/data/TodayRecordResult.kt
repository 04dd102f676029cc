/*
 * Holds a response's code, message and a single Double, each defaulting to zero or empty.
 */
package com.brivatec.snowball.net.data

data class TodayRecordResult(
    val code: Int = 0,
    val message: String= "",
    val data: Double = 0.0,
)
