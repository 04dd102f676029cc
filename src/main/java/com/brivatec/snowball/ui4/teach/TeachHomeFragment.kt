package com.brivatec.snowball.ui4.teach

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.ui.zsearch.activity.SearchActivity
import com.brivatec.snowball.ui4.me.msg.Message4HomeActivity
import com.brivatec.snowball.ui4.me.order.detail.Order4DetailActivity
import com.zyyoona7.popup.EasyPopup
import com.zyyoona7.popup.XGravity
import com.zyyoona7.popup.YGravity
import kotlinx.android.synthetic.main.layout_fragment_teach.*

class TeachHomeFragment : Fragment() {
    private var fragmentLeft: TeachHomeLeftFragment? = null
    private var type = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With a null parent, the layout_* attributes on the layout's root are not applied.
        return inflater.inflate(R.layout.layout_fragment_teach, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initBus()
        initListener()
        initFragment()
        // Posted only after the observers, click listeners and child fragment are set up.
        LiveEventBus.get().with("key_read_un_read_count").postValue(true)
    }

    private fun initBus() {
        LiveEventBus
            .get()
            .with("pay_ok")
            .observe(this, {
                // A coach booking posts its order id; the order screens post true (no notice).
                if (it is String) showPayOkPop(it)
            })
        LiveEventBus
            .get()
            .with("key_show_un_read_count", Int::class.java)
            .observe(this, {
                // The view is left alone when the count is unchanged. A count of 0 hides the
                // badge.
                if (it == null || unReadCount != it) {
                    unReadCount = it
                    txtHomeMsgTop.visibility = if (it == 0) View.GONE else View.VISIBLE
                    txtHomeMsgTop.text = it.toString()
                }
            })
    }

    private fun initListener() {
        ivHomeMsgTop.setOnClickListener { Message4HomeActivity.start(context!!) }
        txtHomeSearchTop.setOnClickListener { activity?.let { act -> SearchActivity.start(act, 7) } }
        clTip0.setOnClickListener {

        }
        clTip1.setOnClickListener { niceToast(niceContext(this), "暂未开放 敬请期待") }
    }

    private fun initFragment() {
        // This guard stops a repeated onActivityCreated on the same instance from adding a second
        // left fragment.
        if (fragmentLeft != null) return
        if (type == 0) {
            if (fragmentLeft == null) fragmentLeft = TeachHomeLeftFragment()
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(R.id.frameLayoutTeach, fragmentLeft!!).commit()
        }
    }

    var unReadCount = 0

    // orderId comes from the "pay_ok" event and opens that order's detail screen.
    private fun showPayOkPop(orderId: String) {
        val mJubaoPop = EasyPopup.create()
            .setContentView(activity, R.layout.pop_pay_ok)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setWidth(screenWidth(this))
            .setDimValue(0.5f)
            .apply()
        mJubaoPop.findViewById<View>(R.id.tvClose).setOnClickListener {
            mJubaoPop.dismiss()
        }
        mJubaoPop.findViewById<View>(R.id.tvLook).setOnClickListener {
            // The popup is dismissed before the detail screen opens, so it is not left showing
            // over it.
            mJubaoPop.dismiss()
            Order4DetailActivity.start(context!!, orderId)
        }
        // The popup is screen-wide and anchored on mainBg with no offsets.
        mJubaoPop.showAtAnchorView(mainBg, YGravity.CENTER, XGravity.CENTER, 0, 0)
    }
}
