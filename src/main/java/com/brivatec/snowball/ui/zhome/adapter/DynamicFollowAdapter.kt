/*
 * Shows a paged feed of posts in a RecyclerView, one card per post, and lets the user open, like,
 * follow, share and mention-tap from each card. The adapter takes items from the PagedList through
 * getItem, skips positions that are still null, and hands each loaded item to
 * DynamicFollowViewHolder, which fills the card and sets every click listener. Like and follow
 * taps call the shared data repository and update the card from the reply. The holder's boundItem
 * field is checked in those replies, so a reused card is only changed while it still shows the
 * same post. The like handlers also write the new flag and count into the item itself, so a later
 * rebind shows them.
 */
package com.brivatec.snowball.ui.zhome.adapter

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemListDynamicFollowBinding
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.extension.loadPic
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.extension.toTimeNums
import com.brivatec.snowball.net.data.DynamicDetailResult
import com.brivatec.snowball.net.data.DynamicListResult
import com.brivatec.snowball.net.netdata.StatusResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.IDataChangeListener
import com.brivatec.snowball.ui.zgroup.activity.ClubDetailActivity
import com.brivatec.snowball.ui.zhome.activity.DynamicNewActivity
import com.brivatec.snowball.ui.zme.activity.SnowDetailActivity
import com.brivatec.snowball.ui.zme.activity.UserDetailActivity
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer
import io.reactivex.functions.Consumer

class DynamicFollowAdapter : PagedListAdapter<DynamicListResult.DynamicListData, DynamicFollowAdapter.DynamicFollowViewHolder>(DYNAMIC_COMPARATOR) {

    /**
     * Told after each list change whether the list is empty; while it is null, nothing is
     * reported.
     */
    var dataChangeListener : IDataChangeListener? = null

