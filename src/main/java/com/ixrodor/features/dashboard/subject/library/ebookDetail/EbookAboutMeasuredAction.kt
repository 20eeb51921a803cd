/*
 * Text layout callback that reads the laid-out line count from the result's multiParagraph and
 * passes it to the stored setter.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail

import androidx.compose.ui.text.TextLayoutResult

internal class EbookAboutMeasuredAction(
    private val onLineCountChange: Function1<Int, Unit>
) : Function1<TextLayoutResult, Unit> {
    override fun invoke(result: TextLayoutResult) {
        val lineCount = result.multiParagraph.lineCount
        onLineCountChange(lineCount)
    }
}
