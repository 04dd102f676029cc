/*
 * Loads the topics for the type given in its arguments and lists them. Tapping one posts the
 * choice on the key_topic_select event bus channel and closes the host activity. onActivityCreated
 * builds the list before starting the request, so the adapter exists when the response arrives.
 * Without arguments no request is made and the list stays empty.
 */
package com.brivatec.snowball.ui4.pub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.TopicResult
import kotlinx.android.synthetic.main.fragment_list_select.*

class ListSelectFragment : Fragment() {
    // Set in initList; reading it before then throws.
    private lateinit var adapter: ListSelectAdapter
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, so the root's layout params are not resolved against the
        // container.
        return inflater.inflate(R.layout.fragment_list_select, null, false)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initList()
        initApi()
    }

    private fun initApi() {
        arguments?.let {
            // getInt gives 0 when the key is absent.
            val type = it.getInt("type")
            SnowApp.instance.mDataRepository.getTopicApi(type.toString()).subscribe(
                {
                    // Only code 200 fills the list; any other code shows the server message, and a
                    // failed request shows a network error toast.
                    if (it.code == 200) {
                        initData(it.data)
                    } else {
                        niceToast(niceContext(type), it.message)
                    }
                }, {
                    niceToast(niceContext(type), "网络异常")

                }
            )
        }
    }

    private fun initData(data: java.util.ArrayList<TopicResult.TopicData>) {
        // Always a refresh, so a repeated load replaces the rows instead of appending to them.
        adapter.notify(true, data)
    }

    private fun initList() {
        rvSelectList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = ListSelectAdapter(object : ISelectListener {
            override fun onSelect(topic: String, name: String) {
                // The payload is id,type,name: topic 12 of type 3 named news posts "12,3,news",
                // and a missing type argument gives 0 in the middle.
                LiveEventBus.get()
                    .with("key_topic_select")
                    .postValue(topic + "," + (arguments?.getInt("type") ?: 0) + "," + name)
                // The host activity closes right after posting, so only observers of the channel
                // receive the choice.
                activity?.finish()
            }

        })
        rvSelectList.adapter = adapter
    }
}
