/*
 * Each instance is a parameterless callback that does nothing.
 */
package com.ixrodor.utils

class RemoveAllLogsNoOp : () -> Unit {
    override fun invoke() {}
}
