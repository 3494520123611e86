/*
 * Room data access for video_jov_collection: a suspend lookup by lessonType that returns null when
 * no row matches, and a suspend insert that replaces any row with the same id.
 */
package com.bravilia.core.room.multimedia

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bravilia.core.room.multimedia.entity.MultimediaCollectionEntity

@Dao
interface MultimediaDao {
    @Query("SELECT * FROM video_jov_collection WHERE lessonType = :lessonType")
    suspend fun getJovVideosCollections(lessonType: String): MultimediaCollectionEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMeditations(collection: MultimediaCollectionEntity)
}
