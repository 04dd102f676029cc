/*
 * Loads the teaching-video list page by page from the data repository and passes each result to
 * the callListener from ListDataController. refreshData starts again at page 0, and loadMoreData
 * moves one page on. Both first call the scroll view's callback so its refresh or load-more
 * indicator can stop, then report success, empty or error. page is the one piece of state the two
 * methods share, and a failed load-more winds it back.
 */
package com.brivatec.snowball.ui.teach.home

import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.net.data.TeachVideoListResult
import com.brivatec.snowball.ui.base.ListDataController
import com.brivatec.snowball.ui.ztrajectory.widget.HomeNestedScrollView

class TeachVideoListController : ListDataController<TeachVideoListResult.TeachVideoData>() {
    /**
     * The refresh indicator is told to stop on both outcomes. A 200 reply with an empty list
     * counts as empty rather than as success. Any other code reports the server's message, and a
     * thrown error reports its message text, which is "null" when the exception has none.
     */
    override fun refreshData(listener: HomeNestedScrollView.OnRefreshCallBack?) {
        page = 0
        SnowApp.getInstance().mDataRepository.teachVideoListApi(page)
            .subscribe(
                {
                    listener?.onRefresh()
                    if (it.code == 200) {
                        if (it.data.isEmpty()) {
                            callListener?.onEmpty(true)
                        } else {
                            callListener?.onSuccess(true, it.data)
                        }
                    } else {
                        callListener?.onError(true, it.message)
                    }

                }, {
                    listener?.onRefresh()
                    callListener?.onError(true, it.message.toString())
                })
    }

    /**
     * Builds a fixed list of eight entries: four distinct videos, and then the same four again in
     * the same order.
     */
    private fun tempData():ArrayList<TeachVideoListResult.TeachVideoData>{
        val data= arrayListOf<TeachVideoListResult.TeachVideoData>()
        data.add(TeachVideoListResult.TeachVideoData(
            title = "如何快速掌握转弯技巧",
            url = "http://video.media-host.example/6d64637fvodcq1303176008/1120097e5285890809817089846/f0.mp4",
            cover = "http://video.media-host.example/6d64637fvodcq1303176008/1120097e5285890809817089846/cover.jpeg"
        ))
        data.add(TeachVideoListResult.TeachVideoData(
            title = "如何滑雪 第14课 高级-上下身分离技术 Separation - 副本",
            url = "http://video.media-host.example/6d64637fvodcq1303176008/d43186dd5285890809816749825/f0.mp4",
            cover = "http://video.media-host.example/6d64637fvodcq1303176008/d43186dd5285890809816749825/cover.jpeg"
        ))
        data.add(TeachVideoListResult.TeachVideoData(
            title = "如何滑雪 第13课 中级-在篮道练习提高全程平行滑行",
            url = "http://video.media-host.example/6d64637fvodcq1303176008/d43186de5285890809816749826/f0.mp4",
            cover = "http://video.media-host.example/6d64637fvodcq1303176008/d43186de5285890809816749826/cover.jpeg"
        ))
        data.add(TeachVideoListResult.TeachVideoData(
            title = "如何滑雪 第12课 中级-平行滑行初成",
            url = "http://video.media-host.example/6d64637fvodcq1303176008/d43186dc5285890809816749824/f0.mp4",
            cover = "http://video.media-host.example/6d64637fvodcq1303176008/d43186dc5285890809816749824/cover.jpeg"
        ))
        data.add(TeachVideoListResult.TeachVideoData(
            title = "如何快速掌握转弯技巧",
            url = "http://video.media-host.example/6d64637fvodcq1303176008/1120097e5285890809817089846/f0.mp4",
            cover = "http://video.media-host.example/6d64637fvodcq1303176008/1120097e5285890809817089846/cover.jpeg"
        ))
        data.add(TeachVideoListResult.TeachVideoData(
            title = "如何滑雪 第14课 高级-上下身分离技术 Separation - 副本",
            url = "http://video.media-host.example/6d64637fvodcq1303176008/d43186dd5285890809816749825/f0.mp4",
            cover = "http://video.media-host.example/6d64637fvodcq1303176008/d43186dd5285890809816749825/cover.jpeg"
        ))
        data.add(TeachVideoListResult.TeachVideoData(
            title = "如何滑雪 第13课 中级-在篮道练习提高全程平行滑行",
            url = "http://video.media-host.example/6d64637fvodcq1303176008/d43186de5285890809816749826/f0.mp4",
            cover = "http://video.media-host.example/6d64637fvodcq1303176008/d43186de5285890809816749826/cover.jpeg"
        ))
        data.add(TeachVideoListResult.TeachVideoData(
            title = "如何滑雪 第12课 中级-平行滑行初成",
            url = "http://video.media-host.example/6d64637fvodcq1303176008/d43186dc5285890809816749824/f0.mp4",
            cover = "http://video.media-host.example/6d64637fvodcq1303176008/d43186dc5285890809816749824/cover.jpeg"
        ))
        return data
    }

    /**
     * Unlike refreshData, a failed load-more never reaches callListener, so the only thing the
     * user sees is the load-more indicator stopping. An empty page is reported as onEmpty(false),
     * so the list is left as it is.
     */
    override fun loadMoreData(listener: HomeNestedScrollView.OnLoadmoreCallBack?) {
        // The page is advanced before the request and stepped back if the request fails, so a
        // failed load-more asks for the same page number again.
        page += 1
        SnowApp.getInstance().mDataRepository.teachVideoListApi(page)
            .subscribe(
                {
                    listener?.onLoadmore()
                    if (it.code == 200) {
                        if (it.data.isEmpty()) {
                            callListener?.onEmpty(false)
                        } else {
                            callListener?.onSuccess(false, it.data)
                        }
                    } else {
                        // A non-200 reply counts as a failure here, so the page is stepped back
                        // exactly as for a thrown error.
                        page -= 1
                    }

                }, {
                    listener?.onLoadmore()
                    page -= 1
                })
    }
}
