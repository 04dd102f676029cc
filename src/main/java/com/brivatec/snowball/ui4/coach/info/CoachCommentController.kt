/*
 * Loads a coach's comments one page at a time for a list screen and reports each result through
 * callListener. refreshData starts again from page 0 and flags its results as a refresh.
 * loadMoreData requests the next page and flags its results as an append, so the receiver can
 * either replace or extend its list.
 */
package com.brivatec.snowball.ui4.coach.info

import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.net.data.CoachCommentResult
import com.brivatec.snowball.ui.base.ListDataController
import com.brivatec.snowball.ui.ztrajectory.widget.HomeNestedScrollView

class CoachCommentController(val coachId: String) : ListDataController<CoachCommentResult.CoachCommentData>() {
    override fun refreshData(listener: HomeNestedScrollView.OnRefreshCallBack?) {
        page = 0
        SnowApp.instance.mDataRepository.getCoachCommentApi(coachId, page)
            .subscribe({
                // Only code 200 counts as success. Any other code passes the server message to
                // onError, and an empty data list reports onEmpty instead of onSuccess.
                if (it.code == 200){
                    if (it.data.isEmpty()){
                        callListener?.onEmpty(true)
                    }else{
                        callListener?.onSuccess(true, it.data)
                    }
                }else{
                    callListener?.onError(true, it.message)
                }
            },{
                // Transport or parsing failures arrive here. The throwable's message is converted
                // with toString, so a null message becomes "null".
                callListener?.onError(true, it.message.toString())
            })
    }

    override fun loadMoreData(listener: HomeNestedScrollView.OnLoadmoreCallBack?) {
        // page is advanced before the request, so the first load-more after a refresh asks for
        // page 1.
        page ++
        SnowApp.instance.mDataRepository.getCoachCommentApi(coachId, page)
            .subscribe({
                if (it.code == 200){
                    if (it.data.isEmpty()){
                        callListener?.onEmpty(false)
                    }else{
                        callListener?.onSuccess(false, it.data)
                    }
                }else{
                    callListener?.onError(false, it.message)
                }
            },{
                callListener?.onError(false, it.message.toString())
            })
    }
}
