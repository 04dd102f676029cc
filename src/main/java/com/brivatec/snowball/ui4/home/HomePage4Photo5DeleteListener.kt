/*
 * Opens the adapter's delete popup for a Photo5 row. The position is fixed when the listener is
 * built, not read again at click time.
 */
package com.brivatec.snowball.ui4.home

import android.view.View

class HomePage4Photo5DeleteListener(
    private val adapter: HomePage4Adapter,
    private val holder: HomePage4Adapter.HomePage4Photo5ViewHolder, private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.showDeletePop(holder.mContext, position)
    }
}
