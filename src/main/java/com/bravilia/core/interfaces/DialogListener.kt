/*
 * Receives either a positive or a negative answer through separate callbacks.
 */
package com.bravilia.core.interfaces

/**
 * Answers of UiMessagesUtil.confirmExitDialog.
 */
interface DialogListener {
    fun positive()
    fun negative()
}
