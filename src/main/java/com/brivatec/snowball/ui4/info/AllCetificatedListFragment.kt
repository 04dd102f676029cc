/*
 * Sets up the certificate list as a two-column grid without paging, using the adapter and
 * controller above, a light gray background and 16dp dividers. The controller takes its user id
 * from AllCertificatedListActivity.mUid, so start must have set it first.
 */
package com.brivatec.snowball.ui4.info

import android.graphics.Color

import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.net.data.AllCertificateResult
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.base.BaseListFragment
import com.brivatec.snowball.ui.teach.home.GridItemDecoration

/**
 *证书一览--Fragment
 */
class AllCetificatedListFragment :  BaseListFragment<AllCertificateResult.CertificateData,
        AllCetificatedListController, AllCetificatedListAdapter.AllCetificatedListViewHolder>() {
    override fun initAdapter(): BaseAdapter<AllCertificateResult.CertificateData, AllCetificatedListAdapter.AllCetificatedListViewHolder> {
        return  AllCetificatedListAdapter()
    }

    override fun initAdapterHead(adapter: BaseAdapter<AllCertificateResult.CertificateData, AllCetificatedListAdapter.AllCetificatedListViewHolder>) {
        // Divider size and side margins are 16dp; when no context is attached, they fall back to
        // 0.
        val grid = GridItemDecoration(GridItemDecoration.Builder(context)
            .size(context?.dpToPx(16) ?: 0)
            .margin(context?.dpToPx(16) ?: 0, context?.dpToPx(16) ?: 0)
            .showHeadDivider(true)
            .showLastDivider(true))
        baseRecycler.addItemDecoration(grid)
    }

    override fun isGrid(): Boolean = true
    override fun columGrid(): Int = 2

    override fun customView() {
        super.customView()
        rootView.setBackgroundColor(Color.parseColor("#F7F7F7"))
    }



    override fun isCanLoadMore(): Boolean =false

    /**
     * Reads the static id when the controller is created; if start was never called, the id is an
     * empty string.
     */
    override fun initDataManager(): AllCetificatedListController = AllCetificatedListController(AllCertificatedListActivity.mUid)
}
