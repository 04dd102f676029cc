package com.brivatec.snowball.extension

// The same functions with the receiver passed first, as some callers write them.

fun toTimeYMDHMS(any: Any?, time: Long) = any.toTimeYMDHMS(time)

fun toTimeYMDStr(any: Any?, time: Long) = any.toTimeYMDStr(time)

fun toTimeYMDStr2(any: Any?, time: Long) = any.toTimeYMDStr2(time)

fun toTimeYMStr(any: Any?, time: Long) = any.toTimeYMStr(time)

fun toRunTime(any: Any?, seconds: Int) = any.toRunTime(seconds)
