/*
 * Turns a DBResult into a boolean callback: true on success, false on any error, with the error
 * text dropped.
 */
package com.ixrodor.utils

import com.ixrodor.api.DBResult

class ClearAllEbookPojoListener(private val callback: (Boolean) -> Unit) : DBResult<Void?> {

    override fun onSuccess(t: Void?) {
        callback(true)
    }

    override fun onError(errorMsg: String) {
        callback(false)
    }
}
