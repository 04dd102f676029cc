/*
 * Shows one goods order: onCreate reads the order id, fetches the order detail, and initData fills
 * the screen and picks a layout from orderState and logistics. Each state branch decides which top
 * sections are visible and what the single action button does, such as opening the refund screen,
 * confirming receipt or showing refund progress. Network subscriptions go into
 * compositeDisposable, which onDestroy clears. Both contact buttons go through callPhoneFun, which
 * stores the number in phoneString, asks for CALL_PHONE when it is missing, and only then shows
 * the popup that places the call.
 */
package com.brivatec.snowball.ui4.me.goodsorder

import io.reactivex.disposables.CompositeDisposable
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.loadPic
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.extension.toTimeYMDStr
import com.brivatec.snowball.net.data.GoodOrderDetailResult
import com.brivatec.snowball.net.data.GoodOrderResult
import com.brivatec.snowball.ui.base.H5WebActivity
import com.brivatec.snowball.ui4.me.order.back.GoodsRefundActivity
import com.brivatec.snowball.ui4.me.order.back.RefundProgressActivity
import com.zyyoona7.popup.EasyPopup
import com.zyyoona7.popup.XGravity
import com.zyyoona7.popup.YGravity

class GoodsOrderDetailActivity : AppCompatActivity() {

