package com.brivatec.snowball.ui4.pub

import android.view.View
import android.view.ViewGroup
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemPub4PhotoBinding
import com.brivatec.snowball.extension.loadRoundPic
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.widget.photo.Image

class Pub4PhotoAdapter(val listener: IPub4Select) :
    BaseAdapter<Image, Pub4PhotoAdapter.Pub4PhotoViewHolder>() {
    fun getAllData(): ArrayList<Image> {
        val posts = arrayListOf<Image>()
        // Drops the "pub4add" add-tile placeholder so callers get only the real images.
        mData.filterTo(posts) { it.path != "pub4add" }
        return posts
    }

    override fun notify(isRefresh: Boolean, data: ArrayList<Image>) {
        mData.clear()
        // Fewer than 9 images get a trailing add tile, e.g. 3 images give 4 cells. Exactly 9 shows
        // no add tile.
        if (data.size != 9) {
            val image = Image("pub4add", 0L, "", 0)
            mData.addAll(data)
            mData.add(image)
        } else {
            mData.addAll(data)
        }
        notifyDataSetChanged()
    }

    inner class Pub4PhotoViewHolder(parent: ViewGroup) :
        BaseViewHolder<Image, ItemPub4PhotoBinding>(parent, R.layout.item_pub4_photo) {
        override fun onBindViewHolder(obj: Image, position: Int) {
            super.onBindViewHolder(obj, position)
            // The "pub4add" path marks the add tile, not a real photo.
            if (obj.path == "pub4add") {//添加
                mBinding.apply {
                    ivPub4Add.setVisibility(View.VISIBLE)
                    ivPub4Delete.setVisibility(View.GONE)
                    ivPub4Photo.setImageResource(R.drawable.shape_round_f7f7f7_5)
                    root.setOnClickListener { listener.selectPic() }
                }
            } else {
                mBinding.apply {
                    ivPub4Add.setVisibility(View.GONE)
                    ivPub4Delete.setVisibility(View.VISIBLE)
                    ivPub4Photo.loadRoundPic(obj.path, 5)
                    // Holders are recycled, so this replaces any selectPic listener left from
                    // showing the add tile.
                    root.setOnClickListener { }
                    ivPub4Delete.setOnClickListener {
                        mData.remove(obj)
                        listener.onDelete(obj)
                        // Rebuilding from getAllData puts the add tile back after a delete from a
                        // full set of 9.
                        notify(true, getAllData())
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Pub4PhotoViewHolder {
        return Pub4PhotoViewHolder(parent)
    }

    override fun getItemCount(): Int = mData.size

    override fun onBindViewHolder(holder: Pub4PhotoViewHolder, position: Int) {
        val obj = mData[position]
        holder.onBaseBindViewHolder(obj, position)
    }
}
