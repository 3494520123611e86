/*
 * Shows one lesson that another screen passes in as a Parcelable extra, listing each question with
 * its correct answer and the user's own answer, and offers it for sharing as plain text. After the
 * base class applies preferences, onCreateAfter inflates the layout and initAll reads the lesson.
 * showData then fills the number, title and content views. It builds the share text from what
 * those views now show and wires the share button. If the extra is missing, the views stay empty
 * and the button gets no click listener.
 */
package com.bravilia.jesusfaith.activities

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.widget.FrameLayout
import android.widget.TextView
import com.bravilia.core.room.study.entity.AnswerEntity
import com.bravilia.core.room.study.entity.LessonEntity
import com.bravilia.core.utils.StringUtils
import com.bravilia.jesusfaith.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

class LessonDetailActivity : BaseActivity() {

    private var study: LessonEntity? = null
    private lateinit var fabShare: FloatingActionButton
    private lateinit var flContainer: FrameLayout
    private lateinit var textDetail: String
    private lateinit var shareText: String
    private lateinit var stringBuilderInfo: SpannableStringBuilder

    override fun onCreateAfter(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_lesson_detail)
        // Calls this class's own private initAll; the base class's initAll is private too and has
        // already run.
        initAll()
    }

    private fun initAll() {
        fabShare = this.findViewById(R.id.fab_detail_share)
        flContainer = this.findViewById(R.id.fl_lesson_detail_container)

        val extras = intent.extras
        if (extras != null) {
            // If the key is absent, study stays null and showData is skipped.
            study = extras.getParcelable("study_lesson_detail")
            study?.let { showData(it) }
        }
    }

    private fun showData(lesson: LessonEntity) {
        val questionItem = lesson.questions
        val lessonNumber =
            String.format(this.getString(R.string.msg_lesson_number), lesson.lessonNumber)

        val tvLessonTitleNumber: TextView = this.findViewById(R.id.tv_lesson_detail_number)
        tvLessonTitleNumber.text = lessonNumber
        this.findViewById<TextView>(R.id.tv_lesson_detail_title).text =
            StringUtils.toSpannedText(lesson.title)

        // Each question adds "\n\n", the question, "\n", the correct answer plus "\n", and then
        // the user's answer, so every block starts with a blank line.
        stringBuilderInfo = SpannableStringBuilder()

        if (questionItem != null) {
            for (item in questionItem) {
                stringBuilderInfo.append("\n\n")
                stringBuilderInfo.append(StringUtils.toSpannedText(item.question))
                stringBuilderInfo.append("\n")
                stringBuilderInfo.append(getAnswerText(item.answers) + "\n")
                stringBuilderInfo.append(StringUtils.toSpannedText(item.myAnswer))
            }
        }

        // Converting to String drops the spans from toSpannedText, so both the content view and
        // the shared text are unstyled.
        textDetail = stringBuilderInfo.toString()
        val tvContent: TextView = this.findViewById(R.id.tv_lesson_detail_content)
        tvContent.text = textDetail

        // The number and title are read back from the views just filled, so the shared text
        // matches what the screen shows.
        shareText = String.format(
            this.getString(R.string.msg_lesson_detail),
            this.findViewById<TextView>(R.id.tv_lesson_detail_number).text.toString(),
            this.findViewById<TextView>(R.id.tv_lesson_detail_title).text.toString(),
            textDetail
        )

        fabShare.setOnClickListener {
            shareLesson(shareText)
        }
    }

    /**
     * Scans all answers and keeps the text of the last one marked correct; returns an empty string
     * when the list is null, empty or has no correct answer.
     */
    private fun getAnswerText(answers: MutableList<AnswerEntity>?): String {
        var answerText = ""
        if (answers != null) {
            for (item in answers) {
                if (item.correctAnswer) {
                    answerText = StringUtils.toSpannedText(item.text).toString()
                }
            }
        }
        return answerText
    }
}
