/*
 * Shows a paged list of like/collect notifications. Each row shows who liked it, whether a comment
 * or a post was liked, the liked post's thumbnail and counts, and a tap opens that post. Pages
 * arrive through notify and are stored in mData. The view holder reads mData at the previous
 * position to decide where the section headers go.
 */
package com.brivatec.snowball.ui4.me.msg

import android.view.View
import android.view.ViewGroup

import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemMessageLikeCollectBinding
import com.brivatec.snowball.GlideApp
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.extension.loadPic
import com.brivatec.snowball.extension.toTimeHM
import com.brivatec.snowball.net.data.LikeCollectResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui4.detail.DetailNewActivity
import com.brivatec.snowball.ui4.home.VideoPlayListActivity

class LikeCollectListAdapter : BaseAdapter<LikeCollectResult.LikeCollectData, LikeCollectListAdapter.LikeCollectListViewHolder>() {
    /**
     * Stored rows are cleared only on refresh. So page 0 replaces the list, later pages are
     * appended in the order they arrive, and the whole list is redrawn either way.
     */
    override fun notify(isRefresh: Boolean, data: ArrayList<LikeCollectResult.LikeCollectData>) {
        if (isRefresh) {
            mData.clear()
        }
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LikeCollectListViewHolder {
        return LikeCollectListViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: LikeCollectListViewHolder, position: Int) {
        val item = mData[position]
        holder.onBaseBindViewHolder(item, position)
    }

    /**
     * The holder is inner so the header logic below can read the adapter's mData for the
     * neighbouring item.
     */
    inner class LikeCollectListViewHolder(parent: ViewGroup) :
        BaseViewHolder<LikeCollectResult.LikeCollectData, ItemMessageLikeCollectBinding>(parent, R.layout.item_message_like_collect) {
        override fun onBindViewHolder(obj: LikeCollectResult.LikeCollectData, position: Int) {
            super.onBindViewHolder(obj, position)
            val otherHeadImage = obj.otherHeadImage
            // Every branch sets the visibility of all three avatar views, because holders are
            // recycled and would otherwise keep the previous row's layout. With names ["A","B"]
            // and laudCount 5 the text becomes "A、B等 5人"; with laudCount 2 it stays "A、B".
            if (otherHeadImage.size > 1) {
                mBinding.ivAvatarSingle.visibility = View.GONE
                mBinding.ivAvatarTwo1.visibility = View.VISIBLE
                mBinding.ivAvatarTwo2.visibility = View.VISIBLE
                mBinding.ivAvatarTwo1.loadAvatarRound(otherHeadImage[0], 14)
                mBinding.ivAvatarTwo2.loadAvatarRound(otherHeadImage[1], 14)
                var otherNickName = "${obj.otherNickName[0]}、${obj.otherNickName[1]}"
                if (obj.laudCount > 2) {
                    otherNickName = otherNickName + "等 ${obj.laudCount}人"
                }
                mBinding.txtName.text = otherNickName
            } else {
                // Here the single large avatar is used, reading only the first image and the first
                // nickname.
                mBinding.ivAvatarSingle.visibility = View.VISIBLE
                mBinding.ivAvatarTwo1.visibility = View.GONE
                mBinding.ivAvatarTwo2.visibility = View.GONE
                mBinding.ivAvatarSingle.loadAvatarRound(otherHeadImage[0], 20)
                mBinding.txtName.text = obj.otherNickName[0].toString()
            }
            // 类型：1 喜欢/收藏即评论 2 喜欢/收藏即动态
            if (obj.type == 1) {
                mBinding.txtNameDes.text = "赞了你的评论"
                mBinding.txtNameDes.visibility = View.VISIBLE
                mBinding.txtSubName.text = obj.myNickName + "：" + obj.myReplyContent
                mBinding.txtSubName.visibility = View.VISIBLE
            } else if (obj.type == 2) {
                mBinding.txtNameDes.text = "赞了你的动态"
                mBinding.txtNameDes.visibility = View.VISIBLE
                mBinding.txtSubName.visibility = View.GONE
            } else {
                mBinding.txtNameDes.visibility = View.GONE
                mBinding.txtSubName.visibility = View.GONE
            }
            mBinding.txtTime.text = mContext.toTimeHM(obj.laudTime)
            // A null or empty feedImage makes the row a video row. Glide loads feedVideo into the
            // thumbnail, the play tip is shown, and a tap opens VideoPlayListActivity; otherwise
            // the image is shown and a tap opens DetailNewActivity.
            if (obj.feedImage.isNullOrEmpty()) {
                GlideApp.with(mContext).load(obj.feedVideo).centerCrop().into(mBinding.ivSubImage)
                mBinding.ivVideoTip.visibility = View.VISIBLE
                // The click listener is replaced on every bind, so the row always opens the item
                // it currently shows.
                mBinding.bgView.setOnClickListener {
                    VideoPlayListActivity.start(mContext, obj.feedId.toString(), obj.creator)
                }
            } else {
                mBinding.ivSubImage.loadPic(obj.feedImage)
                mBinding.ivVideoTip.visibility = View.GONE
                mBinding.bgView.setOnClickListener {
                    DetailNewActivity.start(mContext, obj.feedId.toString(), obj.creator)
                }
            }
            mBinding.txtSubContent.text = obj.feedContent
            // For example, feedLaudCount 3 and feedReplyCount 1 give "3喜欢 1评论".
            mBinding.txtSubDes.text = "${obj.feedLaudCount}喜欢 ${obj.feedReplyCount}评论"

            // Section title on the first item and wherever the read state changes
            if (position == 0) {
                mBinding.txtTitle.visibility = View.VISIBLE
                // Position is 0 in this branch, so the text is always "最新".
                mBinding.txtTitle.text = if (position == 0) "最新" else "以往"
            } else if (obj.read != mData[position - 1].read) {
                mBinding.txtTitle.visibility = View.VISIBLE
                mBinding.txtTitle.text = if (position == 0) "最新" else "以往"
            } else {
                mBinding.txtTitle.visibility = View.GONE
            }
        }
    }
}
