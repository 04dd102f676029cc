/*
 * Hosts a tabbed pager for managing the members of one club, passed in through the companion's
 * static fields before launch. The first tab always holds the member-removal fragment. A second
 * tab for setting administrators is added only when showDouble is true. Each fragment receives the
 * club id as a string argument, and the tab strip is bound to the pager after the adapter is set.
 */
package com.brivatec.snowball.ui4.club.member

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.net.data.ClubDetailResult
import com.brivatec.snowball.ui.widget.MyFragmentStatePagerItemAdapter
import com.brivatec.snowball.ui4.club.member.change.ClubMemberChangeFragment
import com.brivatec.snowball.ui4.club.member.remove.ClubMemberRemoveFragment
import com.brivatec.snowball.ui4.widget.CustomTapProvider
import kotlinx.android.synthetic.main.activity_club_member.*

class ClubMemberActivity : AppCompatActivity() {
    private lateinit var adapter: MyFragmentStatePagerItemAdapter

    companion object {
        /**
         * Static hand-off values, overwritten by each start call and read when the pager is built.
         */
        var clubData: ClubDetailResult.ClubDetailBean? = null
        var showDouble = false

        fun start(context: Context, data: ClubDetailResult.ClubDetailBean, mShowDouble: Boolean) {
            clubData = data
            showDouble = mShowDouble
            context.startActivity(Intent(context, ClubMemberActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_club_member)
        // The custom tab provider must be installed before setViewPager, so that the tabs are
        // built with it.
        smartTab.setCustomTabView(
            CustomTapProvider(
                16,
                16,
                getColorStateList(R.color.c333333)!!,
                12
            )
        )
        initViewPager()
    }

    private fun initViewPager() {
        adapter = MyFragmentStatePagerItemAdapter(
            supportFragmentManager,
            FragmentPagerItems.with(this)
                .add(R.string.txt_yichuchengyuan, ClubMemberRemoveFragment::class.java, Bundle().apply {
                    // The id goes in as text. A null club yields the string "null", since the
                    // template formats the nullable value directly.
                    putString("clubId", "${clubData?.clubId}")
                })
                .apply {
                    // The administrator tab is optional, so the pager holds either one or two
                    // pages.
                    if (showDouble) {
                        add(
                            R.string.txt_shezhiguanliyuan,
                            ClubMemberChangeFragment::class.java,
                            Bundle().apply {
                                putString("clubId", "${clubData?.clubId}")
                            })
                    }
                }
                .create()
        )
        viewpager.adapter = adapter
        viewpager.currentItem = 0
        // Binding after the adapter is set lets the tab strip read the page titles from it.
        smartTab.setViewPager(viewpager)

        ivBack.setOnClickListener { finish() }

    }

}
