/*
 * Shows ski trajectory records in a RecyclerView, each row being either a locally stored record
 * that still needs uploading or an uploaded record that can be played back. notifyData replaces
 * the backing list and redraws everything, and the adapter's onBindViewHolder hands each item to
 * the holder, which fills the binding. For local rows, a missing file or a successful re-upload
 * removes the matching entries from the "error_file_list" JSON in the multi-process MMKV store and
 * then calls onRefresh so the host can reload. Uploaded rows pass recordId, the image URL and
 * startTime to onClick.
 */
package com.brivatec.snowball.ui.ztrajectory.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemTrajectoryRecordListBinding
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.loadPic
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.TrajectoryRecordListResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.tencent.mmkv.MMKV
import java.io.File

class TrajectoryRecordListAdapter : RecyclerView.Adapter<TrajectoryRecordListAdapter.TrajectoryRecordListViewHolder>() {
    /**
     * Clicks are dropped through the safe calls until a listener is set.
     */
    private var itemClickListener: IItemClickListener? = null

    fun setItemClickListener(listener: IItemClickListener) {
        itemClickListener = listener
    }

    interface IItemClickListener {
        /**
         * For uploaded rows, the value passed as createTime is the record's startTime.
         */
        fun onClick(recordId: String, siteImg: String,createTime : Long)
        /**
         * Called after the stored list of failed records changes, so the host can reload its data.
         */
        fun onRefresh()

    }

    private val list: ArrayList<TrajectoryRecordListResult.RecordData> = ArrayList()

    /**
     * Copies the given items into the adapter's own list, so later changes to mList do not affect
     * the rows shown.
     */
    fun notifyData(mList: List<TrajectoryRecordListResult.RecordData>) {
        list.clear()
        list.addAll(mList)
        notifyDataSetChanged()
    }

