package com.brivatec.snowball.ui.zgroup.activity

import android.view.View

/**
 * Forwards the click to the activity's showCoverMenu().
 */
class ShowCoverMenuClickListener(val handler: ClubDetailInitMyBusObserver):View.OnClickListener{
    override fun onClick(view: View?) {
        handler.activity.showCoverMenu()
    }
}
