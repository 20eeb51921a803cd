package com.ixrodor.utils

/** No-op callback used by saveEbookDownloadDataInDatabase. */
private class SaveDownloadDataNoOpCallback : () -> Unit {
    /**
     * A class, so each use creates a new instance that ignores completion.
     */
    override fun invoke() = Unit
}
