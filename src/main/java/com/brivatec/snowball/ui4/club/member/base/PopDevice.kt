/*
 * Shows a popup as wide as the screen, dropped down below a given view, and tells a listener when
 * it opens and closes. isSelectClose is passed to onClose on each dismiss and then cleared. A
 * caller can set it before dismissing to mark a close caused by a selection.
 */
package com.brivatec.snowball.ui4.club.member.base

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.brivatec.snowball.extension.screenWidth

class PopDevice(contentView: View?, listener: IPopWindowListener) : PopupWindow(contentView) {
    private var mListener: IPopWindowListener? = null
    var isSelectClose = false
    init {
        // Without a context the width falls back to MATCH_PARENT.
        val screenWidth = contentView?.context?.screenWidth()?:ViewGroup.LayoutParams.MATCH_PARENT
        width = screenWidth
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        mListener = listener
        this.setOnDismissListener {
            listener.onClose(isSelectClose)
            isSelectClose = false
        }
    }

    fun show(root: View){
        showAsDropDown(root)
        mListener?.onOpen(root)
    }

    interface IPopWindowListener{
        fun onOpen(view: View)
        fun onClose(selectClose: Boolean)
    }
}
