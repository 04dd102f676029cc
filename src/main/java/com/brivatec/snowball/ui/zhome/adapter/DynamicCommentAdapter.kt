/*
 * Shows a paged list of comments under a post in a RecyclerView, with two header rows ahead of the
 * comment rows. PagedListAdapter supplies the comment items and uses the DiffUtil callback to
 * decide which rows changed. getItemViewType picks a header or comment holder by position, and
 * onBindViewHolder passes the shared post data, detailData, to the holders along with the item.
 * Each comment row shows the author, an age and sex badge, the content, the like state and up to
 * three nested replies. Like and unlike requests go through the app's data repository, and the
 * comment object and row are updated when a request succeeds.
 */
package com.brivatec.snowball.ui.zhome.adapter

import android.view.View
import android.view.ViewGroup

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.project.snowballs.snowballs.R
import androidx.databinding.ViewDataBinding
import com.project.snowballs.snowballs.databinding.ItemHead2Binding
import com.project.snowballs.snowballs.databinding.ItemListCommentBinding
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.CommentResult
import com.brivatec.snowball.net.data.DynamicDetailResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.zme.activity.UserDetailActivity

import io.reactivex.functions.Consumer

/**
 * detailData is the post shown in the head row and is passed to every comment holder at bind time;
 * setHeadData replaces it.
 */
