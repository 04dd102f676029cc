/*
 * Fetches a feed item's detail and its paged comments, posts a comment, and calls focusPeople or
 * unFocusPeople, reporting each outcome through its own LiveData. Each method subscribes to a call
 * on the app's repository. A 200 code posts to the method's LiveData. Other codes and stream
 * errors show a toast, and some methods also post a failure signal. commentsList is state shared
 * across calls: page 0 resets it and later pages append to it.
 */
package com.brivatec.snowball.ui.zhome.viewmodel

import androidx.lifecycle.MutableLiveData

import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceString
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.CommentResult
import com.brivatec.snowball.net.data.DynamicDetailResult

class DynamicNewViewModel {

    var page = 0
    val liveHeadData: MutableLiveData<DynamicDetailResult.Data> = MutableLiveData()
    val liveErrorData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Holds rows accumulated across pages; liveCommentsData carries only a status number, so
     * observers read the rows from here.
     */
    val commentsList: ArrayList<CommentResult.CommentData> = ArrayList()
    /**
     * Status number: 1 means the list has rows, 2 means a successful load left it empty, 3 means
     * the request or response failed.
     */
    val liveCommentsData: MutableLiveData<Int> = MutableLiveData()

    val liveCommentData: MutableLiveData<Boolean> = MutableLiveData()
    val liveAddCommentData: MutableLiveData<Boolean> = MutableLiveData()

    val liveFocusData: MutableLiveData<Boolean> = MutableLiveData()
    val liveUnFocusData: MutableLiveData<Boolean> = MutableLiveData()

    fun getDetailApi(feedId: String, creator: String) {
        SnowApp.getInstance().mDataRepository
            .getDynamicDetail(feedId, creator)
            .subscribe(
                {
                    // Any code other than 200 is a failure: the server message is toasted when
                    // present and the error flag is posted.
                    if (it.code != 200){
                        it.message?.let {
                                message ->niceContext().niceToast(message)
                        }
                        liveErrorData.postValue(true)
                    }else{
                        liveHeadData.postValue(it.data)
                    }
                },
                {
                    // A stream error only toasts; liveErrorData is not posted in this case.
                    niceContext().niceToast(niceContext().getString(R.string.error_network))
                }
            )
    }

    fun getCommentApi(feedId: String, creator: String, page: Int) {
        SnowApp.getInstance().mDataRepository.getCommentByPage(feedId, creator, page)
            .subscribe(
                {
                    if (it.code == 200) {
                        // Page 0 replaces old rows and later pages append, e.g. page 0 with 10
                        // rows gives 10, then page 1 with 10 more gives 20.
                        if (page == 0) {
                            commentsList.clear()
                        }
                        commentsList.addAll(it.data!!)
                        // Emptiness is judged on the whole accumulated list, so an empty later
                        // page still reports 1 when earlier rows exist.
                        if (commentsList.isEmpty()){
                            liveCommentsData.postValue(2)
                        }else{
                            liveCommentsData.postValue(1)
                        }
                    } else {
                        niceContext().niceToast(it.message)
                        liveCommentsData.postValue(3)
                    }
                },
                {
                    niceContext().niceToast(niceString(R.string.net_err_network))
                    liveCommentsData.postValue(3)
                }
            )
    }

    fun postComment(feedId: String, content: String, creator: String, type: Int) {
        SnowApp.getInstance().mDataRepository.commentDynamic(feedId, null, content, creator, type)
            .subscribe(
                {
                    if (it.code == 200) {
                        niceContext().niceToast("评论成功")
                        // type 0 signals liveAddCommentData and every other type signals
                        // liveCommentData, so observers can react to each type separately.
                        if (type == 0) {
                            liveAddCommentData.postValue(true)
                        } else {
                            liveCommentData.postValue(true)
                        }
                    } else {
                        niceContext().niceToast(niceContext().getString(R.string.error_message))
                    }
                },
                {
                    niceContext().niceToast(niceContext().getString(R.string.error_network))
                }
            )
    }

    fun focusPeople(accountId: String?) {
        SnowApp.getInstance().mDataRepository.focusPeople(accountId.toString())
            .subscribe(
                {
                    // Only a 200 code posts true; other codes toast a generic message and leave
                    // liveFocusData untouched.
                    if (it.code == 200) {
                        liveFocusData.postValue(true)
                    } else {
                        niceContext().niceToast(niceContext().getString(R.string.error_message))
                    }
                },
                {
                    niceContext().niceToast(niceContext().getString(R.string.error_network))
                }
            )
    }

    fun unFocusPeople(accountId: String?) {
        SnowApp.getInstance().mDataRepository.unFocusPeople(accountId.toString())
            .subscribe(
                {
                    if (it.code == 200) {
                        liveUnFocusData.postValue(true)
                    } else {
                        niceContext().niceToast(niceContext().getString(R.string.error_message))
                    }
                },
                {
                    niceContext().niceToast(niceContext().getString(R.string.error_network))
                }
            )
    }
}
