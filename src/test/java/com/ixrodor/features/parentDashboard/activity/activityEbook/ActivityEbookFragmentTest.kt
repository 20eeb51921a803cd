/*
 * Drives a parent through the child's ebooks for one class, then a book's chapters, then a
 * chapter's page report. The list helper waits for the current fragment's list to hold items. The
 * rows helper then reads one text view from every row. Navigation starts with the class and class
 * list passed as serializable arguments. The page report reuses the ebook list's view id.
 */
package com.ixrodor.features.parentDashboard.activity.activityEbook

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.features.parentDashboard.activity.activityEbook.activityEbookChapters.ActivityEbookChapterFragment
import com.ixrodor.features.parentDashboard.activity.activityEbook.activityEbookChapters.activityEbookChapterReport.ActivityEbookChapterReportFragment
import com.ixrodor.features.parentDashboard.activity.helper.pojos.ChildClassList
import com.ixrodor.features.parentDashboard.activity.helper.pojos.ChildClassPojo
import com.ixrodor.testing.ParentApp
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The child's ebooks of a class, a book's chapters, and when each page of a chapter was last read. */
@RunWith(RobolectricTestRunner::class)
class ActivityEbookFragmentTest {

    @After
    fun stopApp() = stopKoin()

    /**
     * Reads the given text view from every row, in adapter order.
     */
    private fun rows(list: RecyclerView, id: Int): List<String> {
        // Lays the list out tall each poll and waits for the last holder to be bound. The result
        // is not asserted; if any row is still unbound, the !! below fails instead.
        TestApp.idleUntil { list.layout(0, 0, 1080, 4000); list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1) != null }
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(id)!!.text.toString()
        }
    }

    @Test
    fun theParentOpensAnEbookThenAChapterAndSeesWhichPagesWereRead() {
        val activity = ParentApp.dashboard()
        val maths = ChildClassPojo(classId = 1, className = "7 A", subjectId = 1, subjectName = "Mathematics")
        // The class list holds only the chosen class, so the ebook screen has one class to offer.
        activity.navController.navigate(R.id.activityEbookFragment, Bundle().apply {
            putSerializable("CHILD_CLASS", maths)
            putSerializable("CHILD_CLASSES", ChildClassList(listOf(maths)))
        })
        val host = activity.binding.parentDashboardNavHostFragment.getFragment<NavHostFragment>()
        // Polls until the current primary fragment has the given type and its list has at least
        // one item. The lateinit is set inside the condition and is only read after the assertion
        // has passed.
        fun <F : Fragment> list(type: Class<F>, id: Int): RecyclerView {
            lateinit var found: RecyclerView
            assertTrue(TestApp.idleUntil(30) {
                val screen = host.childFragmentManager.primaryNavigationFragment
                type.isInstance(screen) && screen!!.view?.findViewById<RecyclerView>(id)?.also { found = it }?.adapter?.itemCount?.let { it > 0 } == true
            })
            return found
        }
        val books = list(ActivityEbookFragment::class.java, R.id.rvActivityEbooks)
        TestApp.framesUntil { books.isShown && books.height > 0 }
        Screens.shot(books, "activity_ebooks")
        // The one seeded book for this class, so row 0 is the one opened.
        assertEquals(listOf("Mathematics 7"), rows(books, R.id.tvEbookTitle))
        books.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.clEbook)!!.performClick()

        val chapters = list(ActivityEbookChapterFragment::class.java, R.id.rvChapters)
        TestApp.framesUntil { chapters.isShown && chapters.height > 0 }
        Screens.shot(chapters, "activity_ebook_chapters")
        assertEquals(listOf("Fractions", "Angles"), rows(chapters, R.id.tvEbookTitle))
        // Row 1 is Angles, the chapter whose pages are checked next.
        chapters.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.clEbook)!!.performClick()

        // Angles holds pages 2 and 3 of the book; Sam read page 3 on 24 November.
        val pages = list(ActivityEbookChapterReportFragment::class.java, R.id.rvActivityEbooks)
        TestApp.framesUntil { pages.isShown && pages.height > 0 }
        Screens.shot(pages, "activity_ebook_chapter_report")
        assertEquals(listOf("Page 2", "Page 3"), rows(pages, R.id.tvPageNumber))
        // Page 2 shows the not-accessed text, and page 3 shows its read date in the app's date
        // format.
        assertEquals(listOf(activity.getString(R.string.notAccessed), "Nov 24, 2026"), rows(pages, R.id.tvPageAccess))
    }
}
