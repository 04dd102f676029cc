package com.brivatec.snowball.ui.base

/**
 * Told by a list adapter whether its list is now empty, so the screen can show its empty view.
 */
interface IDataChangeListener {
    fun hasDataEmpty(isEmpty: Boolean)
}
