/*
 * A no-op function object for places that need a () -> Unit completion.
 */
package com.ixrodor.utils

internal class EmptyCompletion : () -> Unit {
    override fun invoke() { /* intentionally empty */ }
}
