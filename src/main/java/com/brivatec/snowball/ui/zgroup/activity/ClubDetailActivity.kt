/*
 * Shows one club's detail page. It loads the club through ClubDetailViewModel using the id from
 * the Intent, or the companion's clubId if the Intent has none, and fades in a title bar as the
 * AppBarLayout collapses. Tab taps open other club screens. The settings icon opens an
 * ActionSheetDialog menu chosen by clubInfo.levelFlag, and EasyPopup windows handle sharing, the
 * cover menu and join, exit and dissolve confirmations. Results come back as ViewModel LiveData
 * and LiveEventBus events, which reload the club, update the stored user or finish the screen. The
 * viewModel must be created before initMyBus, because that method observes the viewModel's
 * LiveData.
 */
package com.brivatec.snowball.ui.zgroup.activity

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.net.data.MeDataResult
import com.brivatec.snowball.net.netdata.StatusResult
import com.brivatec.snowball.ui.base.BaseActivity
import com.brivatec.snowball.ui.dialog.ActionSheetDialog
import com.brivatec.snowball.ui.widget.photo.Image
import com.brivatec.snowball.ui.zgroup.fragment.ClubRankFragment
import com.brivatec.snowball.ui.zgroup.viewmodel.ClubDetailViewModel
import com.brivatec.snowball.ui.zmatch.activity.ClubMatchListActivity
import com.brivatec.snowball.ui4.club.member.member.ClubMemberListActivity
import com.brivatec.snowball.ui4.club.photo.ClubPhotoListActivity
import com.brivatec.snowball.utils.ShareUtils
import com.zyyoona7.popup.EasyPopup
import com.zyyoona7.popup.XGravity
import com.zyyoona7.popup.YGravity
import io.reactivex.functions.Consumer
import kotlin.math.abs

class ClubDetailActivity : BaseActivity() {

