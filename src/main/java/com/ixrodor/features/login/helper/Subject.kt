package com.ixrodor.features.login.helper

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The "subject" flags of [Features]; the same keys as ParentProfileSubjectPojo, which is what
 * FeaturePojo.subject reads back from the stored features. Missing keys read as false, like
 * [Chatroom] and [Testpaper]; an explicit JSON null still gives null.
 */
@Keep
@Parcelize
data class Subject(
    @SerializedName("enableIVY")
    @Expose
    val enableIVY: Boolean? = false,

    @SerializedName("enableEbooks")
    @Expose
    val enableEbooks: Boolean? = false,

    @SerializedName("enableStore")
    @Expose
    val enableStore: Boolean? = false,

    @SerializedName("enableOtherEbooks")
    @Expose
    val enableOtherEbooks: Boolean? = false
) : Parcelable
