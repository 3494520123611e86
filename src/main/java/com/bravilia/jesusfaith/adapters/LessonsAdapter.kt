/*
 * Fills a RecyclerView with lesson cards, each showing a cover image, a title and a numbered label
 * in the given font and size. Titles are replaced as a whole by addLessonList, and the row count
 * follows that list. Each cover is taken by row position from a fixed list of drawables, and a tap
 * on a card sends the view and its position to the OnLessonClick callback.
 */
package com.bravilia.jesusfaith.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bravilia.core.customviews.SquareImageview
import com.bravilia.core.interfaces.OnLessonClick
import com.bravilia.jesusfaith.R

class LessonsAdapter(
    private val font: Typeface,
    private val sizeSelected: Float,
    private val mContext: Context,
    mOnLessonClick: OnLessonClick
) : RecyclerView.Adapter<LessonsAdapter.LessonHolder>() {
    private val dataLessonList = mutableListOf<String>()
    /**
     * Eighteen covers in row order; binding reads imageList[pos], so the title list must not hold
     * more than eighteen entries.
     */
    private val imageList: ArrayList<Int> = arrayListOf(
        R.drawable.god,
        R.drawable.bible,
        R.drawable.talkwithgod,
        R.drawable.hecame,
        R.drawable.whencameback,
        R.drawable.victory,
        R.drawable.besaved,
        R.drawable.forgiveness,
        R.drawable.judge,
        R.drawable.rules,
        R.drawable.theday,
        R.drawable.understanddeath,
        R.drawable.whichchurch,
        R.drawable.godspeak,
        R.drawable.bestpresent,
        R.drawable.godsociety,
        R.drawable.betterlife,
        R.drawable.giveall
    )
    private val onClickLesson: OnLessonClick = mOnLessonClick

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LessonHolder {
        val v: View = LayoutInflater.from(mContext).inflate(R.layout.item_lesson_list, parent, false)
        return LessonHolder(v)
    }

    override fun getItemCount() = dataLessonList.size


    /**
     * Replaces the whole list and rebinds every row; an empty list shows no rows.
     */
    fun addLessonList(lessonList: List<String>) {
        dataLessonList.clear()
        dataLessonList.addAll(lessonList)
        notifyDataSetChanged()

    }


    /**
     * The position must be below getItemCount, or the list lookup throws.
     */
    fun getTitle(position: Int) : String = dataLessonList[position]

    override fun onBindViewHolder(holder: LessonHolder, ipos: Int) {

        // The image, click and title use this position, while the number label uses ipos.
        val pos = holder.adapterPosition

        // The cover drawable serves both while loading and when loading fails.
        Glide.with(mContext)
            .load(imageList[pos])
            .error(R.drawable.cover)
            .placeholder(R.drawable.cover)
            .into(holder.imgCover)

        // The position is captured at bind time, so the callback gets the position from the row's
        // last bind.
        holder.cardView.setOnClickListener { v -> onClickLesson.OnClickListener(v, pos) }

        holder.lessonTitle.also {
            it.text = dataLessonList[pos]
            it.textSize = this.sizeSelected
            it.typeface = font
        }

        holder.lessonNumber.also {
            // The label shows ipos + 1, so the third row (ipos 2) is formatted with "3".
            it.text = String.format(
                mContext.getString(R.string.lesson_number_label),
                (ipos + 1).toString()
            )
            // The number is two units smaller than the title: with sizeSelected 18 it is set to
            // 16.
            it.textSize = this.sizeSelected - 2
            it.typeface = font
        }
    }

    /**
     * The four views are looked up once per inflated row, so binding only sets their values.
     */
    class LessonHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var lessonTitle: TextView = itemView.findViewById(R.id.txt_lesson_title)
        var imgCover: SquareImageview = itemView.findViewById(R.id.img_lesson)
        var lessonNumber: TextView = itemView.findViewById(R.id.txt_lesson_number)
        var cardView: CardView= itemView.findViewById(R.id.card_view)

    }
}
