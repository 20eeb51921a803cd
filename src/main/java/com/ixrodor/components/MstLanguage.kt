/*
 * Fixed set of selectable app languages, each bundling a display name, flag drawable and code;
 * callers lowercase the code before saving or comparing it.
 */
package com.ixrodor.components

import com.ixrodor.app.R

enum class MstLanguage(val pojo: MstLanguagePojo) {
    English(
        MstLanguagePojo(
            language = "English",
            flag = R.drawable.ic_uk_circular_flag,
            languageCode = "En"
        )
    ),
    Indonesia(
        MstLanguagePojo(
            language = "Bahasa",
            flag = R.drawable.ic_indo_circular_flag,
            languageCode = "In"
        )
    )
}
