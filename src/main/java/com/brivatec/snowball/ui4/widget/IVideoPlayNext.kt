package com.brivatec.snowball.ui4.widget

/**
 * Callback that asks the implementer to play the item at a position.
 */
interface IVideoPlayNext {
    fun playNext(position:Int)
}
