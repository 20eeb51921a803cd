/*
 * Gives Context? and Int receivers extension forms of the null-tolerant lookups, and each forwards
 * its arguments to the matching top-level function. The JvmName annotations give Java callers
 * distinct method names.
 */
package com.ixrodor.extensions

import android.content.Context
import java.util.Locale

@JvmName("localizedString")
fun Context?.getLocalizedString(id: Int, locale: Locale? = null): String = getLocalizedString(this, id, locale)

@JvmName("localizedFormattedString")
fun Context?.getLocalizedFormattedString(id: Int, vararg formatArgs: Any?): String =
    getLocalizedFormattedString(this, id, *formatArgs)

/**
 * Same call as getLocalizedString under another name.
 */
@JvmName("stringCompat")
fun Context?.getStringCompat(id: Int, locale: Locale? = null): String = getLocalizedString(this, id, locale)

@JvmName("compatColor")
fun Context?.getCompatColor(id: Int) = getCompatColor(id, this)

/**
 * Lets a color resource id be resolved as R.color.x.getCompatColor(context).
 */
@JvmName("compatColorOf")
fun Int.getCompatColor(context: Context?) = getCompatColor(this, context)
