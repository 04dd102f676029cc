/*
 * Screen for choosing up to three teaching labels. Labels from the view model fill recycleLabel.
 * Tapping one adds it to the companion arrayList if fewer than three are chosen and it is not
 * already there, rebuilds recycleMyLabel from that list and switches on edit mode. In edit mode
 * each chosen label shows a delete icon that removes its view and its list entry, and txtSubmit
 * toggles the mode. arrayList lives in the companion object, so it outlives the activity; start()
 * empties it, and going back posts true on key_coach_tags.
 */
package com.brivatec.snowball.ui4.me.verify

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import com.google.android.flexbox.FlexboxLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.net.data.CoachLabelResult
import java.util.ArrayList

class Teach4TagsActivity : AppCompatActivity() {

    private lateinit var viewModel: TeachTagsViewModel

    /**
     * Controls delete-icon visibility in both addItemView and changeItemState.
     */
    var isEdit: Boolean = false
    val listdata = ArrayList<CoachLabelResult.CoachLabelData>()

    companion object {
        fun start(context: Context) {
            // Clearing here makes each visit through start() begin with no selection; opening the
            // activity another way keeps the earlier entries.
            arrayList.clear()
            val intent = Intent(context, Teach4TagsActivity::class.java)
            context.startActivity(intent)
        }

        //数据源，要传出去
        val arrayList: ArrayList<CoachLabelResult.CoachLabelData> = arrayListOf()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teach4_tags)
        // Runs before the labels are requested, so the chosen area first shows whatever arrayList
        // already holds.
        addItemAll()
        viewModel = ViewModelProvider(this)[TeachTagsViewModel::class.java]
        initBus()
        viewModel.getCoachTeachLabel_2()
    }

    private fun addItemView(obj: CoachLabelResult.CoachLabelData) {
        var v = LayoutInflater.from(this).inflate(R.layout.item_coach_label, null)
        v.findViewById<TextView>(R.id.tvLabel).text = obj.labelName
        v.findViewById<TextView>(R.id.tvLabel)
            .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        v.findViewById<ImageView>(R.id.ivDelete).visibility =
            if (isEdit) View.VISIBLE else View.GONE
        v.findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
            // Removes only this view and this entry, without rebuilding the whole area.
            findViewById<FlexboxLayout>(R.id.recycleMyLabel).removeView(v)
            arrayList.remove(obj)
        }
        findViewById<FlexboxLayout>(R.id.recycleMyLabel).addView(
            v,
            FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    //添加每个子项
    fun addItemAll() {
        // Clearing first keeps repeated calls from stacking duplicate views.
        findViewById<FlexboxLayout>(R.id.recycleMyLabel).removeAllViews()
        arrayList.forEach {
            addItemView(it)
        }
    }

    //改变子控件编辑状态
    fun changeItemState() {
        findViewById<TextView>(R.id.txtSubmit).text = if (isEdit) "完成" else "编辑"
        // Visits only the children that contain an ivDelete view and gives each the visibility
        // that matches isEdit.
        findViewById<FlexboxLayout>(R.id.recycleMyLabel).children.filter { it.findViewById<View>(R.id.ivDelete) != null }.map { it.findViewById<ImageView>(R.id.ivDelete) }.toList().forEach {
            it.visibility = if (isEdit) View.VISIBLE else View.GONE
        }

    }

    private fun initBus() {
        viewModel.coachTeachLabel.observe(this) {
            //填充教学标签数据
            for (item in it.data) {
                var v = LayoutInflater.from(this).inflate(R.layout.item_coach_label, null)
                v.findViewById<TextView>(R.id.tvLabel).text = item.labelName
                v.findViewById<ImageView>(R.id.ivDelete).visibility = View.GONE
                v.setOnClickListener {
                    // With three labels chosen, a fourth tap leaves the list unchanged, but the
                    // area is still rebuilt.
                    if (arrayList.size < 3 && !arrayList.contains(item)) {
                        arrayList.add(item)
                    }
                    addItemAll()
                    // The first pick turns edit mode on; later picks never turn it off.
                    if (!isEdit) {
                        isEdit = true
                        changeItemState()
                    }
                }
                findViewById<FlexboxLayout>(R.id.recycleLabel).addView(
                    v,
                    FlexboxLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
            }
        }
        //点击完成
        findViewById<TextView>(R.id.txtSubmit).setOnClickListener {
            // The button reads 完成 while editing and 编辑 otherwise.
            isEdit = !isEdit
            changeItemState()
        }
        //点击返回
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            // Sends the back arrow through the same path as system back, so the event below is
            // posted either way.
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Posted after super.onBackPressed(), which starts finishing the activity.
        LiveEventBus.get().with("key_coach_tags").postValue(true)
    }
}
