/*
 * Passes a validation result on to a signal: on success it emits a ValidatedFieldsMap built from
 * the email and password layouts, and on failure it emits nothing.
 */
package com.ixrodor.utils

import com.google.android.material.textfield.TextInputLayout
import com.lanlelio.validator.contract.Listener
import com.ixrodor.signal.Signal

class EditEmailValidationListener(
    private val signal: Signal<Any>,
    private val emailLayout: TextInputLayout,
    private val passwordLayout: TextInputLayout
) : Listener.OnValidationListener {
    override fun onFailure() {}

    override fun onSuccess() {
        signal.emit(
            ValidatedFieldsMap(
                emailLayout, passwordLayout
            )
        )
    }
}
