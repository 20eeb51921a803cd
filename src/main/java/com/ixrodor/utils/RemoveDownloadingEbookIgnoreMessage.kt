/*
 * Message callback that ignores the string it is given entirely.
 */
package com.ixrodor.utils

object RemoveDownloadingEbookIgnoreMessage : (String) -> Unit {
    override fun invoke(p1: String) {
    }
}
