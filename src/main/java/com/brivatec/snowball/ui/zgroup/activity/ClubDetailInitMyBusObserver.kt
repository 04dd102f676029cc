/*
 * Fills the club detail screen from each ClubDetailResult the observer receives. On every delivery
 * it swaps in a fresh ClubListFragment for the club and binds the cover, avatar, names,
 * description, notice, member count and city. It then uses levelFlag to choose which action
 * buttons show, and it loads up to three photo thumbnails. The click listeners created here get
 * the observer itself, and the photo listeners also get a shared list of URLs. Each delivery ends
 * with a call to activity.getMeUserInfo(), which runs only after all the binding is done.
 */
package com.brivatec.snowball.ui.zgroup.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.extension.loadPicBig
import com.brivatec.snowball.extension.loadRoundPic
import com.brivatec.snowball.extension.toTimeYMDStr
import com.brivatec.snowball.net.data.ClubDetailResult
import com.brivatec.snowball.ui4.club.ClubListFragment
import com.brivatec.snowball.ui4.widget.Expand4View

class ClubDetailInitMyBusObserver(val activity: ClubDetailActivity) :
    Observer<ClubDetailResult> {
    /**
     * A null result or null data does not stop the method, because every read uses a safe call. In
     * that case the default cover shows, the notice is hidden, the count reads "null人", the
     * other-flag buttons show, and the photo list holds only "temp".
     */
    override fun onChanged(result: ClubDetailResult?) {
        val fragment = ClubListFragment()
        val bundle = Bundle()

        // If clubId is null, toString() turns it into the text "null", so the key is still set.
        bundle.putString("clubId", result?.data?.clubId.toString())
        bundle.putInt("type", 1)
        fragment.arguments = bundle

        // commitAllowingStateLoss lets the replace run even after the activity has saved its
        // state, but that transaction may be lost on restore.
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentList, fragment).commitAllowingStateLoss()

        // A null or empty background uses the bundled club cover; any other value is loaded as a
        // large image.
        if (result?.data?.background.isNullOrEmpty()) {
            activity.findViewById<ImageView>(R.id.ivBg)
                .setImageResource(R.mipmap.im_club_detail)
        } else {
            result?.data?.background?.let {
                activity.findViewById<ImageView>(R.id.ivBg).loadPicBig(it)
            }

        }

        // The avatar loads only when photoHead is non-null; otherwise ivPhoto keeps what it showed
        // before.
        result?.data?.photoHead?.let {
            activity.findViewById<ImageView>(R.id.ivPhoto).loadAvatarRound(it, 24)
        }

        activity.findViewById<TextView>(R.id.txtName).text = result?.data?.clubName
        // A null leader is joined to the prefix as the text "null".
        activity.findViewById<TextView>(R.id.txtCreator).text = "创建人：" + result?.data?.leader
        activity.findViewById<TextView>(R.id.txtClubName).text = result?.data?.clubName
        activity.findViewById<Expand4View>(R.id.txtDes).setText(result?.data?.detail)



        // The notice block is hidden when there is no notice or when levelFlag is 0 or 4. Those
        // are the same two flags that later show txtAdd, so in those states the notice never
        // appears.
        if (result?.data?.notice.isNullOrEmpty() || result?.data?.levelFlag == 0 || result?.data?.levelFlag == 4) {
            activity.findViewById<ConstraintLayout>(R.id.clCenter1).visibility = View.GONE
        } else {
            activity.findViewById<ConstraintLayout>(R.id.clCenter1).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.txtContent).text = result?.data?.notice

            // txtTime is set only for a non-empty addNoticeTime. toLong throws
            // NumberFormatException if the string is not a plain integer. When the time is absent,
            // txtTime keeps its earlier text.
            if (result?.data?.addNoticeTime != null) {
                if (result?.data?.addNoticeTime!!.length > 0) {
                    activity.findViewById<TextView>(R.id.txtTime).text =
                        toTimeYMDStr(activity, result?.data?.addNoticeTime!!.toLong())
                }
            }
        }


        // This check uses the viewModel's clubInfo, not the result just delivered. If both ids are
        // null they compare equal, and the cover menu listener is attached.
        if (activity.viewModel.clubInfo?.leaderId == SnowApp.instance.mDataRepository.user?.accountId) {
            activity.findViewById<ImageView>(R.id.ivBg)
                .setOnClickListener(ShowCoverMenuClickListener(this))
        }
        // A count of 12 shows "12人".
        activity.findViewById<TextView>(R.id.txtTap1).text = result?.data?.count.toString() + "人"

        // Flag 4 shows a pending label that cannot be clicked, and flag 0 shows a join label wired
        // to JoinClubClickListener. Any other flag, null included, hides the button.
        if(result?.data?.levelFlag==4){
            activity.findViewById<TextView>(R.id.txtAdd).text = "审核中"
            activity.findViewById<TextView>(R.id.txtAdd).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.txtAdd).isClickable = false
        }else if(result?.data?.levelFlag==0){
            activity.findViewById<TextView>(R.id.txtAdd).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.txtAdd).text = "申请加入"
            activity.findViewById<TextView>(R.id.txtAdd)
                .setOnClickListener(JoinClubClickListener(this))
        }else{
            activity.findViewById<TextView>(R.id.txtAdd).visibility = View.GONE
        }

        // Flags 0 and 4 show only the share icon; every other value, null included, shows the
        // settings and add icons instead.
        if(result?.data?.levelFlag==0 || result?.data?.levelFlag==4){
            activity.findViewById<ImageView>(R.id.ivShare).visibility = View.VISIBLE
            activity.findViewById<ImageView>(R.id.ivSet).visibility = View.GONE
            activity.findViewById<ImageView>(R.id.ivAdd).visibility = View.GONE
        }else{

            activity.findViewById<ImageView>(R.id.ivShare).visibility = View.GONE
            activity.findViewById<ImageView>(R.id.ivSet).visibility = View.VISIBLE
            activity.findViewById<ImageView>(R.id.ivAdd).visibility = View.VISIBLE
        }

        activity.findViewById<TextView>(R.id.txtCity).text = result?.data?.city

        //图片
        if (result?.data?.clubPhoto?.isEmpty() == true) {
            activity.findViewById<TextView>(R.id.txtPhotoEmpty).visibility = View.VISIBLE
            val sp = SpannableStringBuilder("暂无图片 点击上传")
            // The span runs from index 5 to 9, which colours the four characters after the space
            // with #528BFF.
            sp.setSpan(
                ForegroundColorSpan(Color.parseColor("#528BFF")),
                5,
                9,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            activity.findViewById<TextView>(R.id.txtPhotoEmpty).text = sp
            activity.findViewById<TextView>(R.id.txtPhotoEmpty)
                .setOnClickListener(UploadPicClickListener(this, result))
        } else {
            activity.findViewById<TextView>(R.id.txtPhotoEmpty).visibility = View.GONE
            // The same list object is passed to all three preview listeners.
            val images: ArrayList<String> = arrayListOf()
            result?.data?.clubPhoto?.forEach {
                images.add(it.imageUrl)
            }

            // "temp" is added after the real URLs. With two photos the list is [url0, url1,
            // "temp"], so its size is one more than the photo count.
            images.add("temp")

            // Only indices 0 to 2 get thumbnails, but URLs of later photos stay in images. Slots
            // beyond the photo count are left untouched.
            result?.data?.clubPhoto?.forEachIndexed { index, clubPhotoResult ->
                if (index == 0) {
                    activity.findViewById<ImageView>(R.id.ivPhoto1)
                        .loadRoundPic(clubPhotoResult.imageUrl, 5)
                    activity.findViewById<ImageView>(R.id.ivPhoto1)
                        .setOnClickListener(ClubPhotoPreviewListener0(this, images))
                } else if (index == 1) {
                    activity.findViewById<ImageView>(R.id.ivPhoto2)
                        .loadRoundPic(clubPhotoResult.imageUrl, 5)
                    activity.findViewById<ImageView>(R.id.ivPhoto2)
                        .setOnClickListener(ClubPhotoPreviewListener1(this, images))
                } else if (index == 2) {
                    activity.findViewById<ImageView>(R.id.ivPhoto3)
                        .loadRoundPic(clubPhotoResult.imageUrl, 5)
                    activity.findViewById<ImageView>(R.id.ivPhoto3)
                        .setOnClickListener(ClubPhotoPreviewListener2(this, images))
                }
            }
        }

        activity.getMeUserInfo()
    }
}
