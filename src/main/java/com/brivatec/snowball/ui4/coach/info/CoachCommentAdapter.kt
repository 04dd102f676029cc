/*
 * Shows a coach's comments as a scrolling list, one row per CoachCommentData, with avatar, name,
 * date, star score, text and up to three photo thumbnails. The rows come from mData, which notify
 * either replaces on a refresh or extends on a load-more before redrawing everything. Each row
 * holder reads its item, and its position within mData, to fill its views. Tapping the third
 * thumbnail opens a photo preview with a shared-element transition.
 */
package com.brivatec.snowball.ui4.coach.info

import com.bumptech.glide.Glide
import android.app.Activity
import android.app.ActivityOptions
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemListSnowCommentBinding
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.extension.loadRoundPic
import com.brivatec.snowball.extension.niceString
import com.brivatec.snowball.extension.toTimeYMDStr
import com.brivatec.snowball.net.data.CoachCommentResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.zhome.widget.PhotoPreviewIntent

class CoachCommentAdapter : BaseAdapter<CoachCommentResult.CoachCommentData, CoachCommentAdapter.CoachCommentViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoachCommentViewHolder {
        return CoachCommentViewHolder(parent)
    }

    override fun getItemCount(): Int {
        // The row count is the size of mData, so items appear only after notify has filled it.
        return mData.size
    }

    override fun onBindViewHolder(holder: CoachCommentViewHolder, position: Int) {
        holder.onBindViewHolder(mData[position], position)
    }

    /**
     * isRefresh true replaces the whole list (pull-to-refresh), and false appends the new page
     * after the existing rows. The whole dataset is signalled as changed in both cases, so every
     * visible row rebinds.
     */
    override fun notify(isRefresh: Boolean, data: java.util.ArrayList<CoachCommentResult.CoachCommentData>) {
        if (isRefresh){//下拉刷新
            mData.clear()
        }
        mData.addAll(data)
        notifyDataSetChanged()
    }

    inner class CoachCommentViewHolder(parent: ViewGroup) : BaseViewHolder<CoachCommentResult.CoachCommentData, ItemListSnowCommentBinding>(parent, R.layout.item_list_snow_comment) {
        override fun onBindViewHolder(obj: CoachCommentResult.CoachCommentData, position: Int) {
            super.onBindViewHolder(obj, position)
            // Layout params are set on each bind so every row spans the full list width and takes
            // the height of its content.
            mBinding.root.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            // The divider under a row is hidden only for the last item. Both branches are set
            // because holders are reused and may still carry the state of an earlier position.
            if (position == mData.size - 1){
                mBinding.line.visibility = View.GONE
            }else{
                mBinding.line.visibility = View.VISIBLE
            }
            // A row without an avatar clears any image that a recycled holder still shows.
            if (obj.headImg == null) Glide.with(mBinding.ivAvatar).clear(mBinding.ivAvatar)
            obj.headImg?.let {
                mBinding.ivAvatar.loadAvatarRound(it, 20)
            }
            mBinding.txtName.text = obj.nickName
            obj.createTime.let {
                mBinding.txtTime.text = toTimeYMDStr(mContext,it)
            }
            // grade1 is passed to the star widget as a Double.
            mBinding.csStar.setScore(obj.grade1.toDouble())
            mBinding.txtContent.text = obj.content
            // imgUrl holds photo addresses separated by commas. A null or empty value hides the
            // whole photo area.
            if (obj.imgUrl == null) mBinding.clPhoto.visibility = View.GONE
            obj.imgUrl?.let {
                if (it.isEmpty()){
                    mBinding.clPhoto.visibility = View.GONE
                }else{
                    var photoes = ArrayList<String>()
                    // For example, "a,b,c,d" yields four entries: thumbnails 1 to 3 show a, b and
                    // c, and the counter reads 2.
                    val photos = it.split(",")
                    for (photo in photos) {
                        photoes.add(photo)
                    }
                    if (photoes.size > 0){
                        mBinding.clPhoto.visibility = View.VISIBLE
                        if (photoes.size > 0){
                            mBinding.ivPhoto1.visibility = View.VISIBLE
                            mBinding.ivPhoto1.loadRoundPic(photoes[0], 4)
                        }else{
                            mBinding.ivPhoto1.visibility = View.GONE
                        }
                        if (photoes.size > 1){
                            mBinding.ivPhoto2.visibility = View.VISIBLE
                            mBinding.ivPhoto2.loadRoundPic(photoes[1], 4)
                        }else{
                            mBinding.ivPhoto2.visibility = View.GONE
                        }
                        if (photoes.size > 2){
                            mBinding.ivPhoto3.visibility = View.VISIBLE
                            mBinding.forePhoto3.visibility = View.VISIBLE
                            mBinding.txtPhoto3.visibility = View.VISIBLE
                            // The counter is the photo count minus two, so 3 photos show 1 and 5
                            // photos show 3.
                            mBinding.txtPhoto3.text = (photoes.size - 2).toString()
                            mBinding.ivPhoto3.loadRoundPic(photoes[2], 4)
                            // The preview opens on index 2, the tapped third photo, and receives
                            // every photo plus the appended entry. The thumbnail is the shared
                            // element under the transitionPhoto name. mContext must be an Activity
                            // for the cast to succeed.
                            mBinding.ivPhoto3.setOnClickListener { v: View ->
                                val intent = PhotoPreviewIntent(mContext, 1)
                                intent.currentItem = 2
                                val list = ArrayList<String>()
                                list.addAll(photoes)
                                // placeholder entry appended after the photos
                                list.add("temp")
                                intent.photoPaths = list
                                val options = ActivityOptions.makeSceneTransitionAnimation(
                                    mContext as Activity, v, niceString(R.string.transitionPhoto)
                                )
                                mContext!!.startActivity(intent, options.toBundle())
                            }
                        }else{
                            mBinding.ivPhoto3.visibility = View.GONE
                            mBinding.forePhoto3.visibility = View.GONE
                            mBinding.txtPhoto3.visibility = View.GONE
                            // With fewer than three photos, the click handler is replaced by an
                            // empty one. This stops a recycled holder from keeping the preview
                            // action of a row that had three or more photos.
                            mBinding.ivPhoto3.setOnClickListener {

                            }
                        }
                    }
                }
            }
        }
    }
}
