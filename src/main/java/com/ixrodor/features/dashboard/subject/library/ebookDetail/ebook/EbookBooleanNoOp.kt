/*
 * A Boolean callback that ignores its argument and does nothing.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

private class EbookBooleanNoOp : (Boolean) -> Unit {
    override fun invoke(it: Boolean) = Unit
}
