/*
 * Holds nullable chat feature flags that Gson fills from JSON and that are passed between Android
 * components as a Parcelable.
 */
package com.ixrodor.features.login.helper

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * A JSON null overrides the false default.
 */
@Keep
@Parcelize
data class Chatroom(
    @SerializedName("enableAttachment")
    @Expose
    val enableAttachment: Boolean? = false,

    @SerializedName("enableChatroom")
    @Expose
    val enableChatroom: Boolean? = false
) : Parcelable
