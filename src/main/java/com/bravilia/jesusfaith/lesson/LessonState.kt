/*
 * Lesson screen states: a save finished, a possibly null study to show, or data saved.
 */
package com.bravilia.jesusfaith.lesson

import com.bravilia.core.room.study.entity.StudyEntity

sealed class LessonState {
    object SaveInfo : LessonState()
    class ShowData(var studyEntity: StudyEntity?) : LessonState()
    object DataSaved : LessonState()
}
