/*
 * Binds audit records to list rows and starts the call flow. Each row's button posts true on the
 * "key_call_phone" bus key, which AuditListActivity observes to open its phone-call popup. notify
 * either replaces or extends the shared mData list, then redraws every row.
 */
package com.brivatec.snowball.ui4.me.msg.audit

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemAuditListBinding
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.toTimeYMDHMS
import com.brivatec.snowball.net.data.AuditListResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter

import java.util.ArrayList

class AuditListAdapter : BaseAdapter<AuditListResult.AuditData, AuditListAdapter.AuditListViewHolder>() {
    /**
     * With isRefresh true the list is replaced, otherwise the new page is appended; e.g. 10 rows
     * and a refresh of 5 leave 5 rows, while a load-more of 5 leaves 15.
     */
    override fun notify(isRefresh: Boolean, data: ArrayList<AuditListResult.AuditData>) {
        if (isRefresh) {
            mData.clear()
        }
        mData.addAll(data)
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup,  viewType: Int): AuditListViewHolder {
        return AuditListViewHolder(parent)
    }
    override fun onBindViewHolder(holder: AuditListViewHolder, position: Int) {
        val o = mData[position]
        holder.onBaseBindViewHolder(o, position)
    }
    override fun getItemCount(): Int {
        return mData.size
    }
    inner class AuditListViewHolder(parent: ViewGroup) : BaseViewHolder<AuditListResult.AuditData, ItemAuditListBinding>(parent, R.layout.item_audit_list) {
        override fun onBindViewHolder(obj: AuditListResult.AuditData, position: Int) {
            super.onBindViewHolder(obj, position)

            // Fresh params are set on every bind and override what the inflated root had: full
            // width, content height, 10 dp above and below, and 16 dp at each side.
            val param = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            param.topMargin = mContext.dpToPx(10)
            param.bottomMargin = mContext.dpToPx(10)
            param.leftMargin = mContext.dpToPx(16)
            param.rightMargin = mContext.dpToPx(16)
            mBinding.root.layoutParams = param

            mBinding.ivState.setImageResource(R.mipmap.im_audit_state)

            mBinding.txtTime.text = mContext.toTimeYMDHMS(obj.createTime)
            mBinding.txtState.text = obj.title
            mBinding.txtContent.text = obj.content

            // The post carries no row data, so every row triggers the same call.
            mBinding.txtBtn1.setOnClickListener {
                LiveEventBus.get().with("key_call_phone").postValue(true)
            }
        }
    }


}
