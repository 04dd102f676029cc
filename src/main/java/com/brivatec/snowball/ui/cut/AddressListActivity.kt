/*
 * Shows the user's saved shipping addresses and lets them pick a new one, delete one or set one as
 * default. start writes the title and close flag into companion fields before launching, and
 * onCreate, initListener and initAdapter read them from there rather than from the intent.
 * onCreate creates the view model and attaches observers before requesting the list, so every
 * result reaches initBus. Events from elsewhere arrive on LiveEventBus keys and lead to a confirm
 * popup, a reload, an edit call or a selection that closes the screen.
 */
package com.brivatec.snowball.ui.cut

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.net.data.AddressListResult
import com.brivatec.snowball.ui.adapter.AddressListAdapter
import com.brivatec.snowball.ui.base.BaseActivity
import com.brivatec.snowball.ui.viewmodel.AddressListViewModel
import com.zyyoona7.popup.EasyPopup
import com.zyyoona7.popup.XGravity
import com.zyyoona7.popup.YGravity
import kotlinx.android.synthetic.main.activity_address_list.*

/**
 * 作用：收货地址列表
 */
class AddressListActivity : BaseActivity() {

    private lateinit var viewModel: AddressListViewModel
    // Assigned only in initAdapter, so it exists once the first list result has arrived, and it is
    // replaced on every reload.
    private lateinit var adapter: AddressListAdapter

    companion object {
        /**
         * Shared by all instances and kept until start runs again; a launch that skips start
         * reuses the previous values.
         */
        var mTitleContent = ""
        var mCanClose = false

        /**
         * msg becomes the title; canClose controls the extra title row and is passed on to the
         * adapter and to AddressActivity.
         */
        fun start(context: Context, msg: String, canClose: Boolean) {
            mTitleContent = msg
            mCanClose = canClose
            var intent = Intent(context, AddressListActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_address_list
    }


    override fun initLoading(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must exist before initBus, because the observers there attach to its live data.
        viewModel = AddressListViewModel()
        //初始化 订阅
        initBus()

        //初始化 监听
        initListener()

        txtTitle.text = mTitleContent
        //请求地址列表接口
        viewModel.getAddressList()
        if (!mCanClose) {
            txtTempTitle.visibility = View.GONE
            viewTempLine.visibility = View.GONE
        }
    }


    private fun initBus() {
        viewModel.liveAddData.observe(this, Observer {
            // An empty result still installs an adapter with an empty list, so rows from an
            // earlier load are cleared and the default image shows.
            if (it.isEmpty()) {
                rvList.defaulImg.visibility = View.VISIBLE
                initAdapter(emptyList())
            } else {
                rvList.defaulImg.visibility = View.GONE
                initAdapter(it)
            }
        })
        viewModel.liveDelData.observe(this, Observer {

            // viewModel.delete was stored and marked isDelete = true by the "address_delete"
            // handler; it is broadcast before the list is reloaded.
            LiveEventBus.get().with("address_update").postValue(viewModel.delete)
            viewModel.getAddressList()
        })

        //订阅新建地址成功的消息
        LiveEventBus.get()
            .with("key_snow_address_new", AddressListResult.Data::class.java)
            .observe(this, Observer {
                // A newly created address is passed on as the selection, and this screen closes.
                LiveEventBus.get().with("address_select").postValue(it)
                finish()
            })
        LiveEventBus.get()
            .with("address_list_refresh")
            .observe(this, Observer {
                viewModel.getAddressList()
            })

        //订阅删除消息
        LiveEventBus.get()
            .with("address_delete", AddressListResult.Data::class.java)
            .observe(this, Observer {
                // Only records the pending item; the delete request is sent when the popup's
                // confirm button is pressed.
                viewModel.delete = it
                viewModel.delete?.isDelete = true
                showSelfSetPop(it)

            })


        //订阅改变默认地址的请求
        LiveEventBus.get()
            .with("address_default", AddressListResult.Data::class.java)
            .observe(this, Observer {
                // The selection changes in the list at once, then the address is saved again with
                // its own fields and 1 as the last argument.
                adapter.updateSelect(it)

                viewModel.addressEdit(
                    it.uaId.toString(),
                    it.nickName.toString(),
                    it.phone.toString(),
                    it.area.toString(),
                    it.address.toString(),
                    1
                )

            })

    }


    private fun initListener() {
        //返回键
        icBack.setOnClickListener {
            finish()
        }
        txtOk.setOnClickListener {
            // null means no existing address is passed, so AddressActivity is opened for a new
            // one.
            AddressActivity.start(this@AddressListActivity, null, mCanClose)
        }
    }

    private fun initAdapter(list: List<AddressListResult.Data>) {
        val layoutManager = LinearLayoutManager(
            this,
        )
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        adapter = AddressListAdapter(list, mCanClose)
        rvList.wrapRecyclerView.layoutManager = layoutManager
        rvList.wrapRecyclerView.adapter = adapter

    }


    // 展示删除弹窗
    private fun showSelfSetPop(delete: AddressListResult.Data) {
        val mDeletePop = EasyPopup.create()
            .setContentView(this, R.layout.pop_default_window)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setDimValue(0.5f)
            .setWidth(screenWidth(this) - dpToPx(this, 90))
            .apply()
        mDeletePop.findViewById<TextView>(R.id.txtWindowContent).text = "确认要删除此收货地址吗？"
        mDeletePop.findViewById<TextView>(R.id.txtWindowSubContent).visibility = View.GONE
        //确定
        mDeletePop.findViewById<TextView>(R.id.txtRight).setOnClickListener {
            // Dismissed first, then the delete request goes out; its success triggers the
            // liveDelData observer.
            mDeletePop.dismiss()
            //删除接口
            viewModel.addressDelete(delete.uaId.toString())
        }
        //取消
        mDeletePop.findViewById<TextView>(R.id.txtLeft)
            .setOnClickListener { mDeletePop.dismiss() }

        // Centred over rootView with no offset.
        mDeletePop.showAtAnchorView(rootView, YGravity.CENTER, XGravity.CENTER, 0, 0)


    }
}
