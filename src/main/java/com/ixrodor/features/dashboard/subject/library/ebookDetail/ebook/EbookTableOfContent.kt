/*
 * Renders an ebook's table of contents as a fixed, centered, localized header over a scrollable
 * list of chapter rows. EbookTableOfContent builds one ChapterItem per chapter. Each row shows the
 * name, a page range and a bottom divider, and is highlighted when its index equals
 * openChapterIndex. Taps are reported through onChapterChange with a chapter or null. The caller
 * owns the open index, so the highlight only moves when the caller recomposes with a new value.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.ixrodor.app.R
import com.ixrodor.components.compose.MstText
import com.ixrodor.components.compose.TextType
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.visualize.EbookChapterPojo

@Composable
fun ChapterItem(
    title: String?,
    pages: String,
    isSelected: Boolean,
    isEnabled: Boolean = true,
    onClick: () -> Unit
) {
    // When isEnabled is false, only the text color changes. The row keeps its click handler, so
    // any click filtering is left to the caller's onClick.
    var textColor = R.color.dark
    if (!isEnabled)
        textColor = R.color.disabled
    // Selected rows get a purple background across the full width; all other rows are white.
    val modifier = Modifier
        .fillMaxWidth()
        .clickable {
            onClick()
        }
        .background(
            colorResource(
                id = if (isSelected)
                    R.color.purpleBorder
                else
                    R.color.white
            )
        )
    ConstraintLayout(
        modifier = modifier
    ) {
        val (titleTextRef, pageTextRef, dividerRef) = createRefs()
        MstText(
            text = title.orEmpty(),
            modifier = Modifier.constrainAs(titleTextRef) {
                top.linkTo(parent.top, margin = 22.dp)
                bottom.linkTo(parent.bottom, margin = 22.dp)
                start.linkTo(parent.start, margin = 20.dp)
                // Ending the title 20dp before the page text lets fillToConstraints give long
                // titles the remaining width. With maxLines = 1 they are cut off rather than
                // running under the page range.
                end.linkTo(pageTextRef.start, margin = 20.dp)

                width = Dimension.fillToConstraints
            },
            type = if (isSelected)
                TextType.REGULAR_TEXT_SEMI_BOLD
            else TextType.REGULAR_TEXT,
            colorRes = textColor,
            maxLines = 1
        )
        Text(
            text = pages,
            modifier = Modifier.constrainAs(pageTextRef) {
                // Linking both vertical edges of the page text to the title's edges centers it on
                // the title line.
                top.linkTo(titleTextRef.top)
                bottom.linkTo(titleTextRef.bottom)
                end.linkTo(parent.end, margin = 24.dp)
            },
            color = colorResource(id = R.color.grayLightest),
            fontWeight = FontWeight(400)
        )
        Divider(
            modifier = Modifier.constrainAs(dividerRef) {
                // The title keeps a 22dp bottom margin to the parent, and the divider sits 22dp
                // below the title, so the divider lands on the row's bottom edge.
                top.linkTo(titleTextRef.bottom, margin = 22.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            color = colorResource(id = R.color.secondaryButtonDisabled)
        )
    }
}

@Composable
fun EbookMenuTitle(
    context: Context?,
    resInt: Int
) {
    val title = getLocalizedString(context, resInt, null)
    MstText(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = dimensionResource(id = R.dimen.padding2)),
        textAlign = TextAlign.Center,
        type = TextType.REGULAR_TEXT_SEMI_BOLD
    )
}

@Composable
fun EbookTableOfContent(
    context: Context?,
    modifier: Modifier,
    chapters: List<EbookChapterPojo>?,
    openChapterIndex: Int,
    onChapterChange: (EbookChapterPojo?) -> Unit
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        EbookMenuTitle(context, R.string.tableOfContents)
        Divider(
            modifier = Modifier
                .fillMaxWidth(),
            color = colorResource(id = R.color.divider)
        )
        // Only this inner column scrolls; the header and the divider above it stay in place.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
        ) {
            // A null chapters list renders no rows. Page numbers are compared as strings: "0" and
            // "0" give an empty label, while "3" and "7" give "3 - 7".
            chapters?.mapIndexed { index, chapter ->
                val page =
                    if (chapter.startPageNumber == "0" && chapter.endPageNumber == "0") ""
                    else "${chapter.startPageNumber} - ${chapter.endPageNumber}"
                // isEnabled is true only when isActive is exactly true, so a null value renders as
                // disabled. The click reports nothing when the chapter's pages list is null or
                // empty. Otherwise it passes null for the already-open index, or the tapped
                // chapter for any other row.
                ChapterItem(
                    title = chapter.name,
                    pages = page,
                    isSelected = index == openChapterIndex,
                    isEnabled = chapter.isActive == true,
                    onClick = {
                        // Tapping the open chapter again closes it
                        if ((chapter.pages?.size ?: 0) > 0)
                            onChapterChange(
                                if (index == openChapterIndex)
                                    null
                                else chapter
                            )
                    }
                )
            }
        }
    }
}
