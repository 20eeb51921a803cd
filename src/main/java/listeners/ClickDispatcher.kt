/*
 * Routes a view click to one of several screens or list adapters, chosen by the integer kind fixed
 * at construction. Each branch casts target to the type for that kind and hands it position,
 * either directly or after looking up the item at that index in one of the adapter's lists. kind
 * and target must agree, or the cast throws ClassCastException when the click happens.
 */
package listeners

import android.view.View

import com.melderel.checkout.CheckOutActivity
import com.ixrodor.features.dashboard.classroom.assignments.submitAssignments.helper.adapter.AttachmentSubmissionLinksAdapter
import com.ixrodor.features.dashboard.more.linkGuardian.helper.adapter.ChildParentsRecyclerAdapter
import com.ixrodor.features.parentDashboard.activity.assignments.helper.ChildAssignmentsRecyclerAdapter
import com.ixrodor.features.parentDashboard.activity.liveSessions.helper.LiveSessionsRecyclerAdapter
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.newAnnouncementDetail.helper.adapters.AnnouncementNewAttachmentAdapter
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.publish.helper.UnpublishedRemarksRecyclerAdapter
import com.ixrodor.features.teacherDashboard.classroom.schedule.attendanceReport.presentReport.helper.AttendanceReportRecyclerAdapter
import com.ixrodor.features.teacherDashboard.classroom.students.helper.StudentsRecyclerAdapter
import com.ixrodor.ivy.ivyQuiz.questions.QuizQuestionsAdapter

/**
 * Shared click listener: [kind] selects which [target] handles the click,
 * [position] is the item index passed on to it.
 */
class ClickDispatcher(
    val position: Int,
    val kind: Int,
    val target: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // kind 1 has no branch of its own, so it reaches else along with any value outside 0 and 2
        // to 9.
        when (kind) {
            // Here position selects a pager page, not a list item; position 2 shows the third
            // page.
            0 -> (target as CheckOutActivity).binding.viewPager.currentItem = position
            2 -> (target as AttachmentSubmissionLinksAdapter).clickListener(position)
            // The item is looked up only when the click happens, so position must be inside the
            // list's bounds then, or the lookup throws IndexOutOfBoundsException.
            3 -> (target as ChildParentsRecyclerAdapter).let { it.item.onItemClick(it.ChildParents[position]) }
            4 -> (target as ChildAssignmentsRecyclerAdapter).let { it.clickListener.onItemClick(it.items[position]) }
            // After the as cast succeeds, Kotlin smart-casts target, so the second use needs no
            // cast.
            5 -> (target as LiveSessionsRecyclerAdapter).item.onItemClick(target.SessionsSorted[position])
            6 -> (target as AnnouncementNewAttachmentAdapter).onAttachmentAction(position)
            7 -> (target as UnpublishedRemarksRecyclerAdapter).let { it.Selected.onItemClick(it.Remarks[position]) }
            // position indexes UsersFiltered, not any other list the adapter holds.
            8 -> (target as AttendanceReportRecyclerAdapter).item.onItemClick(target.UsersFiltered[position])
            9 -> (target as StudentsRecyclerAdapter).item.onItemClick(target.DataFiltered[position])
            else -> (target as QuizQuestionsAdapter).clickListener.onDotsSelected(position)
        }
    }
}
