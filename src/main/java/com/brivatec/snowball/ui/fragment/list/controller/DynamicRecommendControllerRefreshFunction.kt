/*
 * On refresh of the recommended dynamic list, computes for each item with an image the size it
 * will be drawn at. The size is half the screen width minus 15 dp wide, and as tall as the image's
 * proportions allow up to 4/3 of that width. It is found by reading the first image's header over
 * the network, and the input list is mutated and returned.
 */
package com.brivatec.snowball.ui.fragment.list.controller

import android.graphics.BitmapFactory
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.net.data.DynamicListResult.DynamicListData
import io.reactivex.functions.Function
import java.io.IOException
import java.net.URL

/**
 * 下拉刷新，计算显示的图片的长宽
 */
internal object DynamicRecommendControllerRefreshFunction : Function<ArrayList<DynamicListData>, ArrayList<DynamicListData>> {

  @Throws(IOException::class)
  override fun apply(items: ArrayList<DynamicListData>): ArrayList<DynamicListData> {
    for (item in items) {

      // 默认显示的图片
      val imageUrl = item.imgUrl.takeIf { url -> !url.isNullOrEmpty() }?.split(",")?.get(0)
      // An item whose imgUrl is null, empty, or starts with a comma has no usable first entry and
      // is skipped, so its firstImg and size fields are not set here.
      if (imageUrl.isNullOrEmpty()) continue // 无图直接跳过
      item.firstImg = imageUrl // 有图则记录图片地址
      // 获取到图片的原长宽
      val option = BitmapFactory.Options().also { it.inJustDecodeBounds = true }
      val aURL = URL(imageUrl)
      val conn = aURL.openConnection()
      conn.doInput = true
      conn.connect()
      conn.inputStream.use { BitmapFactory.decodeStream(it, null, option) }
      val wOri = option.outWidth
      val hOri = option.outHeight
      // 等比例转换
      val w = (item.imgUrl!!.niceContext().screenWidth() - item.imgUrl!!.niceContext().dpToPx(15)) / 2
      val h = (hOri.toDouble() * w / wOri).toInt()
      item.apply {
        oriWidth = w
        ortHeight = h
        width = w
        // isScale records whether the height was capped. For example, with w = 517 a 1000 px tall,
        // 500 px wide image gives h = 1034, which is capped to 689 with isScale true.
        height = when {
          (h / w.toDouble() > 4.0 / 3.0) -> {
            item.isScale = true
            (w * (4.0 / 3.0)).toInt() // 测量需要的高度
          }
          else -> {
            item.isScale = false
            h
          }
        }
      }
    }
    return items
  }

}
