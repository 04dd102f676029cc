package com.brivatec.snowball.ui.widget.filter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView

/**
 * The resort list's filter popup. setData takes the filter groups, each a map from the group's
 * title to its options (option key to option label); every group is drawn as a title followed by
 * its options, one of which can be picked per group (selected holds the picks by group title).
 */
class FilterPop(private val context: Context?) : PopupWindow(context) {

    val selected = LinkedHashMap<String, String>()
    private val content = LinearLayout(context)

    init {
        content.orientation = LinearLayout.VERTICAL
        content.setBackgroundColor(Color.WHITE)
        val scroll = ScrollView(context)
        scroll.addView(content)
        contentView = scroll
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun dp(v: Int): Int = context?.let {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v.toFloat(), it.resources.displayMetrics).toInt()
    } ?: v

    fun setData(data: List<LinkedHashMap<String, LinkedHashMap<String, String>>>?) {
        content.removeAllViews()
        selected.clear()
        data?.forEach { group ->
            group.forEach { (title, options) ->
                val titleView = TextView(context)
                titleView.text = title
                titleView.textSize = 14f
                titleView.setTextColor(Color.parseColor("#333333"))
                titleView.setPadding(dp(16), dp(12), dp(16), dp(4))
                content.addView(titleView)
                val optionViews = ArrayList<TextView>()
                options.forEach { (key, label) ->
                    val option = TextView(context)
                    option.text = label
                    option.textSize = 13f
                    option.setTextColor(Color.parseColor("#666666"))
                    option.setPadding(dp(24), dp(8), dp(16), dp(8))
                    option.setOnClickListener {
                        selected[title] = key
                        optionViews.forEach { v -> v.setTextColor(Color.parseColor("#666666")) }
                        option.setTextColor(Color.parseColor("#037BFF"))
                    }
                    optionViews.add(option)
                    content.addView(option)
                }
            }
        }
    }
}
