/*
 * Retrofit GET endpoint for the config, resolved against the client's base URL.
 */
package com.bravilia.jesusfaith.config

import retrofit2.Response
import retrofit2.http.GET

interface ConfigServices {

    @GET("JesusFaith/master/Config")
    suspend fun getAppConfig(): Response<Config>

}
