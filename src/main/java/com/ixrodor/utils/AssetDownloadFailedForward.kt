/*
 * Discards the failure message and calls callback with null instead.
 */
package com.ixrodor.utils

class AssetDownloadFailedForward(val callback: (String?) -> Unit) : (String) -> Unit {
    override fun invoke(p1: String) {
        callback(null)
    }
}
