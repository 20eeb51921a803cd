/*
 * Reads and writes the app's default SharedPreferences through one instance cached in the
 * companion. getPreferences creates that instance on the first call, and every other method goes
 * through it. The first call must therefore pass a non-null context.
 */
package com.ixrodor.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

class PreferenceUtil {
    companion object {
        private var sharedPreferences: SharedPreferences? = null

        /**
         * Returns the empty string when context is null, the key is absent or the stored value is
         * null.
         */
        fun getString(context: Context?, key: String): String {
            var result = ""
            if (isNotNull(context)) {
                val preferences = getPreferences(context)
                if (preferences.contains(key)) {
                    result = preferences.getString(key, "") ?: ""
                }
            }
            return result
        }

        /**
         * With nothing cached yet, a null context throws NullPointerException at the !!. Once the
         * instance is cached, the context argument is ignored.
         */
        fun getPreferences(context: Context?): SharedPreferences {
            if (isNull(sharedPreferences)) {
                sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context!!)
            }
            return sharedPreferences!!
        }

        /**
         * apply writes asynchronously. With a null context, only the key is logged and nothing is
         * removed.
         */
        fun remove2(context: Context?, key: String) {
            if (isNotNull(context)) {
                getPreferences(context).edit().remove(key).apply()
            } else logMessage("$key : context null")
        }

        /**
         * There is no context check here, so a null context works only after the cache is filled.
         */
        fun putBoolean2(context: Context?, key: String, value: Boolean) {
            getPreferences(context).edit().putBoolean(key, value).apply()
        }

        fun putString2(context: Context?, key: String, value: String?) {
            getPreferences(context).edit().putString(key, value).apply()
        }
    }
}
