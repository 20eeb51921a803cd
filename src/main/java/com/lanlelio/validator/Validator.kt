package com.lanlelio.validator

import android.content.Context
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.lanlelio.validator.contract.Listener
import com.mobsandgeeks.saripaar.QuickRule

/**
 * Checks each configured view against its rules in order. The first rule a view fails sets that
 * view's error (a TextInputLayout shows it); a view that passes has its error cleared. The listener
 * hears onSuccess when every view passed, onFailure otherwise.
 */
class Validator(
    private val context: Context,
    private val configs: ArrayList<ValidationConfig>,
    private val listener: Listener.OnValidationListener
) {

    /** Validates with messages in language, a saved language code such as "en" or "in". */
    fun validate(language: String) {
        Validator.language = language
        var valid = true
        for (config in configs) {
            val view = config.view ?: continue
            @Suppress("UNCHECKED_CAST")
            val failed = config.rules.firstOrNull { !(it as QuickRule<View>).isValid(view) }
            (view as? TextInputLayout ?: view.parent?.parent as? TextInputLayout)?.error = failed?.getMessage(context)
            if (failed != null) valid = false
        }
        if (valid) listener.onSuccess() else listener.onFailure()
    }

    companion object {
        private var language = "en"

        /** The Indonesian text for the Indonesian language ("in"), the English one otherwise. */
        fun localize(english: String, indonesian: String): String =
            if (language.equals("in", ignoreCase = true)) indonesian else english
    }
}
