/*
 * Lists the user's own equipment as plain text rows. onCreate wires the back button and calls
 * load, which shows a loading text and fetches the equipment from the repository. On code 200 it
 * passes the loosely typed reply through rowsOf and rowOf to show. One state text serves as the
 * loading, error and empty message, and show hides it only when rows exist.
 */
package com.brivatec.snowball.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.dpToPx

/**
 * The user's own ski equipment (`equipment/equipment`), one row per piece: its name, with the
 * brand and kind when the server gives them.
 */
class EquipMainActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, EquipMainActivity::class.java))
        }

        /**
         * Tried in this order; the first non-blank value becomes the row's name, so equipmentName
         * wins over name.
         */
        private val NAME_KEYS = listOf("equipmentName", "name", "title")
        /**
         * Every non-blank value here is kept in this order, except values equal to the name or
         * repeating an earlier one.
         */
        private val DETAIL_KEYS = listOf("brandName", "brand", "typeName", "type")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_equip_main)
        findViewById<View>(R.id.ivEquipBack).setOnClickListener { finish() }
        load()
    }

    private fun load() {
        val state = findViewById<TextView>(R.id.txtEquipState)
        state.visibility = View.VISIBLE
        state.setText(R.string.core_ui_loading)
        SnowApp.instance.mDataRepository.equipSelf().subscribe({
            // Skips replies that arrive after the screen was destroyed.
            if (isDestroyed) return@subscribe
            if (it.code == 200) {
                show(rowsOf(it.data))
            } else {
                // A non-200 reply shows the server's message, or a generic error when it has none.
                state.text = it.message ?: getString(R.string.error_message)
            }
        }, {
            if (!isDestroyed) state.setText(R.string.error_network)
        })
    }

    private fun show(rows: List<String>) {
        val list = findViewById<LinearLayout>(R.id.llEquipList)
        list.removeAllViews()
        val state = findViewById<TextView>(R.id.txtEquipState)
        if (rows.isEmpty()) {
            // Leaves the state text visible, now saying the list is empty.
            state.setText(R.string.core_equip_empty)
            return
        }
        state.visibility = View.GONE
        rows.forEach { text ->
            val row = TextView(this)
            row.text = text
            row.textSize = 15f
            row.setTextColor(0xFF212121.toInt())
            val pad = dpToPx(16)
            row.setPadding(pad, pad / 2, pad, pad / 2)
            list.addView(row)
        }
    }

    /** The pieces in the reply: a list of objects, or an object holding such a list. */
    private fun rowsOf(data: Any?): List<String> = when (data) {
        is List<*> -> data.mapNotNull { rowOf(it) }
        is Map<*, *> -> data.values.filterIsInstance<List<*>>().flatMap { list -> list.mapNotNull { rowOf(it) } }
        else -> emptyList()
    }

    private fun rowOf(item: Any?): String? {
        // A non-map item is shown by its own text, or dropped when that text is blank.
        val map = item as? Map<*, *> ?: return item?.toString()?.takeIf { it.isNotBlank() }
        val name = NAME_KEYS.firstNotNullOfOrNull { key -> map[key]?.toString()?.takeIf { it.isNotBlank() } } ?: return null
        val details = DETAIL_KEYS.mapNotNull { key -> map[key]?.toString()?.takeIf { it.isNotBlank() && it != name } }.distinct()
        // For {name: Skis, brandName: Alpine, type: Skis} the type repeats the name and is
        // dropped, so the row reads Skis（Alpine）.
        return if (details.isEmpty()) name else name + "（" + details.joinToString(" · ") + "）"
    }
}
