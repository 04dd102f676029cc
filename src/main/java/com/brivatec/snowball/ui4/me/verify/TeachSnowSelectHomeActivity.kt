/*
 * Shows the sites in the companion list snowListData as removable chips in a FlexboxLayout.
 * Because the list is shared for the whole process, start clears it and can seed one site before
 * launching. A post of key_coach_snow_single_select or key_coach_snow_single_select0 rebuilds
 * every chip from the list. The edit button toggles isEditState, which shows or hides each chip's
 * delete icon. Back posts key_coach_snow_single_select_main.
 */
package com.brivatec.snowball.ui4.me.verify

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children

import com.google.android.flexbox.FlexboxLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.net.data.VerifySnowResult

import kotlinx.android.synthetic.main.activity_teach_snow_select_home.*

class TeachSnowSelectHomeActivity : AppCompatActivity() {
    // Starts false. Chips added later by addItemView keep the layout's own delete-icon visibility
    // until changeItemState runs again.
    private var isEditState=false

    companion object{
        /**
         * Held in the companion, so it outlives each screen, and every call to start resets it.
         */
        val snowListData=ArrayList<VerifySnowResult.VerifySnowData>()

        fun start(context: Context, siteId: String? = null, siteName: String? = null){
            snowListData.clear()
            // Seeding needs both values non-null, and siteId must parse as an Int. For example,
            // "12" gives 12, while a non-numeric id makes toInt throw NumberFormatException.
            if(siteId!=null&&siteName!=null){
                snowListData.add(VerifySnowResult.VerifySnowData().apply {
                    this.siteId=siteId.toInt()
                    this.siteName=siteName
                })
            }
            val intent = Intent(context, TeachSnowSelectHomeActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teach_snow_select_home)
        initBus()
        initList()
        addItemAll()
        initListener()
    }

    private fun addItemView(obj: VerifySnowResult.VerifySnowData) {
        // Inflated with no parent, so the layout's root params are dropped; the params
        // below give wrap_content both ways.
        val view = LayoutInflater.from(this).inflate(R.layout.item_coach_label, null)
        view.findViewById<TextView>(R.id.tvLabel).text = obj.siteName
        view.findViewById<TextView>(R.id.tvLabel).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        view.findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
            findViewById<FlexboxLayout>(R.id.rvList).removeView(view)
            // The list is kept in step with the chips, so a later addItemAll rebuild does not
            // bring the removed chip back.
            snowListData.remove(obj)
        }
        this.findViewById<FlexboxLayout>(R.id.rvList).addView(view, FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT))
    }

    private fun addItemAll(){
        // Clearing first stops repeated bus events from adding duplicate chips.
        findViewById<FlexboxLayout>(R.id.rvList).removeAllViews()
        snowListData.forEach {
            addItemView(it)
        }
    }

    private fun changeItemState() {
        // Children without an ivDelete view are skipped, and each remaining icon is shown while
        // editing and gone otherwise.
        findViewById<FlexboxLayout>(R.id.rvList).children.filter {
            it.findViewById<View>(R.id.ivDelete) != null
        }.map {
            it.findViewById<ImageView>(R.id.ivDelete)
        }.forEach {
            it.visibility = if (isEditState) View.VISIBLE else View.GONE
        }
    }

    private fun initBus() {
        LiveEventBus.get()
                .with("key_coach_snow_single_select")
                .observe(this,  {
                    addItemAll()
                })
        LiveEventBus.get()
                .with("key_coach_snow_single_select0")
                .observe(this,  {
                    addItemAll()
                })
    }

    override fun onBackPressed() {
        // The event is posted after super.onBackPressed has begun closing this screen.
        super.onBackPressed()
        LiveEventBus.get()
                .with("key_coach_snow_single_select_main")
                .postValue(true)
    }

    private fun initListener() {
        ivBack.setOnClickListener {
            onBackPressed()
        }
        txtSend.setOnClickListener {
            isEditState =!isEditState
            changeItemState()
            txtSend.text=if(isEditState) "完成" else "编辑"
        }
        txtAdd.setOnClickListener {
            // The add button opens the site picker only while no site is held.
            if(snowListData.isEmpty()) {
                TeachSnowSelectActivity.start(this)
            }
        }
    }

    private fun initList() {
        // Sets the label for the starting non-edit state, using the same two strings the txtSend
        // handler swaps between.
        txtSend.text=if(isEditState) "完成" else "编辑"
    }


}
