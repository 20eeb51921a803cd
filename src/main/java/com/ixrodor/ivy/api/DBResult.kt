package com.ixrodor.ivy.api

/**
 * Database callbacks. onSuccess receives the result typed as R, or null for writes and empty reads.
 */
interface DBResult<R> {
    fun onSuccess(data: R?)
    fun onError(message: String)
}
