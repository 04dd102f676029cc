/*
 * Shows system messages as cards with a title, content and formatted time, and opens a related
 * screen when the action view is tapped. Pages from the controller are merged into mData by
 * notify. onBindViewHolder then hands each position's item to the view holder, which inflates
 * item_system_list and fills its binding after the base bind.
 */
package com.brivatec.snowball.ui4.me.msg.system

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemSystemListBinding
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.toTimeYMDStr2
import com.brivatec.snowball.net.data.SystemListResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.base.H5WebActivity
import com.brivatec.snowball.ui.zgroup.activity.ClubDetailActivity
import com.brivatec.snowball.ui4.me.goodsorder.GoodsOrderDetailActivity
import com.brivatec.snowball.ui4.me.order.back.RefundProgressActivity
import com.brivatec.snowball.ui4.me.order.detail.Order4DetailActivity

class SystemMsgAdapter : BaseAdapter<SystemListResult.SystemListData, SystemMsgAdapter.SystemMsgViewHolder>() {
    /**
     * A refresh replaces the held items and anything else appends to them. With 5 items held, 3
     * new ones leave 3 after a refresh and 8 otherwise. The whole list is then redrawn.
     */
    override fun notify(isRefresh: Boolean, data: ArrayList<SystemListResult.SystemListData>) {
        if (isRefresh) {
            mData.clear()
        }
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SystemMsgViewHolder {
        return SystemMsgViewHolder(parent)
    }

    override fun getItemCount() = mData.size

    override fun onBindViewHolder(holder: SystemMsgViewHolder, position: Int) {
        val data = mData[position]
        holder.onBaseBindViewHolder(data, position)
    }

    inner class SystemMsgViewHolder(parent: ViewGroup) :
        BaseViewHolder<SystemListResult.SystemListData, ItemSystemListBinding>(parent, R.layout.item_system_list) {

        override fun onBindViewHolder(obj: SystemListResult.SystemListData, position: Int) {
            super.onBindViewHolder(obj, position)

            // The params are rebuilt on each bind so that recycled rows keep 10 dp vertical and 16
            // dp horizontal margins.
            val param = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            param.topMargin = mContext.dpToPx(10)
            param.bottomMargin = mContext.dpToPx(10)
            param.leftMargin = mContext.dpToPx(16)
            param.rightMargin = mContext.dpToPx(16)
            mBinding.root.layoutParams = param

            mBinding.txtName.text = obj.title
            mBinding.txtContent.text = obj.content
            mBinding.txtTime.text = mContext.toTimeYMDStr2(obj.createTime)
            // The screen to open is chosen by comparing the string in spare1 with "1" through "5".
            // Any other value, including null, makes the tap do nothing. Every branch passes
            // msgNum as the identifier for the screen it opens.
            mBinding.txtAction.setOnClickListener {
                // For "1", a web page opens with msgNum as the goods id and the current user's
                // accountId in its query. If there is no user, string interpolation writes the
                // text "null" in that place.
                if (obj.spare1 == "1") {
                    // 商品详情
                    H5WebActivity.start(mContext, "http://www.shop.example/activity/#/commidifydetail?userId=${SnowApp.getInstance().mDataRepository.user?.accountId}&goodsId="+obj.msgNum)
                } else if (obj.spare1 == "2"){
                    // 订单
                    GoodsOrderDetailActivity.start(mContext, obj.msgNum)
                } else if (obj.spare1 == "3"){
                    // For "3", the refund progress screen opens for msgNum.
                    RefundProgressActivity.start(mContext, obj.msgNum)
                } else if (obj.spare1 == "4"){
                    // For "4", the order detail screen opens for msgNum.
                    Order4DetailActivity.start(mContext, obj.msgNum)
                } else if (obj.spare1 == "5"){
                    // 团
                    ClubDetailActivity.startActivity(mContext, obj.msgNum)
                }
            }
        }
    }
}
