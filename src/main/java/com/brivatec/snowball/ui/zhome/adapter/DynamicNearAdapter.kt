/*
 * Shows a paged feed of nearby dynamic posts in a RecyclerView and picks a full post row or an ad
 * row for each item depending on whether its feedId is zero. getItemViewType decides the type,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder casts the holder and hands
 * it the item. DynamicNearViewHolder fills the row and wires clicks that open detail screens or
 * call the data repository to like, unlike, follow or unfollow. Like results are written back into
 * the item object, so a later rebind of the same item shows them. DYNAMIC_COMPARATOR lets paging
 * diff new lists by feedId and never matches items whose feedId is zero.
 */
package com.brivatec.snowball.ui.zhome.adapter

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
import com.project.snowballs.snowballs.databinding.ItemDynamicAdVideoBinding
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
import com.brivatec.snowball.ui.zme.activity.SnowDetailActivity
import com.brivatec.snowball.ui.zme.activity.UserDetailActivity
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer
import io.reactivex.functions.Consumer

/**
 * PagedListAdapter needs the DiffUtil callback from the companion object to work out row changes
 * when a new page list is submitted.
 */
class DynamicNearAdapter :PagedListAdapter<DynamicListResult.DynamicListData,RecyclerView.ViewHolder>(DYNAMIC_COMPARATOR){
    /**
     * getItemViewType returns one of these two values, and onCreateViewHolder only checks for
     * TYPE_NORMAL, so any other type value builds an ad holder.
     */
    var TYPE_NORMAL = 0
        private set
    val TYPE_AD_VIDEO = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == TYPE_NORMAL){
            DynamicNearViewHolder(parent)
        }else{
            DynamicNearAdViewHolder(parent)
        }
    }

    /**
     * getItem returns null for slots that are not loaded yet, and nothing is bound for those
     * positions.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        if(type == TYPE_NORMAL){
            getItem(position)?.also {
                (holder as DynamicNearViewHolder).onBindViewHolder(it,position)
            }
        }else{
            getItem(position)?.also {
                (holder as DynamicNearAdViewHolder).onBindViewHolder(it,position)
            }
        }
    }

    /**
     * RecyclerView's default view type is 0, the same value as TYPE_NORMAL, so a null list yields
     * post rows. An unloaded null slot gives null == 0, which is false, so it also yields
     * TYPE_NORMAL. Only a loaded item with feedId 0 gives TYPE_AD_VIDEO.
     */
    override fun getItemViewType(position: Int): Int {
        if(currentList == null){
           return  super.getItemViewType(position)
        }else{
            // Items without a feed id are video ads
            return if(currentList!![position]?.feedId == 0 ){
                TYPE_AD_VIDEO
            }else{
                TYPE_NORMAL
            }
        }
    }

    /**
     * Binds one post row from a DynamicListData item and owns the network calls its buttons
     * trigger, updating mBinding views in place when they answer.
     */
    class DynamicNearViewHolder(parent : ViewGroup):BaseViewHolder<DynamicListResult.DynamicListData,ItemListDynamicNearBinding>(parent, R.layout.item_list_dynamic_near){
        override fun onBindViewHolder(obj: DynamicListResult.DynamicListData, position: Int) {
            super.onBindViewHolder(obj, position)
            // Layout params are set on every bind: full width, wrap height, and a 10dp margin on
            // the left, top and right with none at the bottom.
            val params = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            params.setMargins(niceContext().dpToPx(10), niceContext().dpToPx(10), niceContext().dpToPx(10), 0)
            mBinding.root.layoutParams = params
            obj.headImg?.let {
                mBinding.ivAvatar.loadAvatarRound(it,20)
            }
            mBinding.ivAvatar.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // The publishType value chooses the screen for the avatar tap: 0 opens the
                    // user, 1 the club and 2 the snow detail. Any other value does nothing.
                    if (obj.publishType == 0) {
                        UserDetailActivity.start(mContext,obj.accountId.toString())
                    } else if (obj.publishType == 1) {
                        ClubDetailActivity.startActivityV2(mContext,obj.accountId.toString())
                    } else if (obj.publishType == 2) {
                        SnowDetailActivity.start(mContext,obj.accountId.toString())
                    }
                }
            })
            // likeColor is reused for the follow label and for a like count above zero.
            // noLikeColor is the grey used for zero counts.
            var likeColor = "#F19EC2"
            var noLikeColor = "#999999"
            // A focusFlag of 0 gives the first label and the follow call, and any other value
            // gives the second label and the unfollow call. The listener is set again on each bind
            // so a recycled row does not keep the previous item's action.
            if (obj.focusFlag == 0) {
               mBinding.txtFollow.text = "+关注"
                mBinding.txtFollow.setTextColor(Color.parseColor(likeColor))
                mBinding.txtFollow.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        followFun(obj.accountId.toString())
                    }
                })
            } else {
                mBinding.txtFollow.text = "已关注"
                mBinding.txtFollow.setTextColor(Color.parseColor("#999999"))
                mBinding.txtFollow.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        unFollowFun(obj.accountId.toString())
                    }
                })
            }
            mBinding.txtName.text = obj.nickName
            // INVISIBLE keeps the space for the location row, so the layout does not shift when
            // position is empty.
            if (obj.position.isNullOrEmpty()) {
                mBinding.ivLocation.visibility = View.INVISIBLE
                mBinding.txtLocation.visibility = View.INVISIBLE
            } else {
                mBinding.ivLocation.visibility = View.VISIBLE
                mBinding.txtLocation.visibility = View.VISIBLE
            }
            val userAuthIcon = obj.userAuthIcon
            if (userAuthIcon != null && userAuthIcon.isNotEmpty()) {
                mBinding.imageview.visibility = View.VISIBLE
                mBinding.imageview.loadPic(userAuthIcon)
            } else {
                mBinding.imageview.visibility = View.GONE
            }
            mBinding.txtLocation.text = obj.position
            mBinding.txtContent.text = obj.content
            // The check runs on the TextView after assignment, so both null and empty content hide
            // the row.
            if (mBinding.txtContent.text.isNullOrEmpty()) {
                mBinding.txtContent.visibility = View.GONE
            } else {
                mBinding.txtContent.visibility = View.VISIBLE
            }
            mBinding.llVerify.visibility = if (obj.verify == 2) View.VISIBLE else View.GONE
            // An age of 0 shows the fixed label with no icon on a blue shape. Otherwise sex 1
            // picks ic_nan with the blue shape, and any other sex value picks ic_nv with the red
            // shape.
            if(obj.age == 0){
                mBinding.txtAge.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
                mBinding.txtAge.text = "保密"
                mBinding.txtAge.setBackgroundResource(R.drawable.shape_round_blue)
            }else{
                mBinding.txtAge.setCompoundDrawablesRelativeWithIntrinsicBounds(if (obj.sex == 1) R.mipmap.ic_nan else R.mipmap.ic_nv,0,0,0)
                mBinding.txtAge.text = if (obj.age == 0) "保密" else obj.age.toString()
                mBinding.txtAge.setBackgroundResource(if(obj.sex == 1)R.drawable.shape_round_blue else R.drawable.shape_round_red)
            }
            // hobby 1 gives the first label, and every other value, including 0, gives the second.
            mBinding.txtHobby.text = if (obj.hobby == 1) "单板" else "双板"
            mBinding.txtTime.text = mBinding.txtTime.toTimeNums(obj.createTime)
            mBinding.txtLike.text = obj.laudCount.toString()
            // Example: laudCount 3 colours the count with likeColor, and laudCount 0 leaves it
            // grey. Reply counts work the same way with their own colour.
            mBinding.txtLike.setTextColor(Color.parseColor(if (obj.laudCount > 0) likeColor else noLikeColor))
            mBinding.txtChat.text = obj.replyCount.toString()
            mBinding.txtChat.setTextColor(Color.parseColor(if (obj.replyCount > 0) "#67ACE8" else noLikeColor))
            // laudFlag is compared as a string, and only "1" shows the liked icon.
            mBinding.ivLike.setImageResource(if(obj.laudFlag == "1")R.mipmap.ic_dynamic_like_ok else R.mipmap.ic_dynamic_like)
            // Images take priority over video. When imgUrl is not blank the player is hidden even
            // if voiderUrl is set, and with neither present the whole content block is hidden.
            if(!obj.imgUrl.isNullOrBlank()){
                mBinding.clContent.visibility = View.VISIBLE
                mBinding.rvPhoto.visibility = View.VISIBLE
                mBinding.jcVideo.visibility = View.GONE
                initPhoto(obj)
            } else {
                mBinding.clContent.visibility = View.GONE
                mBinding.rvPhoto.visibility = View.GONE
                if (obj.voiderUrl.isNullOrEmpty()) {
                    mBinding.jcVideo.visibility = View.GONE
                } else {
                    mBinding.clContent.visibility = View.VISIBLE
                    mBinding.jcVideo.visibility = View.VISIBLE
                    obj.voiderPic?.let {
                        mBinding.jcVideo.thumbImageView.loadPic(it)
                    }
                    // ACTION_BAR_EXIST is a static field on the player class, so this setting
                    // reaches every player, not only this row's.
                    JCVideoPlayer.ACTION_BAR_EXIST = false
                    mBinding.jcVideo.setUp(obj.voiderUrl, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "")
                    // When both voiderPic and videoImg are set, videoImg is requested last for the
                    // same thumbnail view.
                    obj.videoImg?.let {
                        mBinding.jcVideo.thumbImageView.loadPic(it)
                    }
                }
            }
            mBinding.ivShare.setOnClickListener(ShareClickListener(obj))
            // The whole row and the content block open the same detail screen, which also gets the
            // avatar and name views.
            mBinding.root.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    DynamicNewActivity.start(mContext, obj.feedId.toString(), obj.accountId.toString(), mBinding.ivAvatar,mBinding.txtName)
                }
            })
            mBinding.clContent.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    DynamicNewActivity.start(mContext, obj.feedId.toString(), obj.accountId.toString(), mBinding.ivAvatar,mBinding.txtName)
                }
            })
            mBinding.ivLike.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // Only "0" triggers a like, and any other laudFlag value triggers an unlike.
                    if (obj.laudFlag == "0") {
                        likeAction(obj)
                    } else {
                        unLikeAction(obj)
                    }
                }
            })
            // A null list takes the else branch, so the container is shown and cleared but nothing
            // is inserted.
            if(obj.aatePeo?.size == 0){
                mBinding.llAt.visibility = View.GONE
            }else{
                mBinding.llAt.visibility = View.VISIBLE
                // Clearing first is needed because a recycled row still holds the mention views of
                // the item it showed before.
                mBinding.llAt.removeAllViews()
                obj.aatePeo?.let {
                    insertAtPeople(it)
                }
            }
            val accountId = obj.accountId
            // The current user's accountId is parsed with toInt before the comparison. With no
            // user the right side is null and the post counts as someone else's. Own posts show
            // clComment and hide clFun, others do the reverse, and share is visible in both cases.
            if (accountId == SnowApp.instance.mDataRepository.user?.accountId?.toInt()) {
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
         * The like icon is disabled until the request answers, so repeated taps cannot send
         * duplicate likes. It is re-enabled on success, on a non-200 code and on an error.
         * Example: a reply with code 200 on a count of 4 sets laudFlag "1" and shows 5.
         */
        private fun likeAction(obj: DynamicListResult.DynamicListData) {
            mBinding.ivLike.isEnabled = false
            SnowApp.instance.mDataRepository.likeDyanmic(obj.feedId.toString(), obj.accountId.toString(), 0)
                .subscribe(Consumer {
                    if(it.code == 200){
                        mBinding.ivLike.setImageResource(R.mipmap.ic_dynamic_like_ok)
                        obj.laudFlag = "1"
                        obj.laudCount += 1
                        mBinding.txtLike.text = obj.laudCount.toString()
                        mBinding.txtLike.setTextColor(Color.parseColor(if (obj.laudCount > 0) "#F19EC2" else "#999999"))
                    }else{
                        niceContext().niceToast(niceContext().getString(R.string.error_message))
                    }
                    mBinding.ivLike.isEnabled = true
                },Consumer<Throwable> {
                    niceContext().niceToast(niceContext().getString(R.string.error_network))
                    mBinding.ivLike.isEnabled = true
                })
        }

        private fun unLikeAction(obj: DynamicListResult.DynamicListData) {
            mBinding.ivLike.isEnabled = false
            // Unlike sends only feedId. Example: a reply with code 200 on a count of 1 sets
            // laudFlag "0" and shows 0 in grey.
            SnowApp.instance.mDataRepository.unLikeDynamic(obj.feedId.toString(), 0)
                .subscribe(Consumer {
                    if(it.code == 200){
                        mBinding.ivLike.setImageResource(R.mipmap.ic_dynamic_like)
                        obj.laudFlag = "0"
                        obj.laudCount -= 1
                        mBinding.txtLike.text = obj.laudCount.toString()
                        mBinding.txtLike.setTextColor(Color.parseColor(if (obj.laudCount > 0) "#F19EC2" else "#999999"))
                    }else{
                        niceContext().niceToast(niceContext().getString(R.string.error_message))
                    }
                    mBinding.ivLike.isEnabled = true
                },Consumer<Throwable>{
                    niceContext().niceToast(niceContext().getString(R.string.error_network))
                    mBinding.ivLike.isEnabled = true
                })
        }

        /**
         * imgUrl holds comma-separated URLs. "a.jpg" gives one entry and a 2-column grid, and
         * "a.jpg,b.jpg" gives two entries and a 3-column grid.
         */
        private fun initPhoto(obj: DynamicListResult.DynamicListData) {
            obj.imgUrl?.let {
                val picList = it.split(",")
                val photoes = ArrayList<String>()
                picList.forEach { pic ->
                    photoes.add(pic)
                }
                if (photoes.size > 1) {
                    mBinding.rvPhoto.layoutManager = GridLayoutManager(mContext, 3)
                } else {
                    mBinding.rvPhoto.layoutManager = GridLayoutManager(mContext, 2)
                }
                // The divider uses a transparent colour and the dp_0 size, so photos are not
                // visibly separated.
                mBinding.rvPhoto.addItemDecoration(
                        HorizontalDividerItemDecoration
                                .Builder(mContext)
                                .color(ContextCompat.getColor(mContext,android.R.color.transparent))
                                .sizeResId(com.project.snowballs.snowballs.R.dimen.dp_0)
                                .build())
                // Turning nested scrolling off lets the outer feed take the scroll gestures that
                // start on the photo grid.
                mBinding.rvPhoto.isNestedScrollingEnabled = false
                mBinding.rvPhoto.adapter = DynamicPhotoAdapter(photoes)
            }
        }

        private fun insertAtPeople(peoples: List<DynamicDetailResult.AtData>) {
            peoples.forEach {
                // The cast needs the root of item_at_people to be a TextView. One view is added to
                // llAt for each mention, in list order.
                val peopleView = LayoutInflater.from(mContext).inflate(R.layout.item_at_people, null) as TextView
                peopleView.text = "@" + it.nickName
                mBinding.llAt.addView(peopleView)
                peopleView.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        val uid = it.uid
                        // A mention without a uid is shown but does nothing when tapped.
                        if(uid != null){
                            UserDetailActivity.start(mContext,uid)
                        }
                    }
                })
            }
        }

        /**
         * Passes 1 to followOrDelete, while unFollowFun passes 2. A successful reply goes to
         * FollowConsumer, which receives this holder and the uid. Only errors are turned into a
         * toast here.
         */
        fun followFun(uid: String) {
            SnowApp.instance.mDataRepository.followOrDelete(1,uid)
                .subscribe(FollowConsumer(this, uid),
                    Consumer<Throwable> {
                        niceContext().niceToast(niceContext().getString(R.string.error_network))
                    })
        }
        fun unFollowFun(uid: String) {
            SnowApp.instance.mDataRepository.followOrDelete(2,uid)
                .subscribe(UnFollowConsumer(this, uid),
                    Consumer<Throwable> {
                        niceContext().niceToast(niceContext().getString(R.string.error_network))
                    })
        }
    }

    /**
     * Ad rows take the item as Any and bind nothing beyond what BaseViewHolder does.
     */
    class DynamicNearAdViewHolder(parent : ViewGroup):BaseViewHolder<Any,ItemDynamicAdVideoBinding>(parent, R.layout.item_dynamic_ad_video){
        override fun onBindViewHolder(obj: Any, position: Int) {
            super.onBindViewHolder(obj, position)

        }
    }

    companion object{
        /**
         * Tells paging which rows in an old and a new list stand for the same post and whether a
         * row needs rebinding.
         */
        val DYNAMIC_COMPARATOR = object : DiffUtil.ItemCallback<DynamicListResult.DynamicListData>(){
            override fun areItemsTheSame(
                oldItem: DynamicListResult.DynamicListData,
                newItem: DynamicListResult.DynamicListData
            ):Boolean {
                // Example: feedId 7 against 7 is the same item, and 7 against 8 is not. A pair
                // where either id is 0 is never the same, so ad rows are always removed and
                // inserted again rather than matched.
                return if(oldItem.feedId != 0 && newItem.feedId != 0){
                    oldItem.feedId == newItem.feedId
                }else{
                    false
                }
            }

            override fun areContentsTheSame(
                oldItem: DynamicListResult.DynamicListData,
                newItem: DynamicListResult.DynamicListData
            ): Boolean {
                // Contents count as equal only when the items are equal, so a change to likes,
                // follow state or text in a new list rebinds the row. Like updates are also written
                // into the item object and the views directly.
                return if(oldItem.feedId != 0 && newItem.feedId  != 0){
                    oldItem == newItem
                }else{
                    false
                }
            }

        }
    }
}
