/*
 * Holds the English password error texts that PasswordCheck passes to Validator.localize as both
 * arguments.
 */
package com.lanlelio.validator

class ValidationErrorMessage {
    companion object {
        const val PASSWORD_RULE = "Password should have at least one letter and one number"
        const val MINIMUM_SIX_CHARACTERS =
            "Password should be of minimum 6 characters"
    }
}
