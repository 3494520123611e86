/*
 * Shows one text line and one verse line, filled from either a characteristic item or a "do" item,
 * both passed through StringUtils.toSpannedText. Tapping the verse passes the verse reference and
 * its full text to the StudyListener given at construction. The layout is inflated and the two
 * TextViews are looked up in init, which only the callback and four-argument constructors call.
 */
package com.bravilia.core.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.bravilia.core.R
import com.bravilia.core.interfaces.StudyListener
import com.bravilia.core.room.study.entity.CharacteristicInfoEntity
import com.bravilia.core.room.study.entity.DoEntity
import com.bravilia.core.utils.StringUtils

class GenericItemView : LinearLayout {
    lateinit var mContext: Context
    private var mText: TextView? = null
    private var mVerse: TextView? = null
    private var lessonListener: StudyListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) :
            super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    /**
     * This is the only constructor that sets mContext and lessonListener; GenericView builds its
     * items with it.
     */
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
        // Attaching to this LinearLayout (true) puts the inflated children inside it, which is why
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.generic_item_view, this, true)
        mText = findViewById(R.id.tv_generic_text)
        mVerse = findViewById(R.id.tv_generic_verse)
    }

    fun setInfo(characteristicInfoEntity: CharacteristicInfoEntity) {
        mText?.text = StringUtils.toSpannedText(characteristicInfoEntity.chText)
        mVerse?.text = StringUtils.toSpannedText(characteristicInfoEntity.chVerse)
        // Each call replaces any earlier click listener; with a null listener the tap does
        // nothing.
        mVerse?.setOnClickListener {
            lessonListener?.showVerse(characteristicInfoEntity.chVerse, characteristicInfoEntity.chVerseText)
        }
    }

    fun setWhatDoInfo(action: DoEntity) {
        mText?.text = StringUtils.toSpannedText(action.doText)
        mVerse?.text = StringUtils.toSpannedText(action.doVerse)
        // Same as setInfo, but reads the verse fields of a DoEntity.
        mVerse?.setOnClickListener {
            lessonListener?.showVerse(action.doVerse, action.doVerseText)
        }
    }
}
