package com.ixrodor.features.teacherDashboard.resources.chapters.belleVo.belleVoDetail

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import com.ixrodor.api.ApiService
import com.ixrodor.app.R
import com.ixrodor.components.MstPdfViewerFragment
import com.ixrodor.features.dashboard.classroom.ClassroomHost
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The students of one mastery band of a lesson's class report, as the teacher's report page opens it. */
@RunWith(RobolectricTestRunner::class)
class BelleVoDetailFragmentTest {

    @After
    fun stopApp() {
        Screens.endSession()
        stopKoin()
    }

    /** Opens the band [title] of 7 A's report of "Adding fractions", from the class report the server gives. */
    private fun texts(v: View?) = Screens.texts(v, compose = true)

    private fun band(title: String): ClassroomHost {
        checkNotNull(TestApp.signIn("tara.teacher@example.com", "Teacher#123"))
        val api = GlobalContext.get().get<ApiService>()
        val report = runBlocking { api.getBelleVo("1", "vid-fractions-1") }.body()!!.result!!.first()
        val args = bundleOf("TITLE" to title, "SUBJECT" to 1, "VIDEO_ID" to "vid-fractions-1", "REPORT" to report)
        val intent = Intent(RuntimeEnvironment.getApplication(), ClassroomHost::class.java)
            .putExtra(ClassroomHost.START, R.id.belleVoDetailFragment).putExtra(ClassroomHost.ARGS, args)
            .putExtra(ClassroomHost.GRAPH, R.navigation.teacher_nav_graph)
        return Robolectric.buildActivity(ClassroomHost::class.java, intent).setup().get()
    }

    /** Sam's 40 % quiz puts him in the inadequate band; his row's view icon opens his quiz report. */
    @Test
    fun aBandListsItsStudentsAndOpensTheirReports() {
        val host = band("Inadequate Mastery")
        val list = host.current!!.requireView().findViewById<View>(R.id.rvMasteryList)!!
        assertTrue(TestApp.idleUntil { texts(list) == listOf("Sam Student") })
        Screens.shot(list, "belle_vo_detail")
        list.findViewById<View>(R.id.ivReportView)!!.performClick()
        val viewer = { host.current as? MstPdfViewerFragment }
        assertTrue(TestApp.idleUntil(30) { texts(viewer()?.view).containsAll(listOf("Question 1", "Question 2")) })
    }

    /** Olivia has no quiz of the lesson: she is the band of students not completed, with no report to view. */
    @Test
    fun studentsWithoutAQuizAreNotCompleted() {
        val list = band("Not Completed & Not Accessed").current!!.requireView().findViewById<View>(R.id.rvMasteryList)!!
        assertTrue(TestApp.idleUntil { texts(list) == listOf("Olivia Otp") })
        assertEquals(View.GONE, list.findViewById<View>(R.id.ivReportView)!!.visibility)
    }
}
