/*
 * Message-taking callback; each instance ignores its string and does nothing.
 */
package com.ixrodor.utils

class AssetDownloadFailedNoOpString : (String) -> Unit {
    override fun invoke(p1: String) {}
}
