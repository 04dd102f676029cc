/*
 * Models a status-plus-payload response for a user's own profile, with counts, club details, order
 * counts and a list of medals. Every property is a mutable var with a default except data, which
 * must always be supplied and is non-null.
 */
package com.brivatec.snowball.net.data

data class MeDataResult(
    var code: Int = 0,
    var message: String = "",
    var data: MeData,
) {
    /**
     * The defaults are not all zero: verify and clubState start at -1 and clubId at -3, so a
     * default-built instance will not match one filled with zeros under compareSameFun.
     */
    data class MeData(
        var accountId: Int = 0,
        var headImage: String = "",
        var nickName: String = "",
        var level: Int = 0,
        var levelPic: String = "",
        var signature: String = "",
        var userAuthIcon: String = "",
        var verify: Int = -1,
        var createTime: Long = 0L,
        var feedCount: Int = 0,
        var attentionCount: Int = 0,
        var fansCount: Int = 0,
        var clubId: Int = -3,
        var medalCount: Int = 0,
        var mileage: Double = 0.0,
        var laudCount: Int = 0,
        var clubState: Int = -1,
        var clubName: String = "",
        var goodsOrderNum: Int = 0,
        var coachOrderNum: Int = 0,
        var medal: List<MeDataMedal> = emptyList(),
    ) {
        /**
         * The generated equals treats two medals as equal only when both medalName and medalUrl
         * match.
         */
        data class MeDataMedal(
            var medalName: String = "",
            var medalUrl: String = "",
        )

        // Compares the profile fields only; order counts and medals are not included
        fun compareSameFun(other: MeData): Boolean {
            /**
             * Fields are checked in order and stop at the first mismatch. mileage uses Double ==,
             * so if both sides hold NaN the result is false. medalCount is compared, but the medal
             * list is not, so two lists with the same count still pass.
             */
            return accountId == other.accountId &&
                    headImage == other.headImage &&
                    nickName == other.nickName &&
                    level == other.level &&
                    levelPic == other.levelPic &&
                    signature == other.signature &&
                    userAuthIcon == other.userAuthIcon &&
                    verify == other.verify &&
                    createTime == other.createTime &&
                    feedCount == other.feedCount &&
                    attentionCount == other.attentionCount &&
                    fansCount == other.fansCount &&
                    clubId == other.clubId &&
                    medalCount == other.medalCount &&
                    mileage == other.mileage &&
                    laudCount == other.laudCount &&
                    clubState == other.clubState &&
                    clubName == other.clubName
        }

    }

}
