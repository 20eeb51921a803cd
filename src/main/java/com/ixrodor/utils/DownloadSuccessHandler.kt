/*
 * Decrements the shared activeDownloadCount before forwarding each message to the wrapped
 * callback.
 */
package com.ixrodor.utils

internal class DownloadSuccessHandler(
    private val callback: (String) -> Unit
) : (String) -> Unit {

    override fun invoke(p1: String) {
        activeDownloadCount--
        callback(p1)
    }
}
