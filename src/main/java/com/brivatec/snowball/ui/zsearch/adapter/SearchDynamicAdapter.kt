/*
 * Shows search results as a paged feed of posts, one card per post, and tells a listener whether
 * the current list is empty. PagedListAdapter compares incoming lists with DYNAMIC_COMPARATOR and
 * hands each loaded item to DynamicFollowViewHolder. The holder fills the card, sends taps to
 * detail screens, and runs like or unlike requests through the app's data repository. When
 * searchType is true, tapping a card also saves the current search text into a history list in
 * MMKV. The key for that list depends on SearchActivity.SEARCH_TYPE.
 */
package com.brivatec.snowball.ui.zsearch.adapter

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

import com.google.gson.reflect.TypeToken
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemListDynamicFollowBinding
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.extension.loadPic
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.extension.setNetClick
import com.brivatec.snowball.extension.toTimeNums
import com.brivatec.snowball.net.data.DynamicDetailResult
import com.brivatec.snowball.net.data.DynamicListResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.IDataChangeListener
import com.brivatec.snowball.ui.zgroup.activity.ClubDetailActivity
import com.brivatec.snowball.ui.zhome.activity.DynamicNewActivity
import com.brivatec.snowball.ui.zhome.adapter.DynamicPhotoAdapter
import com.brivatec.snowball.ui.zme.activity.SnowDetailActivity
import com.brivatec.snowball.ui.zme.activity.UserDetailActivity
import com.brivatec.snowball.ui.zsearch.activity.SearchActivity
import com.tencent.mmkv.MMKV
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer

/**
 * searchType is nullable. Only an explicit true turns on history saving, so null and false behave
 * the same. It is passed to each holder when the holder is created.
 */
class SearchDynamicAdapter(val searchType: Boolean? = false) : PagedListAdapter<DynamicListResult.DynamicListData, SearchDynamicAdapter.DynamicFollowViewHolder>(DYNAMIC_COMPARATOR) {

    companion object {
        val DYNAMIC_COMPARATOR = object : DiffUtil.ItemCallback<DynamicListResult.DynamicListData>() {
            // Identity is feedId alone. Two items with the same feedId count as the same row even
            // if other fields changed, and areContentsTheSame then decides whether to rebind.
            override fun areItemsTheSame(oldItem: DynamicListResult.DynamicListData, newItem: DynamicListResult.DynamicListData) =
                    oldItem.feedId == newItem.feedId

            // Content, counts, like state, name, avatar, location and media are compared, so a
            // change in any of them rebinds the row. The like actions below also update the row
            // directly.
            override fun areContentsTheSame(oldItem: DynamicListResult.DynamicListData, newItem: DynamicListResult.DynamicListData) =
                    oldItem.content == newItem.content &&
                            oldItem.laudCount == newItem.laudCount &&
                            oldItem.laudFlag == newItem.laudFlag &&
                            oldItem.replyCount == newItem.replyCount &&
                            oldItem.nickName == newItem.nickName &&
                            oldItem.headImg == newItem.headImg &&
                            oldItem.position == newItem.position &&
                            oldItem.imgUrl == newItem.imgUrl &&
                            oldItem.voiderUrl == newItem.voiderUrl &&
                            oldItem.voiderPic == newItem.voiderPic
        }
    }

    /**
     * Set by the owner and used only for the empty or non-empty signal from onCurrentListChanged.
     * When it is null, nothing is reported.
     */
    var dataChangeListener: IDataChangeListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DynamicFollowViewHolder {
        return DynamicFollowViewHolder(parent,searchType)
    }

    override fun onBindViewHolder(holder: DynamicFollowViewHolder, position: Int) {
        // getItem can return null for a placeholder that has not loaded yet. Such a row is not
        // bound and keeps whatever views it had before.
        val follow = getItem(position)
        follow?.run {
            holder.onBindViewHolder(this, position)
        }
    }

    override fun onCurrentListChanged(previousList: PagedList<DynamicListResult.DynamicListData>?, currentList: PagedList<DynamicListResult.DynamicListData>?) {
        super.onCurrentListChanged(previousList, currentList)
        // Reports empty when the new list has no items. For example, 0 then 0 gives true, and 5
        // then 0 also gives true.
        dataChangeListener?.hasDataEmpty((currentList?.size ?: 0) == 0)
    }

    /**
     * The layout comes from BaseViewHolder with item_list_dynamic_follow, and that base provides
     * the mBinding and mContext used below.
     */
    class DynamicFollowViewHolder(parent: ViewGroup, val searchType: Boolean? = false) : BaseViewHolder<DynamicListResult.DynamicListData, ItemListDynamicFollowBinding>(parent, R.layout.item_list_dynamic_follow) {

