/*
 * Switches the app's language at runtime by changing the process default locale and the given
 * context's resource configuration.
 */
package com.bravilia.jesusfaith.helper

import android.content.Context
import java.util.Locale

object LocaleHelper {
    /**
     * Applies the language code ("es", "en") to the context's resources, so its strings follow it.
     */
    fun setLocale(context: Context, language: String) {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        // updateConfiguration changes these resources in place; views inflated earlier keep their
        // old text until they are recreated.
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
