package com.brivatec.snowball.ui.zgroup.fragment

import androidx.fragment.app.Fragment

/**
 * The older coach list of a site. Its companion holds the site the coach filter call
 * (DataRepository.getSxCoach) reads.
 */
class CoachListFragment : Fragment() {
    companion object {
        var siteId: String = ""
    }
}
