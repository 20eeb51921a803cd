/*
 * Parameterless callback with an empty body; invoking it changes nothing.
 */
package com.ixrodor.utils

object RemoveAllDownloadedEbooksNoOp : () -> Unit {
    override fun invoke() {}
}
