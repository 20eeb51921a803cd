/*
 * A HashMap filled at construction with the trimmed email text under "email" and the untrimmed
 * password text under "password".
 */
package com.ixrodor.utils

import com.google.android.material.textfield.TextInputLayout

class ValidatedFieldsMap(emailLayout: TextInputLayout, passwordLayout: TextInputLayout) : HashMap<String, Any>() {

    init {
        put("email", ViewUtil.getLayoutText(emailLayout).trim())
        put("password", ViewUtil.getLayoutText(passwordLayout))
    }
}
