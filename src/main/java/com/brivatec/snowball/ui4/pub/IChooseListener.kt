/*
 * Two callbacks, one for choosing a picture and one for choosing a video.
 */
package com.brivatec.snowball.ui4.pub

interface IChooseListener {
    fun onChoosePic()

    fun onChooseVideo()

}
