/*
 * Checks that the Timber tree FeApp plants forwards to Firebase Crashlytics, and that the
 * analytics helpers run. Debug lines go to the user log, each call sets a custom key, and each
 * error, report or warning records a non-fatal event. The test reads Crashlytics' own session
 * files on disk, and waits until three event files and the last key are written.
 */
package com.bravilia.jesusfaith

import android.os.Bundle
import com.bravilia.core.analytics.AnalyticClick
import com.bravilia.jesusfaith.TestSupport.app
import com.bravilia.jesusfaith.TestSupport.waitUntil
import com.bravilia.jesusfaith.base.AnalyticsUtil
import com.bravilia.jesusfaith.base.BaseFragment
import com.bravilia.jesusfaith.persistence.FeApp
import com.google.firebase.FirebaseApp
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LoggingTest {
    @Test
    fun timberReachesCrashlyticsAndAnalyticsEventsAreLogged() {
        // Firebase and Timber are static: an earlier test's app may own them. Start this app's anew,
        // then keep its own tree only.
        FirebaseApp.clearInstancesForTest()
        (app as FeApp).onCreate()
        // FeApp's tree is taken as the last one planted, so this relies on onCreate planting it
        // after any other tree.
        val tree = Timber.forest().last()
        Timber.uprootAll()
        Timber.plant(tree)
        Timber.d("opened lesson")
        Timber.tag("getVideos").e(IllegalStateException("boom"))
        BaseFragment.firebaseGenericReport("ShowingDialog", IllegalArgumentException("gone"))
        // A warning without a throwable still records a non-fatal, stored as java.lang.Exception
        // with the message.
        Timber.w("no throwable")
        AnalyticsUtil.sendVideoEvent(AnalyticClick("Ana Ruiz", "1", "Dios es amor", "Jov", "es"))
        AnalyticsUtil.sendSocialMediaEvent(AnalyticClick("Ana Ruiz", "1", "Dios es amor", "Jov", "es", "facebook"))
        AnalyticsUtil.sendEvent(Bundle())
        // What the real Crashlytics stored for this session: custom keys, log lines and one non-fatal per error.
        val sessions = File(app.filesDir, ".com.google.firebase.crashlytics.files.v2:${app.packageName}/open-sessions")
        fun session() = sessions.listFiles()!!.single()
        fun events() = session().listFiles()!!.filter { it.name.startsWith("event") }.sortedBy { it.name }.map { it.readText() }
        // Crashlytics writes from a background worker, so the wait covers one session directory,
        // three event files and the last key before anything is read.
        waitUntil { sessions.listFiles()?.size == 1 && events().size == 3 && File(session(), "keys").readText().contains("no throwable") }
        // Keys are compared as parsed JSON, so their order does not matter. The untagged debug
        // call stores its message under the key null, and priority 5 is android.util.Log.WARN.
        assertEquals(JsonParser.parseString("""{"null":"opened lesson","tag":"getVideos","priority":"5","message":"no throwable"}"""),
            JsonParser.parseString(File(session(), "keys").readText()))
        assertTrue(String(File(session(), "userlog").readBytes()).contains("opened lesson"))
        // Sorting by file name gives the events in the order the test expects: the error, then the
        // report, then the warning.
        val (error, report, warning) = events()
        assertTrue(error.contains("java.lang.IllegalStateException") && error.contains("boom"))
        assertTrue(report.contains("java.lang.IllegalArgumentException") && report.contains("gone"))
        assertTrue(warning.contains("java.lang.Exception") && warning.contains("no throwable"))
    }
}
