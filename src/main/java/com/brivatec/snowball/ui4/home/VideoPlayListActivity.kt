/*
 * Plays a feed's videos one page at a time in a ViewPager2 and overlays a sliding comment panel
 * and a reply input bar. onCreate wires the view model, pager, event-bus observers, click
 * listeners and comment list, then asks the view model to load videos for the companion's feedId.
 * Comment data reaches initComment from bus events or view-model results, and initComment fetches
 * the first page from the repository into the comment adapter. detailData holds the item whose
 * comments are in focus and must be assigned before the comment reload, publish or add-comment
 * paths read it. Back presses close the input bar first, then the panel, and only then release all
 * players.
 */
package com.brivatec.snowball.ui4.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceString
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.CommentResult
import com.brivatec.snowball.net.data.DynamicListResult
import com.brivatec.snowball.ui4.detail.Detail4CommentAdapter
import com.brivatec.snowball.ui4.widget.HeightProvider
import com.brivatec.snowball.ui4.widget.IVideoPlayNext
import com.brivatec.snowball.ui4.widget.VideoCommentLayout
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_video_play_list.*

class VideoPlayListActivity : AppCompatActivity() {

    // start passes its arguments through companion fields instead of Intent extras, so every
    // instance shares them and sees only the last values passed.
    companion object {
        var feedId = ""
        var creator = ""
        fun start(context: Context, mFeedId: String, mCreator: String) {
            feedId = mFeedId
            creator = mCreator
            context.startActivity(Intent(context, VideoPlayListActivity::class.java))
        }
    }

