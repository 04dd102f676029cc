/*
 * Shows a paged feed of posts as card rows, each with the author, follow state, text, photos or a
 * video, tagged users, and like and reply counts. Taps open profile, club or post screens. The
 * comparator decides which paged updates cause a row to rebind. Because holders are recycled,
 * every bind sets each view's visibility, text and listeners again. Like and follow taps send
 * requests through the app-wide data repository and update the row's views when the result
 * arrives; a like also changes the bound item itself.
 */
package com.brivatec.snowball.ui.zme.adapter

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemListDynamicNearBinding
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.extension.loadPic
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.extension.toTimeNums
import com.brivatec.snowball.net.data.DynamicDetailResult
import com.brivatec.snowball.net.data.DynamicListResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.zgroup.activity.ClubDetailActivity
import com.brivatec.snowball.ui.zhome.activity.DynamicNewActivity
import com.brivatec.snowball.ui.zhome.adapter.DynamicPhotoAdapter
import com.brivatec.snowball.ui.zme.activity.SnowDetailActivity
import com.brivatec.snowball.ui.zme.activity.UserDetailActivity
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer

import io.reactivex.functions.Consumer

/**
 * Items come from a paged list, and submitted lists are diffed against the previous one with
 * DYNAMIC_COMPARATOR.
 */
class DynamicListAdapter : PagedListAdapter<DynamicListResult.DynamicListData, DynamicListAdapter.DynamicListViewHolder>(DYNAMIC_COMPARATOR) {

    companion object {
        /**
         * Item identity is the post's feedId. A changed field counts only if it is one of the five
         * compared below.
         */
        val DYNAMIC_COMPARATOR = object : DiffUtil.ItemCallback<DynamicListResult.DynamicListData>() {
            override fun areItemsTheSame(oldItem: DynamicListResult.DynamicListData, newItem: DynamicListResult.DynamicListData): Boolean {
                return oldItem.feedId == newItem.feedId
            }

            override fun areContentsTheSame(oldItem: DynamicListResult.DynamicListData, newItem: DynamicListResult.DynamicListData): Boolean {
                // The text, like state and count, reply count and follow flag are compared, so a
                // change in any of them rebinds the row.
                return oldItem.content == newItem.content &&
                        oldItem.laudFlag == newItem.laudFlag &&
                        oldItem.laudCount == newItem.laudCount &&
                        oldItem.replyCount == newItem.replyCount &&
                        oldItem.focusFlag == newItem.focusFlag
            }
        }
    }


    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DynamicListViewHolder(parent)

    override fun onBindViewHolder(holder: DynamicListViewHolder, position: Int) {
        // A paged list can hold null placeholders for items that have not loaded yet; such
        // positions are left unbound.
        getItem(position)?.let { holder.onBindViewHolder(it,position) }
    }

    /**
     * Binds one post into the card layout and owns that card's like and follow requests.
     */
    class DynamicListViewHolder(parent: ViewGroup) : BaseViewHolder<DynamicListResult.DynamicListData, ItemListDynamicNearBinding>(parent, R.layout.item_list_dynamic_near) {

