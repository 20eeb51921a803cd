/*
 * Server error details; the message-only constructor sets code to -1 and leaves details and
 * validation errors empty.
 */
package com.ixrodor.ivy.api

data class ErrorPojo(
    val code: Int,
    val message: String?,
    val details: String?,
    val validationErrors: List<*>?
) {
    constructor(message: String?) : this(-1, message, "", listOf<Any>())
}
