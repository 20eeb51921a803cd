/*
 * Error callback that drops the message string it receives.
 */
package com.ixrodor.utils

object RemoveAllDownloadedEbooksIgnoreMessage : (String) -> Unit {
    override fun invoke(p1: String) {}
}
