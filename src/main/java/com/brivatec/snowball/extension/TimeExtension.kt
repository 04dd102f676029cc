/*
 * Formats epoch-millisecond times, durations in seconds and view counts as display strings in
 * fixed patterns with the China locale; the receiver is never used, so any value, even null, can
 * call these.
 */
package com.brivatec.snowball.extension

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Each call builds its own SimpleDateFormat, so no formatter instance is shared between threads;
 * it formats in the device's default time zone.
 */
private fun format(pattern: String, time: Long): String =
    SimpleDateFormat(pattern, Locale.CHINA).format(Date(time))

/** Times are epoch milliseconds. */
fun Any?.toTimeYMDHMS(time: Long): String = format("yyyy-MM-dd HH:mm:ss", time)

fun Any?.toTimeYMD(time: Long): String = format("yyyy.MM.dd", time)

fun Any?.toTimeYMDStr(time: Long): String = format("yyyy-MM-dd", time)

fun Any?.toTimeYMDStr2(time: Long): String = format("yyyy年MM月dd日", time)

fun Any?.toTimeYMStr(time: Long): String = format("yyyy年MM月", time)

fun Any?.toTimeHM(time: Long): String = format("HH:mm", time)

/** How long ago: "刚刚", "x分钟前", "x小时前", "x天前", else the date. */
fun Any?.toTimeNums(time: Long): String {
    val diff = System.currentTimeMillis() - time
    val minute = 60 * 1000L
    val hour = 60 * minute
    val day = 24 * hour
    // Units are truncated: a diff of 150000 ms gives "2分钟前"; a time in the future has a negative
    // diff and shows "刚刚"; 30 days or more falls back to the date.
    return when {
        diff < minute -> "刚刚"
        diff < hour -> "${diff / minute}分钟前"
        diff < day -> "${diff / hour}小时前"
        diff < 30 * day -> "${diff / day}天前"
        else -> format("yyyy-MM-dd", time)
    }
}

fun Any?.toTimeFormat(time: Long): String = toTimeNums(time)

/** Seconds as hh:mm:ss. */
fun Any?.toRunTime(seconds: Int): String {
    val s = if (seconds < 0) 0 else seconds
    // 3725 s gives 01:02:05; hours are not wrapped at 24, so 90000 s gives 25:00:00.
    return String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60)
}

/** A view count: below 10000 as is, else in 万 ("1.2w"). */
fun Any?.toWatchNum(num: Int): String =
    if (num < 10000) num.toString() else String.format(Locale.CHINA, "%.1fw", num / 10000.0)
