/*
 * Shows one feed item's detail screen: author header, a content body, like and follow controls,
 * and a comment list with a shared input panel. onCreate restores the feed id and creator,
 * registers observers on Detail4ViewModel, then requests the detail. The head-data observer stores
 * detailData, builds the content view and loads the first comment page. Like, follow and comment
 * results come back through observers that change detailData in place and redraw. Like and comment
 * counts are also posted on LiveEventBus, and each opening of the input panel rebinds its send
 * button to post either a top-level comment or a reply.
 */
package com.brivatec.snowball.ui4.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.database.entity.UserEntity
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.extension.toTimeFormat
import com.brivatec.snowball.extension.toWatchNum
import com.brivatec.snowball.net.data.CommentResult
import com.brivatec.snowball.net.data.DynamicDetailResult
import com.brivatec.snowball.net.data.RefreshCommentNum
import com.brivatec.snowball.net.data.RefreshLaudNum
import kotlinx.android.synthetic.main.activity_detail4.*

class DetailNewActivity : AppCompatActivity() {

    private lateinit var viewModel: Detail4ViewModel
    private lateinit var adapter: Detail4CommentAdapter
    // Set only by the liveHeadData observer. The focus and like observers check isInitialized
    // because they can fire before the detail has arrived. The like and follow click listeners are
    // attached inside initDetail, so they run only after this is set.
    private lateinit var detailData: DynamicDetailResult.Data

