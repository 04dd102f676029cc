package com.brivatec.snowball.coachnet

import com.brivatec.snowball.net.ServerSetting
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit service for the coach host (ServerSetting.coachHost), sharing the app's
 * OkHttp client and its headers.
 */
object NetManager {

    val netApi: NetApi by lazy {
        Retrofit.Builder()
            .baseUrl(ServerSetting.coachHost)
            .client(com.brivatec.snowball.net.NetManager.client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(NetApi::class.java)
    }
}
