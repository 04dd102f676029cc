package com.brivatec.snowball.extension

import androidx.annotation.StringRes

// The same functions with the receiver passed first, as many callers write them.

fun niceContext(any: Any?) = any.niceContext()

fun niceToast(any: Any?, msg: String?) = any.niceToast(msg)

fun niceString(any: Any?, @StringRes id: Int) = any.niceString(id)

fun dpToPx(any: Any?, dp: Int) = any.dpToPx(dp)

fun screenWidth(any: Any?) = any.screenWidth()

fun screenHeight(any: Any?) = any.screenHeight()
