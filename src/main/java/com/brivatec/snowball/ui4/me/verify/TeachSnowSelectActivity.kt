/*
 * Lets the user choose a site from a list shown by VerifySnowAdapter, narrowed by a city chosen in
 * CityPicker and by text typed in the search box. onCreate registers the bus observer and the
 * listeners, then creates the adapter in initList. initData runs last, because its callback hands
 * data to that adapter. Each post of key_coach_snow_single_select redraws the rows. OK opens
 * TeachSnowSubSelectActivity, and a RESULT_OK for request 100 closes this screen.
 */
package com.brivatec.snowball.ui4.me.verify

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceToast
import com.zaaach.citypicker.CityPicker
import com.zaaach.citypicker.adapter.OnPickListener
import com.zaaach.citypicker.model.City
import com.zaaach.citypicker.model.HotCity
import com.zaaach.citypicker.model.LocatedCity

import kotlinx.android.synthetic.main.activity_teach_snow_select.*

class TeachSnowSelectActivity : AppCompatActivity() {
    // Created in initList, and read by the bus observer, the search and city filters and the
    // request callback whenever they fire.
    private lateinit var adapter: VerifySnowAdapter

    companion object{
        /**
         * Launches with a plain startActivity, with no extras and no request code.
         */
        fun start(context: Context){
            val intent = Intent(context, TeachSnowSelectActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teach_snow_select)
        initBus()
        initListener()
        initList()
        initData()
    }

    private fun initBus() {
        LiveEventBus.get()
                .with("key_coach_snow_single_select")
                .observe(this,  {
                    // The posted value is ignored, and every row is rebound so it shows the latest
                    // selection.
                    adapter.notifyDataSetChanged()
                })
    }

    private fun initData() {
        // Success is judged by the response's code field. A 200 loads the data, any other code
        // toasts the server message, and an error toasts its message text.
        SnowApp.instance.mDataRepository.verifySnowListApi.subscribe({
            if (it.code == 200) {
                adapter.notify(true, it.data)
            } else {
                niceToast(it.message)
            }
        }, {
            niceToast(it.message.toString())
        })
    }

    private fun initList() {
        rvList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = VerifySnowAdapter()
        rvList.adapter = adapter
    }

    private fun initListener() {
        ivBack.setOnClickListener {
            finish()
        }
        txtOk.setOnClickListener {
            // The picked site is confirmed on TeachSnowSubSelectActivity; its OK (request 100)
            // closes this screen in onActivityResult.
            TeachSnowSubSelectActivity.start(this)
        }
        txtCity.setOnClickListener {
            showCity()
        }
        txtSearch.addTextChangedListener(object : TextWatcher {
            // Runs after each edit is applied. A null Editable is skipped, and an emptied box
            // passes an empty string to refreshSearch.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    adapter.refreshSearch(s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled result, leaves this screen open.
        if(requestCode==100&&resultCode== RESULT_OK) {
            finish()
        }
    }

    private fun showCity() {
        // Entries shown as hot cities at the top of the picker, each given as name, province and
        // code.
        val hotCities: MutableList<HotCity> = ArrayList()
        hotCities.add(HotCity("北京", "北京", "101010100"))
        hotCities.add(HotCity("上海", "上海", "101020100"))
        hotCities.add(HotCity("广州", "广东", "101280101"))
        hotCities.add(HotCity("深圳", "广东", "101280601"))
        hotCities.add(HotCity("杭州", "浙江", "101210101"))
        // The located city passed in is a fixed entry, the same as the first hot city, and
        // onLocate and onCancel do nothing.
        CityPicker.from(this)
                .enableAnimation(true)	//启用动画效果
                .setLocatedCity(LocatedCity("北京", "北京", "101010100"))  //APP自身已定位的城市
                .setHotCities(hotCities)	//指定热门城市
                .enableAnimation(false)
                .setAnimationStyle(0)
                .setOnPickListener(object : OnPickListener {
                    override fun onPick(position: Int, data: City?) {
                        // If data is null, the label is set to null and refreshCity gets an empty
                        // string.
                        findViewById<TextView>(R.id.txtCity).text = data?.name
                        adapter.refreshCity(data?.name ?: "")
                    }

                    override fun onLocate() {
                    }

                    override fun onCancel() {
                    }
                }).show()
    }


}
