/*
 * A no-op no-argument function object; invoking it has no effect.
 */
package com.ixrodor.utils

internal class StartEbookDownloadEmptyTask : () -> Unit {
    override fun invoke() {
    }
}
