/*
 * Wraps one private SharedPreferences file with typed reads and writes. When no Context is given,
 * writes do nothing and reads return the caller's default. The constructor opens the file and
 * creates a single editor that every write reuses. Most writes commit synchronously, and
 * writeApplyPreferenceValue applies asynchronously. Reads bypass the editor and query the
 * preferences object directly, so they see a committed or applied value at once.
 */
package com.bravilia.core.utils

import android.content.Context
import android.content.SharedPreferences

class PreferenceUtils(context: Context?) {
    private var mSharedPreferences: SharedPreferences? = null
    /**
     * One editor lasts for the instance's lifetime, so anything staged on it is saved by whichever
     * commit or apply runs next through it.
     */
    private var mSharedPreferencesEditor: SharedPreferences.Editor? = null

    /**
     * With a null context, both fields stay null. The editor is fetched only after
     * mSharedPreferences is set, because prefsEditor dereferences it with !!.
     */
    init {
        if (context != null) {
            mSharedPreferences = context.getSharedPreferences("jf_data", Context.MODE_PRIVATE)
            mSharedPreferencesEditor = prefsEditor
        }
    }

    /**
     * commit blocks the calling thread until the file is written, and its success flag is dropped.
     */
    fun writePreferenceValue(prefsKey: String?, prefsValue: String?) {
        if (mSharedPreferencesEditor != null) {
            if (mSharedPreferencesEditor != null) {
                mSharedPreferencesEditor!!.putString(prefsKey, prefsValue)
            }
            if (mSharedPreferencesEditor != null) {
                mSharedPreferencesEditor!!.commit()
            }
        }
    }

    /**
     * apply updates the in-memory values immediately and writes to disk in the background, so it
     * avoids blocking the caller.
     */
    fun writeApplyPreferenceValue(prefsKey: String?, prefsValue: String?) {
        if (mSharedPreferencesEditor != null) {
            if (mSharedPreferencesEditor != null) {
                mSharedPreferencesEditor!!.putString(prefsKey, prefsValue)
            }
            if (mSharedPreferencesEditor != null) {
                mSharedPreferencesEditor!!.apply()
            }
        }
    }

    /**
     * Stores an Int and commits synchronously. A later getStringValue on this key would hit a type
     * mismatch.
     */
    fun writePreferenceValue(prefsKey: String?, prefsValue: Int) {
        if (mSharedPreferencesEditor != null) {
            if (mSharedPreferencesEditor != null) {
                mSharedPreferencesEditor!!.putInt(prefsKey, prefsValue)
            }
            if (mSharedPreferencesEditor != null) {
                mSharedPreferencesEditor!!.commit()
            }
        }
    }

    /**
     * Stores a Boolean and commits synchronously.
     */
    fun writePreferenceValue(prefsKey: String?, prefsValue: Boolean) {
        if (mSharedPreferencesEditor != null) {
            if (mSharedPreferencesEditor != null) {
                mSharedPreferencesEditor!!.putBoolean(prefsKey, prefsValue)
            }
            if (mSharedPreferencesEditor != null) {
                mSharedPreferencesEditor!!.commit()
            }
        }
    }

    /**
     * Throws if mSharedPreferences is null, which is why only init calls it, after checking the
     * context.
     */
    private val prefsEditor: SharedPreferences.Editor
        get() {
            return mSharedPreferences!!.edit()
        }

    /**
     * This only stages the removal on the shared editor, and the key stays in the file until a
     * later write or clear on this instance commits or applies.
     */
    fun remove(key: String?) {
        if (mSharedPreferencesEditor != null) {
            if (mSharedPreferencesEditor != null) {
                mSharedPreferencesEditor!!.remove(key)
            }
        }
    }

    /**
     * Empties every key in this file and commits synchronously. The default shared preferences
     * used by PermissionUtils are a separate file and stay unchanged.
     */
    fun clear() {
        if (mSharedPreferencesEditor != null) {
            if (mSharedPreferencesEditor != null) {
                mSharedPreferencesEditor!!.clear().commit()
            }
        }
    }

    /**
     * Returns defaultValue when the key is absent or no context was supplied. A key stored with a
     * non-String type makes getString throw ClassCastException.
     */
    fun getStringValue(key: String?, defaultValue: String?): String? {
        var value: String? = defaultValue
        if (mSharedPreferences != null) {
            if (mSharedPreferences != null) {
                value = mSharedPreferences!!.getString(key, defaultValue)
            }
        }
        return value
    }

    /**
     * Same pattern for Int values; the default also covers a missing context.
     */
    fun getIntValue(key: String, defaultValue: Int): Int {
        var value = defaultValue
        if (mSharedPreferences != null) {
            if (mSharedPreferences != null) {
                value = mSharedPreferences!!.getInt(key, defaultValue)
            }
        }
        return value
    }

    /**
     * Returns the stored Long or defaultValue, never null despite the nullable return type.
     */
    fun getLongValue(key: String, defaultValue: Long): Long? {
        var value = defaultValue
        if (mSharedPreferences != null){
            if (mSharedPreferences != null){
                value = mSharedPreferences!!.getLong(key, defaultValue)
            }
        }
        return value
    }

    /**
     * Returns the stored Boolean or defaultValue, never null despite the nullable return type.
     */
    fun getBoolanValue(keyFlag: String, defaultValue: Boolean): Boolean? {
        var value = defaultValue
        if (mSharedPreferences != null){
            if (mSharedPreferences != null){
                value = mSharedPreferences!!.getBoolean(keyFlag, defaultValue)
            }
        }
        return value
    }
}
