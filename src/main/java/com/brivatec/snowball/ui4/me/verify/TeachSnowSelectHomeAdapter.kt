/*
 * Shows a list of VerifySnowData items as labels, where each row has a delete icon that is visible
 * only while the adapter is in edit mode. refreshState switches that mode and redraws the rows.
 * notify either replaces or extends the backing mData list. Tapping a row's delete icon removes
 * that item from mData and rebinds every row.
 */
package com.brivatec.snowball.ui4.me.verify

import android.view.View
import android.view.ViewGroup

import com.project.snowballs.snowballs.databinding.ItemCoachLabelBinding
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.net.data.VerifySnowResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter

class TeachSnowSelectHomeAdapter :
    BaseAdapter<VerifySnowResult.VerifySnowData, TeachSnowSelectHomeAdapter.TeachSnowSelectHomeViewHolder>() {

    var isEditState = false
    /**
     * Redraws only when the mode actually changes. Rows read isEditState only when they are bound,
     * so this redraw is what shows or hides the delete icons.
     */
    fun refreshState(state: Boolean) {
        if (isEditState != state) {
            isEditState = state
            notifyDataSetChanged()
        }

    }

    /**
     * When isRefresh is true the list is replaced. When it is false the data is appended, so two
     * calls with the same data list every item twice.
     */
    override fun notify(isRefresh: Boolean, data: ArrayList<VerifySnowResult.VerifySnowData>) {
        if (isRefresh) mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TeachSnowSelectHomeAdapter.TeachSnowSelectHomeViewHolder =
        TeachSnowSelectHomeViewHolder(parent)

    override fun getItemCount(): Int = mData.size

    override fun onBindViewHolder(holder: TeachSnowSelectHomeViewHolder, position: Int) {
        val item = mData.get(position)
        holder.onBaseBindViewHolder(item, position)
    }

    inner class TeachSnowSelectHomeViewHolder(parent: ViewGroup) :
        BaseViewHolder<VerifySnowResult.VerifySnowData, ItemCoachLabelBinding>(
            parent,
            R.layout.item_coach_label
        ) {
        override fun onBindViewHolder(obj: VerifySnowResult.VerifySnowData, position: Int) {
            super.onBindViewHolder(obj, position)
            mBinding.tvLabel.text = obj.siteName
            // INVISIBLE keeps the icon's space in the layout, unlike GONE, so the label does not
            // shift when edit mode toggles.
            mBinding.ivDelete.visibility = if (isEditState) View.VISIBLE else View.INVISIBLE
            mBinding.ivDelete.setOnClickListener {
                // The position is the one captured when the row was bound. The full
                // notifyDataSetChanged rebinds every row, so each listener gets its row's new
                // position.
                mData.removeAt(position)
                notifyDataSetChanged()
            }
        }
    }
}
