/*
 * Lists official system messages as cards showing title, content and formatted creation time, each
 * with an action whose target screen is chosen by the message's spare1 value. The fragment's
 * controller passes in pages through notify, which either replaces or appends the rows and then
 * redraws the whole list. Each view holder binds one item, setting its margins, its texts and its
 * click handler.
 */
package com.brivatec.snowball.ui4.me.msg.offic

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

class OfficMsgAdapter : BaseAdapter<SystemListResult.SystemListData, OfficMsgAdapter.OfficMsgViewHolder>() {

    /**
     * A refresh replaces all rows and a load-more appends them, so page 2's items follow page 1's.
     */
    override fun notify(isRefresh: Boolean, data: ArrayList<SystemListResult.SystemListData>) {
        if (isRefresh) {
            mData.clear()
        }
        mData.addAll(data)
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OfficMsgViewHolder(parent)

    override fun getItemCount() = mData.size

    override fun onBindViewHolder(holder: OfficMsgViewHolder, position: Int) {
        val item = mData[position]
        holder.onBaseBindViewHolder(item, position)
    }

    inner class OfficMsgViewHolder(parent: ViewGroup) :
        BaseViewHolder<SystemListResult.SystemListData, ItemSystemListBinding>(parent, R.layout.item_system_list) {
        override fun onBindViewHolder(obj: SystemListResult.SystemListData, position: Int) {
            super.onBindViewHolder(obj, position)

            // Layout params are rebuilt on every bind. They give each card 10 dp top and bottom
            // margins and 16 dp side margins, converted to pixels by dpToPx for this context.
            val param = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT)
            param.topMargin = dpToPx(mContext, 10)
            param.bottomMargin = dpToPx(mContext, 10)
            param.leftMargin = dpToPx(mContext, 16)
            param.rightMargin = dpToPx(mContext, 16)
            mBinding.root.layoutParams = param

            mBinding.txtName.text = obj.title
            mBinding.txtContent.text = obj.content
            mBinding.txtTime.text = toTimeYMDStr2(mContext, obj.createTime)

            mBinding.txtAction.setOnClickListener {
                // spare1 selects the page the message opens; msgNum is the target id
                if (obj.spare1 == "1"){
                    // spare1 "1" opens a web page built from the current account id and msgNum. If
                    // user is null, the string template inserts the text "null".
                    val user = SnowApp.getInstance().mDataRepository.user
                    H5WebActivity.start(mContext,"http://www.app.example/activity/#/commidifydetail?userId=${user?.accountId}&goodsId=${obj.msgNum}")

                }else if (obj.spare1 == "2"){
                    GoodsOrderDetailActivity.start(mContext,obj.msgNum)
                }else if (obj.spare1 == "3"){
                    RefundProgressActivity.start(mContext,obj.msgNum)
                }else if (obj.spare1 == "4"){
                    Order4DetailActivity.start(mContext,obj.msgNum)
                }else if (obj.spare1 == "5"){
                    // A spare1 value outside "1" to "5", including null, leaves the click with no
                    // effect.
                    ClubDetailActivity.startActivity(mContext,obj.msgNum)
                }
            }
        }
    }

}
