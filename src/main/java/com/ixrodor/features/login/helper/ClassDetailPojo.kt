/*
 * Holds mutable contact and class details for one user, mapped from JSON keys of the same names
 * and passed between Android components as a Parcelable.
 */
package com.ixrodor.features.login.helper

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is a var that defaults to null, so any key missing from the payload stays null and
 * callers must null-check.
 */
@Keep
@Parcelize
data class ClassDetailPojo(
    @SerializedName("fullName")
    @Expose
    var fullName: String? = null,

    @SerializedName("emailAddress")
    @Expose
    var emailAddress: String? = null,

    @SerializedName("location")
    @Expose
    var location: String? = null,

    @SerializedName("schoolName")
    @Expose
    var schoolName: String? = null,

    @SerializedName("className")
    @Expose
    var className: String? = null
) : Parcelable
