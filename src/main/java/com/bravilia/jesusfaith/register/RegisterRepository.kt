/*
 * Wraps the Retrofit registration service and turns any thrown exception into a logged null.
 * Callers therefore get null both when no API client exists and when the request throws.
 */
package com.bravilia.jesusfaith.register

import com.bravilia.core.model.DataResponse
import com.bravilia.jesusfaith.base.RestClient
import com.bravilia.jesusfaith.register.data.RegisterData
import com.bravilia.jesusfaith.register.data.User
import retrofit2.Response
import timber.log.Timber

class RegisterRepository {
    private var apiService: RegisterServices? =
        RestClient.getApiClient()?.create(RegisterServices::class.java)

    suspend fun sendRegister(users: List<User>): Response<DataResponse<List<RegisterData>>>? {
        try {
            return apiService?.addRegister(users)
        } catch (ex: Exception) {
            Timber.tag("addRegister").e(ex)
        }
        return null
    }
}
