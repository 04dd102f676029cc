/*
 * Shows the club's current avatar, name, city and notice, lets the user change each one, and
 * submits the edited set for review. The club is handed over through the companion's static field
 * before launch. Avatar edits come back through the pick callbacks of the base activity. City
 * edits come from a picker dialog, and name and notice edits arrive as bus events from separate
 * editor screens. Every edit updates the matching ori* field and then calls checkChange, which
 * enables the publish button only while the draft differs from the club data. Publishing sends the
 * ori* values.
 */
package com.brivatec.snowball.ui4.club.member

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.net.data.ClubDetailResult
import com.brivatec.snowball.ui4.club.member.base.BasePicActivity
import com.zaaach.citypicker.CityPicker
import com.zaaach.citypicker.adapter.OnPickListener
import com.zaaach.citypicker.model.City
import com.zaaach.citypicker.model.HotCity
import com.zaaach.citypicker.model.LocatedCity
import com.zyyoona7.popup.EasyPopup
import com.zyyoona7.popup.XGravity
import com.zyyoona7.popup.YGravity
import kotlinx.android.synthetic.main.activity_club_edit_info.*

class ClubEditInfoActivity : BasePicActivity() {

    // Despite the prefix, these four fields hold the draft values the user is editing, not the
    // originals. They are only assigned in initData, so clubData must be non-null before onCreate
    // runs.
    private lateinit var oriHead: String
    private lateinit var oriName: String
    private lateinit var oriAddress: String
    private lateinit var oriContent: String

