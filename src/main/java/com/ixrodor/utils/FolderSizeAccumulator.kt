package com.ixrodor.utils

import kotlin.jvm.internal.Ref

/**
 * Adds each reported size to the running total.
 */
class FolderSizeAccumulator(private val total: Ref.LongRef) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        // Fractions are dropped, not rounded: a reported 2.9 adds 2. Anything other than a Number
        // throws.
        val n = (p1 as Number).toDouble()
        total.element += n.toLong()
    }
}
