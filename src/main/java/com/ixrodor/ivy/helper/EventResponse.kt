/*
 * Gson shape of an event response: a success flag, an optional event result and an optional error
 * body. @Keep stops code shrinking from removing or renaming these fields.
 */
package com.ixrodor.ivy.helper

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EventResponse(
    @SerializedName("error")
    val error: EventResponseErrorBody?,
    @SerializedName("result")
    val result: IVYEventPojo?,
    @SerializedName("success")
    val success: Boolean,
)
