/*
 * Keeps the form values that are not in an EditText, the uploaded logo URL and the chosen city, in
 * two fields that the pickers fill and create checks. The logo goes from the album pick through
 * onActivityResult to a COS upload, and the returned URL is stored and shown on the UI thread; the
 * city comes from the CityPicker callback. create validates four values, disables its button
 * during the request and, on a 200 answer, posts refresh_user_info and closes the activity. A club
 * id in the arguments is sent with the request; without one an empty string is sent.
 */
package com.brivatec.snowball.ui.zgroup.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.ui.widget.UriToPathUtil
import com.brivatec.snowball.utils.CosUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.zaaach.citypicker.CityPicker
import com.zaaach.citypicker.adapter.OnPickListener
import com.zaaach.citypicker.model.City
import com.zaaach.citypicker.model.HotCity
import com.zaaach.citypicker.model.LocatedCity
import io.reactivex.functions.Consumer

/**
 * The form that creates a club (or resubmits one the review sent back, when clubId is set): logo
 * (picked from the album and uploaded to COS), name, introduction and city, sent to club/create.
 * The new club waits for review.
 */
class CreateClubFragment : Fragment() {

    companion object {
        const val CLUB_ID = "clubId"
        const val REQUEST_LOGO = 301

        fun newInstance(clubId: String?): CreateClubFragment {
            val fragment = CreateClubFragment()
            fragment.arguments = Bundle().apply { putString(CLUB_ID, clubId) }
            return fragment
        }
    }

    //    上传后的logo地址
    var photoHead: String = ""
    /**
     * Set only by the city picker; while empty, create refuses to send.
     */
    var city: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_create_club, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.ivBack).setOnClickListener { activity?.finish() }
        view.findViewById<ImageView>(R.id.ivLogo).setOnClickListener { pickLogo() }
        view.findViewById<TextView>(R.id.txtCity).setOnClickListener { pickCity() }
        view.findViewById<TextView>(R.id.txtCreate).setOnClickListener { create() }
    }

    private fun pickLogo() {
        val intent = Intent(Intent.ACTION_PICK).setType("image/*")
        try {
            startActivityForResult(intent, REQUEST_LOGO)
        } catch (e: Exception) {
            niceToast("无法打开相册")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are ignored, and a cancelled pick returns without
        // changing the logo.
        if (requestCode != REQUEST_LOGO || resultCode != Activity.RESULT_OK) return
        val uri = data?.data ?: return
        // Tries the helper's file path first, then the URI's own path; when neither exists nothing
        // is uploaded.
        val path = UriToPathUtil.getImageAbsolutePath(requireContext(), uri) ?: uri.path ?: return
        // The object key is the folder plus a millisecond timestamp, e.g.
        // brivatec-clubimg/img_123456.jpg for a time of 123456.
        CosUtils.getInstance().cosUploadCallBack(requireContext(), path,
            "brivatec-clubimg/" + String.format("img_%d.jpg", System.currentTimeMillis()),
            object : CosUtils.ICosListener {
                // Results are moved to the UI thread before views are touched; with no activity
                // attached, the URL is not stored.
                override fun onSuccess(url: String?) {
                    activity?.runOnUiThread {
                        // A null URL is stored as empty, which create then treats as no logo.
                        photoHead = url ?: ""
                        view?.findViewById<ImageView>(R.id.ivLogo)?.loadAvatarRound(photoHead, 24)
                    }
                }

                override fun onError() {
                    activity?.runOnUiThread { niceToast("上传失败") }
                }

                override fun onProcess(progress: Float) {}
            })
    }

    private fun pickCity() {
        // Fixed shortcuts shown in the picker; the located city is also fixed, and onLocate does
        // nothing.
        val hot = arrayListOf(
            HotCity("北京", "北京", "101010100"),
            HotCity("张家口", "河北", "101090301"),
            HotCity("哈尔滨", "黑龙江", "101050101"),
            HotCity("吉林", "吉林", "101060201")
        )
        CityPicker.from(this)
            .enableAnimation(false)
            .setLocatedCity(LocatedCity("北京", "北京", "101010100"))
            .setHotCities(hot)
            .setAnimationStyle(0)
            .setOnPickListener(object : OnPickListener {
                override fun onPick(position: Int, data: City?) {
                    // A null pick keeps the city chosen before.
                    city = data?.name ?: city
                    view?.findViewById<TextView>(R.id.txtCity)?.text = city
                }

                override fun onCancel() {}

                override fun onLocate() {}
            })
            .show()
    }

    private fun create() {
        val root = view ?: return
        val name = root.findViewById<EditText>(R.id.edtName).text.toString().trim()
        val detail = root.findViewById<EditText>(R.id.edtDetail).text.toString().trim()
        // Checks stop at the first missing value in the order logo, name, introduction, city, so
        // only one toast shows.
        when {
            photoHead.isEmpty() -> { niceToast("请上传俱乐部头像"); return }
            name.isEmpty() -> { niceToast("请输入俱乐部名称"); return }
            detail.isEmpty() -> { niceToast("请输入俱乐部简介"); return }
            city.isEmpty() -> { niceToast("请选择所在城市"); return }
        }
        val create = root.findViewById<TextView>(R.id.txtCreate)
        // Disabled so a second tap cannot submit again; both consumers enable it again.
        create.isEnabled = false
        SnowApp.instance.mDataRepository.createClub(photoHead, name, detail, city, arguments?.getString(CLUB_ID) ?: "")
            .subscribe(Consumer {
                create.isEnabled = true
                if (it.code == 200) {
                    niceToast("提交成功，等待审核")
                    LiveEventBus.get().with("refresh_user_info").postValue(true)
                    activity?.finish()
                } else {
                    niceToast(it.message)
                }
            }, Consumer {
                create.isEnabled = true
                // After the fragment detaches, getString would throw, so the toast is skipped; the
                // button was already re-enabled above.
                if (!isAdded) return@Consumer
                niceToast(getString(R.string.error_network))
            })
    }
}
