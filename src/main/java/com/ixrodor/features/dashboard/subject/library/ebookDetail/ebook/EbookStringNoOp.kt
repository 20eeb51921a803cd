/*
 * A String callback that ignores its argument and does nothing.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

private class EbookStringNoOp : (String) -> Unit {
    override fun invoke(value: String) = Unit
}
