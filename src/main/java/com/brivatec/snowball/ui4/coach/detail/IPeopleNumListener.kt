package com.brivatec.snowball.ui4.coach.detail

interface IPeopleNumListener {

    /**
     * Only a position is passed, so implementers map it to data themselves.
     */
    fun onPeopleListener(pos: Int)
}
