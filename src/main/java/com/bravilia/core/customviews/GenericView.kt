/*
 * Shows a section with a title, a subtitle and a container holding one GenericItemView per list
 * entry. It gets its data from either a CharacteristicEntity or a WhatDoEntity, and passes its own
 * StudyListener to each item it creates, so verse taps in any item reach the same listener. Views
 * are looked up in init, which only the callback and four-argument constructors run.
 */
package com.bravilia.core.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.bravilia.core.R
import com.bravilia.core.interfaces.StudyListener
import com.bravilia.core.room.study.entity.CharacteristicEntity
import com.bravilia.core.room.study.entity.WhatDoEntity
import com.bravilia.core.utils.StringUtils

class GenericView : LinearLayout {
    lateinit var mContext: Context
    private var mTitle: TextView? = null
    private var mSubtitle: TextView? = null
    private var mContainer: LinearLayout? = null
    private var mText: TextView? = null
    private var mVerse: TextView? = null
    private var lessonListener: StudyListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) :
            super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    constructor(context: Context, mCallback: StudyListener?) : super(context) {
        mContext = context
        lessonListener = mCallback
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.generic_view, this, true)
        mTitle = findViewById(R.id.tv_generic_title)
        mSubtitle = findViewById(R.id.tv_generic_subtitle)
        mContainer = findViewById(R.id.ll_generic_container)
        mText = findViewById(R.id.tv_generic_text)
        mVerse = findViewById(R.id.tv_generic_verse)
    }

    fun setCharacteristics(characteristicEntity: CharacteristicEntity) {
        mTitle?.text = StringUtils.toSpannedText(characteristicEntity.chaTitle)
        mSubtitle?.text = StringUtils.toSpannedText(characteristicEntity.chaSubtitle)
        // A null list adds no items. Each call appends to the container without clearing it, so
        // calling it twice shows the entries twice.
        characteristicEntity.chaList?.let { chaList ->
            chaList.forEach {
                // Builds each item with mContext, which only the callback constructor sets.
                val genericViewItem = GenericItemView(mContext, lessonListener)
                genericViewItem.setInfo(it)
                mContainer?.addView(genericViewItem)
            }
        }
    }

    /**
     * Same as setCharacteristics, but the message goes in the subtitle and each entry is a
     * DoEntity shown through setWhatDoInfo.
     */
    fun setWhatDo(whatDoEntity: WhatDoEntity) {
        mTitle?.text = StringUtils.toSpannedText(whatDoEntity.wdoTitle)
        mSubtitle?.text = StringUtils.toSpannedText(whatDoEntity.wdoMessage)
        whatDoEntity.wdoList?.let { wdoList ->
            wdoList.forEach {
                val genericViewItem = GenericItemView(mContext, lessonListener)
                genericViewItem.setWhatDoInfo(it)
                mContainer?.addView(genericViewItem)
            }
        }
    }
}
