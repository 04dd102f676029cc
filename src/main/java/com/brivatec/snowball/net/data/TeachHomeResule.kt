/*
 * Models the teaching home response, whose data holds only a teacher flag that defaults to false;
 * Banner holds a single URL.
 */
package com.brivatec.snowball.net.data

/**
 *    desc   : 教学主页数据
 */
data class TeachHomeResule(
    val code: Int = 0,
    val message: String = "",
    val data: TeachHomeData = TeachHomeData()
) {
    data class TeachHomeData(
        val isTeacher: Boolean = false
    )

    data class Banner(
        val bannerUrl: String = ""
    )
}
