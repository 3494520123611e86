/*
 * Checks the core helpers under Robolectric against a real, set-up Activity. The helpers covered
 * are snackbars and progress dialogs, view sizing, string formatting, masking and parsing, AES
 * round trips, preferences, snackbar colours, permission prompts and ColorCircleView drawing.
 * JUnit makes a new instance per test and the activity is built lazily, so each test gets its own
 * activity. The asserted values pin each helper's exact output, edge cases included.
 */
package com.bravilia.core

import android.Manifest
import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bravilia.core.customviews.ColorCircleView
import com.bravilia.core.utils.*
import com.google.android.material.snackbar.Snackbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.google.android.material.R as MR

@RunWith(RobolectricTestRunner::class)
class CoreUtilsTest {
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }
    private val root get() = activity.findViewById<ViewGroup>(android.R.id.content)

    @Test
    fun callersGetSnackbarsDialogsAndMeasuredViews() {
        // A null view is skipped quietly by the no-action variant, but it makes showSnackBar throw
        // NullPointerException.
        UiMessagesUtil.showSnackBarNoAction(null, "skipped")
        assertThrows(NullPointerException::class.java) { UiMessagesUtil.showSnackBar(null, "Hola", "Cerrar") }
        UiMessagesUtil.showSnackBar(root, "Hola", "Cerrar")
        // A snackbar left by an earlier test leaves first: its exit animation needs the clock to move.
        repeat(20) { if (root.findViewById<TextView>(MR.id.snackbar_text) == null) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        assertEquals("Hola", root.findViewById<TextView>(MR.id.snackbar_text).text.toString())
        // A progress dialog cancelled with back no longer keeps the next one from showing.
        UiMessagesUtil.showProgressDialog(activity, "Cargando")
        val cancelled = ShadowDialog.getLatestDialog().apply { cancel() }
        UiMessagesUtil.hideProgressDialog()
        UiMessagesUtil.showProgressDialog(activity, "Cargando")
        assertTrue(ShadowDialog.getLatestDialog().let { it !== cancelled && it.isShowing })
        UiMessagesUtil.hideProgressDialog()
        // A parentless view with only minimum sizes set comes out at exactly those minimums, 30 by
        // 20.
        val view = View(activity).apply { minimumWidth = 30; minimumHeight = 20 }.setPixelDimensionsAccordingToLayout()
        assertEquals(30 to 20, view.width to view.height)
    }

    @Test
    fun formattingAndMaskingFollowTheirLengths() {
        // Sixteen digits group into four blocks of four; fifteen digits throw rather than leave a
        // short group.
        assertEquals("1234 5678 1234 5678", "1234567812345678".formatAsCreditCardNumber())
        assertThrows(Exception::class.java) { "123456781234567".formatAsCreditCardNumber() }
        // The month and the year's last two digits are taken from the spaced MM / YYYY form;
        // without the spaces the call throws.
        assertEquals("0825", "08 / 2025".toFourDigitDate())
        assertThrows(Exception::class.java) { "08/2025".toFourDigitDate() }
        // Only a string of exactly ten digits counts: nine digits or any letter fails.
        assertEquals(listOf(true, false, false), listOf("5512345678", "551234567", "55123456ab").map { it.isPhoneNumber() })
        // All but the last four of the ten digits become asterisks: six stars, then 5678.
        assertEquals("******5678", "5512345678".obfuscatePhoneNumber())
        // With twelve digits, only a tab and the last four follow the mask; ten digits are split
        // 2, 4, 4 by tabs and left unmasked; five digits throw.
        assertEquals("**\t9012", obscureDigits("123456789012", "**"))
        assertEquals("55\t1234\t5678", obscureDigits("5512345678", "**"))
        assertThrows(StringIndexOutOfBoundsException::class.java) { obscureDigits("12345", "**") }
        // A space goes after the dollar sign only when something follows it; a lone sign stays as
        // it is, and an empty total stays empty.
        assertEquals(listOf("$ 100", "$"), listOf("$100", "$").map { it.separateMoneyPrefix() })
        assertEquals(listOf("$ 100", ""), listOf("$100", "").map { it.formatAsTotal().toString() })
        assertEquals("Hello", "hELLO".toCapitalize())
        assertThrows(StringIndexOutOfBoundsException::class.java) { "".toCapitalize() }
        // removeInnerSpaces drops every space and tab, edges included, while filtering trims,
        // lowercases and keeps single inner spaces.
        assertEquals("abc" to "a b", " a\t b c ".removeInnerSpaces() to " A B ".filtering())
    }

    @Test
    fun parsersFallBackOnBadInput() {
        // Bad input falls back to 0 for tryParseInt but to -1 for tryParseResponseInt.
        assertEquals(listOf(0, -1, 42), listOf("x".tryParseInt(), "x".tryParseResponseInt(), "42".tryParseResponseInt()))
        assertEquals(0.0, "x".tryParseDouble(), 0.0)
        // The dollar sign and thousands comma are stripped, leaving 1234.50, which parses to
        // 1234.5.
        assertEquals("1234.50", "$1,234.50".cleanStringAmount())
        assertEquals(1234.5, "$1,234.50".tryParseAmountDouble(), 0.0)
        // Two decimal points or a bare sign give 0.0; only the WithNegatives variant keeps the
        // minus, turning -$5.50 into -5.5.
        assertEquals(0.0, "1.2.3".tryParseAmountDouble(), 0.0)
        assertEquals(0.0, "-$".tryParseAmountDouble(), 0.0)
        assertEquals(-5.5, "-$5.50".tryParseAmountDoubleWithNegatives(), 0.0)
    }

    @Test
    fun aesRoundTripsWithAFreshIvAndNeedsAValidKey() {
        // A 16-character key; a shorter one makes encryption throw, as the last check shows.
        val key = "0123456789abcdef"
        val one = "secreto".encryptAES(key)
        val two = "secreto".encryptAES(key)
        // The first 16 decoded bytes differ on every call, so the same text encrypts differently
        // each time. The 32 bytes are those 16 plus 16 more for the seven-character text.
        assertNotEquals(one, two)
        assertNotEquals(Base64.decode(one, Base64.NO_WRAP).take(16), Base64.decode(two, Base64.NO_WRAP).take(16))
        assertEquals(32, Base64.decode(one, Base64.NO_WRAP).size)
        assertEquals("secreto" to "secreto", one.decryptAES(key) to two.decryptAES(key))
        assertThrows(Exception::class.java) { "secreto".encryptAES("short") }
    }

    @Test
    fun preferencesWithoutAContextIgnoreWritesAndReadFallbacks() {
        // With no context, writes and clear do nothing, and every getter returns the default it is
        // given.
        val none = PreferenceUtils(null)
        none.writePreferenceValue("name", "Ana")
        none.writePreferenceValue("size", 5)
        none.clear()
        assertEquals("default", none.getStringValue("name", "default"))
        assertEquals(7 to 9L, none.getIntValue("size", 7) to none.getLongValue("long", 9L))
        assertEquals(true, none.getBoolanValue("dark", true))
        val prefs = PreferenceUtils(RuntimeEnvironment.getApplication())
        prefs.writePreferenceValue("name", "Ana")
        // Removal shows only after a later write: name still reads Ana after remove, and reads
        // null once dark is written.
        prefs.remove("name")
        assertEquals("Ana", prefs.getStringValue("name", null))
        prefs.writePreferenceValue("dark", true)
        assertNull(prefs.getStringValue("name", null))
    }

    @Test
    fun snackbarColoursApplyOrStayAsTheyWere() {
        val bar = Snackbar.make(root, "Hola", Snackbar.LENGTH_LONG)
        val text = bar.view.findViewById<TextView>(MR.id.snackbar_text)
        val action = bar.view.findViewById<TextView>(MR.id.snackbar_action)
        fun colours() = listOf((bar.view.background as ColorDrawable).color, text.currentTextColor, action.currentTextColor)
        // Background, text and action colours are set from the three hex strings, in that order;
        // empty or null values leave a part as it was.
        SnackbarExtension.getColorfulSnackBar(bar, "#FF0000", "#00FF00", "#0000FF")
        assertEquals(listOf(Color.RED, Color.GREEN, Color.BLUE), colours())
        SnackbarExtension.getColorfulSnackBar(bar, "", null, null)
        assertEquals(listOf(Color.RED, Color.GREEN, Color.BLUE), colours())
        assertThrows(IllegalArgumentException::class.java) { SnackbarExtension.getColorfulSnackBar(bar, "rojo") }
        // A bad text colour id is caught: the background set before it stays, the action colour is not reached.
        SnackbarExtension.getColorfulSnackBar(bar, activity, android.R.color.black, -1, android.R.color.white)
        assertEquals(listOf(Color.BLACK, Color.GREEN, Color.BLUE), colours())
    }

    @Test
    fun permissionIsAskedUntilDeniedForGoodUnlessARationaleIsDue() {
        val camera = Manifest.permission.CAMERA
        // Asked the first time; once marked as asked, not again unless the platform says a
        // rationale is due; granting ends the asking whatever else holds.
        assertTrue(PermissionUtils.shouldAskForPermission(activity, camera))
        PermissionUtils.markedPermissionAsAsked(activity, camera)
        assertFalse(PermissionUtils.shouldAskForPermission(activity, camera))
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(camera, true)
        assertTrue(PermissionUtils.shouldAskForPermission(activity, camera))
        shadowOf(activity.application).grantPermissions(camera)
        assertFalse(PermissionUtils.shouldAskForPermission(activity, camera))
    }

    @Test
    fun colorCircleDrawsAFilledThenBorderedSquareFromTheWidth() {
        val drawn = mutableListOf<Triple<RectF, Int, Paint.Style>>()
        // Records each drawRoundRect call, copying the rect so later changes to it cannot alter
        // what was recorded.
        val canvas = object : Canvas() {
            override fun drawRoundRect(rect: RectF, rx: Float, ry: Float, paint: Paint) {
                drawn += Triple(RectF(rect), paint.color, paint.style)
            }
        }
        // Only the width counts: the view is 100 by 200, yet both passes use a square from 15 to
        // 85 on each axis, filled in the first colour, then outlined in the second.
        val circle = ColorCircleView(activity).apply { setColor(Color.RED, Color.BLUE); layout(0, 0, 100, 200) }
        circle.draw(canvas)
        val square = RectF(15f, 15f, 85f, 85f)
        assertEquals(listOf(Triple(square, Color.RED, Paint.Style.FILL), Triple(square, Color.BLUE, Paint.Style.STROKE)), drawn)
    }
}
