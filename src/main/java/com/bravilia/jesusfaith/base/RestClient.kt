/*
 * Builds and caches two Retrofit instances, one per base URL, each with RxJava2 call adapters and
 * Gson conversion. Base URLs come from JVM system properties with fixed defaults, and each client
 * is created on its first request and reused afterward.
 */
package com.bravilia.jesusfaith.base

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RestClient {
    /**
     * Retrofit requires a base URL ending in '/', so any override of these properties must keep
     * the trailing slash.
     */
    private val BASE_URL = System.getProperty("jesusfaith.base_url", "https://raw.githubusercontent.com/sample-account/")
    private val BASE_API_URL = System.getProperty("jesusfaith.base_api_url", "https://backend.example/api/v1.0/")

    private var gitHubRetrofit: Retrofit? = null
    private var apiRetrofit: Retrofit? = null

    private val httpClient: OkHttpClient
        get() {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BODY
            return OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build()
        }

    fun getGithubClient(): Retrofit? {
        // Built once, after which later calls return the cached instance.
        if (gitHubRetrofit == null) {
            gitHubRetrofit = Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build()
        }
        return gitHubRetrofit
    }

    /**
     * Uses the same lazy caching as getGithubClient, but against BASE_API_URL, with its own
     * OkHttpClient from httpClient.
     */
    fun getApiClient(): Retrofit? {
        if (apiRetrofit == null) {
            apiRetrofit = Retrofit.Builder()
                .baseUrl(BASE_API_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build()
        }
        return apiRetrofit
    }

}
