/*
 * Forwards Timber log calls to Firebase Crashlytics: verbose, debug and info messages become
 * breadcrumbs plus a custom key, while higher priorities also set context keys and record a
 * non-fatal exception.
 */
package com.bravilia.jesusfaith.base

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class RemoteLoggingTree : Timber.Tree() {

    private val CRASHLYTICS_KEY_PRIORITY = "priority"
    private val CRASHLYTICS_KEY_TAG = "tag"
    private val CRASHLYTICS_KEY_MESSAGE = "message"

    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCrashlyticsCollectionEnabled(true)

        // When the priority is DEBUG, INFO or VERBOSE add messages to remote logs
        if (listOf(Log.VERBOSE, Log.DEBUG, Log.INFO).contains(priority)) {
            crashlytics.log(message)
            // A null tag becomes the key "null" through toString.
            crashlytics.setCustomKey(tag.toString(), message)
        } else {
            // Add some custom values to the crashlytics instance
            crashlytics.setCustomKey(CRASHLYTICS_KEY_PRIORITY, priority)
            tag?.let { crashlytics.setCustomKey(CRASHLYTICS_KEY_TAG, it) }
            crashlytics.setCustomKey(CRASHLYTICS_KEY_MESSAGE, message)

            // Log warnings,errors,asserts
            val t: Throwable = throwable ?: Exception(message)

            crashlytics.log(message)
            crashlytics.recordException(t)
        }
    }
}
