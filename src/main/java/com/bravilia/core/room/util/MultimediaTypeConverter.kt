/*
 * Converts video and audio entities to and from JSON text with Gson, so Room can keep a single
 * VideoEntity, or lists of video or audio entities, in text columns. Readers turn a NULL column
 * into an empty list or a default-built VideoEntity, and writers serialize whatever they are
 * given.
 */
package com.bravilia.core.room.util

import androidx.room.TypeConverter
import com.bravilia.core.room.multimedia.entity.AudioEntity
import com.bravilia.core.room.multimedia.entity.VideoEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object MultimediaTypeConverter {

    private val gson = Gson()

    /**
     * Reads a column string into one VideoEntity; stringToRendered below is the matching writer.
     */
    @TypeConverter
    @JvmStatic
    fun renderedToString(data: String?): VideoEntity {
        if (data == null) {
            return VideoEntity()
        }
        val listType: Type = object : TypeToken<VideoEntity?>() {}.type
        return gson.fromJson<VideoEntity>(data, listType)
    }

    @TypeConverter
    @JvmStatic
    fun stringToRendered(someObjects: VideoEntity?): String {
        return gson.toJson(someObjects)
    }

    @TypeConverter
    @JvmStatic
    fun videosToString(data: String?): List<VideoEntity> {
        if (data == null) {
            return emptyList()
        }
        val listType: Type = object : TypeToken<List<VideoEntity?>?>() {}.type
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    @JvmStatic
    fun stringToVideos(someObjects: List<VideoEntity?>?): String {
        return gson.toJson(someObjects)
    }

    /**
     * Returns Kotlin's read-only empty list for a NULL column; otherwise the TypeToken keeps the
     * AudioEntity element type, so Gson builds AudioEntity objects rather than maps.
     */
    @TypeConverter
    @JvmStatic
    fun audiosToString(data: String?): List<AudioEntity> {
        if (data == null) {
            return emptyList()
        }
        val listType: Type = object : TypeToken<List<AudioEntity?>?>() {}.type
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    @JvmStatic
    fun stringToAudios(someObjects: List<AudioEntity?>?): String {
        return gson.toJson(someObjects)
    }

}
