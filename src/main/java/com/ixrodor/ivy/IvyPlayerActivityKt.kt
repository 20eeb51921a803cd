/*
 * Turns HTML into plain text with the platform parser, using the flags overload from API 24 on. It
 * then drops newlines and object-replacement characters, and returns an empty string when nothing
 * but whitespace remains.
 */
package com.ixrodor.ivy

import android.os.Build
import android.text.Html

fun stripHtml(html: String): String = run {
    val temp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(html, 0).toString()
    } else {
        Html.fromHtml(html).toString()
    }
    val removeNewLines = temp.replace("\n\n\n".toRegex(), "\n")
    val removeNbsp = removeNewLines.replace("<img.+?>", "")
    val removeNewLinesAgain = removeNbsp.replace("\n", "")
    val objectReplacement = 0xFFFC.toChar().toString()
    val removeObjectReplacement = removeNewLinesAgain.replace(objectReplacement, "")
    val removeAllOtherNonPrintingChars = StringBuilder().apply {
        removeObjectReplacement.forEach {
            if (!it.isWhitespace()) {
                append(it)
            }
        }
    }.toString()

    // The whitespace-free copy only decides whether the result is empty; otherwise inner spaces
    // are kept, e.g. "<p>a b</p>" gives "a b".
    return@run if (removeAllOtherNonPrintingChars.replace(objectReplacement, "").isEmpty()) {
        ""
    } else removeObjectReplacement
}