class DynamicCommentAdapter(var detailData: DynamicDetailResult.Data) :
    PagedListAdapter<CommentResult.CommentData, RecyclerView.ViewHolder>(
        DYNAMIC_COMPARATOR
    ) {
    companion object {
        /**
         * The callback is shared by every adapter instance. Identity by replyId keeps rows stable
         * across page loads, while a like changes laud or laudFlag and so makes that row rebind.
         */
        val DYNAMIC_COMPARATOR = object :
            DiffUtil.ItemCallback<CommentResult.CommentData>() {
            override fun areItemsTheSame(
                oldItem: CommentResult.CommentData,
                newItem: CommentResult.CommentData
            ): Boolean {
                // Two comments count as the same item when they share the reply id.
                return oldItem.replyId == newItem.replyId
            }

            override fun areContentsTheSame(
                oldItem: CommentResult.CommentData,
                newItem: CommentResult.CommentData
            ): Boolean {
                // Content equality rests on createTime, laud and laudFlag.
                return oldItem.createTime == newItem.createTime &&
                    oldItem.laud == newItem.laud && oldItem.laudFlag == newItem.laudFlag
            }
        }
    }

    /**
     * These are the view type codes returned by getItemViewType and matched in onCreateViewHolder.
     * The three values must stay distinct, or two row kinds would share one holder class.
     */
    var MODEL_TYPE_HEAD = 0
        private set
    val MODEL_TYPE_COMMENT = 1
    val MODEL_TYPE_HEAD2 = 2

    /**
     * The type depends only on position: 0 is the post head, 1 is the second header, and 2 and
     * above are comments, so position 5 yields MODEL_TYPE_COMMENT.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> MODEL_TYPE_HEAD
            1 -> MODEL_TYPE_HEAD2
            else -> MODEL_TYPE_COMMENT
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any type other than the two header codes falls through to the comment holder.
        return when (viewType) {
            MODEL_TYPE_HEAD -> DynamicHeadViewHolder(parent)
            MODEL_TYPE_HEAD2 -> DynamicHead2(parent)
            else -> DynamicDetailViewHolder(parent)

        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DynamicDetailViewHolder -> {
                // getItem returns null for paging placeholders that are not yet loaded, and such a
                // row stays unbound. detailData is passed along so the like handler can read the
                // post's accountId.
                this.getItem(position)?.let { holder.bindViewHolder(detailData, it, position) }
            }
            is DynamicHeadViewHolder -> {
                // The head row is bound with detailData rather than with the item; the item lookup
                // only makes the bind wait until the slot is loaded. A DynamicHead2 holder matches
                // neither branch and is not bound here.
                getItem(position)?.let {
                    holder.onBindViewHolder(detailData, position)
                }

            }

        }

    }

    class DynamicDetailViewHolder(parent: ViewGroup) :
        BaseViewHolder<CommentResult.CommentData, ItemListCommentBinding>(
            parent,
            R.layout.item_list_comment
        ) {
        var detailData: DynamicDetailResult.Data? = null
        /**
         * Holds the comment this holder currently shows. Request callbacks compare against it by
         * identity to tell whether the row was recycled for another comment while the request was
         * pending.
         */
        private var boundItem: CommentResult.CommentData? = null
        fun bindViewHolder(
            data: DynamicDetailResult.Data,
            obj: CommentResult.CommentData,
            position: Int
        ) {
            // This is stored before binding because the like click listener set up during binding
            // reads detailData.
            detailData = data
            onBindViewHolder(obj, position)
        }

        override fun onBindViewHolder(obj: CommentResult.CommentData, position: Int) {
            super.onBindViewHolder(obj, position)
            boundItem = obj
            // Re-enabled on every bind, since a pending like request for an earlier item may have
            // left it disabled.
            mBinding.llLike.isEnabled = true

            val params = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            // Replaces the inflated root's params so each row spans the list width and wraps its
            // height.
            mBinding.root.layoutParams = params

            obj.headImg?.let { mBinding.ivAvatar.loadAvatarRound(it, 20) }
            mBinding.ivAvatar.setOnClickListener {
                UserDetailActivity.start(mContext, obj.fromUid.toString())
            }
            mBinding.txtName.text = obj.nickName
            // An age of 0 shows a fixed text on a blue background with no icon. Otherwise sex 1
            // picks the first icon and a blue background, and any other sex value picks the second
            // icon and a red one.
            if (obj.age == 0) {
                mBinding.txtAge.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                mBinding.txtAge.setBackgroundResource(R.drawable.shape_round_blue)
                mBinding.txtAge.text = "保密"
            } else {
                mBinding.txtAge.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (obj.sex == 1) R.mipmap.ic_nan else R.mipmap.ic_nv,
                    0,
                    0,
                    0
                )
                mBinding.txtAge.setBackgroundResource(if (obj.sex == 1) R.drawable.shape_round_blue else R.drawable.shape_round_red)
                mBinding.txtAge.text = if (obj.age != 0) obj.age.toString() else "保密"
            }
            // Only verify value 2 shows the badge; hobby 1 selects the first label and any other
            // value the second.
            mBinding.llVerify.visibility = if (obj.verify == 2) View.VISIBLE else View.GONE
            mBinding.txtHobby.text = if (obj.hobby == 1) "单板" else "双板"
            mBinding.txtContent.text = obj.content
            if (!mBinding.txtContent.text.isNullOrEmpty()) {
                mBinding.txtContent.visibility = View.VISIBLE
            }
            mBinding.txtContent.setOnClickListener { }
            // The icon and count follow laudFlag, so with flag 0 the count is hidden even when
            // laud is above zero.
            mBinding.ivLikeComment.setImageResource(if (obj.laudFlag == 0) R.mipmap.icon_like_un_small_new else R.mipmap.icon_like_small_new)
            mBinding.txtLikeNum.visibility = if (obj.laudFlag == 0) View.GONE else View.VISIBLE
            mBinding.txtLikeNum.text = obj.laud.toString()
            // The listener captures this bound obj, so a click acts on the comment shown at bind
            // time. A like needs detailData and does nothing while it is null.
            mBinding.llLike.setOnClickListener {
                if (obj.laudFlag == 0) {
                    detailData?.let { likeAction(it, obj, 1) }
                } else {
                    unLikeAction(obj, 0)
                }
            }
            val listComment = obj.childReply
            if (listComment != null) {
                if (listComment.isNotEmpty()) {
                    mBinding.llComment.visibility = View.VISIBLE
                    val lManager = LinearLayoutManager(mContext)
                    lManager.orientation = LinearLayoutManager.VERTICAL
                    mBinding.rvCommentSun.layoutManager = lManager
                    // A new nested adapter is created on every bind, so the expanded state of the
                    // replies is lost when the row rebinds.
                    val adapter = DynamicCommentSunAdapter(0, obj.replyId.toString())
                    mBinding.rvCommentSun.adapter = adapter
                    // Show the first three replies until "more" is tapped
                    if (listComment.size > 3) {
                        // subList is a view over the first three entries. With 5 replies, three
                        // are shown and the link text carries the count 5; tapping it loads all 5
                        // and hides the link.
                        val resultList = listComment.subList(0, 3)
                        adapter.updateData(resultList)
                        mBinding.txtMore.visibility = View.VISIBLE
                        mBinding.txtMore.text = "共${listComment.size}条评论 >"
                        mBinding.txtMore.setOnClickListener {
                            adapter.updateData(listComment)
                            mBinding.txtMore.visibility = View.GONE
                        }

                    } else {
                        adapter.updateData(listComment)
                        mBinding.txtMore.visibility = View.GONE
                    }
                } else {
                    mBinding.llComment.visibility = View.GONE
                }
            } else {
                mBinding.llComment.visibility = View.GONE
            }

        }

        /**
         * Sends a like for the comment's replyId with the post's accountId. accountId must not be
         * null, or the !! throws before any request is made. The button stays disabled until a
         * response or error arrives, which blocks repeated taps.
         */
        private fun likeAction(
            obj: DynamicDetailResult.Data,
            data: CommentResult.CommentData,
            type: Int
        ) {
            mBinding.llLike.isEnabled = false
            SnowApp.instance.mDataRepository
                .likeDyanmic(data.replyId.toString(), obj.accountId!!, type)
                .subscribe(Consumer {
                    // Views are only touched while this row still shows the liked comment.
                    val shown = boundItem === data
                    if (it.code == 200) {
                        if (shown) mBinding.ivLikeComment.setImageResource(R.mipmap.icon_like_small_new)
                        if (shown) mBinding.txtLikeNum.visibility = View.VISIBLE
                        // The count grows by one either way, so 0 becomes 1 and 4 becomes 5. The
                        // model is updated even when the row was recycled, so a later bind shows
                        // the new state.
                        data.apply {
                            laudFlag = 1
                            if (data.laud == 0) {
                                data.laud = 1
                            } else {
                                ++data.laud
                            }
                        }
                        if (shown) mBinding.txtLikeNum.text = data.laud.toString()
                    } else {
                        // A response code other than 200 shows the generic error string rather
                        // than the server's message.
                        niceToast(
                            niceContext(),
                            niceContext().getString(R.string.error_message)
                        )
                    }
                    if (shown) mBinding.llLike.isEnabled = true
                }, Consumer {
                    niceToast(
                        niceContext(),
                        niceContext().getString(R.string.error_network)
                    )
                    if (boundItem === data) mBinding.llLike.isEnabled = true
                })

        }

        /**
         * Works like likeAction but without the recycled-row check: it updates the views
         * unconditionally and, on failure, shows the server message if one is present.
         */
        private fun unLikeAction(data: CommentResult.CommentData, type: Int) {
            // The current user's own comment is left as is
            if (SnowApp.instance.mDataRepository.user?.accountId == data.fromUid) {
                return
            }
            mBinding.llLike.isEnabled = false

            SnowApp.instance.mDataRepository
                .unLikeDynamic(data.replyId.toString(), type)
                .subscribe(Consumer {
                    if (it.code == 200) {
                        mBinding.ivLikeComment.setImageResource(R.mipmap.icon_like_un_small_new)
                        mBinding.txtLikeNum.visibility = View.GONE
                        // The count drops by one but never below zero, so 3 becomes 2 and 0 stays
                        // 0.
                        data.apply {
                            laudFlag = 0
                            if (data.laud == 0) {
                                data.laud = 0
                            } else {
                                --data.laud
                            }
                        }
                        mBinding.txtLikeNum.text = data.laud.toString()
                    } else {
                        it.message?.apply {
                            niceToast(niceContext(), this)
                        }
                    }
                    mBinding.llLike.isEnabled = true
                }, Consumer {
                    niceToast(
                        niceContext(),
                        niceContext().getString(R.string.error_network)
                    )
                    mBinding.llLike.isEnabled = true
                })

        }

    }

    /**
     * Only swaps the reference and issues no notify, so rows already bound keep the old data until
     * they rebind.
     */
    fun setHeadData(headData: DynamicDetailResult.Data) {
        detailData = headData
    }


    /**
     * Returns the paged list's own count, so the two header rows take the first two positions of
     * that count rather than being added to it.
     */
    override fun getItemCount(): Int {

        return super.getItemCount()


    }

    /**
     * Head row for the post. Its binding is typed as the generic ViewDataBinding, and binding only
     * resets the root's layout params.
     */
    class DynamicHeadViewHolder(parent: ViewGroup) :
        BaseViewHolder<DynamicDetailResult.Data, ViewDataBinding>(
            parent,
            R.layout.item_dynamic_detail_head
        ) {
        override fun onBindViewHolder(obj: DynamicDetailResult.Data, position: Int) {
            super.onBindViewHolder(obj, position)

            val params = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            mBinding.root.layoutParams = params


        }
    }

    /**
     * Second fixed header row. Its bind accepts any object and only resets the root's layout
     * params.
     */
    class DynamicHead2(parent: ViewGroup) :
        BaseViewHolder<Any, ItemHead2Binding>(
            parent,
            R.layout.item_head2
        ) {
        override fun onBindViewHolder(obj: Any, position: Int) {
            super.onBindViewHolder(obj, position)
            val params = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            mBinding.root.layoutParams = params


        }
    }
}
