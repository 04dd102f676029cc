/*
 * Binds a list of feed posts to full-screen video pages, one post per item, each with a video
 * player, author info, a follow button, a like count and a comment count. The host feeds data
 * through notify and picks the page to play through playItem. Binding starts playback only on the
 * page whose position equals mPosition. When a video ends, the holder either restarts it or passes
 * the next position to the listener, so setIPlayNext must run before any video ends. Follow and
 * like taps call the repository, update the bound data object on success and redraw the button;
 * likes also post the new count over LiveEventBus.
 */
package com.brivatec.snowball.ui4.home

import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemVideoplayListBinding
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.brivatec.snowball.GlideApp
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.extension.toTimeYMD
import com.brivatec.snowball.hook.HookUtil
import com.brivatec.snowball.net.data.DynamicListResult
import com.brivatec.snowball.net.data.RefreshCommentNum
import com.brivatec.snowball.net.data.RefreshLaudNum
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui4.info.UserInfoActivity
import com.brivatec.snowball.ui4.widget.IVideoPlayNext

class VideoPlayListAdapter : BaseAdapter<DynamicListResult.DynamicListData, VideoPlayListAdapter.VideoPlayListViewHolder>() {

    /**
     * A refresh replaces the whole list; otherwise the new data is appended. Either way every
     * visible holder rebinds, and the one whose position equals mPosition starts playback again.
     */
    override fun notify(isRefresh: Boolean, data: ArrayList<DynamicListResult.DynamicListData>) {
        if (isRefresh) {
            mData.clear()
        }
        mData.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Position of the item that plays by itself when bound. It starts at 0, so the first item
     * plays on first bind.
     */
    private var mPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoPlayListViewHolder {
        return VideoPlayListViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: VideoPlayListViewHolder, position: Int) {
        var result = mData[position]
        holder.onBaseBindViewHolder(result, position)
    }

    /**
     * Only the given position is rebound, so the play check in onBindViewHolder runs again just
     * for that holder.
     */
    fun playItem(position: Int) {
        this.mPosition = position
        notifyItemChanged(position)
    }

    /**
     * Inner so it can read mPosition, itemCount and listener from the adapter.
     */
    inner class VideoPlayListViewHolder(parent: ViewGroup) :
        BaseViewHolder<DynamicListResult.DynamicListData, ItemVideoplayListBinding>(
            parent,
            R.layout.item_videoplay_list
        ) {

        /**
         * Assigned on every bind, so getPlayer must not be called before the holder has been bound
         * once.
         */
        private lateinit var _player: StandardGSYVideoPlayer

        public fun getPlayer(): StandardGSYVideoPlayer {
            return _player
        }

        override fun onBindViewHolder(obj: DynamicListResult.DynamicListData, position: Int) {
            super.onBindViewHolder(obj, position)

            _player = mBinding.videoPlayer
            // Makes each item fill the RecyclerView in both directions, giving one page per item.
            mBinding.root.layoutParams =
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)

            mBinding.txtVideoName.text = obj.nickName
            mBinding.txtVideoTime.text = mContext.toTimeYMD(obj.createTime)
            mBinding.txtVideoContent.movementMethod = LinkMovementMethod.getInstance()
            // The text is laid out to the screen width less 32 dp, e.g. 1080 px minus 96 px at 3x
            // density gives 984 px.
            mBinding.txtVideoContent.setContent(obj.content, mContext.screenWidth() - mContext.dpToPx(32))
            mBinding.ivVideoAvatar.loadAvatarRound(obj.headImg, 24)
            mBinding.ivVideoAvatar.setOnClickListener {
                UserInfoActivity.start(mContext, obj.accountId.toString())
            }

            mBinding.txtDetailChat.text = obj.replyCount.toString()
            mBinding.txtDetailChat.setOnClickListener {
                // The comment list is not opened here; the post is sent on the bus and whatever
                // observes this key acts on it.
                LiveEventBus.get().with("key_video_comment").postValue(obj)
            }

            mBinding.clDetailCommentEdit.setOnClickListener {
                LiveEventBus.get().with("key_video_input_comment").postValue(true)
            }

            initFollow(obj)

            // Both badges show only to the post's author. With no logged-in user, getUser() yields
            // null, the comparison fails and both stay hidden.
            mBinding.txtVideoSecret.visibility =
                if (obj.secret == 1) (if (obj.accountId.toString() == SnowApp.instance.mDataRepository.getUser()?.accountId) View.VISIBLE else View.GONE) else View.GONE
            mBinding.txtVideoPartSee.visibility =
                if (obj.visible.isNullOrEmpty()) View.GONE else (if (obj.accountId.toString() == SnowApp.instance.mDataRepository.getUser()?.accountId) View.VISIBLE else View.GONE)

            // A new ImageView is made on each bind and given to the player as its cover.
            val imageView = ImageView(mContext)
            imageView.scaleType = ImageView.ScaleType.CENTER
            GlideApp.with(mContext).load(obj.videoImg).into(imageView)

            mBinding.videoPlayer.setThumbImageView(imageView)
            mBinding.videoPlayer.backButton.visibility = View.GONE
            mBinding.videoPlayer.titleTextView.visibility = View.GONE
            // Touch gestures on the player are turned off for both normal and full-screen modes.
            mBinding.videoPlayer.setIsTouchWiget(false)
            mBinding.videoPlayer.setIsTouchWigetFull(false)
            mBinding.videoPlayer.setGSYStateUiListener {
                // Playback finished: replay when looping is on, otherwise move on to the next item
                if (it == StandardGSYVideoPlayer.CURRENT_STATE_AUTO_COMPLETE) {
                    // The cast throws unless the holder's context is a VideoPlayListActivity.
                    // Without looping, the next position wraps to -1 after the last item, e.g.
                    // with 5 items position 2 gives 3 and position 4 gives -1.
                    if ((mContext as VideoPlayListActivity).isOpen) {
                        mBinding.videoPlayer.startPlayLogic()
                    } else
                        listener.playNext(if (position == itemCount - 1) -1 else position + 1)
                }

            }
            // The second argument turns on caching while playing; the title is left empty.
            mBinding.videoPlayer.setUp(obj.voiderUrl, true, "")

            // Any other item shows its cover until playItem selects its position.
            if (mPosition == position) {
                mBinding.videoPlayer.startPlayLogic()
            }
            HookUtil.hookPlayerSingleAction(mBinding.videoPlayer)
            initLaud(obj)

        }

        /**
         * Shows whatever replyCount data already holds without changing it, then posts that count
         * and the new comment text keyed by feedId.
         */
        fun notifyChange(data: DynamicListResult.DynamicListData, newComment: String) {
            mBinding.txtDetailChat.text = data.replyCount.toString()
            LiveEventBus.get().with("refresh_comment_num")
                .postValue(RefreshCommentNum(data.feedId.toString(), data.replyCount, newComment))
        }

        //处理逻辑，刷新页面
        fun focusPeople(accountId: String, obj: DynamicListResult.DynamicListData) {
            // On code 200, attention becomes 0, which initFollow treats as followed, and the
            // button is redrawn. Any other code or a network error only shows a toast and leaves
            // obj as it was.
            SnowApp.instance.mDataRepository.focusPeople(accountId.toString()).subscribe({
                if (it.code == 200) {
                    obj.attention = 0
                    initFollow(obj)
                } else {
                    niceContext().niceToast(niceContext().getString(R.string.error_message))
                }
            }, {
                niceContext().niceToast(niceContext().getString(R.string.error_network))
            })
        }

        /**
         * Mirrors focusPeople: success sets attention back to 1, the not-followed state.
         */
        fun unFocusPeople(accountId: String, obj: DynamicListResult.DynamicListData) {
            SnowApp.instance.mDataRepository.unFocusPeople(accountId.toString()).subscribe({
                if (it.code == 200) {
                    obj.attention = 1
                    initFollow(obj)
                } else {
                    niceContext().niceToast(niceContext().getString(R.string.error_message))
                }
            }, {
                niceContext().niceToast(niceContext().getString(R.string.error_network))
            })
        }

        /**
         * attention == 1 means not followed: it shows the add icon and the first label, and a tap
         * calls focusPeople. Any other value shows the second label with no icon, and a tap calls
         * unFocusPeople. The click listener reads obj when tapped, so it follows the latest
         * attention. On the user's own post the button is hidden.
         */
        fun initFollow(obj: DynamicListResult.DynamicListData) {
            if (obj.accountId.toString() == SnowApp.instance.mDataRepository.getUser()?.accountId) {
                mBinding.txtDetailFollow.visibility = View.GONE
            } else {
                if (obj.attention == 1) {
                    mBinding.txtDetailFollow.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.im_video_add, 0, 0, 0)
                    mBinding.txtDetailFollow.text = "关注"
                } else {
                    mBinding.txtDetailFollow.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    mBinding.txtDetailFollow.text = "已关注"
                }
                mBinding.txtDetailFollow.setOnClickListener {
                    if (obj.attention == 1) {
                        focusPeople(obj.accountId.toString(), obj)
                    } else {
                        unFocusPeople(obj.accountId.toString(), obj)
                    }
                }
            }
        }

