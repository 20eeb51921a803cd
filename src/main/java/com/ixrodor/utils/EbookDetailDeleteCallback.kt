/*
 * Bridges a DBResult<Void> to two lambdas: success ignores the Void value, and error forwards its
 * message.
 */
package com.ixrodor.utils

import com.ixrodor.api.DBResult

class EbookDetailDeleteCallback(
    private val onSuccess: () -> Unit,
    private val onFailure: (String) -> Unit,
) : DBResult<Void> {
    override fun onSuccess(p1: Void?) {
        onSuccess.invoke()
    }

    override fun onError(p1: String) {
        onFailure.invoke(p1)
    }
}
