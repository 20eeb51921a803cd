/*
 * Shows a teacher the report items not yet published for one assignment, lets them pick
 * submissions and sends the chosen ones to be published. onCreate reads the assignment id from the
 * arguments, onCreateView builds the view binding and a fresh PublishPresenter, and onDestroyView
 * drops the binding. The other methods are the PublishContract.View calls. showUnpublishedItems
 * installs the list adapter, and publishSubmissions and enableSelectAll later read its selection
 * state. getClickParams exposes the back, publish and select-all taps as signals.
 */
package com.ixrodor.features.teacherDashboard.classroom.assignments.report.publish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentPublishBinding
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo.StudentSubmission
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo.UnPublishedAssignmentReportItem
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.publish.helper.PublishAssignmentDAO
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.publish.helper.UnpublishedRemarksRecyclerAdapter
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil

class PublishFragment : Fragment(),PublishContract.View{
    /**
     * Non-null only between onCreateView and onDestroyView. Every view access goes through ?., so
     * calls outside that window skip their view updates without error.
     */
    private var binding: FragmentPublishBinding? = null
    private lateinit var presenter: PublishContract.Presenter

    /**
     * Read from the ASSIGNMENT_ID argument in onCreate, and stays null when the fragment is opened
     * without it.
     */
    private var assignmentId: String? = null
    private lateinit var adapter : UnpublishedRemarksRecyclerAdapter

    /**
     * Holds the last item given to showUnpublishedItems. navigateToReview and publishSubmissions
     * read its assignment summary for the class id, subject id and title.
     */
    private var reportItem: UnPublishedAssignmentReportItem? = null

    override fun loadInitialString() {
        binding?.tvAssignmentHead?.text = getLocalizedString(requireContext(), R.string.reviewAndPublish, null)

        binding?.tvSelectAll?.text = getLocalizedString(requireContext(), R.string.selectAll, null)

        binding?.tvPublishNote?.text = getLocalizedString(requireContext(), R.string.publishNote, null)

        binding?.btnPublish?.text = getLocalizedString(requireContext(), R.string.publishSelected, null)
    }

    override fun showErrorMessage(title: String?, message: String?) {
        UserInterfaceUtil.showErrorDialog(requireContext(), title, message)
    }

    override fun showSelectToPublish() {
        UserInterfaceUtil.showToast(requireContext(),getLocalizedString(requireContext(),R.string.selectToPublish, null),true)
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkAvailable(requireContext())
    }

    override fun enableSelectAll() {
        if (!::adapter.isInitialized) return
        // Setting the flag alone does not redraw the rows, so the whole list is rebound on the
        // next line.
        adapter.selectAll = true
        adapter.notifyDataSetChanged()
    }

    override fun getAssignmentId(): String {
        // Falls back to empty text when no ASSIGNMENT_ID argument was supplied.
        return assignmentId ?: ""
    }

    override fun setPresenter(presenter: PublishContract.Presenter) {
        this.presenter = presenter
    }

    override fun navigateUp() {
        findNavController().navigateUp()
    }

    override fun navigateToReview(studentSubmission: StudentSubmission) {
        val args = Bundle()
        // The review destination receives the submission plus the assignment and class ids under
        // these keys.
        args.putSerializable("STUDENT_SUBMISSION",studentSubmission)
        args.putString("ASSIGNMENT_ID",assignmentId)
        args.putString("CLASS_ID",reportItem?.assignmentSummary?.classId.toString())

        findNavController().navigate(R.id.action_publishFragment_to_reviewFragment, args)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        assignmentId = arguments?.getString("ASSIGNMENT_ID")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPublishBinding.bind(inflater.inflate(R.layout.fragment_publish,  container, false))

        // presenter
        if (::presenter.isInitialized) presenter.onDestroy()
        // If the view is recreated on the same fragment instance, the presenter from the earlier
        // view is destroyed first. A new presenter bound to this fragment is then created and
        // started.
        presenter = PublishPresenter(this)
        presenter.onCreate()

        return binding?.root
    }

    override fun onDestroyView() {
        // Released before super, so the destroyed view hierarchy is not retained while the
        // fragment instance lives on.
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter.onDestroy()

        super.onDestroy()
    }

    /**
     * A new adapter replaces the old one on every call, so the returned signal belongs to the new
     * adapter. Until this runs, enableSelectAll and publishSubmissions do nothing, because adapter
     * is lateinit.
     */
    override fun showUnpublishedItems(reportItem: UnPublishedAssignmentReportItem): Signal<Any> {
        this.reportItem = reportItem

        // A null submission list is treated as empty, so the count shows zero and the adapter gets
        // no rows.
        val remarksList = reportItem.studentSubmissions ?: emptyList()

        binding?.tvChangesFound?.text = getLocalizedFormattedString(requireContext(),R.string.changesFound,remarksList.size)

        binding?.rvUnpublishedRemarks?.layoutManager = LinearLayoutManager(requireContext())
        adapter = UnpublishedRemarksRecyclerAdapter(remarksList)
        binding?.rvUnpublishedRemarks?.adapter = adapter

        return adapter.selectionSignal
    }

    override fun getClickParams(): HashMap<String, Signal<Any>> {
        // Each call creates fresh signals for the current binding's views, so no signal from an
        // earlier view is handed out again.
        return object : HashMap<String, Signal<Any>>() {
            init {
                put("back", ViewUtil.createClickSignal(binding?.ivBackButton))
                put("publish", ViewUtil.createClickSignal(binding?.btnPublish))
                put("selectAll", ViewUtil.createClickSignal(binding?.tvSelectAll))
            }
        }
    }

    /**
     * Returns the same three signals as getClickParams, built anew.
     */
    override fun setClickListeners() = getClickParams()

    override fun isConnected() = isNetworkAvailable()

    override fun showErrorMessage(message: String?) {
        UserInterfaceUtil.showErrorDialog(requireContext(), message)
    }

    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(context, activity?.findViewById<CoordinatorLayout>(R.id.clMain))
    }

    override fun showLoader() {
        ViewUtil.toggleView(binding?.clMain,true,false)
        ViewUtil.toggleView(binding?.progressBar,false,false)
    }

    override fun publishSubmissions() {
        // With no list shown yet there is nothing to select, so no publish request is sent.
        if (!::adapter.isInitialized) return
        val selectedSubmissions = adapter.selectedSubmissions

        // mapNotNull drops nulls in each list separately, so the two lists can differ in length.
        // For example, three selected submissions where one has a null id give two ids and three
        // user ids.
        val selectedIdsList = selectedSubmissions.mapNotNull { it.id }
        val userIds = selectedSubmissions.mapNotNull { it.userId }

        // The class id, subject id and title come from the summary of the last shown report item
        // and are sent along with the selected ids.
        with(reportItem?.assignmentSummary) {
            presenter.publishAssignment(assignmentId ?:"",
                PublishAssignmentDAO(this?.classId.toString(),this?.subjectId.toString(),this?.title,selectedIdsList,userIds))
        }
    }
}
