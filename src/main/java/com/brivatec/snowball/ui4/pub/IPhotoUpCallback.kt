/*
 * A single callback that receives a batch of image strings as one ArrayList.
 */
package com.brivatec.snowball.ui4.pub

interface IPhotoUpCallback {

    fun onCallback(imgs: ArrayList<String>)

}
