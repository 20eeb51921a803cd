package com.ixrodor.utils

/**
 * A no-op list callback with the same behaviour as ResourcesEmptyCallback1.
 */
object ResourcesEmptyCallback2 : (List<Any>) -> Unit {

    override fun invoke(it: List<Any>) {
        // Default callback that ignores the list
    }
}
