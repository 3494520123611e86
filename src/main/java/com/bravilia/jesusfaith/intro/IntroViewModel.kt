/*
 * Runs the intro reads and writes on viewModelScope and reports each step through one LiveData:
 * Loading when a call starts, then a Render state or ErrorServer. insert answers with DataSaved,
 * and getIntro answers with ShowData holding whatever the repository returned, null included,
 * which leaves the decision to re-seed to the observer.
 */
package com.bravilia.jesusfaith.intro

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravilia.core.room.study.entity.IntroEntity
import com.bravilia.jesusfaith.persistence.ScreenState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class IntroViewModel : ViewModel(), CoroutineScope {

    private val states = MutableLiveData<ScreenState<IntroState>>()
    private val repository = IntroRepository()
    private val viewModelJob = Job()

    val state: MutableLiveData<ScreenState<IntroState>>
        get() = states

    override fun onCleared() {
        super.onCleared()
        // Only viewModelJob is cancelled here; the launches below use viewModelScope, which the
        // lifecycle library cancels itself.
        viewModelJob.cancel()
    }

    override val coroutineContext: CoroutineContext
        get() = viewModelJob + Dispatchers.Default

    fun insert(intro: IntroEntity) {
        states.value = ScreenState.Loading
        // viewModelScope runs on the main dispatcher, so setting states.value inside the
        // coroutine, which LiveData allows only on the main thread, is permitted.
        viewModelScope.launch {
            try {
                repository.insert(intro)
                states.value = ScreenState.Render(IntroState.DataSaved)
            } catch (e: Exception) {
                states.value = ScreenState.ErrorServer
            }
        }
    }

    fun getIntro() {
        states.value = ScreenState.Loading
        viewModelScope.launch {
            val intro = repository.getIntroList()
            validateIntros(intro)
        }
    }

    private fun validateIntros(response: IntroEntity?) {
        try {
            states.value = ScreenState.Render(IntroState.ShowData(response))
        } catch (ex: Exception) {
            states.value =  ScreenState.ErrorServer
        }
    }
}
