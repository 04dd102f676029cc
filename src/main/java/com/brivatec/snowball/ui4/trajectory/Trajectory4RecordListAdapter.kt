/*
 * Shows a scrollable list of ski trajectory records, with a date header and stats on each row. The
 * list is built from mData, which notify either replaces or extends. The inner view holder reads
 * the previous entry in mData to decide whether to show the date header. It binds each record one
 * of two ways. Records with localState true get a re-upload button that edits a JSON list kept in
 * multi-process MMKV and then asks the listener to refresh. Every other record gets replay
 * callbacks.
 */
package com.brivatec.snowball.ui4.trajectory

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemTrajectoryRecordListBinding
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.loadRoundPic
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.extension.toTimeYMD
import com.brivatec.snowball.net.data.TrajectoryRecordListResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.ztrajectory.adapter.TrajectoryRecordListAdapter
import com.tencent.mmkv.MMKV
import java.io.File

/**
 * Describe 轨迹列表适配器
 *
 */
class Trajectory4RecordListAdapter(val itemClickListener: TrajectoryRecordListAdapter.IItemClickListener) :
    BaseAdapter<TrajectoryRecordListResult.RecordData, Trajectory4RecordListAdapter.Trajectory4RecordListViewHolder>() {

    /**
     * A refresh replaces the whole list, while a non-refresh call appends another page. A full
     * notifyDataSetChanged is used because each row's date-header visibility depends on the row
     * before it.
     */
    override fun notify(isRefresh: Boolean, data: ArrayList<TrajectoryRecordListResult.RecordData>) {
        if (isRefresh) {
            mData.clear()
        }
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): Trajectory4RecordListViewHolder {
        return Trajectory4RecordListViewHolder(parent)
    }

    override fun getItemCount() = mData.size

    /**
     * Passes the record and its position to the holder's base binding entry point.
     */
    override fun onBindViewHolder(holder: Trajectory4RecordListViewHolder, position: Int) {
        holder.onBaseBindViewHolder(mData[position], position)
    }

    /**
     * Declared inner so the binding code can reach mData and compare a row with the previous one.
     */
    inner class Trajectory4RecordListViewHolder(parent: ViewGroup) :
        BaseViewHolder<TrajectoryRecordListResult.RecordData, ItemTrajectoryRecordListBinding>(
            parent, R.layout.item_trajectory_record_list
        ) {

        override fun onBindViewHolder(obj: TrajectoryRecordListResult.RecordData, position: Int) {
            super.onBindViewHolder(obj, position)
            //轨迹列表设定强制更改你 ui
            mBinding.root.layoutParams =
                RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            //时间特殊处理
            if (position > 0) {
                // Each row's date comes from createTime, or from startTime when createTime is 0.
                // If rows 3 and 4 format to the same day, row 4 hides its date, so only the first
                // row of each day shows a header.
                val time = mBinding.recordTime.toTimeYMD(if (obj.createTime == 0L) obj.startTime else obj.createTime)
                val timePre = mBinding.recordTime.toTimeYMD(mData[position - 1].let { if (it.createTime == 0L) it.startTime else it.createTime })
                mBinding.recordTime.visibility = if (time == timePre) View.GONE else View.VISIBLE
                mBinding.recordTime.text = time
            } else {
                // The first row has no predecessor, so its date is always shown.
                mBinding.recordTime.visibility = View.VISIBLE
                if (obj.createTime == 0L) {
                    //未完成的轨迹
                    mBinding.recordTime.text = mBinding.recordTime.toTimeYMD(obj.startTime)
                } else {
                    mBinding.recordTime.text = mBinding.recordTime.toTimeYMD(obj.createTime)
                }
            }
            // Comparing with true sends both null and false to the server-record branch.
            if (obj.localState == true) {
                //本地轨迹
                mBinding.txtDistance.text = obj.recordDistance.toString()
                mBinding.txtDrop.text = obj.siteDrop.toString()
                // A null slope shows as 0, and toInt truncates, so 12.7 is shown as "12".
                mBinding.txtDu.text = (obj.avgSlope ?: 0.0).toInt().toString()
                mBinding.txtNums.text = obj.cableCarCount.toString()
                mBinding.txtHeight.text = (obj.altitude ?: 0.0).toInt().toString()
                mBinding.txtSpeed.text = obj.speedMax.toString()
                mBinding.txtSiteName.text = "未知雪场"
                mBinding.ivRecord.setImageResource(R.mipmap.im_iv_default)
                mBinding.btnAction.text = "重新上传"
                mBinding.btnAction.setOnClickListener {
                    //1.先判断是否有本地文件
                    if (!File(obj.filePath).exists()) {
                        niceContext().niceToast("记录文件丢失")
                        //查询到时间相同的则删除
                        val list = Gson().fromJson<ArrayList<TrajectoryRecordListResult.RecordData>>(
                            MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE)
                                .decodeString("error_file_list", ""),
                            object : TypeToken<ArrayList<TrajectoryRecordListResult.RecordData>>() {}.type
                        )
                        // Matches are gathered first and removed afterwards, so the list is not
                        // changed while forEach walks it.
                        val listTemp = arrayListOf<TrajectoryRecordListResult.RecordData>()
                        list.forEach {
                            if (it.createTime == obj.createTime) {
                                listTemp.add(it)
                            }
                        }
                        // Matching uses createTime alone, so every stored record sharing obj's
                        // createTime is removed, not just one.
                        list.removeAll(listTemp)
                        val json = Gson().toJson(list)
                        // The list is written back under the same MMKV ID, mode and key it was
                        // read from.
                        MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).encode("error_file_list", json)
                        itemClickListener?.onRefresh()
                        return@setOnClickListener
                    }
                    // This line is reached only after the file at filePath was found to exist.
                    SnowApp.getInstance().mDataRepository.postTrajectoryNewPathAgain(obj.filePath!!)
                        .subscribe({
                            // Only a response code of 200 clears the entry. Any other code leaves
                            // the list unchanged, so the button can be pressed again.
                            if (it.code == 200) {
                                // This updates the in-memory record before the stored list is
                                // cleaned and the listener refreshes.
                                obj.localState = false
                                val list = Gson().fromJson<ArrayList<TrajectoryRecordListResult.RecordData>>(
                                    MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE)
                                        .decodeString("error_file_list", ""),
                                    object : TypeToken<ArrayList<TrajectoryRecordListResult.RecordData>>() {}.type
                                )
                                val listTemp = arrayListOf<TrajectoryRecordListResult.RecordData>()
                                list.forEach {
                                    if (it.createTime == obj.createTime) {
                                        listTemp.add(it)
                                    }
                                }
                                list.removeAll(listTemp)
                                val json = Gson().toJson(list)
                                MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).encode("error_file_list", json)
                                itemClickListener?.onRefresh()
                            }
                        }, {
                            // A failed request leaves the entry in place so the upload can be tried again.
                        })
                }
                // A local record cannot be replayed, so tapping the row only shows a prompt to
                // upload first.
                mBinding.root.setOnClickListener {
                    niceContext().niceToast("您需要先上传滑行数据")
                }
            } else {
                //服务器轨迹
                mBinding.txtDistance.text = String.format("%.2f", obj.recordDistance!!)
                mBinding.txtDrop.text = obj.siteDrop.toString()
                mBinding.txtDu.text = (obj.avgSlope ?: 0.0).toInt().toString()
                mBinding.txtNums.text = obj.cableCarCount.toString()
                mBinding.txtHeight.text = (obj.altitude ?: 0.0).toInt().toString()
                mBinding.txtSpeed.text = obj.speedMax.toString()
                // A blank or missing site name falls back to the same placeholder used for local
                // records.
                if (obj.siteName.isNullOrBlank()) {
                    mBinding.txtSiteName.text = "未知雪场"
                } else {
                    mBinding.txtSiteName.text = obj.siteName
                }
                if (obj.siteHeadImage.isNullOrBlank()) {
                    mBinding.ivRecord.setImageResource(R.mipmap.im_iv_default)
                } else {
                    mBinding.ivRecord.loadRoundPic(obj.siteHeadImage!!, 3) //3为圆角大小
                }
                mBinding.btnAction.text = "回放"
                mBinding.btnAction.setOnClickListener {
                    // The button and the whole row report the same values: the record ID as text,
                    // the head image or an empty string, and the start time.
                    itemClickListener?.onClick(obj.recordId.toString(), obj.siteHeadImage ?: "", obj.startTime)
                }
                mBinding.root.setOnClickListener {
                    itemClickListener?.onClick(obj.recordId.toString(), obj.siteHeadImage ?: "", obj.startTime)
                }
            }
        }
    }
}
