/*
 * Shows a tabbed pager of four child list fragments and sends a picked snow site either to its
 * detail screen or back to the calling activity as a result. onActivityCreated reads the FROM_TYPE
 * flag into the view model, then sets up listeners, bus subscriptions, filter data, the pager and
 * the tabs, in that order. A pick that arrives on the search bus is stored in the view model with
 * enterNext set, and onResume acts on it. onPause clears enterNext. A location pick writes the
 * host activity's coordinates and city, then posts a refresh event.
 */
package com.brivatec.snowball.ui.zgroup.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.amap.api.services.core.PoiItem
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.brivatec.snowball.extension.setNetClick
import com.brivatec.snowball.net.data.SnowData
import com.brivatec.snowball.ui.activity.SnowListActivity
import com.brivatec.snowball.ui.base.ActManager
import com.brivatec.snowball.ui.widget.filter.FilterPop
import com.brivatec.snowball.ui.zgroup.activity.LocationSelectActivity
import com.brivatec.snowball.ui.zgroup.viewmodel.SnowListViewModel
import com.brivatec.snowball.ui.zme.activity.SnowDetailActivity
import com.brivatec.snowball.ui.zsearch.activity.SearchActivity
import com.brivatec.snowball.ui.zsearch.adapter.SnowSearchAdapter
import com.brivatec.snowball.ui4.widget.CustomTapProvider
import com.brivatec.snowball.utils.Util
import com.project.snowballs.snowballs.R
import com.zaaach.citypicker.R as CityR
import kotlinx.android.synthetic.main.snow_list_fragment.*
import java.util.LinkedHashMap

class SnowListFragment : Fragment() {
    /**
     * Holds fromQuick, snowData and enterNext, which the bus observers and lifecycle callbacks
     * share; it stays null until onActivityCreated.
     */
    private var viewModel: SnowListViewModel? = null
    /**
     * Kept as a field because observeForever does not follow the lifecycle, so onDestroy must
     * remove this same instance.
     */
    private lateinit var observer: Observer<SnowData>
    private var filterPop: FilterPop? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The cloned inflater resolves theme attributes in the layout from the city picker theme
        // instead of the host's theme.
        val contextThemeWrapper = ContextThemeWrapper(context, CityR.style.DefaultCityPickerTheme)
        return inflater.cloneInContext(contextThemeWrapper).inflate(R.layout.snow_list_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        Util.setColor(activity, 0xFF8DCBE2.toInt(), 0)
        viewModel = ViewModelProvider(this).get(SnowListViewModel::class.java)
        // Only newInstance sets arguments, so a fragment built with the plain constructor gets
        // fromQuick false.
        arguments?.run {
            viewModel?.fromQuick = getBoolean(FROM_TYPE, false)
        }

        initListener()
        initBus()
        initModel()
        initViewPager()
        initTab()
        // Page 0 is the type 2 list, because pages are added in that order.
        viewpager.currentItem = 0
    }

    private fun initModel() {
        // Each emission replaces filterPop with a new popup that holds that data.
        viewModel?.listFilterData?.observe(this, Observer<List<LinkedHashMap<String, java.util.LinkedHashMap<String, String>>>> {
            filterPop = FilterPop(context)
            filterPop?.setData(it)
        })

        viewModel?.getFilterData()
    }

    private fun initViewPager() {
        // The variable names do not match the values: three carries type 1, four type 2, five type
        // 3 and six type 4.
        val three = Bundle().apply {
            putInt("type", 1)
            putBoolean("hasParent", true)
        }
        val four = Bundle().apply {
            putInt("type", 2)
            putBoolean("hasParent", true)
        }
        val five = Bundle().apply {
            putInt("type", 3)
            putBoolean("hasParent", true)
        }
        val six = Bundle().apply {
            putInt("type", 4)
            putBoolean("hasParent", true)
        }

        // The order is tab 2, 3, 4, then tab 1, so the type 1 list is the last page.
        val adapter = FragmentPagerItemAdapter(
            childFragmentManager, FragmentPagerItems.with(context)
                .add(R.string.txt_snow_tab_2, com.brivatec.snowball.ui.fragment.list.SnowListFragment::class.java, four)
                .add(R.string.txt_snow_tab_3, com.brivatec.snowball.ui.fragment.list.SnowListFragment::class.java, five)
                .add(R.string.txt_snow_tab_4, com.brivatec.snowball.ui.fragment.list.SnowListFragment::class.java, six)
                .add(R.string.txt_snow_tab_1, com.brivatec.snowball.ui.fragment.list.SnowListFragment::class.java, three)
                .create()
        )
        viewpager.adapter = adapter
    }

