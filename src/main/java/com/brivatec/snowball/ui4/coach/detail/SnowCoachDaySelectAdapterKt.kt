/*
 * Three top-level integer constants, 0 to 2, for this package.
 */
package com.brivatec.snowball.ui4.coach.detail

const val TYPE_MONING=0
const val TYPE_AFTER=1
const val TYPE_NIGHT=2
