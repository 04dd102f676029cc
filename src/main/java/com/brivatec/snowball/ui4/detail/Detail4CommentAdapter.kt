/*
 * Renders a detail screen's comment list, where each row shows an avatar, name, time, text, a like
 * toggle and a nested list of child replies. notify merges each new batch into mData and carries
 * every reply's expanded flag across by replyId before the list is replaced or extended. Each bind
 * builds a DynamicCommentSunAdapter for the child replies and shows either the first reply or all
 * of them, based on isOpen and on who wrote the last reply. The like row calls the data repository
 * to like or unlike the comment, then updates the CommentData in place so later binds reflect the
 * change.
 */
package com.brivatec.snowball.ui4.detail

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemDetail4CommentBinding
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.CommentResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.zhome.adapter.DynamicCommentSunAdapter
import com.brivatec.snowball.ui4.info.UserInfoActivity
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * creator is sent only with like requests, as the second argument to likeDyanmic.
 */
class Detail4CommentAdapter(var creator: String) : BaseAdapter<CommentResult.CommentData, Detail4CommentAdapter.Detail4CommentViewHolder>() {
    @SuppressLint("NotifyDataSetChanged")
    override fun notify(isRefresh: Boolean, data: ArrayList<CommentResult.CommentData>) {
        // This must run before mData is cleared, because the old items are the only source of
        // isOpen. For each incoming item, every old item with the same replyId is checked, and the
        // last match sets the flag. An expanded thread therefore stays expanded after a refresh.
        for (outData in mData) {
            for (inData in data) {
                if (inData.replyId == outData.replyId) {
                    inData.isOpen = outData.isOpen
                }
            }
        }
        // A refresh replaces the whole list, while any other call appends the batch to the end.
        if (isRefresh) {
            mData.clear()
        }
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Detail4CommentViewHolder {
        return Detail4CommentViewHolder(parent)
    }

    override fun getItemCount() = mData.size

    override fun onBindViewHolder(holder: Detail4CommentViewHolder, position: Int) {
        holder.onBaseBindViewHolder(mData[position], position)
    }

    inner class Detail4CommentViewHolder(parent: ViewGroup) : BaseViewHolder<CommentResult.CommentData, ItemDetail4CommentBinding>(
        parent,
        R.layout.item_detail4_comment
    ) {
        override fun onBindViewHolder(obj: CommentResult.CommentData, position: Int) {
            super.onBindViewHolder(obj, position)
            // The row's layout params are reset on every bind so that each row fills the list
            // width and wraps its height.
            mBinding.root.layoutParams =
                RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

            obj.headImg?.let {
                mBinding.ivAvatar.loadAvatarRound(it, 20)
            }
            mBinding.ivAvatar.setOnClickListener {
                UserInfoActivity.start(mContext, obj.fromUid.toString())
            }
            mBinding.txtName.text = obj.nickName
            mBinding.txtTime.text = obj.replyTime
            mBinding.txtContent.text = obj.content
            if (!mBinding.txtContent.text.isNullOrEmpty()) {
                mBinding.txtContent.visibility = View.VISIBLE
            }
            mBinding.txtContent.setOnClickListener {
                // The whole CommentData object is posted on the "suncomment" channel for whatever
                // observes it.
                LiveEventBus.get().with("suncomment").postValue(obj)
            }
            // Only a laudFlag of 0 shows the unliked icon, and any other value counts as liked.
            mBinding.ivLikeComment.setImageResource(if (obj.laudFlag == 0) R.mipmap.im_detail_comment_like_0 else R.mipmap.im_detail_comment_like_1)
            mBinding.txtLikeNum.visibility = if (obj.laudCount == 0) View.GONE else View.VISIBLE
            mBinding.txtLikeNum.text = obj.laudCount.toString()
            // The like row always passes type 1. The current laudFlag picks between the like and
            // unlike requests.
            mBinding.llLike.setOnClickListener {
                if (obj.laudFlag == 0)
                    likeAction(obj, 1)
                else
                    unLikeAction(obj, 1)

            }
            // The reply area is hidden both when childReply is null and when it is empty.
            if (obj.childReply != null) {
                if (obj.childReply!!.isNotEmpty()) {
                    mBinding.llComment.visibility = View.VISIBLE
                    val layoutManager = LinearLayoutManager(mContext)
                    layoutManager.orientation = LinearLayoutManager.VERTICAL
                    mBinding.rvCommentSun.layoutManager = layoutManager
                    // A new adapter is created on every bind and given the row position and the
                    // replyId as a string.
                    val adapter = DynamicCommentSunAdapter(position, obj.replyId.toString())
                    mBinding.rvCommentSun.adapter = adapter
                    // A single reply is always shown in full, with no toggle.
                    if (obj.childReply!!.size == 1) {
                        adapter.updateData(obj.childReply!!)
                        mBinding.txtMore.visibility = View.GONE
                    } else {
                        mBinding.txtMore.visibility = View.VISIBLE
                        // Collapsed shows only the first reply, unless the last reply is the current user's
                        if (!obj.isOpen) {
                            if (obj.childReply!!.last().fromUid != SnowApp.getInstance().mDataRepository.user?.accountId)
                                adapter.updateData(obj.childReply!!.subList(0, 1))
                            else
                                adapter.updateData(obj.childReply!!)
                        } else {
                            adapter.updateData(obj.childReply!!)
                        }
                        // The label follows what the adapter actually shows. For example, with 3
                        // replies, a collapsed row and the last reply by someone else, one reply
                        // is shown, so the label reads the count of 3. If the current user wrote
                        // the last reply, all 3 are shown and the fixed label is used.
                        if (adapter.itemCount > 1) {
                            mBinding.txtMore.text = "收起评论"
                        } else {
                            if (obj.childReply!!.last().fromUid != SnowApp.getInstance().mDataRepository.user?.accountId)
                                mBinding.txtMore.text = "共${obj.childReply!!.size}条评论 >"
                            else
                                mBinding.txtMore.text = "收起评论"
                        }
                        // The adapter's current itemCount decides the direction of the toggle.
                        // isOpen is written back to obj so that rebinds and notify keep the
                        // choice.
                        mBinding.txtMore.setOnClickListener {
                            if (adapter.itemCount <= 1) {
                                adapter.updateData(obj.childReply!!)
                                obj.isOpen = true
                                mBinding.txtMore.text =
                                    "收起评论"
                            } else {
                                adapter.updateData(obj.childReply!!.subList(0, 1))
                                obj.isOpen = false
                                mBinding.txtMore.text =
                                    "共${obj.childReply!!.size}条评论 >"
                            }
                        }
                    }

                } else {
                    mBinding.llComment.visibility = View.GONE
                }
            } else {
                mBinding.llComment.visibility = View.GONE
            }
        }

        private fun likeAction(data: CommentResult.CommentData, type: Int) {
            // The row is disabled while the request is pending to block repeated taps. Both
            // callbacks enable it again.
            mBinding.llLike.isEnabled = false
            SnowApp.getInstance().mDataRepository.likeDyanmic(
                data.feedId,
                creator,
                type,
                data.replyId.toString()
            ).subscribe(
                {
                    // Only a code of 200 counts as success. Both branches below add one to the
                    // count, so 0 becomes 1 and 4 becomes 5.
                    if (it.code == 200) {
                        mBinding.ivLikeComment.setImageResource(R.mipmap.im_detail_comment_like_1)
                        mBinding.txtLikeNum.visibility = View.VISIBLE
                        data.laudFlag = 1
                        if (data.laudCount == 0) {
                            data.laudCount = 1
                        } else {
                            data.laudCount = data.laudCount + 1
                        }
                        mBinding.txtLikeNum.text = data.laudCount.toString()
                    } else {
                        // Any other response code shows the generic error string rather than the
                        // server's message.
                        niceContext().niceToast(niceContext().getString(R.string.error_message))
                    }
                    mBinding.llLike.isEnabled = true
                },
                {
                    // The error callback runs when the request itself fails, and it restores the
                    // row just as success does.
                    niceContext().niceToast(niceContext().getString(R.string.error_network))
                    mBinding.llLike.isEnabled = true
                }
            )
        }

        private fun unLikeAction(data: CommentResult.CommentData, type: Int) {
            mBinding.llLike.isEnabled = false
            // Unlike likeAction, this call sends feedId as a string and sends no creator.
            SnowApp.getInstance().mDataRepository.unLikeDynamic(
                data.feedId.toString(),
                type,
                data.replyId.toString()
            ).subscribe(
                {
                    if (it.code == 200) {
                        mBinding.ivLikeComment.setImageResource(R.mipmap.im_detail_comment_like_0)
                        data.laudFlag = 0
                        // The count never goes below zero, so 0 stays 0 and 3 becomes 2.
                        if (data.laudCount == 0) {
                            data.laudCount = 0
                        } else {
                            data.laudCount -= 1
                        }
                        mBinding.txtLikeNum.text = data.laudCount.toString()
                        // The count label is hidden again once it reaches zero.
                        mBinding.txtLikeNum.visibility = if (data.laudCount == 0) View.GONE else View.VISIBLE
                    } else {
                        // On failure, the server's message is shown only when it is non-null.
                        // Otherwise no toast appears.
                        it.message?.let { message -> niceContext().niceToast(message) }
                    }
                    mBinding.llLike.isEnabled = true
                },
                {
                    niceContext().niceToast(niceContext().getString(R.string.error_network))
                    mBinding.llLike.isEnabled = true
                }
            )
        }
    }
}
