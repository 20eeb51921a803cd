/*
 * Holds a validation message and the member names it refers to.
 */
package com.ixrodor.api

import androidx.annotation.Keep

@Keep
data class ValidationErrors(
    val message: String? = "",
    val members: List<String>? = emptyList()
)
