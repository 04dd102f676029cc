package com.brivatec.snowball.net.data

/** The home page: the start-up ad picture and the banner list. */
data class HomeNewResult(
    val code: Int = 0,
    val message: String? = "",
    val data: Data = Data()
) {
    data class Data(
        val adUrl: String? = null,
        val banner: ArrayList<Banner> = ArrayList()
    )

    data class Banner(
        val bannerUrl: String? = ""
    )
}
