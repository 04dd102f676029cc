/*
 * A ConstraintLayout widget that inflates a feed item layout and binds one
 * DynamicListResult.DynamicListData to it. setData fills the texts and badges, chooses between a
 * photo grid, a video player or no media, and wires clicks that open DynamicNewActivity,
 * UserDetailActivity or network actions. Like/unlike and follow/unfollow go through SnowApp's
 * mDataRepository as Rx streams. The like callbacks change the same data object given to setData,
 * so a later bind of that object shows the new state. The layout is only inflated in init, so
 * setData must be called before the view shows any content.
 */
package com.brivatec.snowball.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.extension.loadPic
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.extension.toTimeNums
import com.brivatec.snowball.net.data.DynamicDetailResult
import com.brivatec.snowball.net.data.DynamicListResult
import com.brivatec.snowball.ui.zhome.activity.DynamicNewActivity
import com.brivatec.snowball.ui.zhome.adapter.DynamicPhotoAdapter
import com.brivatec.snowball.ui.zme.activity.UserDetailActivity
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.item_list_dynamic_custom.view.*

class ClubDetailCoustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        val inflater = LayoutInflater.from(context)
        // Passing this as root attaches the layout's children directly to this view, which is what
        // lets the synthetic accessors such as ivAvatar and txtName find them.
        inflater.inflate(R.layout.item_list_dynamic_custom, this)
    }

    // Most branches set visibility both ways, so a view bound again with other data keeps nothing
    // from the previous item; the avatar is only reloaded when headImg is non-null.
    fun setData(obj: DynamicListResult.DynamicListData) {
        obj.headImg?.let { ivAvatar.loadAvatarRound(it, 20) }
        txtName.text = obj.nickName
        // INVISIBLE rather than GONE keeps the space of the location row reserved when there is no
        // position.
        if (obj.position.isNullOrEmpty()) {
            iv_location.visibility = View.INVISIBLE
            txtLocation.visibility = View.INVISIBLE
        } else {
            iv_location.visibility = View.VISIBLE
            txtLocation.visibility = View.VISIBLE
        }
        txtLocation.text = obj.position
        txtContent.text = obj.content
        // Checks the text just set, so a null or empty content collapses the view with GONE.
        txtContent.text.isNullOrEmpty().let {
            if (it)
                txtContent.visibility = View.GONE
            else
                txtContent.visibility = View.VISIBLE
        }
        // The verify badge shows only for verify == 2; any other value hides it.
        ll_verify.visibility = if (obj.verify == 2) View.VISIBLE else View.GONE
        // focusFlag 0 shows the follow label in pink and a click calls followFun; any other value
        // shows the followed label in grey and a click calls unFollowFun. The listener is replaced
        // on each bind.
        if (obj.focusFlag == 0) {
            txtFollow.text = "+关注"
            txtFollow.setTextColor(Color.parseColor("#F19EC2"))
            txtFollow.setOnClickListener { followFun(obj.accountId.toString()) }
        } else {
            txtFollow.text = "已关注"
            txtFollow.setTextColor(Color.parseColor("#999999"))
            txtFollow.setOnClickListener { unFollowFun(obj.accountId.toString()) }
        }

        // Age 0 shows a placeholder with no icon on the blue background. Otherwise sex 1 picks the
        // male icon and blue background, and any other sex the female icon and red; for example,
        // age 25 with sex 2 shows "25" with ic_nv on red.
        if (obj.age == 0) {
            txt_age.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            txt_age.text = "保密"
            txt_age.setBackgroundResource(R.drawable.shape_round_blue)
        } else {
            txt_age.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (obj.sex == 1) R.mipmap.ic_nan else R.mipmap.ic_nv,
                0,
                0,
                0
            )
            txt_age.text = if (obj.age == 0) "保密" else obj.age.toString()
            txt_age.setBackgroundResource(if (obj.sex == 1) R.drawable.shape_round_blue else R.drawable.shape_round_red)
        }
        // hobby 1 picks one label; every other value, including 0, picks the other.
        txt_hobby.text = if (obj.hobby == 1) "单板" else "双板"
        txtTime.text = txtTime.toTimeNums(obj.createTime)
        // laudFlag is a String, so only the exact value "1" shows the liked icon.
        ivLike.setImageResource(if (obj.laudFlag == "1") R.mipmap.ic_dynamic_like_ok else R.mipmap.ic_dynamic_like)

