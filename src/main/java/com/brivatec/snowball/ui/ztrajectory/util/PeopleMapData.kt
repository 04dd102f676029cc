package com.brivatec.snowball.ui.ztrajectory.util

import com.amap.api.maps.model.Marker

/**
 * A skier shown on the nearby map and list (from the socket's `minanearpeople`): [lon] and [lat]
 * as the server sends them, [sex] 1 male, [hobby] 1 double board. [marker] is the skier's marker
 * on the map while shown.
 */
data class PeopleMapData(
    val accountId: String,
    val headPic: String,
    val lon: String,
    val lat: String,
    val nickName: String,
    val age: Int,
    val sex: Int,
    val verify: String,
    val hobby: Int
) {
    var marker: Marker? = null
}
