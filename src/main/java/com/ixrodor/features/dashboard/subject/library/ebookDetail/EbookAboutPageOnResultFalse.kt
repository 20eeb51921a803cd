/*
 * Boolean listener that ignores its argument and always reports false to onResult.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail

class EbookAboutPageOnResultFalse(private val onResult: (Boolean) -> Unit): (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        onResult(false)
    }
}
