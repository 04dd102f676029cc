package com.brivatec.snowball.net.data

/**
 * 发布的图片数据Data
 */
data class Pub4PhotoData(var content: String? = null,// 描述
                         var imgs: ArrayList<String>? = null,// 图片路径
                         var url: String? = null,
                         var thum: String? = null
)
