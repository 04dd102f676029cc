/*
 * Shows one unpaid goods order and lets the user pay for it through the weixin or alipay channel.
 * onCreate sets up the click listeners and the pay-result bus observers, then loads the order
 * detail. A 200 response fills the views, starts a 30-minute countdown and arms the pay button.
 * Tapping pay asks order4Pay for payment parameters and passes them to alipayFun or payweixin from
 * PayActivity. Results come back through onPayResult or the wxpay* bus events, and a success posts
 * refresh_order so order lists reload.
 */
package com.brivatec.snowball.ui4.me.goodsorder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.loadPic
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.extension.toRunTime
import com.brivatec.snowball.net.data.GoodOrderDetailResult
import com.brivatec.snowball.ui4.coach.PayActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class GoodsOrderDetailNoPayActivity:PayActivity() {

    /**
     * Either "weixin" or "alipay". It is sent as-is to order4Pay and picks which branch handles
     * the response.
     */
    private var payType:String = "weixin"

    companion object{
        /**
         * Shared by every instance. start writes it before launching and also puts it in the
         * launch intent, which onCreate reads first.
         */
        var orderId:String = ""

        /**
         * Each call overwrites the shared orderId, so the companion only ever holds the id from
         * the latest launch.
         */
        fun start(context: Context, mOrderId:String) {
            orderId = mOrderId
            val intent = Intent(context, GoodsOrderDetailNoPayActivity::class.java)
            intent.putExtra("orderId", mOrderId)
            context.startActivity(intent)
        }
    }
    /**
     * Holds the detail request and the countdown so that onDestroy can dispose both together.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * cancel is checked first, so cancel=true wins whatever payOk says. Only success posts
     * refresh_order and closes the screen; failure and cancel only show a toast and leave the
     * order open for another attempt.
     */
    override fun onPayResult(cancel: Boolean, payOk: Boolean) {
        if(cancel){
            niceToast("取消支付")
        }else if(payOk){
            niceToast("支付成功")
            LiveEventBus.get().with("refresh_order").postValue(true)
            finish()
        }else{
            niceToast("支付失败")
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goods_order_detail_no_pay)

        initListener()
        initBus()

        // The intent extra takes precedence. The companion value is used only when the extra is
        // missing.
        val detailOrderId = intent.getStringExtra("orderId") ?: orderId
        compositeDisposable.add(
        SnowApp.instance.mDataRepository.getGoodsOrderDetailApi(detailOrderId)
            .subscribe(
                Consumer {
                    // Only code 200 fills the screen. Any other code shows the server's message
                    // and leaves the layout unfilled, with no pay button listener.
                    if(it.code == 200){
                        initData(it.data)
                    }else{
                        niceToast(it.message)
                    }
                },
                Consumer {
                        e->
                    niceToast(e.message.toString())
                }
            )
        )


    }

    private fun initListener(){

        findViewById<ImageView>(R.id.ivBack).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {

                finish()
            }
        })

        // The two pay-method rows only change payType and the check icons. Nothing is sent until
        // the pay button is tapped.
        findViewById<TextView>(R.id.txtWx).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                payType = "weixin"
                initPayType()
            }
        })

        findViewById<TextView>(R.id.txtAli).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                payType = "alipay"
                initPayType()
            }
        })

    }

    private fun initBus(){
        // These observers are bound to this activity's lifecycle. Unlike onPayResult, the error
        // and cancel events below also close the screen.
        LiveEventBus.get().with("wxpaysuccess").observe(
            this , object : Observer<Any> {
                override fun onChanged(value : Any) {
                    // Success is reported both to a caller waiting for a result and, through
                    // refresh_order, to GoodsOrderListFragment, which reloads its list.
                    setResult(Activity.RESULT_OK)
                    LiveEventBus.get().with( "refresh_order" ).postValue( true )
                    finish()
                }
            })
        LiveEventBus.get().with("wxpayerror").observe(
            this , object : Observer<Any> {
                override fun onChanged(value : Any) {
                    this@GoodsOrderDetailNoPayActivity.niceToast("支付失败")
                    finish()
                }
            })

        LiveEventBus.get().with("wxpaycancel").observe(
            this , object : Observer<Any> {
                override fun onChanged(value : Any) {
                    this@GoodsOrderDetailNoPayActivity.niceToast("取消支付")
                    finish()
                }
            })
    }

    private fun initAddress(obj:GoodOrderDetailResult.UserAddressData){
        val addAddress = findViewById<TextView>( R.id.addAddress )
        // The order already carries an address, so the add-address prompt is hidden.
        addAddress.visibility = View.GONE

        val nameText = findViewById<TextView>( R.id.txtName )
        nameText.text = obj.nickName

        val orderText = findViewById<TextView>( R.id.txtOrder )
        orderText.text = obj.phone

        val addressText = findViewById<TextView>( R.id.txtAddress )
        // Area and street address are joined with one space.
        addressText.text = obj.area + " " + obj.address
    }

    private fun initPayType(){
        if(payType == "weixin"){
            findViewById<ImageView>( R.id.ivCheckWx ).setImageResource( R.mipmap.im_pay_check_1 )
            findViewById<ImageView>( R.id.ivCheckAli ).setImageResource( R.mipmap.im_pay_check_0 )
        }else{
            findViewById<ImageView>( R.id.ivCheckWx ).setImageResource( R.mipmap.im_pay_check_0 )
            findViewById<ImageView>( R.id.ivCheckAli ).setImageResource( R.mipmap.im_pay_check_1 )
        }
    }

    private fun initData(obj:GoodOrderDetailResult.GoodOrderDetailData){

        // countdown in seconds to 30 minutes after the order was created
        if (!obj.createTime.isNullOrEmpty()) {
            // createTime is epoch milliseconds. For example, an order created 10 minutes ago gives
            // (1,800,000 − 600,000) / 1000 = 1200 seconds, so 1201 ticks show 1200 down to 0. An
            // expired order gives a negative value, which allows one tick that shows 0.
            val totalTime =
                (obj.createTime!!.toLong() + 30 * 60 * 1000 - System.currentTimeMillis()) / 1000
            // Tick n shows totalTime − n, never below zero. The first tick fires immediately, and
            // the stream stops once zero is shown, or after at most 1800 ticks.
            compositeDisposable.add(
                Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(minOf(30 * 60L, maxOf(totalTime, 0L) + 1))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        Consumer {
                            findViewById<TextView>(R.id.txtDes3).text =
                                toRunTime(maxOf(totalTime - it, 0L).toInt())
                        },
                        Consumer {

                            // clear disposes every subscription in the container, including the
                            // finished detail request. The container stays usable afterwards.
                            compositeDisposable.clear()
                        },
                        Action {

                            compositeDisposable.clear()
                        }
                    )
            )
        }

        initAddress(obj.userAddress)
        val ivCover = findViewById<ImageView>( R.id.ivGoods )
        ivCover.loadPic( obj.cover )

        val txtTitle = findViewById<TextView>( R.id.txtGoodsName )
        txtTitle.text = obj.goodsName

        val txtSize = findViewById<TextView>( R.id.txtGoodsSize )
        txtSize.text = "尺寸"+obj.size

        val txtPrice = findViewById<TextView>( R.id
            .txtGoodsPrice)
        // The original price is shown twice: once on the goods line and once in the price
        // breakdown.
        txtPrice.text = obj.originalPrice.toString()

        val txtPrice1 = findViewById<TextView>( R.id.txtGoodsPrice1)
        txtPrice1.text = obj.originalPrice.toString()
        val txtPrice2 = findViewById<TextView>( R.id.txtGoodsPrice2)
        txtPrice2.text = obj.discountAmount.toString()
        val txtPrice3 = findViewById<TextView>( R.id.txtGoodsPrice3)
        txtPrice3.text = obj.freight.toString()

        val txtPrice4 = findViewById<TextView>( R.id.txtGoodsPriceAll)
        txtPrice4.text = obj.payPrice.toString()

        val txtPay = findViewById<TextView>( R.id.txtPay)
        // payPrice is turned into a string and prefixed with the currency sign.
        txtPay.text = "¥"+obj.payPrice
        val clPay = findViewById<ConstraintLayout>( R.id.clPay )

        // The click pays for the orderId from the response, not the one from the intent or the
        // companion.
        clPay.setOnClickListener {
            payFunction(obj.orderId)
        }

        // The check icons are first drawn here, after the data loads, so they match the default
        // "weixin" until the user picks another method.
        initPayType()
    }

    private fun payFunction(orderId:String){
        // payType is captured before the request. If the user switches method while the request is
        // in flight, the response is still handled by the branch that matches the type that was
        // sent.
        val requestPayType = payType
        SnowApp.instance.mDataRepository.order4Pay(orderId,requestPayType)
            .subscribe(
                Consumer {

                    if (it.code == 200) {
                        if (requestPayType == "alipay") {
                            alipayFun(it.data.body)
                        } else if (requestPayType == "weixin") {
                            // The body must be a JSON object with all seven keys. If a key is
                            // missing, get throws, and RxJava sends the exception to the error
                            // consumer below, which shows the network-error toast.
                            val jsonObject = JSONObject( it.data.body )
                            payweixin(
                                jsonObject.get( "appid" ).toString(), jsonObject.get( "partnerid" )
                                    .toString(),
                                jsonObject.get( "prepayid" ).toString(), jsonObject.get( "noncestr" )
                                    .toString(),
                                jsonObject.get( "timestamp" ).toString(), jsonObject.get( "sign" )
                                    .toString(),
                                jsonObject.get( "package" ).toString()
                            )
                        }
                    } else {
                        niceToast(niceContext().getString(R.string.error_message))
                    }
                },
                Consumer {
                    niceToast( niceContext().getString( R.string.error_network ) )
                }
            )


    }

    override fun onDestroy() {
        // Runs before super so that the countdown stops updating views on a destroyed screen.
        compositeDisposable.clear()
        super.onDestroy()
    }

}
