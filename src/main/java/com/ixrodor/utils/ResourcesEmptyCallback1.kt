package com.ixrodor.utils

/**
 * A callback that does nothing, for places where a list callback is required but the result is not
 * needed.
 */
object ResourcesEmptyCallback1 : (List<Any>) -> Unit {

    override fun invoke(it: List<Any>) {
        // Default callback that ignores the list
    }
}
