/*
 * Runs a form for applying to verify as a coach, or editing an earlier application. The form
 * covers teaching hobby, years of teaching, up to three tags, a resident ski site, experience
 * text, an identity photo and a stack of certificate rows (ItemVerifyView) in llPic. When the view
 * model delivers the saved application, its values are copied into the ori* fields and widgets,
 * and either the under-review popup is shown or the click handlers are attached. Tags and site
 * come back from other screens through LiveEventBus keys, read from static lists on those
 * activities, while photo uploads return through BasePicActivity callbacks routed by
 * currentPageView. On submit, the code checks the fields in a fixed order, serializes the complete
 * certificate rows with Gson and sends everything through setVerifyCoachApi.
 */
package com.brivatec.snowball.ui4.me.verify

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ListView
import android.widget.TextView

import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.coachnet.CerBodySkiResult
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.loadPic
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.extension.screenHeight
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.net.data.VerifyCoachResult
import com.brivatec.snowball.ui.zme.adapter.GeneralStringAdapter
import com.brivatec.snowball.ui4.club.member.base.BasePicActivity
import com.brivatec.snowball.utils.Util
import com.zyyoona7.popup.EasyPopup
import com.zyyoona7.popup.XGravity
import com.zyyoona7.popup.YGravity

import kotlinx.android.synthetic.main.activity_verify_teach.*

class VerifyTeachActivity : BasePicActivity() {

    // Assigned in onCreate before initBus, because the observers registered there read its
    // LiveData.
    private lateinit var viewModel: VerifyTeachViewModel

    // Filled with "1级".."15级" when skiOrgan emits; the level popup stores the chosen label string
    // itself on the row.
    private val levelData = arrayListOf<String>()
    // Filled with "1年".."30年"; showDurationPop converts the clicked index back to a year count.
    private val durationData = arrayListOf<String>()

    // Saved application from the server; it stays null when there is none, and checkContent then
    // reports no changes.
    var oriData: VerifyCoachResult.VerifyCoachData? = null

    // Certificate organisations from skiOrgan; the type popup's adapter and its click index both
    // use this list, so positions line up.
    private var labelData: List<CerBodySkiResult.CerBodySki> = listOf()

    // Row whose picker or upload was opened last; null means an upload result goes to the identity
    // photo instead.
    var currentPageView: ItemVerifyView? = null

