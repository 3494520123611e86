/*
 * Recolours a Material Snackbar's background, message text and action button, and returns the same
 * Snackbar for chaining. The shorter overloads forward to two full versions. One takes colour
 * strings parsed by Color.parseColor, where an empty or null value leaves that part unchanged. The
 * other takes colour resource ids resolved through a Context, where 0 leaves that part unchanged.
 * Only the resource version catches exceptions.
 */
package com.bravilia.core.utils

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar

object SnackbarExtension {

    /**
     * Margins are raw pixels, not dp. The cast throws ClassCastException if the Snackbar's parent
     * does not use margin layout params.
     */
    private fun addMargins(snack: Snackbar) {
        val params = snack.view.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(20, 20, 20, 20)
        snack.view.findViewById<TextView>(R.id.snackbar_text).maxLines = 5
        // Reassigning the params makes the view apply the new margins on its next layout.
        snack.view.layoutParams = params
    }

    private fun getSnackBarLayout(snackbar: Snackbar?): View? {
        return snackbar?.getView()
    }

    fun getColorfulSnackBar(snackbar: Snackbar, background: String): Snackbar {
        return getColorfulSnackBar(snackbar, background, null, null)
    }

    /**
     * Passing 0 for text and action colours leaves both at their theme values.
     */
    fun getColorfulSnackBar(snackbar: Snackbar, context: Context, background: Int): Snackbar {
        return getColorfulSnackBar(snackbar, context, background, 0, 0)
    }

    fun getColorfulSnackBar(snackbar: Snackbar, background: String, textColor: String): Snackbar {
        return getColorfulSnackBar(snackbar, background, textColor, null)
    }

    fun getColorfulSnackBar(snackbar: Snackbar, context: Context, background: Int, textColor: Int): Snackbar {
        return getColorfulSnackBar(snackbar, context, background, textColor, 0)
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
     * "blue1". Nothing here catches it, so the exception reaches the caller.
     */
    fun getColorfulSnackBar(snackbar: Snackbar, background: String, textColor: String?, actionColor: String?): Snackbar {
        val snackbarLayout = getSnackBarLayout(snackbar)
        if (snackbarLayout != null) {
            if (!TextUtils.isEmpty(background)) {
                snackbarLayout.setBackgroundColor(Color.parseColor(background))
            }
            snackbar.view.findViewById<TextView>(R.id.snackbar_text).run {
                if (!TextUtils.isEmpty(textColor)) {
                    this.setTextColor(Color.parseColor(textColor))
                }
            }
            snackbar.view.findViewById<Button>(R.id.snackbar_action).run {
                if (!TextUtils.isEmpty(actionColor)) {
                    this.setTextColor(Color.parseColor(actionColor))
                }
            }
        }
        return snackbar
    }

    /**
     * Each non-zero value must be a colour resource id. Errors are caught and printed, so colours
     * set before a failure stay. For example, a valid background with an unknown textColor id
     * recolours only the background.
     */
    fun getColorfulSnackBar(snackbar: Snackbar, context: Context, background: Int, textColor: Int, actionColor: Int): Snackbar {
        val snackbarLayout = getSnackBarLayout(snackbar)
        if (snackbarLayout != null) {
            try {
                if (background != 0) {
                    snackbarLayout.setBackgroundColor(ContextCompat.getColor(context, background))
                }
                snackbar.view.findViewById<TextView>(R.id.snackbar_text).run {
                    if (textColor != 0) {
                        this.setTextColor(ContextCompat.getColor(context, textColor))
                    }
                }
                snackbar.view.findViewById<Button>(R.id.snackbar_action).run {
                    if (actionColor != 0) {
                        this.setTextColor(ContextCompat.getColor(context, actionColor))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return snackbar
    }
}
