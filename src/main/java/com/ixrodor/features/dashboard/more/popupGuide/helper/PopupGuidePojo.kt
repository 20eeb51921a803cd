package com.ixrodor.features.dashboard.more.popupGuide.helper

import com.google.gson.annotations.SerializedName

// Property order defines equals/hashCode/toString; the public constructor takes the preference key before the flag.
data class PopupGuidePojo private constructor(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("disabled") var disabled: Boolean,
    @SerializedName("preferenceString") val preferenceString: String
) {
    /**
     * The flag and key differ in type, so a positional call in the wrong order fails to compile.
     */
    constructor(id: Int, title: String, preferenceString: String, disabled: Boolean) :
        this(id, title, disabled, preferenceString)
}
