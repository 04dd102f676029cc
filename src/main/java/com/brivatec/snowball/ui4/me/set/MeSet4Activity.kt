/*
 * Runs the settings screen: a list of rows that open other screens, a label showing the image disk
 * cache size, a dialog that clears the cache, and a dialog that logs out. Logging out first asks
 * the repository's logout call for a result. Only on success does it save the pending trajectory
 * error list under the current account. It then notifies the socket session, resets in-memory
 * flags and MMKV keys, and stops location. Last, it clears the user, drops the WeChat and QQ
 * sessions, closes tracked activities and opens the login screen.
 */
package com.brivatec.snowball.ui4.me.set

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.clearCache
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.folderSize
import com.brivatec.snowball.extension.formatSize
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.location.LocationMan
import com.brivatec.snowball.mina.C2SRequestVO
import com.brivatec.snowball.mina.SessionManager
import com.brivatec.snowball.net.netdata.StatusResult
import com.brivatec.snowball.ui.base.ActManager
import com.brivatec.snowball.ui.cut.AddressListActivity
import com.brivatec.snowball.ui.zlogin.activity.LoginActivity
import com.brivatec.snowball.ui.zme.activity.EmailEditActivity
import com.brivatec.snowball.ui.zme.activity.FrequentContactsActivity
import com.brivatec.snowball.ui4.feedback.FeedBack4Activity
import com.brivatec.snowball.ui4.me.AboutMe4Activity
import com.brivatec.snowball.ui4.me.MessageSet4Activity
import com.brivatec.snowball.utils.ShareUtils
import com.tencent.mmkv.MMKV
import com.tencent.tauth.Tencent
import com.zyyoona7.popup.EasyPopup
import com.zyyoona7.popup.XGravity
import com.zyyoona7.popup.YGravity
import io.reactivex.functions.Consumer
import java.io.File
import java.util.TreeMap

class MeSet4Activity : AppCompatActivity() {
    companion object {
        /**
         * Launches this screen with an explicit intent and no extras, so no state needs to be
         * passed in.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MeSet4Activity::class.java))
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_me_set4)
        initLisetner()
        // The cache label is only filled here and by the clear dialog, so it is not re-measured
        // when the user comes back from another screen.
        var txtCache = findViewById<TextView>(R.id.txtCache)
        txtCache.text = getGlideCache()
    }

    /**
     * Binds each row to its action: most rows open another screen, txtItem4 opens the clear-cache
     * dialog instead, and txtExit opens the logout confirmation.
     */
    private fun initLisetner() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.txtItem1).setOnClickListener {
            Safe4Activity.start(this)
        }
        findViewById<TextView>(R.id.txtItem2).setOnClickListener {
            MessageSet4Activity.start(this,true)
        }