        override fun onBindViewHolder(obj: DynamicListResult.DynamicListData, position: Int) {
            super.onBindViewHolder(obj, position)
            // Fresh layout params are set on each bind, giving the card full width and 10dp
            // margins at the top, left and right but none at the bottom.
            val layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.topMargin = niceContext().dpToPx(10)
            layoutParams.leftMargin = niceContext().dpToPx(10)
            layoutParams.rightMargin = niceContext().dpToPx(10)
            mBinding.root.layoutParams = layoutParams
            obj.headImg?.let {
                mBinding.ivAvatar.loadAvatarRound(it, 20)
            }
            mBinding.ivAvatar.setOnClickListener {
                // publishType picks the screen to open: 0 opens a user profile, 1 a club and 2 the
                // third detail screen, all keyed by accountId. Any other value makes the avatar
                // tap do nothing.
                when (obj.publishType) {
                    0 -> UserDetailActivity.start(mContext, obj.accountId.toString())
                    1 -> ClubDetailActivity.startActivityV2(mContext, obj.accountId.toString())
                    2 -> SnowDetailActivity.start(mContext, obj.accountId.toString())
                }
            }
            // follow
            when (obj.focusFlag) {
                // Only focusFlag 0 means not followed; any other value shows the followed state.
                // Each branch wires the tap to the opposite request, so the button toggles.
                0 -> {
                    mBinding.txtFollow.text = "+关注"
                    mBinding.txtFollow.setTextColor(Color.parseColor("#F19EC2"))
                    mBinding.txtFollow.setOnClickListener { followFun(obj.accountId.toString()) }
                }
                else -> {
                    mBinding.txtFollow.text = "已关注"
                    mBinding.txtFollow.setTextColor(Color.parseColor("#999999"))
                    mBinding.txtFollow.setOnClickListener { unFollowFun(obj.accountId.toString()) }

                }
            }

            mBinding.txtName.text = obj.nickName
            // location
            if (obj.position.isNullOrEmpty()) {
                // INVISIBLE rather than GONE keeps the location row's space, so cards stay the
                // same height whether or not a position is set.
                mBinding.ivLocation.visibility = View.INVISIBLE
                mBinding.txtLocation.visibility = View.INVISIBLE

            } else {
                mBinding.ivLocation.visibility = View.VISIBLE
                mBinding.txtLocation.visibility = View.VISIBLE
            }
            mBinding.txtLocation.text = obj.position
            // content
            mBinding.txtContent.text = obj.content

            // Visibility is decided from the text actually set, so a null content also hides the
            // view.
            if (mBinding.txtContent.text.isNullOrEmpty()) {
                mBinding.txtContent.visibility = View.GONE
            } else {
                mBinding.txtContent.visibility = View.VISIBLE
            }
            // verify
            mBinding.llVerify.visibility = when (obj.verify) {
                2 -> View.VISIBLE
                else -> View.GONE
            }
            // sex&age
            if (obj.age == 0) {
                mBinding.txtAge.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                mBinding.txtAge.text = "保密"
                mBinding.txtAge.setBackgroundResource(R.drawable.shape_round_blue)
            } else {
                mBinding.txtAge.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        if (obj.sex == 1) R.mipmap.ic_nan else R.mipmap.ic_nv, 0, 0, 0)
                mBinding.txtAge.text = if (obj.age != 0) obj.age.toString() else "保密"
                mBinding.txtAge.setBackgroundResource(if (obj.sex == 1) R.drawable.shape_round_blue else R.drawable.shape_round_red)
            }

