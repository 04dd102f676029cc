/*
 * Holds a response: status code, message and a list of label entries.
 */
package com.brivatec.snowball.net.data

import java.util.ArrayList

data class CoachLabelResult(
    val code:Int =0,
    val message:String ="",
    val data:ArrayList<CoachLabelData> = ArrayList()

) {
    /**
     * Each label field defaults to an empty string.
     */
    data class CoachLabelData(val labelId:String="",val labelClass:String="",val labelName:String="")
}
