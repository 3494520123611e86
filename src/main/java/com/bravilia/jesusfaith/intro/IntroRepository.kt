/*
 * Reads and writes the single stored intro entity through the app database's introLessonDao,
 * exposing both as suspend calls.
 */
package com.bravilia.jesusfaith.intro

import com.bravilia.core.room.study.entity.IntroEntity
import com.bravilia.jesusfaith.persistence.FeApp

class IntroRepository {
    private var introDao = FeApp.jfDatabase.introLessonDao

    suspend fun getIntroList(): IntroEntity? {
        return introDao.getIntros()
    }

    suspend fun insert(introEntity: IntroEntity) {
        introDao.insertIntrosAllLocal(introEntity)
    }
}
