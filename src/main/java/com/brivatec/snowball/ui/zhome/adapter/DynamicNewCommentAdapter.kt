/*
 * Binds the comment list under a post: each row shows the commenter's avatar, name, age and sex
 * badge, verification mark, hobby label, text, like state and nested replies. The adapter keeps
 * its rows in mData and gives every view holder its own accountId. Row clicks call
 * SnowApp.instance.mDataRepository to delete, like or unlike a comment, and subscribe to the
 * result. The like callbacks change the bound CommentData (laudFlag, laud) and the row's views in
 * place without notifying the adapter, so the change lasts until the row is bound again from the
 * same object.
 */
package com.brivatec.snowball.ui.zhome.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemListCommentBinding
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.CommentResult.CommentData
import com.brivatec.snowball.net.netdata.StatusResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.zme.activity.UserDetailActivity
import io.reactivex.functions.Consumer

class DynamicNewCommentAdapter(val accountId: String) :
    BaseAdapter<CommentData, DynamicNewCommentAdapter.DynamicNewCommentViewHolder>() {
    /**
     * When isRefresh is true the list is replaced, otherwise the new page is appended, and then
     * every row is redrawn; for example 10 rows plus 5 appended gives 15, while a refresh with 5
     * gives 5.
     */
    override fun notify(isRefresh: Boolean, data: ArrayList<CommentData>) {
        if (isRefresh) {
            mData.clear()
        }
        mData.addAll(data)
        notifyDataSetChanged()
    }

    class DynamicNewCommentViewHolder(parent: ViewGroup, val accountId: String) :
        BaseViewHolder<CommentData, ItemListCommentBinding>(parent, R.layout.item_list_comment) {
        override fun onBindViewHolder(obj: CommentData, position: Int) {
            super.onBindViewHolder(obj, position)
            // Each bind resets the row to full width with height wrapping its content.
            val params = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            mBinding.root.layoutParams = params
            // No load call is made when headImg is null, so nothing here replaces the image left
            // from a row bound earlier into this holder.
            obj.headImg?.let { mBinding.ivAvatar.loadAvatarRound(it, 20) }
            mBinding.ivAvatar.setOnClickListener{UserDetailActivity.start(mContext,obj.fromUid.toString())}
            mBinding.tvDelete.setOnClickListener {
                // The delete request takes replyId, fromUid and createTime as strings with type 1,
                // and its result goes to deleteSuccess or deleteError.
                SnowApp.instance.mDataRepository.deleteComment(
                    obj.replyId.toString(),
                    obj.fromUid.toString(),
                    obj.createTime.toString(),
                    1
                ).subscribe(::deleteSuccess, ::deleteError)
            }
            if (obj.fromUid == SnowApp.instance.mDataRepository.user?.accountId)
                mBinding.tvDelete.visibility = View.GONE
            else
                mBinding.tvDelete.visibility = View.GONE
            mBinding.txtName.text = obj.nickName
            //年龄处理
            if (obj.age == 0) {
                // An age of 0 shows the fixed label with no icon and a blue background; any other
                // age shows the number with an icon and a background chosen by sex, where 1 picks
                // the blue pair and any other value the red one.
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
            //认证处理
            mBinding.llVerify.visibility = if (obj.verify == 2) View.VISIBLE else View.GONE
            //玩法处理
            mBinding.txtHobby.text = if (obj.hobby == 1) "单板" else "双板"
            //动态处理
            val content = obj.content
            // The text view is hidden for null or empty content, but the text and click listener
            // are still set.
            if (content.isNullOrEmpty())
                mBinding.txtContent.visibility = View.GONE
            else
                mBinding.txtContent.visibility = View.VISIBLE
            mBinding.txtContent.text = obj.content
            mBinding.txtContent.setOnClickListener(ContentClickListener(obj))

            // The like count is visible only when laudFlag is nonzero, so a row that is not liked
            // by the user hides its count even when laud is above 0.
            mBinding.ivLikeComment.setImageResource(if (obj.laudFlag == 0) R.mipmap.icon_like_un_small_new else R.mipmap.icon_like_small_new)
            mBinding.txtLikeNum.visibility = if (obj.laudFlag == 0) View.GONE else View.VISIBLE
            mBinding.txtLikeNum.text = obj.laud.toString()

            mBinding.llLike.setOnClickListener {
                // The tap toggles on laudFlag: 0 sends a like with type 1, and any other value
                // sends an unlike with type 0.
                if (obj.laudFlag == 0) {
                    likeAction(accountId, obj, 1)
                } else {
                    unLikeAction(obj, 0)
                }

            }

            // The replies block shows only when childReply is non-null and non-empty.
            if (obj.childReply != null) {
                if (obj.childReply!!.isNotEmpty()) {
                    mBinding.llComment.visibility = View.VISIBLE
                    val manager = LinearLayoutManager(mContext)
                    manager.orientation = LinearLayoutManager.VERTICAL
                    mBinding.rvCommentSun.layoutManager = manager

                    // A new nested adapter is created on every bind, so reply rows are never
                    // shared between recycled comment rows.
                    val adapter = DynamicCommentSunAdapter(0,obj.replyId.toString())
                    mBinding.rvCommentSun.adapter = adapter
                    // With more than three replies only the first three are shown and the label
                    // carries the full count; for 5 replies subList(0, 3) shows 3 and the label
                    // reads 5, and tapping it shows all 5 and hides the label.
                    if (obj.childReply!!.size > 3) {
                        adapter.updateData(obj.childReply!!.subList(0, 3))
                        mBinding.txtMore.visibility = View.VISIBLE
                        mBinding.txtMore.text = "共" + "${obj.childReply!!.size}" + "条评论" + " >"
                        mBinding.txtMore.setOnClickListener {
                            adapter.updateData(obj.childReply!!)
                            mBinding.txtMore.visibility = View.GONE
                        }
                    } else {
                        adapter.updateData(obj.childReply!!)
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
         * Every delete failure shows the same network error toast; the throwable itself is not
         * used.
         */
        private fun deleteError(throwable: Throwable) {
            mBinding.root.context.niceToast(
                mBinding.root.context.getString(R.string.error_network)
            )
        }

        /**
         * Neither outcome removes the comment from the list; code 200 shows a success toast, and
         * any other code shows the server message only when it is non-empty.
         */
        private fun deleteSuccess(statusResult: StatusResult) {
            if (statusResult.code == 200) {
                mContext.niceToast("删除成功")
            } else {
                if (!statusResult.message.isNullOrEmpty()) {
                    statusResult.message?.let {
                        mContext.niceToast(it)
                    }
                }
            }
        }

        private fun likeAction(accountId: String, data: CommentData, type: Int) {
            // The like area stays disabled until either callback runs, which blocks repeated taps
            // from sending duplicate requests.
            mBinding.llLike.isEnabled = false
            SnowApp.instance.mDataRepository.likeDyanmic(
                data.replyId.toString(),
                accountId,
                type
            ).subscribe(Consumer {
                if (it.code == 200) {
                    mBinding.ivLikeComment.setImageResource(R.mipmap.icon_like_small_new)
                    mBinding.txtLikeNum.visibility = View.VISIBLE
                    data.laudFlag = 1
                    // Both branches add one, so laud 0 becomes 1 and 4 becomes 5.
                    if (data.laud == 0) {
                        data.laud = 1
                    } else {
                        data.laud = data.laud + 1
                    }
                    mBinding.txtLikeNum.text = data.laud.toString()
                } else {
                    niceContext().niceToast(
                        niceContext().getString(R.string.error_message)
                    )
                }
                mBinding.llLike.isEnabled = true
            }, Consumer {
                niceContext().niceToast(niceContext().getString(R.string.error_network))
                mBinding.llLike.isEnabled = true
            })


        }

        private fun unLikeAction(data: CommentData, type: Int) {
            // When the signed-in user wrote this comment the method returns before any request,
            // leaving the like area enabled and the like state unchanged.
            if (SnowApp.instance.mDataRepository.user?.accountId == data.fromUid)
                return
            mBinding.llLike.isEnabled = false
            SnowApp.instance.mDataRepository.unLikeDynamic(
                data.replyId.toString(),
                type
            ).subscribe(Consumer {
                if (it.code == 200) {
                    mBinding.ivLikeComment.setImageResource(R.mipmap.icon_like_un_small_new)
                    mBinding.txtLikeNum.visibility = View.GONE
                    data.laudFlag = 0
                    // The count is decremented but never goes below zero: 3 becomes 2 and 0 stays
                    // 0.
                    if (data.laud == 0) {
                        data.laud = 0
                    } else {
                        data.laud = data.laud - 1
                    }
                    mBinding.txtLikeNum.text = data.laud.toString()
                } else {
                    // A failed unlike shows the server message only when it is non-null; otherwise
                    // nothing is shown.
                    it.message?.let { message -> niceContext().niceToast(message) }
                }
                mBinding.llLike.isEnabled = true
            }, Consumer {
                niceContext().niceToast(niceContext().getString(R.string.error_network))
                mBinding.llLike.isEnabled = true
            })


        }


    }

    /**
     * Each holder receives the adapter's accountId, which the like request later sends with the
     * comment's replyId.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DynamicNewCommentViewHolder {
        return DynamicNewCommentViewHolder(parent, accountId)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Binding is passed to the holder's own onBindViewHolder with the row's data and position.
     */
    override fun onBindViewHolder(holder: DynamicNewCommentViewHolder, position: Int) {
        val data = mData.get(position)
        holder.onBindViewHolder(data, position)

    }
}
