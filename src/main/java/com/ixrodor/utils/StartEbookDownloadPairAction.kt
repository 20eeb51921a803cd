/*
 * Accepts any pair and ignores it; invoke does nothing with it.
 */
package com.ixrodor.utils

internal class StartEbookDownloadPairAction : (Pair<*, *>) -> Unit {
    override fun invoke(it: Pair<*, *>) {
    }
}
