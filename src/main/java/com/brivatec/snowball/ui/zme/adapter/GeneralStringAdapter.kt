/*
 * Backs a ListView with a fixed list of strings, binding each position's string into the
 * platform's one-line row layout.
 */
package com.brivatec.snowball.ui.zme.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/** A ListView adapter of plain strings, one row each (choice popups). */
class GeneralStringAdapter(private val context: Context, private val list: ArrayList<String>) : BaseAdapter() {
    override fun getCount(): Int = list.size

    override fun getItem(position: Int): String = list[position]

    /**
     * The row id is just its position, so ids do not stay with an item if the list changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled row from the ListView is reused, and a new one is inflated only when there is
        // none; it takes parent's layout params but is not attached to parent.
        val view = convertView ?: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)
        view.findViewById<TextView>(android.R.id.text1).text = list[position]
        return view
    }
}
