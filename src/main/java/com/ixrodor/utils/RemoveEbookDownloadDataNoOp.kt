/*
 * Class form of an empty callback; each instance does nothing.
 */
package com.ixrodor.utils

class RemoveEbookDownloadDataNoOp : () -> Unit {
    override fun invoke() {
    }
}
