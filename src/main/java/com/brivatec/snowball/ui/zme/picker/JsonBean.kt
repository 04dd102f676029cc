package com.brivatec.snowball.ui.zme.picker

import com.contrarywind.interfaces.IPickerViewData

/**
 * One province of assets/province.json: its name and its cities, each with its areas (districts).
 */
data class JsonBean(
    var name: String = "",
    var cityList: List<CityBean> = listOf()
) : IPickerViewData {

    data class CityBean(
        var name: String = "",
        var area: List<String>? = null
    )

    // 选择器上显示的文字
    override fun getPickerViewText(): String = name
}
