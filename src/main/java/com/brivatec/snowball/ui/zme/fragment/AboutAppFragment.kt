/*
 * Shows the app's about screen and runs account deletion. After the view exists, the logo is
 * chosen by build flavor, the version label is filled in, and the rows are wired to web pages, the
 * update dialog and a confirmation popup. Confirming calls destroyUser on the shared data
 * repository. Only a code-200 reply tears down the session: it archives error files, unbinds the
 * device, stops sharing and location, clears cached keys and social logins, and returns to login.
 * Steps that read the current user's accountId run before the user is cleared, so that order must
 * stay.
 */
package com.brivatec.snowball.ui.zme.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.mina.C2SRequestVO
import com.brivatec.snowball.mina.SessionManager
import com.brivatec.snowball.location.LocationMan
import com.brivatec.snowball.net.NetURL
import com.brivatec.snowball.ui.base.ActManager
import com.brivatec.snowball.ui.base.H5Activity
import com.brivatec.snowball.ui.zlogin.activity.LoginActivity
import com.brivatec.snowball.ui.zme.viewmodel.AboutAppViewModel
import com.brivatec.snowball.utils.ShareUtils
import com.project.snowballs.snowballs.BuildConfig
import com.tencent.mmkv.MMKV
import com.tencent.tauth.Tencent
import com.zyyoona7.popup.EasyPopup
import com.zyyoona7.popup.XGravity
import com.zyyoona7.popup.YGravity
import java.util.TreeMap

class AboutAppFragment : Fragment() {

    companion object {
        fun newInstance() = AboutAppFragment()
    }

