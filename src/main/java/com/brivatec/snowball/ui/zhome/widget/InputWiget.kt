/*
 * Translucent full-size overlay that inflates the comment input layout and manages its soft
 * keyboard. Touching the overlay calls closeInput, which hides the keyboard, sets the view to GONE
 * and notifies inputAction. Callers show it with setFocusInput, read or set the text through
 * contentText, and attach their send logic to sendBtn.
 */
package com.brivatec.snowball.ui.zhome.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.project.snowballs.snowballs.R
import kotlinx.android.synthetic.main.pop_show_comment.view.*

/**
 * @desc: 评论输入弹框
 */
class InputWiget : ConstraintLayout {
    // Set by the owner; closeInput calls it last, after the overlay is already hidden.
    var inputAction: IInputAction? = null
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.pop_show_comment, this)
        setBackgroundColor(Color.parseColor("#50000000"))
        // In the layout preview the layout and background are drawn, but the touch handlers are
        // not registered.
        if (isInEditMode) {
            return
        }
        rootView.setOnTouchListener { _, _ -> true }
        // Consumes every touch on the overlay and closes it, so taps do not reach views
        // underneath.
        setOnTouchListener(object : OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                closeInput()
                return true
            }
        })
    }

    // Focus is requested before showSoftInput so the keyboard targets the text field.
    fun setFocusInput() {
        etInput.requestFocus()
        val inputManager = etInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(etInput, InputMethodManager.SHOW_FORCED)
    }

    // Hides the keyboard using the field's window token, then sets the view to GONE, then calls
    // inputAction, whose close runs only when it is non-null.
    fun closeInput() {
        val intputManager = etInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        intputManager.hideSoftInputFromWindow(etInput.windowToken, 0)
        visibility = View.GONE
        inputAction?.close()
    }

    // Exposes the publish button so callers can set its click handling.
    val sendBtn: TextView get() = txtPublish

    // Reads and writes the field's current text as a plain String.
    var contentText: String
        get() = etInput.text.toString()
        set(string) = etInput.setText(string)

    fun setContentHint(string: String) {
        etInput.hint = string
    }
}
