/*
 * Pairs a status code and message with one nested code/session result.
 */
package com.brivatec.snowball.net.data

data class CodeData(
   val code:Int=0,
    val message:String ="",
   val data: CodeReustData = CodeReustData()

)
