/*
 * Models a response made of a code, a message and a required body; the body holds two club lists,
 * near and all, which share one nested detail type.
 */
package com.brivatec.snowball.net.data

data class ClubListResult(
    val code: Int? = 0,
    val message: String? = "",
    val data: ClubListDetailBean
){
    /**
     * Both lists default to fresh empty lists when they are left out of the constructor.
     */
    data class ClubListDetailBean(
        val near: ArrayList<ClubDetail> = ArrayList(),
        val all: ArrayList<ClubDetail> = ArrayList()
    ) {
        /**
         * Only clubId and clubName are var, so they can change after construction.
         */
        data class ClubDetail(
            var clubId: String? = "",
            val photoHead: String = "",
            var clubName: String = "",
            val province: String? = "",
            val city: String? = "",
            val count: Int? = 0,
            val leader: String? = "",
            val leaderId: String? = "",
            val mileage: String? = "",
            val memberNames: String? = "",
            val activityId: String? = "",
            val activityName: String? = ""
        )
    }
}
