/*
 * Binds a list of feed posts to RecyclerView rows and wires each row's taps to screens and network
 * calls. The adapter hands each list entry to DynamicListViewHolder, which rebuilds the whole row
 * on every bind: author header, follow state, text, tags, counts, media, mentions, and owner-only
 * areas. Like, unlike, follow and unfollow taps call the app's data repository. Like and unlike
 * write their results back into the same list entry, so a later rebind shows the new state. The
 * companion's DiffUtil callback identifies entries by feedId.
 */
package com.brivatec.snowball.ui.zgroup.adapter

import com.bumptech.glide.Glide
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager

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
 * mList is a plain var, so assigning a new list does not refresh the rows by itself; the caller
 * has to notify the adapter after replacing it.
 */
class DynamicListClubAdapter(
    var mList: List<DynamicListResult.DynamicListData> = emptyList()
) :
    androidx.recyclerview.widget.RecyclerView.Adapter<DynamicListClubAdapter.DynamicListViewHolder>() {

    /**
     * viewType is ignored, so every row uses the same holder and layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DynamicListViewHolder {
        return DynamicListViewHolder(parent)
    }

    override fun getItemCount() = mList.size

    override fun onBindViewHolder(holder: DynamicListClubAdapter.DynamicListViewHolder, position: Int) {
        holder.onBindViewHolder(mList[position], position)
    }

    companion object {

        /**
         * Two entries count as the same item when feedId matches. Their contents count as equal
         * only when the whole entries are equal, so a changed like count or flag rebinds the row.
         */
        val DYNAMIC_COMPARATOR = object : DiffUtil.ItemCallback<DynamicListResult.DynamicListData>() {
            override fun areItemsTheSame(oldItem: DynamicListResult.DynamicListData, newItem: DynamicListResult.DynamicListData): Boolean =
                oldItem.feedId == newItem.feedId

            override fun areContentsTheSame(
                oldItem: DynamicListResult.DynamicListData,
                newItem: DynamicListResult.DynamicListData
            ): Boolean =
                oldItem == newItem
        }
    }

    class DynamicListViewHolder(parent: ViewGroup) : BaseViewHolder<DynamicListResult.DynamicListData, ItemListDynamicNearBinding>(
        parent,
        R.layout.item_list_dynamic_near
    ) {

        /**
         * Runs on every bind of a reused holder, so each view state and click listener below is
         * set on both branches; otherwise a recycled row would keep the previous post's values.
         */
        override fun onBindViewHolder(obj: DynamicListResult.DynamicListData, position: Int) {
            super.onBindViewHolder(obj, position)
            // Fresh layout params each bind give 10dp margins on the top, left and right, with no
            // bottom margin, so rows are spaced only from the one above.
            val lp =
                androidx.recyclerview.widget.RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            lp.topMargin = niceContext().dpToPx(10)
            lp.leftMargin = niceContext().dpToPx(10)
            lp.rightMargin = niceContext().dpToPx(10)
            mBinding.root.layoutParams = lp
            // With no headImg the pending Glide load is cleared, so a recycled row does not keep
            // showing the previous author's avatar.
            obj.headImg?.let {
                mBinding.ivAvatar.loadAvatarRound(it, 20)
            } ?: Glide.with(mBinding.ivAvatar).clear(mBinding.ivAvatar)
            // publishType picks the profile screen: 0 opens a user, 1 a club, and 2 a snow detail,
            // each by accountId; any other value leaves the avatar tap doing nothing.
            mBinding.ivAvatar.setOnClickListener {
                if (obj.publishType == 0) {
                    UserDetailActivity.start(this.mContext, obj.accountId.toString())
                } else if (obj.publishType == 1) {
                    ClubDetailActivity.startActivityV2(this.mContext, obj.accountId.toString())
                } else if (obj.publishType == 2) {
                    SnowDetailActivity.start(this.mContext, obj.accountId.toString())
                }
            }
            // Only focusFlag 0 counts as not followed; every other value shows the followed label
            // and makes the tap unfollow.
            if (obj.focusFlag == 0) {
                mBinding.txtFollow.text = "+关注"
                mBinding.txtFollow.setTextColor(Color.parseColor("#F19EC2"))
                mBinding.txtFollow.setOnClickListener {
                    followFun(obj.accountId.toString())
                }
            } else {
                mBinding.txtFollow.text = "已关注"
                mBinding.txtFollow.setTextColor(Color.parseColor("#999999"))
                mBinding.txtFollow.setOnClickListener {
                    unFollowFun(obj.accountId.toString())
                }
            }
            mBinding.txtName.text = obj.nickName
            // INVISIBLE rather than GONE keeps the location row's space, so the header height
            // stays the same with or without a position.
            if (obj.position.isNullOrEmpty()) {
                mBinding.ivLocation.visibility = View.INVISIBLE
                mBinding.txtLocation.visibility = View.INVISIBLE
            } else {
                mBinding.ivLocation.visibility = View.VISIBLE
                mBinding.txtLocation.visibility = View.VISIBLE
            }
            mBinding.txtLocation.text = obj.position
            mBinding.txtContent.text = obj.content
            // Checks the view's text after assignment, so a null content, shown as empty text,
            // also collapses the view.
            if (mBinding.txtContent.text.isNullOrEmpty()) {
                mBinding.txtContent.visibility = View.GONE
            } else {
                mBinding.txtContent.visibility = View.VISIBLE
            }
            mBinding.llVerify.visibility = if (obj.verify == 2) View.VISIBLE else View.GONE
            // Age 0 shows the undisclosed label with no gender icon and the blue background. Any
            // other age picks icon and background by sex: 1 gives the ic_nan icon on blue, and any
            // other value gives ic_nv on red.
            if (obj.age == 0) {
                mBinding.txtAge.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                mBinding.txtAge.text = "保密"
                mBinding.txtAge.setBackgroundResource(R.drawable.shape_round_blue)
            } else {
                mBinding.txtAge.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (obj.sex == 1) R.mipmap.ic_nan else R.mipmap.ic_nv,
                    0,
                    0,
                    0
                )
                mBinding.txtAge.text = if (obj.age != 0) obj.age.toString() else "保密"
                mBinding.txtAge.setBackgroundResource(if (obj.sex == 1) R.drawable.shape_round_blue else R.drawable.shape_round_red)
            }
            // Only hobby 1 gets the first label; every other value, including 0, gets the second.
            mBinding.txtHobby.text = if (obj.hobby == 1) "单板" else "双板"
            mBinding.txtTime.text = mBinding.txtTime.toTimeNums(obj.createTime)
            // laudFlag is a string, so only the exact value "1" shows the filled like icon.
            mBinding.ivLike.setImageResource(if (obj.laudFlag == "1") R.mipmap.ic_dynamic_like_ok else R.mipmap.ic_dynamic_like)
            mBinding.txtLike.text = obj.laudCount.toString()
            // Counts above zero get a highlight colour and zero gets grey; likeAction and
            // unLikeAction repeat the same rule after changing the count.
            mBinding.txtLike.setTextColor(Color.parseColor(if (obj.laudCount > 0) "#F19EC2" else "#999999"))
            mBinding.txtChat.text = obj.replyCount.toString()
            mBinding.txtChat.setTextColor(Color.parseColor(if (obj.replyCount > 0) "#67ACE8" else "#999999"))
            // Images win over video: with a non-blank imgUrl the video player is hidden even when
            // voiderUrl is set. The video check uses isNullOrEmpty, so a whitespace-only voiderUrl
            // still shows the player.
            if (obj.imgUrl.isNullOrBlank().not()) {
                mBinding.clContent.visibility = View.VISIBLE
                mBinding.rvPhoto.visibility = View.VISIBLE
                mBinding.jcVideo.visibility = View.GONE
                initPhoto(obj)
            } else {
                mBinding.clContent.visibility = View.GONE
                mBinding.rvPhoto.visibility = View.GONE
                if (obj.voiderUrl.isNullOrEmpty().not()) {
                    mBinding.clContent.visibility = View.VISIBLE
                    mBinding.jcVideo.visibility = View.VISIBLE
                    // When both voiderPic and videoImg are present, the videoImg load is issued
                    // last on the same thumbnail view.
                    obj.voiderPic?.let {
                        mBinding.jcVideo.thumbImageView.loadPic(it)
                    }
                    // ACTION_BAR_EXIST is a static field of the player library, so this setting
                    // applies to every player instance, not just this row.
                    JCVideoPlayer.ACTION_BAR_EXIST = false
                    mBinding.jcVideo.setUp(obj.voiderUrl, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "")
                    obj.videoImg?.let {
                        mBinding.jcVideo.thumbImageView.loadPic(it)
                    }
                } else {
                    mBinding.jcVideo.visibility = View.GONE
                }
            }
            mBinding.ivShare.setOnClickListener(ShareClickListener(obj))
            // Tapping the card and tapping the media area open the same detail screen, passing the
            // avatar and name views along with the ids.
            mBinding.root.setOnClickListener {
                DynamicNewActivity.start(
                    this.mContext,
                    obj.feedId.toString(),
                    obj.accountId.toString(),
                    mBinding.ivAvatar,
                    mBinding.txtName
                )
            }
            mBinding.clContent.setOnClickListener {
                DynamicNewActivity.start(
                    this.mContext,
                    obj.feedId.toString(),
                    obj.accountId.toString(),
                    mBinding.ivAvatar,
                    mBinding.txtName
                )
            }
            // Reads laudFlag at tap time, so it sees updates that likeAction or unLikeAction wrote
            // to obj. Only "0" sends a like; "1" or any other value, null included, sends an
            // unlike.
            mBinding.ivLike.setOnClickListener {
                if (obj.laudFlag == "0") {
                    likeAction(obj)
                } else {
                    unLikeAction(obj)
                }
            }
            // Clears the mention views left by the previous bind before adding this post's.
            mBinding.llAt.removeAllViews()
            obj.aatePeo?.let {
                insertAtPeople(it)
            }
            val accountId = obj.accountId
            val myAccountId = SnowApp.instance.mDataRepository.user?.accountId
            // Own posts show the comment area instead of the follow area
            if (myAccountId != null && accountId == myAccountId.toInt()) {
                mBinding.ivShare.visibility = View.VISIBLE
                mBinding.clFun.visibility = View.INVISIBLE
                mBinding.clComment.visibility = View.VISIBLE
            } else {
                mBinding.ivShare.visibility = View.VISIBLE
                mBinding.clFun.visibility = View.VISIBLE
                mBinding.clComment.visibility = View.INVISIBLE
            }
        }

        /**
         * The like icon is disabled until the request ends, which blocks repeat taps from sending
         * duplicate likes, and it is re-enabled on success, on a non-200 reply and on error. On
         * code 200 the entry itself is updated; for example laudCount 0 becomes 1, the text reads
         * 1 and turns highlighted. A non-200 reply leaves the entry unchanged and shows the
         * generic error toast.
         */
        private fun likeAction(obj: DynamicListResult.DynamicListData) {
            mBinding.ivLike.isEnabled = false
            SnowApp.instance.mDataRepository.likeDyanmic(
                obj.feedId.toString(),
                obj.accountId.toString(),
                0
            )
                .subscribe(Consumer {
                    if (it.code == 200) {
                        mBinding.ivLike.setImageResource(R.mipmap.ic_dynamic_like_ok)
                        obj.laudFlag = "1"
                        obj.laudCount += 1
                        mBinding.txtLike.text = obj.laudCount.toString()
                        mBinding.txtLike.setTextColor(Color.parseColor(if (obj.laudCount > 0) "#F19EC2" else "#999999"))
                    } else {
                        niceContext().niceToast(niceContext().getString(R.string.error_message))
                    }
                    mBinding.ivLike.isEnabled = true
                }, Consumer {
                    mBinding.ivLike.isEnabled = true
                    niceContext().niceToast(niceContext().getString(R.string.error_network))
                })
        }

        /**
         * Mirrors likeAction: on code 200 laudFlag becomes "0" and laudCount drops by one; for
         * example 1 becomes 0 and the text turns grey. Failures leave the entry unchanged.
         */
        private fun unLikeAction(obj: DynamicListResult.DynamicListData) {
            mBinding.ivLike.isEnabled = false
            SnowApp.instance.mDataRepository.unLikeDynamic(
                obj.feedId.toString(),
                0
            )
                .subscribe(Consumer {
                    if (it.code == 200) {
                        mBinding.ivLike.setImageResource(R.mipmap.ic_dynamic_like)
                        obj.laudFlag = "0"
                        obj.laudCount -= 1
                        mBinding.txtLike.text = obj.laudCount.toString()
                        mBinding.txtLike.setTextColor(Color.parseColor(if (obj.laudCount > 0) "#F19EC2" else "#999999"))
                    } else {
                        niceContext().niceToast(niceContext().getString(R.string.error_message))
                    }
                    mBinding.ivLike.isEnabled = true
                }, Consumer {
                    mBinding.ivLike.isEnabled = true
                    niceContext().niceToast(niceContext().getString(R.string.error_network))
                })
        }

        /**
         * imgUrl holds ';'-separated URLs. More than one entry gives a 3-column grid and a single
         * entry gives 2 columns. For example "a;b" makes two entries and 3 columns, and "a;" also
         * makes two entries, the second empty, so it also gets 3 columns.
         */
        private fun initPhoto(obj: DynamicListResult.DynamicListData) {
            obj.imgUrl?.let { imgUrl ->
                val photoes: MutableList<String> = mutableListOf()
                imgUrl.split(";").forEach {
                    photoes.add(it)
                }
                if (photoes.size > 1) {
                    mBinding.rvPhoto.layoutManager = GridLayoutManager(mContext, 3)
                } else {
                    mBinding.rvPhoto.layoutManager = GridLayoutManager(mContext, 2)
                }
                mBinding.rvPhoto.addItemDecoration(
                    HorizontalDividerItemDecoration.Builder(mContext)
                        .color(ContextCompat.getColor(mContext, android.R.color.transparent))
                        .sizeResId(R.dimen.dp_0)
                        .build()
                )
                mBinding.rvPhoto.isNestedScrollingEnabled = false
                // The photo adapter gets its own ArrayList copy of the split URLs.
                mBinding.rvPhoto.adapter = DynamicPhotoAdapter(ArrayList(photoes))
            }
        }

        /**
         * Adds one inflated view per mentioned person to llAt, with the text prefixed by @.
         */
        private fun insertAtPeople(peoples: List<DynamicDetailResult.AtData>) {
            for (people in peoples) {
                // Inflating with a null parent means the root layout params from item_at_people
                // are not applied; llAt assigns default params when the view is added.
                val view = LayoutInflater.from(this.mContext).inflate(R.layout.item_at_people, null)
                view.findViewById<TextView>(R.id.txtAt).text = "@${people.nickName}"
                mBinding.llAt.addView(view)
                view.findViewById<TextView>(R.id.txtAt).setOnClickListener {
                    // A mention with a null uid shows the name, but tapping it does nothing.
                    people.uid?.let { uid -> UserDetailActivity.start(this.mContext, uid) }
                }
            }
        }

        /**
         * Sends followOrDelete with action 1 and passes the reply, together with this holder and
         * uid, to FollowFunConsumer. A failed request only shows the network error toast.
         */
        fun followFun(uid: String) {
            SnowApp.instance.mDataRepository.followOrDelete(1, uid)
                .subscribe(
                    FollowFunConsumer(
                        this,
                        uid
                    ), Consumer {
                        niceContext().niceToast(niceContext().getString(R.string.error_network))
                    })
        }


        /**
         * Sends followOrDelete with action 2, the unfollow counterpart of followFun, and hands the
         * reply to UnFollowFunConsumer; a failed request only shows the network error toast.
         */
        fun unFollowFun(uid: String) {
            SnowApp.instance.mDataRepository.followOrDelete(2, uid)
                .subscribe(
                    UnFollowFunConsumer(
                        this,
                        uid
                    ), Consumer {
                        niceContext().niceToast(niceContext().getString(R.string.error_network))
                    })
        }

    }
}
