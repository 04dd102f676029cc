package com.brivatec.snowball.ui.zlogin.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.ui.activity.MainTabActivity
import com.brivatec.snowball.ui.zlogin.viewmodel.CodeLoginViewModel
import com.brivatec.snowball.ui.zlogin.viewmodel.LoginActivityViewModel
import com.brivatec.snowball.ui.zlogin.viewmodel.PwdLoginViewModel
import com.brivatec.snowball.ui4.login.Register4Activity
import com.brivatec.snowball.ui4.login.bind.BindPhone4Activity
import com.brivatec.snowball.ui4.login.repass.RePassActivity
import com.brivatec.snowball.utils.ShareUtils
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_login.*
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * Sign-in: phone + password, phone + SMS code, or QQ / WeChat / Weibo. Every way ends with the user
 * stored (DataRepository.setUser) and the main tabs opened; registering, binding a phone and
 * resetting the password run in their own screens and store the user themselves.
 */
class LoginActivity : AppCompatActivity() {

    companion object {
        /** Token header for requests sent while no user is stored (AppendHeaderIntercepter). */
        var tempToken: String = ""

        /** Only starts the screen: the caller (MainTabActivity's Me tab too) is not finished. */
        fun startActivity(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    // true: phone + password; false: phone + SMS code.
    private var isPwdMode = true
    private var isShow = false

    // The third-party account last signed in, handed to the bind screen when it has no phone yet.
    private var authKey = ""
    private var unionId = ""

    private var mWBAPI: IWBAPI? = null

    // Register and bind end on the main tabs (or the profile step before them), never back here,
    // so once either stores the user this screen closes, hidden as it is. Reset ends back here.
    private var closeOnUser = false
    private val userObserver = Observer<Any> {
        if (closeOnUser && hasUser()) finish()
    }
    private var wxObserverSet = false

    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    private lateinit var pwdViewModel: PwdLoginViewModel
    private lateinit var codeViewModel: CodeLoginViewModel
    private lateinit var loginViewModel: LoginActivityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        pwdViewModel = ViewModelProvider(this).get(PwdLoginViewModel::class.java)
        codeViewModel = ViewModelProvider(this).get(CodeLoginViewModel::class.java)
        loginViewModel = ViewModelProvider(this).get(LoginActivityViewModel::class.java)

        initObserver()
        initBus()
        initListener()
        changeMode(true)
    }

    override fun onResume() {
        super.onResume()
        // Register, bind and reset-password store the user and close only their own screens.
        if (hasUser()) toMain()
    }

    private fun hasUser(): Boolean {
        val user = SnowApp.instance.mDataRepository.getUser()
        // Same test as MainTabActivity, which sends an empty or "-1" token back here.
        return user != null && !TextUtils.isEmpty(user.token) && user.token != "-1"
    }

    private fun toMain() {
        // MainTabActivity.startActivity finishes this screen.
        MainTabActivity.startActivity(this, false)
    }

    private fun initObserver() {
        // PwdLoginViewModel stores the user before posting it.
        pwdViewModel.loginData.observe(this, Observer {
            toMain()
        })
        // CodeLoginViewModel stores the user as it posts it.
        codeViewModel.liveUserData.observe(this, Observer {
            toMain()
        })
        // Third-party sign-in: the view model does not store the user.
        loginViewModel.loginData.observe(this, Observer {
            if (it == null) {
                niceToast(getString(R.string.error_login))
            } else {
                SnowApp.instance.mDataRepository.setUser(it)
                toMain()
            }
        })
        // A new third-party account has no phone yet: bind one (BindPhone4Activity type 1).
        loginViewModel.loginNullData.observe(this, Observer {
            if (it == true) {
                closeOnUser = true
                BindPhone4Activity.start(this, 1, authKey, unionId)
            }
        })
        loginViewModel.liveLoadingData.observe(this, Observer {
            showLoading(it == true)
        })
    }

    private fun initBus() {
        LiveEventBus.get().with("refresh_user_info").observeForever(userObserver)
        LiveEventBus.get().with("loading_show", Boolean::class.java)
            .observe(this, Observer {
                showLoading(it == true)
            })
        // FixInfo4Activity: the number already has an account, so log in with it.
        LiveEventBus.get().with("key_phone_login_to", String::class.java)
            .observe(this, Observer {
                changeMode(true)
                edtPhone.setText(it ?: "")
            })
        // Registration stored the user and opened the main tabs.
        LiveEventBus.get().with("key_finish_register")
            .observe(this, Observer {
                finish()
            })
    }

    private fun initListener() {
        txtPwdTab.setOnClickListener { changeMode(true) }
        txtCodeTab.setOnClickListener { changeMode(false) }

        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                changeState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        edtPhone.addTextChangedListener(watcher)
        edtPwd.addTextChangedListener(watcher)
        edtCode.addTextChangedListener(watcher)

        ivPwdEye.setOnClickListener {
            isShow = !isShow
            edtPwd.transformationMethod = if (isShow) HideReturnsTransformationMethod.getInstance()
            else PasswordTransformationMethod.getInstance()
            edtPwd.setSelection(edtPwd.text.length)
            ivPwdEye.setImageResource(if (isShow) R.mipmap.im_login_show else R.mipmap.im_login_hide)
        }

        txtSendCode.setOnClickListener {
            val phone = edtPhone.text.toString().trim()
            if (phone.length != 11) {
                niceToast("手机号输入有误,请重新输入")
                return@setOnClickListener
            }
            initTimer()
            codeViewModel.getCode(phone)
        }

        txtLogin.setOnClickListener {
            val phone = edtPhone.text.toString().trim()
            when {
                phone.length != 11 -> niceToast("手机号输入有误,请重新输入")
                isPwdMode && edtPwd.text.isNullOrEmpty() -> niceToast("请输入密码")
                isPwdMode -> pwdViewModel.pwdLogin(phone, edtPwd.text.toString())
                edtCode.text.isNullOrEmpty() -> niceToast("请输入验证码")
                else -> codeViewModel.getCodeLogin(phone, edtCode.text.toString().trim())
            }
        }

        txtRegister.setOnClickListener {
            closeOnUser = true
            Register4Activity.start(this)
        }
        txtForget.setOnClickListener {
            closeOnUser = false
            RePassActivity.start(this)
        }

        ivQQ.setOnClickListener { loginQQ() }
        ivWx.setOnClickListener { loginWx() }
        ivSina.setOnClickListener { loginSina() }
    }

    private fun changeMode(pwd: Boolean) {
        isPwdMode = pwd
        llPwd.visibility = if (pwd) View.VISIBLE else View.GONE
        llCode.visibility = if (pwd) View.GONE else View.VISIBLE
        txtPwdTab.setTextColor(ContextCompat.getColor(this, if (pwd) R.color.login_text else R.color.login_text_off))
        txtCodeTab.setTextColor(ContextCompat.getColor(this, if (pwd) R.color.login_text_off else R.color.login_text))
        txtPwdTab.setBackgroundResource(if (pwd) R.drawable.login_tab_on else R.drawable.login_tab_off)
        txtCodeTab.setBackgroundResource(if (pwd) R.drawable.login_tab_off else R.drawable.login_tab_on)
        changeState()
    }

    /** The login button is enabled once an 11-digit phone and the current mode's secret are typed. */
    private fun changeState() {
        val second = if (isPwdMode) edtPwd.text else edtCode.text
        val ok = edtPhone.text.toString().trim().length == 11 && !second.isNullOrEmpty()
        txtLogin.isEnabled = ok
        txtLogin.setBackgroundResource(if (ok) R.drawable.shape_round_333333_2 else R.drawable.shape_round_3_7c7c7c)
    }

    private fun showLoading(show: Boolean) {
        loading.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** 60 s countdown on the send-code button, as Safe4PwdActivity does it. */
    private fun initTimer() {
        compositeDisposable.add(
            Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    txtSendCode.text = "已发送(${60 - it.toInt()}s)"
                    txtSendCode.isClickable = false
                }, {}, {
                    txtSendCode.isClickable = true
                    txtSendCode.text = "获取验证码"
                })
        )
    }

