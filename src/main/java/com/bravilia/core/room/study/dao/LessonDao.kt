/*
 * Room access to study_lesson_content: read a row, replace a lesson, look one up by number, or
 * clear the table.
 */
package com.bravilia.core.room.study.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bravilia.core.room.study.entity.LessonEntity

@Dao
interface LessonDao {
    @Query("SELECT * FROM study_lesson_content")
    suspend fun getStudy(): LessonEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLessonLocal(lessonEntity: LessonEntity)

    /**
     * A null number matches no row, since SQL equality with NULL is never true, so this returns
     * null. It is not suspend, so it blocks the calling thread.
     */
    @Query("SELECT * FROM study_lesson_content WHERE number = :number")
    fun getLessonByNumber(number: String?): LessonEntity?

    @Query("DELETE FROM study_lesson_content")
    fun deleteAll()
}
