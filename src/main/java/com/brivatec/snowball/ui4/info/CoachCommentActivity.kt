/*
 * Lets the user rate a coach from one to five stars, write a comment of up to 100 characters,
 * optionally attach photos, and submit the review. The photo grid's add button opens the picker,
 * which is reached only once camera and storage permissions are granted. Chosen photos come back
 * over the LiveEventBus key "resultList" and are mirrored into mPicList. On publish, any photos
 * are uploaded first through the base class's uploadPic, and the returned strings go with the
 * comment to setCoachReplyApi. A response code of 200 posts "refresh_commments" and closes the
 * screen.
 */
package com.brivatec.snowball.ui4.info

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.netdata.StatusResult
import com.brivatec.snowball.ui.activity.PicSelectActivity
import com.brivatec.snowball.ui.teach.home.GridItemDecoration
import com.brivatec.snowball.ui.widget.PermissionExplainPop
import com.brivatec.snowball.ui.widget.PermissionExplainPop.IPermissionExplain
import com.brivatec.snowball.ui.widget.PermissionExplainPop.PermissionExplainData
import com.brivatec.snowball.ui.widget.photo.Image
import com.brivatec.snowball.ui4.pub.IPhotoUpCallback
import com.brivatec.snowball.ui4.pub.IPub4Select
import com.brivatec.snowball.ui4.pub.Pub4BaseActivity
import com.brivatec.snowball.ui4.pub.Pub4PhotoAdapter
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_coach_comment.*

class CoachCommentActivity : Pub4BaseActivity() {

    // start() also passes the id in the Intent, and each screen takes its own from there.
    companion object {
        /**
         * Only read when the launching Intent carries no "coachId" extra; each call to start()
         * overwrites it.
         */
        var mCoachId = ""
        fun start(context: Context, coachId: String) {
            mCoachId = coachId
            Intent(context, CoachCommentActivity::class.java).putExtra("coachId", coachId).apply {
                context.startActivity(this)
            }
        }
    }

    // Sent as the rating when the user never taps a star; each star listener overwrites it with
    // its own position.
    var grade = 5

    // Resolved on first access, which is the publish tap, so the Intent has been delivered by
    // then.
    private val coachId by lazy { intent.getStringExtra("coachId") ?: mCoachId }

