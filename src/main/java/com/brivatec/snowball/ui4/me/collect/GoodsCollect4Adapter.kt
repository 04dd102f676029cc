/*
 * Renders a user's collected goods in a RecyclerView. Each row shows a picture, a name, an
 * optional size and the activity price, and a tap opens the item's detail page in H5WebActivity.
 * The owning list fragment passes each loaded batch to notify, which decides whether to replace or
 * extend mData. onBindViewHolder then hands the entry at each position to the inner holder.
 */
package com.brivatec.snowball.ui4.me.collect

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemCollectGoodsBinding
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.loadPic
import com.brivatec.snowball.net.data.GoodsCollectResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.base.H5WebActivity

class GoodsCollect4Adapter : BaseAdapter<GoodsCollectResult.GoodsCollectData, GoodsCollect4Adapter.GoodsCollect4ViewHolder>() {
    /**
     * A refresh clears mData before appending, so a list of 3 refreshed with 2 items ends with 2
     * rows; a non-refresh call appends, giving 5.
     */
    override fun notify(
        isRefresh: Boolean,
        data: java.util.ArrayList<GoodsCollectResult.GoodsCollectData>
    ) {
        if(isRefresh){ this.mData.clear() }
        this.mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GoodsCollect4ViewHolder {
        return GoodsCollect4ViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return this.mData.size
    }

    override fun onBindViewHolder(holder: GoodsCollect4ViewHolder, position: Int) {
        holder.onBaseBindViewHolder(mData[position],position)
    }

    inner class GoodsCollect4ViewHolder (parent: ViewGroup)  : BaseViewHolder<GoodsCollectResult.GoodsCollectData,ItemCollectGoodsBinding>(parent,R.layout.item_collect_goods){
        override fun onBindViewHolder(obj: GoodsCollectResult.GoodsCollectData, position: Int) {
            super.onBindViewHolder(obj, position)
            // Fresh layout params are set on every bind, giving each row 15dp top, left and right
            // margins and no bottom margin, whatever the inflated layout specified.
            val lp = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            lp.topMargin = dpToPx(mContext, 15)
            lp.leftMargin = dpToPx(mContext, 15)
            lp.rightMargin = dpToPx(mContext, 15)
            mBinding.root.layoutParams = lp

            mBinding.ivPic.loadPic(obj.cover)
            mBinding.txtName.text = obj.goodsName
            if (obj.size==null){
                // INVISIBLE rather than GONE keeps the space of the size line when there is no
                // size.
                mBinding.txtSize.visibility = View.INVISIBLE
            }else{
                mBinding.txtSize.visibility = View.VISIBLE
                mBinding.txtSize.text = "尺寸：${obj.size}"
            }

            mBinding.txtPriceValue.text = obj.activityPrice.toString()

            // The detail page address carries the current user's account id and this item's
            // goodsId as query parameters.
            mBinding.root.setOnClickListener {
                H5WebActivity.start(mContext, "http://www.company.example/activity/#/commidifydetail?userId=${SnowApp.instance.mDataRepository.user?.accountId}&goodsId=${obj.goodsId}")
            }
        }
    }
}
