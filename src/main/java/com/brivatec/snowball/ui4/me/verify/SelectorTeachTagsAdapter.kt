/*
 * RecyclerView adapter that lists coach label names and uses a flag to switch between plain
 * display and a delete mode. In delete mode each row shows its delete icon, clears the label's
 * drawables and reports taps to the registered listener. Outside delete mode the icon is invisible
 * and taps do nothing. setMinus and notifyData both rebind every row, so a mode or list change
 * shows at once.
 */
package com.brivatec.snowball.ui4.me.verify

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemCoachLabelBinding
import com.brivatec.snowball.net.data.CoachLabelResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import java.util.ArrayList

class SelectorTeachTagsAdapter(list: ArrayList<CoachLabelResult.CoachLabelData>) :
    RecyclerView.Adapter<SelectorTeachTagsAdapter.TopViewHolder>() {
    var list: ArrayList<CoachLabelResult.CoachLabelData>
    private var clicklistener: OnItemClickListener? = null
    /**
     * Starts false, so rows begin without delete icons and ignore taps.
     */
    private var flag: Boolean = false
    /**
     * Keeps the caller's list reference, so later changes to mList appear on the next bind.
     */
    fun notifyData(mList: ArrayList<CoachLabelResult.CoachLabelData>) {
        this.list = mList
        notifyDataSetChanged();
    }

    init {
        this.list = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopViewHolder {
        return TopViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: TopViewHolder, position: Int) {
            // Passes the whole list and the position; the holder picks its own item by index.
            holder.onBindViewHolder(list, position)
    }

    inner class TopViewHolder(parent: ViewGroup) :
        BaseViewHolder<ArrayList<CoachLabelResult.CoachLabelData>, ItemCoachLabelBinding>(
            parent,
            R.layout.item_coach_label
        ) {
        override fun onBindViewHolder(obj: ArrayList<CoachLabelResult.CoachLabelData>, position: Int) {
            super.onBindViewHolder(obj, position)

            if (flag) {
                mBinding.tvLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                mBinding.tvLabel.text = obj[position].labelName
                mBinding.ivDelete.visibility = View.VISIBLE
            } else {
                mBinding.ivDelete.visibility = View.INVISIBLE
                mBinding.tvLabel.text = obj[position].labelName
            }

            // The flag is read when the tap happens, not at bind time, so the current mode decides
            // whether the tap is reported.
            mBinding.root.setOnClickListener {
                if (flag) {
                    if(clicklistener!=null && obj!=null) {
                        // Reports the adapter's current list together with the bound position.
                        clicklistener!!.onItemClick(this@SelectorTeachTagsAdapter.list, position)
                    }
                }
            }
        }
    }

    fun setOnItemClickListener(clicklistener: OnItemClickListener) {
        this.clicklistener = clicklistener
    }

    fun setMinus(flag: Boolean) {
        this.flag = flag
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemClick(s: ArrayList<CoachLabelResult.CoachLabelData>, position: Int)
    }
}
