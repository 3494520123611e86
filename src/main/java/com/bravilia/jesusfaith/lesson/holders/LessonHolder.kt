/*
 * Groupie item that lays out prebuilt QuestionView rows in item_study and later reads their
 * answers back. bind stores the context and binding and fills llQuestions. isSaved then walks
 * those children, so it depends on bind having run first.
 */
package com.bravilia.jesusfaith.lesson.holders

import android.content.Context
import com.bravilia.core.customviews.QuestionView
import com.bravilia.core.utils.UiMessagesUtil
import com.bravilia.jesusfaith.R
import com.bravilia.jesusfaith.databinding.ItemStudyBinding
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item

class LessonHolder(
    private val questions: List<QuestionView>

) : Item() {

    lateinit var mContext: Context
    /**
     * Set in bind; reading it through isSaved before any bind throws, because it is lateinit.
     */
    lateinit var view: ItemStudyBinding

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        mContext = viewHolder.root.context
        view = ItemStudyBinding.bind(viewHolder.root)
        setQuestion(questions)
    }

    private fun setQuestion(questions: List<QuestionView>) {
        // This reads the field binding, because the loop variable below is also named view and
        // shadows it.
        val llQuestions = view.llQuestions

        llQuestions.removeAllViews()
        for (view in questions) {
            llQuestions.addView(view)
        }
    }

    /**
     * Collects each QuestionView answer in child order and stops at the first null one with a
     * toast, returning false. For example, with three questions and the second unanswered, the
     * result is the first answer alone and false. Children that are not QuestionView are skipped.
     */
    fun isSaved(): Pair<List<String>, Boolean> {
        val answers = mutableListOf<String>()
        var mRight = true
        val openViews = view.llQuestions
        val count: Int = openViews.childCount

        for(i in 0  until count){
            val view = openViews.getChildAt(i)
            if(view is QuestionView){
                val answer = view.getQuestion()

                if(answer == null){
                    UiMessagesUtil.showLonCenteredToast(mContext,
                            mContext.getString(R.string.verify_your_answer))
                    mRight = false
                    break
                }else{
                    answers.add(answer)
                }
            }
        }

        return Pair(answers, mRight)
    }

    override fun getLayout() = R.layout.item_study
}
