/*
 * Loads pages of users from the repository's teacherListApi and passes them to callListener.
 * refreshData starts over at page 0. loadMoreData moves to the next page, and it steps back when
 * the request throws or answers with a code other than 200.
 */
package com.brivatec.snowball.ui.teach.playwith

import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.database.entity.UserEntity
import com.brivatec.snowball.ui.base.ListDataController
import com.brivatec.snowball.ui.ztrajectory.widget.HomeNestedScrollView

class PlayWithController : ListDataController<UserEntity>() {

    /**
     * Same order as the play-page controller: page resets to 0, and the refresh callback runs
     * first in both the success and error paths.
     */
    override fun refreshData(listener: HomeNestedScrollView.OnRefreshCallBack?) {
        page = 0
        SnowApp.instance.mDataRepository.teacherListApi(page).subscribe({
            listener?.onRefresh()
            // Only 200 is success. Any other code goes to onError with the server's message and is
            // flagged true as a refresh.
            if (it.code == 200) {
                callListener?.onSuccess(true, it.data)
            } else {
                callListener?.onError(true, it.message)
            }
        }, {
            listener?.onRefresh()
            callListener?.onError(true, it.message.toString())
        })
    }

    override fun loadMoreData(listener: HomeNestedScrollView.OnLoadmoreCallBack?) {
        // The counter is raised before the call so the request asks for the next page, for example
        // 1 right after a refresh.
        page += 1
        SnowApp.instance.mDataRepository.teacherListApi(page).subscribe({
            listener?.onLoadmore()
            if (it.code == 200) {
                callListener?.onSuccess(false, it.data)
            } else {
                // A failed page is not reported to callListener. Only the counter returns, so a
                // later load-more retries the same page.
                page -= 1
            }
        }, {
            listener?.onLoadmore()
            // A thrown error is handled like a non-200 answer: the callback runs, then page steps
            // back.
            page -= 1
        })
    }

    /**
     * Repeats the stored user nine times, or is empty when getUser() returns null.
     */
    private fun tempList(): ArrayList<UserEntity> {
        val list = ArrayList<UserEntity>()
        val user = SnowApp.instance.mDataRepository.getUser()
        if (user != null) {
            list.add(user)
            list.add(user)
            list.add(user)
            list.add(user)
            list.add(user)
            list.add(user)
            list.add(user)
            list.add(user)
            list.add(user)
        }
        return list
    }
}
