/*
 * Fetches the app config and publishes the outcome as ScreenState LiveData: Loading first, then
 * either Render wrapping FetchAndSave or ErrorServer. The UI observes getState and must call
 * getAppConfig on the main thread.
 */
package com.bravilia.jesusfaith.config

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravilia.jesusfaith.persistence.ScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class ConfigViewModel: ViewModel(), CoroutineScope {

    /**
     * onCleared cancels this job, which only covers coroutines launched on this class's own scope,
     * while ViewModel cancels viewModelScope itself.
     */
    private val viewModelJob = Job()
    override val coroutineContext: CoroutineContext
        get() = viewModelJob + Dispatchers.Default
    private val repository = ConfigRepository()

    private val states = MutableLiveData<ScreenState<ConfigState>>()

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }

    /**
     * This returns the mutable LiveData itself, so callers can both observe it and write to it.
     */
    fun getState() = states

    fun getAppConfig(){
        // Loading is set synchronously before the launch, so observers see it before any result.
        states.value = ScreenState.Loading
        // viewModelScope runs on the main dispatcher, so validateConfig can assign states.value
        // directly.
        viewModelScope.launch {
            validateConfig(repository.getAppConfig()?.body())
        }
    }

    private fun validateConfig(body: Config?) {
        // A null body, from a failed call or an HTTP error, ends as ErrorServer.
        if (body != null) {
            try {
                states.value = ScreenState.Render(ConfigState.FetchAndSave(body))
            } catch (ex: Exception) { states.value = ScreenState.ErrorServer }
        } else states.value = ScreenState.ErrorServer
    }
}
