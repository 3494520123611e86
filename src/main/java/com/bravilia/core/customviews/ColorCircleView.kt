/*
 * Draws a filled rounded square with a thin outline, using two paints that setColor fills in.
 * Every constructor calls initPaint, so onDraw reuses one set of Paint and Rect objects instead of
 * allocating on each draw. The square's size comes from the view width alone.
 */
package com.bravilia.core.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class ColorCircleView : View {
    private var paint: Paint? = null
    private var border: Paint? = null
    private var rect: Rect? = null
    private var rectF: RectF? = null

    constructor(context: Context) : super(context) {
        initPaint()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initPaint()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initPaint()
    }

    private fun initPaint() {
        paint = Paint()
        border = Paint()
        rect = Rect()
        rectF = RectF()
    }

    fun setColor(backgroundColor: Int, mBorderColor: Int) {
        paint?.color = backgroundColor
        // A 1-pixel stroke in STROKE style outlines the shape without covering the fill drawn
        // first.
        border?.strokeWidth = 1F
        border?.color = mBorderColor
        border?.style = Paint.Style.STROKE
    }

    override fun onDraw(canvas: Canvas) {
        val rootRect = rect
        val rootRectF = rectF
        if (rootRect != null && rootRectF != null && paint != null && border != null) {
            // Kotlin's set operator calls Rect.set(left, top, right, bottom), giving a 15-pixel
            // inset from the width only; for width 100 the box is (15,15,85,85), a 70×70 square,
            // whatever the height.
            rootRect[15, 15, width - 15] = width - 15
            rootRectF.set(rootRect)
            val corner = 25F
            // Fill first, then the border on top, both with corner radius 25.
            canvas.drawRoundRect(rootRectF, corner, corner, paint!!)
            canvas.drawRoundRect(rootRectF, corner, corner, border!!)
        }
    }
}
