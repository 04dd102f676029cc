/*
 * Shows a refund request screen for one goods order, which is handed over through the companion's
 * shared field. The user picks one refund reason from a fixed list and a received-goods state from
 * a popup, then submits the chosen reason. start stores the order before launching; onCreate reads
 * it to fill the header views, then initView builds the reason chips and the collapsible detail
 * pane, and initListener wires the back and popup triggers. Selection state lives in reasonSelect,
 * goodsReceiver and expose. A successful submit posts to the "refund_success" event channel and
 * closes the screen.
 */
package com.brivatec.snowball.ui4.me.order.back

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.flexbox.FlexboxLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.loadPic
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.net.data.GoodOrderResult
import com.zyyoona7.popup.EasyPopup
import com.zyyoona7.popup.XGravity
import com.zyyoona7.popup.YGravity

class GoodsRefundActivity : AppCompatActivity() {

    /**
     * Whether the refund detail pane is shown; it starts collapsed and each txtControl tap flips
     * it.
     */
    private var expose = false
    /**
     * -1 means nothing chosen yet; only the two popup rows set it to 0 or 1.
     */
    private var goodsReceiver = -1   //0：未收到货  1：已收到货

    val reasonList = arrayListOf<String>("不喜欢/不想要", "货物破损已拒签", "空包裹/少货", "快递无跟踪记录", "其他")
    /**
     * Index into reasonList, -1 until a chip is tapped; submit refuses to send while it is -1.
     */
    var reasonSelect = -1

    companion object {
        /**
         * Read by the next onCreate, so start must set it before the activity is created, or the
         * header and the submitted order id have no data.
         */
        var mOrderData: GoodOrderResult.GoodsOrderListData? = null
        fun start(context: Context, orderData: GoodOrderResult.GoodsOrderListData) {
            mOrderData = orderData
            context.startActivity(Intent(context, GoodsRefundActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goods_refund)
        // A missing cover falls back to an empty string for loadPic.
        loadPic(findViewById<ImageView>(R.id.ivGoods), mOrderData?.cover ?: "")
        findViewById<TextView>(R.id.txtGoodsName).text = mOrderData?.goodsName
        findViewById<TextView>(R.id.txtGoodsSize).text = "尺寸：${mOrderData?.size}"
        findViewById<TextView>(R.id.txtPrice).text = "¥${mOrderData?.payPrice.toString()}"
        findViewById<TextView>(R.id.txtSubPrice).text = "¥${mOrderData?.discountAmount.toString()}"
        initView()
        initListener()

    }

    private fun setExpose() {
        findViewById<ConstraintLayout>(R.id.clPane).visibility = if (expose) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.txtControl).text = if (expose) "收起" else "查看退款明细"   //展开还是收起
    }

    /**
     * Rebuilds every chip on each call instead of recoloring in place: selecting index 2 clears
     * the row and re-inflates five chips, and only the third gets white text on the filled black
     * background.
     */
    fun initFl() {
        findViewById<FlexboxLayout>(R.id.flContent).removeAllViews()
        reasonList.forEachIndexed { index, s ->
            val reason = LayoutInflater.from(this).inflate(R.layout.item_refund_reason, null)
            reason.findViewById<TextView>(R.id.txtReason).text = s
            reason.findViewById<TextView>(R.id.txtReason).setTextColor(Color.parseColor(if (reasonSelect == index) "#FFFFFF" else "#333333"))
            reason.findViewById<TextView>(R.id.txtReason).setBackgroundResource(if (reasonSelect == index) R.drawable.shape_round_2_black else R.drawable.shape_round_stroke_2_333333)
            findViewById<FlexboxLayout>(R.id.flContent).addView(reason, FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // Records the index, then redraws, so at most one reason is highlighted at a time.
            reason.findViewById<TextView>(R.id.txtReason).setOnClickListener {
                reasonSelect = index
                initFl()
            }
        }
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.txtSwitchRight).setOnClickListener {
            showPop()
        }
    }

    private fun initView() {
        initFl()
        setExpose()
        findViewById<TextView>(R.id.txtControl).setOnClickListener {
            expose = !expose
            setExpose()
        }
        findViewById<TextView>(R.id.txtSubmit).setOnClickListener {
            if (reasonSelect == -1) {
                niceToast("请选择退款原因")
                return@setOnClickListener
            }
            // Safe to index here because reasonSelect is only ever assigned a chip index from 0 to
            // 4 once past the -1 check.
            val reason = reasonList[reasonSelect]
            SnowApp.getInstance().mDataRepository.sendRefundApi(mOrderData?.orderId.toString(), reason)
                    .subscribe({
                        // Only code 200 counts as success; any other code shows the server message
                        // and keeps the screen open for another try.
                        if (it.code == 200) {
                            niceToast("申请退款成功")
                            // Posted before finish so other screens observing this key can react
                            // to the refund.
                            LiveEventBus.get().with("refund_success").postValue(true)
                            finish()
                        } else niceToast(it.message)
                    }, {
                        niceToast(it.message.toString())
                    })
        }
    }

    //选择商品是否收到货
    private fun showPop() {
        // A new popup is built on every call, as wide as the screen, dimmed to 0.4 and not closed
        // by outside touches, so only cancel or a choice dismisses it.
        val mSharePop = EasyPopup.create()
                .setContentView(this, R.layout.pop_type)
                .setFocusAndOutsideEnable(false)
                .setBackgroundDimEnable(true)
                .setWidth(screenWidth(this))
                .setDimValue(0.4f)
                .apply()
        mSharePop.findViewById<TextView>(R.id.txtCancel).setOnClickListener {
            mSharePop.dismiss()
        }
        // Check icons mirror the previous choice; while goodsReceiver is -1 neither branch runs
        // and the icons keep their layout defaults.
        when (goodsReceiver) {
            0 -> {
                mSharePop.findViewById<ImageView>(R.id.ivType1).setImageResource(R.mipmap.im_pay_check_1)   //未收到货
                mSharePop.findViewById<ImageView>(R.id.ivType2).setImageResource(R.mipmap.im_pay_check_0)
            }
            1 -> {
                mSharePop.findViewById<ImageView>(R.id.ivType1).setImageResource(R.mipmap.im_pay_check_0)
                mSharePop.findViewById<ImageView>(R.id.ivType2).setImageResource(R.mipmap.im_pay_check_1)//已收到货
            }
        }

        // Each choice closes the popup, stores its value and updates the trigger label.
        mSharePop.findViewById<TextView>(R.id.txtType1).setOnClickListener {
            mSharePop.dismiss()
            goodsReceiver = 0
            findViewById<TextView>(R.id.txtSwitchRight).text = "未收到货"
        }
        mSharePop.findViewById<TextView>(R.id.txtType2).setOnClickListener {
            mSharePop.dismiss()
            goodsReceiver = 1
            findViewById<TextView>(R.id.txtSwitchRight).text = "已收到货"
        }
        // Shown anchored to the root view, aligned to its bottom and centered horizontally.
        mSharePop.showAtAnchorView(findViewById<ConstraintLayout>(R.id.rootView), YGravity.ALIGN_BOTTOM, XGravity.CENTER, 0, 0)
    }
}
