/*
 * Carries the nullable message of a failed event response.
 */
package com.ixrodor.ivy.helper

import androidx.annotation.Keep

@Keep
data class EventResponseErrorBody(
    val message: String?,
)
