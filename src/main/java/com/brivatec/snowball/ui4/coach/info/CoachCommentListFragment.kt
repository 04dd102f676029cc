/*
 * Hosts the coach comment list, pairing a CoachCommentAdapter for the rows with a
 * CoachCommentController built from the "coachId" fragment argument.
 */
package com.brivatec.snowball.ui4.coach.info

import com.brivatec.snowball.net.data.CoachCommentResult
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.base.BaseListFragment

class CoachCommentListFragment: BaseListFragment<CoachCommentResult.CoachCommentData, CoachCommentController, CoachCommentAdapter.CoachCommentViewHolder>() {
    override fun initAdapter(): BaseAdapter<CoachCommentResult.CoachCommentData, CoachCommentAdapter.CoachCommentViewHolder> {
        return CoachCommentAdapter()
    }

    /**
     * No header row is added above the comments.
     */
    override fun initAdapterHead(adapter: BaseAdapter<CoachCommentResult.CoachCommentData, CoachCommentAdapter.CoachCommentViewHolder>) {

    }

    override fun initDataManager(): CoachCommentController {
        // Keeps this initial value when the fragment has no arguments or no "coachId" entry, and
        // the controller is still created with it.
        var coachId = ""
        arguments?.getString("coachId", "")?.let {
            coachId = it
        }
        return CoachCommentController(coachId)
    }

}
