/*
 * Holds the recover API response parsed by Gson, with each field bound to its SerializedName key
 * and left null when that key is absent.
 */
package com.ixrodor.features.forgotPassword.helper

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ForgotPasswordPojo(
    @SerializedName("isCompleteRegistration") var isCompleteRegistration: Boolean? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("isSuccess") var isSuccess: Boolean? = null,
    @SerializedName("passwordResetUrl") var passwordResetUrl: String? = null,
    @SerializedName("confirmRegistrationUrl") var confirmRegistrationUrl: String? = null)
