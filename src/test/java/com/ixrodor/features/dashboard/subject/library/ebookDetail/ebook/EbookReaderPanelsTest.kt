package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** The online reader's bookmarks and notes panels (bookmarks and notes are made on the web). */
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
        click(node(dashboard) { it.text() == "Open" }!!)
        // The sidebar's icons, top down: contents, thumbnails, search, bookmarks, notes, ...
        val sidebar = {
            nodes(dashboard).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.children.isEmpty() && it.boundsInRoot.left < 10 && it.boundsInRoot.width > 0 }
                .sortedBy { it.boundsInRoot.top }
        }
        check(TestApp.framesUntil { sidebar().size >= 5 && webView(dashboard) != null }) { "no reader: ${nodes(dashboard).mapNotNull { it.text() }}" }
        click(sidebar()[3])
        check(TestApp.framesUntil { node(dashboard) { it.text() == "Fractions" } != null }) { "bookmarks: ${nodes(dashboard).mapNotNull { it.text() }}" }
        // The bookmark opens its page, and the reading the server gets says the page is bookmarked.
        click(node(dashboard) { it.text() == "Fractions" }!!)
        check(TestApp.framesUntil { TestApp.server.rows("ebookReadings").any { it.str("pageId") == "1-p2" } }) { "readings: ${TestApp.server.rows("ebookReadings")}" }
        val reading = TestApp.server.rows("ebookReadings").last { it.str("pageId") == "1-p2" }
        assertEquals(listOf("true", "b1", "Fractions"), listOf("isBookmarked", "eBookReportingBookmarkId", "bookmarkComment").map { reading.str(it) })
        // The notes panel shows the note's comment and the text it marks.
        click(sidebar()[4])
        check(TestApp.framesUntil { node(dashboard) { it.text() == "one half" } != null }) { "notes: ${nodes(dashboard).mapNotNull { it.text() }}" }
        assertEquals("Halves", node(dashboard) { it.text() == "Halves" }?.text())
    }

    private fun json(text: String) = JsonParser.parseString(text).asJsonObject

    private fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

    private fun openDetail(): DashboardActivity {
        val intent = TestApp.signIn("sam.student@example.com", "Student#123")!!.apply {
            flags = 0
            putExtra("android-support-nav:controller:deepLinkIds", intArrayOf(R.id.nav_graph, R.id.ebookDetailFragment))
            putExtra("android-support-nav:controller:deepLinkExtras", Bundle().apply {
                putParcelable("EBOOK_DETAIL", EbookDetailPojo().apply { bookId = "1"; aPolloSubjectId = 1 })
            })
        }
        ShadowChoreographer.setPaused(true)
        val dashboard = TestApp.start<DashboardActivity>(intent)
        check(TestApp.framesUntil { node(dashboard) { it.text() == "Mathematics 7" } != null })
        return dashboard
    }

    private fun click(node: SemanticsNode) {
        var n: SemanticsNode? = node
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun webView(dashboard: DashboardActivity): WebView? = views(dashboard.window.decorView).filterIsInstance<WebView>().firstOrNull()

    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    private fun nodes(dashboard: DashboardActivity): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun all(n: SemanticsNode) {
            out.add(n); n.children.forEach { all(it) }
        }
        views(dashboard.window.decorView).filterIsInstance<ComposeView>().forEach { v ->
            (v.getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let { all(it) }
        }
        return out
    }

    private fun node(dashboard: DashboardActivity, match: (SemanticsNode) -> Boolean) = nodes(dashboard).firstOrNull(match)
}
