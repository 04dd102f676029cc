/*
 * Entry screen for a club's photo album that shows the club name and, only for members of that
 * club, an upload button. As on the photo detail screen, start passes the club through a companion
 * field that onCreate reads, so start must run before the activity is created. Tapping the upload
 * button opens a dimmed popup of upload tips with highlighted parts. Confirming the popup
 * dismisses it and then runs the listener, which launches ClubPic4Activity for the club.
 */
package com.brivatec.snowball.ui4.club.photo

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.net.data.ClubDetailResult
import com.zyyoona7.popup.EasyPopup
import com.zyyoona7.popup.XGravity
import com.zyyoona7.popup.YGravity

class ClubPhotoListActivity : AppCompatActivity() {


    companion object {
        /**
         * Shared by every instance; each start call overwrites it.
         */
        var clubInfo: ClubDetailResult.ClubDetailBean? = null


        fun start(
            context: Context,
            clubDetailBean: ClubDetailResult.ClubDetailBean?
        ) {
            clubInfo = clubDetailBean
            val intent = Intent(context, ClubPhotoListActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_club_photo_list2)
        findViewById<TextView>(R.id.txtTitle).text = clubInfo?.clubName

        // Club ids are compared with ==, so if both the screen's club id and the user's club id
        // are null, the button is shown as well.
        if (clubInfo?.clubId == SnowApp.getInstance().mDataRepository.user?.clubId) {
            findViewById<ImageView>(R.id.ivUp).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.ivUp).visibility = View.GONE
        }

        initListener()
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.ivUp).setOnClickListener {
            showUpPop(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Runs only after the popup's OK button is tapped, because showUpPop forwards
                    // that click to this listener.
                    ClubPic4Activity.start(this@ClubPhotoListActivity,clubInfo?.clubId.toString(),15,1200000, false)
                }
            })
        }
    }

    internal fun showUpPop(listener: View.OnClickListener) {
        // Width is the screen width minus 90dp; tapping outside closes the popup, and the window
        // behind is dimmed to half.
        val mJubaoPop = EasyPopup.create()
            .setContentView(this, R.layout.pop_up_window)
            .setFocusAndOutsideEnable(true)
            .setWidth(screenWidth(this) - dpToPx(this, 90))
            .setBackgroundDimEnable(true)
            .setDimValue(0.5f)
            .apply()

        val sp1 =
            SpannableStringBuilder("1.每次最多上传20张手机照片")
        // Span ends are exclusive, so 2 to 4 colors the characters at indices 2 and 3. The indices
        // count UTF-16 chars of the literal, so any change to the text means moving these ranges
        // too.
        sp1.setSpan(
            ForegroundColorSpan(Color.parseColor("#528BFF")),
            2,
            4,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        sp1.setSpan(
            ForegroundColorSpan(Color.parseColor("#528BFF")),
            8,
            10,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        mJubaoPop.findViewById<TextView>(R.id.txtWindowTip1).text = sp1

        val sp2 =
            SpannableStringBuilder("2.手机照片为15天内拍摄")
        // Colors the characters at indices 7 through 10.
        sp2.setSpan(
            ForegroundColorSpan(Color.parseColor("#528BFF")),
            7,
            11,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        mJubaoPop.findViewById<TextView>(R.id.txtWindowTip2).text = sp2

        val sp3 =
            SpannableStringBuilder("3.照片像素高于120万")
        // Colors the characters at indices 8 through 11.
        sp3.setSpan(
            ForegroundColorSpan(Color.parseColor("#528BFF")),
            8,
            12,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        mJubaoPop.findViewById<TextView>(R.id.txtWindowTip3).text = sp3

        // The popup is dismissed first; the listener then receives the OK view as its argument.
        mJubaoPop.findViewById<TextView>(R.id.txtWindowOk).setOnClickListener {
            mJubaoPop.dismiss()
            listener.onClick(it)
        }

        // Centered on the root layout with no offset.
        mJubaoPop.showAtAnchorView(findViewById<ConstraintLayout>(R.id.root),YGravity.CENTER,XGravity.CENTER, 0, 0)


    }


}
