/*
 * Reads and writes values in the app's default SharedPreferences, keeping the instance in a
 * companion field once a call supplies a non-null context. The download list and the video tokens
 * are stored as JSON strings of string maps under "DOWNLOADED_LIST" and "VIDEO_TOKEN", and are
 * converted with toJson and toHashMap.
 */
package com.ixrodor.ivy.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

class PreferenceUtil {

    companion object {
        /**
         * Cached instance; it stays null until some call passes a non-null context.
         */
        var preferences: SharedPreferences? = null

        fun getPreferenceString(context: Context?, key:String): String {
            val preferences = getPreferences(context)

            // Returns "" for a missing key, a null stored value, or no preferences.
            if (preferences != null && preferences.contains(key))

                return preferences.getString(key, "") ?: ""

            return ""

        }

       fun getDownloadedList(context: Context?): HashMap<String, String> {

            // A missing key decodes the JSON of an empty map, and without preferences a new empty
            // map is returned.
            return getPreferences(context)
                ?.getString("DOWNLOADED_LIST", hashMapOf<String, String>().toJson())
                ?.toHashMap()
                ?: HashMap()

        }

        fun saveDownloadedList(context: Context?, value: HashMap<String, String>) {
            getPreferences(context)?.edit()?.putString("DOWNLOADED_LIST", value.toJson())?.apply()
        }


        fun getPreferences(context: Context?): SharedPreferences? {
            // Created only once, so later contexts are ignored after the first non-null one.
            if (isNullValue(preferences) && isNotNullValue(context)) {
                preferences = PreferenceManager.getDefaultSharedPreferences(context!!)
            }

            return preferences
        }

        fun getVideoTokens(context: Context?): HashMap<String, String> {

            // Maps video ids to tokens, falling back to an empty map the same way as the download
            // list.
            return getPreferences(context)
                ?.getString("VIDEO_TOKEN", hashMapOf<String, String>().toJson())
                ?.toHashMap()
                ?: HashMap()

        }
    }
}
