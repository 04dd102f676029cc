/*
 * Loads pages of people by calling friendAll with a page counter and the type given at
 * construction, and reports each outcome to callListener. refreshData resets to page 0 and tags
 * every callback with true. loadMoreData advances the page and tags them with false, so the
 * listener can tell replacing from appending.
 */
package com.brivatec.snowball.ui4.me.follow

import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.net.data.PeopleListResult
import com.brivatec.snowball.ui.base.ListDataController
import com.brivatec.snowball.ui.ztrajectory.widget.HomeNestedScrollView

public class ListFollowController(val type: Int) :
    ListDataController<PeopleListResult.PeopleData>() {

  override fun refreshData(listener: HomeNestedScrollView.OnRefreshCallBack?) {
    page = 0
    SnowApp.instance.mDataRepository.friendAll(this.page, type)
        .subscribe({
          if (it.code == 200) {
            // A successful but empty page is reported through onEmpty rather than as onSuccess
            // with no items.
            if (it.data.list.isEmpty()) {
              callListener?.onEmpty(true)
            } else {
              callListener?.onSuccess(true, it.data.list)
            }
          } else {
            callListener?.onError(true, it.message)
          }
        }, {
          // Stream errors are reported the same way as a non-200 code, using the exception's
          // message text.
          callListener?.onError(true, it.message.toString())
        })
  }

  override fun loadMoreData(listener: HomeNestedScrollView.OnLoadmoreCallBack?) {
    // The counter moves before the request, so after a refresh at 0 the first load-more asks for
    // page 1.
    page += 1

    SnowApp.instance.mDataRepository.friendAll(this.page, type)
        .subscribe({
          if (it.code == 200) {
            if (it.data.list.isEmpty()) {
              callListener?.onEmpty(false)
            } else {
              callListener?.onSuccess(false, it.data.list)
            }
          } else {
            callListener?.onError(false, it.message)
          }
        }, {
          callListener?.onError(false, it.message.toString())
        })
  }
}
