package com.ixrodor.api

/**
 * Database callbacks. onSuccess receives the result as Any?, so callers must cast it.
 */
interface DBResult<R> {
    fun onSuccess(result: Any?)
    fun onError(error: String?)
}
