/*
 * Callbacks that ItemVerifyView fires when its name, level, picture or clear control is tapped.
 */
package com.brivatec.snowball.ui4.me.verify

interface IVerifyListener {
    fun onPageType()
    fun onPageLevel()
    fun onPagePhoto()
    fun onPageClear()
}
