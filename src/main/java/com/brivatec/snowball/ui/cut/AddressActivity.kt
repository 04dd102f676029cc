/*
 * An Android screen for adding or editing one delivery address. The static start() stores the
 * address, the close flag and the edit mode in companion state, and onCreate reads that state.
 * onCreate registers result observers, wires input listeners, fills the form, and loads the
 * province, city and area tree on a worker thread. On save, the form is validated and sent to
 * AddressViewModel as an add or an edit. When the view model reports a result, the observers
 * broadcast it on LiveEventBus channels and close the screen.
 */
package com.brivatec.snowball.ui.cut

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.AddressListResult
import com.brivatec.snowball.ui.viewmodel.AddressViewModel
import com.brivatec.snowball.ui.zme.picker.GetJsonDataUtil
import com.brivatec.snowball.ui.zme.picker.JsonBean
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil
import com.zyyoona7.popup.EasyPopup
import com.zyyoona7.popup.XGravity
import com.zyyoona7.popup.YGravity
import org.json.JSONArray

class AddressActivity : AppCompatActivity() {

    private lateinit var viewModel: AddressViewModel
    /**
     * Three parallel lists for the picker. Index [p] is a province, [p][c] is one of its cities,
     * and [p][c][a] is one of that city's areas. They stay empty until initJsonData swaps them in,
     * so the picker shows no rows if it is opened before parsing ends.
     */
    private var options1Items = ArrayList<JsonBean>()
    private var options2Items = ArrayList<ArrayList<String>>()
    private var options3Items = ArrayList<ArrayList<ArrayList<String>>>()

