/*
 * Holds the per-area feature settings that arrive with a login response. Gson fills it from JSON
 * keys, and Android can pass it between components as a Parcelable.
 */
package com.ixrodor.features.login.helper

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so an area absent from the JSON still gets an empty default
 * object when Gson builds the instance through the no-argument constructor Kotlin generates.
 */
@Keep
@Parcelize
data class Features(
    @Expose @SerializedName("chatroom") val chatroom: Chatroom? = Chatroom(),
    @Expose @SerializedName("classroom") val classroom: Classroom? = Classroom(),
    @Expose @SerializedName("profile") val profile: Profile? = Profile(),
    @Expose @SerializedName("subject") val subject: Subject? = Subject(),
    @Expose @SerializedName("teachingResource") val teachingResource: TeachingResource? = TeachingResource(),
    @Expose @SerializedName("testpaper") val testPaper: Testpaper? = Testpaper()
) : Parcelable
