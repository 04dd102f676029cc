/*
 * Fetches a feed's video data, posts comments, and follows or unfollows an account through the
 * app's shared data repository. Each call subscribes to the repository's result and passes a
 * success to its own LiveData field. A result with code 200 counts as success. Any other code, or
 * an error in the stream, only shows a toast and leaves the LiveData unchanged, so observers get
 * nothing on failure. Values are sent with postValue, which may be called from a background
 * thread.
 */
package com.brivatec.snowball.ui4.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.DynamicListResult

class VideoPlayerViewModel : ViewModel() {
    // 视频信息
    val liveVideoData: MutableLiveData<ArrayList<DynamicListResult.DynamicListData>> = MutableLiveData()

    /**
     * The returned list replaces the whole value of liveVideoData. A non-200 result shows the
     * server's own message rather than a fixed text.
     */
    fun loadVideo(feedId: String) {
        SnowApp.instance.mDataRepository.getVideo4Api(feedId, 0)
            .subscribe({ result ->
                if (result.code == 200) {
                    liveVideoData.postValue(result.data)
                } else {
                    niceToast(result.message)
                }
            }, {
                niceToast("网络异常")
            })
    }

    // 评论
    val liveCommentData: MutableLiveData<Boolean> = MutableLiveData()
    val liveAddCommentData: MutableLiveData<String> = MutableLiveData()

    fun postComment(feedId: String, replayId: String?= null, content: String, creator: String, type: Int, outReplyId: String?= null) {
        SnowApp.instance.mDataRepository.commentDynamic(feedId, replayId, content, creator, type, outReplyId)
            .subscribe({ result ->
                if (result.code == 200) {
                    niceToast("评论成功")
                    // The type decides who is told. Type 0 posts the submitted text to
                    // liveAddCommentData, and any other type posts true to liveCommentData.
                    if (type == 0) {
                        liveAddCommentData.postValue(content)
                    } else {
                        liveCommentData.postValue(true)
                    }
                } else {
                    niceContext().niceToast(niceContext().getString(R.string.error_message))
                }
            }, {
                niceContext().niceToast(niceContext().getString(R.string.error_network))
            })
    }

    val liveFocusData: MutableLiveData<Boolean> = MutableLiveData()

    fun focusPeople(accountId: String?) {
        // A null accountId becomes the text "null" through toString, so the request is still sent.
        SnowApp.instance.mDataRepository.focusPeople(accountId.toString())
            .subscribe({ result ->
                if (result.code == 200) {
                    liveFocusData.postValue(true)
                } else {
                    niceContext().niceToast(niceContext().getString(R.string.error_message))
                }
            }, {
                niceContext().niceToast(niceContext().getString(R.string.error_network))
            })
    }

    val liveUnFocusData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Works the same way as focusPeople but reports on its own LiveData, so follow and unfollow
     * can be observed separately.
     */
    fun unFocusPeople(accountId: String?) {
        SnowApp.instance.mDataRepository.unFocusPeople(accountId.toString())
            .subscribe({ result ->
                if (result.code == 200) {
                    liveUnFocusData.postValue(true)
                } else {
                    niceContext().niceToast(niceContext().getString(R.string.error_message))
                }
            }, {
                niceContext().niceToast(niceContext().getString(R.string.error_network))
            })
    }
}
