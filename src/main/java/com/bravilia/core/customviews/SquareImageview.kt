/*
 * Image view that lets AppCompatImageView measure it as usual, then copies the measured width into
 * the height.
 */
package com.bravilia.core.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView kept square: its height follows its measured width.
 */
class SquareImageview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width 320 px yields a 320 x 320 view, whatever height the spec asked for.
        setMeasuredDimension(measuredWidth, measuredWidth)
    }
}