        override fun onBindViewHolder(obj: DynamicListResult.DynamicListData, position: Int) {
            super.onBindViewHolder(obj, position)

            // Layout params are rebuilt on every bind: full width, wrap height, and 10dp margins
            // on the top, left and right, converted to pixels. There is no bottom margin, so the
            // gap between cards comes from the next card's top margin.
            val lp = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.topMargin = niceContext().dpToPx(10)
            lp.leftMargin = niceContext().dpToPx(10)
            lp.rightMargin = niceContext().dpToPx(10)
            mBinding.root.layoutParams = lp

            obj.headImg?.run {
                mBinding.ivAvatar.loadAvatarRound(this, 20)
            }
            // publishType picks where an avatar tap goes: 0 opens UserDetailActivity, 1
            // ClubDetailActivity and 2 SnowDetailActivity, each given accountId as a string. Any
            // other value makes the tap do nothing.
            mBinding.ivAvatar.setNetClick {
                when (obj.publishType) {
                    0 -> {
                        UserDetailActivity.start(mContext, obj.accountId.toString())
                    }
                    1 -> {
                        ClubDetailActivity.startActivityV2(mContext, obj.accountId.toString())
                    }
                    2 -> {
                        SnowDetailActivity.start(mContext, obj.accountId.toString())
                    }
                }
            }
            mBinding.txtName.text = obj.nickName
            // INVISIBLE rather than GONE keeps the space for the location, so the header keeps the
            // same layout with or without one.
            if (obj.position.isNullOrEmpty()) {
                mBinding.ivLocation.visibility = View.INVISIBLE
                mBinding.txtLocation.visibility = View.INVISIBLE
            } else {
                mBinding.ivLocation.visibility = View.VISIBLE
                mBinding.txtLocation.visibility = View.VISIBLE
            }
            mBinding.txtLocation.text = obj.position
            mBinding.txtContent.text = obj.content
            // The check reads the TextView's text after it is set, so both null and empty content
            // hide the view.
            if (mBinding.txtContent.text.isNullOrEmpty()) {
                mBinding.txtContent.visibility = View.GONE
            } else {
                mBinding.txtContent.visibility = View.VISIBLE
            }
            // Only a verify value of 2 shows the badge; every other value hides it.
            mBinding.llVerify.visibility = if (obj.verify == 2) View.VISIBLE else View.GONE
            // Age 0 shows the fixed label with no icon on the blue background, whatever the sex.
            // Any other age shows the number. Sex 1 picks ic_nan on blue, and any other sex value
            // picks ic_nv on red. For example, age 24 with sex 2 shows "24" with ic_nv on red.
            if (obj.age == 0) {
                mBinding.txtAge.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                mBinding.txtAge.text = "保密"
                mBinding.txtAge.setBackgroundResource(R.drawable.shape_round_blue)
            } else {
                mBinding.txtAge.setCompoundDrawablesRelativeWithIntrinsicBounds(if (obj.sex == 1) R.mipmap.ic_nan else R.mipmap.ic_nv, 0, 0, 0)
                mBinding.txtAge.text = if (obj.age != 0) obj.age.toString() else "保密"
                mBinding.txtAge.setBackgroundResource(if (obj.sex == 1) R.drawable.shape_round_blue else R.drawable.shape_round_red)
            }
            // A hobby of 1 gives the first label; any other value, including 0, gives the second.
            mBinding.txtHobby.text = if (obj.hobby == 1) "单板" else "双板"
            mBinding.txtTime.text = mBinding.txtTime.toTimeNums(obj.createTime)
            // laudFlag is a string, and only "1" shows the liked icon. A count above 0 gets the
            // accent color, while 0 or below gets grey.
            mBinding.ivLike.setImageResource(if (obj.laudFlag == "1") R.mipmap.ic_dynamic_like_ok else R.mipmap.ic_dynamic_like)
            mBinding.txtLike.text = obj.laudCount.toString()
            mBinding.txtLike.setTextColor(Color.parseColor(if (obj.laudCount > 0) "#F19EC2" else "#999999"))
            mBinding.txtChat.text = obj.replyCount.toString()
            mBinding.txtChat.setTextColor(Color.parseColor(if (obj.replyCount > 0) "#67ACE8" else "#999999"))
            // A non-blank imgUrl wins and shows the photo grid, even if a video URL is also set.
            // Otherwise a non-empty voiderUrl shows the video player with its cover image. With
            // neither, the whole media block is hidden.
            if (!obj.imgUrl.isNullOrBlank()) {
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
                    //视频放封面
                    mBinding.jcVideo.visibility = View.VISIBLE
                    obj.voiderPic?.let {
                        mBinding.jcVideo.loadPic(it)
                    }
                    // ACTION_BAR_EXIST is a static field on JCVideoPlayer, so setting it here
                    // affects every player, not only this row.
                    JCVideoPlayer.ACTION_BAR_EXIST = false
                    mBinding.jcVideo.setUp(obj.voiderUrl, 0, "")
                }
            }
            // Tapping the card opens the post and passes the avatar and name views along with the
            // feed and account ids. The history step runs only when the adapter is used for
            // search.
            mBinding.root.setNetClick {
                DynamicNewActivity.start(mContext, obj.feedId.toString(), obj.accountId.toString(), mBinding.ivAvatar, mBinding.txtName)
                if (searchType == true) {
                    // SEARCH_TYPE 7 writes to sp_search_all and any other type writes to
                    // sp_search_dyn. Both branches follow the same steps on their own key.
                    if (SearchActivity.SEARCH_TYPE == 7) {
                        //综合搜索
                        val saveStr = MMKV.defaultMMKV().decodeString("sp_search_all", "")
                        if (!saveStr.isNullOrBlank()) {
                            // If gson is null or parsing gives null, the list falls back to a new
                            // empty ArrayList.
                            val list = SnowApp.instance.gson?.fromJson<ArrayList<String>>(saveStr, object : TypeToken<ArrayList<String>>() {}.type) ?: ArrayList<String>()
                            SearchActivity.SEARCH_CONTENT?.let {
                                if (!list.contains(it)) {
                                    list.add(it)
                                    MMKV.defaultMMKV().encode("sp_search_all", SnowApp.instance.gson?.toJson(list))
                                }
                            }
                        } else {
                            // When nothing is stored yet, the history starts as a one-item list
                            // holding the current search text.
                            MMKV.defaultMMKV().encode("sp_search_all", SnowApp.instance.gson?.toJson(arrayListOf(SearchActivity.SEARCH_CONTENT!!)))
                        }
                    } else {
                        //动态搜索
                        val saveStr = MMKV.defaultMMKV().decodeString("sp_search_dyn", "")
                        if (!saveStr.isNullOrBlank()) {
                            val list = SnowApp.instance.gson?.fromJson<ArrayList<String>>(saveStr, object : TypeToken<ArrayList<String>>() {}.type) ?: ArrayList<String>()
                            SearchActivity.SEARCH_CONTENT?.let {
                                if (!list.contains(it)) {
                                    list.add(it)
                                    MMKV.defaultMMKV().encode("sp_search_dyn", SnowApp.instance.gson?.toJson(list))
                                }
                            }
                        } else {
                            MMKV.defaultMMKV().encode("sp_search_dyn", SnowApp.instance.gson?.toJson(arrayListOf(SearchActivity.SEARCH_CONTENT!!)))
                        }
                    }
                }
            }
            // Tapping the media area opens the same post screen as the card but skips the history
            // step.
            mBinding.clContent.setNetClick {
                DynamicNewActivity.start(mContext, obj.feedId.toString(), obj.accountId.toString(), mBinding.ivAvatar, mBinding.txtName)
            }
            mBinding.ivShare.setNetClick {
                ShareAction(obj)
            }
            mBinding.ivLike.setNetClick {
                // Any laudFlag other than "0", including "1" and unexpected values, sends an
                // unlike.
                if (obj.laudFlag == "0") {
                    likeAction(obj)
                } else {
                    unLikeAction(obj)
                }
            }
            // llAt is cleared first because holders are reused. Without this, tags from a
            // previously bound post would pile up.
            mBinding.llAt.removeAllViews()
            obj.aatePeo?.let {
                insertAtPeople(it)
            }
            //自己
            obj.accountId.run {
                // Compares the post's accountId with the logged-in user's accountId converted by
                // toInt(). With no user, the right side is null and the post counts as someone
                // else's. Own posts show clComment and hide clFun; other posts do the reverse.
                // Share is visible in both cases.
                if (this == SnowApp.instance.mDataRepository.user?.accountId?.toInt()) {
                    mBinding.ivShare.visibility = View.VISIBLE
                    mBinding.clFun.visibility = View.INVISIBLE
                    mBinding.clComment.visibility = View.VISIBLE
                } else {
                    mBinding.ivShare.visibility = View.VISIBLE
                    mBinding.clFun.visibility = View.VISIBLE
                    mBinding.clComment.visibility = View.INVISIBLE
                }
            }
        }

