/*
 * Reports the localized somethingWentWrong text through onError when invoked. ebookCompose uses it
 * for the viewer's offline errors.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

import android.content.Context
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString

internal class EbookErrorAction(
    private val onError: (String) -> Unit,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        onError(getLocalizedString(context, R.string.somethingWentWrong, null))
    }
}
