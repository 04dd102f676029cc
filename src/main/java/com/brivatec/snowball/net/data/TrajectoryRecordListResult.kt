/*
 * Wraps a coded result around a list of track records, plus small types for day entries and
 * per-date distances. Records sort by creation time, and a day entry reads its year, month and day
 * back out of a dash-separated string.
 */
package com.brivatec.snowball.net.data

data class TrajectoryRecordListResult(val code: Int = 0, val message: String = "", val data : ArrayList<RecordData> = arrayListOf()) {

    data class RecordData(
        val recordId: Int? = 0, var accountId: Int? = 0, val siteId: Int? = 0, val clubId: Int? = 0, var siteDrop: Double? = 0.0,
        var altitude: Double? = 0.0, var speedMax: Double? = 0.0, val averageSpeed: Double? = 0.0, var cableCarCount: Int? = 0,
        var recordDistance: Double? = 0.0, val startTime: Long = 0, var timeLength: Double? = 0.0, val skiddingTime: Double? = 0.0,
        val picSmallUrl: String? = "", val avgSlope: Double? = 0.0, var createTime: Long = 0, val updateTime: Long = 0,
        var filePath: String? = "", var localState: Boolean? = false,
        var siteName: String? = "", var siteHeadImage: String? = ""
    ) : Comparable<RecordData> {
        /**
         * Compares only createTime, ascending, so two records with equal createTime compare as 0
         * even when data-class equals calls them different.
         */
        override fun compareTo(other: RecordData): Int {
            if (this.createTime > other.createTime) {
                return 1
            } else if (this.createTime < other.createTime) {
                return -1
            } else {
                return 0
            }
        }
    }

    data class DayData(val dataString: String, var isHas: Boolean = false, val total: Double? = 0.0) {
        /**
         * Each getter re-splits on "-". For "10-4-7" they give 10, 4 and 7. A missing part throws
         * IndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
         */
        fun getRealYear(): Int = dataString.split("-")[0].toInt()
        fun getRealMonth(): Int = dataString.split("-")[1].toInt()
        fun getRealDay(): Int = dataString.split("-")[2].toInt()
    }

    data class SlipData(val dateStr: String = "", val distance: Double = 0.0)
}
