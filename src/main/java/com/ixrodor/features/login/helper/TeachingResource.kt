/*
 * Carries teaching-resource flags read from JSON by Gson and passed between Android components as
 * a Parcelable.
 */
package com.ixrodor.features.login.helper

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TeachingResource(
    @SerializedName("enableAssignment")
    var enableAssignment: Boolean? = null,
    @SerializedName("enableTeacherContent")
    var enableTeacherContent: Boolean? = null,
    @SerializedName("enableSchoolResource")
    var enableSchoolResource: Boolean? = null,
    @SerializedName("myResource")
    var myResource: MyResource? = MyResource()
) : Parcelable
