/*
 * Bound service through which a client requests a payment using the IPayService binder interface.
 * payFun stores the caller's IPayClient callback and launches PayProxyActivity with the order id,
 * pay type and body. When key_pay_finish appears on the event bus, the service calls the client's
 * onPay and stops itself.
 */
package com.brivatec.snowball.ui4.coach

import android.content.Intent
import android.os.IBinder
import androidx.lifecycle.LifecycleService
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.IPayClient
import com.project.snowballs.snowballs.IPayService

class PayService : LifecycleService() {



    override fun onCreate() {
        super.onCreate()
        initBus()
    }

    override fun onDestroy() {
        super.onDestroy()
        mClient = null
    }

    override fun onBind(intent: Intent): IBinder {
        // LifecycleService needs super.onBind so that its lifecycle observers see the bind event.
        super.onBind(intent)
        return object : IPayService.Stub() {
            override fun payFun(payType: String?, payBody: String?,orderId:String?, client: IBinder?) {
                // Each call replaces the earlier client, so only the latest caller is notified.
                mClient = IPayClient.Stub.asInterface(client)
                // Null arguments become empty strings; an empty payType makes PayProxyActivity
                // show its error toast.
                PayProxyActivity.start(this@PayService,orderId?:"",payType?:"",payBody?:"")
            }

        }
    }

    var mClient: IPayClient? = null

    fun initBus(){
        // This observer is tied to the service's lifecycle and stops receiving events once the
        // service is destroyed.
        LiveEventBus.get().with("key_pay_finish").observe(this){
            mClient?.onPay()
            stopSelf()
        }
    }


}
