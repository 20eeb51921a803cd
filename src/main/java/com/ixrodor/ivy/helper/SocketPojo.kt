/*
 * Carries an optional path, type and list of restriction strings, each defaulting to null.
 */
package com.ixrodor.ivy.helper

import androidx.annotation.Keep

@Keep
data class SocketPojo(
    val path: String? = null,
    val restrictions: List<String>? = null,
    val type: String? = null
)