    /**
     * Name of the club the current user already belongs to, filled only by a successful
     * getMeUserInfo (code 200). It stays "" until then, and showExitPop puts it in its prompt text
     * as is.
     */
    private var oriClubName = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_club_detail
    }

    override fun initLoading(): View? {
        return null
    }

    companion object {
        /**
         * Also held in the companion object; onCreate reads the id from the Intent and falls back
         * to this value. It lives only in memory; a fresh process starts it at "".
         */
        var clubId: String = ""

        /**
         * Intent extra key shared by both starters and onCreate, so the id written by
         * startActivity is the one onCreate reads back.
         */
        private const val EXTRA_CLUB_ID = "clubId"

        /**
         * Also writes the companion clubId, so a later screen that lacks the extra falls back to
         * this id. An Activity context gets a scene-transition options bundle. Any other context
         * needs FLAG_ACTIVITY_NEW_TASK, because it has no task to start into.
         */
        fun startActivity(context: Context, mClubId: String) {
            clubId = mClubId
            val intent = Intent(context, ClubDetailActivity::class.java);
            intent.putExtra(EXTRA_CLUB_ID, mClubId)
            if (context is Activity) {
                var options = ActivityOptions.makeSceneTransitionAnimation(context).toBundle();
                context.startActivity(intent, options);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }

        /**
         * Same as startActivity but with no transition and no flag. The unchecked cast throws
         * ClassCastException unless the context is an Activity.
         */
        fun startActivityV2(context: Context, mClubId: String) {
            clubId = mClubId
            val intent = Intent(context, ClubDetailActivity::class.java);
            intent.putExtra(EXTRA_CLUB_ID, mClubId)
            (context as Activity).startActivity(intent)
        }
    }

    /**
     * Set first in onCreate. The click lambdas, the observers and every popup read it, so touching
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ClubDetailViewModel
    /**
     * Id this screen opened with. Each reload uses it only while viewModel.clubInfo is still null,
     * so a club loaded with a different id wins.
     */
    private var detailClubId = ""
    /**
     * Order matters here: the viewModel exists before observers and listeners are attached, and
     * the observers are in place before the first getClubDetail request, whose result reaches the
     * clubDetail observer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(ClubDetailViewModel::class.java)
        initMyBus()
        initListener()
        // A missing extra (null) falls back to the companion value, which may be "" in a fresh
        // process.
        detailClubId = intent.getStringExtra(EXTRA_CLUB_ID) ?: clubId
        viewModel.getClubDetail(detailClubId)
        initScroll()
    }

    /**
     * Collapse distance in pixels at which the title bar becomes fully opaque; initScroll computes
     * it.
     */
    var totalTop = 0
    private fun initScroll() {
        // Converts 116 dp to pixels. For example, density 3.0 gives 348 px and density 2.75 gives
        // 319 px after truncation.
        totalTop = (116 * resources.displayMetrics.density).toInt()
        // AppBarLayout reports offsets of 0 or below, hence abs. The branches are tested in order:
        // full collapse (at least totalTop) sets the dark icons, offset 0 sets the light icons,
        // and anything in between only fades viewBg. Icons therefore keep their last state across
        // the middle band.
        findViewById<AppBarLayout>(R.id.toplayout).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, scrollY ->
            if (abs(scrollY) >= totalTop) {
                //显示
                if (findViewById<View>(R.id.viewBg).alpha != 1f) {
                    // Guarded writes skip setting a value that is already in place. The ivBack
                    // icon, by contrast, is reset on every callback in this branch.
                    findViewById<View>(R.id.viewBg).alpha = 1f
                }
                if (findViewById<TextView>(R.id.txtClubName).visibility == View.GONE) {
                    findViewById<TextView>(R.id.txtClubName).visibility = View.VISIBLE
                }
                findViewById<ImageView>(R.id.ivBack).setImageResource(R.mipmap.ic_left)
                if (findViewById<ImageView>(R.id.ivShare).visibility == View.VISIBLE) {
                    // Icons are swapped only while the view is visible, and ivAdd follows ivSet's
                    // visibility rather than its own.
                    findViewById<ImageView>(R.id.ivShare).setImageResource(R.mipmap.im_club_detail_group_black)
                }
                if (findViewById<ImageView>(R.id.ivSet).visibility == View.VISIBLE) {
                    findViewById<ImageView>(R.id.ivSet).setImageResource(R.mipmap.im_club_detail_set_black)
                    findViewById<ImageView>(R.id.ivAdd).setImageResource(R.mipmap.im_club_detail_add_black)
                }
            } else if (abs(scrollY) == 0) {
                //隐藏
                if (findViewById<View>(R.id.viewBg).alpha != 0f) {
                    findViewById<View>(R.id.viewBg).alpha = 0f
                }
                findViewById<ImageView>(R.id.ivBack).setImageResource(R.mipmap.ic_left_white)
                if (findViewById<TextView>(R.id.txtClubName).visibility == View.VISIBLE) {
                    findViewById<TextView>(R.id.txtClubName).visibility = View.GONE
                }
                if (findViewById<ImageView>(R.id.ivShare).visibility == View.VISIBLE) {
                    findViewById<ImageView>(R.id.ivShare).setImageResource(R.mipmap.im_club_detail_group)
                }
                if (findViewById<ImageView>(R.id.ivSet).visibility == View.VISIBLE) {
                    findViewById<ImageView>(R.id.ivSet).setImageResource(R.mipmap.im_club_detail_set_white)
                    findViewById<ImageView>(R.id.ivAdd).setImageResource(R.mipmap.im_club_detail_add_white)
                }
            } else if (abs(scrollY) < totalTop) {
                // Linear fade. With totalTop 348, an offset of -174 gives alpha 174 / 348 = 0.5.
                findViewById<View>(R.id.viewBg).alpha = abs(scrollY).toFloat() / totalTop
            }
        })
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.txtPhotoMore).setOnClickListener {
            // Passes clubInfo even when it is null, unlike the member tab below, which checks for
            // null first.
            ClubPhotoListActivity.start(this@ClubDetailActivity, viewModel.clubInfo)
        }

        findViewById<TextView>(R.id.txtTap1).setOnClickListener {
            if (viewModel.clubInfo != null) {
                // Does nothing until the club detail has loaded.
                ClubMemberListActivity.start(this, viewModel.clubInfo)
            }

        }

        findViewById<TextView>(R.id.txtTap2).setOnClickListener {
            // If clubInfo is null, clubId.toString() yields the text "null", which is then passed
            // as the id.
            SiteClubRankActivity.startActivity(
                this,
                viewModel.clubInfo?.clubId.toString(),
                ClubRankFragment.TYPE_CLUB
            )
        }

        findViewById<TextView>(R.id.txtTap3).setOnClickListener {
            ClubMatchListActivity.start(
                this@ClubDetailActivity,
                viewModel.clubInfo?.clubId.toString(),
                viewModel.clubInfo?.clubName.toString()
            )
        }

        findViewById<ImageView>(R.id.ivShare).setOnClickListener {
            showShare()
        }
        findViewById<ImageView>(R.id.ivAdd).setOnClickListener {
            showMore()
        }
        findViewById<ImageView>(R.id.ivSet).setOnClickListener {
            // levelFlag 3 opens the two-item menu, 2 the admin menu and 1 the creator menu. Any
            // other value, or a club not yet loaded, does nothing on tap.
            if (viewModel.clubInfo != null && viewModel.clubInfo?.levelFlag == 3) {
                showMemberMenu()
            } else if (viewModel.clubInfo != null && viewModel.clubInfo?.levelFlag == 2) {
                showAdminMenu()
            } else if (viewModel.clubInfo != null && viewModel.clubInfo?.levelFlag == 1) {
                showCreatorMenu()
            }

        }
    }

    /**
     * Refreshes reload by the id in viewModel.clubInfo, falling back to the id this screen opened
     * with.
     */
    private fun initMyBus() {
        LiveEventBus.get()
            .with("key_background_finish_pic")
            .observe(this, Observer<Any> {
                viewModel.getClubDetail(viewModel.clubInfo?.clubId ?: detailClubId)
            })
        LiveEventBus.get()
            .with("key_member_change_notice", String::class.java)
            .observe(this, Observer<String> {
                // Shows the notice block with the posted text and also writes it into clubInfo, so
                // later reads see the new notice without a reload.
                findViewById<ConstraintLayout>(R.id.clCenter1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.txtContent).text = it
                viewModel.clubInfo?.notice = it
            })
        LiveEventBus.get()
            .with("key_refresh_club")
            .observe(this, Observer<Any> {
                viewModel.getClubDetail(
                    viewModel.clubInfo?.clubId ?: detailClubId
                )
            })

        // ClubEditInfoActivity posts this after the club's info (name, intro, avatar) is saved.
        LiveEventBus.get()
            .with("key_member_change_info")
            .observe(this, Observer<Any> {
                viewModel.getClubDetail(viewModel.clubInfo?.clubId ?: detailClubId)
            })

        LiveEventBus.get()
            .with("refreshClubdetail")
            .observe(this, Observer<Any> {
                viewModel.getClubDetail(
                    viewModel.clubInfo?.clubId ?: detailClubId
                )
            })

        // A true result means joining worked: the stored user record takes this club's id ("" if
        // clubInfo is null), is saved back and the club reloads. Any other value, including false
        // and null, opens showDestroyPop instead.
        viewModel.joinClub.observe(this, Observer<Boolean> {
            if (it == true) {
                val upUser = SnowApp.getInstance().getMDataRepository().getUser()
                upUser?.clubId = viewModel.clubInfo?.clubId ?: ""
                SnowApp.getInstance().getMDataRepository().setUser(upUser)
                viewModel.getClubDetail(viewModel.clubInfo?.clubId ?: detailClubId)
            } else {
                showDestroyPop()
            }
        })

        LiveEventBus.get()
            .with("refreshclub")
            .observe(this, Observer<Any> {
                viewModel.getClubDetail(
                    viewModel.clubInfo?.clubId ?: detailClubId
                )
            })

        // On a successful exit, the stored user's clubId becomes "-1", refresh_user_info is posted
        // so other screens refresh, and this screen closes. A false value is ignored.
        viewModel.liveExitData.observe(this, Observer<Boolean> {
            if (it == true) {
                niceToast(niceContext(this), "退出俱乐部")
                val upUser = SnowApp.getInstance().getMDataRepository().getUser()
                upUser?.clubId = "-1"
                SnowApp.getInstance().getMDataRepository().setUser(upUser)
                LiveEventBus.get().with("refresh_user_info").postValue(true)
                finish()
            }
        })

        // After a successful edit, reload the club so the page shows the saved values, then show a
        // toast.
        viewModel.liveEditData.observe(this, Observer<Boolean> {
            if (it == true) {
                viewModel.getClubDetail(
                    viewModel.clubInfo?.clubId ?: detailClubId
                )
                niceToast(niceContext(this), "编辑成功")
            }
        })

        viewModel.clubDetail.observe(this, ClubDetailInitMyBusObserver(this))

        // Fires on any StatusResult the ViewModel posts, with no check of its content. The screen
        // finishes and refreshClubList is posted so a list screen can drop or refresh the club.
        viewModel.destoryClub.observe(this, Observer<StatusResult> {
            finish()
            LiveEventBus.get()
                .with("refreshClubList")
                .postValue(true)
        })

        LiveEventBus.get()
            .with("key_background_single_pic", Image::class.java)
            .observe(this, ClubDetailImageObserver(this))
    }

    /**
     * Fetches the current user's own data and keeps only clubName, on code 200 with null mapped to
     * "". Errors are just printed. The subscription is not stored, so it is never disposed here.
     */
    fun getMeUserInfo() {
        SnowApp.getInstance().getMDataRepository()
            .getMeData()
            .subscribe(Consumer<MeDataResult> {
                if (it.code == 200) {
                    oriClubName = it.data.clubName ?: ""
                }
            }, Consumer<Throwable> {
                it.printStackTrace()
            })
    }

    /**
     * One-item menu with type 7. Each type code is handled by PopItemClickListener.
     */
    fun showCoverMenu() {
        val list = ArrayList<PopData>()
        list.add(PopData("更换俱乐部封面", 7))
        showPop(list)
    }

    /**
     * The member menu holds types 1 and 2. The admin menu below repeats the creator menu but ends
     * with type 2 instead of type 6.
     */
    private fun showMemberMenu() {
        val list = ArrayList<PopData>()
        list.add(PopData("俱乐部列表", 1))
        list.add(PopData("退出俱乐部", 2))
        showPop(list)
    }

    private fun showCreatorMenu() {
        val list = ArrayList<PopData>()
        list.add(PopData("管理俱乐部成员", 3))
        list.add(PopData("入会申请", 8))
        list.add(PopData("发布公告", 4))
        list.add(PopData("修改俱乐部信息", 5))
        list.add(PopData("俱乐部列表", 1))
        list.add(PopData("解散俱乐部", 6))
        showPop(list)
    }

    private fun showAdminMenu() {
        val list = ArrayList<PopData>()
        list.add(PopData("管理俱乐部成员", 3))
        list.add(PopData("入会申请", 8))
        list.add(PopData("发布公告", 4))
        list.add(PopData("修改俱乐部信息", 5))
        list.add(PopData("俱乐部列表", 1))
        list.add(PopData("退出俱乐部", 2))
        showPop(list)
    }

    /**
     * Pairs a menu label with the type code that PopItemClickListener receives when the item is
     * tapped.
     */
    data class PopData(
        val name: String,
        val type: Int
    )

    private fun showPop(list: ArrayList<PopData>) {
        /**
         * Each PopData becomes a black sheet item whose listener gets the data, this activity and
         * the dialog itself. builder() is called only after all items are added, then the dialog
         * is shown.
         */
        val dialog = ActionSheetDialog(this)
        list.forEach { data ->
            dialog.addSheetItem(
                ActionSheetDialog.SheetItem(
                    data.name,
                    ActionSheetDialog.SheetItemColor.Black,
                    PopItemClickListener(data, this, dialog)
                )
            )
        }
        dialog.builder()
            .show()
    }

    private fun showMore() {
        // Full-width, dimmed popup anchored at the root's bottom. Each option dismisses it before
        // acting, so the share popup or cover menu never opens on top of it. txtSearch only closes
        // it.
        val mJubaoPop = EasyPopup.create()
            .setContentView(this, R.layout.pop_club_group)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setWidth(screenWidth(this))
            .setDimValue(.5f)
            .apply()

        mJubaoPop.findViewById<TextView>(R.id.txtGroup).setOnClickListener {
            mJubaoPop.dismiss()
            showShare()
        }

        mJubaoPop.findViewById<View>(R.id.txtPic).setOnClickListener {
            mJubaoPop.dismiss()
            showCoverMenu()
        }

        mJubaoPop.findViewById<View>(R.id.txtSearch)
            .setOnClickListener {
                mJubaoPop.dismiss()
            }

        // anchored at the bottom of the root layout, horizontally centred
        mJubaoPop.showAtAnchorView(
            findViewById<ConstraintLayout>(R.id.root),
            YGravity.ALIGN_BOTTOM,
            XGravity.CENTER,
            0,
            0
        )

    }

    private fun showShare() {
        // Four share targets, each dismissing the popup first. The title joins the stored user's
        // nickname and the club name, and either one shows as "null" if absent. The mini-program
        // target also puts the club id in the page path query.
        val mJubaoPop = EasyPopup.create()
            .setContentView(this, R.layout.pop_share_window)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setWidth(screenWidth(this))
            .setHeight(dpToPx(this, 243))
            .setDimValue(.5f)
            .apply()

        mJubaoPop.findViewById<View>(R.id.txtCircle).setOnClickListener {
            mJubaoPop.dismiss()
            ShareUtils.shareWeb(
                this,
                "http://www.app-download.example/dowmApp.html",
                "${SnowApp.getInstance().getMDataRepository()
                    .getUser()?.nickName}邀请您加入${viewModel.clubInfo?.clubName}",
                viewModel.clubInfo?.detail,
                viewModel.clubInfo?.photoHead,
                "weixin_circle"
            )
        }
        mJubaoPop.findViewById<View>(R.id.txtWX).setOnClickListener {
            mJubaoPop.dismiss()
            ShareUtils.shareMini(
                this,
                "${SnowApp.getInstance().getMDataRepository()
                    .getUser()?.nickName}邀请您加入${viewModel.clubInfo?.clubName}",
                viewModel.clubInfo?.detail,
                viewModel.clubInfo?.photoHead,
                "http://www.app-download.example/dowmApp.html",
                "YOUR_MINI_PROGRAM_ID",
                "pages/clubs/clubdetail/clubdetail?clubId=${viewModel.clubInfo?.clubId}"

            )
        }
        mJubaoPop.findViewById<View>(R.id.txtQQ).setOnClickListener {
            mJubaoPop.dismiss()
            ShareUtils.shareWeb(
                this,
                "http://www.app-download.example/dowmApp.html",
                "${SnowApp.getInstance().getMDataRepository()
                    .getUser()?.nickName}邀请您加入${viewModel.clubInfo?.clubName}",
                viewModel.clubInfo?.detail,
                viewModel.clubInfo?.photoHead,
                "qq"
            )
        }
        mJubaoPop.findViewById<View>(R.id.txtSina).setOnClickListener {
            mJubaoPop.dismiss()
            ShareUtils.shareWeb(
                this,
                "http://www.app-download.example/dowmApp.html",
                "${SnowApp.getInstance().getMDataRepository()
                    .getUser()?.nickName}邀请您加入${viewModel.clubInfo?.clubName}",
                viewModel.clubInfo?.detail,
                viewModel.clubInfo?.photoHead,
                "sina"
            )
        }

        mJubaoPop.findViewById<View>(R.id.txtSearch)
            .setOnClickListener {
                mJubaoPop.dismiss()
            }

        mJubaoPop.showAtAnchorView(
            findViewById<ConstraintLayout>(R.id.root),
            YGravity.ALIGN_BOTTOM,
            XGravity.CENTER,
            0,
            0
        )
    }

    /**
     * Centred, dimmed tip popup 90 dp narrower than the screen. The OK button dismisses it and
     * then passes the clicked view to the caller's listener.
     */
    fun showUpPop(listener: View.OnClickListener) {
        val mJubaoPop = EasyPopup.create()
            .setContentView(this, R.layout.pop_up_window)
            .setFocusAndOutsideEnable(true)
            .setWidth(screenWidth(this) - dpToPx(this, 90))
            .setBackgroundDimEnable(true)
            .setDimValue(.5f)
            .apply()

        val sp1 = SpannableStringBuilder("1.每次最多上传20张手机照片")
        // Span ends are exclusive. Indices 2–4 colour "每次" and 8–10 colour "20" in sp1.
        sp1.setSpan(
            ForegroundColorSpan(Color.parseColor("#528BFF")),
            2,
            4,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        sp1.setSpan(
            ForegroundColorSpan(Color.parseColor("#528BFF")),
            8,
            10,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        mJubaoPop.findViewById<TextView>(R.id.txtWindowTip1).text = sp1

        val sp2 = SpannableStringBuilder("2.手机照片为15天内拍摄")
        // Indices 7–11 colour "15天内". For sp3 below, 7–12 colour "于120万". INCLUSIVE_INCLUSIVE only
        // governs text later inserted at the span edges.
        sp2.setSpan(
            ForegroundColorSpan(Color.parseColor("#528BFF")),
            7,
            11,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        mJubaoPop.findViewById<TextView>(R.id.txtWindowTip2).text = sp2

        val sp3 = SpannableStringBuilder("3.照片像素高于120万")
        sp3.setSpan(
            ForegroundColorSpan(Color.parseColor("#528BFF")),
            7,
            12,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        mJubaoPop.findViewById<TextView>(R.id.txtWindowTip3).text = sp3


        mJubaoPop.findViewById<TextView>(R.id.txtWindowOk)
            .setOnClickListener {
                mJubaoPop.dismiss()
                listener.onClick(it)
            }
        mJubaoPop.showAtAnchorView(
            findViewById<ConstraintLayout>(R.id.root),
            YGravity.CENTER,
            XGravity.CENTER,
            0,
            0
        )
    }

    /**
     * Confirms leaving the current club for this one. The prompt uses oriClubName, which is ""
     * unless getMeUserInfo has succeeded, and clubInfo's name. On confirm, the join result arrives
     * at the joinClub observer in initMyBus.
     */
    fun showExitPop() {
        val mJubaoPop = EasyPopup.create()
            .setContentView(this, R.layout.pop_default_window)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setWidth(screenWidth(this) - dpToPx(this, 90))
            .setDimValue(.5f)
            .apply()

        mJubaoPop.findViewById<TextView>(R.id.txtWindowContent).text =
            "确定退出“${oriClubName}”加入“${viewModel.clubInfo?.clubName}”吗？"

        mJubaoPop.findViewById<TextView>(R.id.txtWindowSubContent).text =
            "一个人只能加入一个俱乐部"

        mJubaoPop.findViewById<TextView>(R.id.txtLeft).text = "取消"

        mJubaoPop.findViewById<TextView>(R.id.txtRight).text = "确定"

        mJubaoPop.findViewById<View>(R.id.txtRight).setOnClickListener {
            mJubaoPop.dismiss()
            viewModel.joinClub(viewModel.clubInfo?.clubId.toString())
        }

        mJubaoPop.findViewById<View>(R.id.txtLeft)
            .setOnClickListener {
                mJubaoPop.dismiss()
            }

        mJubaoPop.showAtAnchorView(
            findViewById<ConstraintLayout>(R.id.root),
            YGravity.CENTER,
            XGravity.CENTER,
            0,
            0
        )
    }

    /**
     * Opened when the join result is not true. Confirming starts another instance of this screen,
     * via startActivityV2, for the club id in the stored user record. That also overwrites the
     * companion clubId, and a null user gives "null".
     */
    private fun showDestroyPop() {
        val mJubaoPop = EasyPopup.create()
            .setContentView(this, R.layout.pop_default_window)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setWidth(screenWidth(this) - dpToPx(this, 90))
            .setDimValue(.5f)
            .apply()

        mJubaoPop.findViewById<TextView>(R.id.txtWindowContent).text =
            "您需解散俱乐部才可加入“${viewModel.clubInfo?.clubName}”"

        mJubaoPop.findViewById<TextView>(R.id.txtWindowSubContent).text =
            "俱乐部创建人不可加入其他俱乐部"

        mJubaoPop.findViewById<TextView>(R.id.txtLeft).text = "取消"

        mJubaoPop.findViewById<TextView>(R.id.txtRight).text = "去解散"

        mJubaoPop.findViewById<View>(R.id.txtRight).setOnClickListener {
            mJubaoPop.dismiss()
            startActivityV2(this, SnowApp.getInstance().getMDataRepository()
                .getUser()?.clubId.toString() )
        }

        mJubaoPop.findViewById<View>(R.id.txtLeft)
            .setOnClickListener {
                mJubaoPop.dismiss()
            }

        mJubaoPop.showAtAnchorView(
            findViewById<ConstraintLayout>(R.id.root),
            YGravity.CENTER,
            XGravity.CENTER,
            0,
            0
        )
    }

    /**
     * Dissolve confirmation. The request is sent only when clubInfo and its clubId are non-null,
     * and the destoryClub observer then finishes the screen.
     */
    fun showOutPop() {
        val mJubaoPop = EasyPopup.create()
            .setContentView(this, R.layout.pop_default_window)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setWidth(screenWidth(this) - dpToPx(this, 90))
            .setDimValue(.5f)
            .apply()

        mJubaoPop.findViewById<TextView>(R.id.txtWindowContent).text =
            "确定解散俱乐部？"

        mJubaoPop.findViewById<TextView>(R.id.txtWindowSubContent).text =
            "俱乐部解散后，成员将自动退出"

        mJubaoPop.findViewById<TextView>(R.id.txtLeft).text = "取消"

        mJubaoPop.findViewById<TextView>(R.id.txtRight).text = "确定"

        mJubaoPop.findViewById<View>(R.id.txtRight).setOnClickListener {
            mJubaoPop.dismiss()
            viewModel.clubInfo?.clubId?.apply {
                viewModel.destoryClub(this)
            }

        }

        mJubaoPop.findViewById<View>(R.id.txtLeft)
            .setOnClickListener {
                mJubaoPop.dismiss()
            }

        mJubaoPop.showAtAnchorView(
            findViewById<ConstraintLayout>(R.id.root),
            YGravity.CENTER,
            XGravity.CENTER,
            0,
            0
        )
    }

}
