package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.dashboard.subject.library.ebookDetail.EbookScreen.click
import com.ixrodor.features.dashboard.subject.library.ebookDetail.EbookScreen.layOut
import com.ixrodor.features.dashboard.subject.library.ebookDetail.EbookScreen.node
import com.ixrodor.features.dashboard.subject.library.ebookDetail.EbookScreen.nodes
import com.ixrodor.features.dashboard.subject.library.ebookDetail.EbookScreen.openDetail
import com.ixrodor.features.dashboard.subject.library.ebookDetail.EbookScreen.text
import com.ixrodor.features.dashboard.subject.library.ebookDetail.EbookScreen.texts
import com.ixrodor.features.dashboard.subject.library.ebookDetail.EbookScreen.webView
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** The online reader's bookmarks, notes and thumbnails panels (bookmarks and notes are made on the web). */
@RunWith(RobolectricTestRunner::class)
class EbookReaderPanelsTest {

    /** The server's bookmark, note and the readings the reader sent go; the stored detail too. */
    @After
    fun stopApp() {
        ShadowChoreographer.setPaused(false)
        for (table in listOf("ebookBookmarks", "ebookNotes", "ebookHistories", "ebookReadings")) TestApp.server.remove(table, "userId", "1")
        com.ixrodor.utils.removeEbookDetailFromDatabase("1", {}, {})
        stopKoin()
    }

    @Test
    fun thePanelsListTheBookmarkAndNoteAndTheBookmarkOpensItsPage() {
        TestApp.base
        TestApp.server.add("ebookBookmarks", json("""{"id": "b1", "bookId": "1", "userId": 1, "pageNumber": "2",
            "pageId": "1-p2", "sectionId": "1-s1", "comment": "Fractions", "createdAt": "2026-11-24T09:15:00", "isActive": true}"""))
        TestApp.server.add("ebookNotes", json("""{"id": "n1", "bookId": "1", "userId": 1, "pageNumber": "1", "pageId": "1-p1",
            "sectionId": "1-s1", "comment": "Halves", "selection": "{\"text\": \"one half\"}", "createdAt": "2026-11-24T09:20:00", "isActive": true}"""))
        val dashboard = openDetail()
        openReader(dashboard)
        click(sidebar()[3])
        check(TestApp.framesUntil { node { it.text() == "Fractions" } != null }) { "bookmarks: ${texts()}" }
        // The bookmark opens its page, and the reading the server gets says the page is bookmarked.
        click(node { it.text() == "Fractions" }!!)
        check(TestApp.framesUntil { TestApp.server.rows("ebookReadings").any { it.str("pageId") == "1-p2" } }) { "readings: ${TestApp.server.rows("ebookReadings")}" }
        val reading = TestApp.server.rows("ebookReadings").last { it.str("pageId") == "1-p2" }
        assertEquals(listOf("true", "b1", "Fractions"), listOf("isBookmarked", "eBookReportingBookmarkId", "bookmarkComment").map { reading.str(it) })
        // The notes panel shows the note's comment and the text it marks.
        click(sidebar()[4])
        check(TestApp.framesUntil { node { it.text() == "one half" } != null }) { "notes: ${texts()}" }
        assertEquals("Halves", node { it.text() == "Halves" }?.text())
    }

    /** The thumbnails panel shows a tile a page, each with its own picture, and a tile opens its page. */
    @Test
    fun aThumbnailOpensItsPage() {
        TestApp.base
        val dashboard = openDetail()
        openReader(dashboard)
        click(sidebar()[1])
        check(TestApp.framesUntil { layOut(); (1..3).all { n -> node { it.text() == "Page $n" } != null } }) { "thumbnails: ${texts()}" }
        click(node { it.text() == "Page 2" }!!)
        check(TestApp.framesUntil { TestApp.server.rows("ebookReadings").any { it.str("pageId") == "1-p2" } }) { "readings: ${TestApp.server.rows("ebookReadings")}" }
    }

    /** Opens the book from its detail and waits for the reader's sidebar and page. */
    private fun openReader(dashboard: DashboardActivity) {
        click(node { it.text() == "Open" }!!)
        check(TestApp.framesUntil { sidebar().size >= 5 && webView(dashboard) != null }) { "no reader: ${texts()}" }
    }

    /** The sidebar's icons, top down: contents, thumbnails, search, bookmarks, notes, ... */
    private fun sidebar() = nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.children.isEmpty() && it.boundsInRoot.left < 10 && it.boundsInRoot.width > 0 }
        .sortedBy { it.boundsInRoot.top }

    private fun json(text: String) = JsonParser.parseString(text).asJsonObject

    private fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString
}
