/*
 * Collects a nickname, an optional avatar, a ski preference and a sex, then either registers a new
 * account or edits the profile, depending on the companion type. Input handlers write each choice
 * into the companion fields. The confirm button checks those fields and calls the data repository;
 * registration also uses details held in Register4Activity. On success the returned user is
 * stored, key_finish_register is posted and MainTabActivity opens. A specific registration error
 * code instead shows a popup that sends the phone number on key_phone_login_to and closes the
 * screen.
 */
package com.brivatec.snowball.ui4.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.ui.activity.MainTabActivity
import com.brivatec.snowball.ui4.club.member.base.BasePicActivity
import com.zyyoona7.popup.EasyPopup
import com.zyyoona7.popup.XGravity
import com.zyyoona7.popup.YGravity

import kotlinx.android.synthetic.main.activity_fix_info4.*

//补全个人信息
class FixInfo4Activity : BasePicActivity() {
    // State lives in the companion, so every instance shares it and it outlives finish(). A new
    // fresh screen clears name, avatar, hobby and sex in onCreate so blank inputs stay unset.
    companion object {
        /**
         * Null until the name field holds at least one character, and set back to null when the
         * field is cleared.
         */
        var name: String? = null  //姓名
        /**
         * Set only by onSuccessResult; confirm never requires it, so both requests may send null.
         */
        var headImg: String? = null //头像
        var hobby: String? = null  //滑雪偏好  1单板 2双板
        var sex: String? = null  //性别 1男2女
        /**
         * Read only when confirm is tapped: 0 registers and any other value edits the profile.
         */
        var type = 0 //0注册 其他修改资料

        /**
         * A null mType falls back to 0, so start(ctx, null) opens registration; type must be set
         * here because every instance reads the shared value.
         */
        fun start(context: Context, mType: Int? = 0) {
            type = mType ?: 0
            context.startActivity(Intent(context, FixInfo4Activity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fix_info4)
        // When restoring from saved state the reset is skipped, so companion values set earlier
        // stay as they are.
        if (savedInstanceState == null) {
            name = null
            headImg = null
            hobby = null
            sex = null
        }
        initListener()
    }

    private fun initListener() {
        // Checks run in the order name, hobby, sex, and only the first missing one is reported.
        txtOk.setOnClickListener {
            when {
                name == null -> niceToast("请填写昵称")
                hobby == null -> niceToast("请选择喜好")
                sex == null -> niceToast("请选择性别")
                type == 0 -> {
                    loading.visibility = View.VISIBLE
                    // Registration pairs the phone number, code, password and session id from
                    // Register4Activity's companion with the values gathered here.
                    SnowApp.getInstance().mDataRepository.getRegister(
                        Register4Activity.phoneNumber.toString(),
                        Register4Activity.verifyCode.toString(),
                        Register4Activity.password.toString(),
                        Register4Activity.sessionId.toString(),
                        name,
                        headImg,
                        sex,
                        hobby
                    )
                        ?.subscribe(
                            {
                                loading.visibility = View.GONE
                                if (it.code == 200) {
                                    // A 200 response with null data does nothing further, so the
                                    // screen stays open.
                                    it.data?.let { user ->
                                        SnowApp.mInstance.mDataRepository.setUser(
                                            user
                                        )
                                        // finish() only schedules the close, so the startActivity
                                        // call below still launches MainTabActivity from this
                                        // activity.
                                        finish()
                                        // Observers of key_finish_register receive true, both
                                        // after registering and after editing.
                                        LiveEventBus.get().with("key_finish_register")
                                            .postValue(true)
                                        startActivity(
                                            Intent(
                                                this,
                                                MainTabActivity::class.java
                                            )
                                        )

                                    }
                                } else {
                                    // Code 20000 opens the tip popup instead of a toast; every
                                    // other non-200 code shows the server's message.
                                    if (it.code == 20000) //该手机已经有雪团账号
                                        showTipPop()
                                    else
                                        niceToast(it.message)
                                }
                            },
                            {
                                // Any request failure shows the same network error string,
                                // whatever the exception was.
                                loading.visibility = View.GONE
                                niceContext().niceToast(
                                    niceContext().getString(R.string.error_network)
                                )
                            }
                        )
                }
                else -> {
                    // Edit mode sends only name, sex, hobby and avatar; the other slots get null
                    // and the last one an empty string. toString is needed because companion vars
                    // can't be smart-cast, even though the checks above found them set.
                    SnowApp.getInstance().mDataRepository.editUserInfo(
                        name.toString(),
                        null,
                        sex.toString(),
                        null,
                        null,
                        hobby.toString(),
                        null,
                        headImg,
                        ""
                    ).subscribe(
                        {
                            loading.visibility = View.GONE
                            if (it.code == 200) {
                                // The returned data goes through compaireAndSetData on the stored
                                // user; if no user is stored, the safe call yields null and
                                // setUser receives null.
                                it.data?.let { userData ->
                                    SnowApp.mInstance.mDataRepository.setUser(
                                        SnowApp.getInstance().mDataRepository.user?.compaireAndSetData(
                                            userData
                                        )
                                    )
                                    finish()
                                    LiveEventBus.get().with("key_finish_register")
                                        .postValue(true)
                                    startActivity(
                                        Intent(
                                            this,
                                            MainTabActivity::class.java
                                        )
                                    )

                                }
                            } else {
                                niceToast(it.message)
                            }
                        },
                        {
                            loading.visibility = View.GONE
                            // Unlike the register branch, this toasts the exception's own message,
                            // and shows nothing when it has none.
                            it.message?.let { message -> niceToast(message) }
                        }
                    )
                }
            }
        }

        ivAvatar.setOnClickListener {
            selectPic(true)
        }

        edtName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Any non-empty text counts, so two spaces become a two-character name, while
                // clearing the field makes confirm ask for a nickname again.
                name = if ((s?.length ?: 0) > 0) s.toString() else null
                changeState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // The two hobby buttons exclude each other: each sets hobby ("1" here, "2" for
        // hobbyDouble) and swaps both buttons' images and backgrounds so only the chosen one looks
        // selected.
        hobbySingle.setOnClickListener {
            hobby = "1"
            hobbySingle.setImageResource(R.mipmap.im_fix_single_1)
            hobbySingle.setBackgroundResource(R.drawable.shape_circle_333333)


            hobbyDouble.setImageResource(R.mipmap.im_fix_double_0)
            hobbyDouble.setBackgroundResource(R.drawable.shape_circle_f7f7f7)
            changeState()
        }

        hobbyDouble.setOnClickListener {
            hobby = "2"
            hobbySingle.setImageResource(R.mipmap.im_fix_single_0)
            hobbySingle.setBackgroundResource(R.drawable.shape_circle_f7f7f7)

            hobbyDouble.setImageResource(R.mipmap.im_fix_double_1)
            hobbyDouble.setBackgroundResource(R.drawable.shape_circle_333333)
            changeState()
        }

        // Sex follows the same pattern, with "1" for sexNan and "2" for sexNv, each using its own
        // highlight background.
        sexNan.setOnClickListener {
            sex = "1"
            sexNan.setImageResource(R.mipmap.im_fix_nan_1)
            sexNan.setBackgroundResource(R.drawable.shape_circle_528bff_alpha10)

            sexNv.setImageResource(R.mipmap.im_fix_nv_0)
            sexNv.setBackgroundResource(R.drawable.shape_circle_f7f7f7)
            changeState()
        }

        sexNv.setOnClickListener {
            sex = "2"
            sexNan.setImageResource(R.mipmap.im_fix_nan_0)
            sexNan.setBackgroundResource(R.drawable.shape_circle_f7f7f7)

            sexNv.setImageResource(R.mipmap.im_fix_nv_1)
            sexNv.setBackgroundResource(R.drawable.shape_circle_ff4e95_alpha_10)
            changeState()
        }
    }

    // Shows the image with loadAvatarRound and keeps fileName as headImg, which both requests send
    // as given.
    override fun onSuccessResult(fileName: String) {
        ivAvatar.loadAvatarRound(fileName, 40)
        headImg = fileName
        changeState()
    }

    // headImg is left unchanged, so after a failed upload the earlier avatar, or none, is still
    // sent.
    override fun onErrorResult() {
        super.onErrorResult()
        niceToast("上传失败")
    }

    private fun changeState() {
    }

    // Outside taps do not dismiss the popup, so its button is the only way out: it closes the
    // popup, posts the registration phone number on key_phone_login_to and finishes this screen.
    fun showTipPop() {
        val mJubaoPop: EasyPopup = EasyPopup.create()
            .setContentView(this, R.layout.pop_default_window_single)
            .setFocusAndOutsideEnable(false)
            .setBackgroundDimEnable(true)
            .setWidth(screenWidth() - dpToPx(90))
            .setDimValue(0.5f)
            .apply()
        mJubaoPop.findViewById<TextView>(R.id.txtWindowContent).text = "本手机号已有雪团账号，请\n使用手机号登录"
        mJubaoPop.findViewById<TextView>(R.id.txtWindowContent).gravity = Gravity.CENTER
        mJubaoPop.findViewById<TextView>(R.id.txtWindowSubContent).visibility = View.GONE
        mJubaoPop.findViewById<TextView>(R.id.txtRight).text = "确定"
        mJubaoPop.findViewById<View>(R.id.txtRight).setOnClickListener {
            mJubaoPop.dismiss()
            LiveEventBus.get().with("key_phone_login_to").postValue(Register4Activity.phoneNumber)
            finish()
        }
        // Centered on rootView with no offset; its width is screenWidth() minus dpToPx(90),
        // leaving a margin on each side.
        mJubaoPop.showAtAnchorView(rootView, YGravity.CENTER, XGravity.CENTER, 0, 0)
    }
}
