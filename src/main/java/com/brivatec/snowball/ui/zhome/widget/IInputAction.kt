/*
 * Callback for an owner to learn when the input overlay closes.
 */
package com.brivatec.snowball.ui.zhome.widget

interface IInputAction {
    fun close()
}
