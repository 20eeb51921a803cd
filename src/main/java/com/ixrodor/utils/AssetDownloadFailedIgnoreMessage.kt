/*
 * Failure handler that takes a message string and ignores it.
 */
package com.ixrodor.utils

object AssetDownloadFailedIgnoreMessage : (String) -> Unit {
    override fun invoke(it: String) {}
}
