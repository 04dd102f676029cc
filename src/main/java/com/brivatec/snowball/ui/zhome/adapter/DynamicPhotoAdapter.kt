/*
 * Each cell is a plain ImageView made in code, and its measured height is forced to its width.
 * This gives square tiles whatever the grid's column width is. Binding loads the rounded thumbnail
 * and sets a click that opens PhotoPreviewIntent. The click hands over a copy of the full list and
 * the tapped position, with type 1 passed as given.
 */
package com.brivatec.snowball.ui.zhome.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.loadRoundPic
import com.brivatec.snowball.ui.zhome.widget.PhotoPreviewIntent

/**
 * Thumbnails of a post's photos (square cells, filling the grid column). Tapping one opens the
 * full-screen preview on that photo.
 */
class DynamicPhotoAdapter(private val photos: ArrayList<String>) :
    RecyclerView.Adapter<DynamicPhotoAdapter.PhotoViewHolder>() {

    class PhotoViewHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val image = object : ImageView(parent.context) {
            override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
                // Passing the width spec as the height spec makes the view measure exactly as tall
                // as it is wide.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec)
            }
        }
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        val params = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val margin = parent.context.dpToPx(2)
        params.setMargins(margin, margin, margin, margin)
        image.layoutParams = params
        return PhotoViewHolder(image)
    }

    override fun getItemCount() = photos.size

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        holder.image.loadRoundPic(photos[position], 4)
        holder.image.setOnClickListener {
            val intent = PhotoPreviewIntent(it.context, 1)
            // adapterPosition is read when the tap happens, not captured at bind time, so a cell
            // that has since moved still opens on its own photo.
            intent.currentItem = holder.adapterPosition
            intent.photoPaths = ArrayList(photos)
            it.context.startActivity(intent)
        }
    }
}
