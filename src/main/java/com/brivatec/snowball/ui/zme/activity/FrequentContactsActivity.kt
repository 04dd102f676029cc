package com.brivatec.snowball.ui.zme.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceToast
import com.project.snowballs.snowballs.R
import io.reactivex.disposables.CompositeDisposable

/**
 * Frequent contacts: the learners saved on the account for coach bookings, one row each (name and
 * phone). type "2" opens it from the settings hub to look at them; selected is the id picked before.
 */
class FrequentContactsActivity : AppCompatActivity() {
    companion object {
        fun startActivity(context: Context, type: String, selected: String) {
            context.startActivity(
                Intent(context, FrequentContactsActivity::class.java).putExtra("type", type).putExtra("selected", selected)
            )
        }
    }

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_frequent_contacts)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, ArrayList<String>())
        val listView = findViewById<ListView>(R.id.listContacts)
        listView.adapter = adapter
        val txtEmpty = findViewById<TextView>(R.id.txtEmpty)
        disposables.add(SnowApp.instance.mDataRepository.getContactsList().subscribe({
            if (it.code == 200) {
                val rows = rows(it.data)
                adapter.clear()
                adapter.addAll(rows)
                txtEmpty.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
            } else {
                niceToast(it.message)
            }
        }, {
            niceToast(it.message)
        }))
    }

    /** The list arrives as plain JSON objects; each row shows the learner's name and phone. */
    private fun rows(data: Any?): List<String> {
        val items = data as? List<*> ?: return emptyList()
        return items.map { item ->
            if (item is Map<*, *>) {
                listOfNotNull(item["name"] ?: item["userName"] ?: item["realName"], item["phone"]).joinToString("  ")
            } else item.toString()
        }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
