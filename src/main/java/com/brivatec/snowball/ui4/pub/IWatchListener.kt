/*
 * A single callback with no arguments, invoked through onWatch.
 */
package com.brivatec.snowball.ui4.pub

interface IWatchListener {

    fun onWatch()
}
