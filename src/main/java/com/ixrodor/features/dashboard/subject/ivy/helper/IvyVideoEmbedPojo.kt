/*
 * Gson model for an embed response: a url, an embed token and a message, each nullable.
 */
package com.ixrodor.features.dashboard.subject.ivy.helper

import com.google.gson.annotations.SerializedName

data class IvyVideoEmbedPojo(
    @SerializedName("url")
    val url: String?,
    @SerializedName("embedToken")
    val embedToken: String?,
    @SerializedName("message")
    val message: String?
)