    companion object {
        /**
         * These values live in the companion and are also carried in the Intent extras, from which
         * each screen restores them in onCreate and onResume.
         */
        var feedId: String = ""
        var creator: String = ""
        var audoPlayer = false
        /**
         * Writes the companion fields and the extras together; a null audoPlaye is stored as
         * false. The companion fields are shared by every instance, so a later start call for
         * another feed overwrites them.
         */
        fun start(context: Context, mFeedId: String, mCreator: String, audoPlaye: Boolean? = false) {
            feedId = mFeedId
            creator = mCreator
            audoPlayer = audoPlaye ?: false
            context.startActivity(
                Intent(context, DetailNewActivity::class.java)
                    .putExtra("feedId", mFeedId)
                    .putExtra("creator", mCreator)
                    .putExtra("audoPlayer", audoPlayer)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail4)
        // Must run before initList, which hands creator to the adapter, and before getDetailApi,
        // which sends feedId and creator.
        restoreArgs()
        viewModel = ViewModelProvider(this).get(Detail4ViewModel::class.java)
        // Observers are registered before the detail request is issued.
        initBus()
        initList()
        initListener()
        viewModel.getDetailApi(feedId, creator)
    }

    override fun onResume() {
        super.onResume()
        // Re-reads this activity's own extras, so the shared companion fields point back to this
        // screen's feed even if another start call changed them meanwhile.
        restoreArgs()
    }

    private fun restoreArgs() {
        // An extra that is present wins; a missing string extra keeps the current companion value,
        // and the boolean falls back to the current audoPlayer.
        feedId = intent.getStringExtra("feedId") ?: feedId
        creator = intent.getStringExtra("creator") ?: creator
        audoPlayer = intent.getBooleanExtra("audoPlayer", audoPlayer)
    }

    private fun initListener() {
        // Opens the input panel with cleared text and rebinds sendBtn, so a send posts a top-level
        // comment (no parent id, type 0) addressed to the creator. Blank or whitespace-only text
        // shows a toast and leaves the panel open.
        clDetailCommentEdit.setOnClickListener {
            input.setContentHint("输入评论内容")
            input.contentText = ""
            input.visibility = View.VISIBLE
            input.setFocusInput()
            input.sendBtn.setOnClickListener {
                val edtText = input.contentText
                if (edtText.isNotBlank()) {
                    viewModel.postComment(feedId, null, edtText, creator, 0)
                    input.closeInput()
                } else {
                    niceContext().niceToast("请输入评论内容")
                }
            }
        }

        // Same flow as the comment bar above: an empty input and a top-level comment of type 0.
        txtDetailChat.setOnClickListener {
            input.setContentHint("输入评论内容")
            input.contentText = ""
            input.visibility = View.VISIBLE
            input.setFocusInput()
            input.sendBtn.setOnClickListener {
                val edtText = input.contentText
                if (edtText.isNotBlank()) {
                    viewModel.postComment(feedId, null, edtText, creator, 0)
                    input.closeInput()
                } else {
                    niceContext().niceToast("请输入评论内容")
                }
            }
        }

        ivDetailBack.setOnClickListener {
            finish()
        }
    }

    private fun initList() {
        rvDetailComment.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The adapter receives creator as it is at this moment; later changes from restoreArgs do
        // not reach it.
        adapter = Detail4CommentAdapter(creator)
        rvDetailComment.adapter = adapter
    }

    private fun initBus() {
        // A successful follow sets focusFlag to 0, which initFollow renders as "已关注" with no icon.
        // A successful unfollow sets it to 1, which brings back the "关注" button.
        viewModel.liveFocusData.observe(this, {
            if (!::detailData.isInitialized) return@observe
            detailData.focusFlag = 0
            initFollow()

        })

        viewModel.liveUnFocusData.observe(this, {
            if (!::detailData.isInitialized) return@observe
            detailData.focusFlag = 1
            initFollow()

        })

        // A successful like sets laudFlag to 1 and raises the count, for example 5 to 6. It then
        // redraws and posts the feed id, flag and new count under "refresh_laud_num".
        viewModel.liveLikeData.observe(this, {
            if (!::detailData.isInitialized) return@observe
            detailData.laudFlag = 1
            detailData.laudCount = detailData.laudCount + 1
            initLaud()
            LiveEventBus.get().with("refresh_laud_num")
                .postValue(
                    RefreshLaudNum(
                        detailData.feedId,
                        detailData.laudFlag,
                        detailData.laudCount
                    )
                )

        })

        // Mirror of the like case: laudFlag becomes 0 and the count drops, for example 6 back to
        // 5, before the same broadcast.
        viewModel.liveUnLikeData.observe(this, {
            if (!::detailData.isInitialized) return@observe
            detailData.laudFlag = 0
            detailData.laudCount = detailData.laudCount - 1
            initLaud()
            LiveEventBus.get().with("refresh_laud_num")
                .postValue(
                    RefreshLaudNum(
                        detailData.feedId,
                        detailData.laudFlag,
                        detailData.laudCount
                    )
                )
        })

        viewModel.liveHeadData.observe(this, {
            // Comments are fetched from page 0 once the head data arrives. feedType 2 gets the
            // article view, an imgUrl containing a comma gets the multi-photo view, and anything
            // else gets the single view. Each emission replaces the view in flDetailContent.
            viewModel.getCommentApi(feedId, creator, 0)
            // Clearing first keeps flDetailContent at a single content view when head data is
            // emitted again.
            flDetailContent.removeAllViews()
            if (it.feedType == 2) {
                initArticle(it)
            } else if (it.imgUrl.contains(",")) {
                initMulContent(it)
            } else {
                initContent(it)
            }
            // Assigned after the content view is built and before initDetail, which reads it.
            detailData = it
            this.initDetail()
        })

        // A null list leaves the adapter untouched but still shows the empty label. An empty list
        // is passed to the adapter and also shows the empty label.
        viewModel.liveCommentsData.observe(this, {
            if (it != null) {
                adapter.notify(true, it)
            }
            if (it == null || it.isEmpty()) {
                txtEmpty.visibility = View.VISIBLE
            } else {
                txtEmpty.visibility = View.GONE
            }
        })
        // Any emission here reloads the comments from page 0.
        viewModel.liveCommentData.observe(this, {
            viewModel.getCommentApi(feedId, creator, 0)
        })
        viewModel.liveAddCommentData.observe(this, {
            // The count is read back from the displayed text that initDetail filled from
            // replyCount, then raised by one, for example "12" becomes "13". That new number is
            // posted with the emitted value under "refresh_comment_num", and the list is then
            // reloaded from page 0.
            txtDetailChat.setText((txtDetailChat.text.toString().toInt() + 1).toString())
            LiveEventBus.get().with("refresh_comment_num")
                .postValue(
                    RefreshCommentNum(
                        detailData.feedId,
                        txtDetailChat.text.toString().toInt(),
                        it
                    )
                )
            viewModel.getCommentApi(feedId, creator, 0)
        })

        // Reply requests from the comment list. A CommentSunData posts type 2 with a hint naming
        // fromNickName and passes outReplyId. A CommentData posts type 1 and passes replyId both
        // as the parent and as the last argument. Both address fromUid. Any other payload is
        // ignored.
        LiveEventBus.get().with("suncomment").observe(this, {
            if (it is CommentResult.CommentSunData) {
                val obj = it
                input.setContentHint("回复 ${obj.fromNickName}")
                input.contentText = ""
                input.visibility = View.VISIBLE
                input.setFocusInput()
                input.sendBtn.setOnClickListener {
                    val contentText = input.contentText
                    if (contentText.isNotBlank()) {
                        viewModel.postComment(
                            feedId,
                            obj.replyId.toString(),
                            contentText,
                            obj.fromUid!!,
                            2,
                            obj.outReplyId
                        )
                        input.closeInput()
                    } else {
                        niceContext().niceToast("请输入评论内容")
                    }
                }
            } else if (it is CommentResult.CommentData) {
                val obj = it
                input.setContentHint("回复")
                input.contentText = ""
                input.visibility = View.VISIBLE
                input.setFocusInput()
                input.sendBtn.setOnClickListener {
                    val contentText = input.contentText
                    if (contentText.isNotBlank()) {
                        viewModel.postComment(
                            feedId,
                            obj.replyId.toString(),
                            contentText,
                            obj.fromUid!!, 1, obj.replyId.toString()
                        )
                        input.closeInput()
                    } else {
                        niceContext().niceToast("请输入评论内容")
                    }
                }
            }

        })
    }

    private fun initDetail() {
        ivDetailAvatar.loadAvatarRound(detailData.headImg, 20)
        txtDetailName.text = detailData.nickName
        // createTime is parsed from its string form to a Long before formatting.
        txtDetailTime.text = toTimeFormat(detailData.createTime.toLong())
        txtDetailChat.text = detailData.replyCount.toString()

        txtListLocation.text = detailData.position
        // INVISIBLE rather than GONE keeps the location's space in the layout when there is no
        // position.
        if (detailData.position.isNullOrEmpty()) {
            txtListLocation.visibility = View.INVISIBLE
        } else {
            txtListLocation.visibility = View.VISIBLE
        }

        txtListWatch.text = "浏览 ${toWatchNum(detailData.pageViews)}"

        initFollow()
        initLaud()

        // The request is chosen by the current laudFlag. The flag and count change only when the
        // view model emits a result, so repeated taps before a reply send the same request again.
        txtDetailLike.setOnClickListener {
            if (detailData.laudFlag == 0) {
                //点赞
                viewModel.likeAction(detailData.accountId.toString(), detailData.feedId.toString())

            } else {
                //取消点赞
                viewModel.unLikeAction(detailData.feedId.toString())
            }
        }

        // focusFlag 1 sends a follow request; any other value sends an unfollow request.
        txtDetailFollow.setOnClickListener {
            if (detailData.focusFlag == 1) {
                //关注
                viewModel.focusPeople(detailData.accountId)
            } else {
                //取关
                viewModel.unFocusPeople(detailData.accountId)
            }
        }

    }

    // Redraws the count and picks the filled or empty like icon from laudFlag: 0 gives the empty
    // icon, any other value the filled one.
    private fun initLaud() {
        txtDetailLike.text = detailData.laudCount.toString()

        if (detailData.laudFlag == 0) {
            //未点赞
            txtDetailLike.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.im_detail_like_0,
                0,
                0,
                0
            )
        } else {
            //已点赞
            txtDetailLike.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.im_detail_like_1,
                0,
                0,
                0
            )
        }
    }

    private fun initFollow() {
        val accountId = detailData.accountId.toString()
        // With no stored user, the safe call yields null, which never equals the id string, so the
        // follow button is drawn.
        val user: UserEntity? = SnowApp.instance.mDataRepository.user
        if (accountId == user?.accountId) {
            //自己
            txtDetailFollow.visibility = View.GONE
        } else {
            // focusFlag 1 shows the "关注" label with its icon; any other value shows "已关注" with the
            // icon removed.
            if (detailData.focusFlag == 1) {
                txtDetailFollow.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.im_item_fllow,
                    0,
                    0,
                    0
                )
                txtDetailFollow.text = "关注"
            } else {
                txtDetailFollow.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                txtDetailFollow.text = "已关注"
            }
        }
    }

    // Used for any feedType other than 2 whose imgUrl holds no comma.
    private fun initContent(data: DynamicDetailResult.Data) {

        val singleView = Detail4PhotoSingleView(this)
        singleView.insertContent(data)
        // Full width, height fitted to the content.
        flDetailContent.addView(singleView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
    }

    // Used when imgUrl contains a comma and feedType is not 2.
    private fun initMulContent(data: DynamicDetailResult.Data) {
        val mulView = Detail4PhotoMulView(this)
        mulView.insertContent(data)
        flDetailContent.addView(mulView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
    }

    // Used whenever feedType is 2, whatever imgUrl holds.
    private fun initArticle(data: DynamicDetailResult.Data) {
        val articleView = Detail4ArticleView(this)
        articleView.insertContent(data)
        flDetailContent.addView(articleView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
    }
}
