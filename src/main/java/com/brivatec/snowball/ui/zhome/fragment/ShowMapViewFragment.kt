/*
 * Each search builds a fresh PoiSearch, and its answer arrives asynchronously in onPoiSearched.
 * onPoiSearched replaces both pois and the adapter's titles together, so a list position indexes
 * the same PoiItem in both. The first search runs with an empty keyword as soon as the view is
 * created. The search button reruns it with the trimmed text. Results are limited to the located
 * city and, when a location is known, to a circle around it.
 */
package com.brivatec.snowball.ui.zhome.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.location.LocationMan

/**
 * Picks a place: lists the places (AMap POI search) around the current location, or those whose
 * name matches the typed keyword. Tapping one posts it (PoiItem) on the bus key "locationclick"
 * and closes the host screen.
 */
class ShowMapViewFragment : Fragment(), PoiSearch.OnPoiSearchListener {

    companion object {
        /**
         * Radius in metres of the search circle around the current location.
         */
        private const val RADIUS = 5000
        fun newInstance(): ShowMapViewFragment = ShowMapViewFragment()
    }

    /**
     * Kept in the same order as listAdapter's titles by onPoiSearched, since item clicks index
     * into it by list position.
     */
    private val pois = arrayListOf<PoiItem>()
    private lateinit var listAdapter: ArrayAdapter<String>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_show_map_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, arrayListOf())
        val listView = view.findViewById<ListView>(R.id.lvPoi)
        listView.adapter = listAdapter
        listView.setOnItemClickListener { _, _, position, _ ->
            LiveEventBus.get().with("locationclick").postValue(pois[position])
            activity?.finish()
        }
        val edtSearch = view.findViewById<EditText>(R.id.edtPoiSearch)
        view.findViewById<TextView>(R.id.txtPoiSearch).setOnClickListener {
            search(edtSearch.text.toString().trim())
        }
        search("")
    }

    private fun search(keyword: String) {
        val query = PoiSearch.Query(keyword, "", LocationMan.newInstance().city ?: "")
        // Only the first page of up to 30 results is requested.
        query.pageSize = 30
        query.pageNum = 0
        val poiSearch = PoiSearch(requireContext(), query)
        val location = LocationMan.newInstance().latitudeAndLongitude
        // When either coordinate is 0.0, no bound is set and the search covers the whole city
        // query.
        if (location[0] != 0.0 && location[1] != 0.0) {
            poiSearch.bound = PoiSearch.SearchBound(LatLonPoint(location[0], location[1]), RADIUS)
        }
        poiSearch.setOnPoiSearchListener(this)
        poiSearch.searchPOIAsyn()
    }

    override fun onPoiSearched(result: PoiResult?, rCode: Int) {
        // The answer can arrive after the fragment is detached; this check keeps listAdapter and
        // the view from being touched then.
        if (!isAdded) return
        pois.clear()
        // A null result or a null POI list leaves pois empty, so the list clears and the empty
        // text shows.
        result?.pois?.let { pois.addAll(it) }
        listAdapter.clear()
        listAdapter.addAll(pois.map { it.title })
        view?.findViewById<TextView>(R.id.txtPoiEmpty)?.visibility =
            if (pois.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onPoiItemSearched(item: PoiItem?, rCode: Int) {
    }
}
