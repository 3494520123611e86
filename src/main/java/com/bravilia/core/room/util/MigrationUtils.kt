/*
 * Holds the SQL text that Room migrations run to add video and audio storage: three CREATE TABLE
 * statements and two ALTER TABLE statements that add a season column. Nothing checks these strings
 * until SQLite runs them, and the alter statements need their tables to exist first.
 */
package com.bravilia.core.room.util

object MigrationUtils {
     /**
      * IF NOT EXISTS skips the statement when the table is already there, and an existing table
      * keeps its old columns.
      */
     var createVideoCollectionTable = "CREATE TABLE IF NOT EXISTS `video_jov_collection` (`id` INTEGER NOT NULL, `versionCode` INTEGER NOT NULL," +
            "`lessonType` TEXT NOT NULL," +
            "`videos` TEXT," +
            "`audios` TEXT, PRIMARY KEY(`id`))"

    /**
     * Room checks the migrated schema against its entities, so these names, types, NOT NULL flags
     * and primary key must match the entity.
     */
    var createVideoTable = "CREATE TABLE IF NOT EXISTS `video_data` (`id` INTEGER NOT NULL, `videoTitle` TEXT NOT NULL, `videoId` TEXT NOT NULL," +
            "`url` TEXT NOT NULL," +
            "`language` TEXT NOT NULL," +
            "`lessonNumber` TEXT NOT NULL," +
            "`author` TEXT NOT NULL," +
            "`authorPicture` TEXT NOT NULL," +
            "`fb` TEXT NOT NULL," +
            "`fbId` TEXT NOT NULL," +
            "`instagram` TEXT NOT NULL," +
            "`website` TEXT NOT NULL, " +
            "`playedCount` INTEGER NOT NULL, PRIMARY KEY(`id`))"

    var createAudioTable = "CREATE TABLE IF NOT EXISTS `audio_data` (`id` INTEGER NOT NULL, `audioTitle` TEXT NOT NULL, `audioId` TEXT NOT NULL," +
            "`url` TEXT NOT NULL," +
            "`language` TEXT NOT NULL," +
            "`lessonNumber` TEXT NOT NULL," +
            "`author` TEXT NOT NULL," +
            "`authorPicture` TEXT NOT NULL," +
            "`fb` TEXT NOT NULL," +
            "`fbId` TEXT NOT NULL," +
            "`instagram` TEXT NOT NULL," +
            "`website` TEXT NOT NULL, " +
            "`playedCount` INTEGER NOT NULL,  PRIMARY KEY(`id`))"

    /**
     * SQLite adds a NOT NULL column only with a non-null default, which also fills existing rows;
     * running this twice fails because the column already exists.
     */
    var updateVideoTable = "ALTER TABLE `video_data` ADD COLUMN season TEXT NOT NULL DEFAULT \'\'"
    var updateAudioTable = "ALTER TABLE `audio_data` ADD COLUMN season TEXT NOT NULL DEFAULT \'\'"


}
