package com.brivatec.snowball.ui.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.extension.loadPic
import com.brivatec.snowball.ui.widget.photo.Image

/**
 * Grid of the device's pictures or videos for PicSelectActivity and VideoSelectActivity. A tap
 * toggles an item (numbered in the order picked), up to [maxCount]; [onChanged] hears each change.
 */
internal class MediaSelectAdapter(
    private val items: List<Image>,
    val selected: ArrayList<Image>,
    private val maxCount: Int,
    private val onChanged: (Image, Boolean) -> Unit,
    private val onFull: () -> Unit
) : RecyclerView.Adapter<MediaSelectAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val pic: ImageView = view.findViewById(R.id.ivSelectPic)
        val name: TextView = view.findViewById(R.id.txtSelectName)
        val check: TextView = view.findViewById(R.id.txtSelectCheck)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_select_media, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.pic.loadPic(item.path)
        holder.name.text = item.name ?: ""
        val index = selected.indexOf(item)
        holder.check.text = if (index >= 0) (index + 1).toString() else ""
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            val image = items[pos]
            if (selected.remove(image)) {
                notifyDataSetChanged()
                onChanged(image, false)
            } else if (selected.size >= maxCount) {
                onFull()
            } else {
                selected.add(image)
                notifyDataSetChanged()
                onChanged(image, true)
            }
        }
    }
}
