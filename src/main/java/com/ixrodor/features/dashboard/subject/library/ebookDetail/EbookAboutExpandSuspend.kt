/*
 * Coroutine body that runs when the expanded flag changes. An expanded flag sets the line limit to
 * 100 and the label to the readLess string. A collapsed flag sets the limit to 4 and the label to
 * readMore. It does no suspending work and ignores the scope it receives.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail

import android.content.Context
import com.ixrodor.app.R
import com.ixrodor.extensions.getStringCompat
import kotlinx.coroutines.CoroutineScope

internal class EbookAboutExpandSuspend(
    private val isExpanded: Boolean,
    private val onMaxLinesChange: (Int) -> Unit,
    private val onLabelChange: (String) -> Unit,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (isExpanded) {
            onMaxLinesChange(100)
            onLabelChange(context.getStringCompat(R.string.readLess, null))
        } else {
            onMaxLinesChange(4)
            onLabelChange(context.getStringCompat(R.string.readMore, null))
        }
    }
}
