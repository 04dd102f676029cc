/*
 * A numeric keypad view that inflates custom_layout_passinput into itself and forwards each tap to
 * one IInputAction listener. Digit buttons call onNum with their value, delete calls onDel, and
 * close only hides the view.
 */
package com.brivatec.snowball.ui4.login

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.project.snowballs.snowballs.R

import kotlinx.android.synthetic.main.custom_layout_passinput.view.*

class PassInputView : ConstraintLayout {
    // Code-created instances pass through the two-argument constructor with null attributes, so
    // both paths inflate the same layout.
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.custom_layout_passinput, this)
    }

    // Only one listener is held; setListener replaces it, and after null is set, taps are dropped
    // silently.
    private var listener: IInputAction? = null
    fun setListener(l: IInputAction?) { listener = l }

    // Buttons are wired here rather than in the constructor; the framework calls this after
    // inflating the view from XML.
    override fun onFinishInflate() {
        super.onFinishInflate()

        close.setOnClickListener {
            // Hiding does not notify the listener, so callers get no event when the keypad closes.
            this.visibility = View.GONE
        }

        delete.setOnClickListener {
            listener?.onDel()
        }

        num0.setOnClickListener {
            listener?.onNum(0)
        }
        num1.setOnClickListener {
            listener?.onNum(1)
        }
        num2.setOnClickListener {
            listener?.onNum(2)
        }
        num3.setOnClickListener {
            listener?.onNum(3)
        }
        num4.setOnClickListener {
            listener?.onNum(4)
        }
        num5.setOnClickListener {
            listener?.onNum(5)
        }
        num6.setOnClickListener {
            listener?.onNum(6)
        }
        num7.setOnClickListener {
            listener?.onNum(7)
        }
        num8.setOnClickListener {
            listener?.onNum(8)
        }
        num9.setOnClickListener {
            listener?.onNum(9)
        }

    }
}
