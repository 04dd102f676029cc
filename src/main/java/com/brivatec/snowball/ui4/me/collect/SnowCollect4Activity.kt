/*
 * Shows the collection screen as two tabs: collected snow entries in SnowCollect4ListFragment
 * first and collected goods in GoodsCollect4Fragment second. A back button finishes the activity.
 * start launches the screen from any Context.
 */
package com.brivatec.snowball.ui4.me.collect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.ui.widget.MyFragmentStatePagerItemAdapter
import kotlinx.android.synthetic.main.activity_snow_collect4.*

class SnowCollect4Activity : AppCompatActivity(){

    companion object{
        fun start(context: Context){
            context.startActivity(Intent(context,SnowCollect4Activity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_snow_collect4)
        initLinsetener()
        initViewPager()
    }

    private fun initLinsetener() {
        ivBack.setOnClickListener {
            finish()
        }
    }

    private fun initViewPager() {
        var fragmentPagerItems = FragmentPagerItems.with(this)
        // Both tabs receive empty argument bundles, and the first tab added is the one shown at
        // index 0.
        fragmentPagerItems.add(R.string.search_snow,SnowCollect4ListFragment::class.java, Bundle())
        fragmentPagerItems.add(R.string.sp,GoodsCollect4Fragment::class.java, Bundle())
        var mAdapter = MyFragmentStatePagerItemAdapter(supportFragmentManager,fragmentPagerItems.create())
        viewpager.adapter  = mAdapter
        viewpager.currentItem = 0
        // Attaching the strip after the adapter is set lets it create one tab per pager item.
        smartTab.setViewPager(viewpager)
    }
}
