/*
 * Hosts three nearby-people list tabs in a ViewPager bound to a SmartTabLayout, with a
 * location-permission banner above them. onActivityCreated builds the tabs, each given a "type"
 * argument equal to its index (0, 1, 2), attaches the adapter, selects the first tab and then
 * calls initPermission. initPermission shows the txtNoLocation banner only while fine location is
 * not granted. Tapping the banner opens PermissionExplainPop, whose callback requests the location
 * permissions with code 110. onRequestPermissionsResult hides the banner and posts
 * "key_near_refresh" once fine location is held.
 */
package com.brivatec.snowball.ui4.trajectory.near

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.PermissionChecker
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.jeremyliao.liveeventbus.LiveEventBus
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.ui.widget.MyFragmentStatePagerItemAdapter
import com.brivatec.snowball.ui.widget.PermissionExplainPop

class Trajectory4NearGroupFragment : Fragment() {
    /**
     * Assigned in onActivityCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: MyFragmentStatePagerItemAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with a null parent, so the root's XML layout params are not resolved against
        // the container; the fragment manager attaches the view itself.
        return inflater.inflate(R.layout.fragment_trajectory4_near_group, null)
    }

    /**
     * Runs after onCreateView, so requireView() is valid for all lookups below.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tab order is friend, teach, pic, and each "type" value matches its tab index.
        val pagerItems = FragmentPagerItems.with(context)
            .add(
                R.string.txt_xueyou, Trajectory4NearFriendFragment::class.java, Bundle().apply {
                    putInt("type", 0)
                }
            )
            .add(
                R.string.txt_jiaolian, Trajectory4NearTeachFragment::class.java, Bundle().apply {
                    putInt("type", 1)
                }
            )
            .add(
                R.string.txt_sheyingshi, Trajectory4NearPicFragment::class.java, Bundle().apply {
                    putInt("type", 2)
                }
            )
            .create()

        adapter = MyFragmentStatePagerItemAdapter(childFragmentManager, pagerItems)
        // The adapter must be set before setViewPager, because SmartTabLayout builds its tabs from
        // the pager's adapter.
        requireView().findViewById<ViewPager>(R.id.viewpager).adapter = adapter
        val currentItem = 0
        requireView().findViewById<ViewPager>(R.id.viewpager)
            .setCurrentItem(currentItem)
        requireView().findViewById<SmartTabLayout>(R.id.smartTab).setViewPager(
            requireView().findViewById<ViewPager>(R.id.viewpager))

        // Called last, once the pager and tabs are wired.
        initPermission()
    }

    private fun initPermission() {
        // Only fine location is checked, so a grant of coarse location alone keeps the banner
        // visible.
        if (PermissionChecker.checkSelfPermission(
                context!!, Manifest.permission.ACCESS_FINE_LOCATION)
            == PermissionChecker.PERMISSION_GRANTED
        ) {
            requireView().findViewById<TextView>(R.id.txtNoLocation).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.txtNoLocation).visibility = View.VISIBLE
        }

        // Characters at indices 9, 10 and 11 of the banner's layout text are colored; text shorter
        // than 12 characters makes setSpan throw IndexOutOfBoundsException.
        val text = requireView().findViewById<TextView>(R.id.txtNoLocation).text.toString()
        val spannable = SpannableStringBuilder(text)
        spannable.setSpan(ForegroundColorSpan(Color.parseColor("#333333")),
            9,
            12,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        requireView().findViewById<TextView>(R.id.txtNoLocation).text = spannable

        // The listener is set in both branches, but a GONE view receives no taps.
        requireView().findViewById<TextView>(R.id.txtNoLocation).setOnClickListener {
            val datas =
                arrayListOf<PermissionExplainPop.PermissionExplainData>(
                    PermissionExplainPop.PermissionExplainData(
                        Manifest.permission.ACCESS_FINE_LOCATION, "定位权限", "轨迹点定位"))
            // Nothing is requested until the user confirms in the popup, whose callBack issues the
            // request.
            PermissionExplainPop(context!!).showExplain(
                requireView().findViewById<ConstraintLayout>(R.id.root),
                datas,
                object : PermissionExplainPop.IPermissionExplain {
                    override fun callBack() {
                        // Calling the Fragment's requestPermissions routes the result to this
                        // fragment's onRequestPermissionsResult, and code 110 is what that method
                        // matches on.
                        requestPermissions(
                            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                            110)
                    }
                })
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Results carrying any other request code are ignored.
        if (requestCode == 110) {
            // Fine location is enough, whether or not background location was granted as well.
            val isOK = PermissionChecker.checkSelfPermission(requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PermissionChecker.PERMISSION_GRANTED
            // The live permission state is read instead of grantResults, so the outcome does not
            // depend on the array order of the three permissions.
            if (isOK) {
                requireView().findViewById<TextView>(R.id.txtNoLocation).visibility = View.GONE
                // On denial nothing is posted and the banner stays visible.
                LiveEventBus.get().with("key_near_refresh").postValue(true)
            }
        }
    }
}
