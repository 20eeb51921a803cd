package com.ixrodor.testing

import com.ixrodor.utils.PreferenceUtil

/**
 * PreferenceUtil keeps the preferences of the first context it saw for the whole JVM; each
 * Robolectric test has a new application, so tests that store a session drop that cache before
 * and after they run.
 */
object FreshPreferences {
    fun reset() {
        PreferenceUtil::class.java.getDeclaredField("sharedPreferences").apply { isAccessible = true }.set(null, null)
    }
}