            //board
            mBinding.txtHobby.text = if (obj.hobby == 1) "单板" else "双板"
            // time
            mBinding.txtTime.text = mBinding.txtTime.toTimeNums(obj.createTime)
            // comment
            mBinding.ivLike.setImageResource(
                    if (obj.laudFlag == "1") R.mipmap.ic_dynamic_like_ok else R.mipmap.ic_dynamic_like)
            mBinding.txtLike.text = obj.laudCount.toString()
            // A count of zero or below is shown grey and any positive count is highlighted. The
            // like handlers below apply the same rule after they change the count.
            mBinding.txtLike.setTextColor(
                    Color.parseColor(
                            if (obj.laudCount <= 0) "#999999" else "#F19EC2"))
            mBinding.txtChat.text = obj.replyCount.toString()
            mBinding.txtChat.setTextColor(
                    Color.parseColor(
                            if (obj.replyCount <= 0) "#999999" else "#67ACE8"))
            //图片
            val imgUrl = obj.imgUrl
            // Photos take priority: a non-blank imgUrl shows the photo grid and hides the video.
            // With no photos, the video is shown only if voiderUrl is set; otherwise the whole
            // media container is hidden.
            if (imgUrl.isNullOrBlank()) {
                mBinding.clContent.visibility = View.GONE
                mBinding.rvPhoto.visibility = View.GONE
                if (obj.voiderUrl.isNullOrEmpty()) {
                    mBinding.jcVideo.visibility = View.GONE
                } else {
                    mBinding.clContent.visibility = View.VISIBLE
                    mBinding.jcVideo.visibility = View.VISIBLE
                    obj.voiderPic?.let { mBinding.jcVideo.thumbImageView.loadPic(it) }
                    // This is a static flag on the player class, so setting it affects every
                    // player instance, not just this row's.
                    JCVideoPlayer.ACTION_BAR_EXIST = false
                    mBinding.jcVideo.setUp(obj.voiderUrl, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "")
                    // Both thumbnail fields load into the same image view. videoImg is requested
                    // after voiderPic, so it is the later load whenever both are present.
                    obj.videoImg?.let {
                        mBinding.jcVideo.thumbImageView.loadPic(it)
                    }
                }
            } else {
                mBinding.clContent.visibility = View.VISIBLE
                mBinding.rvPhoto.visibility = View.VISIBLE
                mBinding.jcVideo.visibility = View.GONE
                initPhoto(obj)
            }
            // 分享
            mBinding.ivShare.setOnClickListener { view ->
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, obj.content)
                view.context.startActivity(Intent.createChooser(intent, null))
            }
            //跳转
            mBinding.root.setOnClickListener {
                // The avatar and name views are handed to the detail screen together with the post
                // and author ids.
                DynamicNewActivity.start(
                        mContext,
                        obj.feedId.toString(),
                        obj.accountId.toString(),
                        mBinding.ivAvatar,
                        mBinding.txtName)
            }
            // The media container gets the same handler as the card itself, so taps on photos or
            // video also open the post.
            mBinding.clContent.setOnClickListener {
                DynamicNewActivity.start(
                        mContext,
                        obj.feedId.toString(),
                        obj.accountId.toString(),
                        mBinding.ivAvatar,
                        mBinding.txtName)
            }
            // like
            mBinding.ivLike.setOnClickListener {
                // Only laudFlag "0" sends a like. Any other value, including null, sends an
                // unlike.
                if (obj.laudFlag == "0") likeAction(obj) else unLikeAction(obj)
            }
            //@人群
            mBinding.llAt.removeAllViews()
            obj.aatePeo?.let {
                insertAtPeople(it)
            }
            //点赞去掉
            val uid = obj.accountId
            val user = SnowApp.instance.mDataRepository.user
            // The like button is hidden on the signed-in user's own posts. The share button stays
            // visible in both branches.
            if (user != null && user.accountId != null && uid == user.accountId!!.toInt()) {
                mBinding.ivShare.visibility = View.VISIBLE
                mBinding.ivLike.visibility = View.GONE
            } else {
                mBinding.ivShare.visibility = View.VISIBLE
                mBinding.ivLike.visibility = View.VISIBLE
            }
            //雪志去掉
            if (obj.publishType == 2 || obj.publishType == 1) {
                //实名 年龄 单双板
                mBinding.llVerify.visibility = View.GONE
                mBinding.txtAge.visibility = View.GONE
                mBinding.txtHobby.visibility = View.GONE
                mBinding.ivCiecle.visibility = View.GONE
            } else {
                //实名 年龄 单双板
                mBinding.llVerify.visibility = if (obj.verify == 2) View.VISIBLE else View.GONE
                mBinding.txtAge.visibility = View.VISIBLE
                mBinding.txtHobby.visibility = View.VISIBLE
                mBinding.ivCiecle.visibility = View.VISIBLE
            }
            //评论是否显示
            if (obj.accountId == SnowApp.instance.mDataRepository.user?.accountId?.toInt()) {
                mBinding.ivShare.visibility = View.VISIBLE
                mBinding.clFun.visibility = View.INVISIBLE
                mBinding.clComment.visibility = View.VISIBLE
            } else {
                mBinding.ivShare.visibility = View.VISIBLE
                mBinding.clFun.visibility = View.VISIBLE
                mBinding.clComment.visibility = View.INVISIBLE
            }
        }

        // 点赞
        private fun likeAction(obj: DynamicListResult.DynamicListData) {
            // The button stays disabled while the request is in flight, which blocks a second tap.
            // It is re-enabled in both the success and the error callback.
            mBinding.ivLike.isEnabled = false
            // On success the bound item itself is changed, so a later rebind of this object shows
            // the new state.
            SnowApp.instance.mDataRepository.likeDyanmic(obj.feedId.toString(), obj.accountId.toString(), 0).subscribe(Consumer {
                if (it.code == 200) {
                    mBinding.ivLike.setImageResource(R.mipmap.ic_dynamic_like_ok)
                    obj.laudFlag = "1"
                    // For example, a count of 0 becomes 1 and the text switches from grey to the
                    // highlight color.
                    obj.laudCount += 1
                    mBinding.txtLike.text = obj.laudCount.toString()
                    mBinding.txtLike.setTextColor(
                            Color.parseColor(
                                    if (obj.laudCount <= 0) "#999999" else "#F19EC2"))
                } else {
                    // A response with a code other than 200 leaves the icon, flag and count
                    // unchanged and only shows the server message, if one is present.
                    it.message?.let { niceContext().niceToast(it) }
                }
                mBinding.ivLike.isEnabled = true
            }, Consumer {
                mBinding.ivLike.isEnabled = true
                it.message?.let { niceContext().niceToast(it) }
            })
        }

        //取消点赞
        private fun unLikeAction(obj: DynamicListResult.DynamicListData) {
            mBinding.ivLike.isEnabled = false
            // This request carries only the post id and not the author id.
            SnowApp.instance.mDataRepository.unLikeDynamic(obj.feedId.toString(), 0).subscribe(Consumer {
                if (it.code == 200) {
                    mBinding.ivLike.setImageResource(R.mipmap.ic_dynamic_like)
                    obj.laudFlag = "0"
                    // For example, a count of 1 becomes 0 and the text goes back to grey.
                    obj.laudCount -= 1
                    mBinding.txtLike.text = obj.laudCount.toString()
                    mBinding.txtLike.setTextColor(
                            Color.parseColor(
                                    if (obj.laudCount <= 0) "#999999" else "#F19EC2"))
                } else {
                    it.message?.let { niceContext().niceToast(it) }
                }
                mBinding.ivLike.isEnabled = true
            }, Consumer {
                mBinding.ivLike.isEnabled = true
                it.message?.let { niceContext().niceToast(it) }
            })
        }

        //资源图片
        private fun initPhoto(obj: DynamicListResult.DynamicListData) {
            // imgUrl is a comma-separated list. For example, "a.jpg,b.jpg" gives two entries and a
            // three-column grid, while a single URL gives a two-column grid. Empty pieces such as
            // the one after a trailing comma are kept as entries.
            obj.imgUrl?.let { photo ->
                val photoes = ArrayList<String>()
                photo.split(",").forEach {
                    photoes.add(it)
                }

                if (photoes.size > 1) {
                    mBinding.rvPhoto.layoutManager = GridLayoutManager(mContext, 3)
                } else {
                    mBinding.rvPhoto.layoutManager = GridLayoutManager(mContext, 2)
                }

                // A transparent divider with a dp_0 size is added on every call, so each bind of a
                // photo post adds another decoration.
                mBinding.rvPhoto.addItemDecoration(
                        HorizontalDividerItemDecoration.Builder(mContext)
                                .color(ContextCompat.getColor(mContext, android.R.color.transparent))
                                .sizeResId(R.dimen.dp_0)
                                .build())
                // With nested scrolling disabled, the inner grid does not take scroll gestures
                // from the outer feed list.
                mBinding.rvPhoto.isNestedScrollingEnabled = false
                mBinding.rvPhoto.adapter = DynamicPhotoAdapter(photoes)
            }
        }

        // at people
        private fun insertAtPeople(peoples: List<DynamicDetailResult.AtData>) {
            peoples.forEach { people ->
                val view = LayoutInflater.from(mContext).inflate(R.layout.item_at_people, null)
                // Each tagged user is shown as "@" followed by their nickname, in list order.
                view.findViewById<TextView>(R.id.txtAt).text = "@" + people.nickName
                mBinding.llAt.addView(view)
                view.findViewById<TextView>(R.id.txtAt).setOnClickListener {
                    // A tag with no uid is shown but does nothing when tapped.
                    people.uid?.let {
                        UserDetailActivity.start(mContext, it)
                    }
                }
            }
        }

        /**
         * Sends type 1 for a follow. On code 200 it changes only the views to the followed state
         * and points the tap at unFollowFun; the bound item's focusFlag is left as it was. A
         * failed request shows the generic network error string instead of the error's own
         * message.
         */
        fun followFun(uid: String) {
            SnowApp.instance.mDataRepository.followOrDelete(1, uid)
                    .subscribe(Consumer {
                        if (it.code == 200) {
                            mBinding.txtFollow.text = "已关注"
                            mBinding.txtFollow.setTextColor(Color.parseColor("#999999"))
                            mBinding.txtFollow.setOnClickListener { unFollowFun(uid) }
                        } else {
                            it.message?.let { niceContext().niceToast(it) }
                        }
                    },
                            Consumer { niceContext().niceToast(niceContext().getString(R.string.error_network)) })
        }

        fun unFollowFun(uid: String) {
            // Same as followFun with request type 2. On success it restores the follow label and
            // color and points the tap back at followFun.
            SnowApp.instance.mDataRepository.followOrDelete(2, uid)
                    .subscribe(Consumer {
                        if (it.code == 200) {
                            mBinding.txtFollow.text = "+关注"
                            mBinding.txtFollow.setTextColor(Color.parseColor("#F19EC2"))
                            mBinding.txtFollow.setOnClickListener { followFun(uid) }
                        } else {
                            it.message?.let { niceContext().niceToast(it) }
                        }
                    },
                            Consumer { niceContext().niceToast(niceContext().getString(R.string.error_network)) })
        }

    }
}
