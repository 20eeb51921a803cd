/*
 * Adapts two lambdas to DBResult, ignoring the Void data on success and forwarding error messages.
 */
package com.ixrodor.utils

import com.ixrodor.api.DBResult

internal class SaveDownloadDataCallback(
    private val onSuccess: () -> Unit,
    private val onError: (String?) -> Unit
) : DBResult<Void> {
    override fun onSuccess(data: Void?) = onSuccess.invoke()

    override fun onError(message: String) = onError.invoke(message)
}