    companion object {
        /**
         * PagedListAdapter uses this to diff the old and new lists. Rows match by feedId, so a
         * post keeps its row when posts around it are inserted or removed.
         */
        val DYNAMIC_COMPARATOR = object : DiffUtil.ItemCallback<DynamicListResult.DynamicListData>() {
            override fun areItemsTheSame(oldItem: DynamicListResult.DynamicListData, newItem: DynamicListResult.DynamicListData): Boolean {
                return oldItem.feedId == newItem.feedId
            }

            override fun areContentsTheSame(oldItem: DynamicListResult.DynamicListData, newItem: DynamicListResult.DynamicListData): Boolean {
                // The whole item is compared, so changed counts or flags rebind the row.
                return oldItem == newItem
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DynamicFollowViewHolder {
        return DynamicFollowViewHolder(parent)
    }

    /**
     * A null item is a placeholder for a page not yet loaded, and the holder is left untouched for
     * it.
     */
    override fun onBindViewHolder(holder: DynamicFollowViewHolder, position: Int) {
        val item = getItem(position)
        if(item != null){
            holder.onBindViewHolder(item,position)
        }
    }

    override fun onCurrentListChanged(previousList: PagedList<DynamicListResult.DynamicListData>?, currentList: PagedList<DynamicListResult.DynamicListData>?) {
        super.onCurrentListChanged(previousList, currentList)
        // Reports empty whenever the new list has no items, with a null list counting as 0. A
        // first load with 0 items gives true; going from 5 items to 0 also gives true.
        dataChangeListener?.hasDataEmpty((currentList?.size ?: 0) == 0)
    }

    /**
     * Holds one card's views. mBinding and mContext come from BaseViewHolder, which is given the
     * item_list_dynamic_follow layout and the parent.
     */
    class DynamicFollowViewHolder(parent: ViewGroup) :
            BaseViewHolder<DynamicListResult.DynamicListData, ItemListDynamicFollowBinding>(parent, R.layout.item_list_dynamic_follow) {

        // The item this row shows now; a late reply leaves the views of another item alone.
        private var boundItem: DynamicListResult.DynamicListData? = null

        /**
         * Most view states are set in both branches of each condition, because holders are reused
         * and a value left from the previous post would otherwise stay on screen.
         */
        override fun onBindViewHolder(obj: DynamicListResult.DynamicListData, position: Int) {
            super.onBindViewHolder(obj, position)
            // Set before any listener is attached, so replies to requests started from this card
            // compare against the post it shows now.
            boundItem = obj
            // Enabled again here, because a like request started for an earlier post may have left
            // the button disabled when the holder was reused.
            mBinding.ivLike.isEnabled = true
            // A fresh LayoutParams is built on each bind, giving every card a 10 dp gap on its
            // top, left and right.
            val contentParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            contentParams.topMargin = niceContext().dpToPx(10)
            contentParams.leftMargin = niceContext().dpToPx(10)
            contentParams.rightMargin = niceContext().dpToPx(10)
            mBinding.root.layoutParams = contentParams
            obj.headImg?.let { mBinding.ivAvatar.loadAvatarRound(it,20) }
            // publishType picks the screen opened for accountId: 0 opens a user, 1 a club through
            // startActivityV2, and 2 the SnowDetail screen. Any other value makes the tap do
            // nothing.
            mBinding.ivAvatar.setOnClickListener {
                if (obj.publishType == 0){
                    UserDetailActivity.start(mContext, obj.accountId.toString())
                }
                else if (obj.publishType == 1){
                    ClubDetailActivity.startActivityV2(mContext, obj.accountId.toString())
                }
                else if (obj.publishType == 2){
                    SnowDetailActivity.start(mContext, obj.accountId.toString())
                }
            }
            mBinding.txtName.text = obj.nickName
            // INVISIBLE rather than GONE keeps the location row's space, so the card keeps the
            // same height whether or not a position is set.
            if (obj.position.isNullOrEmpty()) {
                mBinding.ivLocation.visibility = View.INVISIBLE
                mBinding.txtLocation.visibility = View.INVISIBLE
            }else{
                mBinding.ivLocation.visibility = View.VISIBLE
                mBinding.txtLocation.visibility = View.VISIBLE
            }

            // Copied to a local so the null check smart-casts; an empty string hides the icon the
            // same way null does.
            val userAuthIcon = obj.userAuthIcon
            if (userAuthIcon != null && userAuthIcon.isNotEmpty()) {
                mBinding.imageview.visibility = View.VISIBLE
                mBinding.imageview.loadPic(userAuthIcon)
            } else {
                mBinding.imageview.visibility = View.GONE
            }
            // focusFlag 0 shows the follow label, and a tap follows. Any other value shows the
            // followed label, and a tap unfollows. On success followFun and unFollowFun swap the
            // listener, so the button toggles without a rebind.
            if(obj.focusFlag == 0){//未关注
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

            mBinding.txtLocation.text = obj.position
            mBinding.txtContent.text = obj.content
            // The check runs after the text is set, so null and empty content both hide the view.
            if(mBinding.txtContent.text.isNullOrEmpty()){
                mBinding.txtContent.visibility = View.GONE
            }else{
                mBinding.txtContent.visibility = View.VISIBLE
            }

            // Only verify equal to 2 shows the verify badge.
            mBinding.llVerify.visibility = if (obj.verify == 2) View.VISIBLE else View.GONE
            // Age 0 shows the 保密 label with no icon and the blue shape. Otherwise sex 1 gets the
            // male icon and blue shape, any other sex gets the female icon and red shape, and the
            // text is the age number.
            if (obj.age == 0) {
                mBinding.txtAge.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                mBinding.txtAge.text = "保密"
                mBinding.txtAge.setBackgroundResource(R.drawable.shape_round_blue)
            } else {
                val drawable = if (obj.sex == 1) R.mipmap.ic_nan else R.mipmap.ic_nv
                mBinding.txtAge.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, 0, 0)
                mBinding.txtAge.text = if (obj.age == 0) "保密" else obj.age.toString()
                mBinding.txtAge.setBackgroundResource(if (obj.sex == 1) R.drawable.shape_round_blue else R.drawable.shape_round_red)
            }
            // hobby 1 gives the first label; every other value gives the second.
            mBinding.txtHobby.text = if (obj.hobby == 1) "单板" else "双板"
            mBinding.txtTime.text = mBinding.txtTime.toTimeNums(obj.createTime)
            // laudFlag is compared as a string, both here and in the like tap handler below.
            mBinding.ivLike.setImageResource(if (obj.laudFlag == "1") R.mipmap.ic_dynamic_like_ok else R.mipmap.ic_dynamic_like)
            // A count above 0 is drawn in #F19EC2, and 0 or below in #999999.
            mBinding.txtLike.text = obj.laudCount.toString()
            mBinding.txtLike.setTextColor(Color.parseColor(
                if (obj.laudCount > 0) "#F19EC2"
                else "#999999")
            )
            mBinding.txtChat.text = obj.replyCount.toString()
            mBinding.txtChat.setTextColor(Color.parseColor(
                if (obj.replyCount > 0) "#67ACE8"
                else "#999999")
            )

            // imgUrl decides the media area. A non-blank value shows the photo grid and hides the
            // video. Otherwise the player shows only when voiderUrl is set, and the content block
            // is hidden when neither is present.
            val photoes = obj.imgUrl
            if(photoes.isNullOrBlank()){
                mBinding.clContent.visibility = View.GONE
                mBinding.rvPhoto.visibility = View.GONE
                if (obj.voiderUrl.isNullOrEmpty()) {
                    mBinding.jcVideo.visibility = View.GONE//视频
                } else {
                    mBinding.jcVideo.visibility = View.VISIBLE//视频
                    //设置视频
                    mBinding.clContent.visibility = View.VISIBLE
                    // voiderPic and videoImg both load into the same thumbnail view, and videoImg
                    // is requested second.
                    obj.voiderPic?.let {
                        mBinding.jcVideo.thumbImageView.loadPic(it)
                    }
                    // ACTION_BAR_EXIST is read through the class itself, so setting it here
                    // affects every JCVideoPlayer, not only this card's player.
                    JCVideoPlayer.ACTION_BAR_EXIST = false
                    mBinding.jcVideo.setUp(obj.voiderUrl,0,"")
                    obj.videoImg?.let {
                        mBinding.jcVideo.thumbImageView.loadPic(it)
                    }
                }
            }else{
                mBinding.clContent.visibility = View.VISIBLE
                mBinding.rvPhoto.visibility = View.VISIBLE
                mBinding.jcVideo.visibility = View.GONE
                initPhoto(obj)
            }

            // The card and its content block both open the post screen with feedId and accountId,
            // and pass along the avatar and name views.
            mBinding.root.setOnClickListener {
                DynamicNewActivity.start(mContext, obj.feedId.toString(), obj.accountId.toString(), mBinding.ivAvatar, mBinding.txtName)
            }
            mBinding.clContent.setOnClickListener {
                DynamicNewActivity.start(mContext, obj.feedId.toString(), obj.accountId.toString(), mBinding.ivAvatar, mBinding.txtName)
            }
            // share the post text through the system chooser
            mBinding.ivShare.setOnClickListener {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, obj.content)
                it.context.startActivity(Intent.createChooser(intent, null))
            }
            // The handler reads laudFlag at tap time, not at bind time. After a successful like,
            // which sets the flag to "1", the same listener unlikes on the next tap.
            mBinding.ivLike.setOnClickListener {
                if (obj.laudFlag == "0") {
                    likeAction(obj)
                } else {
                    unLikeAction(obj)
                }
            }
            // Cleared first because the row is reused; otherwise mentions from earlier posts would
            // pile up in llAt.
            mBinding.llAt.removeAllViews()
            obj.aatePeo?.let { insertAtPeople(it) }

            // The card counts as the signed-in user's own when that user's accountId, parsed with
            // toInt, equals the post's accountId. Then the follow area is hidden and the comment
            // area shown; otherwise it is the reverse. With no user, the card is treated as
            // someone else's.
            val uid = obj.accountId
            val myUid = SnowApp.instance.mDataRepository.getUser()?.accountId
            if (myUid != null && uid == myUid.toInt()) {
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
         * Disables the like button until a reply arrives, so a second tap cannot send a second
         * request. On code 200 the item's flag and count change even if the row now shows another
         * post. The icon, count text and button state change only while boundItem is still obj.
         * Any other code, or an error, shows a toast.
         */
        private fun likeAction(obj: DynamicListResult.DynamicListData) {
            mBinding.ivLike.isEnabled = false
            SnowApp.instance.mDataRepository.likeDyanmic(obj.feedId.toString(), obj.accountId.toString(),0)
                .subscribe(Consumer { result: StatusResult ->
                    if (result.code == 200) {
                        if (boundItem === obj) mBinding.ivLike.setImageResource(R.mipmap.ic_dynamic_like_ok)
                        obj.laudFlag = "1"
                        // For example, a count of 4 becomes 5 and is drawn in #F19EC2.
                        obj.laudCount += 1
                        if (boundItem === obj) mBinding.txtLike.text = obj.laudCount.toString()
                        if (boundItem === obj) mBinding.txtLike.setTextColor(Color.parseColor(
                            if (obj.laudCount > 0) "#F19EC2"
                            else "#999999")
                        )
                    } else {
                        niceContext().niceToast(niceContext().getString(R.string.error_message))
                    }
                    if (boundItem === obj) mBinding.ivLike.isEnabled = true
                }, Consumer {
                    niceContext().niceToast(niceContext().getString(R.string.error_network))
                    if (boundItem === obj) mBinding.ivLike.isEnabled = true
                })
        }

        /**
         * Works the same as likeAction. The unlike request sends only feedId and 0, and success
         * sets laudFlag back to "0".
         */
        private fun unLikeAction(obj: DynamicListResult.DynamicListData) {
            mBinding.ivLike.isEnabled = false
            SnowApp.instance.mDataRepository.unLikeDynamic(obj.feedId.toString(), 0)
                .subscribe(Consumer { result: StatusResult ->
                    if (result.code == 200) {
                        if (boundItem === obj) mBinding.ivLike.setImageResource(R.mipmap.ic_dynamic_like)
                        obj.laudFlag = "0"
                        // For example, a count of 1 becomes 0 and turns #999999.
                        obj.laudCount -= 1
                        if (boundItem === obj) mBinding.txtLike.text = obj.laudCount.toString()
                        if (boundItem === obj) mBinding.txtLike.setTextColor(Color.parseColor(
                            if (obj.laudCount > 0) "#F19EC2"
                            else "#999999")
                        )
                    } else {
                        niceContext().niceToast(niceContext().getString(R.string.error_message))
                    }
                    if (boundItem === obj) mBinding.ivLike.isEnabled = true
                }, Consumer {
                    niceContext().niceToast(niceContext().getString(R.string.error_network))
                    if (boundItem === obj) mBinding.ivLike.isEnabled = true
                })
        }

        /**
         * 关注
         */
        fun followFun(uid: String) {
            // Sends followOrDelete with 1 to follow. On success the label changes only if the row
            // still shows a post whose accountId, as a string, equals uid, so any post by the same
            // account matches. A failure code or an error shows a toast whichever post is shown.
            SnowApp.instance.mDataRepository
                .followOrDelete(1, uid)
                .subscribe(Consumer { result: StatusResult ->
                    if (result.code == 200 && boundItem?.accountId.toString() == uid) {
                        mBinding.txtFollow.text = "已关注"
                        mBinding.txtFollow.setTextColor(Color.parseColor("#999999"))
                        mBinding.txtFollow.setOnClickListener {
                            unFollowFun(uid)
                        }
                    } else if (result.code != 200) {
                        niceContext().niceToast(niceContext().getString(R.string.error_message))
                    }
                }, Consumer {
                    niceContext().niceToast(niceContext().getString(R.string.error_network))
                })

        }

        /**
         * 取消关注
         */
        fun unFollowFun(uid: String) {
            // Works the same as followFun but sends 2. On success the listener points back to
            // followFun, so repeated taps keep alternating between follow and unfollow.
            SnowApp.instance.mDataRepository
                .followOrDelete(2, uid)
                .subscribe(Consumer { result: StatusResult ->
                    if (result.code == 200 && boundItem?.accountId.toString() == uid) {
                        mBinding.txtFollow.text = "+关注"
                        mBinding.txtFollow.setTextColor(Color.parseColor("#F19EC2"))
                        mBinding.txtFollow.setOnClickListener {
                            followFun(uid)
                        }
                    } else if (result.code != 200) {
                        niceContext().niceToast(niceContext().getString(R.string.error_message))
                    }
                }, Consumer {
                    niceContext().niceToast(niceContext().getString(R.string.error_network))
                })

        }

        private fun initPhoto(obj: DynamicListResult.DynamicListData) {
            // imgUrl is split on commas as is. For example, "a.jpg,b.jpg" gives two entries.
            if(obj.imgUrl!= null){
                val photos = ArrayList<String>()
                obj.imgUrl?.split(",")?.forEach{
                    photos.add(it)
                }
                // More than one photo uses 3 columns, and a single photo uses 2. For example, 4
                // URLs lay out as a row of 3 and a row of 1.
                if(photos.size > 1){
                    mBinding.rvPhoto.layoutManager = GridLayoutManager(mContext,3)
                }else{
                    mBinding.rvPhoto.layoutManager = GridLayoutManager(mContext,2)
                }
                mBinding.rvPhoto.addItemDecoration(
                        HorizontalDividerItemDecoration.Builder(mContext)
                                .color(ContextCompat.getColor(mContext, android.R.color.transparent))
                                .sizeResId(R.dimen.dp_0)
                                .build())
                // Nested scrolling is off, so the inner grid moves with the outer feed rather than
                // scrolling on its own.
                mBinding.rvPhoto.isNestedScrollingEnabled = false
                // A new DynamicPhotoAdapter with this post's list is set on each bind, replacing
                // the previous post's photos.
                mBinding.rvPhoto.adapter = DynamicPhotoAdapter(photos)
            }
        }

        /**
         * 插入@人
         */
        private fun insertAtPeople(peoples: List<DynamicDetailResult.AtData>) {
            // Adds one view per mention, in list order. Because each view is inflated with a null
            // parent, its root layout params from XML are not applied, and llAt supplies default
            // ones on addView.
            for (people in peoples) {
                val peopleView = LayoutInflater.from(mContext).inflate(R.layout.item_at_people, null)
                peopleView.findViewById<TextView>(R.id.txtAt).text = "@" + people.nickName
                mBinding.llAt.addView(peopleView)
                peopleView.findViewById<TextView>(R.id.txtAt).setOnClickListener {
                    // A mention whose uid is null still shows, but tapping it does nothing.
                    people.uid?.let { uid -> UserDetailActivity.start(mContext, uid) }
                }
            }
        }

    }

}
