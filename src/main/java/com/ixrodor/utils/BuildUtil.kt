/*
 * Reports build flavor membership by case-sensitive substring checks on BuildConfig.FLAVOR. For
 * example, a flavor named "Nepal" would not satisfy isNepalBuild. Several checks can be true at
 * once when the flavor name contains more than one keyword.
 */
package com.ixrodor.utils

import com.ixrodor.app.BuildConfig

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

fun isPartnerBuild(): Boolean {
    return BuildConfig.FLAVOR.contains("partner", ignoreCase = false)
}

fun isPrimaryBuild(): Boolean {
    return BuildConfig.FLAVOR.contains("primary", ignoreCase = false)
}

fun isSecondaryBuild(): Boolean {
    return BuildConfig.FLAVOR.contains("secondary", ignoreCase = false)
}

fun isCustomBuild(): Boolean {
    return BuildConfig.FLAVOR.contains("custom", ignoreCase = false)
}

/** Grade 7 is offered to B2C students on the V4 builds only. */
val isV4: Boolean
    get() = BuildConfig.FLAVOR.contains("V4", ignoreCase = false)
