/*
 * Accepts any list and ignores it; invoke has an empty body.
 */
package com.ixrodor.utils

internal class StartEbookDownloadListAction : (List<*>) -> Unit {
    override fun invoke(it: List<*>) {
    }
}
