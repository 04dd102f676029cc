/*
 * Loads the pending join requests once when the view is created, converts them into ApplyData and
 * keeps them in applies, which both the adapter and the empty-state label read through show. Each
 * row's agree and refuse buttons call answer, which sends one of two requests for that applicant
 * and removes the row locally on a 200 answer instead of reloading the list. All subscriptions go
 * into one CompositeDisposable that is cleared in onDestroy, which disposes them so their
 * callbacks stop from then on.
 */
package com.brivatec.snowball.ui.zgroup.fragment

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
import com.brivatec.snowball.net.netdata.StatusResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

/**
 * 申请列表: the requests to join a club (club/apply/list); the creator or an admin accepts one
 * (club/apply/join) or turns it down (club/apply/delApply), and the row leaves the list.
 */
class ClubMembersApplyListfragment : Fragment() {

    companion object {
        const val CLUB_ID = "clubId"

        /**
         * The club id goes into the arguments so it survives recreation of the fragment; clubId()
         * falls back to an empty string when it is missing.
         */
        fun newInstance(clubId: String?): ClubMembersApplyListfragment {
            val fragment = ClubMembersApplyListfragment()
            fragment.arguments = Bundle().apply { putString(CLUB_ID, clubId) }
            return fragment
        }
    }

    /** One request as club/apply/list sends it. */
    data class ApplyData(
        val accountId: String? = "",
        val nickName: String? = "",
        val headImage: String? = "",
        val applyTime: Long = 0
    )

    private val applies = ArrayList<ApplyData>()

    private val disposables = CompositeDisposable()

    private fun clubId(): String = arguments?.getString(CLUB_ID) ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_club_apply_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.ivBack).setOnClickListener { activity?.finish() }
        val list = view.findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = ApplyAdapter()
        load()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    private fun load() {
        disposables.add(SnowApp.instance.mDataRepository.applyList(clubId())
            .subscribe(Consumer {
                if (it.code == 200) {
                    // data arrives untyped, so it is written back to JSON and parsed as a
                    // List<ApplyData>; null data becomes an empty list. The app's shared Gson is
                    // used when there is one.
                    val gson = SnowApp.instance.gson ?: Gson()
                    val page: List<ApplyData> = gson.fromJson(
                        gson.toJson(it.data ?: emptyList<Any>()),
                        object : TypeToken<List<ApplyData>>() {}.type
                    ) ?: emptyList()
                    // Replaced as a whole rather than appended, so a repeated load cannot
                    // duplicate rows.
                    applies.clear()
                    applies.addAll(page)
                } else {
                    niceToast(it.message)
                }
                // Runs on both branches, so the empty label matches the list even when the server
                // refuses.
                show()
            }, Consumer {
                // getString needs an attached fragment, so a late error after detaching shows no
                // toast.
                if (isAdded) niceToast(getString(R.string.error_network))
                show()
            }))
    }

    private fun show() {
        // view is null once the view is destroyed; a late answer then updates applies but not the
        // screen.
        val root = view ?: return
        root.findViewById<RecyclerView>(R.id.list).adapter?.notifyDataSetChanged()
        root.findViewById<TextView>(R.id.txtEmpty).visibility = if (applies.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun answer(apply: ApplyData, accept: Boolean) {
        // A request without an account id is ignored, since both calls need it.
        val uid = apply.accountId ?: return
        val request: Flowable<StatusResult> = if (accept)
            SnowApp.instance.mDataRepository.applyJoin(clubId(), uid)
        else
            SnowApp.instance.mDataRepository.applyDelete(clubId(), uid)
        disposables.add(request.subscribe(Consumer {
            if (it.code == 200) {
                // remove matches by data-class equality, so it drops the first entry whose fields
                // all equal this request.
                applies.remove(apply)
                show()
                // Only acceptance changes membership, so only it posts the two refresh keys;
                // refusing just drops the row.
                if (accept) {
                    // 成员数变化, 详情页与成员列表刷新
                    LiveEventBus.get().with("refreshClubdetail").postValue(true)
                    LiveEventBus.get().with("key_member_change").postValue(true)
                }
            } else {
                niceToast(it.message)
            }
        }, Consumer {
            niceToast(getString(R.string.error_network))
        }))
    }

    private inner class ApplyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_club_apply, parent, false)
            ) {}

        override fun getItemCount(): Int = applies.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val apply = applies[position]
            val item = holder.itemView
            item.findViewById<ImageView>(R.id.ivAvatar).loadAvatarRound(apply.headImage, 20)
            item.findViewById<TextView>(R.id.txtName).text = apply.nickName
            // The lambdas capture the ApplyData object rather than the position, so they still
            // answer the right request after earlier rows are removed and the list shifts.
            item.findViewById<TextView>(R.id.txtAgree).setOnClickListener { answer(apply, true) }
            item.findViewById<TextView>(R.id.txtRefuse).setOnClickListener { answer(apply, false) }
        }
    }
}
