package com.brivatec.snowball.ui.widget

import androidx.fragment.app.FragmentManager
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter

/**
 * The app's tab pager adapter: SmartTabLayout's state pager adapter over FragmentPagerItems, with
 * getPage(position) for the live page of a tab.
 */
class MyFragmentStatePagerItemAdapter(fm: FragmentManager, pages: FragmentPagerItems) :
    FragmentStatePagerItemAdapter(fm, pages)
