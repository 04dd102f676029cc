package com.brivatec.snowball.net

import com.brivatec.snowball.net.Interceptors.AppendHeaderIntercepter
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit service for the app's API host (ServerSetting.apiHost). Every request goes
 * through AppendHeaderIntercepter, which adds the token and signature headers.
 */
object NetManager {

    val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(AppendHeaderIntercepter())
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    val netApi: NetApi by lazy {
        Retrofit.Builder()
            .baseUrl(ServerSetting.apiHost)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(NetApi::class.java)
    }
}