    // initRecycler assigns the lateinit adapter that the "resultList" observer uses, so it must
    // run before any such event can be handled.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coach_comment)
        initListener()
        initBus()
        initRecycler()
    }

    val mPicList = arrayListOf<Image>()
    private fun initBus() {
        // Keeps only the Image elements of the payload; a payload that is not an ArrayList yields
        // an empty list. mPicList is then rebuilt from the adapter, so submission uses what the
        // grid actually holds.
        LiveEventBus.get().with("resultList").observe(this, {
            val resultList=arrayListOf<Image>()
            if (it is ArrayList<*>) {
                it.forEach{if (it is Image) resultList.add(it)}
            }
            adapter.notify(true,resultList)
            mPicList.clear()
            mPicList.addAll(adapter.getAllData())
        })
    }

    private lateinit var adapter: Pub4PhotoAdapter
    private fun initRecycler() {
        // Three columns with 4dp gaps.
        recycle.layoutManager = GridLayoutManager(this, 3)
        val decoration = GridItemDecoration.Builder(this).size(dpToPx(4)).build()
        recycle.addItemDecoration(decoration)
        adapter = Pub4PhotoAdapter(object : IPub4Select {
            override fun selectPic() {
                // Both permissions must be granted to open the picker. Otherwise an explanation
                // popup is shown, and the system request is made only after the popup's callback
                // fires. The picker does not open in that branch, so the user has to tap again
                // after granting.
                if (ActivityCompat.checkSelfPermission(
                        this@CoachCommentActivity,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                        this@CoachCommentActivity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // Passes the current selection so the picker starts from the photos already in
                    // the grid.
                    PicSelectActivity.start(this@CoachCommentActivity, mPicList,true)
                } else {
                    val list = arrayListOf<PermissionExplainData>()
                    list.add(PermissionExplainData(Manifest.permission.CAMERA, "拍照权限", "拍照获取头像"))
                    list.add(
                        PermissionExplainData(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            "存储权限",
                            "存储拍照图片"
                        )
                    )
                    val explainPop = PermissionExplainPop(this@CoachCommentActivity)
                    val parent = window.decorView
                    explainPop.showExplain(parent, list, object : IPermissionExplain {
                        override fun callBack() {
                            requestPermissions(
                                arrayOf(
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ), 116
                            )
                        }
                    })
                }
            }

            override fun onDelete(obj: Image) {

            }

        })
        recycle.adapter = adapter
        // mPicList is still empty at this point, so the grid starts with no photos.
        adapter.notify(true, mPicList)
    }

    private fun initListener() {
        ivBack.setOnClickListener { finish() }
        // Star n sets grade to n, turns stars 1..n red and the rest gray, and sets the matching
        // label. For example, tapping ivStar3 gives grade 3, with stars 1–3 red and 4–5 gray.
        ivStar1.setOnClickListener {
            grade = 1
            ivStar1.setImageResource(R.mipmap.ic_red_star)
            ivStar2.setImageResource(R.mipmap.ic_groupbuy_star_gray)
            ivStar3.setImageResource(R.mipmap.ic_groupbuy_star_gray)
            ivStar4.setImageResource(R.mipmap.ic_groupbuy_star_gray)
            ivStar5.setImageResource(R.mipmap.ic_groupbuy_star_gray)
            txtRight.text = "差"
        }

        ivStar2.setOnClickListener {
            grade = 2
            ivStar1.setImageResource(R.mipmap.ic_red_star)
            ivStar2.setImageResource(R.mipmap.ic_red_star)
            ivStar3.setImageResource(R.mipmap.ic_groupbuy_star_gray)
            ivStar4.setImageResource(R.mipmap.ic_groupbuy_star_gray)
            ivStar5.setImageResource(R.mipmap.ic_groupbuy_star_gray)
            txtRight.text = "可以"
        }

        ivStar3.setOnClickListener {
            grade = 3
            ivStar1.setImageResource(R.mipmap.ic_red_star)
            ivStar2.setImageResource(R.mipmap.ic_red_star)
            ivStar3.setImageResource(R.mipmap.ic_red_star)
            ivStar4.setImageResource(R.mipmap.ic_groupbuy_star_gray)
            ivStar5.setImageResource(R.mipmap.ic_groupbuy_star_gray)
            txtRight.text = "一般"
        }

        ivStar4.setOnClickListener {
            grade = 4
            ivStar1.setImageResource(R.mipmap.ic_red_star)
            ivStar2.setImageResource(R.mipmap.ic_red_star)
            ivStar3.setImageResource(R.mipmap.ic_red_star)
            ivStar4.setImageResource(R.mipmap.ic_red_star)
            ivStar5.setImageResource(R.mipmap.ic_groupbuy_star_gray)
            txtRight.text = "满意"
        }

        ivStar5.setOnClickListener {
            grade = 5
            ivStar1.setImageResource(R.mipmap.ic_red_star)
            ivStar2.setImageResource(R.mipmap.ic_red_star)
            ivStar3.setImageResource(R.mipmap.ic_red_star)
            ivStar4.setImageResource(R.mipmap.ic_red_star)
            ivStar5.setImageResource(R.mipmap.ic_red_star)
            txtRight.text = "非常满意"
        }

        edtContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Cut the content down to 100 characters
                if (s != null && s.length > 100) {
                    // setText fires this watcher again with the trimmed text. For example, pasting
                    // 105 characters is cut to 100, and the re-entrant call takes the else branch
                    // and shows "100/100字". The counter is therefore only updated on that second
                    // pass.
                    val subSequence = s.subSequence(0, 100)
                    edtContent.setText(subSequence)
                    // setText moves the cursor to the start, so it is put back at the end of the
                    // trimmed text.
                    edtContent.setSelection(subSequence.length)
                } else if (s != null) txtNum.text = "${s.length.toString()}/100字"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        txtPublish.setOnClickListener {
            // Rejects only empty input. Whitespace-only text passes this check.
            if (edtContent.text.isNullOrEmpty()) {
                niceToast("请输入评价内容")
                return@setOnClickListener
            }
            // The spinner is hidden again in both the success and error consumers of each request
            // path.
            spin_kit.visibility = View.VISIBLE
            if (!mPicList.isNullOrEmpty()) {
                // Collects the local file paths of the selected images to hand to uploadPic.
                val proofPath = arrayListOf<String>()
                mPicList.forEach {
                    proofPath.add(it.path)
                }
                uploadPic(proofPath, object : IPhotoUpCallback {
                    override fun onCallback(imgs: ArrayList<String>) {
                        // A comma is appended after every returned string, so ["a","b"] becomes
                        // "a,b,".
                        val imgsSb = StringBuilder()
                        imgs.forEach {
                            imgsSb.append(it)
                            imgsSb.append(",")
                        }
                        // Runs only inside the upload callback, so the review is sent after the
                        // images have been uploaded.
                        SnowApp.instance.mDataRepository.setCoachReplyApi(
                            coachId,
                            edtContent.text.toString(),
                            grade.toString(),
                            imgsSb.toString()
                        )
                            .subscribe(object : Consumer<StatusResult> {
                                override fun accept(it: StatusResult?) {
                                    spin_kit.visibility = View.GONE
                                    // A null result also falls through to the else branch.
                                    if (it?.code == 200) {
                                        niceToast("评论成功")
                                        // Other screens can observe this key to reload their
                                        // comment lists before this one finishes.
                                        LiveEventBus.get()
                                            .with("refresh_commments").postValue(true)
                                        finish()
                                    } else {
                                        niceToast(it!!.message)
                                    }
                                }
                            }, object : Consumer<Throwable> {
                                override fun accept(it: Throwable?) {
                                    spin_kit.visibility = View.GONE
                                    niceToast(it!!.message.toString())
                                }
                            })
                    }
                })
            } else {
                // Same request without the image argument, used when no photos are selected. Its
                // success and error handling match the upload path.
                SnowApp.instance.mDataRepository.setCoachReplyApi(
                    coachId,
                    edtContent.text.toString(),
                    grade.toString()
                )
                    .subscribe(object : Consumer<StatusResult> {
                        override fun accept(it: StatusResult?) {
                            spin_kit.visibility = View.GONE
                            if (it?.code == 200) {
                                niceToast("评论成功")
                                LiveEventBus.get()
                                    .with("refresh_commments").postValue(true)
                                finish()
                            } else {
                                niceToast(it!!.message)
                            }
                        }
                    }, object : Consumer<Throwable> {
                        override fun accept(it: Throwable?) {
                            spin_kit.visibility = View.GONE
                            niceToast(it!!.message.toString())
                        }
                    })
            }
        }
    }

    // The remaining base-class hooks are left empty on this screen. Success and failure are
    // handled in the subscribe consumers instead of pubSuccess or pubError.
    override fun onSecret(type: String, msg: String) {
    }

    override fun onTopic(topic: String, parentTopic: String, name: String) {
    }

    override fun onLocation(location: String) {
    }

    override fun onAt(headList: ArrayList<String>, uids: String) {
    }

    override fun pubSuccess() {
    }

    override fun pubError(err: String) {
    }
}
