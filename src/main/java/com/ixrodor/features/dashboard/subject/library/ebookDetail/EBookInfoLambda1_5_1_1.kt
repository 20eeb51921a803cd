/*
 * A no-argument callback that always passes true to the wrapped onClick.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail

class EBookInfoLambda1_5_1_1(private val onClick: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        onClick(true)
    }

}
