/*
 * Opens MainActivity against the server that TestSupport sets up and checks the home list: its
 * item count, the first row's number and title from the studies array, and that the title size
 * follows the stored pref_size. It also checks that the screen goes on to RegisterActivity when no
 * user is registered.
 */
package com.bravilia.jesusfaith

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravilia.jesusfaith.TestSupport.app
import com.bravilia.jesusfaith.TestSupport.prefs
import com.bravilia.jesusfaith.TestSupport.waitUntil
import com.bravilia.jesusfaith.activities.MainActivity
import com.bravilia.jesusfaith.register.RegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class HomeTest {
    @Before
    fun setUp() {
        TestSupport.server()
    }

    @Test
    fun homeListsTheLessonsAndOpensRegisterForANewUser() {
        // commit, not apply, so the size is on disk before the activity reads it during setup.
        prefs().edit().putInt("pref_size", 20).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rcv_studies)
        waitUntil { list.childCount > 0 }
        assertEquals(18, list.adapter!!.itemCount)
        val first = list.getChildAt(0)
        assertEquals("Lección 1", first.findViewById<TextView>(R.id.txt_lesson_number).text.toString())
        val title = first.findViewById<TextView>(R.id.txt_lesson_title)
        assertEquals(app.resources.getStringArray(R.array.studies)[0], title.text.toString())
        // pref_size is in sp, so the expected pixel size is 20 times scaledDensity, for example 20
        // px at a scaledDensity of 1.
        assertEquals(20f * app.resources.displayMetrics.scaledDensity, title.textSize, 0.01f)
        assertEquals(RegisterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(TestSupport.texts(activity.window.decorView).isNotEmpty())
    }
}
