/*
 * Shows user feedback as toasts of different lengths and positions, a custom success toast, one
 * shared progress dialog, snackbars and alert dialogs. The only state is the dialog field.
 * showProgressDialog creates a dialog only when none is held, and hideProgressDialog dismisses and
 * clears it, so the calls must be paired: a second show before a hide does nothing and keeps the
 * first message. The confirmation dialog routes its button taps to a DialogListener.
 */
package com.bravilia.core.utils

import android.app.ProgressDialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.bravilia.core.R
import com.bravilia.core.interfaces.DialogListener
import com.google.android.material.snackbar.Snackbar

object UiMessagesUtil {

    /**
     * Because the object lives as long as the process, the dialog and its Context stay referenced
     * until hideProgressDialog runs.
     */
    private var dialog: ProgressDialog? = null

    fun showShortMessage(context: Context?, message: String?) {
        Toast.makeText(
            context,
            message,
            Toast.LENGTH_SHORT
        ).show()
    }
    /**
     * Only the vertical position is centred; the horizontal position keeps its default.
     */
    fun showToast(
        context: Context?,
        messages: String?) {
        val toast: Toast = Toast.makeText(context, messages, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
        toast.show()
    }

    fun showLongMessage(context: Context?, message: String?) {
        Toast.makeText(
            context,
            message,
            Toast.LENGTH_LONG
        ).show()
    }

    fun showShortCenteredToast(context: Context?, message: String?) {
        val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    fun showLonCenteredToast(context: Context?, message: String?) {
        val toast = Toast.makeText(context, message, Toast.LENGTH_LONG)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    /**
     * The success layout is inflated with no parent and set as the toast's custom view.
     */
    fun showSuccessToast(
        context: Context
    ) {
        val li = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = li.inflate(R.layout.toast_success, null)
        val toast = Toast(context)
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = view
        toast.show()

    }

    fun showProgressDialog(context: Context?, message: String?) {
        // The elvis operator runs the block only when no dialog is held.
        dialog ?: run {
            dialog = ProgressDialog(context).apply {
                setMessage(message)
                isIndeterminate = true
                show()
            }
        }
    }

    /**
     * The reference is cleared whether or not the dialog is still showing, so a cancelled dialog
     * does not keep later showProgressDialog calls from showing a new one.
     */
    fun hideProgressDialog() {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            dialog = null
        }
    }

    /**
     * Does nothing if the view or the message is null.
     */
    fun showSnackBarNoAction(view: View?, message: String?) {
        if (view != null && message != null) {
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * The !! operators throw NullPointerException when the view or the message is null.
     */
    fun showSnackBar(view: View?, message: String?, action: String?) {
        Snackbar.make(view!!, message!!, Snackbar.LENGTH_LONG).setAction(action, null).show()
    }

    /**
     * The message is parsed as HTML through toSpannedText, a null message leaves the body empty,
     * and a null context throws.
     */
    fun showResult(context: Context?, title: String?, alertMessage: String?) {
        AlertDialog.Builder(context!!).setTitle(title).setMessage(
            alertMessage?.toSpannedText()
        ).setPositiveButton("Ok", null).show()
    }

    /**
     * All four Int arguments are string resource ids resolved with getString, and each button
     * calls the matching DialogListener method.
     */
    fun confirmExitDialog(
        context: Context,
        title: Int,
        alertMessage: Int,
        positive: Int,
        negative: Int,
        dialogListener: DialogListener
    ) {
        AlertDialog.Builder(context).setIcon(R.drawable.ic_warning_yellow)
            .setTitle(context.getString(title)).setMessage(context.getString(alertMessage))
            .setNegativeButton(context.getString(negative))
            { _, _ -> dialogListener.negative() }
            .setPositiveButton(context.getString(positive))
            { _, _ -> dialogListener.positive() }.show()
    }
}
