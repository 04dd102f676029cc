/*
 * Shows a list of orders as cards and gives each card one action button that matches its state.
 * The list calls notify with each loaded page, and each holder then fills its card from one order.
 * The holder picks the status label and button caption from orderState, confirm, used and comment.
 * The button's click handler repeats the same branching to open payment, details, refund progress,
 * the comment screen or a phone call. The payment and call branches cast mContext to
 * Order4ListActivity, so they need the adapter to be hosted in that activity.
 */
package com.brivatec.snowball.ui4.me.order

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemOrderListBinding
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.loadPic
import com.brivatec.snowball.net.data.Order4ListResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui4.info.CoachCommentActivity
import com.brivatec.snowball.ui4.me.order.back.RefundProgressActivity
import com.brivatec.snowball.ui4.me.order.detail.Order4DetailActivity

class Order4ListAdapter : BaseAdapter<Order4ListResult.Order4Data, Order4ListAdapter.Order4ListViewHolder>() {

    /**
     * When isRefresh is true the list is replaced by the new page; otherwise the page is appended
     * (10 items plus a page of 10 gives 20). Each call redraws the whole list.
     */
    override fun notify(isRefresh: Boolean, data: ArrayList<Order4ListResult.Order4Data>) {
        if (isRefresh) {
            mData.clear()
        }
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Order4ListViewHolder {
        return Order4ListViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: Order4ListViewHolder, position: Int) {
        val data = mData[position]
        holder.onBaseBindViewHolder(data, position)
    }

    inner class Order4ListViewHolder(parent: ViewGroup) :
            BaseViewHolder<Order4ListResult.Order4Data, ItemOrderListBinding>(parent, R.layout.item_order_list) {
        override fun onBindViewHolder(obj: Order4ListResult.Order4Data, position: Int) {
            super.onBindViewHolder(obj, position)
            // New layout params are built on every bind with 10dp top and bottom and 15dp side
            // margins. They replace whatever params the inflated item root had.
            val params: RecyclerView.LayoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.topMargin = mContext.dpToPx(10)
            params.bottomMargin = mContext.dpToPx(10)
            params.leftMargin = mContext.dpToPx(15)
            params.rightMargin = mContext.dpToPx(15)
            mBinding.root.layoutParams = params

            // Holders are recycled, and an earlier bind that took the unmatched-used branch may
            // have hidden both views, so they are made visible again first.
            mBinding.txtOrderState.visibility = View.VISIBLE
            mBinding.txtBtn.visibility = View.VISIBLE

            // States 1, 2, 3, 4, 7 and 9 are matched directly. Any other state falls back to used
            // and comment, so orderState 5 with used 1 and comment 0 shows the comment prompt.
            if (obj.orderState == 1) {
                mBinding.txtOrderState.text = "待支付"
                mBinding.txtBtn.text = "去支付"
            } else if (obj.orderState == 2) {
                // For state 2, confirm 0 leads to details and any other confirm value leads to
                // calling the coach.
                if (obj.confirm == 0) {
                    mBinding.txtOrderState.text = "待确认"
                    mBinding.txtBtn.text = "查看详情"
                } else {
                    mBinding.txtOrderState.text = "待使用"
                    mBinding.txtBtn.text = "联系教练"
                }
            } else if (obj.orderState == 3) {
                mBinding.txtOrderState.text = "已退款"
                mBinding.txtBtn.text = "退款进度"
            } else if (obj.orderState == 4) {
                mBinding.txtOrderState.text = "已取消"
                mBinding.txtBtn.text = "查看详情"
            } else if (obj.orderState == 7) {
                mBinding.txtOrderState.text = "待退款"
                mBinding.txtBtn.text = "退款进度"
            } else if (obj.orderState == 9) {
                mBinding.txtOrderState.text = "已完成"
                mBinding.txtBtn.text = "查看详情"
            } else {
                if (obj.used == 1) {
                    if (obj.comment == 0) {
                        mBinding.txtOrderState.text = "待评价"
                        mBinding.txtBtn.text = "去评价"
                    } else {
                        mBinding.txtOrderState.text = "已完成"
                        mBinding.txtBtn.text = "查看详情"
                    }
                } else if (obj.used == 0) {
                    mBinding.txtOrderState.text = "待使用"
                    mBinding.txtBtn.text = "联系教练"
                } else {
                    // An order whose state is unlisted and whose used is neither 0 nor 1 gets no
                    // label or button.
                    mBinding.txtOrderState.visibility = View.GONE
                    mBinding.txtBtn.visibility = View.GONE
                }
            }
            // A new listener is set on every bind and captures this bind's obj, so a recycled
            // holder acts on the order it currently shows. Its branches must stay in step with the
            // label branches above.
            mBinding.txtBtn.setOnClickListener(object: View.OnClickListener{
                override fun onClick(v: View?) {
                    if (obj.orderState == 1) {
                        (mContext as Order4ListActivity).createPayPop(obj.orderId)
                    } else if (obj.orderState == 2) {
                        if (obj.confirm == 0) {
                            Order4DetailActivity.start(mContext, obj.orderId)
                        } else {
                            (mContext as Order4ListActivity).callPhoneFun(obj.coachPhone)
                        }
                    } else if (obj.orderState == 3) {
                        RefundProgressActivity.start(mContext, obj.orderId)
                    } else if (obj.orderState == 4) {
                        Order4DetailActivity.start(mContext, obj.orderId)
                    } else if (obj.orderState == 7) {
                        RefundProgressActivity.start(mContext, obj.orderId)
                    } else if (obj.orderState == 9) {
                        Order4DetailActivity.start(mContext, obj.orderId)
                    } else {
                        // If used is neither 0 nor 1, nothing happens on click, and in that case
                        // the button is hidden anyway.
                        if (obj.used == 1) {
                            if (obj.comment == 0) {
                                CoachCommentActivity.start(mContext, obj.coachId.toString())
                            } else {
                                Order4DetailActivity.start(mContext, obj.orderId)
                            }
                        } else if (obj.used == 0) {
                            (mContext as Order4ListActivity).callPhoneFun(obj.coachPhone)
                        }
                    }
                }
            })
            // Tapping anywhere else on the card opens the order details, whatever the state.
            mBinding.root.setOnClickListener {
                Order4DetailActivity.start(mContext, obj.orderId)
            }
            val imageView = mBinding.ivOrderImg
            loadPic(imageView, obj.siteHeadImage)
            mBinding.txtOrderName.text = obj.title
            mBinding.txtOrderLength.text = "时长：${obj.timeLength}"
            mBinding.txtOrderTeach.text = "教练：${obj.coachName}"
            // Price, duration and coach name are shown as received, with no formatting.
            mBinding.txtOrderPrice.text = "总价¥${obj.payMoney}"

        }
    }
}