        //点赞
        private fun likeAction(obj: DynamicListResult.DynamicListData) {
            // The button stays disabled until either callback runs, so repeated taps cannot start
            // a second request while one is pending.
            mBinding.ivLike.isEnabled = false
            // Only code 200 counts as success. The item's flag becomes "1" and its count goes up
            // by one, changing the list object itself, so a later rebind of the same item shows
            // the new state. Other codes show the server message as a toast, if there is one, and
            // change nothing.
            SnowApp.instance.mDataRepository.likeDyanmic(obj.feedId.toString(), obj.accountId.toString(), 0).subscribe({
                if (it.code == 200) {
                    mBinding.ivLike.setImageResource(R.mipmap.ic_dynamic_like_ok)
                    obj.laudFlag = "1"
                    obj.laudCount = obj.laudCount + 1
                    mBinding.txtLike.text = obj.laudCount.toString()
                    mBinding.txtLike.setTextColor(Color.parseColor(if (obj.laudCount > 0) "#F19EC2" else "#999999"))
                } else {
                    it.message?.let {
                        niceContext().niceToast(it)
                    }
                }
                mBinding.ivLike.isEnabled = true
            }, {
                // A failed request shows the exception's message when it has one and leaves the
                // item unchanged.
                it.message?.let {
                    niceContext().niceToast(it)
                }
                mBinding.ivLike.isEnabled = true
            })
        }

