/*
 * Line count used for truncation and the two tip-mode values.
 */
@file:JvmName("Expand4ViewKt")

package com.brivatec.snowball.ui4.widget

const val NUM: Int = 3

const val TYPE_EXPAND:Int = 0

const val TYPE_WATCH:Int = 1
