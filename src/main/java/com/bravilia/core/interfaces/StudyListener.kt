/*
 * Three callbacks: show a verse with its text, report completion, report any change.
 */
package com.bravilia.core.interfaces

/**
 * Events from the lesson views (QuestionView, GenericView, GenericItemView) to the study screen.
 */
interface StudyListener {
    fun showVerse(verse: String, verseText: String)
    fun lessonCompleted()
    fun somethingChanged()
}