    companion object {
        /**
         * Static hand-off slot, overwritten on each start call. It outlives the activity and is
         * read wherever the original club values are needed.
         */
        var clubData: ClubDetailResult.ClubDetailBean? = null

        fun start(context: Context, data: ClubDetailResult.ClubDetailBean) {
            clubData = data
            context.startActivity(Intent(context, ClubEditInfoActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_club_edit_info)
        // Bus observers are registered before the click listeners and initial data. They are bound
        // to this activity's lifecycle, so they stop with it.
        initMyBus()
        initListener()
        initData()
    }

    private fun initMyBus() {
        // The notice editor posts the new text under this key. It becomes the draft notice and
        // re-evaluates the publish button.
        LiveEventBus.get().with("key_member_change_content", String::class.java)
            .observe(this, object : Observer<String> {
                override fun onChanged(t: String) {
                    txtNotice.text = t
                    oriContent = t
                    checkChange()
                }
            })

        // Same flow for the club name posted by the name editor.
        LiveEventBus.get().with("key_member_change_name", String::class.java)
            .observe(this, object : Observer<String> {
                override fun onChanged(t: String) {
                    txtName.text = t
                    oriName = t
                    checkChange()
                }
            })
    }

    private fun initData() {
        // When clubData is null, nothing is shown and the draft fields stay unassigned.
        if (clubData != null) {
            ivAvatar.loadAvatarRound(clubData!!.photoHead, 28)
            txtName.text = clubData!!.clubName
            txtAddress.text = clubData!!.city
            txtNotice.text = clubData!!.detail
            oriHead = clubData!!.photoHead
            oriName = clubData!!.clubName
            oriAddress = clubData!!.city
            oriContent = clubData!!.detail
        }
    }

    private fun initListener() {
        ivBack.setOnClickListener { finish() }
        clAvatar.setOnClickListener { selectPic(true) }
        clAddress.setOnClickListener { showCity() }
        // The name and notice editors are only opened when club data exists. Their results come
        // back through the bus observers above.
        txtName.setOnClickListener { clubData?.let { ClubPubNameActivity.start(this, it) } }
        clNotice.setOnClickListener {
            if (clubData != null) {
                ClubPubContentActivity.start(this, clubData!!)
            }
        }
        txtPub.setOnClickListener {
            // Sends the draft head, name, city and notice. Notice (from the club's notice field)
            // and background are passed through unchanged from clubData. The id is formatted into
            // a string, so a null club gives the text "null".
            SnowApp.instance.mDataRepository
                .editClub(
                    "${clubData?.clubId}",
                    oriContent,
                    clubData?.notice,
                    oriName,
                    oriHead,
                    clubData?.background,
                    oriAddress
                )
                .subscribe({
                    // Only code 200 counts as success. It tells other screens to refresh via the
                    // info-change key, then shows the review popup. Any other code shows the
                    // server message.
                    if (it.code == 200) {
                        LiveEventBus.get().with("key_member_change_info").postValue(true)
                        showDestroyPop()
                    } else {
                        niceToast(it.message)
                    }
                }, {
                    niceToast("${it.message}")
                })
        }
    }

    // Compares each draft field with the club's current value. For example, head and city
    // unchanged but name edited from "A" to "B" gives isChange = true. That enables the button and
    // turns it black, and reverting to "A" disables it and turns it gray again.
    private fun checkChange() {
        val isChange = if (clubData?.photoHead != oriHead) {
            true
        } else if (clubData?.clubName != oriName) {
            true
        } else if (clubData?.city != oriAddress) {
            true
        } else clubData?.detail != oriContent

        if (isChange) {
            txtPub.isEnabled = true
            txtPub.setBackgroundResource(R.drawable.shape_round_2_black)
        } else {
            txtPub.isEnabled = false
            txtPub.setBackgroundResource(R.drawable.shape_round_2_gray)
        }
    }

    private fun showCity() {
        // Fixed list of hot cities offered at the top of the picker.
        val data: MutableList<HotCity> = ArrayList()
        data.add(HotCity("北京", "北京", "101010100"))
        data.add(HotCity("上海", "上海", "101020100"))
        data.add(HotCity("广州", "广东", "101280101"))
        data.add(HotCity("深圳", "广东", "101280601"))
        data.add(HotCity("杭州", "浙江", "101210101"))

        CityPicker.from(this) //activity或者fragment
            .enableAnimation(true)
            .setLocatedCity(LocatedCity("北京", "北京", "101010100")) //APP自身已定位的城市
            .setHotCities(data) //指定热门城市
            .enableAnimation(false)
            .setAnimationStyle(0) //自定义动画
            .setOnPickListener(object : OnPickListener {
                override fun onPick(position: Int, data: City?) {
                    // A pick without a name keeps the previous draft address. However, the label
                    // below is still set from the pick and can end up empty.
                    if (data != null && data.name != null) {
                        oriAddress = data.name
                    }
                    txtAddress.text = data?.name
                    checkChange()
                }

                override fun onCancel() {}

                override fun onLocate() {}
            })
            .show()
    }

    // Called by BasePicActivity once a chosen picture has been handled. The returned name becomes
    // the draft avatar and is shown at the same 28 size as in initData.
    override fun onSuccessResult(fileName: String) {
        ivAvatar.loadAvatarRound(fileName, 28)
        oriHead = fileName
        checkChange()
    }

    override fun onErrorResult() {
        super.onErrorResult()
        niceToast("上传失败")
    }

    // Shown only after a successful submit. The popup spans the screen width minus 90dp with a
    // dimmed background. Both buttons dismiss it and close this screen, so the user cannot stay
    // and edit after submitting.
    fun showDestroyPop() {
        val mJubaoPop = EasyPopup.create()
            .setContentView(this, R.layout.pop_default_window)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setWidth(screenWidth(this) - dpToPx(90))
            .setDimValue(0.5f)
            .apply()
        mJubaoPop.findViewById<TextView>(R.id.txtWindowContent).text = "信息已提交，等待审核"
        mJubaoPop.findViewById<TextView>(R.id.txtWindowSubContent).text = "审核通过后更新俱乐部信息"
        mJubaoPop.findViewById<TextView>(R.id.txtLeft).text = "取消"
        mJubaoPop.findViewById<TextView>(R.id.txtRight).text = "确定"
        mJubaoPop.findViewById<View>(R.id.txtRight).setOnClickListener {
            mJubaoPop.dismiss()
            finish()
        }
        mJubaoPop.findViewById<View>(R.id.txtLeft).setOnClickListener {
            mJubaoPop.dismiss()
            finish()
        }
        mJubaoPop.showAtAnchorView(root, YGravity.CENTER, XGravity.CENTER, 0, 0)
    }
}
