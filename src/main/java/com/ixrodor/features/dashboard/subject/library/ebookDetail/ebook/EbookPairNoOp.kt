/*
 * A callback taking any Pair that does nothing with it.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

private class EbookPairNoOp : (Pair<*, *>) -> Unit {
    override fun invoke(it: Pair<*, *>) = Unit
}
