package com.brivatec.snowball.ui4.widget

/**
 * Callback for a single up-click event, with no arguments.
 */
interface IUpListener {
    fun onUpClick()
}
