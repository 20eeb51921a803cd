package com.ixrodor.ivy.api

/**
 * Outcome of an Ivy API call: the envelope's result, an auth failure (401) or another error.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class AuthError(val error: ErrorPojo) : Result<Nothing>()
    data class Error(val error: ErrorPojo) : Result<Nothing>()
}
