/*
 * Reads user preferences during onCreate to apply the host activity's theme, the locale, the text
 * size and the font before subclasses build their views. initAll has to run first because it
 * creates the PreferenceUtils that every load method reads, and the load methods cache their
 * results in public fields for subclasses. It also toggles a subclass-supplied progress bar,
 * checks connectivity and opens a social profile in its native app or falls back to the browser.
 */
package com.bravilia.jesusfaith.base

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import com.bravilia.core.constants.ConstantApp.SETTINGS_DEFAULT_SIZE_FLOAT_VALUE
import com.bravilia.core.constants.ConstantApp.SETTINGS_DEFAULT_SIZE_VALUE
import com.bravilia.core.utils.PreferenceUtils
import com.bravilia.jesusfaith.R
import com.bravilia.jesusfaith.helper.LocaleHelper
import com.bravilia.jesusfaith.persistence.AppDatabase
import com.bravilia.jesusfaith.persistence.FeApp
import timber.log.Timber

abstract class BaseFragment : Fragment() {

    lateinit var preferenceUtils: PreferenceUtils
    var darkModeStatus:Boolean = false
    var roomDatabase: AppDatabase? = null
    var progressBar: ProgressBar? = null
    var selectedSize: Float = SETTINGS_DEFAULT_SIZE_FLOAT_VALUE
    var fontFamily: String? = "Catamaran-Regular"
    var language: String = "Español"
    /**
     * Stays the platform default typeface until loadFontFamily loads the asset font.
     */
    var typeFontFamily:Typeface = Typeface.DEFAULT

    companion object {

        private const val sDisableFragmentAnimations = false

        /**
         * Logs the exception at ERROR priority through Timber with whereException as the message,
         * then prints its stack trace.
         */
        fun firebaseGenericReport(whereException: String?, exceptionType: Exception) {
            Timber.log(Log.ERROR, exceptionType, whereException)
            exceptionType.printStackTrace()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // initAll comes before the load calls because it initializes the lateinit preferenceUtils
        // that they read.
        initAll()

        loadTextSize()
        loadFontFamily()
    }

    private fun initAll() {
        // All setup depends on an attached context; with a null context preferenceUtils would stay
        // uninitialized and the load calls would throw.
        context?.let { mContext ->
            preferenceUtils = PreferenceUtils(mContext)
            roomDatabase = FeApp.jfDatabase
            preferenceUtils = PreferenceUtils(mContext)
            roomDatabase = FeApp.jfDatabase
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
            // Comparing with true treats a null preference result as false, which selects
            // AppTheme.
            darkModeStatus = if (loadNightModeState() == true) {
                activity?.setTheme(R.style.Darktheme)
                true
            } else {
                activity?.setTheme(R.style.AppTheme)
                false
            }
            loadLanguage()
            language.let { lang ->
                when {
                    lang == "Español" -> {
                        LocaleHelper.setLocale(mContext, "es")
                    }
                    lang == "Inglés" -> {
                        LocaleHelper.setLocale(mContext, "en")
                    }
                    else -> {
                        LocaleHelper.setLocale(mContext, "es")
                    }
                }
            }
        }
    }

    open fun loadNightModeState(): Boolean? {
        return preferenceUtils.getBoolanValue("pref_dark_mode", false)
    }

    open fun loadTextSize(): Float {
        // The preference holds an int that is converted here, so a stored 18 becomes 18.0f.
        selectedSize =
            preferenceUtils.getIntValue("pref_size", SETTINGS_DEFAULT_SIZE_VALUE).toFloat()
        return selectedSize
    }

    open fun loadLanguage(): String {
        language = preferenceUtils.getStringValue("pref_language", "Español").toString()
        return language
    }

    open fun loadFontFamily(): String? {
        // The stored name fills the label_fonts_format resource to build the asset path, and the
        // typeface is loaded from the activity's assets.
        fontFamily = preferenceUtils.getStringValue("pref_typography", "Catamaran-Regular")
        typeFontFamily =  Typeface.createFromAsset(activity?.assets,
            String.format(
                getString(R.string.label_fonts_format),
            fontFamily
            )
        )
        return fontFamily
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return super.onCreateAnimation(transit, enter, nextAnim)
    }

    fun showProgressDialog() {
        try {
            // Does nothing when no subclass has assigned progressBar or when it is already shown;
            // exceptions are reported, not rethrown.
            if (progressBar != null && !progressBar!!.isShown){
                progressBar!!.visibility = View.VISIBLE
            }
        } catch (ex: Exception) {
            firebaseGenericReport("ShowingDialog", ex)
        }
    }

    fun dismissProgressDialog() {
        try {
            if (progressBar != null && progressBar!!.isShown){
                progressBar!!.visibility = View.GONE
            }
        } catch (ex: Exception) {
            firebaseGenericReport("DismissingDialog", ex)
        }
    }

    fun verifyAvailableNetwork(mContext: Context): Boolean {
        var available = false
        val connectivityManager = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network means there is no connection, so the result stays false.
        val networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnected) available = true
        return available
    }

    fun getOpenFacebookIntent(context: Context, userId: String, user: String) {
        try {
            // Throws when the Facebook app is not installed
            context.packageManager.getPackageInfo(
                "com.facebook.katana", 0
            )
            // Reached only when the package lookup succeeds; the catch also covers a failure to
            // start this deep link and falls back to the web profile by user name rather than id.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/$userId")))
        } catch (e: Exception) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/$user")))
        }
    }

    fun getOpenInstagramIntent(mContext: Context, userId: String) {
        val uri = Uri.parse("http://instagram.com/_u/$userId")
        val instagramIntent = Intent(Intent.ACTION_VIEW, uri)
        // Restricting the intent to the app's package lets isIntentAvailable tell whether the app
        // is installed; if it is not, the web URL opens in any handler.
        instagramIntent.setPackage("com.instagram.android")
        if (isIntentAvailable(mContext, instagramIntent)) {
            startActivity(instagramIntent)
        } else {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://instagram.com/$userId")
                )
            )
        }
    }

    private fun isIntentAvailable(mContext: Context, intent: Intent): Boolean {
        val packageManager: PackageManager = mContext.packageManager
        // An empty list means no activity resolves the intent under MATCH_DEFAULT_ONLY.
        val list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return list.size > 0
    }
}
