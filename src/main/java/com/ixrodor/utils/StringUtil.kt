package com.ixrodor.utils

import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import java.util.Calendar
import java.util.Locale

fun String?.addHttpsPrefix(): String? {
    return if (this == null)
        null
    else if (this.contains("https://", ignoreCase = true) || this.contains("http://", ignoreCase = true))
        replace(" ", "")
    else
        "https://".plus(this.replace(" ", ""))
}

/**
 * Adds the current epoch millis, so each call gives a different URL.
 */
fun String?.addCacheBuster(): String =
    this + (if (this?.contains("?") == true) "&" else "?") + "mst=" + Calendar.getInstance().timeInMillis

/**
 * If string has %1$s or %1$d this method will replace those formatters, one after another,
 * with the values present in params
 *
 * @param params list of values to be appended at the formatter placeholder
 */
fun String?.fillPlaceholders(params: List<String>): String {
    mstLog(params.toString(), "fill values")
    var remainingText = this
    params.forEach {
        when {
            // Each param fills the first remaining placeholder, e.g. "%1$s of %1$s" with ["2","5"]
            // gives "2 of 5".
            remainingText?.contains("%1\$s") == true -> remainingText = remainingText?.replaceFirst("%1\$s", it)
            remainingText?.contains("%1\$d") == true -> remainingText = remainingText?.replaceFirst("%1\$d", it)
        }
    }

    return remainingText.orEmpty()
}

/**
 * capitalize the given string
 */
fun String?.capitalize(): String {
    // Locale.ROOT keeps casing the same on every device locale, e.g. "hELLO wORLD" becomes "Hello
    // world".
    val lowercaseText = this?.lowercase(Locale.ROOT)
    if (lowercaseText.isNullOrEmpty()) return lowercaseText.orEmpty()
    val firstLetter = lowercaseText?.substring(0, 1)?.uppercase(Locale.ROOT)
    val remainingText = lowercaseText?.substring(1)
    return firstLetter + remainingText
}

/**
 * formats the value with the given number of decimal places
 */
fun formatDecimal(decimalPlaces: Int, value: Double?): String {
    val placesStringBuilder = StringBuilder()
    placesStringBuilder.append("%.")
    placesStringBuilder.append(decimalPlaces)
    placesStringBuilder.append("f")

    // For example, (2, 3.14159) gives "3.14". The decimal separator follows the default locale.
    return String.format(placesStringBuilder.toString(), value)
}

/**
 * converts underscores to spaces
 * converts String to Sentence case - capitalizes only the 1st word
 */
fun String?.formatUnderscoreTitle(): String {
    return this?.replace("_", " ").capitalize()
}

/**
 * Method to check whether the string is a valid url or not
 * @return true if string contains url else false
 */
fun String.isValidUrl(): Boolean {
    val regex = Regex("^((?i)https://)?((?i)www\\.)?[A-Za-z\\d_-]+\\.+[A-Za-z\\d./%&=?_:;-]+\$")
    return this.replace(" ", "").contains(regex)
}

/**
 * For building version lower than 24, use Html.fromHtml(String) method
 * which takes only 1 parameter, the string you want to use in html format
 *
 * For minimum build version 24, we use fromHtml() method which takes two parameters
 * FROM_HTML_MODE_COMPACT & FROM_HTML_MODE_LEGACY.
 * If you want each block-level element to be separated from adjacent elements using one blank line
 * Make sure to use FROM_HTML_MODE_COMPACT as the flag
 *
 * @param htmlString String value to be parsed
 */
fun fromHtml(htmlString: String?): Spanned {
    if (htmlString.isNullOrEmpty())
        return SpannableString.valueOf("")

    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY)
    else
        Html.fromHtml(htmlString)
}

/** An HTML text (an assignment's description) as plain text, without its markup and outer blank lines. */
fun stripValue(htmlString: String?): String = fromHtml(htmlString).toString().trim()

fun String?.parseParagraphHtml(): Spanned {
    // Dropping p tags and newlines keeps paragraphs from adding block spacing.
    fun String?.parse(): String = this?.replace("\n", "")
        ?.replace("<p>", "")
        ?.replace("</p>", "")
        .orEmpty()

    return fromHtml(parse())
}
