/*
 * Adapts a DBResult with no payload to plain lambdas: success calls successCallback, and an error
 * forwards its message to failureCallback.
 */
package com.ixrodor.utils

import com.ixrodor.api.DBResult

class SaveNewEbookDetailCallback(
    private val successCallback: () -> Unit,
    private val failureCallback: (String) -> Unit
) : DBResult<Void?> {

    override fun onSuccess(t: Void?) {
        successCallback.invoke()
    }

    override fun onError(errorMessage: String) {
        failureCallback.invoke(errorMessage)
    }
}
