/*
 * Inflates the trajectory-record item layout into itself and fills it from one record in setData.
 * Text fields show the record's numbers, with fallbacks for a missing site name or image. A record
 * whose localState is true gets a button that posts its filePath through the repository. When the
 * post returns code 200, the flag is cleared on the record and on matching entries in the
 * "error_file_list" JSON held in multi-process MMKV. The button then switches to its other label
 * with an empty click handler.
 */
package com.brivatec.snowball.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.loadPic
import com.brivatec.snowball.net.data.TrajectoryRecordListResult
import com.tencent.mmkv.MMKV
import kotlinx.android.synthetic.main.item_trajectory_record_list.view.*

class RecordItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    init {
        // Passing this as root attaches the layout's children here, so the synthetic view
        // accessors used in setData resolve only after this runs.
        LayoutInflater.from(context).inflate(R.layout.item_trajectory_record_list, this)
    }

    fun setData(obj: TrajectoryRecordListResult.RecordData) {
        // Replaces recordRoot's params with LinearLayout params: full width, height wrapping its
        // content.
        recordRoot.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT)
        txtDistance.text = obj.recordDistance.toString()
        txtDrop.text = obj.siteDrop.toString()
        // A null slope shows as 0, and toInt truncates, so 12.7 shows "12".
        txtDu.text = (obj.avgSlope?:0.0).toInt().toString()
        txtNums.text = obj.cableCarCount.toString()
        txtHeight.text = (obj.altitude?:0.0).toInt().toString()
        txtSpeed.text = obj.speedMax.toString()
        if(obj.siteName.isNullOrBlank()) {
            txtSiteName.text = "未知雪场"
        }else {
            txtSiteName.text = obj.siteName
        }
        if(obj.siteHeadImage.isNullOrBlank()) {
            ivRecord.setImageResource(R.mipmap.ic_launcher)
        }else {
            ivRecord.loadPic(obj.siteHeadImage!!)
        }
        // Comparing with true sends a null localState to the else branch.
        if(obj.localState == true) {
            btnAction.setBackgroundResource(R.drawable.shape_round_blue)
            btnAction.text = "重新上传"
            btnAction.setOnClickListener {
                // If the result is not 200 or the call fails, the button keeps its retry handler,
                // so another tap posts again.
                SnowApp.getInstance().mDataRepository.postTrajectoryPath(obj.filePath!!).subscribe({
                    if(it.code ==200) {
                        obj.localState = false
                        // Clear the failed-upload flag for this record in the shared error list
                        var list = Gson().fromJson<ArrayList<TrajectoryRecordListResult.RecordData>>(MMKV.mmkvWithID("mulProcess",MMKV.MULTI_PROCESS_MODE).decodeString("error_file_list",""),object : TypeToken<ArrayList<TrajectoryRecordListResult.RecordData>>() {}.type)
                        // Entries are matched by createTime, so every stored entry sharing that
                        // time is cleared.
                        list.forEach {
                            if(it.createTime == obj.createTime) {
                                it.localState = false
                            }
                        }
                        MMKV.mmkvWithID("mulProcess",MMKV.MULTI_PROCESS_MODE).encode("error_file_list",Gson().toJson(list))
                        btnAction.setBackgroundResource(R.drawable.shape_round_blue)
                        btnAction.text = "回放"
                        // The empty listener replaces the upload handler, so later taps do
                        // nothing.
                        btnAction.setOnClickListener {  }
                    }
                }, { })
            }
        }else {
            btnAction.setBackgroundResource(R.drawable.shape_round_blue)
            btnAction.text = "回放"
            btnAction.setOnClickListener {  }
        }
        recordRoot.setOnClickListener {

        }
    }

}
