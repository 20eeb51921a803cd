package com.ixrodor.api

import java.io.Serializable

/**
 * Success carries the answer's result as its callers read it; auth failures stay separate from
 * other errors.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>(), Serializable
    data class AuthError(val error: ErrorPojo) : Result<Nothing>()
    data class Error(val error: ErrorPojo) : Result<Nothing>()
}
