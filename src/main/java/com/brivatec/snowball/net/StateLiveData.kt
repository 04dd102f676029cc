package com.brivatec.snowball.net

import androidx.lifecycle.MutableLiveData

/** LiveData carrying an ApiResponse, observed with an IStateObserver. */
class StateLiveData<T> : MutableLiveData<ApiResponse<T>>()
