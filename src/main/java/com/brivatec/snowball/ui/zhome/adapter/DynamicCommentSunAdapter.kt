/*
 * Shows the nested replies under one parent reply and lets the user like, unlike or pick one to
 * answer. updateData replaces the adapter's own list, and each view holder renders one reply's
 * author, time, text and like state. Tapping a row stamps the reply with the adapter's position
 * and parent id, then posts it on the "suncomment" event bus. Tapping the like area sends a
 * repository request. The reply object is updated in place, but its views change only if the
 * holder still shows that same reply.
 */
package com.brivatec.snowball.ui.zhome.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemCommentSunBinding
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.CommentResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder

/**
 * mPosition is the outer position stamped onto a tapped reply, with null sent as 0. parentReplyId
 * is compared as a string with each reply's own parentReplyId to choose how the text is written.
 */
class DynamicCommentSunAdapter(
    val mPosition: Int? = 0,
    val parentReplyId: String
) : RecyclerView.Adapter<DynamicCommentSunAdapter.CommentSunViewHolder>() {

    /**
     * Owned by the adapter and changed only through updateData.
     */
    private val list = ArrayList<CommentResult.CommentSunData>()

    /**
     * addAll copies the element references, so later changes to the caller's list leave this one
     * alone. notifyDataSetChanged then rebinds every row.
     */
    fun updateData(mList: List<CommentResult.CommentSunData>) {
        this.list.clear()
        this.list.addAll(mList)
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentSunViewHolder {

        return CommentSunViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: CommentSunViewHolder, position: Int) {

        val item = list[position]
        holder.onBindViewHolder(item, position)

    }


    /**
     * Inner so that bind and click code can read mPosition and parentReplyId.
     */
    inner class CommentSunViewHolder(parent: ViewGroup) : BaseViewHolder<CommentResult.CommentSunData, ItemCommentSunBinding>(parent,
        R.layout.item_comment_sun
    ) {

        /**
         * Records which reply this holder shows now. Like and unlike callbacks compare against it
         * by identity, so a late response cannot draw onto a holder that was recycled for another
         * reply.
         */
        private var boundItem: CommentResult.CommentSunData? = null

        override fun onBindViewHolder(obj: CommentResult.CommentSunData, position: Int) {
            super.onBindViewHolder(obj, position)
            boundItem = obj
            // A recycled holder may have been left disabled by a request that was still pending.
            mBinding.llLike.isEnabled = true

            // Each row is full width and as tall
            // as its content.
            mBinding.root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            mBinding.txtCommentSunTime.text = obj.replyTime
            mBinding.ivCommentSunAvatar.loadAvatarRound(obj.headImg, 15)
            mBinding.txtCommentSunName.text = obj.fromNickName

            val content = StringBuilder()
            // Both sides are compared as strings. A reply whose parent id is 12 under an adapter
            // built with "12" shows only its content.
            if (obj.parentReplyId.toString() == parentReplyId) {//子回复
                content.append(obj.content)
            } else {
                // A reply to someone other than the parent gets a prefix and the target's nickname
                // before the content.
                content.append(" 回复 ")
                    .append(obj.toNickName)
                    .append("：")
                    .append(obj.content)
            }

            val ss = SpannableStringBuilder(content.toString())
            if (obj.parentReplyId.toString() != parentReplyId) {//子回复
                val colorSpan = ForegroundColorSpan(Color.parseColor("#999999"))
                // The span covers only the four characters of the prefix. For " 回复 Ann：hi",
                // characters 0 to 4 turn grey while the name and text keep the default color.
                ss.setSpan(colorSpan, 0, " 回复 ".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                ss.setSpan(
                    colorSpan,
                    0,
                    " 回复 ".length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            mBinding.txtCommentSun.text = ss

            //点击改子评论
            mBinding.root.setOnClickListener {
                // Written onto the shared reply object before posting, so the receiver knows the
                // outer position and the parent id.
                obj.tempPos = mPosition ?: 0
                obj.outReplyId = parentReplyId
                LiveEventBus.get().with("suncomment").postValue(obj)
            }

            //处理点赞问题
            mBinding.ivLikeComment.setImageResource(
                if (obj.laudFlag == 0) R.mipmap.im_detail_comment_like_0
                else R.mipmap.im_detail_comment_like_1
            )

            // A count of 0 hides the label, though its text is still set.
            mBinding.txtLikeNum.visibility = if (obj.laudCount == 0) View.GONE else View.VISIBLE
            mBinding.txtLikeNum.text = obj.laudCount.toString()

            // laudFlag 0 means not yet liked. Type 2 is passed through to the repository
            // unchanged.
            mBinding.llLike.setOnClickListener {
                if (obj.laudFlag == 0) likeAction(obj, 2)
                else unLikeAction(obj, 2)
            }
        }

        /**
         * Disables the like area until a callback fires, so repeated taps cannot send overlapping
         * requests.
         */
        private fun likeAction(data: CommentResult.CommentSunData, type: Int) {
            mBinding.llLike.isEnabled = false
            SnowApp.instance.mDataRepository.likeDyanmic(data.feedId, data.fromUid, type, data.replyId.toString())
                .subscribe(
                    {
                        if (it.code == 200) {
                            if (boundItem === data) mBinding.ivLikeComment.setImageResource(R.mipmap.im_detail_comment_like_1)
                            if (boundItem === data) mBinding.txtLikeNum.visibility = View.VISIBLE

                            // The reply object is updated even when the holder has moved on, so a
                            // later rebind shows the new state. A count of 3 becomes 4, and 0
                            // becomes 1.
                            data.laudFlag = 1
                            data.laudCount
                            if (data.laudCount == 0) data.laudCount = 1
                            else data.laudCount += 1
                            if (boundItem === data) mBinding.txtLikeNum.text = data.laudCount.toString()
                        } else {
                            // On a non-200 code the flag and count stay as they were.
                            niceToast(niceContext(), niceContext().getString(R.string.error_message))
                        }
                        if (boundItem === data) mBinding.llLike.isEnabled = true
                    },
                    {
                        niceToast(niceContext(), niceContext().getString(R.string.error_network))
                        if (boundItem === data) mBinding.llLike.isEnabled = true
                    }
                )
        }

        /**
         * Mirrors likeAction, but the count never drops below zero: 4 becomes 3, and 0 stays 0.
         */
        private fun unLikeAction(data: CommentResult.CommentSunData, type: Int) {
            mBinding.llLike.isEnabled = false
            SnowApp.instance.mDataRepository.unLikeDynamic(data.feedId, type, data.replyId.toString())
                .subscribe(
                    {
                        if (it.code == 200) {
                            if (boundItem === data) mBinding.ivLikeComment.setImageResource(R.mipmap.im_detail_comment_like_0)

                            data.laudFlag = 0
                            data.laudCount
                            if (data.laudCount == 0) data.laudCount = 0
                            else data.laudCount -= 1
                            if (boundItem === data) mBinding.txtLikeNum.text = data.laudCount.toString()
                            // Hides the label once the count reaches 0, for example after unliking
                            // a reply with one like.
                            if (boundItem === data) mBinding.txtLikeNum.visibility = if (data.laudCount == 0) View.GONE else View.VISIBLE
                        } else {
                            // Shows the server's message only when it is non-null; otherwise
                            // nothing is shown.
                            it.message?.let { message -> niceToast(niceContext(), message) }
                        }
                        if (boundItem === data) mBinding.llLike.isEnabled = true
                    },
                    {
                        // A failed request leaves the reply unchanged and only re-enables the like
                        // area.
                        niceToast(niceContext(), niceContext().getString(R.string.error_network))
                        if (boundItem === data) mBinding.llLike.isEnabled = true
                    }
                )
        }
    }
}
