package com.brivatec.snowball.extension

import android.widget.ImageView

// The same functions with the view passed first, as some callers write them.

fun loadPic(view: ImageView?, url: String?) = view.loadPic(url)

fun loadAvatarRound(view: ImageView?, url: String?, radius: Int) = view.loadAvatarRound(url, radius)

fun loadRoundPic(view: ImageView?, url: String?, radius: Int) = view.loadRoundPic(url, radius)
