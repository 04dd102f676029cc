/*
 * Holds a code string and a session id, both defaulting to empty.
 */
package com.brivatec.snowball.net.data

data class CodeReustData (
    val code:String="",
    val sessionId:String =""
)
