/*
 * Robolectric tests that drive the home screen, its lesson list and its navigation drawer, and
 * check which activity each action starts and which version codes land in shared preferences. Each
 * test gets a fresh server from TestSupport.server() in setUp. Helpers build MainActivity, read
 * the four stored version codes, tap a lesson card or select a drawer item, and then read the next
 * started intent from the activity's shadow. Every helper reads intents through
 * nextStartedActivity, so tests that open the home screen first read away the RegisterActivity
 * intent it starts by itself, and only then assert on the intent their own action caused.
 */
package com.bravilia.jesusfaith

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bravilia.jesusfaith.TestSupport.app
import com.bravilia.jesusfaith.TestSupport.prefs
import com.bravilia.jesusfaith.TestSupport.waitUntil
import com.bravilia.jesusfaith.activities.MainActivity
import com.bravilia.jesusfaith.activities.MultimediaActivity
import com.bravilia.jesusfaith.activities.StudyActivity
import com.bravilia.jesusfaith.config.ConfigViewModel
import com.bravilia.jesusfaith.help.HelpActivity
import com.bravilia.jesusfaith.persistence.ScreenState
import com.bravilia.jesusfaith.register.RegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class NavigationTest {
    /**
     * Replaced in setUp before each test; tests flip its failing flag and read its per-path
     * request counts from hits.
     */
    private lateinit var server: StandInServer
    /**
     * Key into server.hits for the configuration request, so a test can count how many times the
     * home screen asked the server for its config.
     */
    private val configPath = "JesusFaith/master/Config"

    @Before
    fun setUp() {
        server = TestSupport.server()
    }

    /**
     * Runs MainActivity through its full setup lifecycle; each call is a new instance that starts
     * its own config fetch.
     */
    private fun home(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Reads the four version codes in a fixed order, with -1 for a key that was never written, so
     * [7, -1, -1, -1] means only multimedia_version_code is set.
     */
    private fun codes() = listOf("multimedia_version_code", "jov_study_version_code", "easy_bible_version_code",
        "search_bible_version_code").map { prefs().getInt(it, -1) }

    /**
     * The scroll must come first because RecyclerView only binds rows near the viewport; without
     * it a far position such as 17 has no view holder, and the !! below throws instead of
     * clicking.
     */
    private fun tapLesson(activity: MainActivity, position: Int): Intent {
        val list = activity.findViewById<RecyclerView>(R.id.rcv_studies)
        list.scrollToPosition(position)
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.card_view).performClick()
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * Calls the activity's selection handler directly instead of opening the drawer, asserts that
     * it reports the item as handled, and returns the intent it started.
     */
    private fun drawer(activity: MainActivity, id: Int): Intent {
        assertTrue(activity.onNavigationItemSelected(activity.navigationView!!.menu.findItem(id)))
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun homeStoresTheRemoteVersionCodes() {
        home()
        // The search code is awaited as the sign that the fetch has stored its results; the
        // expected list follows the key order in codes().
        waitUntil { prefs().contains("search_bible_version_code") }
        assertEquals(listOf(3, 1, 4, 2), codes())
    }

    @Test
    fun studyAndVideoListsAlsoRefreshTheCodesButNotOfflineOrOnServerError() {
        // StudyActivity is given the title and position extras that the home screen puts on its
        // own intent.
        val study = Intent(app, StudyActivity::class.java).putExtra("lesson_title", "t").putExtra("position", 0)
        Robolectric.buildActivity(StudyActivity::class.java, study).setup()
        waitUntil { prefs().contains("search_bible_version_code") }
        assertEquals(listOf(3, 1, 4, 2), codes())

        // Clearing the preferences between screens means each assertion sees only what the latest
        // screen wrote.
        prefs().edit().clear().commit()
        val videos = Intent(app, MultimediaActivity::class.java).putExtra("lesson_type", "easy_bible")
        Robolectric.buildActivity(MultimediaActivity::class.java, videos).setup()
        waitUntil { prefs().contains("search_bible_version_code") }
        // The -1 in the second slot shows this screen writes every code except
        // jov_study_version_code.
        assertEquals(listOf(3, -1, 4, 2), codes())

        // The preset 7 shows that the failing and offline cases below keep existing values and
        // write nothing new.
        prefs().edit().clear().putInt("multimedia_version_code", 7).commit()
        server.hits.clear()
        server.failing = true
        // The ViewModel is taken from the home activity so its state LiveData can be watched until
        // the server error reaches it.
        val failed = ViewModelProvider(home()).get(ConfigViewModel::class.java).getState()
        waitUntil { failed.value == ScreenState.ErrorServer }
        // Exactly one config request reached the server before the error state was shown.
        assertEquals(1, server.hits[configPath])
        server.failing = false
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, the next home screen must not send a request: the hit count
        // stays at 1.
        shadowOf(cm).setActiveNetworkInfo(null)
        home()
        waitUntil { true }
        assertEquals(1, server.hits[configPath])
        assertEquals(listOf(7, -1, -1, -1), codes())
    }

    @Test
    fun tappingALessonOpensItsStudy() {
        val activity = home()
        // The first launch starts RegisterActivity by itself; reading that intent here clears it,
        // so the tap's intent is the next one.
        assertEquals(RegisterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val intent = tapLesson(activity, 0)
        assertEquals(StudyActivity::class.java.name, intent.component!!.className)
        assertEquals(app.resources.getStringArray(R.array.studies)[0], intent.getStringExtra("lesson_title"))
        assertEquals(0, intent.getIntExtra("position", -1))
    }

    @Test
    fun lessonTenAndLaterNeedARegisteredUser() {
        val activity = home()
        // Reads away the RegisterActivity intent that the home screen starts at launch.
        shadowOf(activity).nextStartedActivity
        // Index 8, the ninth lesson, still opens directly, while 9 and 17 redirect to
        // registration, so the gate starts at index 9, the tenth lesson.
        assertEquals(StudyActivity::class.java.name, tapLesson(activity, 8).component!!.className)
        assertEquals(RegisterActivity::class.java.name, tapLesson(activity, 9).component!!.className)
        assertEquals(RegisterActivity::class.java.name, tapLesson(activity, 17).component!!.className)
        // A stored user name counts as registered, and after that index 9 opens its study with the
        // matching title and position.
        prefs().edit().putString("user_name_firestore", "Ana").commit()
        val intent = tapLesson(activity, 9)
        assertEquals(StudyActivity::class.java.name, intent.component!!.className)
        assertEquals(app.resources.getStringArray(R.array.studies)[9], intent.getStringExtra("lesson_title"))
        assertEquals(9, intent.getIntExtra("position", -1))
    }

    @Test
    fun helpShowsAboutFaqAndContact() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The also-block reads away the launch intent before the drawer item is selected.
        val intent = drawer(controller.get().also { shadowOf(it).nextStartedActivity }, R.id.nav_help)
        assertEquals(HelpActivity::class.java.name, intent.component!!.className)
        // Back on the home screen, the same drawer item opens help again.
        controller.pause().resume()
        assertEquals(HelpActivity::class.java.name, drawer(controller.get(), R.id.nav_help).component!!.className)
        // HelpActivity is built from the captured intent, so it starts with the same extras a real
        // launch would have.
        val help = Robolectric.buildActivity(HelpActivity::class.java, intent).setup().get()
        // The help menu always shows exactly three rows; the helper waits for them, checks their
        // labels in order, then clicks the row at position, which replaces the list with that
        // entry's screen.
        fun tap(position: Int) {
            val list = help.findViewById<RecyclerView>(R.id.rv_help_list)
            waitUntil { list.childCount == 3 }
            assertEquals(listOf("Acerca de", "Preguntas frecuentes", "Contacto"), TestSupport.texts(list))
            list.getChildAt(position).findViewById<View>(R.id.ln_info_help_container).performClick()
            waitUntil { true }
        }
        tap(0)
        assertEquals("Versión 1.1.7 (14)", help.findViewById<TextView>(R.id.tv_about_version).text.toString())
        // Popping the back stack returns to the three-row menu, so the next tap() finds it again.
        help.supportFragmentManager.popBackStackImmediate()

        tap(1)
        // The FAQ screen reuses the rv_help_list id, so this lookup finds the question list once
        // its fragment has replaced the menu.
        val faq = help.findViewById<RecyclerView>(R.id.rv_help_list)
        waitUntil { faq.childCount > 0 }
        val row = faq.getChildAt(0)
        assertEquals(app.resources.getStringArray(R.array.help_titles)[0], row.findViewById<TextView>(R.id.tv_data_title).text.toString())
        val answer = row.findViewById<TextView>(R.id.tv_data_info)
        // Answers start hidden; clicking the title fills in and shows the matching entry of
        // help_infos.
        assertFalse(answer.isShown)
        row.findViewById<TextView>(R.id.tv_data_title).performClick()
        assertEquals(app.resources.getStringArray(R.array.help_infos)[0], answer.text.toString())
        assertTrue(answer.isShown)
        help.supportFragmentManager.popBackStackImmediate()

        tap(2)
        val contact = shadowOf(help).nextStartedActivity
        assertEquals(RegisterActivity::class.java.name, contact.component!!.className)
        // Contact opens the registration screen with register_form_type 2, the same extra
        // RegisterTest passes to reach the contact form.
        assertEquals(2, contact.getIntExtra("register_form_type", 0))
    }

    @Test
    fun shareSendsTheAppLinkThroughAChooser() {
        // Reads away the launch intent so the share intent comes next.
        val activity = home().also { shadowOf(it).nextStartedActivity }
        val chooser = drawer(activity, R.id.nav_share)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Compartir vía", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString())
        // The inner send intent travels in EXTRA_INTENT; the typed getParcelableExtra overload
        // used here is deprecated on newer API levels, hence the suppression.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals("Fe en Jesús", send.getStringExtra(Intent.EXTRA_SUBJECT))
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        // Only the start of the text is checked, so the package id at the end is not pinned; the
        // text is passed as the assertion message to show it on failure.
        assertTrue(text, text.startsWith("Estudia la Biblia con la app Fe en Jesús: https://play.google.com/store/apps/details?id="))
    }
}
