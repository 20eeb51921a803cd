/*
 * Renders the ebook's notes panel as a titled column holding a search bar, a loading spinner,
 * empty-state messages or a scrollable list of note rows. The notes list drives each branch: null
 * means still loading, empty means no notes were created, and otherwise the notes are filtered by
 * a case-insensitive search on their comment text. Filtering runs in a LaunchedEffect keyed on the
 * search text and the list, and it writes into state that is reset whenever a new list arrives.
 * Tapping a note whose section matches an active chapter hands that chapter and the note's page id
 * to the caller's callback.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.border
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import com.ixrodor.app.R
import com.ixrodor.components.compose.CircularProgressBar
import com.ixrodor.components.compose.MSTLeadingIconSearchBar
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookNotePojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.visualize.EbookChapterPojo
import com.ixrodor.utils.isNotNullOrEmpty
import com.ixrodor.utils.isNull

@Composable
fun EbookNotes(
    context: Context,
    modifier: Modifier,
    list: List<EbookNotePojo>?,
    chapters: List<EbookChapterPojo>?,
    function: (Pair<EbookChapterPojo, String>) -> Unit = {},
    showEmptyState: Boolean = false
) {
    // Seeded from the list passed in; after that it changes when the effect below runs for a new
    // search text or a new list.
    val filteredList = remember(list) { mutableStateOf(list) }
    // This state is not keyed on the list, so the typed query survives when a new list arrives,
    // and the effect then reapplies it to that list.
    val (searchForNotes, onSearchChange) = remember { mutableStateOf("") }
    // Filter the notes by their comment whenever the search text or the list changes
    LaunchedEffect(searchForNotes, list) {
        // Always searches the full list, so every query sees all notes.
        val orgList = list
        // A blank or whitespace-only query restores the full list. Matching uppercases both sides
        // but uses the untrimmed query. For example, typing "b n" matches a comment "Lab note"
        // because LAB NOTE contains B N. A note with a null comment never matches.
        filteredList.value =
            if (searchForNotes.trim().isNotNullOrEmpty())
                orgList?.filter {
                    it.comment?.uppercase()
                        ?.contains((searchForNotes.uppercase()))
                        ?: false
                }
            else
                list
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxSize()
    ) {
        EbookMenuTitle(context, R.string.notes)
        Divider(
            color = colorResource(R.color.divider),
            modifier = Modifier.fillMaxWidth(1f),
        )
        // The search bar is shown when the helper reports the list as non-empty. Otherwise, if
        // showEmptyState is set, a not-found message takes its place.
        if (list?.isNotNullOrEmpty() == true) {
            MSTLeadingIconSearchBar(
                searchBarValue = searchForNotes,
                onValueChange = {
                    onSearchChange(it)
                },
                {
                    // The icon is decorative, and the null content description keeps it out of
                    // accessibility announcements.
                    Icon(
                        imageVector = Icons.Default.Search,
                        contentDescription = null
                    )
                },
                getLocalizedString(
                    context,
                    R.string.searchForNotes,
                    null
                ),
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.padding105))
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(id = R.dimen.padding105))
                    .border(
                        dimensionResource(id = R.dimen.divider_height),
                        colorResource(id = R.color.whiteAlt),
                        RectangleShape
                    ),
            )
        } else if (showEmptyState) {
            BookMarkErrorMessage(
                getLocalizedString(
                    context,
                    R.string.noNotesFound,
                    null
                )
            )
        }
        // A null list is the loading state, so only the spinner shows and the let block below is
        // skipped.
        if (list.isNull())
            CircularProgressBar()
        list?.let { notes ->
            if (notes.isEmpty()) {
                // This differs from the no-match message: it appears only when the loaded list
                // itself holds no notes.
                BookMarkErrorMessage(
                    getLocalizedString(
                        context,
                        R.string.noNotesCreated,
                        null
                    )
                )
            } else {
                // Rows are drawn unless the filter produced an empty list. A null filtered value
                // also falls through to here, and the rows below then fall back to the full list.
                if (filteredList.value?.isEmpty() != true) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier
                            .padding(top = dimensionResource(id = R.dimen.padding))
                            .verticalScroll(rememberScrollState())
                    ) {
                        (filteredList.value?.takeIf { it.isNotEmpty() } ?: list)?.forEach { item ->
                            val chapter = chapters?.firstOrNull { it.id == item.sectionId && it.isActive == true }
                            // Each note is tied to the first chapter whose id equals its sectionId
                            // and whose isActive is true. Without such a chapter the row is dimmed
                            // and tapping it does nothing. With one, the callback gets that
                            // chapter paired with pageId as a string.
                            BookmarkItem(
                                modifier = Modifier,
                                pageLabel = item.pageNumber,
                                title = item.comment,
                                subtitle = item.createdAt,
                                dimmed = chapter.isNull(),
                                semiBold = true,
                                noteJson = item.selection,
                                onSettingsClicked = { },
                                onItemClicked = {
                                    chapter?.let { chapter ->
                                        function.invoke(chapter to item.pageId.toString())
                                    }
                                }
                            )
                        }
                    }
                } else {
                    // Reached when the query matches no comment.
                    BookMarkErrorMessage(
                        getLocalizedString(
                            context,
                            R.string.noNotesFound,
                            null
                        )
                    )
                }
            }
        }
    }
}