//        图片
        when {
            // A non-blank imgUrl wins even when a video URL is also set. With no images and an
            // empty voiderUrl both media views are hidden; only then does the video branch run.
            !obj.imgUrl.isNullOrBlank() -> {
                rvPhoto.visibility = View.VISIBLE
                jcVideo.visibility = View.GONE
                initPhoto(obj)
            }
            obj.voiderUrl.isNullOrEmpty() -> {
                rvPhoto.visibility = View.GONE
                jcVideo.visibility = View.GONE
            }
            else -> {
                //视频
                jcVideo.visibility = View.VISIBLE
                rvPhoto.visibility = View.GONE
                // voiderPic is requested first and videoImg second into the same thumbnail view,
                // so videoImg is the last load started when both exist.
                obj.voiderPic?.let { jcVideo.thumbImageView.loadPic(it) }
                // ACTION_BAR_EXIST is a static field of JCVideoPlayer, so this assignment applies
                // to every player in the process, not just this one.
                JCVideoPlayer.ACTION_BAR_EXIST = false
                jcVideo.setUp(obj.voiderUrl, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "")
                obj.videoImg?.let {
                    jcVideo.thumbImageView.loadPic(it)
                }
            }
        }
        iv_share.setOnClickListener(ShareClickListener(obj))
        // The whole view, the content area and the root all open the detail screen with the feed
        // and account ids, passing the avatar and name views along.
        setOnClickListener {
            DynamicNewActivity.start(
                context,
                obj.feedId.toString(), obj.accountId.toString(), ivAvatar, txtName
            )
        }
        clContent.setOnClickListener {
            DynamicNewActivity.start(
                context,
                obj.feedId.toString(), obj.accountId.toString(), ivAvatar, txtName
            )
        }
        root.setOnClickListener {
            DynamicNewActivity.start(
                context,
                obj.feedId.toString(), obj.accountId.toString(), ivAvatar, txtName
            )
        }
        iv_share.setOnClickListener {
            DynamicNewActivity.start(
                context,
                obj.feedId.toString(), obj.accountId.toString(), ivAvatar, txtName
            )
        }

        // The current laudFlag decides the action: "0" likes, any other value unlikes.
        ivLike.setOnClickListener {
            if (obj.laudFlag == "0") {
                likeAction(obj)
            } else {
                unLikeAction(obj)
            }
        }
        // Mentions are cleared before refilling so a second bind does not append to the previous
        // list.
        llAt.removeAllViews()
        obj.aatePeo?.let {
            insertAtPeople(it)
        }
        val accountId = obj.accountId
        //        判断是否是本人，动态不显示点赞评论
        val user = SnowApp.getInstance().mDataRepository.getUser()
        // With no stored user the post counts as someone else's. For one's own post clFun is
        // hidden and clComment shown; for others it is the reverse.
        if (user != null && accountId == user.accountId?.toInt()) {
            //是本人
            iv_share.visibility = View.VISIBLE
            clFun.visibility = View.INVISIBLE
            clComment.visibility = View.VISIBLE
        } else {
            //不是本人
            iv_share.visibility = View.VISIBLE
            clFun.visibility = View.VISIBLE
            clComment.visibility = View.INVISIBLE
        }
    }

    private fun likeAction(obj: DynamicListResult.DynamicListData) {
        // The button is disabled while the request runs and re-enabled in both the success and the
        // error consumer, so repeated taps cannot start overlapping requests.
        ivLike.isEnabled = false
        SnowApp.getInstance().mDataRepository.likeDyanmic(
            obj.feedId.toString(),
            obj.accountId.toString(),
            0
        ).subscribe(Consumer {
            // Only code 200 counts as success: the icon, flag and count change together, e.g.
            // laudCount 4 becomes 5 and laudFlag "1".
            if (it.code == 200) {
                ivLike.setImageResource(R.mipmap.ic_dynamic_like_ok)
                obj.laudFlag = "1"
                obj.laudCount = obj.laudCount + 1
            } else niceContext().niceToast(niceContext().getString(R.string.error_message))
            ivLike.isEnabled = true
        }, Consumer {
            ivLike.isEnabled = true
            niceContext().niceToast(niceContext().getString(R.string.error_network))
        })
    }

    private fun unLikeAction(obj: DynamicListResult.DynamicListData) {
        ivLike.isEnabled = false
        SnowApp.getInstance().mDataRepository.unLikeDynamic(obj.feedId.toString(), 0)
            .subscribe(Consumer {
                if (it.code == 200) {
                    ivLike.setImageResource(R.mipmap.ic_dynamic_like)
                    obj.laudFlag = "0"
                    // On success the count drops by one, e.g. 5 becomes 4, and laudFlag goes back
                    // to "0" so the next click likes again.
                    obj.laudCount = obj.laudCount - 1
                } else niceContext().niceToast(niceContext().getString(R.string.error_message))
                ivLike.isEnabled = true
            }, Consumer {
                ivLike.isEnabled = true
                niceContext().niceToast(niceContext().getString(R.string.error_network))
            })
    }


    // imgUrl holds comma-separated URLs; "a,b" gives two entries and a 3-column grid, while a
    // single URL gives a 2-column grid.
    private fun initPhoto(obj: DynamicListResult.DynamicListData) {
        obj.imgUrl?.let { img ->
            val photoes = ArrayList<String>()
                img.split(",").forEach { pic ->
                    photoes.add(pic)
                }
            if (photoes.size > 1) rvPhoto.layoutManager = GridLayoutManager(context, 3)
            else rvPhoto.layoutManager = GridLayoutManager(context, 2)
            rvPhoto.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(context).color(
                    ContextCompat.getColor(
                        context,
                        android.R.color.transparent
                    )
                ).sizeResId(R.dimen.dp_0).build()
            )
                // With nested scrolling off, scroll gestures over the grid are left to the parent
                // list.
                rvPhoto.isNestedScrollingEnabled = false
                rvPhoto.adapter = DynamicPhotoAdapter(photoes)
        }
    }

    // Each mention inflates its own row without a parent, shows the nickname prefixed with "@",
    // and opens the user page on click only when uid is non-null.
    private fun insertAtPeople(peoples: List<DynamicDetailResult.AtData>) {
        peoples.forEach { people ->
            val peopleView = LayoutInflater.from(context).inflate(R.layout.item_at_people, null)
            peopleView.findViewById<TextView>(R.id.txtAt).text = "@${people.nickName}"
            llAt.addView(peopleView)
            peopleView.findViewById<TextView>(R.id.txtAt).setOnClickListener {
                people.uid?.let { uid -> UserDetailActivity.start(context, uid) }
            }
        }
    }

    fun followFun(uid: String) {
        // The action code 1 asks the repository to follow; success goes to FollowFunConsumer with
        // this view and the uid, and any error shows the network toast.
        SnowApp.getInstance().mDataRepository.followOrDelete(1, uid)
            .subscribe(FollowFunConsumer(this, uid), Consumer {
                niceContext().niceToast(niceContext().getString(R.string.error_network))
            }
            )
    }

    fun unFollowFun(uid: String) {
        // Same call with action code 2 to unfollow, handled on success by UnFollowFunConsumer.
        SnowApp.getInstance().mDataRepository.followOrDelete(2, uid)
            .subscribe(UnFollowFunConsumer(this, uid), Consumer {
                niceContext().niceToast(niceContext().getString(R.string.error_network))
            }
            )
    }
}
