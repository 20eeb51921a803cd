/*
 * Models the JSON envelope the server wraps around each payload, with the payload typed as T in
 * result. Only error, message and result are readable through getters; the other fields are parsed
 * but kept private.
 */
package com.ixrodor.ivy.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(
    @Expose
    @SerializedName("__abp")
    private val __abp: Boolean,

    @Expose
    @SerializedName("error")
    private val error: Any?,

    @Expose
    @SerializedName("message")
    private val message: String?,

    @Expose
    @SerializedName("result")
    private val result: T,

    @Expose
    @SerializedName("success")
    private val success: Boolean,

    @Expose
    @SerializedName("targetUrl")
    private val targetUrl: String?,

    @Expose
    @SerializedName("unAuthorizedRequest")
    private val unAuthorizedRequest: Boolean,
) {
    fun getError(): Any? = error
    fun getMessage(): String? = message
    fun getResult(): T = result
}