    private lateinit var viewModel: VideoPlayerViewModel
    private lateinit var adapter: VideoPlayListAdapter
    private lateinit var mCommentAdapter: Detail4CommentAdapter
    private lateinit var detailData: DynamicListResult.DynamicListData
    // True only when the comment panel's last animation ended at the top; it gates closeTopView
    // and back handling.
    var isOpen: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_play_list)
        viewModel = ViewModelProvider(this).get(VideoPlayerViewModel::class.java)
        initViewPager()
        initBus()
        initListener()
        initCommentList()
        // Posting the shrink defers it until after the current layout pass, so the panel starts
        // collapsed.
        playPager.post {
            flComment.shrink()
        }
        viewModel.loadVideo(feedId)
        // A positive height shows the input bar, and cl_bottom moves up by that amount (600 gives
        // translationY -600); a negative one hides the bar; zero resets translation and leaves
        // visibility unchanged.
        HeightProvider(this).init().setHeightListener {
            if (it > 0) {
                inputLayout.visibility = View.VISIBLE
            }
            cl_bottom.translationY = (-it).toFloat()
            if (it < 0) {
                inputLayout.visibility = View.GONE
            }
        }

        inputLayout.setOnClickListener {
            inputLayout.visibility = View.GONE
            hideSoft()
        }

        // After each expand or shrink animation, isTop records whether the panel ended open, and
        // closeTopView is shown only in that case.
        flComment.endListener = object : com.brivatec.snowball.ui4.widget.VideoCommentLayout.IEndAnimListener { override fun onEnd(isTop: Boolean) {
            flComment.isVisible = true
            isOpen = isTop
            closeTopView.isVisible = isOpen
        } }

        closeTopView.setOnClickListener {
            if (isOpen) {
                flComment.shrink()
            }
        }
    }

    private fun initBus() {
        viewModel.liveVideoData.observe(this, {
            adapter.notify(true, it)
        })
        LiveEventBus
            .get()
            .with("key_video_comment", DynamicListResult.DynamicListData::class.java)
            .observe(this, object : Observer<DynamicListResult.DynamicListData> {
                // The event carries the item whose comments to show, so it sets the header count,
                // becomes detailData, loads its comments and opens the panel.
                override fun onChanged(t: DynamicListResult.DynamicListData) {
                    txtTop.text = "${t.replyCount}条评论"
                    detailData = t
                    initComment(t)
                    flComment.expand()
                }
            })

        LiveEventBus
            .get()
            .with("key_video_input_comment")
            .observe(this, object : Observer<Any> {
                // Targets the item on the current page and opens the bar for a top-level comment
                // (type 0, no reply id); adapter data must hold an item at currentItem.
                override fun onChanged(t: Any) {
                    val list = adapter.getAllData()
                    detailData = list[playPager.currentItem]
                    initInputView("回复", null, "${detailData.accountId}", 0)
                }
            })

        // Reloads comments for detailData, which must already be assigned or the lateinit read
        // throws.
        viewModel.liveCommentData.observe(this, object : Observer<Boolean> {
            override fun onChanged(it: Boolean) {
                initComment(detailData)
            }
        })

        viewModel.liveAddCommentData.observe(this, object : Observer<String> {
            // For the item matching detailData, replyCount goes up by one, and the current page's
            // holder and the header show the new count and text before the list reloads.
            override fun onChanged(commentContent: String) {
                adapter.getAllData().forEach {
                    if (it.feedId == detailData.feedId) {
                        it.replyCount++
                        // ViewPager2 hosts its pages in an inner RecyclerView
                        val childAt = playPager.getChildAt(0) as RecyclerView
                        val holder = childAt.findViewHolderForAdapterPosition(playPager.currentItem)
                        val viewHolder = holder as VideoPlayListAdapter.VideoPlayListViewHolder
                        viewHolder.notifyChange(it, commentContent)
                        txtTop.text = "${it.replyCount}条评论"
                    }
                }
                initComment(detailData)
            }
        })

        LiveEventBus
            .get()
            .with("suncomment")
            .observe(this, object : Observer<Any> {
                // A sub-comment reply is sent as type 2 with its own replyId and outReplyId; a
                // reply to a comment is type 1 with replyId used for both; a null fromUid throws.
                override fun onChanged(t: Any) {
                    if (t is CommentResult.CommentSunData) {
                        initInputView("回复 ${t.fromNickName}", t.replyId.toString(), "${t.fromUid!!}", 2, t.outReplyId)
                    } else if (t is CommentResult.CommentData) {
                        initInputView("回复", "${t.replyId}", "${t.fromUid!!}", 1, "${t.replyId}")
                    }
                }
            })
    }

    private fun initListener() {
        // Opens the input for a top-level comment on the item on the current page.
        clComment.setOnClickListener {
            val list = adapter.getAllData()
            detailData = list[playPager.currentItem]
            initInputView("输入评论内容", null, "${detailData.accountId}", 0)
        }
    }

    private fun initCommentList() {
        rvComment.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The starting creator comes from the companion; initComment overwrites it with each
        // item's accountId.
        mCommentAdapter = Detail4CommentAdapter(creator)
        rvComment.adapter = mCommentAdapter
    }

    private fun initComment(data: DynamicListResult.DynamicListData) {
        mCommentAdapter.creator = "${data.accountId}"
        // Requests page 0 by feedId and accountId; code 200 feeds the adapter, any other code
        // toasts the server message, and a stream error toasts the network message.
        SnowApp.getInstance().mDataRepository.getCommentByPage("${data.feedId}", "${data.accountId}", 0)
            .subscribe(Consumer {
                if (it.code == 200) {
                    mCommentAdapter.notify(true, it.data)
                } else
                    niceContext().niceToast(it.message)
            }, Consumer {
                niceContext().niceToast(niceString(R.string.net_err_network))
            })
    }

    private fun initViewPager() {
        adapter = VideoPlayListAdapter()
        // One page on each side stays bound next to the visible one.
        playPager.offscreenPageLimit = 1
        playPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Each page selection tells the adapter which position to play.
                adapter.playItem(position)
            }
        })

        adapter.setIPlayNext(object : IVideoPlayNext {
            override fun playNext(position: Int) {
                // -1 means there is no next item; any other position smooth-scrolls the pager
                // there.
                if (position != -1) {
                    playPager.setCurrentItem(position, true)
                }
            }
        })

        playPager.adapter = adapter
    }

    // The parameter feedId is passed as postComment's second argument, after detailData.feedId,
    // and type is 0, 1 or 2 per caller. Each call replaces the publish listener, so publishing
    // uses the newest target, and blank text only shows a toast.
    private fun initInputView(hint: String, feedId: String? = null, uid: String, type: Int, outReplyId: String? = null) {
        etInput.hint = hint
        etInput.setText("")
        etInput.requestFocus()
        txtPublish.setOnClickListener {
            val edtText = etInput.text.toString()
            if (edtText.isNotBlank()) {
                viewModel.postComment("${detailData.feedId}", feedId, edtText, uid, type, outReplyId)
                inputLayout.visibility = View.GONE
                hideSoft()
            } else {
                niceContext().niceToast("请输入评论内容")
            }
        }
        showSoft()
    }

    private fun showSoft() {
        val inputManager: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        etInput.requestFocus()
        inputManager.showSoftInput(etInput, 0)
    }

    private fun hideSoft() {
        val inputManager: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(etInput.windowToken, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees every player when the screen is destroyed.
        GSYVideoManager.releaseAllVideos()
    }

    override fun onBackPressed() {
        // Each press undoes one layer: the input bar, then an open panel, and only otherwise stops
        // playback and leaves.
        if (inputLayout.isVisible) {
            inputLayout.isVisible = false
            return
        }
        if (isOpen) {
            flComment.shrink()
            return
        }
        GSYVideoManager.releaseAllVideos()
        super.onBackPressed()
    }
}
