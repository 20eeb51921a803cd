package com.ixrodor.utils

import com.ixrodor.app.BuildConfig

/**
 * Flavor checks are case-sensitive substring matches, so one flavor name can satisfy more than one
 * of these.
 */
fun isGlobalBuild(): Boolean {
    return BuildConfig.FLAVOR.contains("global", ignoreCase = false)
}

fun isAlstonBuild(): Boolean {
    return BuildConfig.FLAVOR.contains("alston", ignoreCase = false)
}

fun isNepalBuild(): Boolean {
    return BuildConfig.FLAVOR.contains("nepal", ignoreCase = false)
}

fun isIndoBuild(): Boolean {
    return BuildConfig.FLAVOR.contains("indo", ignoreCase = false)
}
