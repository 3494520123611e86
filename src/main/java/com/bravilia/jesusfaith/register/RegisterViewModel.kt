/*
 * Runs the registration request for a screen. sendRegister wraps the user in a one-element list,
 * publishes Loading, then calls the repository in viewModelScope and passes any response body to
 * validateRegister. validateRegister turns that body into a Render of Completed or Failed, or into
 * ErrorServer if reading it throws. Observers follow each step through the LiveData returned by
 * getState.
 */
package com.bravilia.jesusfaith.register

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bravilia.core.model.DataResponse
import com.bravilia.jesusfaith.persistence.ScreenState
import com.bravilia.jesusfaith.register.data.RegisterData
import com.bravilia.jesusfaith.register.data.User

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

class RegisterViewModel : ViewModel(), CoroutineScope {

    private val states = MutableLiveData<ScreenState<RegisterState>>()
    /**
     * Returns the MutableLiveData itself, so callers can also set states on it.
     */
    fun getState() = states
    private val repository = RegisterRepository()

    private val viewModelJob = Job()
    override val coroutineContext: CoroutineContext
        get() = viewModelJob + Dispatchers.Default

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }

    fun sendRegister(user: User) {
        val listUser = arrayListOf<User>()
        listUser.add(user)
        // Set before the launch so observers see Loading ahead of any result, and set from the
        // calling thread because LiveData value assignment needs the main thread.
        states.value = ScreenState.Loading
        viewModelScope.launch {
            val response = repository.sendRegister(listUser)
            val body = response?.body()
            // A missing response and a missing body both render Failed rather than ErrorServer.
            if (response != null && body != null) {
                validateRegister(body, user.name)
            } else {
                states.value = ScreenState.Render(RegisterState.Failed)
            }
        }
    }

    private fun validateRegister(response: DataResponse<List<RegisterData>>, name: String) {
        try {
            // A failed response still counts as registered when the message says the user already exists
            if (response.success || (response.message?.contains(REGISTERED_LABEL) == true)) {
                // Only the first record is read, and an absent list falls back to the sent name
                // and id 0, giving Completed("0", name).
                val id = response.data?.firstOrNull()?.id ?: 0
                val username = response.data?.firstOrNull()?.name ?: name
                states.value = ScreenState.Render(RegisterState.Completed(id.toString(), username))
            } else {
                states.value = ScreenState.Render(RegisterState.Failed)
            }
        } catch (e: Exception) {
            states.value = ScreenState.ErrorServer
        }
    }

    companion object {
        /**
         * Matched case-sensitively, so a message containing "Registrado" does not count.
         */
        private const val REGISTERED_LABEL = "registrado"
    }
}
