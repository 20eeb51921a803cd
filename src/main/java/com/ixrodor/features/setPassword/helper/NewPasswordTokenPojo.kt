/*
 * Holds a new password and reset token for Gson, under these JSON names.
 */
package com.ixrodor.features.setPassword.helper

import com.google.gson.annotations.SerializedName

data class NewPasswordTokenPojo(
    @SerializedName("newPassword")
    private var newPassword: String?,
    @SerializedName("passwordResetToken")
    private var passwordResetToken:String?
)
