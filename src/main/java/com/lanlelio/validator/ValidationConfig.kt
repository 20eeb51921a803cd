package com.lanlelio.validator

import android.view.View
import com.mobsandgeeks.saripaar.QuickRule

/**
 * Holds one view, its message and the rules given for it, kept in call order.
 */
class ValidationConfig(val view: View?, val message: String, vararg rules: QuickRule<*>) {
    // Defensive copy of the supplied rules
    val rules: Array<QuickRule<*>> = rules.toList().toTypedArray()
}
