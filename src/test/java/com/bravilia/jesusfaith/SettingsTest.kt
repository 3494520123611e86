/*
 * Robolectric tests for SettingsActivity: text size, dark mode, typography and language are
 * edited, saved to shared preferences, and applied when the home screen is started again. setUp
 * turns on Robolectric's real spinner selection through a system property, which tearDown clears
 * so later test classes keep the default, and stores a user name that the home screen reads as a
 * registered user. settings() opens the screen through the home drawer so it gets the same intent
 * the app builds, and restarted() follows the MainActivity intent that the settings screen starts
 * after saving or leaving. The last test covers the static lookup that finds a spinner position
 * for a stored value.
 */
package com.bravilia.jesusfaith

import android.content.DialogInterface
import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.bravilia.jesusfaith.TestSupport.app
import com.bravilia.jesusfaith.TestSupport.prefs
import com.bravilia.jesusfaith.TestSupport.waitUntil
import com.bravilia.jesusfaith.activities.MainActivity
import com.bravilia.jesusfaith.activities.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class SettingsTest {
    @Before
    fun setUp() {
        // Set before any activity is built, so every spinner created during the test follows it.
        System.setProperty(REAL_SPINNER, "true")
        TestSupport.server()
        prefs().edit().putString("user_name_firestore", "Ana").commit()
    }

    @After
    fun tearDown() {
        System.clearProperty(REAL_SPINNER)
    }

    /**
     * Opening through the drawer also checks that the intent carries FLAG_ACTIVITY_CLEAR_TOP; the
     * final waitUntil lets work posted during setup run before the test reads the screen.
     */
    private fun settings(): SettingsActivity {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.onNavigationItemSelected(home.navigationView!!.menu.findItem(R.id.nav_setting))
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        return Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get().also { waitUntil { true } }
    }

    private fun tap(view: View) {
        view.performClick()
        waitUntil { true }
    }

    /**
     * Saving or leaving must finish the settings activity and start MainActivity; building that
     * intent gives a home screen that reads the new preferences.
     */
    private fun restarted(activity: SettingsActivity): MainActivity {
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertTrue(activity.isFinishing)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * Converts sp to pixels with the device's display metrics, the unit that TextView.textSize
     * reports.
     */
    private fun sp(size: Int) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size.toFloat(), app.resources.displayMetrics)

    @Test
    fun settingsAreSavedAndTheHomeScreenRestartsWithThem() {
        val activity = settings()
        val sample = activity.findViewById<TextView>(R.id.tv_settings_size_sample)
        // 16 is the size shown when no size has been saved.
        assertEquals("Tamaño del texto: 16", activity.findViewById<TextView>(R.id.tv_text_size_info).text.toString())
        activity.findViewById<SeekBar>(R.id.seek_bar_size_selection).progress = 22
        assertEquals("Tamaño del texto: 22", activity.findViewById<TextView>(R.id.tv_text_size_info).text.toString())
        // The sample text follows the seek bar at once, before anything is saved.
        assertEquals(sp(22), sample.textSize, 0.01f)
        tap(activity.findViewById<Switch>(R.id.switch_settings_dark_mode))
        activity.findViewById<Spinner>(R.id.spinner_settings_typography).setSelection(1)
        val language = activity.findViewById<Spinner>(R.id.spinner_settings_language).apply { setSelection(1) }
        // A selection reported without a view, as after a state restore, is taken too.
        language.onItemSelectedListener!!.onItemSelected(language, null, 1, 1L)
        waitUntil { true }
        tap(activity.findViewById<Button>(R.id.btn_settings_save_all))

        // Selecting index 1 stored DejaVuSerif for typography and Inglés for language.
        assertEquals(22, prefs().getInt("pref_size", 0))
        assertTrue(prefs().getBoolean("pref_dark_mode", false))
        assertEquals("DejaVuSerif", prefs().getString("pref_typography", ""))
        assertEquals("Inglés", prefs().getString("pref_language", ""))
        val home = restarted(activity)
        val list = home.findViewById<RecyclerView>(R.id.rcv_studies)
        waitUntil { list.childCount > 0 }
        val title = list.getChildAt(0).findViewById<TextView>(R.id.txt_lesson_title)
        // With Inglés saved, the restarted home screen shows lesson titles and numbers in English.
        assertEquals("Knowing God", title.text.toString())
        assertEquals("Lesson 1", list.getChildAt(0).findViewById<TextView>(R.id.txt_lesson_number).text.toString())
        assertEquals(sp(22), title.textSize, 0.01f)
        assertEquals("DejaVuSerif", home.fontFamily)
        // Identity check: the title uses the same Typeface object the home screen holds, not
        // merely an equal one.
        assertTrue(title.typeface === home.typeFontFamily)
        val primary = TypedValue()
        home.theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, primary, true)
        // Dark mode makes the home theme resolve colorPrimary to the night color.
        assertEquals(app.getColor(R.color.colorPrimaryNight), primary.data)
    }

    @Test
    fun reopenedSettingsShowTheSavedValuesAndBackAsksSaveOrLeave() {
        // Preset values that differ from the defaults, so the reopened screen has to read them
        // back.
        prefs().edit().putInt("pref_size", 12).putBoolean("pref_dark_mode", true)
            .putString("pref_typography", "DejaVuSansMono").putString("pref_language", "Inglés").commit()
        var activity = settings()
        // With Inglés saved, the settings screen itself is shown in English.
        assertEquals("Text size: 12", activity.findViewById<TextView>(R.id.tv_text_size_info).text.toString())
        assertEquals(12, activity.findViewById<SeekBar>(R.id.seek_bar_size_selection).progress)
        assertTrue(activity.findViewById<Switch>(R.id.switch_settings_dark_mode).isChecked)
        assertEquals("DejaVuSansMono", activity.findViewById<Spinner>(R.id.spinner_settings_typography).selectedItem)
        assertEquals("Inglés", activity.findViewById<Spinner>(R.id.spinner_settings_language).selectedItem)

        tap(activity.findViewById<Switch>(R.id.switch_settings_dark_mode))
        // Back with an unsaved change asks whether to save before leaving.
        activity.onBackPressed()
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(TestSupport.texts(dialog.window!!.decorView).contains("Do you want to save your changes before leaving?"))
        // The negative button leaves without saving: dark mode stays true in preferences, yet
        // MainActivity is still started again with the stored size and font.
        tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE))
        assertTrue(prefs().getBoolean("pref_dark_mode", false))
        val home = restarted(activity)
        assertEquals(12f, home.selectedSize, 0f)
        assertEquals("DejaVuSansMono", home.fontFamily)

        activity = settings()
        tap(activity.findViewById<Switch>(R.id.switch_settings_dark_mode))
        activity.onBackPressed()
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The positive button saves the toggled switch, so dark mode turns false while typography
        // keeps its earlier value.
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        assertFalse(prefs().getBoolean("pref_dark_mode", true))
        assertEquals("DejaVuSansMono", prefs().getString("pref_typography", ""))
        assertFalse(restarted(activity).darkModeStatus)
    }

    private companion object {
        /**
         * System property read by Robolectric; set in setUp and cleared in tearDown.
         */
        const val REAL_SPINNER = "robolectric.useRealSpinnerSelection"
    }

    @Test
    fun positionItemIsTheLastCaseInsensitiveMatchOrZero() {
        val spinner = Spinner(app)
        spinner.adapter = ArrayAdapter(app, android.R.layout.simple_list_item_1, listOf("Uno", "dos", "Tres", "DOS"))
        // "dos" sits at index 1 and "DOS" at 3; "Dos" returns 3, so the last case-insensitive
        // match wins. No match, a null value or a null spinner all return 0, the same index as the
        // first item.
        assertEquals(3, SettingsActivity.getPositionItem(spinner, "Dos"))
        assertEquals(2, SettingsActivity.getPositionItem(spinner, "tres"))
        assertEquals(0, SettingsActivity.getPositionItem(spinner, "cuatro"))
        assertEquals(0, SettingsActivity.getPositionItem(spinner, null))
        assertEquals(0, SettingsActivity.getPositionItem(null, "dos"))
    }
}
