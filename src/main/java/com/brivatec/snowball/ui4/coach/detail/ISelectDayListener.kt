/*
 * Single-method callback that reports one boolean, isEmpty, about a day selection.
 */
package com.brivatec.snowball.ui4.coach.detail

interface ISelectDayListener {
    fun onSelect(isEmpty: Boolean)
}
