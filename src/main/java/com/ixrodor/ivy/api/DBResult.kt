package com.ixrodor.ivy.api

/**
 * onSuccess takes Any? rather than T, so callers cast the data themselves.
 */
interface DBResult<T> {
    fun onSuccess(data: Any?)
    fun onError(message: String)
}
