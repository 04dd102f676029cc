/*
 * Loads pages of SnowData for the given type from the repository and passes each result to
 * callListener, never to the callback passed in. refreshData resets the page to 0, and
 * loadMoreData moves to the next page before it asks for it. The first argument to each listener
 * call tells a refresh (true) from a load-more (false).
 */
package com.brivatec.snowball.ui.fragment.list.controller

import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceString
import com.brivatec.snowball.location.LocationMan
import com.brivatec.snowball.net.data.SnowData
import com.brivatec.snowball.ui.base.ListDataController
import com.brivatec.snowball.ui.ztrajectory.widget.HomeNestedScrollView

class SnowListController(val type: Int):ListDataController<SnowData>() {
    override fun refreshData(listener: HomeNestedScrollView.OnRefreshCallBack?) {
        page = 0
        // With no arg, city is null and the coordinates are LocationMan's latitudeAndLongitude
        // entries 0 and 1. Otherwise city, lat and lon are read from arg. The four middle filters
        // are always null.
        SnowApp.instance.mDataRepository.getSnowList(page, type,arg?.getString("city"),null,null,null,null,if (arg==null)LocationMan.newInstance().latitudeAndLongitude[0]else arg?.getDouble("lat"),
            if (arg==null)LocationMan.newInstance().latitudeAndLongitude[1]else arg?.getDouble("lon")).subscribe({
            // Code 200 with an empty list goes to onEmpty, and a non-empty list goes to onSuccess.
            // Any other code goes to onError with the server message, or an empty string if the
            // message is null.
            if(it.code==200){
                if(it.data.isEmpty()){
                    callListener?.onEmpty(true)
                }else{
                    callListener?.onSuccess(true, it.data)
                }
            }else{
                callListener?.onError(true,it.message ?: "")
            }

        },{
            // A failed subscription, as opposed to a non-200 reply, reports the generic network
            // error text.
            callListener?.onError(true, niceString(R.string.net_err_network))
        })
    }

    override fun loadMoreData(listener: HomeNestedScrollView.OnLoadmoreCallBack?) {
        // The page is raised before the request, so the first load-more after a refresh asks for
        // page 1.
        page++
        SnowApp.instance.mDataRepository.getSnowList(page, type,arg?.getString("city"),null,null,null,null,if (arg==null)LocationMan.newInstance().latitudeAndLongitude[0]else arg?.getDouble("lat"),
            if (arg==null)LocationMan.newInstance().latitudeAndLongitude[1]else arg?.getDouble("lon")).subscribe({
            if(it.code==200){
                if(it.data.isEmpty()){
                    callListener?.onEmpty(false)
                }else{
                    callListener?.onSuccess(false, it.data)
                }
            }else{
                callListener?.onError(false,it.message ?: "")
            }
        },{
            callListener?.onError(false, niceString(R.string.net_err_network))
        })
    }

}
