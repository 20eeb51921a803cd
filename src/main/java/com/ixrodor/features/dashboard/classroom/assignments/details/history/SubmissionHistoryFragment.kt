/*
 * Shows an assignment's submission history in a bottom sheet. onCreate reads the assignment data
 * and signed cookies from the arguments. onCreateView builds a SubmissionHistoryPresenter, which
 * fetches the history and calls back setSubmissionHistory, showErrorMessage or showNetworkError.
 * onDestroy must reach the presenter so that its coroutines stop before the view goes away.
 */
package com.ixrodor.features.dashboard.classroom.assignments.details.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentSubmissionHistoryBinding
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.dashboard.classroom.assignments.details.history.helper.adapter.SubmissionHistoryRecyclerAdapter
import com.ixrodor.features.dashboard.classroom.assignments.details.history.helper.pojo.SubmissionHistoryPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.SignedCookie
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.StudentAssignmentsDataPojo
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.fromHtml

class SubmissionHistoryFragment : BottomSheetDialogFragment(), SubmissionHistoryContract.View {
    /**
     * Stays null when the bundle has no assignment data, so the header title and dates are then
     * built from null values.
     */
    private var assignmentData: StudentAssignmentsDataPojo? = null
    private lateinit var signedCookie: SignedCookie
    private lateinit var submissionSignedCookie: SignedCookie
    private lateinit var presenter: SubmissionHistoryContract.Presenter
    private lateinit var binding: FragmentSubmissionHistoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both cookies fall back to a new SignedCookie when their key is missing, so after this
        // block runs only assignmentData can be null.
        arguments?.let { bundle ->
            assignmentData =
                bundle.getSerializableCompat("STUDENT_ASSIGNMENT_DATA", StudentAssignmentsDataPojo::class.java)
            signedCookie =
                bundle.getSerializableCompat("SIGNED_COOKIE", SignedCookie::class.java) ?: SignedCookie()
            submissionSignedCookie =
                bundle.getSerializableCompat("SUBMISSION_SIGNED_COOKIE", SignedCookie::class.java) ?: SignedCookie()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding = FragmentSubmissionHistoryBinding.inflate(inflater, container, false)

        // The presenter's init already calls setPresenter, so the next line stores the same
        // instance again. The local keeps the concrete type because loadSubmissionHistory is not
        // on the contract interface.
        val submissionHistoryPresenter = SubmissionHistoryPresenter(this)
        presenter = submissionHistoryPresenter

        // Load submission history
        submissionHistoryPresenter.loadSubmissionHistory(assignmentData?.submissionId.orEmpty())

        binding.tvAssignmentHistoryTimeline.text =
            getLocalizedString(requireContext(), R.string.assignmentHistoryTimeline, null)

        return binding.root
    }

    override fun setSubmissionHistory(submissionHistoryPojo: SubmissionHistoryPojo) {
        // Runs from the presenter's coroutine on the main dispatcher after a successful fetch. The
        // progress bar and svMain get opposite flags, which swaps the loading state for the
        // content.
        ViewUtil.toggleView(binding.progressBar, false, false)
        ViewUtil.toggleView(binding.svMain, true, false)
        binding.tvAssignmentTitle.text = assignmentData?.title
        // Each date is formatted in the fullDateTime style, put into a localized template and
        // passed through fromHtml, so the view gets styled text.
        binding.tvAssignedDate.text =
            fromHtml(
                getLocalizedFormattedString(
                    requireContext(),
                    R.string.assignedDate,
                    InteractionDateTimeUtil.formatDateByStyle(assignmentData?.createdAt, "fullDateTime")
                )
            )
        binding.tvDeadline.text =
            fromHtml(
                getLocalizedFormattedString(
                    requireContext(),
                    R.string.deadline,
                    InteractionDateTimeUtil.formatDateByStyle(assignmentData?.deadline, "fullDateTime")
                )
            )
        // A null data list becomes an empty list. The adapter gets submissionSignedCookie, not
        // signedCookie, and activity is null if the fragment is detached.
        val submissionHistoryRecyclerAdapter = SubmissionHistoryRecyclerAdapter(
            submissionHistoryPojo.data.orEmpty(),
            submissionSignedCookie,
            activity
        ) {

        }
        binding.rvHistory.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = submissionHistoryRecyclerAdapter
        }
    }

    override fun setPresenter(presenter: SubmissionHistoryContract.Presenter) {
        this.presenter = presenter
    }

    override fun onDestroy() {
        // Runs before super so the presenter cancels its scope, and no pending response can call
        // setSubmissionHistory on a destroyed fragment.
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun showErrorMessage(message: String?, title: String?) {
        UserInterfaceUtil.showErrorDialog(requireContext(), message, title)
    }

    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(requireContext(), activity?.findViewById<CoordinatorLayout>(R.id.clMain))
    }

    override fun isNetworkAvailable(): Boolean = NetworkUtil.isConnected(requireContext())
}
