package com.ixrodor.utils

/** No-op pair callback used by removeEbookFromDownloads. */
private object IgnorePairCallback : (Pair<String, String>) -> Unit {
    /**
     * The title and message pair is dropped; nothing is shown to the user.
     */
    override fun invoke(p1: Pair<String, String>) = Unit
}
