/*
 * Renders an e-book's bookmark panel in Compose: a title, a divider, an optional search bar and a
 * scrollable list of bookmark rows. EbookBookmarks keeps the search query and the filtered results
 * in remembered state, recomputes the results in a LaunchedEffect keyed on the query and the
 * bookmark list, and draws each result with BookmarkItem. Each row looks up its chapter by section
 * id among the active chapters; rows without one are dimmed and ignore taps. BookMarkErrorMessage
 * draws the centered message used for the empty, no-match and refreshing states.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.gson.Gson
import com.ixrodor.app.R
import com.ixrodor.components.compose.MSTLeadingIconSearchBar
import com.ixrodor.components.compose.MstText
import com.ixrodor.components.compose.TextType
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookBookmarkPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookNoteSelectionPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.visualize.EbookChapterPojo
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.isNotNullOrEmpty
import com.ixrodor.utils.isNull
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
internal fun BookMarkErrorMessage(errorMessage: String) {
    MstText(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                vertical = dimensionResource(R.dimen.padding3),
                horizontal = dimensionResource(R.dimen.padding105)
            ),
        text = errorMessage,
        colorRes = R.color.grayLightest,
        textAlign = TextAlign.Center,
        type = TextType.SMALL_TEXT
    )
}

/**
 * A single bookmark row laid out with ConstraintLayout: the page label sits top-left and the
 * options icon top-right, with an optional title, an optional note and a formatted date stacked
 * below. Tapping the row calls onItemClicked.
 */
@Composable
fun BookmarkItem(
    modifier: Modifier,
    pageLabel: String?,
    title: String?,
    subtitle: String?,
    dimmed: Boolean = false,
    semiBold: Boolean = false,
    noteJson: String? = null,
    onSettingsClicked: () -> Unit,
    onItemClicked: () -> Unit,
) {
    val horizontalPadding = dimensionResource(R.dimen.padding105)
    val smallSpacing = dimensionResource(R.dimen.padding05)

    ConstraintLayout(
        modifier = modifier
            .clickable { onItemClicked() }
            .fillMaxWidth()
            .padding(horizontalPadding)
    ) {
        // The topic and note references are always created, but a composable is attached to them
        // only when that title or note is actually shown.
        val (page, topic, date, options, note) = createRefs()

        MstText(
            modifier = Modifier.constrainAs(page) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }, text = "Pg ${pageLabel}", colorRes = R.color.grayLightest,
            type = TextType.SMALL_TEXT
        )

        // The icon has its own clickable with no indication, so it shows no ripple. A tap on it
        // runs onSettingsClicked rather than the row's onItemClicked.
        Image(
            painter = painterResource(R.drawable.ic_dot_vertical),
            contentDescription = null,
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onSettingsClicked() }
                .constrainAs(options) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                })

        // The title is omitted entirely when it is null or empty; dimmed picks the disabled color
        // and semiBold picks the heavier text style.
        if (title.isNotNullOrEmpty()) {
            MstText(
                modifier = Modifier.constrainAs(topic) {
                    top.linkTo(page.bottom, smallSpacing)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }, text = title!!, colorRes = if (dimmed) {
                    R.color.disabled
                } else R.color.blackAlt, type = if (semiBold) {
                    TextType.REGULAR_TEXT_SEMI_BOLD
                } else TextType.REGULAR_TEXT
            )
        }

        // The note text comes from the JSON's text field, read as EbookNoteSelectionPojo. Any Gson
        // exception is swallowed and leaves noteString empty, so malformed JSON just hides the
        // note line.
        var noteString = ""
        if (noteJson.isNotNullOrEmpty()) {
            try {
                val selectionPojo = Gson().fromJson(noteJson, EbookNoteSelectionPojo::class.java)
                selectionPojo?.text?.let { noteString = it }
            } catch (e: Exception) {
            }
            if (noteString.isNotEmpty()) {
                MstText(modifier = Modifier.constrainAs(note) {
                    top.linkTo(topic.bottom, smallSpacing)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints

                }, text = noteString)
            }
        }

        // The subtitle is first formatted with the util's "fullDateTime" style. If that throws, it
        // is parsed as "MM/dd/yyyy HH:mm:ss" in English and rendered as "MMM d, yyyy" plus " at "
        // plus "h:mm aa". A null subtitle becomes the string "null" before either attempt, and a
        // parse failure in the fallback is not caught here.
        val dated = try {
            InteractionDateTimeUtil.formatDateByStyle(subtitle.toString(), "fullDateTime")
        } catch (e: Exception) {
            val parsed = SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH).parse(subtitle.toString())
            "${SimpleDateFormat("MMM d, yyyy").format(parsed!!)} at ${
                SimpleDateFormat("h:mm aa").format(
                    parsed
                )
            }"
        }

        MstText(
            modifier = Modifier.constrainAs(date) {
                // The date sits below the lowest of page label, title and note that is shown
                top.linkTo(
                    if (title.isNullOrEmpty()) page.bottom
                    else if (noteString.isEmpty()) topic.bottom
                    else note.bottom, smallSpacing
                )
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            }, text = dated, colorRes = R.color.grayLightest,
            type = TextType.SMALL_TEXT
        )

    }
}


