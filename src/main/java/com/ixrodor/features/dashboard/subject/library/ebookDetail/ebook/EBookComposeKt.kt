/*
 * Runs the e-book reader screen from a few pieces of Compose state: the requested chapter and page
 * path, the page actually on screen, the selected menu item, and full-screen and busy flags.
 * Changing chapter or pageId restarts a LaunchedEffect that runs EbookChapterLoadEffect, and only
 * that effect's result sets shownPage. The viewer's url, position and previous/next flags all come
 * from shownPage, not from pageId. Panels and navigation actions write only chapter, pageId and
 * the menu selection, so every jump goes through the load step. openChapterPage is the shared
 * helper that bookmarks and notes use to jump to a page.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookActualHistoryPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookBookmarkPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookHistoryPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookLastVisitedPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookNotePojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookRotationPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.visualize.EbookChapterPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.EbookViewingUtil
import java.io.File

/**
 * Writes the chapter first, then the path of the chapter page whose id equals the pair's second
 * value, then switches to the viewer. In ebookCompose the first two writes change the load
 * effect's keys, so the page then loads.
 */
fun openChapterPage(
    chapterPair: Pair<EbookChapterPojo, String>,
    onChapter: (EbookChapterPojo) -> Unit,
    onFilePath: (String) -> Unit,
    onViewer: (String) -> Unit
) {
    onChapter(chapterPair.first)
    val file = chapterPair.first.pages?.firstOrNull { it?.id == chapterPair.second }
    // With no matching page, or no pages at all, Kotlin's toString on null passes the text "null"
    // as the path.
    onFilePath(file?.filePath.toString())
    onViewer("VIEWER")
}

/**
 * The reader: the sidebar, and beside it the page viewer or the open panel (table of contents,
 * page thumbnails, chapter complete). It opens on the last visited page, else on the first page
 * of the first chapter. A downloaded book read offline ([isReadOnly]) shows the saved pages from
 * [file] and keeps its reading history on the device; online, each page's history goes to
 * [onSaveHistory]. Returns the full-screen toggle for the back key.
 */
