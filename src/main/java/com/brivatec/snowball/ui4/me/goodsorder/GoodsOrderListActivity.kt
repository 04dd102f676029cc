package com.brivatec.snowball.ui4.me.goodsorder

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.jeremyliao.liveeventbus.LiveEventBus
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.net.data.GoodOrderResult
import com.brivatec.snowball.ui.widget.MyFragmentStatePagerItemAdapter
import com.brivatec.snowball.ui4.coach.PayActivity
import com.zyyoona7.popup.EasyPopup
import com.zyyoona7.popup.XGravity
import com.zyyoona7.popup.YGravity

import org.json.JSONObject

class GoodsOrderListActivity : PayActivity() {
    private val unReadViews = arrayListOf<TextView>()
    private val titleViews = arrayListOf<TextView>()
    private var payType = "weixin"
    private var phoneString = ""

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, GoodsOrderListActivity::class.java))
        }
    }


    private lateinit var adapter : MyFragmentStatePagerItemAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goods_order_list)

        val smartTab = findViewById<SmartTabLayout>(R.id.smartTab)
        customTab(smartTab)
        initCusBus()
        initViewPager()
        initListener()
    }

    private fun initCusBus() {
        LiveEventBus.get().with("key_order_unread", GoodOrderResult.UnReadNum::class.java).observe(this, {
            refreshUnRead(it)
        })
        LiveEventBus.get().with("key_call_phone", String::class.java).observe(this, {
            callPhoneFun(it)
        })
        LiveEventBus.get().with("wxpaysuccess").observe(this, {
            setResult(Activity.RESULT_OK)
            LiveEventBus.get().with("pay_ok").postValue(true)
            this.finish()
        })
        LiveEventBus.get().with("wxpayerror").observe(this, {
            this.niceToast("支付失败")
            this.finish()
        })
        LiveEventBus.get().with("wxpaycancel").observe(this, {
            this.niceToast("取消支付")
            this.finish()
        })

    }

    private fun refreshUnRead(unReadNum: GoodOrderResult.UnReadNum? = null) {
        if (unReadViews.isEmpty())return
        unReadViews[1].isVisible = (unReadNum?.unPaidNum?:0)>0
        unReadViews[1].text = (unReadNum?.unPaidNum?:0).toString()
        unReadViews[2].isVisible = (unReadNum?.unShippedNum?:0)>0
        unReadViews[2].text = (unReadNum?.unShippedNum?:0).toString()
        unReadViews[3].isVisible = (unReadNum?.unReceivedNum?:0)>0
        unReadViews[3].text = (unReadNum?.unReceivedNum?:0).toString()
        unReadViews[4].isVisible = (unReadNum?.unCommentNum?:0)>0
        unReadViews[4].text = (unReadNum?.unCommentNum?:0).toString()
        unReadViews[5].isVisible = (unReadNum?.refundOrderNum?:0)>0
        unReadViews[5].text = (unReadNum?.refundOrderNum?:0).toString()
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }
    }

    private fun customTab(smartTab: SmartTabLayout) {
        smartTab.setCustomTabView(object : SmartTabLayout.TabProvider {
            override fun createTabView(container: ViewGroup?, position: Int, adapter: PagerAdapter?): View {
                var view = LayoutInflater.from(this@GoodsOrderListActivity).inflate(R.layout.item_tab_text, null)
                unReadViews.add(view.findViewById(R.id.unReadNum))
                when (position) {
                    0 -> {
                        view.findViewById<TextView>(R.id.txtTitle).text = "全部"
                    }
                    1 -> {
                        view.findViewById<TextView>(R.id.txtTitle).text = "待付款"
                    }
                    2 -> {
                        view.findViewById<TextView>(R.id.txtTitle).text = "待发货"
                    }
                    3 -> {
                        view.findViewById<TextView>(R.id.txtTitle).text = "待收货"
                    }
                    4 -> {
                        view.findViewById<TextView>(R.id.txtTitle).text = "待评价"
                    }
                    5 -> {
                        view.findViewById<TextView>(R.id.txtTitle).text = "退款/售后"
                    }
                }
                titleViews.add(view.findViewById(R.id.txtTitle))
                view.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(this@GoodsOrderListActivity, 38))
                return view
            }
        })
    }

    override fun onDestroy() {
        unReadViews.clear()
        titleViews.clear()
        super.onDestroy()
    }

    private fun initViewPager() {
        val pages = FragmentPagerItems.with(this)
        pages.add(R.string.txt_order_1, GoodsOrderListFragment::class.java, Bundle().apply { putInt("type", 1) })
        pages.add(R.string.txt_order_2, GoodsOrderListFragment::class.java, Bundle().apply { putInt("type", 2) })
        pages.add(R.string.txt_order_7, GoodsOrderListFragment::class.java, Bundle().apply { putInt("type", 3) })
        pages.add(R.string.txt_order_8, GoodsOrderListFragment::class.java, Bundle().apply { putInt("type", 4) })
        pages.add(R.string.txt_order_6, GoodsOrderListFragment::class.java, Bundle().apply { putInt("type", 5) })
        pages.add(R.string.txt_order_5, GoodsOrderListFragment::class.java, Bundle().apply { putInt("type", 6) })

        adapter = MyFragmentStatePagerItemAdapter(supportFragmentManager, pages.create())

        val viewpager = findViewById<ViewPager>(R.id.viewpager)
        viewpager.adapter = adapter
        findViewById<SmartTabLayout>(R.id.smartTab).setViewPager(viewpager)
        resetTitleStyle(0)
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                resetTitleStyle(position)
                val fragment = adapter.getPage(position) as GoodsOrderListFragment
                fragment.getDataManager().refreshData()
            }
        })
        viewpager.currentItem = 0
        viewpager.post {
            LiveEventBus.get().with("refresh_first_order").postValue(true)
        }
    }

    private fun resetTitleStyle(position: Int) {
        titleViews.forEachIndexed { index, it ->
            if (index == position) {
                it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                it.setTextColor(Color.parseColor("#333333"))
                it.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                it.setTextColor(Color.parseColor("#333333"))
                it.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }
    }

    override fun onPayResult(cancel: Boolean, payOk: Boolean) {
        if (cancel) {
            niceToast("取消支付")
        } else {
            if (payOk) {
                niceToast("支付成功")
                this.finish()
            } else {
                niceToast("支付失败")
            }
        }
    }

    fun createPayPop(orderId: String) {
        val mPayPop = EasyPopup.create()
                .setContentView(this, R.layout.pop_pay4)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setWidth(screenWidth(this))
                .setHeight(dpToPx(this, 200))
                .setDimValue(0.5f)
                .apply()

        mPayPop?.findViewById<TextView>(R.id.txtPayWx)?.setOnClickListener {
            mPayPop?.findViewById<ImageView>(R.id.ivPayWx)?.setImageResource(R.mipmap.im_pay_select_1)
            mPayPop?.findViewById<ImageView>(R.id.ivPayAli)?.setImageResource(R.drawable.shape_stroke_67abe8)
            payType = "weixin"
            payFunction(orderId)
        }

        mPayPop?.findViewById<TextView>(R.id.txtPayAli)?.setOnClickListener {
            mPayPop?.findViewById<ImageView>(R.id.ivPayWx)?.setImageResource(R.drawable.shape_stroke_67abe8)
            mPayPop?.findViewById<ImageView>(R.id.ivPayAli)?.setImageResource(R.mipmap.im_pay_select_1)
            payType = "alipay"
            payFunction(orderId)
        }

        mPayPop?.findViewById<TextView>(R.id.tvCancel)?.setOnClickListener {
            mPayPop?.dismiss()
        }
        mPayPop?.showAtAnchorView(findViewById<ConstraintLayout>(R.id.root), YGravity.ALIGN_BOTTOM, XGravity.CENTER, 0, 0)
    }

    fun cancelOrder(orderId: String) {
        SnowApp.getInstance().mDataRepository.orderCancel(orderId)
                .subscribe({
                    if (it.code == 200) {
                        this.niceToast("取消成功")
                    } else {
                        this.niceToast(it.message)
                    }
                }, {
                    this.niceToast(it.message.toString())
                })
    }

    private fun payFunction(orderId: String) {
        val requestPayType = payType
        SnowApp.getInstance().mDataRepository.order4Pay(orderId, requestPayType)
                .subscribe({
                    if (it.code == 200) {
                        if (requestPayType == "alipay") {
                            alipayFun(it.data.body)
                        } else if (requestPayType == "weixin") {
                            var jsonObject = JSONObject(it.data.body)
                            payweixin(jsonObject.get("appid").toString(), jsonObject.get("partnerid").toString(), jsonObject.get("prepayid").toString(), jsonObject.get("noncestr").toString(), jsonObject.get("timestamp").toString(), jsonObject.get("sign").toString(), jsonObject.get("package").toString())
                        }

                    } else {
                        this.niceToast(this.niceContext().getString(R.string.error_message))
                    }
                }, {
                    this.niceToast(this.niceContext().getString(R.string.error_network))
                })
    }

    fun callPhoneFun(phone: String) {
        phoneString = phone
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            showPhone()
        } else {
            //申请权限
            requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), 117)
        }
    }

    private fun callPhone(phone: String) {
        val intent = Intent(Intent.ACTION_CALL)
        val data = Uri.parse("tel:" + phone)
        intent.data = data
        startActivity(intent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            117 -> if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                showPhone()
            }
        }
    }

    private fun showPhone() {
        val mJubaoPop = EasyPopup.create()
                .setContentView(this, R.layout.pop_call)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setWidth(screenWidth(this))
                .setHeight(dpToPx(this, 125))
                .setDimValue(0.5f)
                .apply()

        mJubaoPop.findViewById<TextView>(R.id.txtCall).text = "呼叫 $phoneString"

        mJubaoPop.findViewById<View>(R.id.clCall).setOnClickListener {
            callPhone(phoneString)
        }

        mJubaoPop.findViewById<View>(R.id.txtPayClose).setOnClickListener {
            mJubaoPop.dismiss()
        }
        mJubaoPop.showAtAnchorView(findViewById<ConstraintLayout>(R.id.root), YGravity.ALIGN_BOTTOM, XGravity.CENTER, 0, 0)


    }

    fun showCancelPop(orderId: String) {
        val mJubaoPop = EasyPopup.create()
                .setContentView(this, R.layout.pop_default_window)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setWidth(screenWidth(this) - dpToPx(this, 90))
                .setDimValue(0.5f)
                .apply()

        mJubaoPop.findViewById<TextView>(R.id.txtWindowContent).text = "取消订单提示"
        mJubaoPop.findViewById<TextView>(R.id.txtWindowSubContent).text = "取消订单后无法恢复，砍价优惠将失效"
        mJubaoPop.findViewById<TextView>(R.id.txtLeft).text = "取消"
        mJubaoPop.findViewById<TextView>(R.id.txtRight).text = "确定"

        mJubaoPop.findViewById<View>(R.id.txtRight).setOnClickListener {
            mJubaoPop.dismiss()
            SnowApp.getInstance().mDataRepository.orderCancel(orderId)
                    .subscribe({
                        if (it.code == 200) {
                            this.niceToast("取消订单成功")
                            LiveEventBus.get().with("refresh_order").postValue(true)
                        } else {
                            this.niceToast(it.message)
                        }
                    }, {
                        this.niceToast(it.message.toString())
                    })
        }

        mJubaoPop.findViewById<View>(R.id.txtLeft).setOnClickListener {
            mJubaoPop.dismiss()
        }
        mJubaoPop.showAtAnchorView(findViewById<ConstraintLayout>(R.id.root), YGravity.CENTER, XGravity.CENTER, 0, 0)
    }

    override fun onBackPressed() {
        LiveEventBus.get().with("refresh_order_unread").postValue(true)
        super.onBackPressed()
    }

    fun showDeletePop(orderId: String) {
        val mJubaoPop = EasyPopup.create()
                .setContentView(this, R.layout.pop_default_window)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setWidth(screenWidth(this) - dpToPx(this, 90))
                .setDimValue(0.5f)
                .apply()

        mJubaoPop.findViewById<TextView>(R.id.txtWindowContent).text = "删除订单提示"
        mJubaoPop.findViewById<TextView>(R.id.txtWindowSubContent).text = "是否确认删除订单？"
        mJubaoPop.findViewById<TextView>(R.id.txtLeft).text = "取消"
        mJubaoPop.findViewById<TextView>(R.id.txtRight).text = "确定"

        mJubaoPop.findViewById<View>(R.id.txtRight).setOnClickListener {
            mJubaoPop.dismiss()
            SnowApp.getInstance().mDataRepository.orderGoodsDelete(orderId)
                    .subscribe({
                        if (it.code == 200) {
                            this.niceToast("删除订单成功")
                            LiveEventBus.get().with("refresh_order").postValue(true)
                        } else {
                            this.niceToast(it.message)
                        }
                    }, {
                        this.niceToast(it.message.toString())
                    })
        }

        mJubaoPop.findViewById<View>(R.id.txtLeft).setOnClickListener {
            mJubaoPop.dismiss()
        }
        mJubaoPop.showAtAnchorView(findViewById<ConstraintLayout>(R.id.root), YGravity.CENTER, XGravity.CENTER, 0, 0)
    }



}
