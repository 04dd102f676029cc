/*
 * Feeds certificate bodies to a list widget through the platform's one-line row layout, reusing a
 * recycled row when one is passed in. Item ids are just positions.
 */
package com.brivatec.snowball.ui4.me.verify

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.brivatec.snowball.coachnet.CerBodySkiResult

/** List of certificate bodies in the certificate-type popup: one row per body, showing its name. */
class VerifyTeachPageAdapter(private val context: Context, private val list: List<CerBodySkiResult.CerBodySki>) : BaseAdapter() {
    override fun getCount(): Int = list.size

    override fun getItem(position: Int): CerBodySkiResult.CerBodySki = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Inflating against parent without attaching gives the row the right layout params.
        val view = convertView ?: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)
        val item = list[position]
        // Shows organname, falling back to organName when organname is null or empty.
        view.findViewById<TextView>(android.R.id.text1).text =
            if (item.organname.isNullOrEmpty()) item.organName else item.organname
        return view
    }
}
