package com.brivatec.snowball.ui.zgroup.adapter

import com.brivatec.snowball.ui.zhome.adapter.FollowButtonConsumer

/** [FollowButtonConsumer] for an unfollow from a club post's row. */
class UnFollowFunConsumer(holder: DynamicListClubAdapter.DynamicListViewHolder, uid: String) :
    FollowButtonConsumer(holder.mBinding.txtFollow, false, { holder.followFun(uid) })
