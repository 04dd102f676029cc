package com.brivatec.snowball.net.data

/** A bargain (砍价) and the friends who have cut its price. */
data class CutData(
    var bargainRecords: List<BargainRecord>? = null
) {
    /** One friend's cut; friendId 0 is the app's own first cut. */
    data class BargainRecord(
        var friendId: Int = 0,
        var headImage: String? = null,
        var nickName: String? = null,
        var bargainPrice: Double? = null
    )
}
