/*
 * Loads a ski site's detail and keeps its site info in snowInfo for later calls. getCommentApi and
 * collectSnow both read snowInfo, so they depend on getDetailApi having succeeded first. Results
 * reach observers through three LiveData fields, and failures show resource error strings as
 * toasts.
 */
package com.brivatec.snowball.ui.zgroup.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.SnowDetailResult
import io.reactivex.functions.Consumer
import java.util.ArrayList

class SnowDetailViewModel : ViewModel() {
    //    雪场详情实体类
    var snowInfo: SnowDetailResult.SnowSiteInfo? = null
    //    是否评论
    public var isComment: Boolean = true

    //   基础信息实体类
    val liveDetailData = MutableLiveData<SnowDetailResult.Data>()
    //    评论集合
    val liveCommentData = MutableLiveData<ArrayList<SnowDetailResult.SnowCommentData>>()
    //    收藏成功
    val liveCollectData = MutableLiveData<Boolean>()


    fun getDetailApi(snowId: String) {
        SnowApp.instance.mDataRepository.getSnowDetail(snowId)
                .subscribe(Consumer {
                    when (it.code) {
                        200 -> {
                            // snowInfo is cached before the data is posted, so an observer that
                            // reacts by loading comments or collecting already sees it.
                            snowInfo = it.data?.snowSiteInfo
                            liveDetailData.postValue(it.data)

                        }
                        else -> {
                            niceToast(niceContext(this), niceContext(this).getString(R.string.error_message))
                        }
                    }

                }, Consumer {
                    niceToast(niceContext(this), niceContext(this).getString(R.string.error_network))
                })
    }

    //    查询评论
    fun getCommentApi() {
        // If snowInfo or its siteId is null, the site id sent is the string "null", because
        // toString is called on the nullable value.
        SnowApp.instance.mDataRepository.getSnowCommentApi(snowInfo?.siteId.toString(), 0)
                .subscribe(Consumer {
                    when (it.code) {
                        200 -> {
                            liveCommentData.postValue(it.data)
                        }
                        else -> {
                            niceToast(niceContext(this), niceContext(this).getString(R.string.error_message))
                        }
                    }

                }, Consumer {
                    niceToast(niceContext(this), niceContext(this).getString(R.string.error_network))
                })
    }

    //    收藏雪场
    fun collectSnow(siteId: String) {
        SnowApp.instance.mDataRepository.collectoSnow(
                siteId = siteId,
                type = if (snowInfo?.beLike == true) "off" else "on"
        ).subscribe(Consumer {
            if (it.code == 200) {
                // The cached flag is flipped only after the server confirms. A null beLike counts
                // as false, so it becomes true. If snowInfo is null nothing is flipped, yet true
                // is still posted.
                snowInfo?.beLike = !(snowInfo?.beLike ?: false)
                // True is posted for both collecting and uncollecting, so observers must read
                // snowInfo.beLike for the new state. A code other than 200 gives no toast and no
                // post.
                liveCollectData.postValue(true)
            }
        }, Consumer {
            niceToast(niceContext(this), niceContext(this).getString(R.string.error_network))

        })

    }
}
