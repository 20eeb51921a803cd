/*
 * One shared handler that ignores every nullable string pair.
 */
package com.ixrodor.utils

internal object NoOpPairHandler : (Pair<String?, String?>) -> Unit {

    override fun invoke(p1: Pair<String?, String?>) {
    }
}
