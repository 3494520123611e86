/*
 * Groupie item that shows a prebuilt list of GenericView rows inside the llQuestions container of
 * the item_study layout, and adds them again on every bind.
 */
package com.bravilia.jesusfaith.lesson.holders

import android.content.Context
import com.bravilia.core.customviews.GenericView
import com.bravilia.jesusfaith.R
import com.bravilia.jesusfaith.databinding.ItemStudyBinding
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item

class GenericVerseHolder(
    private val questions: List<GenericView>

) : Item() {

    lateinit var mContext: Context
    lateinit var view: ItemStudyBinding

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        mContext = viewHolder.root.context
        view = ItemStudyBinding.bind(viewHolder.root)
        setQuestion(questions)
    }

    private fun setQuestion(questions: List<GenericView>) {
        val llQuestions = view.llQuestions

        // Clearing first keeps a rebind of the same holder from stacking the rows twice, and it
        // detaches them before addView, which rejects a view that already has a parent.
        llQuestions.removeAllViews()
        for (view in questions) {
            llQuestions.addView(view)
        }
    }

    override fun getLayout() = R.layout.item_study
}
