package com.brivatec.snowball.ui.zgroup.adapter

import com.brivatec.snowball.ui.zhome.adapter.FollowButtonConsumer

/** [FollowButtonConsumer] for a follow from a club post's row. */
class FollowFunConsumer(holder: DynamicListClubAdapter.DynamicListViewHolder, uid: String) :
    FollowButtonConsumer(holder.mBinding.txtFollow, true, { holder.unFollowFun(uid) })
