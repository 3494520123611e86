/*
 * Retrofit interface that POSTs a list of users as the request body to the create endpoint and
 * returns the raw response wrapping registration data.
 */
package com.bravilia.jesusfaith.register

import com.bravilia.core.model.DataResponse
import com.bravilia.jesusfaith.register.data.RegisterData
import com.bravilia.jesusfaith.register.data.User
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface RegisterServices {
    @POST("create")
    suspend fun addRegister(@Body register: List<User>): Response<DataResponse<List<RegisterData>>>
}
