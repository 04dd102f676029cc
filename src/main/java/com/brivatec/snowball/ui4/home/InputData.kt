/*
 * Carries the feed and user ids for a comment, plus its text once sent.
 */
package com.brivatec.snowball.ui4.home

data class InputData(
    val feedId:String,
    val uid:String ,
    var content:String?=""
)
