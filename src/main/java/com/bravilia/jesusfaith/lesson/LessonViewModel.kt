/*
 * Saves, updates and loads a lesson's StudyEntity through LessonRepository and reports each step
 * as a ScreenState in one LiveData. Every action first sets Loading, then launches on
 * viewModelScope and calls the repository. It ends with a Render of a LessonState, or with
 * ErrorServer when the repository call or the value assignment throws.
 */
package com.bravilia.jesusfaith.lesson

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravilia.core.room.study.entity.StudyEntity
import com.bravilia.jesusfaith.persistence.ScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class LessonViewModel : ViewModel(), CoroutineScope {

    private val repository: LessonRepository = LessonRepository()
    private val viewModelJob = Job()
    private val states = MutableLiveData<ScreenState<LessonState>>()

    /**
     * Work launched in this scope runs on Dispatchers.Default and is cancelled with viewModelJob
     * in onCleared; the actions below launch on viewModelScope instead.
     */
    override val coroutineContext: CoroutineContext
        get() = viewModelJob + Dispatchers.Default

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }

    fun getState(): MutableLiveData<ScreenState<LessonState>> = states

    fun insert(mReload: Boolean, studyEntity: StudyEntity) {
        // setValue must run on the main thread, so callers must invoke this from it;
        // viewModelScope uses the main dispatcher, which allows the later assignments inside
        // launch.
        states.value = ScreenState.Loading

        viewModelScope.launch {

            try {
                repository.insert(studyEntity)
            } catch (e: Exception) {
                states.value = ScreenState.ErrorServer
                // Returning here keeps a failed insert from being followed by a saved Render.
                return@launch
            }

            try {
                // When mReload is true the result is DataSaved; when it is false the result is
                // SaveInfo.
                when {
                    mReload -> states.value = ScreenState.Render(LessonState.DataSaved)
                    else -> states.value = ScreenState.Render(LessonState.SaveInfo)
                }

            } catch (e: Exception) {
                states.value = ScreenState.ErrorServer
            }
        }
    }

    fun updateLesson(study: StudyEntity) {
        states.value = ScreenState.Loading

        viewModelScope.launch {

            try {
                repository.updateStudy(study)
            } catch (e: Exception) {
                states.value = ScreenState.ErrorServer
                return@launch
            }

            try {
                    states.value = ScreenState.Render(LessonState.DataSaved)

            } catch (e: Exception) {
                states.value = ScreenState.ErrorServer
            }
        }
    }

    fun getStudy() {
        states.value = ScreenState.Loading

        viewModelScope.launch {
            val entity: StudyEntity? = repository.getStudyList()
            validateStudy(entity)
        }
    }

    private fun validateStudy(response: StudyEntity?) {
        try {
            // A null entity is still rendered as ShowData(null); only an exception raised while
            // setting the value produces ErrorServer.
            states.value = ScreenState.Render(LessonState.ShowData(response))
        } catch (e: Exception) {
            states.value = ScreenState.ErrorServer
        }
    }
    
}
