/*
 * Switches the like state of a Photo24 row through the adapter, passing the row's like text view
 * so the adapter can update it.
 */
package com.brivatec.snowball.ui4.home

import android.view.View
import com.brivatec.snowball.net.data.DynamicListResult

class HomePage4Photo24LikeListener(
    private val adapter: HomePage4Adapter,
    private val holder: HomePage4Adapter.HomePage4Photo24ViewHolder, private val obj: DynamicListResult.DynamicListData
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The laudFlag string must equal "0" exactly to call likeAction. Any other value, null
        // included, calls unLikeAction.
        if (obj.laudFlag == "0") {
            //未点赞
            adapter.likeAction(obj, holder.mBinding.txtListLike)
        } else {
            //已点赞
            adapter.unLikeAction(obj, holder.mBinding.txtListLike)
        }
    }
}
