/*
 * Every field is a val set once in the constructor, so each invoke passes exactly the same eleven
 * values to EBookInfo. A changed bookmark or download state therefore needs a new instance,
 * because this one keeps replaying the old flags.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail

import android.content.Context
import androidx.compose.runtime.Composable
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo

// Recomposes EBookInfo with the arguments it was first called with.
class EBookInfoLambda2(
    private val context: Context,
    private val title: String,
    private val pojo: EbookDetailPojo?,
    private val subtitle: String,
    private val author: String,
    private val publisher: String,
    private val language: String,
    private val isBookmarked: Boolean,
    private val isDownloaded: Boolean,
    private val onClick: (Boolean) -> Unit,
    private val onAction: (Any?) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments are passed by name, so reordering EBookInfo's parameters keeps them matched,
        // but a new required parameter there needs a field and an argument here.
        EBookInfo(
            context = context,
            title = title,
            pojo = pojo,
            subtitle = subtitle,
            author = author,
            publisher = publisher,
            language = language,
            isBookmarked = isBookmarked,
            isDownloaded = isDownloaded,
            onClick = onClick,
            onAction = onAction
        )
    }

}
