package com.ixrodor.utils

/**
 * in our app we have the year as 2023-10-01 10:37:16
 * so to extract only the year we can use substring()
 *
 * but for PYP, it is 2006-2006 for instance,
 *
 * in any case, if the start date and end date are equal, that means
 * we need to display the pyp year or current year
 *
 * & either way the substring() method works just fine
 *
 * 2006-2006
 * 2023-2023
 *
 */
fun formatYearRange(startYear: String, endYear: String): String {
    // Both inputs need at least four characters, or substring throws. "2023-10-01 10:37:16" and
    // "2024-…" give "2023-2024".
    val startYearSubstring = startYear.substring(0, 4)
    val endYearSubstring = endYear.substring(0, 4)

    return if (startYearSubstring != endYearSubstring)
        "$startYearSubstring-$endYearSubstring"
    else endYearSubstring
}
