/*
 * Maps a viewer error code to one of two callbacks, and both receive the localized
 * somethingWentWrong text. A null code, or any code other than 403, takes onFallbackError. In
 * ebookCompose, onRetry is the screen's onBack.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

import android.content.Context
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString

internal class EbookRetryErrorHandler(
    private val onRetry: (String) -> Unit,
    private val context: Context,
    private val onFallbackError: (String) -> Unit,
) : (Int?) -> Unit {
    override fun invoke(code: Int?) {
        val message = getLocalizedString(context, R.string.somethingWentWrong, null)
        // HTTP 403 goes to its own callback
        if (code == 403) {
            onRetry(message)
        } else {
            onFallbackError(message)
        }
    }
}
