/*
 * Forwards a header and string pair to a callback typed for two strings.
 */
package com.ixrodor.utils

internal class PairForwarder(
    private val callback: (Pair<String, String>) -> Unit
) : (Pair<EbookHeaderPojo?, String?>) -> Unit {

    override fun invoke(p: Pair<EbookHeaderPojo?, String?>) {
        // Erasure makes this cast unchecked, so the element types are not verified here.
        callback(p as Pair<String, String>)
    }
}
