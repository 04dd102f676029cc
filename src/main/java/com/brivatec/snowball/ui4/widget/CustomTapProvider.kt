/*
 * Builds each SmartTabLayout tab as a CustomTextView that carries both a normal and a big dp text
 * size. The provider only configures the view. Switching between the two sizes happens later, when
 * the tab's selected state changes.
 */
package com.brivatec.snowball.ui4.widget

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.brivatec.snowball.extension.dpToPx

class CustomTapProvider (
    val normalSize:Int,
    val bigSize:Int,
    val color: ColorStateList,
    val padding:Int
) :SmartTabLayout.TabProvider{

    override fun createTabView(container: ViewGroup, position: Int, adapter: PagerAdapter?): View {
        val textView = CustomTextView(container.context)
        textView.textSizeBig = bigSize
        textView.textSizeNormal = normalSize
        textView.setTextColor(color)
        textView.gravity = Gravity.CENTER
        // With a null adapter the title is null, so the tab shows no text.
        textView.text = adapter?.getPageTitle(position)
        textView.typeface = Typeface.DEFAULT
        textView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
        // Side padding is given in dp and converted to pixels. Vertical padding stays zero so the
        // tab fills its height.
        textView.setPadding(container.context.dpToPx(padding),0,container.context.dpToPx(padding),0)
        return textView
    }
}
