/*
 * Calls onActivated(true) only when isOn is true and wasOn is false, then always reports isOn to
 * onStateChanged.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

private class EbookActivationEffect(
    private val isOn: Boolean,
    private val wasOn: Boolean,
    private val onActivated: (Boolean) -> Unit,
    private val onStateChanged: (Boolean) -> Unit,
) {
    fun run() {
        if (isOn && !wasOn) onActivated(true)
        onStateChanged(isOn)
    }
}
