/*
 * Gson maps a country's id and name from the JSON keys countryId and countryName.
 */
package com.ixrodor.features.register.helper

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CountryPojo(
    @SerializedName("countryId")
    var countryId: Int? = null,
    @SerializedName("countryName")
    var countryName: String? = null
)
