package com.ixrodor.utils

/** No-op string callback used by removeEbookFromDownloads. */
private object IgnoreStringCallback : (String?) -> Unit {
    /**
     * One shared stateless instance; the message passed in is dropped.
     */
    override fun invoke(p1: String?) = Unit
}
