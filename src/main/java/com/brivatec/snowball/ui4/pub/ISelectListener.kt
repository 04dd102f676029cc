/*
 * Receives a chosen topic; ListSelectAdapter passes the topic id as a string, then its name.
 */
package com.brivatec.snowball.ui4.pub

interface ISelectListener {

    fun onSelect(topic: String, name: String)
}
