package com.ixrodor.components

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.classroom.ClassroomHost
import com.ixrodor.testing.Screens
import com.ixrodor.testing.StudentApp
import com.ixrodor.testing.TestApp
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The Ivy report viewer, opened by the `pdfView` deep link as a lesson's report row opens it. */
@RunWith(RobolectricTestRunner::class)
class MstPdfViewerFragmentTest {

    @After
    fun stopApp() {
        Screens.endSession()
        stopKoin()
    }


    /** Without a class id the viewer finds the student's class of the subject, then shows that quiz's questions. */
    @Test
    fun theStudentSeesTheQuizReportOfALesson() {
        val screen = StudentApp.open<MstPdfViewerFragment>(
            "sam.student@example.com",
            "myapp://pdfView?TITLE=Report&VIDEO_ID=vid-fractions-1&INTERACTION_ID=int-fractions-1&USERNAME=1&SUBJECT=1"
        )
        val root = screen.requireView()
        assertEquals("Report", root.findViewById<TextView>(R.id.tvWebViewTitle)!!.text.toString())
        assertTrue(TestApp.idleUntil { Screens.composeTexts(root).contains("Question 2") })
        assertTrue(Screens.composeTexts(root).containsAll(listOf("Diagnostic report", "Answer overview", "Question 1")))
    }

    /** A teacher opening a student's report of a class gets it through the teacher's report call. */
    @Test
    fun aTeacherSeesAStudentsReportOfTheClass() {
        val args = bundleOf("TITLE" to "Sam", "VIDEO_ID" to "vid-fractions-1", "INTERACTION_ID" to "int-fractions-1",
            "USERNAME" to "1", "SUBJECT" to "1", "CLASS_ID" to "1")
        val host = ClassroomHost.open("tara.teacher@example.com", "Teacher#123", R.id.mstPdfViewerFragment, args, R.navigation.teacher_nav_graph)
        val root = { host.current?.view }
        assertTrue(TestApp.idleUntil { root()?.let { Screens.composeTexts(it) }.orEmpty().containsAll(listOf("Question 1", "Question 2")) })
    }
}
