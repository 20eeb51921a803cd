/*
 * Singleton parameterless callback; invoking it performs no work at all.
 */
package com.ixrodor.utils

object RemoveEbookDetailNoOp : () -> Unit {
    override fun invoke() {}
}
