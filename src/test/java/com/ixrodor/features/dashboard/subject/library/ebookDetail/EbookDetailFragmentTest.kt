package com.ixrodor.features.dashboard.subject.library.ebookDetail

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import com.ixrodor.testing.TestApp
import com.ixrodor.utils.getEbookDetail
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** The ebook detail screen, as a signed-in user reaches it. */
@RunWith(RobolectricTestRunner::class)
class EbookDetailFragmentTest {

    @After
    fun stopApp() = stopKoin()

    /**
     * Signs in and opens the detail of [bookId] with the argument the library passes, through an
     * explicit deep link into the dashboard's graph (its home screen is not in the build yet), then
     * waits for the title.
     */
    private fun openDetail(user: String, bookId: String, title: String): DashboardActivity {
        val intent = TestApp.signIn(user, "Student#123")!!.apply {
            flags = 0
            putExtra("android-support-nav:controller:deepLinkIds", intArrayOf(R.id.nav_graph, R.id.ebookDetailFragment))
            putExtra("android-support-nav:controller:deepLinkExtras", Bundle().apply {
                putParcelable("EBOOK_DETAIL", EbookDetailPojo().apply { this.bookId = bookId; aPolloSubjectId = bookId.toInt() })
            })
        }
        // Frames only as the clock moves: the loading page animates for ever.
        ShadowChoreographer.setPaused(true)
        val dashboard = TestApp.start<DashboardActivity>(intent)
        check(TestApp.framesUntil { node(dashboard) { it.text() == title } != null }) { "no $title" }
        return dashboard
    }

    @Test
    fun theDetailIsLoadedAndSaved() {
        openDetail("sam.student@example.com", "1", "Mathematics 7")
        assertEquals("Mathematics 7", TestApp.await { getEbookDetail("1")?.bookName })
    }

    // ---- helpers ----


    private fun SemanticsNode.text(): String? =
        config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    private fun nodes(dashboard: DashboardActivity): List<SemanticsNode> {
        val views = ArrayList<ComposeView>()
        fun walk(v: View) {
            if (v is ComposeView) views.add(v)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        // Every window's views: the screen's and its dialogs'.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val roots = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
        (roots.filterIsInstance<View>() + dashboard.window.decorView).distinct().forEach { walk(it) }
        val out = ArrayList<SemanticsNode>()
        fun all(n: SemanticsNode) {
            out.add(n); n.children.forEach { all(it) }
        }
        views.forEach { v ->
            (v.getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let { all(it) }
        }
        return out
    }

    private fun node(dashboard: DashboardActivity, match: (SemanticsNode) -> Boolean) = nodes(dashboard).firstOrNull(match)
}
