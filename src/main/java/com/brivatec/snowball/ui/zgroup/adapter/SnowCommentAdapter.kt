/*
 * Shows the comments of a snow detail as RecyclerView rows, one row per SnowCommentData. The
 * adapter only creates holders and passes each item and its position to the holder's bind method,
 * which fills the row's view binding. A placeholder entry switches the row to an empty-state text.
 * Any other entry shows the avatar, name, time, score, content and up to three thumbnails taken
 * from a comma-separated image string. Tapping the avatar opens the user detail screen, and
 * tapping a thumbnail opens a photo preview at that image's index.
 */
package com.brivatec.snowball.ui.zgroup.adapter

import com.bumptech.glide.Glide
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemListSnowCommentBinding
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.extension.loadRoundPic
import com.brivatec.snowball.extension.toTimeYMDStr
import com.brivatec.snowball.net.data.SnowDetailResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.zhome.widget.PhotoPreviewIntent
import com.brivatec.snowball.ui.zme.activity.UserDetailActivity

/**
 * The single data source: getItemCount and the holder's last-row check both read its size, so the
 * two stay consistent only while the list matches what the adapter has reported.
 */
class SnowCommentAdapter(val list: List<SnowDetailResult.SnowCommentData>) :
    RecyclerView.Adapter<SnowCommentAdapter.SnowCommentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SnowCommentAdapter.SnowCommentViewHolder {
        return SnowCommentViewHolder(parent)
    }

    override fun getItemCount(): Int = this.list.size

    override fun onBindViewHolder(holder: SnowCommentAdapter.SnowCommentViewHolder, position: Int) {
        holder.onBindViewHolder(list[position], position)
    }

    /**
     * Declared inner so the bind code can read the adapter's list. mBinding and mContext come from
     * BaseViewHolder, which is given the parent and the row layout id.
     */
    inner class SnowCommentViewHolder(parent: ViewGroup) :
        BaseViewHolder<SnowDetailResult.SnowCommentData, ItemListSnowCommentBinding>(
            parent,
            R.layout.item_list_snow_comment
        ) {

        override fun onBindViewHolder(obj: SnowDetailResult.SnowCommentData, position: Int) {
            super.onBindViewHolder(obj, position)
            // New params are set on every bind so the row spans the RecyclerView's full width and
            // wraps its own height.
            mBinding.root.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
            )
            // Only the last row hides its divider. With 3 items, position 2 gets GONE and
            // positions 0 and 1 get VISIBLE. Both branches are written because holders are reused
            // for different positions.
            if (position == list.size - 1) {
                mBinding.line.visibility = View.GONE
            } else {
                mBinding.line.visibility = View.VISIBLE
            }

            // feedId "-1" marks the placeholder entry shown as the empty state
            if (obj.feedId == "-1") {
                mBinding.txtEmpty.visibility = View.VISIBLE
                mBinding.clNoEmpty.visibility = View.GONE
            } else {
                mBinding.txtEmpty.visibility = View.GONE
                mBinding.clNoEmpty.visibility = View.VISIBLE
                // When headImg is null, the Glide request on the avatar is cleared, so a reused
                // holder does not keep showing the previous comment's picture.
                obj.headImg?.let {
                    mBinding.ivAvatar.loadAvatarRound(it, 20)
                } ?: Glide.with(mBinding.ivAvatar).clear(mBinding.ivAvatar)
                obj.accountId?.let { uid ->
                    mBinding.ivAvatar.setOnClickListener {
                        UserDetailActivity.start(mContext, uid)
                    }
                }
                mBinding.txtName.text = obj.nickName
                // The time and score views are written only when their values are non-null.
                // createTime goes through toLong before it is formatted as a year-month-day
                // string.
                obj.createTime?.let {
                    mBinding.txtTime.text = mContext.toTimeYMDStr(it.toLong())
                }
                obj.grade?.let {
                    mBinding.csStar.setScore(it.toDouble())
                }
                mBinding.txtContent.text = obj.content
                // This listener is set whatever accountId holds, and it replaces the one set just
                // above. It passes obj.accountId unchanged.
                mBinding.ivAvatar.setOnClickListener {
                    UserDetailActivity.start(mContext,obj.accountId)
                }
                // The photo block starts hidden on each bind and is shown again only when imgUrl
                // is non-null and non-empty.
                mBinding.clPhoto.visibility = View.GONE
                obj.imgUrl?.let { path ->
                    if (path.isEmpty()){
                        mBinding.clPhoto.visibility = View.GONE
                    }else{
                        val photoes = arrayListOf<String>()
                        // Splitting on commas turns "a,b,c,d" into four paths. A non-empty string
                        // always splits into at least one element, so the size checks below always
                        // see one or more entries here.
                        path.split(",").forEach {
                            photoes.add(it)
                        }
                        if (photoes.size>0){
                            mBinding.clPhoto.visibility = View.VISIBLE
                            if (photoes.size>0){
                                mBinding.ivPhoto1.visibility = View.VISIBLE
                                mBinding.ivPhoto1.loadRoundPic(photoes[0],4)
                                mBinding.ivPhoto1.setOnClickListener {
                                    mContext.run {
                                        // Each thumbnail opens the preview at its own index (0, 1
                                        // or 2). The preview gets a new list holding every path
                                        // plus a trailing "temp" entry, so the captured photoes
                                        // list is never changed.
                                        val intent = PhotoPreviewIntent(this, 1)
                                        intent.currentItem = 0
                                        val newlist = arrayListOf<String>()
                                        newlist.addAll(photoes)
                                        newlist.add("temp")
                                        intent.photoPaths = newlist
                                        startActivity(intent)
                                    }
                                }
                            }else{
                                mBinding.ivPhoto1.visibility = View.GONE
                            }

                            if (photoes.size>1){
                                mBinding.ivPhoto2.visibility = View.VISIBLE
                                mBinding.ivPhoto2.loadRoundPic(photoes[1],4)
                                mBinding.ivPhoto2.setOnClickListener {
                                    mContext.run {
                                        val intent = PhotoPreviewIntent(this, 1)
                                        intent.currentItem = 1
                                        val newlist = arrayListOf<String>()
                                        newlist.addAll(photoes)
                                        newlist.add("temp")
                                        intent.photoPaths = newlist
                                        startActivity(intent)
                                    }
                                }
                            }else{
                                mBinding.ivPhoto2.visibility = View.GONE
                            }
                            // The third slot also shows a foreground overlay, because it stands
                            // for every image from the third onward.
                            if (photoes.size>2){
                                mBinding.ivPhoto3.visibility = View.VISIBLE
                                mBinding.forePhoto3.visibility = View.VISIBLE
                                if (photoes.size>3){
                                    mBinding.txtPhoto3.visibility = View.VISIBLE
                                    // Counts the images beyond the three shown: five paths display
                                    // "2", and exactly three paths hide this text.
                                    mBinding.txtPhoto3.text = "${photoes.size-3}"
                                }else{
                                    mBinding.txtPhoto3.visibility = View.GONE
                                }
                                mBinding.ivPhoto3.loadRoundPic(photoes[2],4)
                                mBinding.ivPhoto3.setOnClickListener {
                                    mContext.run {
                                        val intent = PhotoPreviewIntent(this, 1)
                                        intent.currentItem = 2
                                        val newlist = arrayListOf<String>()
                                        newlist.addAll(photoes)
                                        newlist.add("temp")
                                        intent.photoPaths = newlist
                                        startActivity(intent)
                                    }
                                }
                            }else{
                                mBinding.ivPhoto3.visibility = View.GONE
                                mBinding.forePhoto3.visibility = View.GONE
                                mBinding.txtPhoto3.visibility = View.GONE
                                // With fewer than three images, an empty listener replaces any
                                // listener left from an earlier bind, so tapping the hidden slot
                                // does nothing.
                                mBinding.ivPhoto3.setOnClickListener {
                                }
                            }
                        }
                    }
                }

            }
        }
    }


}
