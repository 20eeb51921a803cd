/*
 * Receives a string and discards it; invoke has no statements.
 */
package com.ixrodor.utils

internal class StartEbookDownloadStringCallback : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
