/*
 * Shows one type of medals in a bare ListView. onCreateView builds the list and its empty
 * ArrayAdapter, and onViewCreated then requests the medals of the "type" argument. The request's
 * subscription is held in disposables until onDestroyView. A successful answer is turned by
 * medalNames into display strings that replace the rows, and any other answer shows a toast.
 */
package com.brivatec.snowball.ui.zme.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceToast
import io.reactivex.disposables.CompositeDisposable

/**
 * One medal tab of MyMedalFragment: the medals of type "type" (argument "0".."3") of the account
 * in MyMedalActivity.ACCOUNTID, one row each.
 */
class MyMedalV2Fragment : Fragment() {
    private val disposables = CompositeDisposable()
    /**
     * This is created in onCreateView, so onViewCreated can fill it.
     */
    private lateinit var adapter: ArrayAdapter<String>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val list = ListView(requireContext())
        adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, ArrayList<String>())
        list.adapter = adapter
        list.emptyView = null
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument falls back to type "0".
        val type = arguments?.getString("type") ?: "0"
        disposables.add(SnowApp.instance.mDataRepository.medalList(type).subscribe({
            if (it.code == 200) {
                // Each successful answer replaces the rows rather than appending to them.
                adapter.clear()
                adapter.addAll(medalNames(it.data))
            } else {
                niceToast(it.message)
            }
        }, {
            niceToast(it.message)
        }))
    }

    /** The medal list arrives as plain JSON: a list of medal objects, shown by their name. */
    private fun medalNames(data: Any?): List<String> {
        // This accepts either a bare list or an object holding one under "list" (or else
        // "medalList"); anything else yields no rows.
        val items = when (data) {
            is List<*> -> data
            is Map<*, *> -> (data["list"] ?: data["medalList"]) as? List<*> ?: emptyList<Any>()
            else -> emptyList<Any>()
        }
        // A map item shows its first non-null value of medalName, name or title, or else the map
        // itself; for example {"list":[{"name":"Gold"}]} gives ["Gold"].
        return items.map { item ->
            if (item is Map<*, *>) (item["medalName"] ?: item["name"] ?: item["title"] ?: item).toString()
            else item.toString()
        }
    }

    override fun onDestroyView() {
        // Clearing here stops a late answer from writing into the adapter of a destroyed view, and
        // clear rather than dispose keeps the container usable if the view is created again.
        disposables.clear()
        super.onDestroyView()
    }
}
