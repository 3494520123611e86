/*
 * Room access to the study_list table, plus lookups of LessonEntity rows from lesson_study.
 * updateStudy is another REPLACE insert, so it acts like insertAllLocal. A conflicting key
 * replaces the old row instead of failing.
 */
package com.bravilia.core.room.study.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bravilia.core.room.study.entity.LessonEntity
import com.bravilia.core.room.study.entity.StudyEntity

@Dao
interface StudyLessonDao {
    /**
     * Returns only the first row of study_list, or null when the table is empty.
     */
    @Query("SELECT * FROM study_list")
    suspend fun getStudy(): StudyEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllLocal(studyEntity: StudyEntity?)

    /**
     * All lessons Data
     */
    @Query("SELECT * FROM lesson_study")
    fun getAllLessons(): List<LessonEntity?>?

    @Query("SELECT * FROM lesson_study WHERE lessonNumber = :number")
    fun getLessonByNumber(number: String?): LessonEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateStudy(studyEntity: StudyEntity?)

    /**
     * Clears study_list only; rows in lesson_study remain.
     */
    @Query("DELETE FROM study_list")
    fun deleteAll()
}
