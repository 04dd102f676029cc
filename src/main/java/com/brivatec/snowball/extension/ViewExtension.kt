package com.brivatec.snowball.extension

import android.content.Context
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView

/** A click that runs only when the network is up; otherwise it says so. */
fun View.setNetClick(block: (View) -> Unit) {
    setOnClickListener {
        val cm = it.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = cm.activeNetworkInfo
        if (info != null && info.isConnected) block(it) else it.niceToast("网络不可用，请检查网络设置")
    }
}

/** Shows a number in the bold figure font. */
fun Any?.setTextFontBold(tv: TextView?, text: String) {
    if (tv == null) return
    tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    tv.text = text
}
