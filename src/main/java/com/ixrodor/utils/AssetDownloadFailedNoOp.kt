/*
 * Parameterless callback whose invocation has no effect at all.
 */
package com.ixrodor.utils

object AssetDownloadFailedNoOp : () -> Unit {
    override fun invoke() {}
}
