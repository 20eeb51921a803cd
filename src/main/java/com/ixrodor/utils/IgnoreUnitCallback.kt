package com.ixrodor.utils

/** No-op callback used by removeEbookFromDownloads. */
private object IgnoreUnitCallback : () -> Unit {
    /**
     * One shared stateless instance, so every caller may reuse it.
     */
    override fun invoke() = Unit
}
