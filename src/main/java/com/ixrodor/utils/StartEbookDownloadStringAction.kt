/*
 * A string-taking callback whose invoke ignores its argument.
 */
package com.ixrodor.utils

internal class StartEbookDownloadStringAction : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
