/*
 * Supplies list data for the nearby-friends screen, though it never returns any rows itself.
 * refreshData first reports an empty refresh result to callListener. Then, only for type 1, it
 * sends a request over SessionManager, and only when fine location permission is granted and the
 * stored "key_near_user" flag is true. loadMoreData always reports an empty page.
 */
package com.brivatec.snowball.ui4.trajectory.near

import android.Manifest
import android.content.pm.PackageManager

import androidx.core.content.PermissionChecker

import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.location.LocationMan
import com.brivatec.snowball.mina.C2SRequestVO
import com.brivatec.snowball.mina.SessionManager
import com.brivatec.snowball.ui.base.ListDataController
import com.brivatec.snowball.ui.ztrajectory.util.PeopleMapData
import com.brivatec.snowball.ui.ztrajectory.widget.HomeNestedScrollView
import com.tencent.mmkv.MMKV

class Trajectory4NearFriendController(val type: Int) : ListDataController<PeopleMapData>() {
    override fun refreshData(listener: HomeNestedScrollView.OnRefreshCallBack?) {
        callListener?.onSuccess(true, ArrayList<PeopleMapData>())
        when (type) {
            1 -> {
                // The "key_near_user" flag checked here also decides which message the fragment's
                // empty view shows.
                if (PermissionChecker.checkSelfPermission(this.niceContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && MMKV.defaultMMKV().decodeBool("key_near_user", false)) {
                    val obj = C2SRequestVO().apply {
                        // accountId falls back to 0 when there is no user or the user's accountId
                        // is null.
                        accountId = SnowApp.instance.mDataRepository.user?.accountId?.toInt() ?: 0
                        messageId = 10014
                        messageTime = System.currentTimeMillis()
                        // The body takes element 1 first and then element 0, reversing the order
                        // of latitudeAndLongitude, and sends both as strings.
                        body = arrayOf(LocationMan.newInstance().latitudeAndLongitude[1].toString(),LocationMan.newInstance().latitudeAndLongitude[0].toString())
                    }
                    SessionManager.getInstance().writeToServer(obj)
                }
            }
        }

    }

    override fun loadMoreData(listener: HomeNestedScrollView.OnLoadmoreCallBack?) {
        callListener?.onSuccess(false, ArrayList<PeopleMapData>())
    }
}
