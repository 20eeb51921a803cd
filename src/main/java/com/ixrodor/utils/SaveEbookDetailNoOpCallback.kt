package com.ixrodor.utils

/** No-op callback used by saveEbookDetailInDatabase. */
private class SaveEbookDetailNoOpCallback : () -> Unit {
    /**
     * A class, not an object, so each use creates a new empty instance.
     */
    override fun invoke() = Unit
}
