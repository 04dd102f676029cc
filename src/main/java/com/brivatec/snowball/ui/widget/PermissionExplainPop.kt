/*
 * Filters the given permissions down to those not yet granted, builds a white vertical panel in
 * code with a title and a purpose line for each, and shows it in a focusable PopupWindow at the
 * top of the anchor's window. The callback is the only path on to the permission request: the
 * confirm button dismisses the popup and calls it, while cancel and an outside touch only dismiss.
 * popupWindow holds the open popup so dismiss() can close it.
 */
package com.brivatec.snowball.ui.widget

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Explains, before the system permission request, what each missing permission is used for. The
 * popup lists title and purpose of every permission not yet granted; "去授权" closes it and calls
 * back (where the caller requests the permissions). With nothing missing, or no anchor view, it
 * calls back at once.
 */
class PermissionExplainPop(private val context: Context) {

    data class PermissionExplainData(val permission: String, val title: String, val desc: String)

    interface IPermissionExplain {
        fun callBack()
    }

    private var popupWindow: PopupWindow? = null

    /**
     * Converts dp to pixels for this context's density, truncating the result; at density 2.75,
     * dp(20) is 55 px and dp(16) is 44 px.
     */
    private fun dp(v: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v.toFloat(), context.resources.displayMetrics).toInt()

    fun showExplain(anchor: View?, list: List<PermissionExplainData>, callBack: IPermissionExplain) {
        val missing = list.filter {
            ContextCompat.checkSelfPermission(context, it.permission) != PackageManager.PERMISSION_GRANTED
        }
        // Without a view to show the popup on, the request goes ahead unexplained.
        if (missing.isEmpty() || anchor == null) {
            callBack.callBack()
            return
        }
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.WHITE)
        root.setPadding(dp(20), dp(16), dp(20), dp(12))
        val head = TextView(context)
        head.text = "权限使用说明"
        head.textSize = 16f
        head.setTextColor(Color.parseColor("#333333"))
        root.addView(head)
        missing.forEach {
            val title = TextView(context)
            title.text = it.title
            title.textSize = 14f
            title.setTextColor(Color.parseColor("#333333"))
            title.setPadding(0, dp(10), 0, 0)
            root.addView(title)
            val desc = TextView(context)
            // The caller's desc is shown after the prefix 用于, so it is written to follow that
            // prefix.
            desc.text = "用于${it.desc}"
            desc.textSize = 13f
            desc.setTextColor(Color.parseColor("#999999"))
            root.addView(desc)
        }
        val buttons = LinearLayout(context)
        buttons.orientation = LinearLayout.HORIZONTAL
        buttons.gravity = Gravity.END
        buttons.setPadding(0, dp(12), 0, 0)
        val cancel = TextView(context)
        cancel.text = "取消"
        cancel.textSize = 14f
        cancel.setTextColor(Color.parseColor("#999999"))
        cancel.setPadding(dp(12), dp(8), dp(12), dp(8))
        // Cancel only closes the popup; the callback is not run, so no permission request follows.
        cancel.setOnClickListener { dismiss() }
        buttons.addView(cancel)
        val ok = TextView(context)
        ok.text = "去授权"
        ok.textSize = 14f
        ok.setTextColor(Color.parseColor("#037BFF"))
        ok.setPadding(dp(12), dp(8), dp(12), dp(8))
        ok.setOnClickListener {
            dismiss()
            callBack.callBack()
        }
        buttons.addView(ok)
        root.addView(buttons)

        // The last argument makes the popup focusable; together with the transparent background
        // and outside touch, tapping outside dismisses it without calling back.
        val pop = PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        pop.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        pop.isOutsideTouchable = true
        popupWindow = pop
        // The anchor only supplies the window; Gravity.TOP with zero offsets puts the full-width
        // panel at the top of that window.
        pop.showAtLocation(anchor, Gravity.TOP, 0, 0)
    }

    fun dismiss() {
        // Does nothing when no popup is open; clearing the field makes a repeated call do nothing
        // as well.
        popupWindow?.dismiss()
        popupWindow = null
    }
}
