package com.brivatec.snowball.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.AddressListResult
import com.google.gson.Gson
import io.reactivex.functions.Consumer

/**
 * Adds, edits and deletes one delivery address (user/address with type 1, 2 and 3).
 */
class AddressViewModel : ViewModel() {
    //    新增成功: 服务器返回的地址
    val liveAddData = MutableLiveData<AddressListResult.Data>()
    val liveDelData = MutableLiveData<Boolean>()
    val liveEditData = MutableLiveData<Boolean>()

    fun addressAdd(name: String, phone: String, area: String, address: String, defFlag: Int) {
        SnowApp.instance.mDataRepository.addressAdd(name, phone, area, address, defFlag)
            .subscribe(Consumer {
                if (it.code == 200) {
                    val gson = SnowApp.instance.gson ?: Gson()
                    val added = it.data?.let { data ->
                        gson.fromJson(gson.toJson(data), AddressListResult.Data::class.java)
                    } ?: AddressListResult.Data(
                        nickName = name, phone = phone, area = area, address = address, defFlag = defFlag
                    )
                    liveAddData.postValue(added)
                } else {
                    niceToast(niceContext(this), it.message)
                }
            }, Consumer {
                niceToast(niceContext(this), niceContext(this).getString(R.string.error_network))
            })
    }

    fun addressEdit(id: String, name: String, phone: String, area: String, address: String, defFlag: Int) {
        SnowApp.instance.mDataRepository.addressEdit(id, name, phone, area, address, defFlag)
            .subscribe(Consumer {
                if (it.code == 200) {
                    liveEditData.postValue(true)
                } else {
                    niceToast(niceContext(this), it.message)
                }
            }, Consumer {
                niceToast(niceContext(this), niceContext(this).getString(R.string.error_network))
            })
    }

    fun addressDelete(id: String) {
        SnowApp.instance.mDataRepository.addressDelete(id)
            .subscribe(Consumer {
                if (it.code == 200) {
                    liveDelData.postValue(true)
                } else {
                    niceToast(niceContext(this), it.message)
                }
            }, Consumer {
                niceToast(niceContext(this), niceContext(this).getString(R.string.error_network))
            })
    }
}
