/*
 * Shows one ranking whose request depends on three pieces of state: the rank type from the
 * arguments, dayType set by the four tabs, and seasonTime filled in once from the season list
 * before the first load. Each load recolours the tabs, sends the request, and on return replaces
 * rows and refreshes the adapter and the empty label through show. An answer that arrives after
 * the user has switched to another tab is dropped, so a slow earlier request cannot overwrite the
 * newer list.
 */
package com.brivatec.snowball.ui.zgroup.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.ClubMemberRankResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.project.snowballs.snowballs.R
import io.reactivex.Flowable
import io.reactivex.functions.Consumer

/**
 * Mileage ranking (ranking/rankingList) of a club's members (rankType "2", id = club id) or of the
 * skiers at a resort (rankType "3", id = site id), by day, week, month or season.
 */
class ClubRankFragment : Fragment() {

    companion object {
        const val CLUB_ID = "clubId"
        const val RANK_TYPE = "rankType"
        const val TYPE_CLUB = "2"
        const val TYPE_SITE = "3"

        /**
         * With no rank type in the arguments, both onViewCreated and request treat the screen as
         * the club ranking.
         */
        fun newInstance(clubId: String?, rankType: String?): ClubRankFragment {
            val fragment = ClubRankFragment()
            fragment.arguments = Bundle().apply {
                putString(CLUB_ID, clubId)
                putString(RANK_TYPE, rankType)
            }
            return fragment
        }
    }

    /** One row of the ranking as the server sends it. */
    data class RankData(
        val accountId: String? = "",
        val nickName: String? = "",
        val headImage: String? = "",
        val mileage: Double = 0.0,
        val ranking: Int = 0
    )

    private val rows = ArrayList<RankData>()
    /**
     * Tab code sent with the request: the tab's index plus one, so txtDay gives "1", txtWeek "2",
     * txtMonth "3" and txtSeason "4"; the screen starts on day.
     */
    private var dayType = "1"
    /**
     * Stays empty when the season call fails or returns no entries; the ranking is then requested
     * with an empty season.
     */
    private var seasonTime = ""
    /**
     * lateinit: assigned in onViewCreated before loadSeasonThenRank, so it is set by the time load
     * first reads it.
     */
    private lateinit var tabs: List<TextView>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_club_rank, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rankType = arguments?.getString(RANK_TYPE) ?: TYPE_CLUB
        view.findViewById<TextView>(R.id.txtTitle).text = if (rankType == TYPE_SITE) "雪场排行" else "俱乐部排行"
        view.findViewById<ImageView>(R.id.ivBack).setOnClickListener { activity?.finish() }
        tabs = listOf(
            view.findViewById(R.id.txtDay),
            view.findViewById(R.id.txtWeek),
            view.findViewById(R.id.txtMonth),
            view.findViewById(R.id.txtSeason)
        )
        tabs.forEachIndexed { index, tab ->
            tab.setOnClickListener {
                // Tapping the tab that is already selected still sends a new request.
                dayType = (index + 1).toString()
                load()
            }
        }
        val list = view.findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = RankAdapter()
        loadSeasonThenRank()
    }

    /** The season filter is the newest season from snowSeason/list; the ranking loads either way. */
    private fun loadSeasonThenRank() {
        SnowApp.instance.mDataRepository.getSnowSeasonList()
            .subscribe(Consumer {
                // Only the first entry is read: from a map its seasonTime, else its name, else
                // empty; an item of any other type is turned into a string as it is.
                val first = (it.data as? List<*>)?.firstOrNull()
                seasonTime = when (first) {
                    is Map<*, *> -> (first["seasonTime"] ?: first["name"] ?: "").toString()
                    null -> ""
                    else -> first.toString()
                }
                load()
            }, Consumer { load() })
    }

    private fun request(): Flowable<ClubMemberRankResult> {
        val id = arguments?.getString(CLUB_ID) ?: ""
        return if (arguments?.getString(RANK_TYPE) == TYPE_SITE)
            SnowApp.instance.mDataRepository.getSiteMemberRank(id, dayType, seasonTime)
        else
            SnowApp.instance.mDataRepository.getClubMemberRank(id, dayType, seasonTime)
    }

    private fun load() {
        tabs.forEachIndexed { index, tab ->
            tab.setTextColor(if ((index + 1).toString() == dayType) Color.parseColor("#333333") else Color.parseColor("#999999"))
        }
        // Remembers which tab this request is for; e.g. tap Week then Month quickly: the Week
        // answer arrives with dayType "3" against requested "2" and is discarded.
        val requested = dayType
        request().subscribe(Consumer {
            if (requested != dayType) return@Consumer
            if (it.code == 200) {
                // data is untyped, so it is re-serialised and parsed as List<RankData>; null data
                // gives an empty list and an empty-state label.
                val gson = SnowApp.instance.gson ?: Gson()
                val page: List<RankData> = gson.fromJson(
                    gson.toJson(it.data ?: emptyList<Any>()),
                    object : TypeToken<List<RankData>>() {}.type
                ) ?: emptyList()
                rows.clear()
                rows.addAll(page)
            } else {
                niceToast(it.message)
            }
            show()
        }, Consumer {
            // After detaching, getString would throw, so an error for a fragment that is gone is
            // ignored.
            if (!isAdded) return@Consumer
            niceToast(getString(R.string.error_network))
            show()
        })
    }

    private fun show() {
        val root = view ?: return
        root.findViewById<RecyclerView>(R.id.list).adapter?.notifyDataSetChanged()
        root.findViewById<TextView>(R.id.txtEmpty).visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
    }

    private inner class RankAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_club_rank, parent, false)
            ) {}

        override fun getItemCount(): Int = rows.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = rows[position]
            val item = holder.itemView
            item.findViewById<TextView>(R.id.txtRank).text =
                (if (row.ranking > 0) row.ranking else position + 1).toString()
            item.findViewById<TextView>(R.id.txtName).text = row.nickName
            // One decimal with a km suffix, e.g. 12.345 shows as 12.3km; String.format uses the
            // default locale, so the decimal separator follows it.
            item.findViewById<TextView>(R.id.txtMileage).text = String.format("%.1fkm", row.mileage)
            item.findViewById<ImageView>(R.id.ivAvatar).loadAvatarRound(row.headImage, 20)
        }
    }
}
