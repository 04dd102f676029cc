/*
 * Shows an unpaid-order reminder dialog on an activity, taken from the caller or else from the
 * anchor view's context.
 */
package com.brivatec.snowball.extension

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import com.brivatec.snowball.net.data.OrderTipResult

/** Reminds the user of an unpaid order (`order/unpaidOrders`). */
fun showPayDialog(any: Any?, anchor: View, data: OrderTipResult.Data) {
    val act = (any as? Activity) ?: (anchor.context as? Activity) ?: return
    // Finishing or destroyed activities get no dialog, since showing a window on them would fail.
    if (act.isFinishing || act.isDestroyed) return
    AlertDialog.Builder(act)
        .setTitle("待支付订单")
        .setMessage("您有一笔订单尚未支付（订单号 ${data.orderId}）")
        .setPositiveButton("知道了", null)
        .show()
}
