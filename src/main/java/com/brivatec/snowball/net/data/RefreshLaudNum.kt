/*
 * Carries a feed id with a laud value and a count, all defaulting to zero.
 */
package com.brivatec.snowball.net.data

data class RefreshLaudNum(val feedId: String = "",
                          val laud: Int = 0,
                          val num: Int = 0
                          )
