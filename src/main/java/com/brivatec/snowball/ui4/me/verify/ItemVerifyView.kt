/*
 * A form row, inflated from item_verify_add, that shows an organization name, a level text and a
 * photo. It passes taps on the name, level, picture and clear controls to a listener. The setters
 * for data, dataLevel and dataPhoto write straight into child views, so the layout must be
 * inflated first. Both constructors inflate it, because the one-argument constructor delegates to
 * the two-argument one.
 */
package com.brivatec.snowball.ui4.me.verify

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.coachnet.CerBodySkiResult
import com.brivatec.snowball.extension.loadPic

class ItemVerifyView : ConstraintLayout {
    constructor(context: Context) : this(context, null)

    /**
     * While this is null, every tap is ignored through the safe call.
     */
    var listener: IVerifyListener? = null

    var data: CerBodySkiResult.CerBodySki? = null
        set(value) {
            field = value
            val textView = findViewById<TextView>(R.id.edtName)
            // A null value leaves the name field empty.
            textView.text = value?.organname
            // Both picture views are shown again here; a later non-null dataPhoto hides ivPicAdd.
            findViewById<ImageView>(R.id.ivPic).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivPicAdd).visibility = View.VISIBLE
        }

    var dataLevel: String? = null
        set(value) {
            field = value
            val textView = findViewById<TextView>(R.id.edtLevel)
            textView.text = value
        }

    var dataPhoto: String? = null
        set(value) {
            field = value
            // A null value leaves the current picture and the add icon unchanged.
            if (value != null) {
                findViewById<ImageView>(R.id.ivPic).loadPic(value)
                findViewById<ImageView>(R.id.ivPicAdd).visibility = View.GONE
            }

        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflating with this view as root lets findViewById in the setters and click handlers
        // find the children.
        LayoutInflater.from(context).inflate(R.layout.item_verify_add, this)
        findViewById<TextView>(R.id.edtName).setOnClickListener {
            listener?.onPageType()
        }
        findViewById<TextView>(R.id.edtLevel).setOnClickListener {
            listener?.onPageLevel()
        }
        findViewById<ImageView>(R.id.ivPic).setOnClickListener {
            listener?.onPagePhoto()
        }
        findViewById<TextView>(R.id.txtClear).setOnClickListener {
            listener?.onPageClear()
        }

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }
}
