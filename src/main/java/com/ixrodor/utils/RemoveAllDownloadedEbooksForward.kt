/*
 * Passes the failure message on unchanged, widened to a nullable String.
 */
package com.ixrodor.utils

class RemoveAllDownloadedEbooksForward(val callback: (String?) -> Unit) : (String) -> Unit {
    override fun invoke(p1: String) {
        callback(p1)
    }
}
