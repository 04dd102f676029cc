/*
 * Renders a message list of mention and comment notifications, each row showing who acted, what
 * they did, the related feed's thumbnail and counts, and a like toggle. notify() fills the shared
 * mData list, and each bind passes one LikeCollectData to the holder, which sets every view's
 * visibility and text because holders are reused. Like and unlike calls go through the repository
 * and then write laudFlag back onto the same data object, so a later bind draws the new state. The
 * reply and show-all buttons only post values to LiveEventBus channels for other screens to
 * handle.
 */
package com.brivatec.snowball.ui4.me.msg.comment

import com.brivatec.snowball.ui4.me.msg.comment.sub.AllCommentFragment
import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemCommentAtListBinding
import com.brivatec.snowball.GlideApp
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.extension.loadPic
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.extension.toTimeHM
import com.brivatec.snowball.net.data.LikeCollectResult.LikeCollectData
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui4.detail.DetailNewActivity
import com.brivatec.snowball.ui4.home.VideoPlayListActivity

class CommentAtListAdapter : BaseAdapter<LikeCollectData, CommentAtListAdapter.CommentAtListViewHolder>() {
    override fun getItemCount(): Int = mData.size

    /**
     * With isRefresh true the list is replaced, so an empty refresh clears it; with false the page
     * is appended. Either way the whole list is redrawn.
     */
    override fun notify(isRefresh: Boolean, data: ArrayList<LikeCollectData>) {
        if (isRefresh) mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }


    //在 Adapter 的 onCreateViewHolder()方法中创建的 ViewHolder 实例，会被缓存到 RecyclerView 中
    //下次复用 itemView 时，就可以直接使用而不用重新创建 ViewHolder 实例来创建 itemView 视图了
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CommentAtListViewHolder(parent)


    // 加载了该条目数据之后，就进入到了 onBindViewHolder()方法。
    // 如果当前条目属于复用缓存中的条目，就不再进入到 onCreateViewHolder()方法了，而是会直接进入到 onBindViewHolder()
    override fun onBindViewHolder(holder: CommentAtListViewHolder, position: Int) {
        val data = mData[position]
        holder.onBaseBindViewHolder(data, position)

    }

