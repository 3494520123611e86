/*
 * Gives the multimedia screens one access point to the local Room cache and the remote collection
 * endpoints. The two DAO-backed suspend calls read and store collections. The two network calls
 * hand back the raw Retrofit response, so callers decide what to do with the HTTP status and
 * whether to cache the body through insert.
 */
package com.bravilia.jesusfaith.multimedia

import com.bravilia.core.room.multimedia.MultimediaDao
import com.bravilia.core.room.multimedia.entity.MultimediaCollectionEntity
import com.bravilia.jesusfaith.base.RestClient
import com.bravilia.jesusfaith.persistence.FeApp

import retrofit2.Response

import timber.log.Timber

class MultimediaRepository {

    private var multimediaDao: MultimediaDao = FeApp.jfDatabase.multimediaDao
    /**
     * Null when RestClient.getGithubClient() is null; both fetches then return null without sending a
     * request.
     */
    private var apiService = RestClient.getGithubClient()?.create(MultimediaServices::class.java)

    /**
     * lessonType is passed straight through to the DAO query.
     */
    suspend fun getLocalMeditationList(lessonType: String) =
        multimediaDao.getJovVideosCollections(lessonType)
    suspend fun insert(collection: MultimediaCollectionEntity) =
        multimediaDao.insertMeditations(collection)

    suspend fun getVideoList(): Response<MultimediaCollectionEntity>? {
        return try {
            apiService?.getJovVideos()
        } catch (e: Exception){
            Timber.tag("getVideos").e(e)
            null
        }
    }

    suspend fun getGenericVideoList(type: String): Response<MultimediaCollectionEntity>? {
        return try{
            apiService?.getGenericVideos(type)
        } catch (e: Exception){
            Timber.tag("getGenericVideos").e(e)
            null
        }
    }
}
