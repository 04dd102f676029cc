/*
 * A single callback that receives one path string.
 */
package com.brivatec.snowball.ui4.pub

interface IVideoUpCallback {

    fun onCallback(path: String)

}
