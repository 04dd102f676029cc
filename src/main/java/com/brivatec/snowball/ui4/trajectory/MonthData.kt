/*
 * Pairs a millisecond timestamp, defaulting to now, with an integer dateType.
 */
package com.brivatec.snowball.ui4.trajectory

data class MonthData(val date: Long = System.currentTimeMillis(),val dateType: Int = 0)
