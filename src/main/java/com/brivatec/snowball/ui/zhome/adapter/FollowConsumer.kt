package com.brivatec.snowball.ui.zhome.adapter

/** [FollowButtonConsumer] for a follow from a nearby post's row. */
class FollowConsumer(holder: DynamicNearAdapter.DynamicNearViewHolder, uid: String) :
    FollowButtonConsumer(holder.mBinding.txtFollow, true, { holder.unFollowFun(uid) })