    inner class TrajectoryRecordListViewHolder(parent: ViewGroup) :
        BaseViewHolder<TrajectoryRecordListResult.RecordData, ItemTrajectoryRecordListBinding>(
            parent,
            R.layout.item_trajectory_record_list
        ) {
        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(obj: TrajectoryRecordListResult.RecordData, position: Int) {
            super.onBindViewHolder(obj, position)
            // Reset on every bind so each row fills the RecyclerView's width and wraps its content
            // height.
            mBinding.root.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            // The comparison with true means a null localState is handled like an uploaded record.
            if (obj.localState == true) {
                mBinding.txtDistance.text = obj.recordDistance.toString()
                mBinding.txtDrop.text = obj.siteDrop.toString()
                // A null slope shows as 0, and toInt truncates, so 12.9 shows as 12.
                mBinding.txtDu.text = (obj.avgSlope?:0.0).toInt().toString()
                mBinding.txtNums.text = obj.cableCarCount.toString()
                mBinding.txtHeight.text = (obj.altitude?:0.0).toInt().toString()
                mBinding.txtSpeed.text = obj.speedMax.toString()
                mBinding.txtSiteName.text = "未知雪场"
                mBinding.ivRecord.setImageResource(R.mipmap.ic_launcher)
                mBinding.btnAction.setBackgroundResource(R.drawable.shape_round_blue)
                mBinding.btnAction.text = "重新上传"
                mBinding.btnAction.setOnClickListener {
                    val file = File(obj.filePath)
                    if (!file.exists()) {
                        niceContext().niceToast("记录文件丢失")
                        // This local list shadows the adapter's list inside the click handler. The
                        // stored JSON is decoded into a fresh ArrayList.
                        val list = Gson().fromJson<ArrayList<TrajectoryRecordListResult.RecordData>>(
                            MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).decodeString("error_file_list", ""),
                            object : TypeToken<ArrayList<TrajectoryRecordListResult.RecordData>>() {}.type
                        )
                        // Matches are collected first and removed afterwards, which avoids
                        // modifying the list while forEach walks it. Every entry with the same
                        // createTime is removed, including duplicates.
                        val listTemp = ArrayList<TrajectoryRecordListResult.RecordData>()
                        list.forEach {
                            if (it.createTime == obj.createTime){
                                listTemp.add(it)
                            }
                        }
                        list.removeAll(listTemp)
                        MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).encode("error_file_list", Gson().toJson(list))
                        itemClickListener?.onRefresh()
                        return@setOnClickListener
                    }

                    // Reached only when the file exists, and the filePath!! assertion requires a
                    // path to be present.
                    SnowApp.instance.mDataRepository.postTrajectoryNewPathAgain(obj.filePath!!)
                        .subscribe({
                            // Any other response code leaves the stored entry unchanged, so the
                            // row still offers re-upload.
                            if (it.code == 200) {
                                // Changes only this item object. The stored list is updated next,
                                // and onRefresh lets the host reload its data.
                                obj.localState = false
                                val list = Gson().fromJson<ArrayList<TrajectoryRecordListResult.RecordData>>(
                                    MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).decodeString("error_file_list", ""),
                                    object : TypeToken<ArrayList<TrajectoryRecordListResult.RecordData>>() {}.type
                                )
                                val listTemp = ArrayList<TrajectoryRecordListResult.RecordData>()
                                list.forEach {
                                    if (it.createTime == obj.createTime){
                                        listTemp.add(it)
                                    }
                                }
                                list.removeAll(listTemp)
                                MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).encode("error_file_list", Gson().toJson(list))
                                itemClickListener?.onRefresh()
                            }
                        }, {
                            // A failed upload leaves the stored entry, so the row stays in the
                            // re-upload state and can be tried again.
                        })
                }
                // While a record is local, tapping the row only shows a toast and does not open
                // playback.
                mBinding.root.setOnClickListener {
                    niceContext().niceToast("您需要先上传滑行数据")
                }
            } else {

                // Unlike the local branch, the distance here has two decimals, so 12.345 shows as
                // 12.35. The !! assertion requires recordDistance to be non-null.
                mBinding.txtDistance.text = String.format("%.2f", obj.recordDistance!!)
                mBinding.txtDrop.text = obj.siteDrop.toString()
                mBinding.txtDu.text = (obj.avgSlope?:0.0).toInt().toString()
                mBinding.txtNums.text =   obj.cableCarCount.toString()
                mBinding.txtHeight.text =  (obj.altitude?:0.0).toInt().toString()
                mBinding.txtSpeed.text =  obj.speedMax.toString()
                // A blank or missing site name falls back to the same placeholder text used for
                // local rows.
                if (obj.siteName.isNullOrBlank()) {
                    mBinding.txtSiteName.text = "未知雪场"
                } else {
                    mBinding.txtSiteName.text = obj.siteName
                }
                if (obj.siteHeadImage.isNullOrBlank()) {
                    mBinding.ivRecord.setImageResource(R.mipmap.ic_launcher)
                } else {
                    mBinding.ivRecord.loadPic(obj.siteHeadImage!!)
                }

                mBinding.btnAction.setBackgroundResource(R.drawable.shape_round_blue)
                mBinding.btnAction.text = "回放"
                mBinding.btnAction.setOnClickListener {
                    // The button and the whole row trigger the same callback. A null image is sent
                    // as an empty string.
                    itemClickListener?.onClick(obj.recordId.toString(), obj.siteHeadImage ?: "",obj.startTime)

                }
                mBinding.root.setOnClickListener {
                    itemClickListener?.onClick(obj.recordId.toString(), obj.siteHeadImage ?: "",obj.startTime)
                }

            }
            // Hides the divider only on the last row. For example, with 3 items, position 2 hides
            // it. Here list is the adapter's list, not the local one in the click handler.
            if (list.size - 1 == position) {
                mBinding.line.visibility = View.GONE
            } else {
                mBinding.line.visibility = View.VISIBLE
            }

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrajectoryRecordListViewHolder {
        return TrajectoryRecordListViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: TrajectoryRecordListViewHolder, position: Int) {
        // Binding is delegated to the holder, which gets the position so it can decide whether to
        // show the divider.
        val obj = list[position]
        holder.onBindViewHolder(obj, position)
    }
}
