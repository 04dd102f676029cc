/*
 * Puts the audit list into the shared list fragment: AuditListController supplies the pages,
 * AuditListAdapter draws them, no header is added, and isCanLoadMore returns false.
 */
package com.brivatec.snowball.ui4.me.msg.audit

import com.brivatec.snowball.net.data.AuditListResult
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.base.BaseListFragment

class AuditListFragment : BaseListFragment<AuditListResult.AuditData, AuditListController, AuditListAdapter.AuditListViewHolder>() {


    override fun initDataManager(): AuditListController {
        return AuditListController()
    }

    override fun initAdapter(): BaseAdapter<AuditListResult.AuditData, AuditListAdapter.AuditListViewHolder> {
        return AuditListAdapter()
    }

    /**
     * Left empty, so no header views are added to the adapter.
     */
    override fun initAdapterHead(adapter: BaseAdapter<AuditListResult.AuditData, AuditListAdapter.AuditListViewHolder>) {
    }

    override fun isCanLoadMore(): Boolean {
        return false
    }


}
