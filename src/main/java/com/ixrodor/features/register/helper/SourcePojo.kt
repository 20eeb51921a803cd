package com.ixrodor.features.register.helper

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

// The property names are kept as declared; the JSON keys are "id" and "sources".
@Keep
data class SourcePojo(
    @SerializedName("id")
    var countryId: Int? = null,
    @SerializedName("sources")
    var countryName: String? = null
)
