package com.brivatec.snowball.extension

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.Target

// Image loading with Glide. A null view (e.g. a view the layout lacks) loads nothing.

private val placeholderColor = Color.parseColor("#E8E8E8")

/** Glide for the view, or null once its activity is gone. */
private fun ImageView.glide(): RequestManager? {
    val act = context as? Activity
    if (act != null && (act.isFinishing || act.isDestroyed)) return null
    return Glide.with(this)
}

fun ImageView?.loadPic(url: String?) {
    val view = this ?: return
    view.glide()?.load(url)
        ?.placeholder(ColorDrawable(placeholderColor))
        ?.error(ColorDrawable(placeholderColor))
        ?.into(view)
}

/** A large picture, kept at its own size. */
fun ImageView?.loadPicBig(url: String?) {
    val view = this ?: return
    view.glide()?.load(url)
        ?.override(Target.SIZE_ORIGINAL)
        ?.placeholder(ColorDrawable(placeholderColor))
        ?.into(view)
}

/** A local picture or video file, fitted inside the view. */
fun ImageView?.loadPicInset(path: String?) {
    val view = this ?: return
    view.glide()?.load(path)?.fitCenter()?.into(view)
}

/** Loads a picture into the cache ahead of showing it. */
fun Context.loadPrePic(url: String?) {
    Glide.with(applicationContext).load(url).preload()
}

/** An avatar with corners of [radius] dp. */
fun ImageView?.loadAvatarRound(url: String?, radius: Int) {
    val view = this ?: return
    view.glide()?.load(url)
        ?.transform(CenterCrop(), RoundedCorners(view.dpToPx(radius).coerceAtLeast(1)))
        ?.placeholder(ColorDrawable(placeholderColor))
        ?.error(ColorDrawable(placeholderColor))
        ?.into(view)
}

/** A picture with corners of [radius] dp. */
fun ImageView?.loadRoundPic(url: String?, radius: Int) {
    val view = this ?: return
    view.glide()?.load(url)
        ?.transform(CenterCrop(), RoundedCorners(view.dpToPx(radius).coerceAtLeast(1)))
        ?.placeholder(ColorDrawable(placeholderColor))
        ?.into(view)
}

fun ImageView?.loadRoundPicNoDefault(url: String?, radius: Int) {
    val view = this ?: return
    view.glide()?.load(url)
        ?.transform(CenterCrop(), RoundedCorners(view.dpToPx(radius).coerceAtLeast(1)))
        ?.into(view)
}
