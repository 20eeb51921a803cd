/*
 * A list of two validation configs built at construction: the email layout must be non-empty and
 * pass the Email rule, while the password layout need only be non-empty.
 */
package com.ixrodor.utils

import com.google.android.material.textfield.TextInputLayout
import com.lanlelio.validator.ValidationConfig
import com.lanlelio.validator.rules.Email
import com.lanlelio.validator.rules.NotEmpty

class ValidationConfigList(emailLayout: TextInputLayout, passwordLayout: TextInputLayout) : ArrayList<ValidationConfig>() {
    init {
        add(ValidationConfig(emailLayout, "email", NotEmpty(), Email()))
        add(ValidationConfig(passwordLayout, "password", NotEmpty()))
    }
}
