/*
 * Handles a tap on a coach label. When the adapter has a clicklistener and the label data is
 * non-null, it reports adapter.list and the position. It then flips tvLabel's selected state and
 * mirrors that flip in adapter.arrList by labelName.
 */
package com.brivatec.snowball.ui.zme.adapter

import android.view.View
import com.brivatec.snowball.net.data.CoachLabelResult

internal class CoachLabelOnClickListener(
    private val adapter: CoachLabelAdapter,
    private val holder: CoachLabelAdapter.TopViewHolder,
    private val obj: CoachLabelResult.CoachLabelData?,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(it: View?) {
        if (adapter.clicklistener != null) {
            obj?.let {
                adapter.clicklistener?.onItemClick(
                    adapter.list,
                    position
                )
            }
        }
        // The toggle runs even without a listener; a null labelName flips the view but leaves
        // arrList unchanged.
        holder.mBinding.tvLabel.run {
            if (isSelected) {
                isSelected = false
                obj?.labelName?.let { adapter.arrList.remove(it) }
            } else {
                isSelected = true
                obj?.labelName?.let { adapter.arrList.add(it) }
            }
        }
    }
}
