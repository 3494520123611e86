/*
 * Wraps the app database's study DAO in suspend calls that read, insert and update the stored
 * study.
 */
package com.bravilia.jesusfaith.lesson

import com.bravilia.core.room.study.dao.StudyLessonDao
import com.bravilia.core.room.study.entity.StudyEntity
import com.bravilia.jesusfaith.persistence.FeApp

class LessonRepository {

    private val studyDao: StudyLessonDao = FeApp.jfDatabase.studyLessonDAO

    /**
     * Returns null when nothing is stored, which makes the fragment save the bundled study.
     */
    suspend fun getStudyList(): StudyEntity? = studyDao.getStudy()

    suspend fun insert(studyEntity: StudyEntity) {
        studyDao.insertAllLocal(studyEntity)
    }

    suspend fun updateStudy(study: StudyEntity) {
        studyDao.updateStudy(study)
    }
}
