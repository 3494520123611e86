/*
 * Drives a video screen by publishing ScreenState values through one LiveData. Each public call
 * first posts Loading, then launches a coroutine in viewModelScope that asks MultimediaRepository
 * for remote or stored videos and posts a Render, FetchAndSave or ErrorServer result. When a local
 * lookup finds no stored videos, it posts FetchAndSave so the screen can fetch from the network
 * and hand the result to insert. All posts use LiveData.value, which must be set on the main
 * thread; viewModelScope runs there by default.
 */
package com.bravilia.jesusfaith.multimedia.video

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bravilia.core.room.multimedia.entity.MultimediaCollectionEntity
import com.bravilia.core.room.multimedia.entity.VideoEntity
import com.bravilia.jesusfaith.multimedia.MultimediaRepository
import com.bravilia.jesusfaith.persistence.ScreenState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

class VideoViewModel : ViewModel(), CoroutineScope {

    private val states = MutableLiveData<ScreenState<VideoState>>()
    private val repository = MultimediaRepository()

    /**
     * Coroutines configuration
     */
    private val viewModelJob = Job()
    /**
     * Coroutines launched in this class's own scope run on Dispatchers.Default under viewModelJob,
     * which onCleared cancels.
     */
    override val coroutineContext: CoroutineContext
        get() = viewModelJob + Dispatchers.Default

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }

    /**
     * Hands out the mutable LiveData itself, so observers receive every state the methods below
     * post.
     */
    fun getState(): MutableLiveData<ScreenState<VideoState>> {
        return states
    }
    fun getVideos() {

        states.value = ScreenState.Loading

        viewModelScope.launch {
            val response = repository.getVideoList()

            // A null response and a response with a null body both end as ErrorServer; any
            // non-null body is rendered, even an empty list.
            response?.body()?.let {
                states.value = ScreenState.Render(VideoState.SaveMeditationList(it))
            } ?: run {
                states.value = ScreenState.ErrorServer
            }
        }
    }

    fun getGenericVideos(type: String) {

        states.value = ScreenState.Loading

        viewModelScope.launch {
            // Maps the screen's type key to a path segment, for example "sermons_videos" becomes
            // "Sermons", and any unknown key falls back to "EasyBible".
            val endPoint = getEndPoint(type)
            val response = repository.getGenericVideoList(endPoint)
            response?.body()?.let {
                states.value = ScreenState.Render(VideoState.SaveMeditationList(it))
            } ?: run {
                states.value = ScreenState.ErrorServer
            }
        }
    }

    private fun getEndPoint(type: String) = when (type) {
        "easy_bible" -> {
            EASY_BIBLE_END_POINT
        }
        "sermons_videos" -> {
            SERMON_END_POINT
        }
        "search_in_bible" -> {
            SEARCH_BIBLE_END_POINT
        }
        else -> {
            EASY_BIBLE_END_POINT
        }
    }

    fun insert(collection: MultimediaCollectionEntity) {
        states.value = ScreenState.Loading
        viewModelScope.launch {
            try {
                repository.insert(collection)
                states.value = ScreenState.Render(VideoState.DataSaved)
            } catch (e: Exception) {
                states.value = ScreenState.ErrorServer
            }
        }
    }

    fun getLocalGenericVideo(lessonType: String) {
        states.value = ScreenState.Loading
        viewModelScope.launch {
            repository.getLocalMeditationList(lessonType)?.let {
                // A missing collection and a collection whose videos are null both post
                // FetchAndSave, asking for a download instead of showing nothing.
                if (it.videos != null) {
                    states.value = ScreenState.Render(VideoState.ShowCollection(it.videos!!, it.versionCode))
                } else {
                    states.value = ScreenState.Render(VideoState.FetchAndSave)
                }
            } ?: run {
                states.value = ScreenState.Render(VideoState.FetchAndSave)
            }
        }
    }

    fun getLocalMeditation(lessonNumber: String, lessonType: String) {
        states.value = ScreenState.Loading
        viewModelScope.launch {
            repository.getLocalMeditationList(lessonType)?.let {
                if (it.videos != null) {
                    validateMeditations(lessonNumber, it.videos!!, it.versionCode)
                } else {
                    states.value = ScreenState.Render(VideoState.FetchAndSave)
                }
            } ?: run {
                states.value = ScreenState.Render(VideoState.FetchAndSave)
            }
        }
    }


    /**
     * Keeps the videos whose lessonNumber equals the argument, in their stored order. For example,
     * lesson "3" over lessons 1, 3, 3 keeps the two "3" entries, while no match renders an empty
     * ShowCollection rather than FetchAndSave.
     */
    private fun validateMeditations(lessonNumber: String,
                                    videoList: MutableList<VideoEntity>,
                                    multimediaVersionCode: Int
    ) {
        try {
            val newVideoList = mutableListOf<VideoEntity>()

            videoList.forEach {
                if (it.lessonNumber == lessonNumber)
                    newVideoList.add(it)
            }

            states.value = ScreenState.Render(VideoState.ShowCollection(newVideoList, multimediaVersionCode))
        } catch (e: Exception) {
            states.value = ScreenState.ErrorServer
        }
    }

    companion object{
        const val EASY_BIBLE_END_POINT = "EasyBible"
        const val SERMON_END_POINT = "Sermons"
        const val SEARCH_BIBLE_END_POINT = "SearchInBible"
    }

}
