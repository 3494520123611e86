/*
 * A LinearLayout that shows one study question with its verse, three radio-button answer options
 * and a free-text answer field, and reports user activity to a StudyListener. setQuestion fills
 * the texts, finds the correct option, restores an earlier answered state and wires the listeners
 * that color choices green or red. getQuestion later reads the typed text back, gated on the
 * selected option matching the correct one. Only the four-argument and StudyListener constructors
 * call init, so with the other constructors every child view stays null and the ?. calls on them
 * do nothing.
 */
package com.bravilia.core.customviews

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bravilia.core.R
import com.bravilia.core.interfaces.StudyListener
import com.bravilia.core.room.study.entity.QuestionEntity
import com.bravilia.core.utils.StringUtils

class QuestionView : android.widget.LinearLayout {
    lateinit var mContext: Context
    private var mQuestion: TextView? = null
    private var mVerse: TextView? = null
    private var rb1: RadioButton? = null
    private var rb2: RadioButton? = null
    private var rb3: RadioButton? = null
    private var answerText: EditText? = null
    private var radioGroup: RadioGroup? = null
    /**
     * Raw text of the answer flagged correct; comparisons run both sides through toSpannedText so
     * markup in it matches the displayed radio text.
     */
    private var correctAnswer = ""
    private var lessonListener: StudyListener? = null

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs)
    }

    /**
     * Colors are resolved through mContext, which is assigned here.
     */
    constructor(context: Context, mCallback: StudyListener) : super(context) {
        mContext = context
        lessonListener = mCallback
        init(context, null)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // With attachToRoot true the inflated children become children of this view, so the
        // findViewById calls below resolve them.
        LayoutInflater.from(context).inflate(R.layout.question_view, this, true)
        mQuestion = findViewById(R.id.txt_question)
        mVerse = findViewById(R.id.txt_verse)
        rb1 = findViewById(R.id.rb_answer1)
        rb2 = findViewById(R.id.rb_answer2)
        rb3 = findViewById(R.id.rb_answer3)
        answerText = findViewById(R.id.et_answer)
        radioGroup = findViewById(R.id.rg_answers)
    }

    fun setQuestion(question: QuestionEntity, answered: Boolean) {
        mQuestion?.text = StringUtils.toSpannedText(question.question)
        mVerse?.text = StringUtils.toSpannedText(question.verse)

        // index ends up as the position of the correct answer
        var index = 0
        // index counts the wrong answers before the first correct one. For example, [wrong,
        // correct, wrong] gives 1. With no correct answer, index ends at the list size, so no when
        // branch matches. With several correct answers, index points at the first and
        // correctAnswer holds the last.
        var find = false
        question.answers?.forEach {
            if (it.correctAnswer) {
                find = true
                correctAnswer = it.text
            } else {
                if (!find)
                    index++
            }

        }
        // Expects at least three answers, since List.get throws on a shorter list.
        rb1?.text = question.answers?.get(0)?.text?.let { StringUtils.toSpannedText(it) }
        rb2?.text = question.answers?.get(1)?.text?.let { StringUtils.toSpannedText(it) }
        rb3?.text = question.answers?.get(2)?.text?.let { StringUtils.toSpannedText(it) }
        // This runs before the check listeners are attached, so checking the correct button here
        // triggers neither somethingChanged nor the group's green/red coloring.
        if (answered) {
            showAllInputs()
            when (index) {
                0 -> {
                    rb1?.isChecked = true
                    rb1?.setTextColor(ContextCompat.getColor(mContext, R.color.green))
                }
                1 -> {
                    rb2?.isChecked = true
                    rb2?.setTextColor(ContextCompat.getColor(mContext, R.color.green))
                }
                2 -> {
                    rb3?.isChecked = true
                    rb3?.setTextColor(ContextCompat.getColor(mContext, R.color.green))
                }
            }
            lessonListener?.lessonCompleted()
        }

        // Only the unchecked button is reset to black. The newly checked one is colored by the
        // radioGroup listener.
        rb1?.setOnCheckedChangeListener { buttonView, isChecked ->
            lessonListener?.somethingChanged()
            if (!isChecked)
                buttonView.setTextColor(ContextCompat.getColor(mContext, R.color.black))
        }

        rb2?.setOnCheckedChangeListener { buttonView, isChecked ->
            lessonListener?.somethingChanged()
            if (!isChecked)
                buttonView.setTextColor(ContextCompat.getColor(mContext, R.color.black))
        }

        rb3?.setOnCheckedChangeListener { buttonView, isChecked ->
            lessonListener?.somethingChanged()
            if (!isChecked)
                buttonView.setTextColor(ContextCompat.getColor(mContext, R.color.black))
        }

        // The selected button turns green when its text equals the correct answer's text, and red
        // otherwise.
        radioGroup?.setOnCheckedChangeListener { group, checkedId ->
            val selectedButton = findViewById<RadioButton>(checkedId)
            if (selectedButton.text.toString() == StringUtils.toSpannedText(correctAnswer).toString()) {
                selectedButton.setTextColor(ContextCompat.getColor(mContext, R.color.green))
            } else {
                selectedButton.setTextColor(ContextCompat.getColor(mContext, R.color.red))
            }
        }

        // setText runs before the TextWatcher is added, so restoring a saved answer neither
        // reports a change nor changes the radio group's visibility.
        if (question.myAnswer.isNotEmpty())
            answerText?.setText(question.myAnswer)

        // Tapping the verse reveals the answer field and passes the verse reference and text to
        // the listener.
        mVerse?.setOnClickListener {
            answerText?.visibility = View.VISIBLE
            lessonListener?.showVerse(question.verse, question.verseText)
        }

        answerText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                lessonListener?.somethingChanged()
                // The options stay hidden while the field is empty and appear once anything is
                // typed.
                radioGroup?.visibility = if (s?.length == 0) GONE else View.VISIBLE
            }

        })
    }

    private fun showAllInputs() {
        answerText?.visibility = View.VISIBLE
        radioGroup?.visibility = View.VISIBLE
    }

    // Returns the typed answer only when the correct option is selected, otherwise null
    fun getQuestion(): String? {
        // An empty string is returned only when the layout was never inflated.
        return if (radioGroup != null) {
            val id = radioGroup!!.checkedRadioButtonId
            val radioButton = findViewById<RadioButton>(id)
            // checkedRadioButtonId is -1 when no option is checked, which leads to null.
            if (id >= 0) {
                if (radioButton.text.toString() == StringUtils.toSpannedText(correctAnswer).toString()) {
                    answerText?.text.toString()
                } else {
                    null
                }
            } else {
                null
            }
        } else ""
    }
}
