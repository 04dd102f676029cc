/*
 * Lets the signed-in user edit avatar, nickname, city, hobby and sex, and saves every change right
 * away. initData copies the repository's user into the five ori* fields and the labels. Each
 * picker, the avatar upload callback and the nickname bus event overwrite one field and call
 * uploadApi, which always sends all five. On a 200 reply with data, the merged user is stored back
 * and initData redraws the screen from it, so the hobby and sex labels change only after the
 * server accepts.
 */
package com.brivatec.snowball.ui4.me.set

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.ui.activity.EquipMainActivity
import com.brivatec.snowball.ui.dialog.ActionSheetDialog
import com.brivatec.snowball.ui4.club.member.base.BasePicActivity
import com.zaaach.citypicker.CityPicker
import com.zaaach.citypicker.adapter.OnPickListener
import com.zaaach.citypicker.model.City
import com.zaaach.citypicker.model.HotCity
import com.zaaach.citypicker.model.LocatedCity

import kotlinx.android.synthetic.main.activity_edit_user4.*

class EditUser4Activity : BasePicActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, EditUser4Activity::class.java)
            context.startActivity(intent)
        }
    }
    
    // Current values sent by uploadApi. They are set only in initData when a user exists, so they
    // must be filled before any edit triggers an upload.
    private lateinit var oriHobby:String
    private lateinit var oriSex:String
    private lateinit var oriCity:String
    private lateinit var oriHead:String
    private lateinit var oriName:String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_user4)
        initListener()
        initMyBus()
        initData()
    }

    // Receives the new nickname posted by EditUserNameActivity under the same key string. The
    // observer is bound to this activity's lifecycle and uploads immediately, without a separate
    // save step.
    private fun initMyBus() {
        LiveEventBus.get()
            .with("key_member_change_name", String::class.java)
            .observe(this, Observer {
                this.txtName.text = it
                oriName = it
                uploadApi()
            })
    }

    @SuppressLint("SetTextI18n")
    private fun initData() {
        // Nothing is drawn or stored when the repository has no user, which leaves the ori* fields
        // unset.
        SnowApp.instance.mDataRepository.user?.run {
            ivAvatar.loadAvatarRound(this.headImage, 28)
            txtName.text = this.nickName
            txtAddress.text = this.city
            // Any hobby other than "1" gets the second label, and likewise any sex other than "1",
            // so an unexpected or empty value shows as "2".
            txtHobby.text = if(this.hobby == "1") "单板" else "双板"
            txtSex.text = if(this.sex== "1") "男" else "女"
            oriHead = this.headImage
            oriName = this.nickName
            oriCity = this.city
            oriHobby = this.hobby
            oriSex = this.sex
        }
    }

    private fun initListener() {
        clDevice.setOnClickListener {
            EquipMainActivity.start(this)
        }
        ivBack.setOnClickListener {
            finish()
        }
        clAvatar.setOnClickListener {
            selectPic(true)
        }
        clName.setOnClickListener {
            EditUserNameActivity.start(this)
        }
        clAddress.setOnClickListener {
            showCity()
        }
        clHobby.setOnClickListener {
            showPop()
        }
        clSex.setOnClickListener {
            showSexPop()
        }
    }

    private fun showCity() {
        val hotCities: ArrayList<HotCity> = ArrayList()
        hotCities.add(HotCity("北京", "北京", "101010100"))
        hotCities.add(HotCity("上海", "上海", "101020100"))
        hotCities.add(HotCity("广州", "广东", "101280101"))
        hotCities.add(HotCity("深圳", "广东", "101280601"))
        hotCities.add(HotCity("杭州", "浙江", "101210101"))
        // The hot cities and located city are fixed entries; picking one or searching returns a
        // City whose name alone is kept.
        CityPicker.from(this)
            .enableAnimation(true)
            .setLocatedCity(LocatedCity("北京", "北京", "101010100"))
            .setHotCities(hotCities)
            .enableAnimation(false)
            .setAnimationStyle(0)
            .setOnPickListener(object : OnPickListener {
                override fun onPick(position: Int, data: City?) {
                    // A null name leaves oriCity unchanged, but the label below is still set to
                    // null and an upload still runs with the previous city.
                    data?.name?.let {
                        oriCity = it
                    }
                    txtAddress.text = data?.name
                    uploadApi()
                }

                override fun onCancel() {
                }

                override fun onLocate() {
                }
            }).show()
    }

    // Called by BasePicActivity with the uploaded image's file name; it becomes the new avatar
    // value sent to the profile API.
    override fun onSuccessResult(fileName: String) {
        ivAvatar.loadAvatarRound(fileName, 28)
        oriHead = fileName
        uploadApi()
    }

    override fun onErrorResult() {
        super.onErrorResult()
        niceToast("上传失败")
    }

    // The label is not set here: the choice only changes oriHobby, and txtHobby updates when
    // initData runs after a successful save.
    private fun showPop() {
        val mActionSheetDialog = ActionSheetDialog(this)
        mActionSheetDialog.addSheetItem(ActionSheetDialog.SheetItem(
            "双板", ActionSheetDialog.SheetItemColor.Black,
            ActionSheetDialog.OnSheetItemClickListener {
                oriHobby = "2"
                uploadApi()
            }
        ))
        mActionSheetDialog.addSheetItem(ActionSheetDialog.SheetItem(
            "单板", ActionSheetDialog.SheetItemColor.Black,
            ActionSheetDialog.OnSheetItemClickListener {
                oriHobby = "1"
                uploadApi()
        }))
        mActionSheetDialog.builder().show()
    }
    // Same flow as showPop: "1" and "2" are the stored codes, and the label refreshes only from
    // the saved user.
    private fun showSexPop() {
        val mActionSheetDialog = ActionSheetDialog(this)
        mActionSheetDialog.addSheetItem(ActionSheetDialog.SheetItem(
            "男", ActionSheetDialog.SheetItemColor.Black,
            ActionSheetDialog.OnSheetItemClickListener {
                oriSex= "1"
                uploadApi()
            }
        ))
        mActionSheetDialog.addSheetItem(ActionSheetDialog.SheetItem(
            "女", ActionSheetDialog.SheetItemColor.Black,
            ActionSheetDialog.OnSheetItemClickListener {
                oriSex = "2"
                uploadApi()
        }))
        mActionSheetDialog.builder().show()
    }

    @SuppressLint("CheckResult")
    private fun uploadApi() {
        // Sends name, sex, hobby, head image and city together, with null for the other
        // parameters, so one edit also resends the other four current values.
        SnowApp.instance.mDataRepository.editUserInfo(oriName,null,oriSex,null,null,oriHobby,null,oriHead,oriCity)
            .subscribe({
                if (it.code == 200) {
                    it.data?.run {
                        // Merges the returned data into the cached user before initData, so
                        // initData resets the ori* fields from the server's view. On failure the
                        // local choice stays in ori* and is resent by the next edit.
                        SnowApp.mInstance.mDataRepository.user = SnowApp.instance.mDataRepository.user?.compaireAndSetData(this)
                        initData()
                    }
                    niceToast("编辑成功")
                } else {
                    niceToast(it.message)
                }
            }, {
                // Errors without a message show no toast.
                it.message?.let { message -> niceToast(message) }
            })
    }
}
