package com.brivatec.snowball.ui.zgroup.activity

import android.view.View

/**
 * Forwards the click to the activity's showPopType0().
 */
class ShowPopType0ClickListener(val handler: ClubDetailInitMyBusObserver):View.OnClickListener{
    override fun onClick(view: View?) {
        handler.activity.showPopType0()
    }
}