    // Current form values that are submitted, not just the server copy: 1, 2 and 0 are selected by
    // txtHobby1, txtHobby2 and txtHobby3.
    var oriHobby = 1
    // Zero means no duration chosen, and submit stops with a toast.
    var oriDuration = 0
    var oriSiteName = ""
    var oriSiteId = ""
    var oriTags = ""
    var oriDes = ""
    // One entry per server certificate, built in the prefill loop.
    var oriCertificate = arrayListOf<CerBodySkiResult.CerBodySki>()
    // Identity photo file name; null until prefilled or uploaded, and submit requires it to be
    // non-empty.
    var oriPhoto: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify_teach)

        // Observers are registered in initBus before getCoachUserHome is called, so the home info
        // result has a listener waiting.
        viewModel = ViewModelProvider(this).get(VerifyTeachViewModel::class.java)
        initBus()

        viewModel.getCoachUserHome()

        // Gives the form one blank certificate row to start with.
        addPage()
        // Goes through onBackPressed so the unsaved-changes prompt also applies to the toolbar
        // back button.
        ivBack.setOnClickListener {
            onBackPressed()
        }
    }

    private fun initBus() {
        viewModel.skiOrgan.observe(this, Observer {
            labelData = it.data

            for (i in 1..15) {
                levelData.add("${i}级")
            }

            for (i in 1..30) {
                durationData.add("${i}年")
            }
        })

        viewModel.useHomeInfo.observe(this, Observer {
            // Certificate types, levels and durations are requested only after the home info
            // arrives. Until skiOrgan emits, labelData and the level and duration lists are empty.
            viewModel.getSkiOrgan_2()

            // A null result means there is no earlier application, so only the hobby styling and
            // the handlers are set up.
            if (it == null) {
                initHobby()
                initListener()
            } else {
                oriData = it

                // 未知的教学意愿按默认值处理
                if (it.hobby != "0" && it.hobby != "1" && it.hobby != "2") {
                    it.hobby = "1"
                }
                // After the check above, hobby is "0", "1" or "2", so this yields 0..2; the
                // normalized value is also written back into oriData, which keeps checkContent
                // from flagging it.
                oriHobby = it.hobby.toInt()

                initHobby()
                // Without a saved photo, oriPhoto stays null and submit asks for an upload.
                if (it.positive.isNullOrEmpty().not()) {
                    oriPhoto = it.positive
                    loadPic(ivPhoto, it.positive!!)
                }

                // Label and oriDuration get the same whole number, so the duration popup and this
                // prefill show values in one format.
                txtItem1.text = it.duration.toInt().toString()
                oriDuration = it.duration.toInt()

                // oriTags keeps the full string, while only the first three split positions are
                // shown; for "A,,B", A goes to txtTag1, the empty middle part is skipped and B
                // goes to txtTag3.
                oriTags = it.label
                it.label.split(",").forEachIndexed { index, s ->
                    if (s.isNullOrEmpty().not()) {
                        if (index == 0) {
                            txtTag1.visibility = View.VISIBLE
                            txtTag1.text = s
                        } else if (index == 1) {
                            txtTag2.visibility = View.VISIBLE
                            txtTag2.text = s
                        } else if (index == 2) {
                            txtTag3.visibility = View.VISIBLE
                            txtTag3.text = s
                        }
                    }
                }

                // Stored as strings for submission and for the equality test in checkContent.
                oriSiteId = it.siteId.toString()
                oriSiteName = it.siteName.toString()
                txtItem3.text = it.siteName

                oriDes = it.experience
                edtContent.setText(it.experience)
                // Counter uses the same 200 limit that the text watcher enforces.
                txtContentNum.text = "${it.experience.length}/200"

                // Each saved certificate becomes a row with organisation, level and image already
                // set, so it counts as complete for checkEnableAddPage and for submit.
                it.certificate.forEach { ori ->
                    val item = ItemVerifyView(this)
                    val certBody = CerBodySkiResult.CerBodySki()
                    certBody.organid = ori.organId.toString()
                    certBody.organicon = ori.organIcon.toString()
                    certBody.organname = ori.organName.toString()

                    oriCertificate.add(certBody)
                    item.data = certBody

                    item.dataLevel = ori.certificateLv
                    item.dataPhoto = ori.certificateImage

                    // Same callbacks as in addPage: each one records this row in currentPageView
                    // before opening a picker, so the selection lands on this row.
                    item.listener = object : IVerifyListener {
                        override fun onPageType() {
                            currentPageView = item
                            showCertTypePop()
                        }

                        override fun onPageLevel() {
                            currentPageView = item
                            showLevelPop()
                        }

                        override fun onPagePhoto() {
                            currentPageView = item
                            selectPic(false)
                        }

                        override fun onPageClear() {
                            currentPageView = null
                            llPic.removeView(item)
                        }
                    }
                    llPic.addView(item)
                }

                // A pending review shows the blocking popup and skips initListener, so no form
                // control responds; the popup's only button closes the screen.
                if (it.verify == 1) {
                    showTipPop()
                } else {
                    initListener()
                }
            }
        })

        /**
         * 选取标签
         */
        LiveEventBus.get().with("key_coach_tags").observe(this, Observer {
            // All three chips are hidden first, so tags removed on the picker screen disappear
            // here too.
            txtTag1.visibility = View.GONE
            txtTag2.visibility = View.GONE
            txtTag3.visibility = View.GONE

            val sb = StringBuilder()
            // Only the first three selected tags are shown and joined; each one is followed by a
            // comma.
            for ((index, bean) in Teach4TagsActivity.arrayList.withIndex()) {
                if (index == 0) {
                    sb.append(bean.labelName)
                    sb.append(",")

                    txtTag1.visibility = View.VISIBLE
                    txtTag1.text = bean.labelName
                } else if (index == 1) {
                    sb.append(bean.labelName)
                    sb.append(",")

                    txtTag2.visibility = View.VISIBLE
                    txtTag2.text = bean.labelName
                } else if (index == 2) {
                    sb.append(bean.labelName)
                    sb.append(",")

                    txtTag3.visibility = View.VISIBLE
                    txtTag3.text = bean.labelName
                }
            }
            // Drops the trailing comma, so [A, B] becomes "A,B"; an empty selection gives "",
            // which blocks submit.
            if (sb.isNotEmpty()) {
                oriTags = sb.substring(0, sb.length - 1)
            } else {
                oriTags = ""
            }
        })

        /**
         * 选取常驻雪场
         */
        LiveEventBus.get().with("key_coach_snow_single_select_main").observe(this, Observer {
            // The site picker hands back its choice through a static list; only the first entry is
            // used.
            if (TeachSnowSelectHomeActivity.snowListData.isEmpty()) {
                txtItem3.text = ""
            } else {
                txtItem3.text = TeachSnowSelectHomeActivity.snowListData[0].siteName

                oriSiteId = TeachSnowSelectHomeActivity.snowListData[0].siteId.toString()
                oriSiteName = TeachSnowSelectHomeActivity.snowListData[0].siteName
            }
        })
    }

    // Attaches every form handler; called once, either for a new application or when the saved one
    // is not under review.
    fun initListener() {
        // Checks run in order (duration, tags, site, experience, photo, certificates), and the
        // first failure shows a toast and returns.
        txtSend.setOnClickListener {
            if (oriDuration == 0) {
                niceToast("请选择教学时长")
                return@setOnClickListener
            }

            if (oriTags.isNullOrEmpty()) {
                niceToast("请选择教学标签")
                return@setOnClickListener
            }

            if (oriSiteName.isNullOrEmpty() || oriSiteId.isNullOrEmpty()) {
                niceToast("请选择常驻雪场")
                return@setOnClickListener
            }

            // When the box is empty, oriDes keeps its previous value, so prefilled experience
            // still passes the next check.
            if (edtContent.text.isNotEmpty()) {
                oriDes = edtContent.text.toString()
            }
            if (oriDes.isNullOrEmpty()) {
                niceToast("请填写从业经历")
                return@setOnClickListener
            }

            if (oriPhoto.isNullOrEmpty()) {
                niceToast("请上传身份照片")
                return@setOnClickListener
            }

            val dataList = arrayListOf<VerifyCoachResult.VerifyCertificateUpData>()
            // Every child of llPic is cast to ItemVerifyView, so the container must hold only
            // these rows.
            for (item in llPic.children) {
                item as ItemVerifyView

                // 只有完全填写了才加进去
                if (item.data != null && item.dataPhoto != null && item.dataLevel != null) {
                    // Missing ids fall back to 0 and missing strings to "", though the null check
                    // above already rules out null data, level and photo.
                    dataList.add(
                        VerifyCoachResult.VerifyCertificateUpData(
                            item.data?.organid?.toInt() ?: 0,
                            item.data?.organname ?: "",
                            item.data?.organicon ?: "",
                            item.dataLevel ?: "",
                            item.dataPhoto ?: "",
                            SnowApp.instance.mDataRepository.getUser()?.accountId?.toInt() ?: 0
                        )
                    )
                }
            }

            if (dataList.isEmpty()) {
                niceToast("请上传教练证书信息")
                return@setOnClickListener
            }

            // The certificate rows go as one JSON array string; reply code 200 means accepted and
            // closes the screen, otherwise the server message is shown.
            SnowApp.instance.mDataRepository.setVerifyCoachApi(
                oriDuration.toString(),
                oriTags,
                oriHobby.toString(),
                oriSiteName,
                oriSiteId,
                oriDes,
                oriPhoto.toString(),
                Gson().toJson(dataList)
            ).subscribe({
                if (it.code == 200) {
                    niceToast("提交成功")
                    finish()
                } else {
                    niceToast(it.message)
                }
            }, {
                // Errors from the call are shown as a toast and the form stays open for another
                // try.
                niceToast(it.message.toString())
            })
        }

        // A new row is allowed only when every existing row is complete; with no rows, all()
        // returns true.
        ivAddMore.setOnClickListener {
            if (checkEnableAddPage()) {
                addPage()
            } else {
                niceToast("请先补全证书信息")
            }
        }

        // Clearing currentPageView sends the next upload result to the identity photo, not to a
        // certificate row.
        txtUpPhoto.setOnClickListener {
            currentPageView = null
            selectPic(false)
        }

        /**
         * 设置教学意愿
         */
        txtHobby1.setOnClickListener {
            oriHobby = 1
            initHobby()
        }
        txtHobby2.setOnClickListener {
            oriHobby = 2
            initHobby()
        }
        txtHobby3.setOnClickListener {
            oriHobby = 0
            initHobby()
        }

        /**
         * 编辑从业经历
         */
        edtContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Cuts input to 200 characters; the setText call triggers this watcher again with
                // the shortened text.
                if (s?.length ?: 0 > 200) {
                    edtContent.setText(s?.subSequence(0, 200)?.toString())
                }
                if (s != null) {
                    txtContentNum.text = "${s.length}/200"
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // Tag and site pickers report back through the LiveEventBus observers in initBus.
        txtItemTitle2.setOnClickListener {
            Teach4TagsActivity.start(this)
        }

        txtItemTitle1.setOnClickListener {
            showDurationPop()
        }

        txtItemTitle3.setOnClickListener {
            TeachSnowSelectHomeActivity.start(this)
        }
    }

    // The selected option gets white text on a black fill; the other two get dark text with an
    // outline.
    fun initHobby() {
        txtHobby1.setTextColor(Color.parseColor(if (oriHobby == 1) "#FFFFFF" else "#333333"))
        txtHobby1.setBackgroundResource(if (oriHobby == 1) R.drawable.shape_round_2_black else R.drawable.shape_round_stroke_2_333333)

        txtHobby2.setTextColor(Color.parseColor(if (oriHobby == 2) "#FFFFFF" else "#333333"))
        txtHobby2.setBackgroundResource(if (oriHobby == 2) R.drawable.shape_round_2_black else R.drawable.shape_round_stroke_2_333333)

        txtHobby3.setTextColor(Color.parseColor(if (oriHobby == 0) "#FFFFFF" else "#333333"))
        txtHobby3.setBackgroundResource(if (oriHobby == 0) R.drawable.shape_round_2_black else R.drawable.shape_round_stroke_2_333333)
    }

    // True when every row has type, level and photo set.
    private fun checkEnableAddPage(): Boolean {
        return llPic.children.all {
            it as ItemVerifyView
            it.data != null && it.dataLevel != null && it.dataPhoto != null
        }
    }

    // Appends an empty certificate row whose callbacks set currentPageView before opening the
    // matching picker; clearing removes the row.
    private fun addPage() {
        val item = ItemVerifyView(this)
        item.listener = object : IVerifyListener {
            override fun onPageType() {
                currentPageView = item
                showCertTypePop()
            }

            override fun onPageLevel() {
                currentPageView = item
                showLevelPop()
            }

            override fun onPagePhoto() {
                currentPageView = item
                selectPic(false)
            }

            override fun onPageClear() {
                currentPageView = null
                llPic.removeView(item)
            }
        }
        llPic.addView(item)
    }

    // fileName is the uploaded image reported by BasePicActivity.
    override fun onSuccessResult(fileName: String) {
        super.onSuccessResult(fileName)

        // 点击多页的上传图片
        currentPageView?.run {
            // The run block yields Unit, not null, so the elvis branch runs only when
            // currentPageView is null.
            this.dataPhoto = fileName
        } ?: run {
            // 点击底部上传图片
            loadPic(ivPhoto, fileName)
            oriPhoto = "$fileName"
        }
    }

    override fun onErrorResult() {
        super.onErrorResult()
        // The target row or identity photo keeps its previous value.
        niceToast("上传图片失败")
    }

    /**
     * 点击证书类型
     */
    fun showCertTypePop() {
        //pop 加载布局
        val popup = EasyPopup.create()
            .setContentView(
                this,
                R.layout.pop_cer_body_long,
                screenWidth(this),
                screenHeight(this)
            )
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setDimValue(0.5f)
            .apply()


        //view事件处理
        //取消
        popup.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            popup.dismiss()
        }

        val listview = popup.findViewById<ListView>(R.id.listview)

        // If skiOrgan has not emitted yet, labelData is empty and the list shows nothing.
        val adapter = VerifyTeachPageAdapter(this, labelData)
        listview.adapter = adapter
        popup.showAtAnchorView(rootView, YGravity.ALIGN_BOTTOM, XGravity.CENTER, 0, 0)

        listview.setOnItemClickListener { parent, view, position, id ->
            popup.dismiss()

            // Does nothing when no row is current.
            currentPageView?.data = labelData[position]
        }
    }

    /**
     * 教学等级
     */
    fun showLevelPop() {
        // Hides the keyboard first, since the experience box may have focus.
        Util.hiddenKeyBoard(this)

        val popup = EasyPopup.create()
            .setContentView(
                this,
                R.layout.pop_filed_item_level,
                screenWidth(this),
                screenHeight(this)
            )
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setDimValue(0.5f)
            .apply()


        //view事件处理
        //取消
        popup.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            popup.dismiss()
        }

        //列表
        val listview = popup.findViewById<ListView>(R.id.listview)

        val adapter = GeneralStringAdapter(this, levelData)
        listview.adapter = adapter
        popup.showAtAnchorView(rootView, YGravity.ALIGN_BOTTOM, XGravity.CENTER, 0, 0)

        listview.setOnItemClickListener { parent, view, position, id ->
            popup.dismiss()

            // Stores the label text, for example "3级", as the row's level.
            val pageView = currentPageView
            if (pageView != null) {
                pageView.dataLevel = levelData[position]
            }
        }
    }


    /**
     * 教学年限
     */
    private fun showDurationPop() {
        Util.hiddenKeyBoard(this)

        val popup = EasyPopup.create()
            .setContentView(
                this,
                R.layout.pop_filed_item_level,
                screenWidth(this),
                screenHeight(this)
            )
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setDimValue(0.5f)
            .apply()


        //view事件处理
        //取消
        popup.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            popup.dismiss()
        }

        //列表
        val listview = popup.findViewById<ListView>(R.id.listview)

        val adapter = GeneralStringAdapter(this, durationData)
        listview.adapter = adapter
        popup.showAtAnchorView(rootView, YGravity.ALIGN_BOTTOM, XGravity.CENTER, 0, 0)

        listview.setOnItemClickListener { parent, view, position, id ->
            popup.dismiss()

            // Entries start at "1年", so position 4 means 5 years.
            oriDuration = position + 1

            txtItem1.text = "$oriDuration"

        }
    }

    fun showTipPop() {
        // Outside taps do not dismiss this popup, so the only way on is its button, which finishes
        // the activity.
        val popup = EasyPopup.create()
            .setContentView(
                this,
                R.layout.pop_default_window_single
            )
            .setFocusAndOutsideEnable(false)
            .setBackgroundDimEnable(true)
            .setWidth(screenWidth(this) - dpToPx(this, 90))
            .setDimValue(0.5f)
            .apply()

        popup.findViewById<TextView>(R.id.txtWindowContent).text = "审核中"
        popup.findViewById<TextView>(R.id.txtWindowSubContent).text = "您已提交申请，正在审核中~"

        popup.findViewById<TextView>(R.id.txtRight).text = "返回上一页"
        popup.findViewById<TextView>(R.id.txtRight).setOnClickListener {
            popup.dismiss()
            finish()
        }
        popup.showAtAnchorView(rootView, YGravity.CENTER, XGravity.CENTER, 0, 0)
    }

    override fun onBackPressed() {
        // Asks for confirmation only when checkContent reports an edit; otherwise back works as
        // usual.
        if (checkContent()) {
            showBackPop()
        } else {
            super.onBackPressed()
        }
    }

    private fun checkContent(): Boolean {
        // Without a saved application there is nothing to compare, so back exits without a prompt.
        val data = oriData ?: return false
        // True when any compared field differs from the saved copy; certificate rows are not
        // compared, and experience is read from the edit box directly.
        return data.run {
            !(this.hobby == oriHobby.toString()
                    && this.positive == oriPhoto
                    && this.duration.toInt().toString() == oriDuration.toString()
                    && this.siteId.toString() == oriSiteId
                    && this.siteName.toString() == oriSiteName
                    && this.label.toString() == oriTags
                    && this.experience.toString() == edtContent.text.toString())
        }
    }

    /**
     * 保存提示
     */
    private fun showBackPop() {
        // Confirm discards the edits by finishing; cancel just closes the popup.
        val popup = EasyPopup.create()
            .setContentView(
                this,
                R.layout.pop_default_window
            )
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setWidth(screenWidth(this) - dpToPx(this, 90))
            .setDimValue(0.5f)
            .apply()

        popup.findViewById<TextView>(R.id.txtWindowContent).text = "提示"
        popup.findViewById<TextView>(R.id.txtWindowSubContent).text = "您已修改认证内容，退出将不保存修改"
        popup.findViewById<TextView>(R.id.txtLeft).text = "取消"
        popup.findViewById<TextView>(R.id.txtRight).text = "确定"

        popup.findViewById<TextView>(R.id.txtRight).setOnClickListener {
            popup.dismiss()
            finish()

        }

        popup.findViewById<TextView>(R.id.txtLeft).setOnClickListener {
            popup.dismiss()
        }

        popup.showAtAnchorView(rootView, YGravity.CENTER, XGravity.CENTER, 0, 0)
    }


    companion object {
        /**
         * Starts the activity with no extras, since the form loads its own data.
         */
        fun start(context: Context) {
            val starter = Intent(context, VerifyTeachActivity::class.java)
            context.startActivity(starter)
        }
    }
}
