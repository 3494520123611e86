/*
 * Retrofit declarations whose relative paths resolve against the client's base URL. Both return
 * the whole Response so the status can be checked.
 */
package com.bravilia.jesusfaith.multimedia

import com.bravilia.core.room.multimedia.entity.MultimediaCollectionEntity

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface MultimediaServices {
    @GET("JesusFaith/master/Multimedia-Jov")
    suspend fun getJovVideos(): Response<MultimediaCollectionEntity>

    /**
     * videoType fills the last path segment and is URL-encoded by Retrofit.
     */
    @GET("JesusFaith/master/{video_type}")
    suspend fun getGenericVideos(@Path("video_type") videoType: String): Response<MultimediaCollectionEntity>
}