@Composable
fun ebookCompose(
    context: Context,
    file: File?,
    bookmarks: MutableList<EbookBookmarkPojo>?,
    notes: MutableList<EbookNotePojo>?,
    ebookDetail: EbookDetailPojo?,
    chapters: List<EbookChapterPojo>?,
    lastVisited: EbookLastVisitedPojo?,
    isReadOnly: Boolean,
    onWebOnlyFeature: (String) -> Unit,
    onBack: (String?) -> Unit,
    onSaveHistory: (Pair<EbookHistoryPojo, EbookActualHistoryPojo>) -> Unit,
    onFullScreen: (Boolean) -> Unit,
    isNetworkAvailable: () -> Boolean,
    showGuide: Boolean,
    getPageContent: (Pair<String?, String?>) -> Signal<Pair<EbookRotationPojo?, Any?>>?,
    onError: (String) -> Unit,
    showLoader: Signal<Boolean>,
): (Boolean) -> Unit {
    // Uses the chapter whose id equals lastVisited.sectionId, else the first chapter. This is null
    // when chapters is null or empty, which leaves the load effect idle.
    val startChapter = chapters?.firstOrNull { it.id == lastVisited?.sectionId } ?: chapters?.firstOrNull()
    // Keyed on chapters: a new chapters list resets chapter, pageId and shownPage to the start
    // position. The menu, full-screen and busy state below are kept.
    var chapter by remember(chapters) { mutableStateOf(startChapter) }
    // The start page is matched by id, but the stored value is its filePath, the same form every
    // later write to pageId uses.
    var pageId by remember(chapters) {
        mutableStateOf(
            (startChapter?.pages?.firstOrNull { it?.id == lastVisited?.pageId } ?: startChapter?.pages?.firstOrNull())?.filePath
        )
    }
    // Path of the page the load effect last delivered. It stays null until the first load
    // finishes, so the viewer gets no url and shows neither previous nor next.
    var shownPage by remember(chapters) { mutableStateOf<String?>(null) }
    var selectedMenuItem by remember { mutableStateOf(EBookMenuItems.VIEWER.name) }
    var isFullScreen by remember { mutableStateOf(false) }
    // Set through the load effect's setLoading and cleared on its result or error.
    var isBusy by remember { mutableStateOf(false) }
    // Keeps local state and the host in step. This same lambda is what the function returns.
    val setFullScreen: (Boolean) -> Unit = {
        isFullScreen = it
        onFullScreen(it)
    }
    // The viewer stays composed under the panels (its page stays loaded); a panel hides it.
    var isViewerVisible by remember { mutableStateOf(true) }
    // The Boolean argument is ignored: any call selects the viewer and makes it visible again.
    val openViewer: (Boolean) -> Unit = {
        selectedMenuItem = EBookMenuItems.VIEWER.name
        isViewerVisible = true
    }

    // Each page shown is prepared once: its history kept (offline) or sent (online), then shown.
    LaunchedEffect(chapter, pageId) {
        // Nothing loads while either key is null, for example when the book has no chapters or the
        // start chapter has no pages.
        if (chapter == null || pageId == null) return@LaunchedEffect
        EbookChapterLoadEffect(
            isReadOnly, { isBusy = it }, ebookDetail, chapter, pageId, chapters,
            { path ->
                shownPage = path
                isBusy = false
                // Only online pages call updateEbookHistory here. The offline branch of
                // EbookChapterLoadEffect ends at prepareEbookHistory.
                if (!isReadOnly)
                    EbookViewingUtil.updateEbookHistory(
                        ebookDetail?.bookId, ebookDetail?.aPolloSubjectId, chapter, path, false, bookmarks, 0, onSaveHistory
                    )
            },
            getPageContent,
            { error -> isBusy = false; onError(error.toString()) }
        ).run()
    }

    val pages = chapter?.pages
    // Position of the shown page in the current chapter, or -1 when nothing is shown yet or the
    // chapter does not hold it. Example: pages [a, b, c] with b shown gives 1, so both previous
    // and next are offered.
    val index = pages?.indexOfFirst { it?.filePath == shownPage } ?: -1
    val page = pages?.getOrNull(index)
    Row(modifier = Modifier.fillMaxSize().background(Color.White)) {
        // In full screen the sidebar is removed, so the viewer's own close control is the way out.
        if (!isFullScreen)
            EbookSidebar(
                modifier = Modifier.width(48.dp).fillMaxHeight(),
                selectedMenuItem = selectedMenuItem,
                showPrint = false,
                setSelectedMenuItem = { if (it == EBookMenuItems.VIEWER.name) openViewer(true) else selectedMenuItem = it },
                setFullScreen = setFullScreen,
                showOnlyOnWebDialog = onWebOnlyFeature,
                setViewerVisibility = { isViewerVisible = it }
            )
        Box(modifier = Modifier.weight(1f).fillMaxHeight()) {
            // Offline, the viewer gets the page id as url and reads from file; online, it gets the
            // page's filePath. showNext example: on the third of 3 pages (index 2), it is true
            // only if a later chapter exists. The previous and next actions are rebuilt on each
            // recomposition with the current shownPage, so they step from the page on screen, not
            // from a pending pageId.
            EbookViewer(
                context = context,
                modifier = Modifier.alpha(if (isViewerVisible) 1f else 0f),
                url = if (isReadOnly) page?.id else page?.filePath,
                isOffline = isReadOnly,
                file = file,
                isFullScreen = isFullScreen,
                showPrevious = index > 0,
                showNext = page != null && (index < (pages?.size ?: 0) - 1 || chapters?.lastOrNull() != chapter),
                fileName = page?.id,
                onFullScreenCloseClick = { setFullScreen(false) },
                onPrevious = EbookPreviousPageAction(true, { isBusy }, true, { isBusy = it }, chapter, { pageId = it }, shownPage),
                onNext = EbookNextPageAction(
                    true, { isBusy }, true, { isBusy = it }, chapter, { isBusy = it },
                    { selectedMenuItem = it; isViewerVisible = false }, { pageId = it }, shownPage
                ),
                onOfflineError = EbookErrorAction(onError, context),
                subtitle = chapter?.name,
                onErrorReceived = EbookRetryErrorHandler(onBack, context, onError),
            )
            // Panels draw over the viewer in the same Box. VIEWER, or any other unlisted item,
            // draws nothing here.
            when (selectedMenuItem) {
                // Picking a chapter sets it and its first page's path. A missing pick only returns
                // to the viewer.
                EBookMenuItems.TABLE_OF_CONTENT.name -> EbookTableOfContent(
                    context, Modifier.background(Color.White), chapters, chapters?.indexOf(chapter) ?: -1,
                    EbookChapterSelectHandler(openViewer, { chapter = it; openViewer(true) }, { pageId = it })
                )

                // chapters?.size == 1 tells the thumbnails whether the book has exactly one
                // chapter.
                EBookMenuItems.THUMBNAILS.name -> EbookPageThumbnails(
                    context, Modifier.background(Color.White), chapter, index, chapters?.size == 1,
                    EbookPageSelectHandler(openViewer, { pageId = it; openViewer(true) })
                )

                // Reached from the next action on a chapter's last page. Next moves to the
                // following chapter's first page; previous returns to the viewer without changing
                // the page.
                EBookMenuItems.CHAPTER_COMPLETE.name -> EbookChapterComplete(
                    context,
                    onNextButtonClick = EbookNextChapterAction(chapters, chapter, { chapter = it; openViewer(true) }, { pageId = it }),
                    onPreviousButtonClick = { openViewer(true) }
                )

                // A bookmark or note opens its page, when its chapter is in the book and active.
                EBookMenuItems.BOOKMARKS.name -> EbookBookmarks(
                    context, Modifier.background(Color.White), bookmarks, chapters,
                    { openChapterPage(it.first to it.second.toString(), { chapter = it }, { pageId = it }, { openViewer(true) }) }
                )

                // Notes already supply a chapter and String pair. Bookmarks, above, have their
                // second value turned into a String first.
                EBookMenuItems.NOTES.name -> EbookNotes(
                    context, Modifier.background(Color.White), notes, chapters,
                    { openChapterPage(it, { chapter = it }, { pageId = it }, { openViewer(true) }) }
                )

                else -> {}
            }
        }
    }
    return setFullScreen
}
