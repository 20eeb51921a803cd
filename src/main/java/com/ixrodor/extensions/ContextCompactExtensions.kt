/*
 * Reads strings, string arrays and colors from a Context that may be null, and returns an empty
 * value, or black for colors, instead of failing. While BaseActivity.isActive is true, lookups go
 * through wrapWithLocale with the saved language; otherwise they use the context's own resources.
 * An explicit Locale passed to getLocalizedString skips both paths and reads from a configuration
 * context built for that locale.
 */
package com.ixrodor.extensions

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat
import com.ixrodor.components.getSavedLanguage
import com.ixrodor.components.wrapWithLocale
import com.ixrodor.components.baseLayout.BaseActivity
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.isNull
import java.util.Locale

fun getLocalizedStringArray(id: Int, context: Context?): Array<String> =
    if (context != null) {
        // When the flag is false, the array comes from the context's own resources, not from the
        // saved language.
        if (BaseActivity.isActive) {
            context?.wrapWithLocale(getSavedLanguage(context!!))?.resources?.getStringArray(id)
                ?: emptyArray()
        } else context?.resources?.getStringArray(id) ?: emptyArray()
    } else emptyArray()

/**
 * A null context gives Color.Black as an ARGB int rather than throwing.
 */
fun getCompatColor(id: Int, context: Context?) =
    if (isNotNull(context)) ContextCompat.getColor(context!!, id) else Color.Black.toArgb()

fun getLocalizedString(context: Context?, id: Int, locale: Locale? = null): String =
    if (isNotNull(context)) {
        if (isNull(locale)) {
            if (BaseActivity.isActive) {
                // On this branch locale is null, so locale?.language is null too and the saved
                // language is used.
                context?.wrapWithLocale(locale?.language ?: getSavedLanguage(context!!))
                    ?.getString(id)!!
            } else {
                context!!.getString(id)
            }
        } else {
            // The configuration is copied so that setting the locale below does not change the
            // caller's context.
            val configuration = context?.resources?.configuration?.let { Configuration(it) }
            configuration?.setLocale(locale)
            // Setting the layout direction from the locale lets right-to-left languages resolve
            // their direction-dependent resources.
            configuration?.setLayoutDirection(locale)
            val tempContext =
                if (isNotNull(configuration) && context != null) context?.createConfigurationContext(
                    configuration!!
                ) else null
            ContextWrapper(tempContext).getString(id)
        }
    } else ""

fun getLocalizedFormattedString(context: Context?, id: Int, vararg formatArgs: Any?): String =
    if (isNotNull(context)) {
        val tempContext =
            if (BaseActivity.isActive) context!!.wrapWithLocale(getSavedLanguage(context!!))
                .resources else context!!.resources
        // formatArgs are spread into getString, which formats them into the resource; for example,
        // a resource "%1$s has %2$d" with args "Ann", 3 gives "Ann has 3".
        tempContext.getString(id, *formatArgs)
    } else {
        ""
    }

/** The same with the format arguments given as one array (arrayOf(...)): its items are the arguments. */
@JvmName("getLocalizedFormattedStringOf")
fun getLocalizedFormattedString(context: Context?, id: Int, formatArgs: Array<out Any?>): String =
    getLocalizedFormattedString(context, id, *formatArgs)
