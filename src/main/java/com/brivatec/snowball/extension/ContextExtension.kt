/*
 * Helpers that reach the application context held by SnowApp.instance from any receiver, even
 * null, and use it for toasts, string resources, dp-to-pixel conversion and screen size in pixels;
 * the receiver itself is never read.
 */
package com.brivatec.snowball.extension

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import com.brivatec.snowball.SnowApp

/** The application context, reachable from anywhere. */
fun Any?.niceContext(): Context = SnowApp.instance.applicationContext

fun Any?.niceToast(msg: String?, duration: Int = Toast.LENGTH_SHORT) {
    if (msg.isNullOrEmpty()) return
    Toast.makeText(niceContext(), msg, duration).show()
}

fun Any?.niceString(@StringRes id: Int): String = niceContext().getString(id)

/** The query map without blank values. */
fun niceQueryMap(map: HashMap<String, String>): HashMap<String, String> {
    // A new map is built, so the caller's map keeps its blank entries.
    val result = HashMap<String, String>()
    map.forEach { (k, v) -> if (v.isNotBlank()) result[k] = v }
    return result
}

/**
 * Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5
 * = 28.
 */
fun Any?.dpToPx(dp: Int): Int =
    (dp * niceContext().resources.displayMetrics.density + 0.5f).toInt()

fun Any?.screenWidth(): Int = niceContext().resources.displayMetrics.widthPixels

fun Any?.screenHeight(): Int = niceContext().resources.displayMetrics.heightPixels
