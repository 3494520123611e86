/*
 * Decides whether Android runtime permissions apply and wraps the check, request and rationale
 * calls so that they are skipped on older API levels. Checks go through hasPermission, requests
 * through requestPermissions, and shouldAskForPermission combines the grant state, the rationale
 * flag and an "asked" flag. That flag lives in the default shared preferences under the permission
 * name itself. The caller must set the flag with markedPermissionAsAsked after requesting, because
 * nothing here sets it on its own.
 */
package com.bravilia.core.utils

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.preference.PreferenceManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

object PermissionUtils {

    /**
     * True from API 23 (Marshmallow) onward; below that, permissions are granted at install, so
     * the check methods report them as held.
     */
    fun useRunTimePermissions(): Boolean {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
    }

    /**
     * On API 22 or lower this returns true without calling checkSelfPermission.
     */
    fun hasPermission(activity: Activity, permission: String): Boolean {
        return !useRunTimePermissions() || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }

    fun hasPermission(fragmentActivity: FragmentActivity, permission: String): Boolean {
        return !useRunTimePermissions() || fragmentActivity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Below API 23 no request is made, so no permission result callback arrives for requestCode.
     */
    fun requestPermissions(activity: Activity, permission: Array<String>, requestCode: Int) {
        if (useRunTimePermissions()) {
            activity.requestPermissions(permission, requestCode)
        }
    }

    fun requestPermissions(fragmentActivity: FragmentActivity, permission: Array<String>, requestCode: Int) {
        if (useRunTimePermissions()) {
            fragmentActivity.requestPermissions(permission, requestCode)
        }
    }

    fun requestPermissions(fragment: Fragment, permission: Array<String>, requestCode: Int) {
        if (useRunTimePermissions()) {
            fragment.requestPermissions(permission, requestCode)
        }
    }

    fun shouldShowRational(activity: Activity, permission: String): Boolean {
        return if (useRunTimePermissions())
            activity.shouldShowRequestPermissionRationale(permission)
        else
            false
    }

    /**
     * Asks when the permission is missing and either it was never marked as asked or the system
     * wants a rationale. Example: not granted, marked asked, rationale false gives false.
     */
    fun shouldAskForPermission(activity: Activity, permission: String): Boolean {
        return (useRunTimePermissions() && !hasPermission(activity, permission) &&
                (!hasAskedForPermission(activity, permission) || shouldShowRational(activity, permission)))
    }

    /**
     * Reads a boolean stored under the permission string as its key, defaulting to false when the
     * key is absent.
     */
    fun hasAskedForPermission(activity: Activity, permission: String): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(permission, false)
    }

    fun markedPermissionAsAsked(activity: Activity, permission: String) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(permission, true).apply()
    }
}
