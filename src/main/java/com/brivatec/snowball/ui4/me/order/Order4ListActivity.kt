package com.brivatec.snowball.ui4.me.order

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

class Order4ListActivity : PayActivity() {

    private lateinit var adapter: MyFragmentStatePagerItemAdapter

    private var phoneString = ""

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, Order4ListActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order4_list)

        val smartLayout: SmartTabLayout = findViewById(R.id.smartTab)
        customTab(smartLayout)

        initMyBus()
        initViewPager()
        initListener()
    }

    /**
     * Must run before initViewPager: SmartTabLayout builds tab views in setViewPager, which fills
     * unReadViews and titleViews in position order, so list index equals tab position.
     */
    private fun customTab(smartLayout: SmartTabLayout) {
        smartLayout.setCustomTabView(object : SmartTabLayout.TabProvider {
            override fun createTabView(container: ViewGroup?, position: Int, adapter: PagerAdapter?): View {
                val tabView = LayoutInflater.from(this@Order4ListActivity).inflate(R.layout.item_tab_text, null)
                unReadViews.add(tabView.findViewById(R.id.unReadNum))
                when (position) {
                    0 -> {
                        tabView.findViewById<TextView>(R.id.txtTitle).text = "全部"
                    }
                    1 -> {
                        tabView.findViewById<TextView>(R.id.txtTitle).text = "待付款"
                    }
                    2 -> {
                        tabView.findViewById<TextView>(R.id.txtTitle).text = "待确认"
                    }
                    3 -> {
                        tabView.findViewById<TextView>(R.id.txtTitle).text = "待使用"
                    }
                    4->{
                        tabView.findViewById<TextView>(R.id.txtTitle).text = "退款/售后"
                    }
                    5->{
                        tabView.findViewById<TextView>(R.id.txtTitle).text = "待评价"
                    }
                }
                titleViews.add(tabView.findViewById(R.id.txtTitle))
                // Fixed 38dp tab height with width following the title text.
                tabView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(38))
                return tabView
            }
        })
    }

    private val unReadViews = arrayListOf<TextView>()

    private val titleViews = arrayListOf<TextView>()

    /**
     * Relies on customTab having made six tabs; index 0 ("全部") never gets a badge. A null result
     * or a count of 0 or less hides the badge.
     */
    private fun refreshUnRead(unReadNum: GoodOrderResult.UnReadNum? = null) {
        // Empty before the tabs exist or after onDestroy clears them, so early or late bus events
        // are ignored.
        if (unReadViews.isNullOrEmpty()) return
        unReadViews[1].visibility = if ((unReadNum?.unPaidNum ?: 0) > 0) View.VISIBLE else View.GONE
        unReadViews[1].text = (unReadNum?.unPaidNum ?: 0).toString()
        unReadViews[2].visibility = if ((unReadNum?.unShippedNum ?: 0) > 0) View.VISIBLE else View.GONE
        unReadViews[2].text = (unReadNum?.unShippedNum ?: 0).toString()
        unReadViews[3].visibility = if ((unReadNum?.unReceivedNum ?: 0) > 0) View.VISIBLE else View.GONE
        unReadViews[3].text = (unReadNum?.unReceivedNum ?: 0).toString()
        unReadViews[4].visibility = if ((unReadNum?.refundOrderNum ?: 0) > 0) View.VISIBLE else View.GONE
        unReadViews[4].text = (unReadNum?.refundOrderNum ?: 0).toString()
        unReadViews[5].visibility = if ((unReadNum?.unCommentNum ?: 0) > 0) View.VISIBLE else View.GONE
        unReadViews[5].text = (unReadNum?.unCommentNum ?: 0).toString()
    }

    /**
     * Drops the tab view references before the activity is torn down.
     */
    override fun onDestroy() {
        unReadViews.clear()
        titleViews.clear()
        super.onDestroy()
    }


    /**
     * Observers are bound to this activity's lifecycle, so they stop with it.
     */
    private fun initMyBus() {
        LiveEventBus.get()
                .with("key_order_unread", GoodOrderResult.UnReadNum::class.java)
                .observe(this, {
                    refreshUnRead(it)
                })
        LiveEventBus.get()
                .with("wxpaysuccess")
                .observe(this, {
                    // A WeChat success sets RESULT_OK and broadcasts pay_ok before closing; error
                    // and cancel only toast and close.
                    this.setResult(Activity.RESULT_OK)
                    LiveEventBus.get().with("pay_ok").postValue(true)
                    finish()
                })
        LiveEventBus.get()
                .with("wxpayerror")
                .observe(this, {
                    niceToast("支付失败")
                    finish()
                })
        LiveEventBus.get()
                .with("wxpaycancel")
                .observe(this, {
                    niceToast("取消支付")
                    finish()
                })
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }
    }

    private fun initViewPager() {
        val pages = FragmentPagerItems.with(this)
        pages.add(R.string.txt_order_1, Order4ListFragment::class.java, Bundle().apply { putInt("type", 0) })
        pages.add(R.string.txt_order_2, Order4ListFragment::class.java, Bundle().apply { putInt("type", 1) })
        pages.add(R.string.txt_order_3, Order4ListFragment::class.java, Bundle().apply { putInt("type", 2) })
        pages.add(R.string.txt_order_4, Order4ListFragment::class.java, Bundle().apply { putInt("type", 3) })
        pages.add(R.string.txt_order_5, Order4ListFragment::class.java, Bundle().apply { putInt("type", 4) })
        pages.add(R.string.txt_order_6, Order4ListFragment::class.java, Bundle().apply { putInt("type", 5) })

        adapter = MyFragmentStatePagerItemAdapter(supportFragmentManager, pages.create())
        findViewById<ViewPager>(R.id.viewpager).adapter = adapter
        findViewById<SmartTabLayout>(R.id.smartTab).setViewPager(findViewById<ViewPager>(R.id.viewpager))
        // Safe only after setViewPager, when titleViews is filled; before that forEachIndexed does
        // nothing.
        resetTitleStyle(0)
        findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                resetTitleStyle(position)
                // Every page is an Order4ListFragment, so the cast holds; each tab switch reloads
                // that tab's list.
                val fragment = adapter.getPage(position) as Order4ListFragment
                fragment.dataManager.refreshData()
            }
        })
        // Item 0 is already current, so no onPageSelected fires here; the first tab's load is
        // requested through the bus after the pager's next layout pass instead.
        findViewById<ViewPager>(R.id.viewpager).setCurrentItem(0)
        findViewById<ViewPager>(R.id.viewpager).post {
            LiveEventBus.get().with("refresh_first_order").postValue(true)
        }
    }

    /**
     * The selected title is 16sp bold, the rest 13sp normal; colour is the same for both.
     */
    private fun resetTitleStyle(position: Int) {
        titleViews.forEachIndexed { index, textView ->
            if (index == position) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                textView.setTextColor(Color.parseColor("#333333"))
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
                textView.setTextColor(Color.parseColor("#333333"))
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            }
        }
    }

    /**
     * cancel is checked first; only a successful payment closes the screen.
     */
    override fun onPayResult(cancel: Boolean, payOk: Boolean) {
        if (cancel) {
            niceToast("取消支付")
        } else {
            if (payOk) {
                niceToast("支付成功")
                finish()
            } else {
                niceToast("支付失败")
            }
        }
    }

    private var payType = "weixin"

    /**
     * Either option both marks its icon and starts paying at once; there is no separate confirm
     * step and the popup stays open.
     */
    fun createPayPop(orderId: String) {
        val mPayPop: EasyPopup? = EasyPopup.create()
            .setContentView(this, R.layout.pop_pay4)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setWidth(screenWidth())
            .setHeight(dpToPx(200))
            .setDimValue(0.5f)
            .apply()
        mPayPop?.findViewById<TextView?>(R.id.txtPayWx)?.setOnClickListener {
            mPayPop?.findViewById<ImageView?>(R.id.ivPayWx)?.setImageResource(R.mipmap.im_pay_select_1)
            mPayPop?.findViewById<ImageView?>(R.id.ivPayAli)?.setImageResource(R.drawable.shape_stroke_67abe8)
            // payFunction reads payType from the field, so it must be set before the call.
            payType = "weixin"
            payFunction(orderId)
        }
        mPayPop?.findViewById<TextView?>(R.id.txtPayAli)?.setOnClickListener {
            mPayPop?.findViewById<ImageView?>(R.id.ivPayWx)?.setImageResource(R.drawable.shape_stroke_67abe8)
            mPayPop?.findViewById<ImageView?>(R.id.ivPayAli)?.setImageResource(R.mipmap.im_pay_select_1)
            payType = "alipay"
            payFunction(orderId)
        }
        mPayPop?.findViewById<TextView?>(R.id.tvCancel)?.setOnClickListener {
            mPayPop?.dismiss()
        }
        mPayPop?.showAtAnchorView(findViewById<ConstraintLayout>(R.id.root), YGravity.ALIGN_BOTTOM, XGravity.CENTER, 0, 0)
    }

    private fun payFunction(orderId: String) {
        SnowApp.instance.mDataRepository.order4Pay(orderId, payType)
                .subscribe({
                    // Only code 200 counts as success; any other code shows the generic error.
                    if (it.code == 200) {
                        when (payType) {
                            "alipay" -> {
                                // The Alipay body is passed through unchanged.
                                alipayFun(it.data.body)
                            }
                            "weixin" -> {
                                // The WeChat body must be a JSON object holding all seven keys;
                                // JSONObject.get throws JSONException if one is missing.
                                val jsonObject = JSONObject(it.data.body)
                                payweixin(jsonObject.get("appid").toString(), jsonObject.get("partnerid").toString(), jsonObject.get("prepayid").toString(), jsonObject.get("noncestr").toString(), jsonObject.get("timestamp").toString(), jsonObject.get("sign").toString(), jsonObject.get("package").toString())
                            }
                        }
                    } else {
                        niceToast(niceContext().getString(R.string.error_message))
                    }
                }, {
                    niceToast(niceContext().getString(R.string.error_network))
                })
    }

    /**
     * The number is kept in a field because the permission callback does not carry it.
     */
    fun callPhoneFun(phone: String) {
        phoneString = phone
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            showPhone()
        } else {
            //进入到这里代表没有权限.
            requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), 117);
        }
    }

    private fun callPhone(phone: String){
        // ACTION_CALL dials straight away and needs CALL_PHONE, which callPhoneFun requests first.
        val intent = Intent(Intent.ACTION_CALL)
        val data = Uri.parse("tel:$phone")
        intent.data = data
        startActivity(intent)
    }

    override fun onBackPressed() {
        // Posted on back (system back and ivBack); the pay handlers call finish() without it.
        LiveEventBus.get().with("refresh_order_unread").postValue(true)
        super.onBackPressed()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 117){
            // If any permission is denied nothing happens and no popup is shown.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }){
                showPhone()
            }
        }
    }

    private fun showPhone(){
        val mJubaoPop = EasyPopup.create()
                .setContentView(this, R.layout.pop_call)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setWidth(screenWidth())
                .setHeight(dpToPx(125))
                .setDimValue(0.5f)
                .apply()
        val textCall = mJubaoPop.findViewById<TextView>(R.id.txtCall)
        // The label uses the number stored when the popup opens; the click handler reads
        // phoneString again when tapped.
        textCall.text = "呼叫 $phoneString"
        mJubaoPop.findViewById<View>(R.id.clCall).setOnClickListener {
            callPhone(phoneString)
        }
        mJubaoPop.findViewById<View>(R.id.tvCancel).setOnClickListener {
            mJubaoPop.dismiss()
        }
        mJubaoPop.showAtAnchorView(findViewById<ConstraintLayout>(R.id.root), YGravity.ALIGN_BOTTOM, XGravity.CENTER, 0, 0)
    }
}
