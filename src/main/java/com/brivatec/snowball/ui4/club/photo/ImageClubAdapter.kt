/*
 * Shows images as a grid of square cells and tracks which ones the user picked. The selection
 * lives in this adapter's own photoList, separate from ClubPic4Activity.photoList, and is read
 * back through getSelectList. The adapter reads ClubPic4Activity.singleChoose on each bind and on
 * each tap. In single-select mode a tap reports one image; otherwise a tap toggles that image, up
 * to 20. Each multi-select toggle calls listener.onSelect and redraws every row, so the checkmarks
 * follow the list.
 */
package com.brivatec.snowball.ui4.club.photo

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemPhotoBinding
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.loadPic
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.widget.photo.Image
import java.io.File

class ImageClubAdapter(val list: List<Image>, val listener: ISelectPicListener) : RecyclerView.Adapter<ImageClubAdapter.ViewHolder>() {

    /**
     * Picks in tap order; contains and remove match items by Image equality.
     */
    private var photoList = arrayListOf<Image>()

    inner class ViewHolder(viewGroup: ViewGroup) :
        BaseViewHolder<Image, ItemPhotoBinding>(viewGroup, R.layout.item_photo) {
        override fun onBindViewHolder(obj: Image, position: Int) {
            super.onBindViewHolder(obj, position)
            // Cell side, for example: screen 1080 px, 3 dp = 9 px at density 3, gives (1080 - 9) /
            // 4 = 267 px with integer division.
            val photoWH = (niceContext(this).screenWidth() - niceContext(this).dpToPx(3)) / 4
            mBinding.clItem.layoutParams = RecyclerView.LayoutParams(photoWH, photoWH)
            mBinding.ivBottom.setBackgroundColor(mContext.resources.getColor(android.R.color.transparent))
            // Uri.fromFile percent-encodes the path; decoding turns it back into a readable file
            // URI before loadPic.
            val url = Uri.decode(Uri.fromFile(File(obj.path)).toString())
            mBinding.ivBottom.loadPic(url)
            // The checkmark is hidden in single-select mode, since a tap selects and closes.
            mBinding.ivSelect.visibility = if (ClubPic4Activity.singleChoose) View.GONE else View.VISIBLE
            if (photoList.contains(obj)) {
                mBinding.ivSelect.setImageResource(R.mipmap.ic_photo_selected)
            } else {
                mBinding.ivSelect.setImageResource(R.mipmap.ic_photo_select)
            }
            mBinding.root.setOnClickListener {
                if (ClubPic4Activity.singleChoose) {
                    photoList.add(obj)
                    listener.onSelectOne(obj)
                } else {
                    if (photoList.contains(obj)) {
                        photoList.remove(obj)
                        listener.onSelect()
                        notifyDataSetChanged()
                    } else {
                        // Deselecting is checked first, so it is always allowed; at 20 picks a new
                        // tap only shows a toast and leaves the list unchanged.
                        if (photoList.size >= 20) {
                            Toast.makeText(niceContext(this), "最多选择20张图片", Toast.LENGTH_SHORT).show()
                        } else {
                            photoList.add(obj)
                            listener.onSelect()
                            notifyDataSetChanged()
                        }
                    }
                }

            }
        }
    }

    /**
     * Returns the live list, not a copy; ClubPic4Activity copies it before finishing.
     */
    fun getSelectList(): ArrayList<Image> {
        return photoList;
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBindViewHolder(list[position], position)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    /**
     * onSelect fires after each multi-select toggle; onSelectOne fires only in single-select mode.
     */
    interface ISelectPicListener {
        fun onSelect()
        fun onSelectOne(image: Image)
    }
}
