/*
 * Exposes club search results as LiveData. searchClub posts null when the search text shared by
 * SearchActivity is null or empty.
 */
package com.brivatec.snowball.ui.zgroup.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivatec.snowball.net.data.ClubSearchResult
import com.brivatec.snowball.ui.zsearch.activity.SearchActivity

/**
 * 搜索俱乐部
 */
class SearchClubViewModel : ViewModel() {
    val clubSearchResult = MutableLiveData<ClubSearchResult>()

    /**
     * The check reads SearchActivity.SEARCH_CONTENT, not the content argument.
     */
    fun searchClub(content: String) {
        //如果内容为空，直接返回空数据
        if (SearchActivity.SEARCH_CONTENT.isNullOrEmpty()) {
            clubSearchResult.postValue(null)
            return
        }

    }
}
