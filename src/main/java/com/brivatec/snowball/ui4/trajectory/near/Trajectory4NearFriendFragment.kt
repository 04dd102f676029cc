/*
 * Shows nearby users both as a list and as markers on the parent activity's map. Rows come from
 * responses on the "minanearpeople" event channel, not from the controller. Each accepted response
 * is parsed into PeopleMapData and passed to PeopleMapUtil together with the previous set. The set
 * returned becomes preMans, and the adapter is refreshed. An empty view explains why nothing is
 * shown, and it is reset whenever "refresh_share_tip_0" fires.
 */
package com.brivatec.snowball.ui4.trajectory.near

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.google.gson.internal.LinkedTreeMap
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.mina.S2CResponseVO
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.base.BaseListFragment
import com.brivatec.snowball.ui.ztrajectory.util.PeopleMapData
import com.brivatec.snowball.ui.ztrajectory.util.PeopleMapUtil
import com.tencent.mmkv.MMKV

class Trajectory4NearFriendFragment : BaseListFragment<PeopleMapData, Trajectory4NearFriendController, Trajectory4NearFriendAdapter.Trajectory4NearFriendViewHolder>() {

    override fun initAdapter(): BaseAdapter<PeopleMapData, Trajectory4NearFriendAdapter.Trajectory4NearFriendViewHolder> {
        return Trajectory4NearFriendAdapter()
    }

    /**
     * The empty view is inflated in customView, so it is null until then; every use goes through a
     * safe call.
     */
    private var emptyView: View? = null
    /**
     * nearLocations holds the people parsed from the latest response. preMans holds what
     * refreshPeoples returned, and zoomToSpan and onDestroyView read it. isFirstEnter stays true
     * only until the first accepted response.
     */
    private var nearLocations = arrayListOf<PeopleMapData>()
    private var preMans = arrayListOf<PeopleMapData>()
    private var isFirstEnter = true
    /**
     * The bus observers are registered here with the fragment as lifecycle owner, so they stop
     * delivering once that lifecycle ends.
     */
    override fun initAdapterHead(adapter: BaseAdapter<PeopleMapData, Trajectory4NearFriendAdapter.Trajectory4NearFriendViewHolder>) {
        initNearBus()
    }

    private fun initNearBus() {

        (LiveEventBus
            .get()
            .with("minanearpeople", S2CResponseVO::class.java)
            .observe(this, androidx.lifecycle.Observer {
                // A response is accepted only with error 200, non-null data whose string form is
                // non-empty, and openEye set. Anything else shows the empty view. An empty "list"
                // still passes, which clears the rows.
                if (it.error == 200 && it.data != null && it.data.toString().length > 0 && SnowApp.instance.openEye) {
                    emptyView?.visibility = View.GONE
                    //打开小雪眼，需要显示周围的人员
                    try {
                        // This is read before the adapter is refreshed, so the camera fits all
                        // markers only when the list was empty beforehand, such as on the first
                        // response.
                        val isZoon = adapter?.itemCount == 0
                        // A missing "list" or a value of the wrong type throws here, and the catch
                        // below prints the stack trace and leaves the screen unchanged.
                        val datas = ((it.data) as LinkedTreeMap<String, Any>)["list"] as ArrayList<LinkedTreeMap<String, Any>>
                        if (SnowApp.instance.openEye) {
                            nearLocations = arrayListOf()
                            for (map in datas) {
                                // Numbers arrive as doubles, so they go through text and Double,
                                // e.g. 25.0 becomes "25.0", then 25.0, then 25. A missing key
                                // turns into "null" and throws when converted.
                                val person = PeopleMapData(
                                    map["accountId"].toString(),
                                    map["headImage"].toString(),
                                    map["longitude"].toString(),
                                    map["latitude"].toString(),
                                    map["nickName"].toString(),
                                    map["age"].toString().toDouble().toInt(),
                                    map["sex"].toString().toDouble().toInt(),
                                    map["verify"].toString(),
                                    map["hobby"].toString().toDouble().toInt()
                                )
                                nearLocations.add(person)
                            }
                            // The result is kept so the next call receives it as the previous set.
                            preMans = PeopleMapUtil.refreshPeoples(
                                (activity as Trajectory4NearActivity).viewModle?.showMap?.map,
                                preMans,
                                nearLocations,
                                isFirstEnter
                            )
                            isFirstEnter = false
                            adapter?.notify(true, nearLocations)
                            zoomToSpan(isZoon)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    emptyView?.visibility = View.VISIBLE
                }
            }))
        (LiveEventBus
            .get()
            .with("refresh_share_tip_0", Boolean::class.java)
            .observe(this, androidx.lifecycle.Observer {
                // The posted Boolean is ignored; every event re-reads the stored flag.
                resetContent()
            }))
    }

    override fun customView() {
        super.customView()
        // Inflated without a parent. It is added below at 200 dp, or at 200 px when there is no
        // context.
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, null)
        resetContent()
        rootView.addView(emptyView, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, context?.let { dpToPx(it, 200) } ?: 200))
        emptyView?.visibility = View.GONE
    }

    private fun resetContent() {
        // Reads the same stored flag that makes the controller send its request.
        if (MMKV.defaultMMKV().decodeBool("key_near_user", false)) {
            emptyView?.findViewById<TextView>(R.id.customContent)?.text = "暂无雪友信息"
            // This empty listener replaces the one set in the other branch, so taps do nothing
            // here.
            emptyView?.findViewById<TextView>(R.id.customContent)?.setOnClickListener {
            }
        } else {
            val spannable = SpannableStringBuilder("暂未开启定位权限，前去开启")
            // The span's end index is exclusive, so characters 9 through 11 of the text are
            // colored.
            spannable.setSpan(ForegroundColorSpan(Color.parseColor("#333333")), 9, 12, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            emptyView?.findViewById<TextView>(R.id.customContent)?.text = spannable
            emptyView?.findViewById<TextView>(R.id.customContent)?.setOnClickListener {
                context?.let { ctx -> Trajectory4NearSetActivity.start(ctx) }
            }
        }
    }

    private fun zoomToSpan(zoom: Boolean) {
        if (!zoom) {
            return
        }
        // The bounds cover every person in preMans, using lat and lon parsed from strings. A bad
        // value throws, and the catch in the caller handles it.
        val b = LatLngBounds.builder()
        preMans.map {
            b.include(LatLng(it.lat.toDouble(), it.lon.toDouble()))
        }
        val bounds = b.build()
        (activity as Trajectory4NearActivity).viewModle?.showMap?.map
            ?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50))

    }

    override fun initDataManager(): Trajectory4NearFriendController {
        // Type 1 is the only type for which the controller sends a request.
        return Trajectory4NearFriendController(1)
    }

    override fun onDestroyView() {
        // Before the view goes away, refreshPeoples is called with the previous set, an empty new
        // list and the first-time flag. This runs before super, while the activity's map can still
        // be reached.
        nearLocations.clear()
        PeopleMapUtil.refreshPeoples(
            (activity as Trajectory4NearActivity).viewModle?.showMap?.map,
            preMans,
            nearLocations,
            true
        )
        super.onDestroyView()
    }
}
