/*
 * Another singleton parameterless callback whose body is empty, doing nothing.
 */
package com.ixrodor.utils

object RemoveDownloadingEbookNoOp3 : () -> Unit {
    override fun invoke() {
    }
}
