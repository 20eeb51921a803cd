/*
 * Reads the saved language code and builds contexts whose resources use a given locale. The
 * Context extension wrappers delegate to the same functions under distinct JVM names.
 */
package com.ixrodor.components

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import com.ixrodor.utils.isIndoBuild
import com.ixrodor.utils.isEmpty2
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.PreferenceUtil
import java.util.Locale

fun getSavedLanguage(context: Context): String {
    var lang = PreferenceUtil.getString(context, "LANGUAGE")
    // With nothing saved, falls back to the build's default language, for example "in" for an
    // Indonesia build and otherwise "en".
    if (lang.isEmpty2()) {
        val defaultLang = (if(isIndoBuild()) MstLanguage.Indonesia else MstLanguage.English).pojo.languageCode.lowercase()
        lang = defaultLang
    }
    return lang
}

fun wrapWithLocale(context: Context?, languageCode: String): ContextWrapper {
    val resources: Resources? = context?.resources
    val configuration: Configuration? = resources?.configuration
    val locale = Locale(languageCode)
    configuration?.setLocale(locale)
    configuration?.setLayoutDirection(locale)
    // Changes the passed context's own resources in place as well as producing a new configuration
    // context; with a null context the wrapper has a null base.
    resources?.updateConfiguration(configuration, resources.displayMetrics)

    return ContextWrapper(if (configuration.isNotNull() && context != null) { context.createConfigurationContext(configuration!!) } else { null })
}

@JvmName("savedLanguage")
fun Context.getSavedLanguage(): String = getSavedLanguage(this)

@JvmName("withLocale")
fun Context?.wrapWithLocale(languageCode: String): ContextWrapper = wrapWithLocale(this, languageCode)