        fun likeAction(obj: DynamicListResult.DynamicListData) {
            // On success, laudFlag becomes "1" and laudCount goes up by one locally instead of
            // being reloaded, e.g. 7 becomes 8. initLaud then redraws and broadcasts the count.
            SnowApp.instance.mDataRepository.likeDyanmic(obj.feedId.toString(), obj.accountId.toString(), 0).subscribe({
                if (it.code == 200) {
                    obj.laudFlag = "1"
                    obj.laudCount = obj.laudCount + 1
                    initLaud(obj)
                } else {
                    niceContext().niceToast(niceContext().getString(R.string.error_message))
                }
            }, {
                niceContext().niceToast(niceContext().getString(R.string.error_network))
            })
        }

        /**
         * On success, the count drops by one locally, e.g. 8 back to 7, and the flag returns to
         * "0".
         */
        fun unLikeAction(obj: DynamicListResult.DynamicListData) {
            SnowApp.instance.mDataRepository.unLikeDynamic(obj.feedId.toString(), 0).subscribe({
                if (it.code == 200) {
                    obj.laudFlag = "0"
                    obj.laudCount = obj.laudCount - 1
                    initLaud(obj)
                } else {
                    niceContext().niceToast(niceContext().getString(R.string.error_message))
                }
            }, {
                niceContext().niceToast(niceContext().getString(R.string.error_network))
            })
        }

