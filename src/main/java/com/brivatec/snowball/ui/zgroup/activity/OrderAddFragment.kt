/*
 * The fragment reads its group from the static OrderAddActivity.groupDetail rather than from
 * arguments, so that field has to be set before it is shown; null fields leave the texts empty and
 * make submit do nothing. submit() sends the join with a fixed payType and type 0, disables the
 * confirm button while the request runs, and enables it again on either outcome.
 */
package com.brivatec.snowball.ui.zgroup.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.ui.base.BaseActivity
import com.project.snowballs.snowballs.R
import io.reactivex.functions.Consumer

/**
 * The order form for joining the group in OrderAddActivity.groupDetail: sends groups/add; when the
 * answer carries an order to pay, the Alipay payment is started (BaseActivity.alipay).
 */
class OrderAddFragment : Fragment() {

    companion object {
        fun newInstance() = OrderAddFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_order_add, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val group = OrderAddActivity.groupDetail
        view.findViewById<ImageView>(R.id.ivBack).setOnClickListener { activity?.finish() }
        view.findViewById<TextView>(R.id.txtGroupName).text = group?.groupName
        view.findViewById<TextView>(R.id.txtSite).text = group?.siteName
        view.findViewById<TextView>(R.id.txtTime).text = group?.playTime
        view.findViewById<TextView>(R.id.txtOk).setOnClickListener { submit() }
    }

    private fun submit() {
        val root = view ?: return
        // Without a group id the tap does nothing and shows no message.
        val groupId = OrderAddActivity.groupDetail?.groupId ?: return
        val payType = "alipay"
        val ok = root.findViewById<TextView>(R.id.txtOk)
        // Disabled so a second tap cannot send a second join while this one is pending.
        ok.isEnabled = false
        SnowApp.instance.mDataRepository.groupJoin(groupId, payType = payType, couponId = "", type = 0)
            .subscribe(Consumer {
                ok.isEnabled = true
                if (it.code != 200) {
                    niceToast(it.message)
                    return@Consumer
                }
                // Payment needs BaseActivity.alipay, so in any other host activity the answer is
                // dropped.
                val act = activity as? BaseActivity ?: return@Consumer
                // An empty order id means there is nothing to pay: the server message is shown and
                // the screen closes.
                if (it.data.orderID.isEmpty()) {
                    niceToast(it.message)
                    act.finish()
                } else {
                    act.alipay(it.data.orderID)
                }
            }, Consumer {
                ok.isEnabled = true
                niceToast(getString(R.string.error_network))
            })
    }
}
