/*
 * Holds two optional upload flags that Gson reads from JSON, and lets them pass between Android
 * components as a Parcelable.
 */
package com.ixrodor.features.login.helper

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MyResource(

    @SerializedName("enableFileUpload")
    var enableFileUpload: Boolean? = null,

    @SerializedName("enableFolderUpload")
    var enableFolderUpload: Boolean? = null
): Parcelable
