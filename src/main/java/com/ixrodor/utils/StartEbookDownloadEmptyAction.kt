/*
 * A no-argument callback whose invoke does nothing, used as a placeholder.
 */
package com.ixrodor.utils

internal class StartEbookDownloadEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
