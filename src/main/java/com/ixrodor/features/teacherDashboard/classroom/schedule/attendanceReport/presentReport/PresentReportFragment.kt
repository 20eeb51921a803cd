/*
 * Shows one attendance tab: the students with a single AttendanceStatus in a session, under a
 * headline count. In onCreateView it builds a PresentReportPresenter with itself as the view, and
 * the contract getters supply key, sessionName and statusCode. Tapping a student writes that
 * student's details into the parent AttendanceReportFragment and opens the parent's dialog with
 * the current status hidden. Several members cast parentFragment to AttendanceReportFragment, so
 * this fragment must live inside one.
 */
package com.ixrodor.features.teacherDashboard.classroom.schedule.attendanceReport.presentReport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentPresentReportBinding
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedStringArray
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.dashboard.classroom.assignments.RefreshSignalListener
import com.ixrodor.features.dashboard.classroom.teacherSession.helper.pojos.ClassroomSessionPojo
import com.ixrodor.features.teacherDashboard.classroom.schedule.attendanceReport.AttendanceReportFragment
import com.ixrodor.features.teacherDashboard.classroom.schedule.attendanceReport.AttendanceStatus
import com.ixrodor.features.teacherDashboard.classroom.schedule.attendanceReport.helper.AttendanceReportPojo
import com.ixrodor.features.teacherDashboard.classroom.schedule.attendanceReport.helper.User
import com.ixrodor.features.teacherDashboard.classroom.schedule.attendanceReport.presentReport.helper.AttendanceReportRecyclerAdapter
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil

class PresentReportFragment() : Fragment(), PresentReportContract.View {

    /** The tab's status, session and class travel in the arguments, which a recreated fragment keeps. */
    constructor(status: AttendanceStatus, session: ClassroomSessionPojo?, keyValue: String?) : this() {
        arguments = Bundle().apply {
            putSerializable("STATUS", status)
            putSerializable("SESSION", session)
            putString("CLASS", keyValue)
        }
    }

    /**
     * A fragment made with the no-argument constructor has no arguments, so requireArguments
     * throws here.
     */
    private val status: AttendanceStatus get() = requireArguments().getSerializableCompat("STATUS", AttendanceStatus::class.java)!!
    /**
     * Read from the arguments on each access rather than cached, so recreated instances see the
     * same values; null when no session was passed.
     */
    private val session: ClassroomSessionPojo? get() = arguments?.getSerializableCompat("SESSION", ClassroomSessionPojo::class.java)
    private val keyValue: String? get() = arguments?.getString("CLASS")

    private lateinit var presenter: PresentReportContract.Presenter
    /**
     * Set in onCreateView; every use is null-safe, so calls made before a view exists do nothing.
     */
    var binding: FragmentPresentReportBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Each read builds a new Signal and replaces the swipe listener, so only the most recently
     * read signal receives pull-to-refresh events.
     */
    override val refreshSignal: Signal<Any> get() {
        val signal = Signal<Any>()
        binding?.swipeRefresh?.setOnRefreshListener(RefreshSignalListener(signal, 15))
        return signal
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPresentReportBinding.inflate(inflater, container, false)
        // onCreateView can run again on the same instance without onDestroy, so an earlier
        // presenter is destroyed before the new one replaces it.
        if (::presenter.isInitialized) presenter.onDestroy()
        presenter = PresentReportPresenter(this)
        presenter.onCreate()
        return binding?.root
    }

    override fun onDestroy() {
        // presenter is lateinit, so this depends on onCreateView having run at least once.
        presenter.onDestroy()
        super.onDestroy()
    }

    /**
     * Falls back to an empty string when no class key was passed.
     */
    override val key: String
        get() = keyValue ?: ""

