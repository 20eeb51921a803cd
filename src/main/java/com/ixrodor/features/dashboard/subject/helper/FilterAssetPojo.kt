/*
 * Holds an asset's id and name, both nullable, which Gson maps from the JSON keys assetId and
 * assetName.
 */
package com.ixrodor.features.dashboard.subject.helper

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FilterAssetPojo(
    @SerializedName("assetId")
    var assetId: Int? = null,
    @SerializedName("assetName")
    var assetName: String? = null
)
