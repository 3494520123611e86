/*
 * Loads the app config through Retrofit and turns thrown errors or a missing client into a null
 * result.
 */
package com.bravilia.jesusfaith.config

import android.util.Log
import com.bravilia.jesusfaith.base.RestClient
import retrofit2.Response

class ConfigRepository {

    /**
     * This is null when getGithubClient yields null, and getAppConfig then returns null without
     * sending a request.
     */
    private var apiService: ConfigServices? = RestClient.getGithubClient()?.create(ConfigServices::class.java)

    suspend fun getAppConfig(): Response<Config>? {
        return try {
            apiService?.getAppConfig()
        } catch (e: Exception) {
            Log.v("xxxCrash","-> $e")
            return null
        }
    }

}
