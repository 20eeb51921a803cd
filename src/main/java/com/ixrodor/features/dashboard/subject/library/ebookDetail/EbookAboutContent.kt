/*
 * Recomposition callback that draws EbookAbout again with the stored context, subtitle and text.
 * It ignores its own Int argument and instead passes the stored flags, with the lowest bit set,
 * through updateChangedFlags.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class EbookAboutContent(
    private val context: Context,
    private val subTitle: String,
    private val text: CharSequence?,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        val flags = updateChangedFlags(changed or 1)
        EbookAbout(context, subTitle, text, composer, flags)
    }
}
