package com.brivatec.snowball.ui.zgroup.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.net.data.SnowData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.functions.Consumer
import java.util.LinkedHashMap

/**
 * State of the ski-resort tab host: where it was opened from, the resort picked in search, and the
 * filter groups from snowSite/getSearchInfo (group title -> option name -> option value).
 */
class SnowListViewModel : ViewModel() {
    //    来自快捷下单: 选中雪场后返回结果而不是打开详情
    var fromQuick: Boolean = false
    //    搜索页选中雪场后, 回到本页时打开详情
    var enterNext: Boolean = false
    var snowData: SnowData? = null

    val listFilterData = MutableLiveData<List<LinkedHashMap<String, LinkedHashMap<String, String>>>>()

    fun getFilterData() {
        SnowApp.instance.mDataRepository.getFilter()
            .subscribe(Consumer {
                if (it.code == 200 && it.data != null) {
                    val gson = SnowApp.instance.gson ?: Gson()
                    val groups: List<LinkedHashMap<String, LinkedHashMap<String, String>>> = gson.fromJson(
                        gson.toJson(it.data),
                        object : TypeToken<List<LinkedHashMap<String, LinkedHashMap<String, String>>>>() {}.type
                    )
                    listFilterData.postValue(groups)
                }
            }, Consumer {
                it.printStackTrace()
            })
    }
}
