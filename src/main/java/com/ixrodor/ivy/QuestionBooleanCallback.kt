/*
 * A Boolean callback for the question's HTML parsing that ignores its value.
 */
package com.ixrodor.ivy

internal object QuestionBooleanCallback: (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
