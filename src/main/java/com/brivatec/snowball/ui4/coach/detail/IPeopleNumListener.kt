/*
 * Single-method callback that passes an integer people count to its implementer.
 */
package com.brivatec.snowball.ui4.coach.detail

interface IPeopleNumListener {

    fun onPeopleListener(peopleNum: Int)
}
