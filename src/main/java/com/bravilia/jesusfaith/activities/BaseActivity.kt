/*
 * Base activity that applies the user's saved preferences before any child screen builds its
 * views. onCreate locks the screen to portrait, then runs initAll, loadTextSize and loadFontFamily
 * in that order, and only then calls the child's onCreateAfter. That order matters: initAll
 * creates preferenceUtils, which every later loader reads, and it picks the theme and locale
 * before the child inflates a layout. The fields it fills (dark mode, text size, typeface,
 * language) stay public so subclasses can pass them to their views. It also provides shared
 * helpers for the progress bar, sharing, network checks and error logging.
 */
package com.bravilia.jesusfaith.activities

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.bravilia.core.constants.ConstantApp.SETTINGS_DEFAULT_SIZE_FLOAT_VALUE
import com.bravilia.core.constants.ConstantApp.SETTINGS_DEFAULT_SIZE_VALUE
import com.bravilia.core.utils.PreferenceUtils
import com.bravilia.jesusfaith.R
import com.bravilia.jesusfaith.helper.LocaleHelper
import com.bravilia.jesusfaith.persistence.AppDatabase
import com.bravilia.jesusfaith.persistence.FeApp
import timber.log.Timber

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Must be assigned by the subclass before showProgressDialog or dismissProgressDialog is used;
     * otherwise access throws and lands in their catch blocks.
     */
    lateinit var preferenceUtils: PreferenceUtils
    lateinit var progressBar: ProgressBar
    lateinit var roomDatabase: AppDatabase

    var showDialog = false
    var darkModeStatus = false
    /**
     * Holds the default only until loadTextSize replaces it during onCreate.
     */
    var selectedSize = SETTINGS_DEFAULT_SIZE_FLOAT_VALUE
    var fontFamily: String? = "Catamaran-Regular"
    var language: String? = "Español"
    var typeFontFamily: Typeface = Typeface.DEFAULT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        initAll()
        loadTextSize()
        loadFontFamily()

        //CALLS ChildActivity CLASS
        onCreateAfter(savedInstanceState)
    }

    protected abstract fun onCreateAfter(savedInstanceState: Bundle?)

    private fun initAll() {
        preferenceUtils = PreferenceUtils(this)

        roomDatabase = FeApp.jfDatabase

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // Comparing with true makes a null result from an override count as light mode.
        darkModeStatus = loadNightModeState() == true
        if (darkModeStatus) {
            setTheme(R.style.Darktheme)
        } else {
            setTheme(R.style.AppTheme)
        }

        // Any value other than the two known labels falls back to Spanish, so an unrecognised
        // stored label gives "es".
        language = loadLanguage()
        when (language) {
            "Español" -> LocaleHelper.setLocale(this, "es")
            "Inglés" -> LocaleHelper.setLocale(this, "en")
            else -> LocaleHelper.setLocale(this, "es")
        }
    }

    /**
     * Open so a subclass can supply the dark mode flag from elsewhere; initAll calls it before any
     * theme is set.
     */
    open fun loadNightModeState(): Boolean? = preferenceUtils.getBoolanValue("pref_dark_mode", false)

    /**
     * The size is stored as an int and widened to a float, so a stored 18 becomes 18.0f.
     */
    open fun loadTextSize(): Float {
        selectedSize =
            preferenceUtils.getIntValue("pref_size", SETTINGS_DEFAULT_SIZE_VALUE).toFloat()
        return selectedSize
    }

    open fun loadLanguage(): String? {
        language = preferenceUtils.getStringValue("pref_language", "Español")
        return language
    }

    /**
     * Builds the asset path by putting the stored font name into the label_fonts_format string,
     * then loads that asset as typeFontFamily for subclasses to hand to their views.
     */
    open fun loadFontFamily(): String? {
        fontFamily = preferenceUtils.getStringValue("pref_typography", "Catamaran-Regular")
        val fontLocation = String.format(getString(R.string.label_fonts_format), fontFamily)
        typeFontFamily = Typeface.createFromAsset(assets, fontLocation)
        return fontFamily
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later intent reads in the activity see the newest
        // extras, not the ones it was first started with.
        setIntent(intent)
    }

    /**
     * Returns an empty string instead of throwing when the resource id cannot be resolved.
     */
    fun getStringResource(resourceId: Int) = try {
        getString(resourceId)
    } catch (e: Exception) {
        ""
    }

    fun showProgressDialog() {
        try {
            // The isShown checks skip the visibility change when the bar already has the wanted
            // state.
            if (!progressBar.isShown) {
                progressBar.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            // With two arguments this resolves to the companion version, so the text is logged as
            // the message.
            firebaseGenericReport("ShowEllenDialog", e)
        }
    }

    fun dismissProgressDialog() {
        try {
            if (progressBar.isShown) {
                progressBar.visibility = View.GONE
            }
        } catch (e: Exception) {
            firebaseGenericReport("DismissEllenDialog", e)
        }
    }

    /**
     * The view must already be laid out, because Bitmap.createBitmap rejects a width or height of
     * zero.
     */
    fun shareImage(view: View): Bitmap {
        val returnedBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(returnedBitmap)
        view.let {
            val bgDrawable = it.background
            // The background is painted first and the view on top; without a background the bitmap
            // is filled white so it is not left transparent.
            if (bgDrawable != null) {
                bgDrawable.draw(canvas)
            } else {
                canvas.drawColor(Color.WHITE)
            }
        }
        view.draw(canvas)
        return returnedBitmap
    }

    fun shareLesson(text: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, text)
        intent.type = "text/plain"
        startActivity(Intent.createChooser(intent, getString(R.string.by_dot_label)))
    }

    fun verifyAvailableNetwork(mContext: Context): Boolean {
        val connectivityManager =
            mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // No active network gives false, as does a network that exists but is not connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    fun firebaseGenericReport(tag: String, whereException: String, exceptionType: Exception) {
        // The tag and location are joined with no separator, so "Main" and "Load" are logged as
        // "MainLoad".
        Timber.e(exceptionType, tag + whereException)
        exceptionType.printStackTrace()
    }

    companion object {
        /**
         * Companion form for callers that have no activity instance.
         */
        fun firebaseGenericReport(whereException: String, exceptionType: Exception) {
            Timber.e(exceptionType, whereException)
            exceptionType.printStackTrace()
        }
    }
}
