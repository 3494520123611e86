/*
 * Single callback that passes the tapped view and its list position.
 */
package com.bravilia.core.interfaces

import android.view.View

/**
 * A tap on the lesson at position in the home list.
 */
interface OnLessonClick {
    fun OnClickListener(view: View, position: Int)
}
