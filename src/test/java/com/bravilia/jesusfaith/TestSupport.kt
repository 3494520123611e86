/*
 * Gives tests one shared local HTTP server with its stored users, request counts and failure flag
 * cleared, the app's "jf_data" preferences, a list of the visible texts in a view tree, and a loop
 * that pumps the main looper until a condition holds.
 */
package com.bravilia.jesusfaith

import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** Shared by the tests: the stand-in server, the app's preferences and a main-looper wait. */
object TestSupport {
    val app: Context get() = RuntimeEnvironment.getApplication()

    /** The stand-in server, reset: no stored users, no failures, no counted requests. */
    fun server(): StandInServer = StandInServer.start().apply {
        // start returns the already running server after the first call, so state from earlier
        // tests stays until it is cleared here.
        users.clear(); hits.clear(); failing = false
    }

    fun prefs(): SharedPreferences = app.getSharedPreferences("jf_data", Context.MODE_PRIVATE)

    /** Runs the main looper until cond holds; Room, Retrofit and Glide work on real threads meanwhile. */
    fun waitUntil(timeoutMs: Long = 10_000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Idling runs the tasks queued on the main looper, so results that worker threads post
            // back to the main thread are applied before cond is checked.
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            // The timeout is tested after cond, so a condition met on the last pass still returns
            // normally.
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
            Thread.sleep(20)
        }
    }

    /** The texts of the visible TextViews under view, in layout order. */
    fun texts(view: View): List<String> = when {
        // A hidden or gone ViewGroup returns nothing for its whole subtree, even where its
        // children are themselves visible.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
