package com.brivatec.snowball.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.AddressListResult
import com.brivatec.snowball.net.netdata.StatusResult

import io.reactivex.functions.Consumer

/**
 * The address editor's calls: add (the new address is posted to [liveAddData]), edit
 * ([liveEditData]) and delete ([liveDelData]), all on `user/address`.
 */
class AddressViewModel : ViewModel() {

    val liveAddData = MutableLiveData<AddressListResult.Data>()
    val liveDelData = MutableLiveData<Boolean>()
    val liveEditData = MutableLiveData<Boolean>()

    fun addressAdd(nickName: String, phone: String, area: String, address: String, defFlag: Int) {
        SnowApp.getInstance().mDataRepository.addressAdd(nickName, phone, area, address, defFlag)
            .subscribe({
                if (it.code == 200) {
                    liveAddData.postValue(
                        AddressListResult.Data(
                            uaId = idOf(it.data),
                            accountId = SnowApp.getInstance().mDataRepository.getUser()?.accountId?.toIntOrNull() ?: 0,
                            nickName = nickName,
                            phone = phone,
                            area = area,
                            address = address,
                            defFlag = defFlag,
                            createTime = System.currentTimeMillis(),
                            updateTime = System.currentTimeMillis()
                        )
                    )
                } else {
                    niceToast(it.message ?: niceContext().getString(R.string.error_message))
                }
            }, {
                niceToast(niceContext().getString(R.string.error_network))
            })
    }

    fun addressEdit(addressId: String, nickName: String, phone: String, area: String, address: String, defFlag: Int) {
        SnowApp.getInstance().mDataRepository.addressEdit(addressId, nickName, phone, area, address, defFlag)
            .subscribe(Consumer<StatusResult> {
                if (it.code == 200) {
                    liveEditData.postValue(true)
                } else {
                    niceToast(niceContext().getString(R.string.error_message))
                }
            }, Consumer {
                niceToast(niceContext().getString(R.string.error_network))
            })
    }

    fun addressDelete(addressId: String) {
        SnowApp.getInstance().mDataRepository.addressDelete(addressId)
            .subscribe(Consumer<StatusResult> {
                if (it.code == 200) {
                    liveDelData.postValue(true)
                } else {
                    niceToast(niceContext().getString(R.string.error_message))
                }
            }, Consumer {
                niceToast(niceContext().getString(R.string.error_network))
            })
    }

    /** The new address's id from the add reply: a number, or an object holding `uaId`/`id`. */
    private fun idOf(data: Any?): Int? = when (data) {
        is Number -> data.toInt()
        is String -> data.toDoubleOrNull()?.toInt()
        is Map<*, *> -> idOf(data["uaId"] ?: data["id"])
        else -> null
    }
}
