package com.brivatec.snowball.ui.zmatch.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.MatchData
import com.brivatec.snowball.ui.base.BaseActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.project.snowballs.snowballs.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_club_match_list.*

/**
 * The events (赛事) of one club, from match/clubList, one page of 10 at a time.
 */
class ClubMatchListActivity : BaseActivity() {

    companion object {
        const val CLUB_ID = "clubId"
        const val CLUB_NAME = "clubName"

        fun start(activity: Activity, clubId: String, clubName: String) {
            activity.startActivity(
                Intent(activity, ClubMatchListActivity::class.java)
                    .putExtra(CLUB_ID, clubId)
                    .putExtra(CLUB_NAME, clubName)
            )
        }
    }

    private val matches = ArrayList<MatchData>()
    private var page = 1
    private var loading = false
    private var hasMore = true
    private val disposables = CompositeDisposable()

    override fun getLayoutId(): Int = R.layout.activity_club_match_list

    override fun initLoading(): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        txtTitle.text = "${intent.getStringExtra(CLUB_NAME) ?: ""}赛事"
        ivBack.setOnClickListener { finish() }
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = MatchAdapter()
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1)) load()
            }
        })
        load()
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    private fun load() {
        if (loading || !hasMore) return
        loading = true
        disposables.add(SnowApp.instance.mDataRepository.clubMatchList(intent.getStringExtra(CLUB_ID) ?: "", page)
            .subscribe(Consumer {
                loading = false
                if (it.code == 200) {
                    val gson = SnowApp.instance.gson ?: Gson()
                    val pageItems: List<MatchData> = gson.fromJson(
                        gson.toJson(it.data ?: emptyList<Any>()),
                        object : TypeToken<List<MatchData>>() {}.type
                    ) ?: emptyList()
                    hasMore = pageItems.size >= 10
                    page++
                    matches.addAll(pageItems)
                    list.adapter?.notifyDataSetChanged()
                } else {
                    niceToast(it.message)
                }
                txtEmpty.visibility = if (matches.isEmpty()) View.VISIBLE else View.GONE
            }, Consumer {
                loading = false
                niceToast(getString(R.string.error_network))
            }))
    }

    private inner class MatchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(android.R.layout.simple_list_item_1, parent, false)
            ) {}

        override fun getItemCount(): Int = matches.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = matches[position].matchName
        }
    }
}
