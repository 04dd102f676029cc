package com.brivatec.snowball.net.data

/** Posted on bus "refresh_dynamic_follow" when the user follows (true) or unfollows (false) uid. */
data class RefreshFollowData(val uid: String, val follow: Boolean)
