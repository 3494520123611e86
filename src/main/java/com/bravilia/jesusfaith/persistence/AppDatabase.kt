/*
 * Declares the Room database type that exposes the study lesson, intro lesson and multimedia DAOs.
 * It also supplies the migrations that carry an existing database from schema 1 up to 3. Room
 * chains them in order, so a version 1 database runs MIGRATION_1_2 first and then MIGRATION_2_3.
 */
package com.bravilia.jesusfaith.persistence

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.bravilia.core.room.multimedia.MultimediaDao
import com.bravilia.core.room.study.dao.IntroLessonDao
import com.bravilia.core.room.study.dao.StudyLessonDao
import com.bravilia.core.room.util.MigrationUtils

abstract class AppDatabase : RoomDatabase() {
    abstract val studyLessonDAO: StudyLessonDao
    abstract val introLessonDao: IntroLessonDao
    abstract val multimediaDao: MultimediaDao

    companion object {
        /**
         * Current schema number; MIGRATION_2_3 is the last step and ends at this value.
         */
        const val VERSION = 3
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(MigrationUtils.createVideoCollectionTable)
                database.execSQL(MigrationUtils.createVideoTable)
                database.execSQL(MigrationUtils.createAudioTable)
            }
        }
        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Runs on version 2 databases, including ones just raised from 1, so the video and
                // audio statements here act on a schema that has already passed through
                // MIGRATION_1_2.
                database.execSQL(MigrationUtils.updateVideoTable)
                database.execSQL(MigrationUtils.updateAudioTable)
            }
        }

    }
}