    /**
     * Inner so the holder can read the adapter's mData, both for the header check against the
     * previous row and for the identity check in the network callbacks.
     */
    inner class CommentAtListViewHolder(parent: ViewGroup) : BaseViewHolder<LikeCollectData, ItemCommentAtListBinding>(parent, R.layout.item_comment_at_list) {

        override fun onBindViewHolder(obj: LikeCollectData, position: Int) {
            super.onBindViewHolder(obj, position)
            // Two or more avatars switch to the grouped layout, which expects otherNickName to
            // hold at least two names as well. The single branch expects at least one entry in
            // both lists.
            if (obj.otherHeadImage.size > 1) {
                mBinding.ivAvatarSingle.visibility = View.GONE
                mBinding.ivAvatarTwo1.visibility = View.VISIBLE
                mBinding.ivAvatarTwo2.visibility = View.VISIBLE
                mBinding.ivAvatarTwo1.loadAvatarRound(obj.otherHeadImage[0], 14)
                mBinding.ivAvatarTwo2.loadAvatarRound(obj.otherHeadImage[1], 14)


                val str = StringBuilder()
                //不用确定大小的StringBuilder
                str.append("${obj.otherNickName[0]}、${obj.otherNickName[1]}")

                // For example, laudCount 5 gives "A、B等 5人", while a count of 2 or less shows just
                // the two names.
                if (obj.laudCount > 2) {
                    str.append("等 ${obj.laudCount}人")
                }
                mBinding.txtName.text = str.toString()
            } else {
                mBinding.ivAvatarSingle.visibility = View.VISIBLE
                mBinding.ivAvatarTwo1.visibility = View.GONE
                mBinding.ivAvatarTwo2.visibility = View.GONE
                mBinding.ivAvatarSingle.loadAvatarRound(obj.otherHeadImage[0], 20)
                mBinding.txtName.text = obj.otherNickName[0].toString()
            }

            // Type 3 is a mention, 4 a comment on your post and 5 a comment on your comment. Any
            // other type hides all description lines.
            if (obj.type == 3) {
                mBinding.txtNameDes.text = "发布的动态中提到了你"
                mBinding.txtNameDes.visibility = View.VISIBLE
                mBinding.txtSubName.visibility = View.GONE
                mBinding.txtContent.visibility = View.GONE
                mBinding.txtAll.visibility = View.GONE
            } else if (obj.type == 4) {
                mBinding.txtNameDes.text = "评论了你的动态"
                mBinding.txtNameDes.visibility = View.VISIBLE
                mBinding.txtSubName.visibility = View.GONE
                mBinding.txtContent.visibility = View.VISIBLE
                // The show-all link and the first-nickname prefix appear only for grouped rows
                // with more than one avatar.
                mBinding.txtAll.visibility = if (obj.otherHeadImage.size > 1) View.VISIBLE else View.GONE
                if (obj.otherHeadImage.size > 1) {
                    mBinding.txtContent.text = "${obj.otherNickName[0]}：${obj.toMeReplyContent}"
                } else {
                    mBinding.txtContent.text = obj.toMeReplyContent
                }
            } else if (obj.type == 5) {
                mBinding.txtNameDes.text = "评论了你的评论"
                mBinding.txtNameDes.visibility = View.VISIBLE
                mBinding.txtSubName.visibility = View.VISIBLE
                mBinding.txtContent.visibility = View.VISIBLE
                mBinding.txtAll.visibility = if (obj.otherHeadImage.size > 1) View.VISIBLE else View.GONE
                if (obj.otherHeadImage.size > 1) {
                    mBinding.txtContent.text = "${obj.otherNickName[0]}：${obj.toMeReplyContent}"
                } else {
                    mBinding.txtContent.text = obj.toMeReplyContent
                }
                // The sub line quotes your own reply that was answered.
                mBinding.txtSubName.text = "${obj.myNickName}：${obj.myReplyContent}"
            } else {
                mBinding.txtNameDes.visibility = View.GONE
                mBinding.txtSubName.visibility = View.GONE
                mBinding.txtAll.visibility = View.GONE
                mBinding.txtContent.visibility = View.GONE
            }

            mBinding.txtTime.text = mContext.toTimeHM(obj.laudTime)
            // With no image the feed is treated as a video: Glide loads feedVideo into the
            // thumbnail, the play tip is shown and a tap opens the video list. Otherwise only the
            // first comma-separated image is shown, for example "a.jpg,b.jpg" gives "a.jpg", and a
            // tap opens the detail page.
            if (obj.feedImage.isNullOrEmpty()) {
                GlideApp.with(mContext).load(obj.feedVideo).centerCrop().into(mBinding.ivSubImage)
                mBinding.ivVideoTip.visibility = View.VISIBLE
                mBinding.bgView.setOnClickListener {
                    VideoPlayListActivity.start(mContext, obj.feedId.toString(), obj.creator)
                }
            } else {
                mBinding.ivSubImage.loadPic(obj.feedImage.split(",")[0])
                mBinding.ivVideoTip.visibility = View.GONE
                mBinding.bgView.setOnClickListener {
                    DetailNewActivity.start(mContext, obj.feedId.toString(), obj.creator)
                }
            }
            mBinding.txtSubContent.text = obj.feedContent
            mBinding.txtSubDes.text = "${obj.feedLaudCount}喜欢 ${obj.feedReplyCount}评论"

            // Position 0 always shows "最新". A later row shows a header only when its read value
            // differs from the row above, and then the text is "以往" because position is not 0
            // there.
            when (position) {
                0 -> {
                    mBinding.txtTitle.visibility = View.VISIBLE
                    mBinding.txtTitle.text = if (position == 0) "最新" else "以往"
                }
                else -> {
                    if (obj.read == mData[position - 1].read) {
                        mBinding.txtTitle.visibility = View.GONE
                    }else{
                        mBinding.txtTitle.visibility = View.VISIBLE
                        mBinding.txtTitle.text = if (position == 0) "最新" else "以往"
                    }
                }
            }

            //setCompoundDrawablesWithIntrinsicBounds 方向是左上右下
            if (obj.laudFlag == 1) {
                mBinding.txtLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.im_me_list_like_1, 0, 0, 0)
            } else {
                mBinding.txtLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.im_me_list_like_0, 0, 0, 0)
            }
            // The click reads laudFlag at tap time, and the callbacks update it, so repeated taps
            // alternate between like and unlike. The request type is 1 for comments on your post
            // (type 4) and 2 for all other types.
            mBinding.txtLike.setOnClickListener {
                if (obj.laudFlag == 0) {
                    //喜欢
                    val type = if (obj.type == 4) 1 else 2
                    // toMeReplyUId is passed as the creator argument.
                    likeAction(obj, obj.toMeReplyUId.toString(), type)
                } else {
                    //取消喜欢
                    val type = if (obj.type == 4) 1 else 2
                    unLikeAction(obj, type)
                }
            }
            mBinding.txtReply.setOnClickListener {
                //评论消息
                LiveEventBus.get().with("suncomment2").postValue(obj)
            }
            mBinding.txtAll.setOnClickListener {
                // The static CREATOR is set before posting, so whatever handles the event can
                // already read it.
                AllCommentFragment.CREATOR = obj.creator
                LiveEventBus.get().with("key_show_select_comment").postValue(obj.feedId.toString())
            }
        }

        /**
         * The subscription result is discarded, which is why the lint check is suppressed. On code
         * 200 the icon changes only if mData at this holder's current adapterPosition is still
         * this same object (===), because the holder may have been rebound to another row while
         * the request was pending. laudFlag is updated either way, so the row draws correctly on
         * its next bind. Any other code shows a generic error, and an error callback shows a
         * network error.
         */
        @SuppressLint("CheckResult")
        fun likeAction(data: LikeCollectData, creator: String, type: Int) {
            SnowApp.instance.mDataRepository
                    .likeDyanmic(data.feedId.toString(), creator, type, data.replyId.toString())
                    .subscribe(
                            {
                                if (it.code == 200) {
                                    if (mData.getOrNull(adapterPosition) === data) {
                                        mBinding.txtLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.im_me_list_like_1, 0, 0, 0)
                                    }
                                    data.laudFlag = 1
                                } else {
                                    niceContext().niceToast(niceContext().getString(R.string.error_message))
                                }
                            },
                            {
                                niceContext().niceToast(niceContext().getString(R.string.error_network))
                            }
                    )
        }

        /**
         * Mirrors likeAction but clears laudFlag. On a non-200 code it shows the server's message,
         * or nothing when that message is null.
         */
        @SuppressLint("CheckResult")
        fun unLikeAction(data: LikeCollectData, type: Int) {
            SnowApp.instance.mDataRepository
                    .unLikeDynamic(data.feedId.toString(), type, data.replyId.toString())
                    .subscribe(
                            {
                                if (it.code == 200) {
                                    if (mData.getOrNull(adapterPosition) === data) {
                                        mBinding.txtLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.im_me_list_like_0, 0, 0, 0)
                                    }
                                    data.laudFlag = 0
                                } else {
                                    it.message?.let { message -> niceContext().niceToast(message) }
                                }
                            },
                            {
                                niceContext().niceToast(niceContext().getString(R.string.error_network))
                            }
                    )
        }


    }
}
