/*
 * Holds two test-paper switches read from JSON by Gson and sent between Android components as a
 * Parcelable.
 */
package com.ixrodor.features.login.helper

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Testpaper(
    @SerializedName("enableNormalTestpaper")
    @Expose
    val enableNormalTestPaper: Boolean? = false,
    @SerializedName("enableSelfMarkTestpaper")
    @Expose
    val enableSelfMarkTestPaper: Boolean? = false

) : Parcelable