    /** thirdType as Safe4Activity binds them: 1 QQ, 2 WeChat, 3 Weibo. */
    private fun thirdLogin(token: String, openId: String, thirdType: Int) {
        authKey = token
        unionId = openId
        loginViewModel.thirdLogin(token, openId, thirdType)
    }

    private fun loginQQ() {
        Tencent.createInstance("YOUR_QQ_APP_ID", applicationContext)
            .login(this, "get_simple_userinfo", object : IUiListener {
                override fun onComplete(response: Any?) {
                    val json = JSONObject(response.toString())
                    ShareUtils.openId = json.optString("openid")
                    ShareUtils.accessToken = json.optString("access_token")
                    thirdLogin(ShareUtils.accessToken, ShareUtils.openId, 1)
                }

                override fun onCancel() {
                    niceToast("QQ授权取消")
                }

                override fun onError(error: UiError?) {
                    error?.errorMessage?.let { niceToast(it) }
                }
            })
    }

    private fun loginWx() {
        // WXEntryActivity fills ShareUtils.openId/accessToken, then posts login_other_wx.
        if (!wxObserverSet) {
            wxObserverSet = true
            LiveEventBus.get().with("login_other_wx").observe(this, Observer {
                thirdLogin(ShareUtils.accessToken, ShareUtils.openId, 2)
            })
        }
        ShareUtils.getWxToken(this)
    }

    private fun loginSina() {
        val authInfo = AuthInfo(
            this,
            "YOUR_WEIBO_APP_KEY",
            "https://api.weibo.com/oauth2/default.html",
            "YOUR_WEIBO_SECRET"
        )
        mWBAPI = WBAPIFactory.createWBAPI(this)
        mWBAPI?.registerApp(this, authInfo)
        mWBAPI?.authorize(object : WbAuthListener {
            override fun onComplete(token: Oauth2AccessToken) {
                ShareUtils.openId = token.uid
                ShareUtils.accessToken = token.accessToken
                thirdLogin(ShareUtils.accessToken, ShareUtils.openId, 3)
            }

            override fun onCancel() {
                niceToast("微博授权取消")
            }

            override fun onError(error: com.sina.weibo.sdk.common.UiError) {
                niceToast("微博授权出错")
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, object : IUiListener {
                override fun onComplete(response: Any?) {}

                override fun onCancel() {}

                override fun onError(error: UiError?) {}
            })
        }
        super.onActivityResult(requestCode, resultCode, data)
        mWBAPI?.authorizeCallback(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        LiveEventBus.get().with("refresh_user_info").removeObserver(userObserver)
        compositeDisposable.clear()
    }
}
