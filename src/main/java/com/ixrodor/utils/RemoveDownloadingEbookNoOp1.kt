/*
 * Singleton parameterless callback; calling it has no effect whatsoever.
 */
package com.ixrodor.utils

object RemoveDownloadingEbookNoOp1 : () -> Unit {
    override fun invoke() {
    }
}
