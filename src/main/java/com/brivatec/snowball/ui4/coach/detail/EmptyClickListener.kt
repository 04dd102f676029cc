/*
 * Handles clicks by doing nothing, and one shared object instance serves every view.
 */
package com.brivatec.snowball.ui4.coach.detail

import android.view.View

object EmptyClickListener : View.OnClickListener {
    override fun onClick(it: View) {
    }
}
