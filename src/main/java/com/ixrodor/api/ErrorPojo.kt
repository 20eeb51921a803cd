/*
 * Error object carried in BaseResponse: code, message, details, validation errors.
 */
package com.ixrodor.api

import androidx.annotation.Keep

@Keep
data class ErrorPojo(

    val code: Int = -1,

    val message: String?,

    val details: String? = "",

    val validationErrors: List<ValidationErrors>? = emptyList(),

)
