/*
 * Entry screen for verification. Only the club and teach entries do real work, and the photo and
 * snow entries just show a toast. A club tap fetches the user's profile and routes on it. With no
 * club, the verify status decides between a prompt to verify, a toast, or opening
 * CreateClubActivity with an empty id. With an existing club, clubState decides between a
 * pending-review toast, reopening that club, or a one-club-only toast.
 */
package com.brivatec.snowball.ui4.me.verify

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.extension.setNetClick
import com.brivatec.snowball.ui.zgroup.activity.CreateClubActivity
import com.brivatec.snowball.ui.zme.activity.SettingActivity
import com.zyyoona7.popup.EasyPopup
import com.zyyoona7.popup.XGravity
import com.zyyoona7.popup.YGravity
import kotlinx.android.synthetic.main.activity_verify4_home.*

/**
 * 认证页面入口
 */
class Verify4HomeActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, Verify4HomeActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify4_home)
        initListener()
    }
    private fun initListener() {

        ivBack.setOnClickListener { finish() }

        // Each tap subscribes to meData again, so the routing depends on the profile returned for
        // that tap.
        clVerifyClub.setOnClickListener {
            checkClub()
        }
        clVerifyPhoto.setOnClickListener {
            niceToast("暂未开放")
        }
        clVerifySnow.setOnClickListener {
            niceToast("暂未开放")
        }
        clVerifyTeach.setOnClickListener {
            VerifyTeachActivity.start(this)
        }
    }

    /**
     *  验证当前用户是否可以申请俱乐部 --- 也就是当前处理状态
     */
    private fun checkClub() {
        SnowApp.instance.mDataRepository.meData
            .subscribe({
                if (it.code == 200) {
                    // A clubId of zero or below is treated as having no club.
                    if (it.data.clubId <= 0) {
                        if (it.data.verify == 0) { //VerifyType_No,
                            showSelfSetPop()
                        } else if (it.data.verify == 1) { //VerifyType 1是申请中--验证,
                            niceToast("实名认证尚在审核中，请耐心等待!")
                        } else if (it.data.verify == 3) { //VerifyType_Error,
                            niceToast("您的实名认证失败，请联系客服或重新提交审核!")
                        } else { //已实名认证 VerifyType_Yes,
                            // Any verify value other than 0, 1 or 3 reaches this branch, including
                            // values not listed here.
                            CreateClubActivity.startActivity(this, "")
                        }

                    } else {
                        if (it.data.clubState == 0) { //0-待审核
                            niceToast("您创建的俱乐部正在审核 ，请耐心等待!")
                        } else {
                            if (it.data.clubState == 2) {
                                // For example, clubId 42 with clubState 2 passes the string "42",
                                // while the no-club branch passes an empty string.
                                CreateClubActivity.startActivity(this, "" + it.data.clubId)
                            } else {
                                // Any clubState other than 0 and 2 ends up here.
                                niceToast("一个用户只能申请一个俱乐部")
                            }
                        }
                    }
                } else {
                    // A code other than 200 shows a generic string resource rather than the
                    // server's message.
                    niceToast(niceContext().getString(R.string.error_message))
                }
            }, {
                // A stream error shows the network error string rather than the exception's
                // message.
                niceToast(niceContext().getString(R.string.error_network))
            })
    }

    // Builds a dimmed dialog that can also be closed by tapping outside it. Both buttons dismiss
    // it before they act, so it is gone before SettingActivity opens.
    private fun showSelfSetPop() {
        val popup = EasyPopup.create()
            .setContentView(this, R.layout.pop_center_dialog)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setDimValue(0.5f)
            .apply()
        popup.findViewById<TextView>(R.id.txtContent).text = "系统检测您未实名认证，\n创建俱乐部需要实名认证"
        popup.findViewById<TextView>(R.id.txtRight).text = "去实名认证"
        popup.findViewById<TextView>(R.id.txtRight).setNetClick {
            popup.dismiss()
            SettingActivity.startActivity(this, true)
        }
        popup.findViewById<TextView>(R.id.txtLeft).text = "取消"
        popup.findViewById<TextView>(R.id.txtLeft).setNetClick {
            popup.dismiss()
        }
        // Anchoring to the root view with both gravities set to CENTER and zero offsets places the
        // dialog in the middle of the screen.
        popup.showAtAnchorView(findViewById<ConstraintLayout>(R.id.root), YGravity.CENTER, XGravity.CENTER, 0, 0)
    }

}
