/*
 * Shows saved addresses as rows, each with name, phone, area joined to the street address by a
 * space, and a default mark driven by defFlag. Row taps do not change data here; they post the
 * row's item on the LiveEventBus channels "address_delete", "address_default" and "address_select"
 * for listeners elsewhere, while the edit icon opens AddressActivity. canClose travels from the
 * adapter into each holder and on to AddressActivity, and when true a row tap also finishes the
 * hosting activity. updateSelect rewrites defFlag across the shared list in place and then redraws
 * every row.
 */
package com.brivatec.snowball.ui.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemAddressListBinding
import com.brivatec.snowball.net.data.AddressListResult
import com.brivatec.snowball.ui.cut.AddressActivity

class AddressListAdapter(val list: List<AddressListResult.Data>, val canClose: Boolean) :
    RecyclerView.Adapter<AddressListAdapter.AddressListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressListViewHolder =
        AddressListViewHolder(parent, canClose)

    override fun onBindViewHolder(holder: AddressListViewHolder, position: Int) {
        holder.onBaseBindViewHolder(list[position], position)
    }

    override fun getItemCount(): Int = list.size

    /**
     * Items are matched by uaId and mutated in place, so the caller's list sees the new flags; for
     * ids 5, 7, 9 with newDefault 7 the flags become 0, 1, 0. Any row may have flipped, so every
     * row is rebound.
     */
    fun updateSelect(newDefault: AddressListResult.Data) {
        list.forEach {
            if (it.uaId == newDefault.uaId) {
                it.defFlag = 1
            } else {
                it.defFlag = 0
            }
        }
        notifyDataSetChanged()
    }

    class AddressListViewHolder(parent: ViewGroup, val canClose: Boolean) :
        BaseViewHolder<AddressListResult.Data, ItemAddressListBinding>(parent, R.layout.item_address_list) {

        override fun onBindViewHolder(obj: AddressListResult.Data, position: Int) {
            super.onBindViewHolder(obj, position)
            // Each bind sets the root's layout params so the row spans the list's width and wraps
            // its height.
            mBinding.root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            mBinding.txtName.text = obj.nickName
            mBinding.txtPhone.text = obj.phone
            mBinding.txtAddress.text = obj.area + " " + obj.address
            // Only a defFlag of 1 shows the checked icon and label; 0 or any other value shows the
            // unchecked icon and hides the label.
            when (obj.defFlag) {
                1 -> {
                    mBinding.ivCheck.setImageResource(R.mipmap.im_address_check_1)
                    mBinding.txtCheck.visibility = View.VISIBLE
                }
                else -> {
                    mBinding.ivCheck.setImageResource(R.mipmap.im_address_check_0)
                    mBinding.txtCheck.visibility = View.GONE
                }
            }
            mBinding.ivEdit.setOnClickListener {
                AddressActivity.start(mContext, obj, canClose)
            }
            mBinding.ivDelete.setOnClickListener {
                LiveEventBus.get().with("address_delete").postValue(obj)
            }
            mBinding.root.setOnClickListener {
                // The default event is skipped for a row already marked default; the select event
                // below is posted on every tap, after it.
                if (obj.defFlag == 0) {
                    LiveEventBus.get().with("address_default").postValue(obj)
                }

                LiveEventBus.get().with("address_select").postValue(obj)
                // The cast requires the holder's context to be an Activity whenever canClose is
                // true.
                if (canClose) (mContext as Activity).finish()
            }

        }
    }
}
