package com.brivatec.snowball.ui.widget

import com.brivatec.snowball.ui.zhome.adapter.FollowButtonConsumer
import kotlinx.android.synthetic.main.item_list_dynamic_custom.view.*

/** [FollowButtonConsumer] for a follow from a club post card. */
class FollowFunConsumer(view: ClubDetailCoustomView, uid: String) :
    FollowButtonConsumer(view.txtFollow, true, { view.unFollowFun(uid) })
