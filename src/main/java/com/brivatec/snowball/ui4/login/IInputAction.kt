/*
 * Receives keypad taps: onNum gets a digit, and onDel a delete.
 */
package com.brivatec.snowball.ui4.login

interface IInputAction {
    fun onNum(num: Int)
    fun onDel()
}
