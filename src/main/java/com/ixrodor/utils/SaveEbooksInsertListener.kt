/*
 * Adapts a DBResult callback to a DatabaseInsertListener, forwarding success as onInsertComplete
 * and errors as onError.
 */
package com.ixrodor.utils

import com.ixrodor.api.DBResult

class SaveEbooksInsertListener(
    private val listener: LibraryHelper.Companion.DatabaseInsertListener
): DBResult<Void> {

    override fun onSuccess(data: Void?) {
        listener.onInsertComplete()
    }

    override fun onError(msg: String) {
        listener.onError(msg)
    }

}
