/*
 * Carries a club search response whose list reuses the club-list detail type, with defaults on
 * every field.
 */
package com.brivatec.snowball.net.data

import java.util.ArrayList

data class ClubSearchResult (
    val code: Int = 0,
    val message: String = "",
    val data: ArrayList<ClubListResult.ClubListDetailBean.ClubDetail> = ArrayList()
){

}