    companion object {
        // Companion state is shared by every instance of this screen and holds whatever the last
        // start() call set. start must run before the activity is created, because onCreate and
        // the observers read these fields.
        var address: AddressListResult.Data? = null
        var canClose = false
        var isEdit = false

        // isEdit is derived from data alone, and a null mCanClose counts as false. For example,
        // start(ctx) gives add mode with canClose false, and start(ctx, item, true) gives edit
        // mode with canClose true.
        fun start(context: Context, data: AddressListResult.Data? = null, mCanClose: Boolean? = false) {
            address = data
            canClose = mCanClose ?: false
            isEdit = address != null
            context.startActivity(Intent(context, AddressActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address)
        // The view model must exist before initBus, because the observers attach to its LiveData.
        viewModel = AddressViewModel()
        initBus()
        initListener()
        // initData runs after initListener, so the setText calls in edit mode fire the
        // TextWatchers. That runs checkState, which enables the save button for a prefilled form.
        initData()
        // province.json is read and parsed off the main thread. The finished option lists are
        // handed to the picker fields on the main thread.
        Thread(Runnable {
            initJsonData()
        }).start()
    }

    private fun initData() {
        findViewById<TextView>(R.id.txtTitle).text = if (isEdit) "编辑收货地址" else "新增收货地址"

        if (isEdit) {
            findViewById<EditText>(R.id.editName).setText(address?.nickName)
            findViewById<EditText>(R.id.editPhone).setText(address?.phone)
            findViewById<TextView>(R.id.editLocation).setText(address?.area)
            findViewById<EditText>(R.id.editDetail).setText(address?.address)
            // A defFlag of 1 marks the default address, and any other value leaves the switch off.
            findViewById<SwitchCompat>(R.id.switchDefault).isChecked = address?.defFlag == 1
            findViewById<View>(R.id.bg6).visibility = View.GONE
            findViewById<TextView>(R.id.txt6).visibility = View.GONE
        } else {
            findViewById<View>(R.id.bg6).visibility = View.GONE
            findViewById<TextView>(R.id.txt6).visibility = View.GONE
        }

        findViewById<View>(R.id.bg6).setOnClickListener {
            showSelfSetPop()
        }
        // With canClose set, the button is relabelled "save and use", and the add and edit
        // observers also post to key_snow_address_new.
        if (canClose) {
            findViewById<TextView>(R.id.txtOk).text = "保存并使用"
        }

    }

    private fun initListener() {
        findViewById<ImageView>(R.id.icBack).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.editLocation).setOnClickListener {
            // Any view in this window can supply the token, so the keyboard closes whichever field
            // has focus.
            SoftKeyBoardUtil.hideKeyBoard(findViewById<EditText>(R.id.editName).windowToken)  //关闭软键盘
            showPickerView()
        }
        findViewById<TextView>(R.id.txtOk).setOnClickListener {
            // The checks run in order, and only the first failing check shows its toast before the
            // handler returns.
            if (findViewById<EditText>(R.id.editName).text.isNullOrEmpty()) {
                niceToast("请输入姓名")
                return@setOnClickListener
            }
            val phone = findViewById<EditText>(R.id.editPhone)
            if (phone.text.isNullOrEmpty()) {
                niceToast("请输入手机号码")
                return@setOnClickListener
            }
            // A phone number must be exactly 11 characters and start with "1". For example,
            // 13800000000 passes, 23800000000 fails the prefix check, and 1380000000 fails the
            // length check.
            if (phone.text.length != 11 || !phone.text.toString()
                    .startsWith("1")
            ) {
                niceToast("请输入正确的手机号码")
                return@setOnClickListener
            }
            val location = findViewById<TextView>(R.id.editLocation)
            if (location.text.isNullOrEmpty()) {
                niceToast("请选择省、市、区")
                return@setOnClickListener
            }

            val detail = findViewById<EditText>(R.id.editDetail)
            if (detail.text.isNullOrEmpty()) {
                niceToast("清填写接到、楼牌号等详细地址")
                return@setOnClickListener
            }

            if (isEdit) {
                // An edit sends the stored uaId with the current field values, and the default
                // switch is sent as 1 or 0.
                viewModel.addressEdit(address?.uaId.toString(), findViewById<EditText>(R.id.editName).text.toString(), phone.text.toString(), location.text.toString(), detail.text.toString(), if (findViewById<SwitchCompat>(R.id.switchDefault).isChecked) 1 else 0)
            } else {
                viewModel.addressAdd(findViewById<EditText>(R.id.editName).text.toString(), phone.text.toString(), location.text.toString(), detail.text.toString(), if (findViewById<SwitchCompat>(R.id.switchDefault).isChecked) 1 else 0)
            }

        }
        // Each of the four fields re-runs checkState after every change, so the button tracks
        // emptiness live.
        findViewById<EditText>(R.id.editName).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        findViewById<EditText>(R.id.editPhone).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        findViewById<TextView>(R.id.editLocation).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        findViewById<EditText>(R.id.editDetail).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

    }

    /**
     * The button is enabled only when all four fields are non-empty, and its drawable is switched
     * to match. The phone format is not checked here; the save handler checks it again.
     */
    private fun checkState() {
        if (!findViewById<EditText>(R.id.editName).text.isNullOrEmpty() &&
                !findViewById<EditText>(R.id.editPhone).text.isNullOrEmpty() &&
                !findViewById<TextView>(R.id.editLocation).text.isNullOrEmpty() &&
                !findViewById<EditText>(R.id.editDetail).text.isNullOrEmpty()) {
            findViewById<TextView>(R.id.txtOk).isEnabled = true
            findViewById<TextView>(R.id.txtOk).setBackgroundResource(R.drawable.shape_round_333333_2)
        } else {
            findViewById<TextView>(R.id.txtOk).isEnabled = false
            findViewById<TextView>(R.id.txtOk).setBackgroundResource(R.drawable.shape_round_3_7c7c7c)
        }
    }

    private fun initBus() {

        // The add result itself is broadcast as the updated address, together with a list-refresh
        // signal, before the screen finishes.
        viewModel.liveAddData.observe(this, Observer {
            LiveEventBus.get().with("address_update").postValue(it)
            LiveEventBus.get().with("address_list_refresh").postValue(true)
            if (canClose) {
                LiveEventBus.get().with("key_snow_address_new").postValue(it)
            }
            finish()
        })
        viewModel.liveDelData.observe(this, Observer {
            // The shared address object is flagged as deleted before it is posted, so listeners on
            // address_update can tell a removal from a change.
            address?.isDelete = true
            LiveEventBus.get().with("address_update").postValue(address)
            LiveEventBus.get().with("address_list_refresh").postValue(true)
            finish()
        })
        viewModel.liveEditData.observe(this, Observer {
            // The edit observer does not use the emitted value. Instead it copies the form values
            // into the address object passed to start(), which is the same instance, and then
            // posts that object.
            address?.address = findViewById<EditText>(R.id.editDetail).text.toString()
            address?.phone = findViewById<EditText>(R.id.editPhone).text.toString()
            address?.nickName = findViewById<EditText>(R.id.editName).text.toString()
            address?.area = findViewById<TextView>(R.id.editLocation).text.toString()
            address?.defFlag = if (findViewById<SwitchCompat>(R.id.switchDefault).isChecked) 1 else 0
            LiveEventBus.get().with("address_update").postValue(address)
            LiveEventBus.get().with("address_list_refresh").postValue(true)
            if (canClose) {
                LiveEventBus.get().with("key_snow_address_new").postValue(address)
            }
            finish()
        })
    }

    /**
     * Builds a dimmed, centred confirmation popup. Only its right button calls addressDelete with
     * the stored uaId, and the left button just dismisses it.
     */
    private fun showSelfSetPop() {
        val mJubaoPop = EasyPopup.create()
                .setContentView(this, R.layout.pop_center_dialog)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .apply()
        mJubaoPop.findViewById<TextView>(R.id.txtContent).text = "确认要删除此收货地址吗？"
        mJubaoPop.findViewById<TextView>(R.id.txtRight).text = "确认"
        mJubaoPop.findViewById<TextView>(R.id.txtRight).setOnClickListener {
            mJubaoPop.dismiss()
            viewModel.addressDelete(address?.uaId.toString())
        }
        mJubaoPop.findViewById<TextView>(R.id.txtLeft).text = "取消"
        mJubaoPop.findViewById<TextView>(R.id.txtLeft).setOnClickListener {
            mJubaoPop.dismiss()
        }
        mJubaoPop.showAtAnchorView(findViewById<ConstraintLayout>(R.id.rootView), YGravity.CENTER, XGravity.CENTER, 0, 0)
    }

    /**
     * A new picker is built on each call. The callback receives the selected province, city and
     * area indices and joins the matching names with no separator.
     */
    private fun showPickerView() {
        //条件选择器
        val pvOptions = OptionsPickerBuilder(this) { options1, options2, options3, v ->
            //返回的分别是三个级别的选中位置
            if (options1Items.get(options1)
                            .getPickerViewText() == options2Items.get(options1).get(options2)
            ) {
                var tx = options1Items.get(options1)
                        .getPickerViewText() + options3Items.get(options1).get(options2).get(options3)
                findViewById<TextView>(R.id.editLocation).text = tx
            } else {
                var tx = options1Items.get(options1)
                        .getPickerViewText() + options2Items.get(options1).get(options2) + options3Items.get(options1).get(options2).get(options3)
                findViewById<TextView>(R.id.editLocation).text = tx
            }
        }.setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build()
        // The picker reads the fields as they stand now, which is why initJsonData replaces all
        // three together on the main thread.
        pvOptions.setPicker(options1Items, options2Items, options3Items) //三级选择器
        pvOptions.show()
    }

    private fun initJsonData() { //解析数据
        // Runs on the worker thread started in onCreate and reads province.json as text through
        // GetJsonDataUtil.
        val JsonData = GetJsonDataUtil().getJson(
                this,
                "province.json"
        ) //获取json文件数据


        val jsonBean = parseData(JsonData) //用Gson 转成实体

        // The lists are built locally, with city and area lists appended one province at a time
        // below, and then replace the picker fields together.
        val options1Items = jsonBean //添加一级数据
        val options2Items = ArrayList<ArrayList<String>>()
        val options3Items = ArrayList<ArrayList<ArrayList<String>>>()


        // For each province, one city-name list and one list of area lists are built, so
        // options2Items[p][c] and options3Items[p][c] always refer to the same city.
        for (i in options1Items.indices) {
            val cityList = ArrayList<String>() //添加二级数据
            val province_AreaList =
                    ArrayList<ArrayList<String>>() //添加三级数据

            for (c in options1Items[i].cityList.indices) { //遍历该省份的所有城市
                val CityName = options1Items[i].cityList[c].name
                cityList.add(CityName) //添加城市
                val city_AreaList =
                        ArrayList<String>() //该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (options1Items[i].cityList[c].area == null||options1Items[i].cityList[c].area!!.size == 0) {
                    // A city without areas still gets one entry, so picking it yields the province
                    // and city followed by an empty area name.
                    city_AreaList.add("")
                } else {
                    city_AreaList.addAll(options1Items[i].cityList[c].area!!)
                }
                province_AreaList.add(city_AreaList) //添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList)

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList)
        }
        // The swap happens on the main thread, where showPickerView reads the fields, so a picker
        // never sees lists that are only partly built.
        runOnUiThread {
            this.options1Items = options1Items
            this.options2Items = options2Items
            this.options3Items = options3Items
        }
    }

    /**
     * Parses the text as a JSON array and converts each element to a JsonBean with Gson. Any
     * exception is printed and ends the loop, and the beans collected so far are returned.
     * Malformed text therefore gives an empty list, and a failure at element 3 returns elements 0
     * to 2.
     */
    fun parseData(result: String): ArrayList<JsonBean> { //Gson 解析
        val detail =
                ArrayList<JsonBean>()
        try {
            val data =
                    JSONArray(result)
            val gson = Gson()
            for (i in 0 until data.length()) {
                val entity =
                        gson.fromJson<JsonBean>(
                                data.optJSONObject(i).toString(),
                                JsonBean::class.java
                        )
                detail.add(entity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return detail
    }

}
