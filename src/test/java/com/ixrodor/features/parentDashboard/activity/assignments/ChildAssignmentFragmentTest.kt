/*
 * Opens the parent dashboard with child "2" chosen, fetches that child's details through
 * UserUtil's callback, and navigates straight to the assignment screen with the class, the child
 * and the class list serialized into the bundle. It waits until the list holds three rows, then
 * checks the child's name, the order of the rows, the status and grade texts of the missed row,
 * and that every label in that row sits above the next. The same child id, 2, is used both to open
 * the dashboard and to fetch the details, so the bundle describes the child who is chosen.
 */
package com.ixrodor.features.parentDashboard.activity.assignments

import android.os.Bundle
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.features.parentDashboard.activity.helper.pojos.ChildClassList
import com.ixrodor.features.parentDashboard.activity.helper.pojos.ChildClassPojo
import com.ixrodor.features.profile.helper.parent.ChildDetailPojo
import com.ixrodor.testing.ParentApp
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import com.ixrodor.utils.UserUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The chosen child's assignments of a class, each with its submission status and grade. */
@RunWith(RobolectricTestRunner::class)
class ChildAssignmentFragmentTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun theParentSeesTheChosenChildsAssignmentsWithTheirStatus() {
        // Olivia is chosen: she never handed in the plant-cells drawing, whose deadline is past.
        val activity = ParentApp.dashboard("2")
        var child: ChildDetailPojo? = null
        // The result arrives through a callback: only onStudentSelected sets child, and onError
        // leaves it null, which makes the wait below fail the test.
        UserUtil.getStudent(2, object : UserUtil.Companion.SelectedStudent {
            override fun onStudentSelected(pojo: ChildDetailPojo?, parentFullName: String?) { child = pojo }
            override fun onError(message: String?) {}
        })
        assertTrue(TestApp.idleUntil { child != null })
        val sevenA = ChildClassPojo(classId = 1, className = "7 A", subjectId = 2, subjectName = "Science")
        // Navigating by destination id means this bundle alone supplies the class, the child and
        // the class list that the screen receives.
        activity.navController.navigate(R.id.childAssignmentFragment, Bundle().apply {
            putSerializable("CHILD_CLASS", sevenA)
            putSerializable("CHILD_DETAIL", child)
            putSerializable("CHILD_CLASSES", ChildClassList(listOf(sevenA)))
        })
        val host = activity.binding.parentDashboardNavHostFragment.getFragment<NavHostFragment>()
        lateinit var list: RecyclerView
        // The also block saves the list on each poll, so the code below works with the very
        // RecyclerView whose adapter reached three items.
        assertTrue(TestApp.idleUntil(30) {
            val screen = host.childFragmentManager.primaryNavigationFragment as? ChildAssignmentFragment
            screen?.view?.findViewById<RecyclerView>(R.id.rvAssignments)?.also { list = it }?.adapter?.itemCount == 3
        })
        val screen = host.childFragmentManager.primaryNavigationFragment as ChildAssignmentFragment
        assertEquals(child!!.studentName, screen.binding.sixthTextView.text.toString())
        // The list has no height until a frame lays it out, and the screenshot needs it drawn.
        TestApp.framesUntil { list.height > 0 }
        Screens.shot(list, "child_assignment")
        // A 6000 px tall layout leaves room to bind all three rows, so position 2 has a view
        // holder.
        TestApp.idleUntil { list.layout(0, 0, 1080, 6000); list.findViewHolderForAdapterPosition(2) != null }
        // Reads the text of view id in row i; it throws if that row is not bound.
        fun row(i: Int, id: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(id)!!.text.toString()
        // Latest deadline first: the fractions worksheet and the angles are still open, the drawing was missed.
        assertEquals("Fractions worksheet", row(0, R.id.tvAssignmentTitle))
        assertEquals("N/A", row(0, R.id.tvSubmittedDate))
        assertEquals("Angles in triangles", row(1, R.id.tvAssignmentTitle))
        assertEquals("Drawing plant cells", row(2, R.id.tvAssignmentTitle))
        assertEquals(activity.getString(R.string.sMissed), row(2, R.id.tvSubmittedDate))
        assertEquals(activity.getString(R.string.notGraded), row(2, R.id.tvAssignmentGrade))
        // The row reads down: title, Submitted on above the date, Grade above its value, Attachments above theirs.
        val ids = listOf(R.id.tvAssignmentTitle, R.id.tvSubmittedOnLabel, R.id.tvSubmittedDate, R.id.tvGradeLabel, R.id.tvAssignmentGrade, R.id.tvAttachment, R.id.tvAttachmentNA)
        // Collects the seven views of the third row in reading order, for Screens.stacked to
        // compare.
        assertTrue(Screens.stacked(*ids.map { list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(it)!! }.toTypedArray()))
    }
}
