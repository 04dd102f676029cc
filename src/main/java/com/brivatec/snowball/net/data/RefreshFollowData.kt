package com.brivatec.snowball.net.data

/** Posted on the "refresh_dynamic_follow" bus when the follow state of the user uid changes. */
data class RefreshFollowData(var uid: String, var follow: Boolean)
