/*
 * Loads, deletes and edits delivery addresses through the app's data repository and publishes
 * results to the screen via LiveData fields. Loaded addresses are mapped with
 * AddressListResult.Data.to into liveAddData, while a successful delete or edit posts true to
 * liveDelData or liveEditData. Loading runs as coroutines in viewModelScope; delete and edit
 * subscribe to RxJava streams returned by the repository and show a toast instead of posting when
 * they fail.
 */
package com.brivatec.snowball.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.ApiAddress
import com.brivatec.snowball.extension.ApiAddress2
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.StateLiveData
import com.brivatec.snowball.net.data.AddressListResult
import com.brivatec.snowball.net.data.DataAddress
import com.brivatec.snowball.net.netdata.StatusResult

import io.reactivex.functions.Consumer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

class AddressListViewModel : ViewModel() {
    var delete: AddressListResult.Data? = null

    val liveAddData = MutableLiveData<List<AddressListResult.Data>>()
    val liveList = MutableLiveData<ArrayList<DataAddress>>()
    private val addressLiveData = StateLiveData<ArrayList<DataAddress>>()
    val liveDelData = MutableLiveData<Boolean>()
    val liveEditData = MutableLiveData<Boolean>()
    /**
     * Screens go through this entry point, which uses the ApiAddress2 path rather than
     * getAddressList2.
     */
    fun getAddressList() {
        getAddressList3()
    }


    suspend fun getAddressList2() {
        // The launched request runs independently, so this function does not wait for it before
        // collecting the flow below.
        viewModelScope.launch {
            // A failed request is treated as no result
            val res = try {
                SnowApp.getInstance().mDataRepository.ApiAddress()
            } catch (e: Exception) {
                null
            }
            // Only a 200 code with non-null data updates liveAddData; any other result leaves its
            // previous value in place.
            if (res != null && res.code == 200 && res?.data != null) {
                val list = res.data?.map { AddressListResult.Data.to(it) }
                liveAddData.postValue(list)
            }
        }

        // Collecting suspends the caller until the flow ends; it prints 1, 2, 3, 4 and then 0 from
        // onCompletion. The catch branch would emit -1 only if the upstream threw.
        flow {
            listOf(1, 2, 3, 4).forEach { emit(it) }
        }
            .catch { emit(-1) }
            .onCompletion { emit(0) }
            .flowOn(Dispatchers.IO)
            .collect {
                println(it)
            }
    }

    /**
     * Hands out the private StateLiveData so observers can read it without a public mutable field.
     */
    fun getAddressLiveData(): StateLiveData<ArrayList<DataAddress>> {
        return addressLiveData
    }

    fun getAddressList3() {
        viewModelScope.launch {
            // Setting value directly relies on viewModelScope running on the main thread; null
            // data (no address) sets an empty list.
            liveAddData.value =
                SnowApp.getInstance().mDataRepository.ApiAddress2().data?.map { AddressListResult.Data.to(it) } ?: emptyList()

        }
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

    fun addressEdit(
        addressId: String,
        nickName: String,
        phone: String,
        area: String,
        address: String,
        defFlag: Int
    ) {
        SnowApp.getInstance().mDataRepository.addressEdit(
            addressId,
            nickName,
            phone,
            area,
            address,
            defFlag
        ).subscribe(Consumer<StatusResult> {
            // Same response handling as delete. Observers only receive true and must reload the
            // list themselves.
            if (it.code == 200) {
                liveEditData.postValue(true)
            } else {
                niceToast(niceContext().getString(R.string.error_message))
            }
        }, Consumer {
            niceToast(niceContext().getString(R.string.error_network))
        })

    }

}
