/*
 * Builds a medal screen of four pages, each a MyMedalV2Fragment that gets a "type" argument from
 * "0" to "3". The pages sit in a ViewPager fed by the child fragment manager, and a SmartTabLayout
 * strip is bound to that pager. Both steps run in onActivityCreated, after onCreateView has
 * inflated the layout that holds the pager and the tab strip.
 */
package com.brivatec.snowball.ui.zme.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.ui.zme.viewmodel.MyMedalViewModel

class MyMedalFragment : Fragment() {
    companion object {
        fun newInstance() = MyMedalFragment()
    }

    private var viewModel: MyMedalViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.my_medal_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = MyMedalViewModel()
        // The pager gets its adapter first, so when the tab strip is bound it can build its tabs
        // from the adapter's page titles.
        initViewPager()
        initTab()
    }

    private fun initViewPager() {
        val bundle0 = Bundle()
        bundle0.putString("type", "0")
        val bundle1 = Bundle()
        bundle1.putString("type", "1")
        val bundle2 = Bundle()
        bundle2.putString("type", "2")
        val bundle3 = Bundle()
        bundle3.putString("type", "3")
        // childFragmentManager is used because the pages are nested inside this fragment. The
        // order of the add calls sets the page order, so page index 0 shows txt_medal1 with type
        // "0", and so on up to index 3 with type "3".
        val adapter = FragmentPagerItemAdapter(
            childFragmentManager, FragmentPagerItems.with(
                context)
                .add(R.string.txt_medal1, MyMedalV2Fragment::class.java, bundle0)
                .add(R.string.txt_medal2, MyMedalV2Fragment::class.java, bundle1)
                .add(R.string.txt_medal3, MyMedalV2Fragment::class.java, bundle2)
                .add(R.string.txt_medal4, MyMedalV2Fragment::class.java, bundle3)
                .create()
        )
        requireView().findViewById<ViewPager>(R.id.viewpager).adapter = adapter
    }

    private fun initTab() {
        requireView().findViewById<SmartTabLayout>(R.id.smartTab)
            .setViewPager(requireView().findViewById<ViewPager>(R.id.viewpager))
    }

}
