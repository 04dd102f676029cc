package com.brivatec.snowball.ui.ztrajectory.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.brivatec.snowball.SnowApp
import com.project.snowballs.snowballs.R

/** Markers of the people near the user on a map, and the bitmaps marker views are drawn into. */
object PeopleMapUtil {

    private val bitmapCache = HashMap<String, Bitmap>()

    /**
     * Brings the map's people markers from [pre] to [now]: people still there keep their marker
     * and move to their new place, new people get one, people gone lose theirs. [first] redraws
     * every marker. Answers [now], each with its marker, to pass as [pre] next time.
     */
    @JvmStatic
    fun refreshPeoples(
        map: AMap?,
        pre: ArrayList<PeopleMapData>,
        now: ArrayList<PeopleMapData>,
        first: Boolean
    ): ArrayList<PeopleMapData> {
        val previous = pre.associateBy { it.accountId }
        val kept = HashSet<String>()
        now.forEach { person ->
            val old = previous[person.accountId]
            val position = position(person)
            if (!first && old?.marker != null && position != null) {
                person.marker = old.marker
                person.marker?.position = position
                kept.add(person.accountId)
            } else if (map != null && position != null) {
                person.marker = map.addMarker(
                    MarkerOptions().position(position).anchor(0.5f, 0.5f).draggable(false)
                        .icon(BitmapDescriptorFactory.fromBitmap(avatarBitmap(person)))
                )
            }
        }
        pre.forEach {
            if (!kept.contains(it.accountId)) {
                it.marker?.remove()
                it.marker = null
            }
        }
        return ArrayList(now)
    }

    /** Draws the view into a bitmap (kept under [cacheKey] until the next call with that key). */
    @JvmStatic
    fun convertViewToBitmap(cacheKey: String, view: View): Bitmap {
        if (view.width <= 0 || view.height <= 0) {
            val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(spec, spec)
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        val width = if (view.width > 0) view.width else 1
        val height = if (view.height > 0) view.height else 1
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        bitmapCache[cacheKey] = bitmap
        return bitmap
    }

    private fun position(person: PeopleMapData): LatLng? {
        val lat = person.lat.toDoubleOrNull() ?: return null
        val lon = person.lon.toDoubleOrNull() ?: return null
        return LatLng(lat, lon)
    }

    private fun avatarBitmap(person: PeopleMapData): Bitmap {
        val res = if (person.sex == 1) R.mipmap.im_traj_bg_near_nan else R.mipmap.im_traj_bg_near_nv
        return bitmapCache.getOrPut("people_$res") {
            android.graphics.BitmapFactory.decodeResource(SnowApp.instance.resources, res)
                ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }
    }
}
