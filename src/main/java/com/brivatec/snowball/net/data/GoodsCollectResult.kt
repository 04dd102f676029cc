/*
 * Holds a status code, a message and a list of goods entries; every field has a default, so an
 * instance can be built with no arguments.
 */
package com.brivatec.snowball.net.data

data class GoodsCollectResult(
    val code: Int = 0,
    val message: String = "",
    val data: ArrayList<GoodsCollectData> = arrayListOf()
) {
    /**
     * Nested, so code outside refers to an entry as GoodsCollectResult.GoodsCollectData.
     */
    data class GoodsCollectData(
        val accountId: Int = 0,
        val goodsId: Int = 0,
        val goodsName: String = "",
        val state: Int = 0,
        val cover: String = "",
        val activityPrice: Double = 0.0,
        val colour: String = "",
        val size: String = ""
    )
}