        //取消点赞
        private fun unLikeAction(obj: DynamicListResult.DynamicListData) {
            mBinding.ivLike.isEnabled = false
            // Works like likeAction in reverse. On code 200 the flag becomes "0" and the count
            // drops by one, for example from 3 to 2. The count is not clamped at zero, and the
            // color check treats 0 and below as grey.
            SnowApp.instance.mDataRepository.unLikeDynamic(obj.feedId.toString(), 0).subscribe({
                if (it.code == 200) {
                    mBinding.ivLike.setImageResource(R.mipmap.ic_dynamic_like)
                    obj.laudFlag = "0"
                    obj.laudCount = obj.laudCount - 1
                    mBinding.txtLike.text = obj.laudCount.toString()
                    mBinding.txtLike.setTextColor(Color.parseColor(if (obj.laudCount > 0) "#F19EC2" else "#999999"))
                } else {
                    it.message?.let {
                        niceContext().niceToast(it)
                    }
                }
                mBinding.ivLike.isEnabled = true
            }, {
                it.message?.let {
                    niceContext().niceToast(it)
                }
                mBinding.ivLike.isEnabled = true
            })
        }

        /**
         * imgUrl holds comma-separated entries, and each piece becomes one photo, empty pieces
         * included. More than one photo gives a 3-column grid; exactly one gives 2 columns. For
         * example, "a.jpg,b.jpg" gives 2 photos in 3 columns.
         */
        private fun initPhoto(it: DynamicListResult.DynamicListData) {
            it.imgUrl?.run {
                val photoes = ArrayList<String>()
                this.split(",").forEach {
                    photoes.add(it)
                }
                if (photoes.size > 1) {
                    mBinding.rvPhoto.layoutManager = GridLayoutManager(mContext, 3)
                } else {
                    mBinding.rvPhoto.layoutManager = GridLayoutManager(mContext, 2)
                }
                mBinding.rvPhoto.addItemDecoration(HorizontalDividerItemDecoration.Builder(mContext).color(ContextCompat.getColor(mContext, android.R.color.transparent)).sizeResId(R.dimen.dp_0).build())
                mBinding.rvPhoto.isNestedScrollingEnabled = false
                // A new DynamicPhotoAdapter is set on every bind, so the grid shows the photos of
                // the post now bound.
                mBinding.rvPhoto.adapter = DynamicPhotoAdapter(photoes)
            }
        }

        /**
         * Each tagged person gets an inflated item_at_people view showing "@" plus the nickname,
         * added to llAt in list order. A tap opens the user's detail screen only when uid is not
         * null.
         */
        private fun insertAtPeople(peoples: List<DynamicDetailResult.AtData>) {
            peoples.forEach { people ->
                val peopleView = LayoutInflater.from(mContext).inflate(R.layout.item_at_people, null)
                peopleView.findViewById<TextView>(R.id.txtAt).text = "@" + people.nickName
                mBinding.llAt.addView(peopleView)
                peopleView.findViewById<TextView>(R.id.txtAt).setNetClick {
                    people.uid?.let {
                        UserDetailActivity.start(mContext, it)
                    }
                }
            }
        }
    }
}
