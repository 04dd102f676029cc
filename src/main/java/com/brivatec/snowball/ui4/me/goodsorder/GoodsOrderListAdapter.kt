/*
 * Shows a paged list of goods orders in a RecyclerView as one card per order, with state text and
 * up to three buttons chosen from each order's orderState and logistics values. The hosting screen
 * feeds pages through notify, which replaces or extends mData. Each bind resets the reused card
 * and picks one state branch. It then wires clicks that call back into GoodsOrderListActivity,
 * post to LiveEventBus, open other activities, or call the confirm API and rebind the row.
 */
package com.brivatec.snowball.ui4.me.goodsorder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemGoodsOrderBinding
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.loadPic
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.GoodOrderResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.base.H5WebActivity
import com.brivatec.snowball.ui4.me.order.back.GoodsRefundActivity

class GoodsOrderListAdapter :
        BaseAdapter<GoodOrderResult.GoodsOrderListData, GoodsOrderListAdapter.GoodsOrderListViewHolder>() {

    /**
     * With isRefresh true, every held order is dropped before the page is added, so an empty
     * refresh page empties the list. With false, the page is appended to the end. The whole list
     * is redrawn either way, so earlier rows rebind too.
     */
    override fun notify(
        isRefresh: Boolean,
        data: java.util.ArrayList<GoodOrderResult.GoodsOrderListData>
    ) {
        if (isRefresh) {
            mData.clear()
        }
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            GoodsOrderListViewHolder(parent)

    override fun getItemCount() = mData.size

    override fun onBindViewHolder(holder: GoodsOrderListViewHolder, position: Int) =
            holder.onBindViewHolder(mData[position], position)

    /**
     * The holder is inner so the confirm callback can reach the adapter's mData and
     * notifyItemChanged.
     */
    inner class GoodsOrderListViewHolder(parent: ViewGroup) :
            BaseViewHolder<GoodOrderResult.GoodsOrderListData, ItemGoodsOrderBinding>(
                    parent,
                    R.layout.item_goods_order
            ) {

        override fun onBindViewHolder(obj: GoodOrderResult.GoodsOrderListData, position: Int) {
            super.onBindViewHolder(obj, position)
            // Sets 15dp margins on the left, top and right and none at the bottom. This is applied
            // on every bind, so each card gets the same spacing whatever params the inflated
            // layout carried.
            val param = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            param.setMargins(dpToPx(mContext, 15), dpToPx(mContext, 15), dpToPx(mContext, 15), 0)
            mBinding.root.layoutParams = param

            // These six views and txtTip111's text are restored on every bind. The orderState 4
            // branch hides them and relabels txtTip111, and a recycled holder would otherwise keep
            // that look for an order in another state.
            mBinding.txtTip1.visibility = View.VISIBLE
            mBinding.txtTip11.visibility = View.VISIBLE
            mBinding.txtTip2.visibility = View.VISIBLE
            mBinding.txtTip22.visibility = View.VISIBLE
            mBinding.txtPriceAll.visibility = View.VISIBLE
            mBinding.txtPriceDis.visibility = View.VISIBLE
            mBinding.txtTip111.text = " 需付款"

            mBinding.ivPic.loadPic(obj.cover)
            // The page address carries the user's accountId and the goodsId. If getUser() returns
            // null, Kotlin string concatenation inserts the text null in its place.
            mBinding.ivPic.setOnClickListener {
                H5WebActivity.start(
                    mContext,
                    "http://www.shop.example/activity/#/commidifydetail?userId=" + SnowApp.instance.mDataRepository.getUser()?.accountId + "&goodsId=" + obj.goodsId
                )
            }
            mBinding.txtName.text = obj.goodsName
            mBinding.txtSize.text = "尺寸" + obj.size
            mBinding.txtPriceAll.text = obj.originalPrice.toString()
            mBinding.txtPriceDis.text = obj.discountAmount.toString()
            mBinding.txtPriceReal.text = obj.payPrice.toString()

            // Branches are tested top to bottom and the first match wins. For orderState 2,
            // logistics values 0, 1 and 2 each select a different branch, and any other
            // combination falls to the final else. Every branch sets the visibility of all three
            // buttons, since views are reused.
            if (obj.orderState == 1) {
                mBinding.txtState.text = "待付款"
                mBinding.txtBtn1.visibility=View.VISIBLE
                mBinding.txtBtn2.visibility=View.VISIBLE
                mBinding.txtBtn3.visibility=View.VISIBLE

                mBinding.txtBtn1.text = "付款"
                mBinding.txtBtn2.text = "联系客服"
                mBinding.txtBtn3.text = "取消订单"
                // This cast, like the other casts to GoodsOrderListActivity, only succeeds when
                // the holder's context is that activity. The activity then opens its pay, cancel
                // or delete popup for the given orderId.
                mBinding.txtBtn1.setOnClickListener {
                    (mContext as GoodsOrderListActivity).createPayPop(obj.orderId)
                }
                mBinding.txtBtn2.setOnClickListener {
                    // The adapter only posts the number on the key_call_phone channel; any further
                    // handling depends on whatever observes that key.
                    LiveEventBus.get().with("key_call_phone").postValue("10000000000")
                }
                mBinding.txtBtn3.setOnClickListener {
                    (mContext as GoodsOrderListActivity).showCancelPop(obj.orderId)
                }
            } else if (obj.orderState == 2 && obj.logistics == 0){
                mBinding.txtState.text = "待发货"
                mBinding.txtBtn1.visibility=View.VISIBLE
                mBinding.txtBtn2.visibility=View.VISIBLE
                mBinding.txtBtn3.visibility=View.GONE

                mBinding.txtBtn1.text = "催发货"
                mBinding.txtBtn2.text = "申请退款"
                mBinding.txtBtn1.setOnClickListener {
                    LiveEventBus.get().with("key_call_phone").postValue("10000000000")
                }
                mBinding.txtBtn2.setOnClickListener {
                    // A new GoodsOrderListData is built with only these six fields copied, so the
                    // refund screen sees the no-arg constructor's values for every other field.
                    GoodsRefundActivity.start(mContext, GoodOrderResult.GoodsOrderListData().apply {
                        goodsName = obj.goodsName
                        discountAmount = obj.discountAmount
                        payPrice = obj.payPrice
                        orderId = obj.orderId
                        cover = obj.cover
                        size = obj.size
                    })
                }
                // An empty listener replaces any handler a recycled holder still had on this
                // hidden button.
                mBinding.txtBtn3.setOnClickListener {

                }
            } else if (obj.orderState == 9 || (obj.orderState == 2 && obj.logistics == 2)){
                mBinding.txtState.text = "已完成"
                mBinding.txtBtn1.visibility=View.VISIBLE
                mBinding.txtBtn2.visibility=View.GONE
                mBinding.txtBtn3.visibility=View.GONE

                mBinding.txtBtn1.text = "删除订单"
                mBinding.txtBtn1.setOnClickListener {
                    (mContext as GoodsOrderListActivity).showDeletePop(obj.orderId)
                }
                mBinding.txtBtn2.setOnClickListener {

                }
                mBinding.txtBtn3.setOnClickListener {

                }
            } else if (obj.orderState == 3 || obj.orderState == 7 || obj.orderState == 8){
                mBinding.txtState.text = "交易取消"
                mBinding.txtBtn1.visibility=View.VISIBLE
                mBinding.txtBtn2.visibility=View.GONE
                mBinding.txtBtn3.visibility=View.GONE

                mBinding.txtBtn1.text = "删除订单"
                mBinding.txtBtn1.setOnClickListener {
                    (mContext as GoodsOrderListActivity).showDeletePop(obj.orderId)
                }
                mBinding.txtBtn3.setOnClickListener {

                }
            } else if (obj.orderState == 4){
                // Only orderState 4 hides the tip rows and the list and discount prices and
                // relabels txtTip111, leaving txtPriceReal as the shown amount.
                mBinding.txtTip1.visibility = View.GONE
                mBinding.txtTip11.visibility = View.GONE
                mBinding.txtTip2.visibility = View.GONE
                mBinding.txtTip22.visibility = View.GONE
                mBinding.txtTip111.text = " 总金额"
                mBinding.txtPriceAll.visibility = View.GONE
                mBinding.txtPriceDis.visibility = View.GONE

                mBinding.txtState.text = "交易取消"
                mBinding.txtBtn1.visibility=View.VISIBLE
                mBinding.txtBtn2.visibility=View.VISIBLE
                mBinding.txtBtn3.visibility=View.GONE

                mBinding.txtBtn1.text = "删除订单"
                mBinding.txtBtn2.text = "联系客服"
                mBinding.txtBtn1.setOnClickListener {
                    (mContext as GoodsOrderListActivity).showDeletePop(obj.orderId)
                }
                mBinding.txtBtn2.setOnClickListener {
                    LiveEventBus.get().with("key_call_phone").postValue("10000000000")
                }
                mBinding.txtBtn3.setOnClickListener {

                }
            } else if (obj.orderState == 2 && obj.logistics == 1){
                mBinding.txtState.text = "已发货"
                mBinding.txtBtn1.visibility=View.VISIBLE
                mBinding.txtBtn2.visibility=View.VISIBLE
                mBinding.txtBtn3.visibility=View.GONE

                mBinding.txtBtn1.text = "确认收货"
                mBinding.txtBtn2.text = "查看物流"
                mBinding.txtBtn1.setOnClickListener {
                    // On a response with code 200, the order is edited in place to orderState 2
                    // with logistics 2. The rebind then lands in the branch for orderState 9 or
                    // state 2 with logistics 2, so the card shows a single delete button. Any
                    // other code toasts the server's message, and a failed request toasts the
                    // error's message.
                    SnowApp.instance.mDataRepository.postConfirmApi(obj.orderId)
                        .subscribe({
                            if (it.code == 200) {
                                niceContext().niceToast("已确认收货")
                                obj.orderState = 2
                                obj.logistics = 2
                                // The row is looked up again when the response arrives, since the
                                // list may have changed while the request was pending.
                                val index = mData.indexOfFirst { it === obj }
                                if (index >= 0) notifyItemChanged(index)
                            } else {
                                niceContext().niceToast(it.message)
                            }
                        }, {
                            niceContext().niceToast(it.message.toString())
                        })
                }
                mBinding.txtBtn2.setOnClickListener {
                    GoodsOrderDetailActivity.start(mContext, obj.orderId)
                }
                mBinding.txtBtn3.setOnClickListener {

                }
            } else {
                // txtState is cleared here, so no text from an earlier bind remains.
                mBinding.txtState.text = ""
                // States outside the branches above show no state text and no buttons. The root
                // click below still opens the detail screen.
                mBinding.txtBtn1.visibility=View.GONE
                mBinding.txtBtn2.visibility=View.GONE
                mBinding.txtBtn3.visibility=View.GONE
            }

            // This is set after the state branches so every row gets a root click, including
            // orders in unknown states. orderState 1 opens the unpaid detail screen and every
            // other state opens the regular one, each given the orderId.
            if (obj.orderState == 1) {
                mBinding.root.setOnClickListener {
                    GoodsOrderDetailNoPayActivity.start(mContext, obj.orderId)
                }
            } else {
                mBinding.root.setOnClickListener {
                    GoodsOrderDetailActivity.start(mContext, obj.orderId)
                }
            }
        }
    }
}
