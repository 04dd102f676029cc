/*
 * Shows a list of nearby coaches on top of BaseListFragment, reusing the friend adapter and a
 * friend controller built with 3. customView adds a 200dp empty-state view to rootView, and
 * resetContent fills it from the MMKV flag "key_near_teach". When the flag is on, it shows a plain
 * message with a no-op click. When it is off, it shows a prompt with a colored span that opens
 * Trajectory4NearSetActivity. An observer on "refresh_share_tip" reruns resetContent after the
 * settings switches change.
 */
package com.brivatec.snowball.ui4.trajectory.near

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.base.BaseListFragment
import com.brivatec.snowball.ui.ztrajectory.util.PeopleMapData
import com.tencent.mmkv.MMKV

class Trajectory4NearTeachFragment :
    BaseListFragment<PeopleMapData, Trajectory4NearFriendController, Trajectory4NearFriendAdapter.Trajectory4NearFriendViewHolder>() {
    override fun initAdapter(): BaseAdapter<PeopleMapData, Trajectory4NearFriendAdapter.Trajectory4NearFriendViewHolder> {
        return Trajectory4NearFriendAdapter()
    }

    /**
     * Null until customView inflates it; safe calls in resetContent skip all work before then.
     */
    private var emptyView: View? = null
    override fun initAdapterHead(adapter: BaseAdapter<PeopleMapData, Trajectory4NearFriendAdapter.Trajectory4NearFriendViewHolder>) {
        // The observer is bound to this fragment's lifecycle and also fires when the photographer
        // switch changes, since both switches share the key.
        LiveEventBus.get()
            .with("refresh_share_tip",
                Boolean::class.java).observe(this,
                object : Observer<Boolean> {
                    override fun onChanged(it: Boolean) {
                        resetContent()

                    }
                })
    }

    override fun customView() {
        super.customView()
        emptyView = LayoutInflater.from(context)
            .inflate(R.layout.layout_empty_view, null)
        resetContent()
        // Uses 200 raw pixels when context is null.
        val emptyHeight = context?.dpToPx(200) ?: 200
        rootView.addView(emptyView,
            ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, emptyHeight))
    }


    private fun resetContent() {
        // Defaults to false, so the prompt shows until the coach switch is turned on.
        if (MMKV.defaultMMKV().decodeBool("key_near_teach", false)) {
            emptyView?.findViewById<TextView>(R.id.customContent)?.setText("暂无教练信息")
            // Replaces the settings-opening listener with a no-op when the flag is on.
            emptyView?.findViewById<TextView>(R.id.customContent)?.setOnClickListener {
            }
        } else {
            val text = "暂未开启定位权限，前去开启"
            val spannable = SpannableStringBuilder(text)

            // Colors characters at indices 9, 10 and 11 of the prompt.
            spannable.setSpan(ForegroundColorSpan(Color.parseColor("#333333")),
                9,
                12,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            emptyView?.findViewById<TextView>(R.id.customContent)?.setText(spannable)
            emptyView?.findViewById<TextView>(R.id.customContent)?.setOnClickListener {


                context?.let {
                    Trajectory4NearSetActivity.start(it)
                }
            }
        }
    }

    override fun initDataManager(): Trajectory4NearFriendController {
        // Selects the controller variant 3 for this list.
        return Trajectory4NearFriendController(3)
    }
}
