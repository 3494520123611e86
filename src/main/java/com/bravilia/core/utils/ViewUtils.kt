/*
 * Measures the view at its unconstrained natural size and lays it out at the origin, setting its
 * width and height without a parent layout pass.
 */
package com.bravilia.core.utils

import android.view.View

fun View.setPixelDimensionsAccordingToLayout(): View {
    measure(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    layout(0, 0, measuredWidth, measuredHeight)
    return this
}
