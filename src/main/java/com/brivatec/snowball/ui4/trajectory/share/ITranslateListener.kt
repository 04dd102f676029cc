/*
 * Callback with two methods, onTranY and onAddTranY, each passed one Float value.
 */
package com.brivatec.snowball.ui4.trajectory.share

interface ITranslateListener {
    fun onTranY(tranY : Float);
    fun onAddTranY(tranY : Float);
}