    companion object {
        /**
         * Shared by every instance of this screen; onCreate overwrites it from the Intent extra,
         * and when the extra is absent the last value set by start stays in use.
         */
        var orderId: String = ""
        fun start(context: Context, mOrderId: String) {
            // Also passed in the Intent, so each screen loads the order it was started for.
            orderId = mOrderId
            if (context is Activity) {
                val intent = Intent(context, GoodsOrderDetailActivity::class.java).putExtra("orderId", mOrderId)
                context.startActivity(intent)
            } else {
                // A Context that is not an Activity has no task to start into, so Android requires
                // FLAG_ACTIVITY_NEW_TASK in this case.
                val intent = Intent(context, GoodsOrderDetailActivity::class.java).putExtra("orderId", mOrderId)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Number shown and dialed by the popup. It is kept in a field because the permission result
     * callback receives no number, so showPhone reads the one stored by callPhoneFun.
     */
    private var phoneString = "10000000000"

    /**
     * Holds the detail fetch and any confirm-receipt calls, so onDestroy can dispose them
     * together.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra("orderId")?.let { orderId = it }
        setContentView(R.layout.activity_goods_order_detail)

        // Listeners are set before the fetch, so the back and contact buttons work while the
        // detail is still loading.
        initListener()

        // Code 200 counts as success, and its data drives initData. Any other code, or a thrown
        // error, shows the message as a toast and leaves the layout's default views in place.
        SnowApp.getInstance().mDataRepository.getGoodsOrderDetailApi(orderId)
            .subscribe({
                if (it.code == 200) {
                    initData(it.data)
                } else {
                    niceToast(it.message)
                }
            }, {
                niceToast(it.message.toString())
            }).also { compositeDisposable.add(it) }
    }

    override fun onDestroy() {
        // Clearing disposes pending requests, so their callbacks do not update views or finish an
        // activity that is already being destroyed.
        compositeDisposable.clear()
        super.onDestroy()
    }

    private fun initListener() {
        // Observed with this activity as the lifecycle owner, so the subscription ends with the
        // screen; any refund_success event closes this detail page.
        LiveEventBus.get()
            .with("refund_success")
            .observe(this, Observer {
                finish()
            })

        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }

        // Both contact buttons dial the same fixed number rather than one taken from the order.
        findViewById<TextView>(R.id.txtChat).setOnClickListener {
            callPhoneFun("10000000000")
        }

        findViewById<TextView>(R.id.txtPhone).setOnClickListener {
            callPhoneFun("10000000000")

        }

        // Toggles the price breakdown clWrap. If it was visible it becomes GONE and the end icon
        // switches to the down tip; if it was hidden it becomes VISIBLE with the up tip. The open
        // state is read from clWrap on each tap, not stored.
        findViewById<TextView>(R.id.txtGoodsPriceAll).setOnClickListener {
            val isOpen = findViewById<ConstraintLayout>(R.id.clWrap).visibility == View.VISIBLE
            findViewById<ConstraintLayout>(R.id.clWrap).visibility =
                if (isOpen) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.txtGoodsPriceAll).setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                if (!isOpen) R.mipmap.im_trajectory4_up_tip else R.mipmap.im_trajectory4_down_tip,
                0
            )
        }

    }

    /**
     * Fills the receiver card from the order's address; area and street address are joined by one
     * space, so area A and address B give "A B".
     */
    private fun initAddress(data: GoodOrderDetailResult.UserAddressData) {
        findViewById<TextView>(R.id.txtName).text = data.nickName
        findViewById<TextView>(R.id.txtOrder).text = data.phone
        findViewById<TextView>(R.id.txtAddress).text = "${data.area} ${data.address}"
    }

    /**
     * The branch is chosen from orderState, and for state 2 also from logistics: state 2 with
     * logistics 0, 1 or 2, then state 9, then states 3, 7 or 8, then state 4. A state that matches
     * none leaves the top sections and txtAction as the layout defines them, with no click handler
     * set here. The shared goods, price and time fields below are filled in every case.
     */
    private fun initData(obj: GoodOrderDetailResult.GoodOrderDetailData) {

        if (obj.orderState == 2 && obj.logistics == 0) { //已支付待发货
            findViewById<TextView>(R.id.txtTitle).text = "待发货"
            findViewById<ConstraintLayout>(R.id.clTop1).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.clTopPart1).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.clTopPart3).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.clTopPart2).visibility = View.GONE
            findViewById<TextView>(R.id.txtAction).text = "申请退款"
            findViewById<TextView>(R.id.txtAction).setOnClickListener {
                // GoodsRefundActivity.start takes a list-item bean, so one is built here from the
                // detail fields it needs.
                val goodsListBean = GoodOrderResult.GoodsOrderListData().apply {
                    goodsName = obj.goodsName
                    payPrice = obj.payPrice
                    orderId = obj.orderId
                    discountAmount = obj.discountAmount
                    cover = obj.cover
                    size = obj.size
                }
                GoodsRefundActivity.start(this@GoodsOrderDetailActivity, goodsListBean)
            }
            findViewById<TextView>(R.id.txtTitle9).visibility = View.GONE
            findViewById<TextView>(R.id.txtWrapFinishTime).visibility = View.GONE
            initAddress(obj.userAddress)

        } else if (obj.orderState == 2 && obj.logistics == 1) { // 已支付未完成 已发货
            findViewById<TextView>(R.id.txtTitle).text = "已发货"
            findViewById<ConstraintLayout>(R.id.clTop1).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.clTopPart1).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.clTopPart3).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.clTopPart2).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtCar2).text = "顺丰快递：${obj.expressNum}"
            findViewById<TextView>(R.id.txtCopy).setOnClickListener {
                niceToast("复制成功")
            }
            initAddress(obj.userAddress)

            findViewById<TextView>(R.id.txtAction).text = "确认收货"
            findViewById<TextView>(R.id.txtAction).setOnClickListener {
                // On code 200 a refresh_order event is posted for any observer of it, and then
                // this screen finishes. Other codes and errors only show a toast and leave the
                // screen open, so the user can tap again.
                SnowApp.getInstance().mDataRepository.postConfirmApi(obj.orderId)
                    .subscribe({
                        if (it.code == 200) {
                            niceToast("已确认")
                            LiveEventBus.get()
                                .with("refresh_order").postValue(true)
                            finish()
                        } else {
                            niceToast(it.message.toString())
                        }
                    }, {
                        niceToast(it.message.toString())
                    }).also { compositeDisposable.add(it) }
            }


        } else if (obj.orderState == 9 || (obj.orderState == 2 && obj.logistics == 2)) { // 已完成
            // State 9, or state 2 with logistics 2, counts as complete. The action button gets the
            // same setup as in the shipped case but is then hidden with GONE.
            findViewById<TextView>(R.id.txtTitle).text = "已完成"
            findViewById<ConstraintLayout>(R.id.clTop1).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.clTopPart1).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.clTopPart3).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.clTopPart2).visibility = View.GONE

            findViewById<TextView>(R.id.txtAction).text = "确认收货"
            findViewById<TextView>(R.id.txtAction).setOnClickListener {
                SnowApp.getInstance().mDataRepository.postConfirmApi(obj.orderId)
                    .subscribe({
                        if (it.code == 200) {
                            niceToast("已确认")
                            LiveEventBus.get()
                                .with("refresh_order").postValue(true)
                            finish()
                        } else {
                            niceToast(it.message.toString())
                        }
                    }, {
                        niceToast(it.message.toString())
                    }).also { compositeDisposable.add(it) }
            }
            findViewById<TextView>(R.id.txtAction).visibility = View.GONE

        } else if (obj.orderState == 3 || obj.orderState == 7 || obj.orderState == 8) { // 未完成 退款中  退款成功
            findViewById<TextView>(R.id.txtTitle).text = "交易关闭"

            findViewById<ConstraintLayout>(R.id.clTop1).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.clTopPart1).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.clTopPart3).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.clTopPart2).visibility = View.GONE

            // State 3 gives the button a different label from states 7 and 8, but in all three it
            // opens refund progress for this order.
            findViewById<TextView>(R.id.txtAction).text = if (obj.orderState == 3) "退款成功" else "退款进度"
            findViewById<TextView>(R.id.txtAction).setOnClickListener {
                RefundProgressActivity.start(this@GoodsOrderDetailActivity, obj.orderId)
            }

            findViewById<TextView>(R.id.txtTitle9).visibility = View.GONE
            findViewById<TextView>(R.id.txtWrapFinishTime).visibility = View.GONE

        } else if (obj.orderState == 4) { //交易关闭
            findViewById<TextView>(R.id.txtTitle).text = "交易关闭"
            findViewById<ConstraintLayout>(R.id.clTop1).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.clTopPart1).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.clTopPart3).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.clTopPart2).visibility = View.GONE
            // The button becomes a plain label here: its background is made transparent and no
            // click handler is set in this branch.
            findViewById<TextView>(R.id.txtAction).setBackgroundColor(resources.getColor(android.R.color.transparent))
            findViewById<TextView>(R.id.txtAction).text = "交易关闭"

            // Payment rows are hidden with GONE for this state. The price toggle and its prefixes
            // use INVISIBLE, which keeps their space in the layout while hiding them and also
            // stops taps on the toggle.
            findViewById<TextView>(R.id.txtTitle4).visibility = View.GONE
            findViewById<TextView>(R.id.txtWrapPrice).visibility = View.GONE
            findViewById<TextView>(R.id.txtTitle6).visibility = View.GONE
            findViewById<TextView>(R.id.txtWrapPhone).visibility = View.GONE
            findViewById<TextView>(R.id.txtTitle8).visibility = View.GONE
            findViewById<TextView>(R.id.txtWrapPayTime).visibility = View.GONE
            findViewById<TextView>(R.id.txtTitle9).visibility = View.GONE
            findViewById<TextView>(R.id.txtWrapFinishTime).visibility = View.GONE
            findViewById<TextView>(R.id.txtGoodsPriceAll).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.txtPre1).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.txtPre2).visibility = View.INVISIBLE

        }


        // Opens the goods page in the web screen, with the current user's accountId and the
        // order's goodsId as query parameters.
        findViewById<ConstraintLayout>(R.id.clDetail).setOnClickListener {
            H5WebActivity.start(
                this@GoodsOrderDetailActivity,
                "http://www.shop.example/activity/#/commidifydetail?userId=${SnowApp.getInstance().mDataRepository.user?.accountId}&goodsId=${obj.goodsId}"
            )
        }


        findViewById<ImageView>(R.id.ivGoods).loadPic(obj.cover)
        findViewById<TextView>(R.id.txtGoodsName).text = obj.goodsName
        findViewById<TextView>(R.id.txtGoodsSize).text = "尺寸${obj.size}"

        val originalPrice = obj.originalPrice //原价
        val payPrice = obj.payPrice //实付款
        val discountAmount = obj.discountAmount // 优惠金额
        val freight = obj.freight // 运费


        findViewById<TextView>(R.id.txtGoodsPrice).text = originalPrice.toString()
        // The paid amount is shown on the same view that is tapped to expand the breakdown of
        // original price, discount and freight.
        findViewById<TextView>(R.id.txtGoodsPriceAll).text = payPrice.toString()

        findViewById<TextView>(R.id.txtGoodsPrice1).text = "${originalPrice}"
        findViewById<TextView>(R.id.txtGoodsPrice2).text = "${discountAmount}"
        findViewById<TextView>(R.id.txtGoodsPrice3).text = "${freight}"
        findViewById<TextView>(R.id.txtWrapPrice).text = "¥${payPrice}"
        findViewById<TextView>(R.id.txtWrapOrderNo).text = obj.orderId


        // The contact phone comes from the shipping address when one exists and falls back to
        // orderPhone otherwise.
        if (obj.userAddress != null) {
            findViewById<TextView>(R.id.txtWrapPhone).text = obj.userAddress.phone
        } else {
            findViewById<TextView>(R.id.txtWrapPhone).text = obj.orderPhone
        }

        // Times arrive as strings and go through toLong before formatting. A null or empty value
        // leaves the view's default text, while a non-numeric one makes toLong throw
        // NumberFormatException.
        if (!obj.createTime.isNullOrEmpty()) {
            findViewById<TextView>(R.id.txtWrapCreatTime).text =
                toTimeYMDStr(obj.createTime.toLong())
        }

        if (!obj.finishTime.isNullOrEmpty()) {
            findViewById<TextView>(R.id.txtWrapPayTime).text = toTimeYMDStr(obj.finishTime.toLong())
        }

        if (!obj.deliveryTime.isNullOrEmpty()) {
            findViewById<TextView>(R.id.txtWrapFinishTime).text = toTimeYMDStr(obj.deliveryTime.toLong())
        }


    }


    // 打电话
    fun callPhoneFun(phone: String) {
        // The number is stored first, so showPhone uses it whether it runs now or after the
        // permission is granted.
        phoneString = phone
        //检查是否有电话的拨打权限
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.CALL_PHONE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            showPhone()
        } else {
            // Request code 117 must match the branch in onRequestPermissionsResult; the popup
            // appears only once the user grants the permission.
            requestPermissions(
                arrayOf(Manifest.permission.CALL_PHONE), 117
            )
        }
    }

    /**
     * 直接拨打电话
     */
    @SuppressLint("MissingPermission")
    private fun callPhone(phone: String) {
        // ACTION_CALL places the call directly, without the dialer asking for confirmation. The
        // lint check is suppressed because this is reached only from the popup, which is shown
        // only after CALL_PHONE is granted.
        val intent = Intent(Intent.ACTION_CALL)
        val data: Uri = Uri.parse("tel:$phone")
        intent.data = data
        startActivity(intent)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A denial, or any other request code, does nothing, so no popup or message appears.
        when (requestCode) {
            117 -> {
                // all{} is true for an empty array, so an empty grantResults is checked for first.
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    showPhone()
                }
            }
        }

    }

    private fun showPhone() {
        // The popup spans the screen width, is 125 dp high, dims the rest of the screen to half
        // and closes on outside taps; it is anchored to the bottom of root and centered
        // horizontally.
        val mJubaoPop = EasyPopup.create().setContentView(this, R.layout.pop_call)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setWidth(screenWidth())
            .setHeight(dpToPx(125))
            //设置背景灰色透明度
            .setDimValue(0.5f)
            .apply()

        mJubaoPop.findViewById<TextView>(R.id.txtCall).text = "呼叫 $phoneString"
        // Reads phoneString when tapped, not when the popup is built.
        mJubaoPop.findViewById<View>(R.id.clCall).setOnClickListener {
            callPhone(phoneString)
        }
        mJubaoPop.findViewById<View>(R.id.clCancel).setOnClickListener {
            mJubaoPop.dismiss()
        }
        mJubaoPop.showAtAnchorView(
            findViewById<ConstraintLayout>(R.id.root), YGravity.ALIGN_BOTTOM,
            XGravity.CENTER, 0, 0
        )
    }

}