        /**
         * Only "0" counts as not liked; any other string shows the liked icon, and a tap unlikes.
         * The refresh event is posted on every call, including each plain bind. laudFlag must be a
         * numeric string, since toInt throws otherwise.
         */
        fun initLaud(obj: DynamicListResult.DynamicListData) {
            if (obj.laudFlag == "0") {
                mBinding.txtDetailLike.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.im_video4_like_0, 0, 0, 0)
            } else {
                mBinding.txtDetailLike.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.im_video4_like_1, 0, 0, 0)
            }
            mBinding.txtDetailLike.text = obj.laudCount.toString()
            LiveEventBus.get().with("refresh_laud_num")
                .postValue(RefreshLaudNum(obj.feedId.toString(), obj.laudFlag.toInt(), obj.laudCount))
            mBinding.txtDetailLike.setOnClickListener {
                if (obj.laudFlag == "0") {
                    likeAction(obj)
                } else {
                    unLikeAction(obj)
                }
            }


        }

    }

    /**
     * Returns the adapter's own list, so a caller that changes it changes what the adapter shows
     * without notifying it.
     */
    public fun getAllData(): ArrayList<DynamicListResult.DynamicListData> {
        return mData
    }

    /**
     * Must be set through setIPlayNext before any video ends without looping; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: IVideoPlayNext
    public fun setIPlayNext(iVideoPlayNext: IVideoPlayNext) {
        this.listener = iVideoPlayNext
    }
}