    private lateinit var viewModel: AboutAppViewModel
    private var root: View? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        root = inflater.inflate(R.layout.about_app_fragment, container, false)
        return root
    }

    /**
     * This runs after onCreateView, so requireView() returns the inflated layout that every
     * findViewById below depends on.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(AboutAppViewModel::class.java)
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            activity?.onBackPressed()
        }

        // The two branches differ only in the launcher icon. Both read the version label from the
        // package manager.
        if (BuildConfig.FLAVOR == NetURL.COACH){
            requireView().findViewById<ImageView>(R.id.login_logo).setImageResource(R.mipmap.ic_launcher2)
            requireView().findViewById<TextView>(R.id.aboutVersion).text = "版本号:" + context?.packageManager?.getPackageInfo(context?.packageName, 0)?.versionName
        }else{
            requireView().findViewById<ImageView>(R.id.login_logo).setImageResource(R.mipmap.ic_launcher)
            requireView().findViewById<TextView>(R.id.aboutVersion).text = "版本号:" + context?.packageManager?.getPackageInfo(context?.packageName, 0)?.versionName
        }
        initListener()
    }

    private fun initListener() {
        requireView().findViewById<LinearLayout>(R.id.aboutAppLicense).setOnClickListener {
            context?.let {
                H5Activity.start(it, "http://www.company.example/xuke.html")
            }
        }

        requireView().findViewById<LinearLayout>(R.id.aboutPrivacyPolicy).setOnClickListener {
            context?.let {
                H5Activity.start(it, "http://www.company.example/privacyPolicy.html")
            }
        }

        requireView().findViewById<LinearLayout>(R.id.behavioralRule).setOnClickListener {
            context?.let {
                H5Activity.start(it, "http://www.company.example/xuzhi.html")
            }
        }

        // Opens the update dialog using the context of the clicked row.
        requireView().findViewById<LinearLayout>(R.id.ll_about_new).setOnClickListener {
            UpdateDialog.Builder(it.context).showDialog()
        }
        requireView().findViewById<TextView>(R.id.txtExit).setOnClickListener {
            showDestroyPop()
        }
    }
    /**
     * Builds a centred popup as wide as the screen minus 90dp, with the background dimmed to 0.5.
     * Touching outside dismisses it.
     */
    private fun showDestroyPop() {
        val mJubaoPop = EasyPopup.create()
            .setContentView(context, R.layout.pop_center_dialog)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setDimValue(.5f)
            .setWidth(screenWidth(requireContext()) - dpToPx(requireContext(),90))
            .apply()

        // The prompt asks the user to confirm deleting the account and names it by the current
        // user's nickname.
        mJubaoPop.findViewById<TextView>(R.id.txtContent).text = "确认注销账号${SnowApp.getInstance().mDataRepository.user?.nickName}吗？"
        mJubaoPop.findViewById<TextView>(R.id.txtRight).setOnClickListener {
            mJubaoPop.dismiss()
            // The popup closes before the request starts. The first lambda handles a reply and the
            // second handles a failed request.
            SnowApp.getInstance().mDataRepository.destroyUser().subscribe(
                {
                    // Only code 200 counts as success. Any other code, or an error, just shows a
                    // failure toast and leaves the login state untouched.
                    if (it.code == 200) {
                        // This must run while the user is still set, because it keys the archive
                        // by accountId.
                        saveTrajectoryErrorRecord()
                        SnowApp.setAccess(false)
                        // The device-unbind message goes over the socket session with the account
                        // id and uuid. It is skipped when no uuid is held.
                        if (SnowApp.getInstance().uuid != null) {
                            //解绑设备
                            var deviceRequestBean = C2SRequestVO()
                            deviceRequestBean.accountId =
                                SnowApp.getInstance().mDataRepository.user?.accountId!!.toInt()
                            deviceRequestBean.messageId = 10003
                            deviceRequestBean.messageTime = System.currentTimeMillis()
                            deviceRequestBean.body = arrayOf(SnowApp.getInstance().uuid!!, "3")
                            SessionManager.getInstance().writeToServer(deviceRequestBean)
                        }
                        SnowApp.getInstance().sosId = 0

                        //停止刷新分享位置
                        SnowApp.getInstance().stopRefreshShareTeam()
                        // The keys are cleared in both the default store and the multi-process
                        // store, so another process reading them sees empty values.
                        MMKV.defaultMMKV().encode("broad_data" ,"")
                        MMKV.mmkvWithID("mulProcess",MMKV.MULTI_PROCESS_MODE).encode("broad_data","")
                        MMKV.mmkvWithID("mulProcess",MMKV.MULTI_PROCESS_MODE).encode("file_name","")
                        MMKV.mmkvWithID("mulProcess",MMKV.MULTI_PROCESS_MODE).encode("key_run_pause",false)
                        MMKV.mmkvWithID("mulProcess",MMKV.MULTI_PROCESS_MODE).encode("key_run_record","")
                        MMKV.mmkvWithID("mulProcess",MMKV.MULTI_PROCESS_MODE).encode("key_run_snow_data","")
                        SnowApp.getInstance().stopLocationService()
                        LocationMan.newInstance().stopLocation()
                        // The user is cleared only after every step above that reads accountId or
                        // nickname.
                        SnowApp.getInstance().mDataRepository.user = null
                        authorizationWX()
                        authorizationQQ()
                        // All tracked activities are finished before login is started, so login is
                        // left as the only screen.
                        ActManager.finishAll()
                        context?.let { LoginActivity.startActivity(it) }
                        niceContext(this@AboutAppFragment).niceToast("注销账号成功")

                    } else {
                        niceContext(this@AboutAppFragment).niceToast("注销账号失败")
                    }
                },
                {
                    niceContext(this@AboutAppFragment).niceToast("注销账号失败")
                }
            )
        }
        mJubaoPop.findViewById<TextView>(R.id.txtLeft).setOnClickListener {
            mJubaoPop.dismiss()
        }

        mJubaoPop.showAtAnchorView(
            requireActivity().window.decorView,
            YGravity.CENTER,
            XGravity.CENTER,
            0,
            0
        )
    }

    /**
     * Does nothing when error_file_list is empty. Otherwise it loads the per-account JSON map,
     * using a new map when that parses to null. It stores the list under the current accountId and
     * evicts one entry if the size exceeds 5. It then saves the map and clears error_file_list so
     * the next account starts empty. For example, with 5 stored accounts and a new current one,
     * the size reaches 6 and one other account is removed.
     */
    internal fun saveTrajectoryErrorRecord() {
        //将错误文件列表按账号保存，最多保留5个账号
        val fileStr: String = MMKV.mmkvWithID("mulProcess",MMKV.MULTI_PROCESS_MODE).decodeString("error_file_list","")
        if (fileStr.isNotEmpty()) {
            var cacheByUser = Gson().fromJson<TreeMap<String, String>>(MMKV.mmkvWithID("mulProcess",MMKV.MULTI_PROCESS_MODE).decodeString("error_file_by_user",""),
                object : TypeToken<TreeMap<String, String>>(){}.type)
            if (cacheByUser == null) {
                cacheByUser = TreeMap<String, String>()
            }
            cacheByUser[SnowApp.getInstance().mDataRepository.user?.accountId!!] = fileStr
            if (cacheByUser.size > 5) {
                // TreeMap orders keys as strings, so the smallest account id other than the current
                // one is evicted, not the oldest. With keys "12", "3" and "45", "12" is removed. Only one key is added per
                // call, so one removal keeps the size at 5.
                cacheByUser.remove(cacheByUser.keys.first { it != SnowApp.getInstance().mDataRepository.user?.accountId })
            }
            // The map is written back before the pending list is cleared, so the files stay
            // recorded in at least one key.
            MMKV.mmkvWithID("mulProcess",MMKV.MULTI_PROCESS_MODE).encode("error_file_by_user",Gson().toJson(cacheByUser))
            MMKV.mmkvWithID("mulProcess",MMKV.MULTI_PROCESS_MODE).encode("error_file_list","")
        }
    }

    //退出QQ
    internal fun authorizationQQ() {
        // Logs out of QQ through an SDK instance created with the application context.
        val qqToken = Tencent.createInstance("YOUR_QQ_APP_ID", activity?.applicationContext)
        qqToken.logout(activity)
    }

    // 注销
    internal fun authorizationWX() {
        ShareUtils.unregisterWx()
    }
}
