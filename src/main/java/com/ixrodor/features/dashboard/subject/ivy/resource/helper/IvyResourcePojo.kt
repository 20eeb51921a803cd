/*
 * Holds one resource entry, with each property read by Gson from the JSON key of the same name.
 */
package com.ixrodor.features.dashboard.subject.ivy.resource.helper

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so readers must handle any field being absent.
 */
data class IvyResourcePojo(
    @SerializedName("videoId")
    val videoId: String? = null,
    @SerializedName("additionalResourceTitle")
    val additionalResourceTitle: String? = null,
    @SerializedName("additionalResourceUrl")
    val additionalResourceUrl: String? = null,
    @SerializedName("iconId")
    val iconId: String? = null,
    @SerializedName("iconName")
    val iconName: String? = null,
    @SerializedName("iconUrl")
    val iconUrl: String? = null,
    @SerializedName("id")
    val id: String? = null
)
