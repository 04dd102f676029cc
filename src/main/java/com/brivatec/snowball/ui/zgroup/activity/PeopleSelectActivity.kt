package com.brivatec.snowball.ui.zgroup.activity

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.PeopleListResult
import com.brivatec.snowball.ui.zhome.activity.PublishV2Activity

/**
 * Picks people among those the user follows. The choice is left in [selectList]; when the
 * publish screen opened it to @-mention people (PublishV2Activity.aateFlag) it answers on the bus
 * key "addpeople_aate", else the caller reads [selectList] when it is back.
 */
class PeopleSelectActivity : AppCompatActivity() {

    companion object {
        val selectList = ArrayList<PeopleListResult.PeopleData>()
    }

    private val people = ArrayList<PeopleListResult.PeopleData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_people_select)
        val list = findViewById<ListView>(R.id.listPeople)
        list.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        findViewById<TextView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.txtOk).setOnClickListener {
            selectList.clear()
            for (i in people.indices) {
                if (list.isItemChecked(i)) selectList.add(people[i])
            }
            if (PublishV2Activity.aateFlag) {
                LiveEventBus.get().with("addpeople_aate").postValue(true)
            }
            finish()
        }
        // Type 2, first page (0): the accounts the user follows, as the follow list asks for them.
        SnowApp.instance.mDataRepository.friendAll(0, 2).subscribe({
            if (it.code == 200) {
                people.clear()
                people.addAll(it.data.list)
                list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice,
                    people.map { p -> p.nickName })
            } else {
                niceToast(it.message)
            }
        }, {
            niceToast(getString(R.string.error_network))
        })
    }
}
