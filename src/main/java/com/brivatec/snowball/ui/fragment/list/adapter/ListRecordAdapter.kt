/*
 * Binds trajectory records to RecyclerView rows, and each row's content and actions depend on
 * whether the record is still local, shown by localState. A local row shows its stats with
 * placeholders and a re-upload button. That button either drops the record from the
 * "error_file_list" JSON kept in the multi-process MMKV store when its file is gone, or posts the
 * file through the data repository and drops it after a 200 reply. Uploaded rows show the site
 * name and image and forward taps to the listener. notify either replaces the whole list or
 * appends a page.
 */
package com.brivatec.snowball.ui.fragment.list.adapter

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
import com.brivatec.snowball.net.netdata.StatusResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.ztrajectory.adapter.TrajectoryRecordListAdapter
import com.tencent.mmkv.MMKV
import io.reactivex.functions.Consumer
import java.io.File

class ListRecordAdapter : BaseAdapter<TrajectoryRecordListResult.RecordData,
    ListRecordAdapter.TrajectoryRecordListViewHolder>() {
    // item点击
    private var itemClickListener: TrajectoryRecordListAdapter.IItemClickListener? = null

    /**
     * When isRefresh is true the old rows are cleared first, so a refresh replaces the list and
     * false appends a page; notifyDataSetChanged redraws every row in both cases.
     */
    override fun notify(isRefresh: Boolean, data: ArrayList<TrajectoryRecordListResult.RecordData>) {
        if (isRefresh) {
            mData.clear()
        }
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrajectoryRecordListViewHolder {
        return TrajectoryRecordListViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: TrajectoryRecordListViewHolder, position: Int) {
        val data = mData[position]
        holder.onBaseBindViewHolder(data, position)
    }

    /**
     * If no listener is set, the safe calls below make the replay taps and the refresh requests do
     * nothing.
     */
    fun setItemClickListener(listener: TrajectoryRecordListAdapter.IItemClickListener) {
        itemClickListener = listener
    }

    /**
     * Declared inner so it can read the adapter's mData and itemClickListener.
     */
    inner class TrajectoryRecordListViewHolder(parent: ViewGroup) : BaseViewHolder<TrajectoryRecordListResult.RecordData,
        ItemTrajectoryRecordListBinding>(parent, R.layout.item_trajectory_record_list) {
        override fun onBindViewHolder(obj: TrajectoryRecordListResult.RecordData, position: Int) {
            super.onBindViewHolder(obj, position)
            // Makes every row fill the list's width and wrap its height, replacing the layout
            // params it got when inflated.
            mBinding.root.layoutParams =
                RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)

            // Only an exact true takes the local branch; false and null both take the uploaded
            // branch.
            if (obj.localState == true) {
                mBinding.txtDistance.text = "${obj.recordDistance}"
                mBinding.txtDrop.text = "${obj.siteDrop}"
                // A null slope or altitude becomes 0.0, and the value is truncated toward zero, so
                // 12.9 shows "12".
                mBinding.txtDu.text = (obj.avgSlope ?: 0.0).toInt().toString()
                mBinding.txtNums.text = "${obj.cableCarCount}"
                mBinding.txtHeight.text = (obj.altitude ?: 0.0).toInt().toString()
                mBinding.txtSpeed.text = "${obj.speedMax}"
                mBinding.txtSiteName.text = "未知雪场"
                mBinding.ivRecord.setImageResource(R.mipmap.ic_launcher)
                mBinding.btnAction.setBackgroundResource(R.drawable.shape_round_blue)
                mBinding.btnAction.text = "重新上传"
                mBinding.btnAction.setOnClickListener {
                    val file = File(obj.filePath)
                    // Without its file the record can never be re-uploaded, so it is removed from
                    // the stored queue.
                    if (!file.exists()) {
                        niceToast(niceContext(), "记录文件丢失")
                        //从队列里删掉个这个数据
                        var list = Gson().fromJson<ArrayList<TrajectoryRecordListResult.RecordData>>(
                            MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE).decodeString("error_file_list", ""),
                            object : TypeToken<ArrayList<TrajectoryRecordListResult.RecordData>>() {}.type
                        )

                        // Entries are matched by createTime because the list is freshly
                        // deserialized, so identity can't match; every entry sharing that
                        // createTime is removed.
                        var listTemp = ArrayList<TrajectoryRecordListResult.RecordData>()
                        list.forEach {
                            if (it.createTime == obj.createTime) {
                                listTemp.add(it)
                            }
                        }
                        list.removeAll(listTemp)
                        // Writes the filtered list back under the same key and ID, so other
                        // processes that open this store see the change.
                        MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE)
                            .encode("error_file_list", Gson().toJson(list))

                        itemClickListener?.onRefresh()

                        // Leaves only the click lambda, which skips the upload.
                        return@setOnClickListener
                    }
                    // Re-posts the local file; the two consumers below handle the reply and any
                    // error.
                    val observable = SnowApp.instance.mDataRepository.postTrajectoryNewPathAgain(obj.filePath!!)
                    observable.subscribe(
                        Consumer<StatusResult> { result ->
                            if (result.code == 200) {
                                // Marks the in-memory record as uploaded, then removes it from the
                                // stored queue the same way as in the missing-file case.
                                obj.localState = false
                                var list = Gson().fromJson<ArrayList<TrajectoryRecordListResult.RecordData>>(
                                    MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE)
                                        .decodeString("error_file_list", ""),
                                    object : TypeToken<ArrayList<TrajectoryRecordListResult.RecordData>>() {}.type
                                )
                                var listTemp = ArrayList<TrajectoryRecordListResult.RecordData>()
                                list.forEach {
                                    if (it.createTime == obj.createTime) {
                                        listTemp.add(it)
                                    }
                                }
                                list.removeAll(listTemp)
                                MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE)
                                    .encode("error_file_list", Gson().toJson(list))

                                // Lets the host reload the list; any reply code other than 200
                                // changes nothing.
                                itemClickListener?.onRefresh()
                            }
                        },
                        Consumer<Throwable> {
                            // On a stream error only a toast is shown, and the record stays in the
                            // queue.
                            niceToast(niceContext(), "上传失败")
                        }
                    )
                }
                // Tapping the body of a local row only prompts the user to upload first; replay is
                // not offered.
                mBinding.root.setOnClickListener {
                    niceToast(niceContext(), "您需要先上传滑行数据")
                }
            } else {
                // Shown with two decimals in the default locale, so 3.456 becomes "3.46".
                mBinding.txtDistance.text = String.format("%.2f", obj.recordDistance!!)
                mBinding.txtDrop.text = "${obj.siteDrop}"
                mBinding.txtDu.text = (obj.avgSlope ?: 0.0).toInt().toString()
                mBinding.txtNums.text = "${obj.cableCarCount}"
                mBinding.txtHeight.text = (obj.altitude ?: 0.0).toInt().toString()
                mBinding.txtSpeed.text = "${obj.speedMax}"
                // A null or blank site name falls back to the same placeholder that local rows
                // use.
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
                    // The button and the whole row fire the same onClick, passing the record id as
                    // a string, the image (empty if null) and the start time.
                    itemClickListener?.onClick(obj.recordId.toString(), obj.siteHeadImage ?: "", obj.startTime)
                }
                mBinding.root.setOnClickListener {
                    itemClickListener?.onClick(obj.recordId.toString(), obj.siteHeadImage ?: "", obj.startTime)
                }
            }

            // Hides the divider only under the last row, so with 5 rows position 4 has none; both
            // branches set it because holders are reused.
            if (mData.size - 1 == position) {
                mBinding.line.visibility = View.GONE
            } else {
                mBinding.line.visibility = View.VISIBLE
            }
        }
    }
}
