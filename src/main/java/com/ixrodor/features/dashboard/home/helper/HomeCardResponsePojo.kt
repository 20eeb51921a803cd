/*
 * Holds a card name and popup flag read by Gson. A key missing from the JSON leaves its field
 * null.
 */
package com.ixrodor.features.dashboard.home.helper

import com.google.gson.annotations.SerializedName

data class HomeCardResponsePojo(
    @SerializedName("cardName")
    val cardName: String?,
    @SerializedName("showPopup")
    val showPopup: Boolean?
)
