/*
 * Connects a database insert to an ebook listener: a finished insert delivers the list held from
 * construction, and a failure passes its error message on.
 */
package com.ixrodor.utils

class EbookInsertListener(
    private val listener: LibraryHelper.Companion.EbookListener,
    private val list: List<Nothing>
) : LibraryHelper.Companion.DatabaseInsertListener {

    override fun onInsertComplete() {
        listener.onSuccess(list)
    }

    override fun onError(error: String?) {
        listener.onError(error)
    }
}
