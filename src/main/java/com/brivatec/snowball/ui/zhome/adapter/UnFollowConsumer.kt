package com.brivatec.snowball.ui.zhome.adapter

/** [FollowButtonConsumer] for an unfollow from a nearby post's row. */
class UnFollowConsumer(holder: DynamicNearAdapter.DynamicNearViewHolder, uid: String) :
    FollowButtonConsumer(holder.mBinding.txtFollow, false, { holder.followFun(uid) })
