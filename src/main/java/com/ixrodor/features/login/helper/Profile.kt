/*
 * Carries one subscription flag parsed by Gson; it stays false when the key is missing, but an
 * explicit JSON null sets it to null.
 */
package com.ixrodor.features.login.helper

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Profile(
    @SerializedName("enableSubscriptionAction")
    @Expose
    val enableSubscriptionAction: Boolean? = false,
): Parcelable
