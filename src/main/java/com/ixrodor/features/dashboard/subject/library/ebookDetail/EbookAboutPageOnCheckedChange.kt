/*
 * Adapts a no-argument click into a boolean listener, discarding the boolean.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail

class EbookAboutPageOnCheckedChange(private val onClick: () -> Unit): (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        onClick()
    }
}