    private fun initTab() {
        // The custom tab view is set before setViewPager, which builds the tabs.
        smartTab.setCustomTabView(
            CustomTapProvider(
                13,
                13,
                context?.getColorStateList(R.color.c333333)!!,
                8
            )
        )
        smartTab.setViewPager(viewpager)
    }

    private fun initListener() {
        bg_search2.setNetClick {
            activity?.let { act -> SearchActivity.start(act, 0) }
        }
        ivBack.setNetClick {
            activity?.onBackPressed()
        }

        // Place picks posted on the "locationclick" bus are handled in initBus.
        txtLoc.setOnClickListener {
            LocationSelectActivity.start(context!!, 0)
        }
    }

    private fun initBus() {
        // Each cast assumes the host is a SnowListActivity and throws ClassCastException
        // otherwise.
        LiveEventBus.get().with("locationclick", PoiItem::class.java).observe(this, Observer {
            (activity as SnowListActivity).userLat = it.latLonPoint.latitude
            (activity as SnowListActivity).userLon = it.latLonPoint.longitude
            (activity as SnowListActivity).userCity = it.cityName
            txtLoc.text = it.cityName
            // Posted after the activity fields are written, so subscribers that read them see the
            // new location.
            LiveEventBus.get().with("refreshSnow").postValue(true)
        })

        // Stores the pick instead of navigating at once; onResume acts on it when this fragment
        // next resumes.
        observer = Observer {
            activity?.let { act ->
                ActManager.clearAfterSelf(act)
                viewModel?.snowData = it
                viewModel?.enterNext = true
            }
        }
        // Registered forever so picks still arrive while another screen covers this one and the
        // fragment is stopped.
        LiveEventBus.get().with(SnowSearchAdapter.SEARCHSNOW, SnowData::class.java).observeForever(observer)

        // Always opens the detail screen, whatever fromQuick is.
        LiveEventBus.get().with("clickSnow2").observe(this, Observer {
            if (it is SnowData)
                SnowDetailActivity.start(
                    context!!,
                    it.siteId.toString()
                )
        })

        // In quick-order mode, returns siteId, siteName and highestPrice as string extras with
        // RESULT_OK and then backs out; otherwise opens the site's details.
        LiveEventBus.get().with("clickSnow").observe(this, Observer {
            if (it is SnowData) {
                //来自快捷下单
                if (viewModel?.fromQuick == true) {
                    activity?.run {
                        val intent = Intent()
                        intent.putExtra("snowId", it.siteId.toString())
                        intent.putExtra("snowName", it.siteName.toString())
                        intent.putExtra("price", it.highestPrice.toString())
                        setResult(Activity.RESULT_OK, intent)
                        onBackPressed()
                    }
                } else {
                    activity?.run {
                        SnowDetailActivity.start(
                            this,
                            it.siteId.toString()
                        )
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // enterNext is true only if a search pick arrived since the last pause, so this mirrors
        // the "clickSnow" handling for that stored pick.
        if (viewModel != null && viewModel?.enterNext == true) {
            val snowData = viewModel?.snowData
            snowData?.let {
                //来自快捷下单
                if (viewModel?.fromQuick == true) {
                    activity?.run {
                        val intent = Intent()
                        intent.putExtra("snowId", it.siteId.toString())
                        intent.putExtra("snowName", it.siteName.toString())
                        intent.putExtra("price", it.highestPrice.toString())
                        setResult(Activity.RESULT_OK, intent)
                        (context as Activity).onBackPressed()
                    }
                } else {
                    SnowDetailActivity.start(
                        activity!!,
                        it.siteId.toString()
                    )
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing the flag here consumes the pick once: a later resume without a new pick does
        // nothing.
        viewModel?.enterNext = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the forever observer that was registered in initBus.
        LiveEventBus.get().with(SnowSearchAdapter.SEARCHSNOW, SnowData::class.java).removeObserver(observer)
    }

    companion object {
        const val FROM_TYPE = "from_type"
        /**
         * Marks the instance as quick-order mode, so a picked site returns as an activity result.
         */
        fun newInstance(): SnowListFragment {
            val args = Bundle()
            args.putBoolean(FROM_TYPE, true)
            val fragment = SnowListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
