package com.brivatec.snowball.ui.widget

import com.brivatec.snowball.ui.zhome.adapter.FollowButtonConsumer
import kotlinx.android.synthetic.main.item_list_dynamic_custom.view.*

/** [FollowButtonConsumer] for an unfollow from a club post card. */
class UnFollowFunConsumer(view: ClubDetailCoustomView, uid: String) :
    FollowButtonConsumer(view.txtFollow, false, { view.followFun(uid) })