    /**
     * The string-array lookups in this class read this code as 1-based: value v selects index v -
     * 1.
     */
    override val statusCode: Int
        get() = status.value

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkAvailable(requireContext())
    }

    override fun hideLoading() {
        // Stops both the initial progress bar and the pull-to-refresh spinner.
        ViewUtil.toggleView(binding?.progressBar, false, false)
        binding?.swipeRefresh?.isRefreshing = false
    }

    override fun showMarkedToast(status: Int, studentName: String) {
        // status is 1-based: status 2 picks index 1 of attendance_tabs as the label placed after
        // the student's name.
        Toast.makeText(requireContext(), getLocalizedFormattedString(requireContext(), R.string.wasMarked, *arrayOf(studentName, getLocalizedStringArray(R.array.attendance_tabs, requireContext())[status - 1])), Toast.LENGTH_SHORT).show()
    }

    override val parentRefreshSignal: Signal<Any>
        get() = (parentFragment as AttendanceReportFragment).signal
    override val sessionName: String
        get() = session?.id ?: ""

    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(context, activity?.findViewById(R.id.clMain))
    }

    override fun showErrorMessage(title: String?, message: String?) {
        UserInterfaceUtil.showErrorDialog(requireContext(), message, title)
    }

    override fun setPresenter(presenter: PresentReportContract.Presenter) {
        this.presenter = presenter
    }

    override fun showReport(attendanceReportPojo: AttendanceReportPojo) {
        hideLoading()
        ViewUtil.toggleView(binding?.svMain, true, false)
        val data = attendanceReportPojo.data
        // A missing total prints as "null", because toString on a null Int yields that text.
        binding?.tvPresentAbsent?.text = getLocalizedFormattedString(requireContext(), R.string.whoWerePresentAbsent, *arrayOf(data?.total.toString(), getLocalizedStringArray(R.array.wereAttendance, requireContext())[status.value - 1]))
        // A null users list shows as an empty list.
        val userList = data?.users ?: listOf()
        val recyclerView = binding?.rvAttendanceReport
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        // Each showReport builds a new adapter, so the tap handler below is connected once per
        // adapter.
        val attendanceReportRecyclerAdapter = AttendanceReportRecyclerAdapter(userList, status)
        recyclerView?.adapter = attendanceReportRecyclerAdapter

        // Prepare the parent's toggle-attendance sheet for the tapped student
        attendanceReportRecyclerAdapter.signal.connect { student ->
            val it = student as User
            // A missing id becomes the text "null"; the same holds for a missing session in
            // commentTime.
            val commentDate = it.id.toString()
            val commentTitle = it.name ?: ""
            val commentTime = session?.id.toString()
            val value = status.value
            val parent = parentFragment as AttendanceReportFragment
            // The parent's fields take the tapped student's data: sessionId gets the status code,
            // sessionDate the student id, sessionTitle the name and sessionTime the session id.
            with(parent) {
                sessionId = value
                sessionDate = commentDate
                sessionTitle = commentTitle
                sessionTime = commentTime
            }
            with(parent.bottomSheetBinding) {
                // Clears any choice left from an earlier student and disables Update.
                this?.rgAttendance?.clearCheck()
                this?.btnUpdate?.isEnabled = false
                // All four options are shown first, so only the one hidden below is missing.
                ViewUtil.toggleView(this?.rbOption1, true, false)
                ViewUtil.toggleView(this?.rbOption2, true, false)
                ViewUtil.toggleView(this?.rbOption3, true, false)
                ViewUtil.toggleView(this?.rbOption4, true, false)
                // Hide the option matching the student's current status
                when (value) {
                    // For example, a student on the status-2 tab cannot be marked 2 again; a code
                    // outside 1 to 4 leaves all four options visible.
                    1 -> ViewUtil.toggleView(this?.rbOption1, false, false)
                    2 -> ViewUtil.toggleView(this?.rbOption2, false, false)
                    3 -> ViewUtil.toggleView(this?.rbOption3, false, false)
                    4 -> ViewUtil.toggleView(this?.rbOption4, false, false)
                }
            }
            // Opened only after the parent's fields and the sheet's options are set.
            parent.toggleAttendanceDialog.show()
        }
    }

    /**
     * Forwards the position to the parent's notifyItemChanged rather than changing tabs here.
     */
    override fun selectTab(i: Int) {
        (parentFragment as AttendanceReportFragment).notifyItemChanged(i)
    }
}
