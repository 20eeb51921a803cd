/*
 * Accepts a list and string pair and ignores it.
 */
package com.ixrodor.utils

internal class IgnorePairLambda : (Pair<List<String>, String>) -> Unit {
    override fun invoke(p1: Pair<List<String>, String>) {
    }
}