@Composable
internal fun EbookBookmarks(
    context: Context?,
    modifier: Modifier,
    bookMarks: List<EbookBookmarkPojo>?,
    chapterList: List<EbookChapterPojo>?,
    onBookMarkClick: (Pair<EbookChapterPojo, String?>) -> Unit = {},
    isRefreshing: Boolean = false,
) {
    // Seeded with the list at first composition; the effect below replaces it whenever the query
    // or the list changes.
    var searchResults by remember { mutableStateOf(bookMarks) }
    // Destructured into the current query and its setter, which the search bar calls on every
    // keystroke.
    val (searchQuery, setSearchQuery) = remember { mutableStateOf("") }

    // Keyed on both the query and the list, so the results update on typing and again when a new
    // bookmark list arrives. Matching is a case-insensitive substring test on comment, with both
    // sides uppercased using Locale.ROOT: query "ch" matches the comment "Chapter notes".
    // Bookmarks with a null comment never match. Trimming is used only for the blank check, so the
    // query "ch " still needs the trailing space to match.
    LaunchedEffect(searchQuery, bookMarks) {
        // A non-empty query filters the full list. A blank or whitespace-only query restores the
        // full list.
        val source = bookMarks
        searchResults = if (searchQuery.trim().isNotNullOrEmpty()) source?.filter {
            it.comment?.uppercase(Locale.ROOT)?.contains(other = searchQuery.uppercase(Locale.ROOT)) == true
        }
        else bookMarks
    }


    Column(modifier = modifier.fillMaxSize()) {
        EbookMenuTitle(context, R.string.bookmarks)
        Divider(
            modifier = Modifier.fillMaxWidth(), color = colorResource(
                R.color.divider
            )
        )
        // The search bar appears only when there are bookmarks to search. With none, it is
        // replaced by the "no bookmarks found" message, but only while refreshing.
        if (bookMarks.isNotNullOrEmpty()) {
            MSTLeadingIconSearchBar(
                searchQuery, onValueChange = { setSearchQuery(it) },
                content = { Icon(imageVector = Icons.Default.Search, contentDescription = null) },
                placeholder = getLocalizedString(context, R.string.searchForBookmarks, null),
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.padding105))
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.padding105))
                    .border(
                        width = dimensionResource(R.dimen.divider_height),
                        color = colorResource(R.color.whiteAlt)
                    ),
            )
        } else if (isRefreshing) {
            BookMarkErrorMessage(getLocalizedString(context, R.string.noBookmarksFound, null))
        }

        // A null list draws nothing below the header. An empty list shows the "not created"
        // message. A non-empty list is shown unless the filtered results are an empty list.
        if (bookMarks != null) {
            if (bookMarks.isEmpty()) {
                BookMarkErrorMessage(getLocalizedString(context, R.string.noBookrmarksCreated, null))
            } else if (searchResults?.isEmpty() != true) {
                Column(
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.padding))
                        .verticalScroll(rememberScrollState())
                ) {
                    (if (searchResults?.size != null) searchResults else bookMarks)?.map {
                        // Takes the first chapter whose id equals the bookmark's sectionId and
                        // whose isActive is true. A bookmark pointing to an inactive or absent
                        // chapter gets null here.
                        val matchingChapter = chapterList?.find { chapter ->
                            chapter.id == it.sectionId && chapter.isActive == true
                        }
                        // With no active chapter the row is dimmed and a tap does nothing.
                        // Otherwise a tap sends that chapter and the bookmark's pageId to
                        // onBookMarkClick. Passing noteJson as null means no note line appears in
                        // this list.
                        BookmarkItem(
                            modifier = Modifier,
                            pageLabel = it.pageNumber,
                            title = it.comment,
                            subtitle = it.createdAt,
                            dimmed = matchingChapter.isNull(),
                            semiBold = false,
                            noteJson = null,
                            onSettingsClicked = {},
                            onItemClicked = {
                                matchingChapter?.let { it1 ->
                                    onBookMarkClick(
                                        Pair(
                                            it1, it.pageId
                                        )
                                    )
                                }
                            },
                        )
                    }
                }
            } else {
                // Reached only when the bookmark list is non-empty but the current query filtered
                // every entry out.
                BookMarkErrorMessage(getLocalizedString(context, R.string.noBookmarksFound, null))
            }
        }
    }
}
