/*
 * Shows one list of people, chosen by the type extra, for choosing SOS contacts. The matching
 * DataRepository request fills a SocialAdapter once, and a successful empty answer reveals an
 * empty-state text. selectList sits in the companion rather than the activity, so it outlives this
 * screen and is shared by all three list types. The confirm button's count is selectList's size,
 * redrawn whenever "refreshButton" is posted.
 */
package com.brivatec.snowball.ui.ztrajectory.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.PeopleListAllResult
import com.brivatec.snowball.net.data.PeopleListResult
import com.brivatec.snowball.ui.ztrajectory.adapter.SocialAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import io.reactivex.Flowable
import io.reactivex.functions.Consumer

/**
 * Picking the people an SOS call goes to: [TYPE_FRIEND] the user's ski friends, [TYPE_CLUB] the
 * members of a club, [TYPE_STRANGE] skiers nearby. Ticked people are kept in [selectList], which
 * the SOS screen reads when it saves the contacts.
 */
class SocialClubFriendActivity : AppCompatActivity() {

    companion object {
        const val TYPE_FRIEND = 1
        const val TYPE_CLUB = 2
        const val TYPE_STRANGE = 3
        private const val KEY_TYPE = "type"
        private const val KEY_CLUB = "clubId"

        /** The people ticked so far (kept across the three lists). */
        val selectList = ArrayList<PeopleListResult.PeopleData>()

        /**
         * clubId matters only for TYPE_CLUB; the other types ignore it, and it defaults to empty.
         */
        fun start(context: Context, type: Int, clubId: String = "") {
            val intent = Intent(context, SocialClubFriendActivity::class.java)
            intent.putExtra(KEY_TYPE, type)
            intent.putExtra(KEY_CLUB, clubId)
            context.startActivity(intent)
        }
    }

    private lateinit var adapter: SocialAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_social_club_friend)
        // A missing or unknown type falls back to the friends list, both here and in load.
        val type = intent.getIntExtra(KEY_TYPE, TYPE_FRIEND)
        findViewById<TextView>(R.id.txtSocialTitle).text = when (type) {
            TYPE_CLUB -> "俱乐部成员"
            TYPE_STRANGE -> "附近雪友"
            else -> "我的雪友"
        }
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        // Confirming does nothing but finish; the choice travels through selectList, not through a
        // result intent.
        findViewById<TextView>(R.id.txtSocialSure).setOnClickListener { finish() }
        adapter = SocialAdapter(type)
        val list = findViewById<RecyclerView>(R.id.rvSocial)
        list.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        list.adapter = adapter
        // The label is rebuilt from selectList's size rather than from a payload, so the posted
        // value does not matter; for example, three ticked people give "确定(3)".
        LiveEventBus.get().with("refreshButton").observe(this, Observer {
            findViewById<TextView>(R.id.txtSocialSure).text = "确定(${selectList.size})"
        })
        load(type, intent.getStringExtra(KEY_CLUB) ?: "")
    }

    @SuppressLint("CheckResult")
    private fun load(type: Int, clubId: String) {
        val repository = SnowApp.instance.mDataRepository
        // Each list is fetched once, with fixed arguments; there is no paging or refresh here.
        val request: Flowable<PeopleListAllResult> = when (type) {
            TYPE_CLUB -> repository.getSocialClubFriend(1, clubId)
            TYPE_STRANGE -> repository.getSocialStrange(0, 0, 0, 0, 1)
            else -> repository.getSocialFriend(1)
        }
        request.subscribe(Consumer {
            if (it.code == 200) {
                adapter.notify(true, it.data.list)
                // The empty text shows only after a successful answer with no people; a failed
                // request leaves it as the layout sets it.
                findViewById<TextView>(R.id.txtSocialEmpty).visibility =
                    if (it.data.list.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE
            } else {
                niceToast(it.message)
            }
        }, Consumer {
            niceToast(it.message)
        })
    }
}
