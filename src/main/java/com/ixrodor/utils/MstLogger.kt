/*
 * Writes a masked email, optionally prefixed with a tag, to the Crashlytics log. If getInstance
 * throws, getCrashlytics logs the exception message and returns null, and logToCrashlytics then
 * writes nothing. maskEmail picks how many leading characters to keep from the length of the text
 * before "@".
 */
package com.ixrodor.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixrodor.ivy.utils.isNotNullAndNotEmpty

object MstLogger {
    fun getCrashlytics(): FirebaseCrashlytics? {
        var firebaseCrashlytics: FirebaseCrashlytics? = null
        try {
            firebaseCrashlytics = FirebaseCrashlytics.getInstance()
        } catch (e: Exception) {
            logError(e.message, this::class.java.simpleName)
        }
        return firebaseCrashlytics
    }

    fun logToCrashlytics(tag: String, email: String) {
        getCrashlytics()?.run {
            var logMessage = maskEmail(email)
            // With a tag "login", the line becomes "login-" followed by the masked email.
            if (isNotNullAndNotEmpty(tag)) {
                logMessage = "$tag-$logMessage"
            }
            log(logMessage)
        }
    }
}

fun maskEmail(email: String): String {
    if (isNotNullAndNotEmpty(email)) {
        val emailSplit = email.split("@")
        return if (isNotEmpty(emailSplit)) {
            val strLength = emailSplit[0].length
            val divisor: Int
            // Lengths above 8 keep 4 characters, 6 to 8 keep 2, 3 to 5 keep 1, and 2 or fewer keep
            // none.
            when {
                strLength > 8 -> {
                    divisor = 4
                }
                strLength > 5 -> {
                    divisor = 2
                }
                strLength > 2 -> {
                    divisor = 1
                }
                else -> {
                    divisor = 0
                }
            }
            // Keeps the first [divisor] characters and the top-level domain, masking the rest
            return "(?:\\G(?!^)|(?<=^[^@]{$divisor}|@))[^@](?!\\.[^.]+$)"
                .toRegex().replace(email, "*")
        } else {
            ""
        }
    }
    return ""
}
