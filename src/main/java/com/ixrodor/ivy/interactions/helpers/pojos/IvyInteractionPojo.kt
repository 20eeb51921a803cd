/*
 * Request body for saving an interaction, written by Gson under the SerializedName keys; action
 * defaults to "TIME", and timeLine is the only field without a default.
 */
package com.ixrodor.ivy.interactions.helpers.pojos

import com.google.gson.annotations.SerializedName

data class IvyInteractionPojo(
    @SerializedName("action") private var action: String? = "TIME",
    @SerializedName("time") private var time: Double? = 0.0,
    @SerializedName("timeLine") private var timeLine: ArrayList<TimelinePojo>,
    @SerializedName("embedToken") private var embedToken: String? = null,
    @SerializedName("hasEndOfLessonQuiz") private var hasEndOfLessonQuiz: Boolean? = null
)