        findViewById<TextView>(R.id.txtItem3).setOnClickListener {
            FeedBack4Activity.start(this)
        }
        findViewById<TextView>(R.id.txtItem4).setOnClickListener {
            showDestroyPop()
        }
        findViewById<TextView>(R.id.txtItem5).setOnClickListener {
            AddressListActivity.start(this, "地址管理", false)
        }
        findViewById<TextView>(R.id.txtItem6).setOnClickListener {
            EmailEditActivity.start(this)
        }
        findViewById<TextView>(R.id.txtItem7).setOnClickListener {
            FrequentContactsActivity.startActivity(this,"2","")
        }
        findViewById<TextView>(R.id.txtItem8).setOnClickListener {
        }
        findViewById<TextView>(R.id.txtItem9).setOnClickListener {
            startActivity(Intent(this, AboutMe4Activity::class.java))
        }
        findViewById<TextView>(R.id.txtExit).setOnClickListener {
            showExitPop()
        }
    }
    /**
     * Builds a centered, dimmed confirmation popup that closes on outside touch. Once its real
     * size is known, the listener sets fullscreen UI flags on the popup content. Immersive sticky
     * is added only outside the API range just above Honeycomb and below KitKat.
     */
    private fun showExitPop() {
        var mJubaoPop1 = EasyPopup.create()
            .setContentView(this, R.layout.pop_center_dialog)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setDimValue(0.5f)
            .setOnRealWHAlreadyListener { popup, popWidth, popHeight, anchorWidth, anchorHeight ->
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    var mDecorView = popup.popupWindow.getContentView();
                    mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                } else {
                    var mDecorView = popup.popupWindow.getContentView();
                    mDecorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_FULLSCREEN)
                }
            }
            .apply()
        mJubaoPop1.findViewById<TextView>(R.id.txtContent).text="确认退出登录吗？"
        // The dialog is dismissed before the request starts, so a failed logout leaves the user on
        // this screen with only a toast.
        mJubaoPop1.findViewById<TextView>(R.id.txtRight).setOnClickListener {
            mJubaoPop1.dismiss()
            SnowApp.instance.mDataRepository.logout().subscribe(Consumer<StatusResult> {
                // Only code 200 counts as success. Any other code, or an error reaching the second
                // consumer, shows the same failure toast and changes no state.
                if (it.code == 200) {
                    // This must run before the user is set to null below, because it reads the
                    // current account id.
                    saveTrajectoryErrorRecord()
                    SnowApp.instance.access = false

                    // The session message (id 10003, body of uuid and "3") is sent only when a
                    // uuid exists. The account id string is converted to Int for it.
                    if (SnowApp.instance.uuid != null) {
                        var c2SRequestVO = C2SRequestVO()
                        c2SRequestVO.accountId =
                            SnowApp.instance.mDataRepository.user?.accountId?.toInt()!!
                        c2SRequestVO.messageId = 10003
                        c2SRequestVO.messageTime = System.currentTimeMillis()
                        c2SRequestVO.setBody(arrayOf(SnowApp.instance.uuid!!, "3"))
                        SessionManager.getInstance().writeToServer(c2SRequestVO)
                    }
                    // Clears the same keys in the default store and the multi-process "mulProcess"
                    // store, so other processes reading them also see empty values.
                    SnowApp.instance.sosId = 0
                    SnowApp.instance.stopRefreshShareTeam()
                    MMKV.defaultMMKV().encode("broad_data", "")
                    MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE)
                        .encode("broad_data", "")
                    MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE)
                        .encode("file_name", "")
                    MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE)
                        .encode("key_run_pause", false)
                    MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE)
                        .encode("key_run_record", "")
                    MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE)
                        .encode("key_run_snow_data", "")
                    SnowApp.instance.stopLocationService()
                    LocationMan.newInstance().stopLocation()
                    // The user is cleared only after every read of accountId above has happened.
                    SnowApp.instance.mDataRepository.user = null
                    authorizationWX()
                    authorizationQQ()
                    // The login screen is started from this activity's context right after the
                    // tracked activities are closed.
                    ActManager.finishAll()
                    LoginActivity.startActivity(this)
                } else {
                    niceContext(this).niceToast("退出登录失败")
                }
            }, Consumer<Throwable> {
                niceContext(this).niceToast("退出登录失败")
            })
        }
        mJubaoPop1.findViewById<TextView>( R.id.txtLeft).setOnClickListener {
            mJubaoPop1.dismiss()
        }
        mJubaoPop1.showAtAnchorView(findViewById<ConstraintLayout>( R.id.root), YGravity.CENTER, XGravity.CENTER,0,0)
    }

    /**
     * Moves the pending "error_file_list" string into a per-account JSON map stored under
     * "error_file_by_user", then empties the pending key. It does nothing when the pending list is
     * empty.
     */
    internal fun saveTrajectoryErrorRecord() {
        val errorFileList = MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE)
            .decodeString("error_file_list", "")
        if (errorFileList.isNotEmpty()) {
            var cache = Gson().fromJson<TreeMap<String, String>>(
                MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE)
                    .decodeString("error_file_by_user", ""),
                object : TypeToken<TreeMap<String, String>>() {}.type
            )
            // Gson returns null for an empty JSON string, so on first use the map starts empty.
            if (null == cache) {
                cache = TreeMap<String, String>()
            }
            // Entries are keyed by account id in a TreeMap, so the smallest id other than the
            // current one in string order is dropped, not the oldest entry. With six stored ids
            // "10".."15" and "10" signed in, "11" is dropped. Re-saving an existing id replaces its
            // value and leaves the size unchanged.
            cache!!.put(SnowApp.instance.mDataRepository.user?.accountId!!, errorFileList)
            // Because only one entry is added per call, removing at most one keeps the map at five
            // entries.
            if (cache.size > 5) {
                cache.remove(cache.keys.first { it != SnowApp.instance.mDataRepository.user?.accountId })
            }
            // The map is written before the pending list is cleared, so an interruption between
            // the two leaves the list stored twice rather than lost.
            MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE)
                .encode("error_file_by_user", Gson().toJson(cache))
            MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE)
                .encode("error_file_list", "")
        }
    }

    /**
     * Creates a Tencent SDK instance with the app id and application context, then logs this
     * activity out of any QQ session.
     */
    internal fun authorizationQQ() {
        val mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", applicationContext)
        mTencent.logout(this)
    }
    /**
     * Delegates WeChat unregistration to ShareUtils.
     */
    internal fun authorizationWX() {
        ShareUtils.unregisterWx()

    }

    /**
     * Measures the "image_manager_disk_cache" folder under cacheDir, which is Glide's default disk
     * cache directory name. Any exception, including the `!!` on a null formatSize result, falls
     * back to "0M".
     */
    private fun getGlideCache(): String {
        try {
            return formatSize(this, folderSize(this, File(cacheDir.toString() + "/image_manager_disk_cache")))!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "0M"
    }
    /**
     * The popup is the screen width minus 90dp and centered, leaving 45dp on each side. For
     * example, a 1080px screen at density 3 gives 1080 − 270 = 810px.
     */
    private fun showDestroyPop() {
        var mJubaoPop = EasyPopup.create()
            .setContentView(this, R.layout.pop_default_window)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setWidth(screenWidth(this) - dpToPx(this, 90))
            .setDimValue(0.5f)
            .apply()
        mJubaoPop.findViewById<TextView>(R.id.txtWindowContent).text="清除缓存"
        mJubaoPop.findViewById<TextView>(R.id.txtWindowSubContent).text="是否清除缓存"
        mJubaoPop.findViewById<TextView>(R.id.txtLeft).text="取消"
        mJubaoPop.findViewById<TextView>(R.id.txtRight).text="确定"
        mJubaoPop.findViewById<View>(R.id.txtRight).setOnClickListener {
            mJubaoPop.dismiss()
            // The label is set to "0M" directly rather than re-measured, so it shows zero even if
            // clearCache leaves files behind.
            clearCache(this)
            var txtCache = findViewById<TextView>(R.id.txtCache)
            txtCache.text = "0M"
        }
        mJubaoPop.findViewById<View>(R.id.txtLeft).setOnClickListener {
            mJubaoPop.dismiss()
        }
        mJubaoPop.showAtAnchorView(findViewById<ConstraintLayout>(R.id.root), YGravity.CENTER, XGravity.CENTER,0,0)
    }
}
