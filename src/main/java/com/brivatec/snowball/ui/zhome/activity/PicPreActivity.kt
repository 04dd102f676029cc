/*
 * The photo list is read from the intent once, before any view is built. Then a counter TextView
 * and a ViewPager are added in code below whatever the bound layout already holds. The adapter and
 * the counter read the same photos list, and it is never changed after the adapter is set. This
 * keeps the page count and the "n/total" text in step. The page listener keeps the counter current
 * as the user swipes, and onCreate fills it for the first page itself.
 */
package com.brivatec.snowball.ui.zhome.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.brivatec.snowball.extension.loadPic
import com.brivatec.snowball.ui.zhome.widget.PhotoPreviewIntent
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ActivityPicPreBinding

/**
 * Full-screen photo preview opened by [PhotoPreviewIntent]: one page per photo, starting at the
 * requested page, with an "n/total" counter. Trailing "temp" entries are not photos and are
 * dropped. Tapping a photo closes the preview.
 */
class PicPreActivity : AppCompatActivity() {

    lateinit var pager: ViewPager
    lateinit var txtIndex: TextView
    val photos = arrayListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityPicPreBinding>(this, R.layout.activity_pic_pre)
        val root = binding.root as LinearLayout
        root.setBackgroundColor(Color.BLACK)
        // Stretches the root to the full height so the pager's MATCH_PARENT has room. The safe
        // call skips this when the root has no layout params.
        root.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT

        (intent.getStringArrayListExtra(PhotoPreviewIntent.EXTRA_PHOTO_PATHS) ?: arrayListOf())
            .filter { it != "temp" }
            .toCollection(photos)

        txtIndex = TextView(this)
        txtIndex.setTextColor(Color.WHITE)
        root.addView(txtIndex, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        pager = ViewPager(this)
        // A ViewPager built in code has no id, and it needs one to save and restore its current
        // page.
        pager.id = View.generateViewId()
        root.addView(pager, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        pager.adapter = PhotoPagerAdapter()
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                showIndex(position)
            }
        })
        // Clamps the requested page into the list. With 3 photos, a request of 5 becomes 2 and -1
        // becomes 0. With no photos the upper bound is coerced up to 0, so the start is 0 and the
        // counter stays blank.
        val start = intent.getIntExtra(PhotoPreviewIntent.EXTRA_CURRENT_ITEM, 0)
            .coerceIn(0, (photos.size - 1).coerceAtLeast(0))
        pager.currentItem = start
        // Fills the counter for the starting page directly instead of waiting for the page
        // listener.
        showIndex(start)
    }

    fun showIndex(position: Int) {
        // position is zero-based, so page 0 of 4 photos shows "1/4".
        txtIndex.text = if (photos.isEmpty()) "" else "${position + 1}/${photos.size}"
    }

    inner class PhotoPagerAdapter : PagerAdapter() {
        override fun getCount() = photos.size

        /**
         * instantiateItem returns the ImageView itself as the page key, so an identity check is
         * enough.
         */
        override fun isViewFromObject(view: View, obj: Any) = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val image = ImageView(container.context)
            image.scaleType = ImageView.ScaleType.FIT_CENTER
            image.loadPic(photos[position])
            image.setOnClickListener { finish() }
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return image
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // obj is the ImageView that instantiateItem returned for this position, hence the
            // cast.
            container.removeView(obj as View)
        }
    }
}
