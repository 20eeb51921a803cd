/*
 * A String callback whose invoke ignores the value and returns Unit.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

private class EbookStringNoOp2 : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
