/*
 * A typed or tapped history text is trimmed, checked, stored in SEARCH_CONTENT and saved to the
 * history of the current SEARCH_TYPE before any list loads. The first search swaps the history
 * panel for the result pager, whose lists read SEARCH_CONTENT as they are built. Each later search
 * reuses those lists and only posts on the "searchAction" bus. SEARCH_TYPE and SEARCH_CONTENT live
 * in the companion, so start must set them before the activity opens.
 */
package com.brivatec.snowball.ui.zsearch.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.ui.zsearch.fragment.SearchDynamicFragment
import com.brivatec.snowball.ui.zsearch.fragment.SearchPeopleFragment
import com.brivatec.snowball.ui.zsearch.fragment.SearchSnowFragment
import com.brivatec.snowball.ui4.club.ClubSearchListFragment
import com.tencent.mmkv.MMKV

/**
 * Search screen. SEARCH_TYPE says what is searched: 7 everything (posts, people, resorts, clubs),
 * 0 resorts, 2 clubs, 4 posts. A search stores the text in SEARCH_CONTENT (read by the result
 * lists and their adapters), records it in the history of its type (MMKV, JSON string list,
 * newest first) and shows the result lists; later searches post "searchAction" with the type so
 * the lists reload.
 */
class SearchActivity : AppCompatActivity() {

    companion object {
        /**
         * Shared with the result controllers, which read it on each load; null or empty makes them
         * report an empty list.
         */
        var SEARCH_CONTENT: String? = null
        /**
         * Also picks the history key and the tabs; any value other than 0, 2 or 4 behaves like 7.
         */
        var SEARCH_TYPE: Int = 7
        private const val MAX_HISTORY = 10

        /**
         * Clears SEARCH_CONTENT so the new screen's lists ask for nothing until a search is made.
         */
        fun start(activity: Activity, type: Int) {
            SEARCH_TYPE = type
            SEARCH_CONTENT = null
            activity.startActivity(Intent(activity, SearchActivity::class.java))
        }

        /**
         * Each type keeps its own history; for example type 7, or any unknown type, uses
         * "sp_search_all".
         */
        fun historyKey(type: Int): String = when (type) {
            0 -> "sp_search_snow"
            2 -> "sp_search_club"
            4 -> "sp_search_dyn"
            else -> "sp_search_all"
        }
    }

    private lateinit var edtSearch: EditText
    private lateinit var llHistory: LinearLayout
    private lateinit var llHistoryList: LinearLayout
    private lateinit var llResult: LinearLayout
    /**
     * Becomes true on the first search and never goes back, so initResult runs at most once per
     * activity and the history panel stays hidden afterwards.
     */
    private var resultShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        edtSearch = findViewById(R.id.edtSearch)
        llHistory = findViewById(R.id.llSearchHistory)
        llHistoryList = findViewById(R.id.llHistoryList)
        llResult = findViewById(R.id.llSearchResult)

        findViewById<ImageView>(R.id.ivSearchBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.txtSearch).setOnClickListener { search(edtSearch.text.toString()) }
        edtSearch.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                search(edtSearch.text.toString())
                true
            } else false
        }
        // Writing an empty string empties the history, because readHistory treats an empty value
        // as no list.
        findViewById<TextView>(R.id.txtClearHistory).setOnClickListener {
            MMKV.defaultMMKV().encode(historyKey(SEARCH_TYPE), "")
            showHistory()
        }
        showHistory()
    }

    /**
     * A missing, empty or unparseable stored value gives an empty list rather than an error, so
     * callers can always add to the result.
     */
    fun readHistory(): ArrayList<String> {
        val saved = MMKV.defaultMMKV().decodeString(historyKey(SEARCH_TYPE), "")
        if (saved.isNullOrEmpty()) return arrayListOf()
        return try {
            Gson().fromJson(saved, object : TypeToken<ArrayList<String>>() {}.type) ?: arrayListOf()
        } catch (e: Exception) {
            arrayListOf()
        }
    }

    private fun saveHistory(text: String) {
        val list = readHistory()
        // Removing first moves a repeated text to the top instead of keeping two copies; with
        // MAX_HISTORY 10, an eleventh distinct search drops the oldest entry.
        list.remove(text)
        list.add(0, text)
        while (list.size > MAX_HISTORY) list.removeAt(list.size - 1)
        MMKV.defaultMMKV().encode(historyKey(SEARCH_TYPE), Gson().toJson(list))
    }

    private fun showHistory() {
        llHistoryList.removeAllViews()
        val list = readHistory()
        for (text in list) {
            val item = layoutInflater.inflate(R.layout.item_search_history, llHistoryList, false) as TextView
            item.text = text
            item.setOnClickListener {
                edtSearch.setText(text)
                search(text)
            }
            llHistoryList.addView(item)
        }
        llHistory.visibility = if (list.isEmpty() || resultShown) View.GONE else View.VISIBLE
    }

    fun search(input: String) {
        val text = input.trim()
        if (text.isEmpty()) {
            niceToast("请输入搜索内容")
            return
        }
        // Set before saveHistory and initResult so the lists created next read the new text.
        SEARCH_CONTENT = text
        saveHistory(text)
        hideSoft()
        // On the first search, showHistory runs after resultShown is set, which hides the history
        // panel; then the pager is built.
        if (!resultShown) {
            resultShown = true
            showHistory()
            llResult.visibility = View.VISIBLE
            initResult()
        } else {
            // Later searches only post the type, and each result fragment decides from that value
            // whether to reload.
            LiveEventBus.get().with("searchAction").postValue(SEARCH_TYPE)
            if (SEARCH_TYPE == 7) {
                // The club list reloads on 2 only.
                LiveEventBus.get().with("searchAction").postValue(2)
            }
        }
    }

    /**
     * The result lists load the first page for SEARCH_CONTENT as they are created.
     */
    private fun initResult() {
        // Type 7, like any unknown type, builds all four tabs; 0, 2 and 4 each build one.
        val creator = FragmentPagerItems.with(this)
        when (SEARCH_TYPE) {
            0 -> creator.add("雪场", SearchSnowFragment::class.java)
            2 -> creator.add("俱乐部", ClubSearchListFragment::class.java)
            4 -> creator.add("动态", SearchDynamicFragment::class.java)
            else -> creator.add("动态", SearchDynamicFragment::class.java)
                .add("用户", SearchPeopleFragment::class.java)
                .add("雪场", SearchSnowFragment::class.java)
                .add("俱乐部", ClubSearchListFragment::class.java)
        }
        val viewPager = findViewById<ViewPager>(R.id.viewpager)
        // A limit of 4 keeps every tab alive, so each can reload on "searchAction" even while it
        // is not shown.
        viewPager.offscreenPageLimit = 4
        viewPager.adapter = FragmentPagerItemAdapter(supportFragmentManager, creator.create())
        val smartTab = findViewById<SmartTabLayout>(R.id.smartTab)
        smartTab.setViewPager(viewPager)
        smartTab.visibility = if (SEARCH_TYPE == 7) View.VISIBLE else View.GONE
    }

    private fun hideSoft() {
        val manager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(edtSearch.windowToken, 0)
    }
}
