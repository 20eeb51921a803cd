/*
 * Holds classroom feature flags that Gson parses from JSON and that are passed as a Parcelable;
 * each flag is nullable.
 */
package com.ixrodor.features.login.helper

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * enableClassroom defaults to null, unlike the other three flags, which default to false, so an
 * absent key leaves it null rather than false.
 */
@Keep
@Parcelize
data class Classroom(
    @SerializedName("enableAssignment")
    @Expose
    val enableAssignment: Boolean? = false,

    @SerializedName("enableSession")
    @Expose
    val enableSession: Boolean? = false,

    @SerializedName("enableTeacherContent")
    @Expose
    val enableTeacherContent: Boolean? = false,

    @SerializedName("enableClassroom")
    @Expose
    val enableClassroom: Boolean? = null
) : Parcelable
