/*
 * Shows the last confirmation step for giving an assignment and sends it through a presenter.
 * onCreate copies the navigation arguments into fields. onCreateView binds the layout and only
 * then creates and starts the presenter, and onResume and onDestroyView pass the lifecycle on to
 * it. On submit, prepareAndSubmit converts the picked dates to UTC ISO strings, then either saves
 * a new assignment or hands over to submitAssignment. submitAssignment builds an update payload
 * from the existing assignment or from the edited one, and navigateToClassroom leads back to the
 * classroom screen.
 */
package com.ixrodor.features.teacherDashboard.classroom.assignments.confirmAssignment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentConfirmAssignmentBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.StudentAssignmentsDataPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.AssignmentsLinksPojo
import com.ixrodor.features.teacherDashboard.classroom.helper.AssignmentClasses
import com.ixrodor.features.teacherDashboard.classroom.helper.ClassesAndFilesDAO
import com.ixrodor.features.teacherDashboard.classroom.helper.SelectedClassAndSubjects
import com.ixrodor.features.teacherDashboard.classroom.helper.UploadAssignmentDAO
import com.ixrodor.signal.Signal
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.isNotNullOrEmpty
import com.ixrodor.utils.isNull

class ConfirmAssignmentFragment : Fragment(), ConfirmAssignmentContract.View {

    /**
     * Set in onCreateView before the presenter is created, so ClickListeners and loadInitialString
     * can reach the views once presenter.onCreate runs.
     */
    var binding: FragmentConfirmAssignmentBinding? = null

    /**
     * Assigned in onCreateView; onResume and onDestroyView use it, and the fragment lifecycle
     * calls both only after onCreateView.
     */
    lateinit var presenter: ConfirmAssignmentContract.Presenter

    var gradingSystem: String? = null
    var className: String? = null
    private var timezone: String? = null
    var extend = false
    var deadlineDate: String? = null
    /**
     * A non-empty value sends prepareAndSubmit down the update path and selects the
     * edited-assignment branch in submitAssignment.
     */
    var classId: String? = null
    var files: ClassesAndFilesDAO? = null
    private var selectedClassAndSubjects: SelectedClassAndSubjects? = null
    var uploadAssignment: UploadAssignmentDAO? = null
    /**
     * The existing assignment; a non-empty id makes prepareAndSubmit update instead of save, and
     * its fields fill the payload when classId is null.
     */
    var studentAssignment: StudentAssignmentsDataPojo? = null

    override fun setClickListeners(): HashMap<String, Signal<Any>> = ClickListeners(this)

    /**
     * Looks up a localized string by resource id with no format arguments.
     */
    override fun getStringById(int: Int): String = requireContext().getLocalizedString(int, null)

    /**
     * Does nothing while binding is null.
     */
    override fun loadInitialString() {
        binding?.run {
            tvAssignmentMessage.text = requireContext().getLocalizedString(R.string.giveAssignmentMessage, null)
            tvAssignmentNameLabel.text = requireContext().getLocalizedString(R.string.assignmentName, null)
            tvMessageLabel.text = requireContext().getLocalizedString(R.string.message, null)
            tvClassesTitle.text = requireContext().getLocalizedString(R.string.classes, null)
            tvDeadlineLabel.text = requireContext().getLocalizedString(R.string.cDeadline, null)
            tvGradingSystemLabel.text = requireContext().getLocalizedString(R.string.gradingSystem, null)
            tvAvailableFromTitle.text = requireContext().getLocalizedString(R.string.availableFrom, null)
            btnSubmit.text = requireContext().getLocalizedString(R.string.assign, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments every field keeps its null or false default.
        arguments?.let { bundle ->
            files = bundle.getSerializableCompat("FILES",ClassesAndFilesDAO::class.java)
            uploadAssignment = bundle.getSerializableCompat("GIVE_ASSIGNMENT",UploadAssignmentDAO::class.java)
            selectedClassAndSubjects = bundle.getSerializableCompat("SELECTEDCLASSANDSUBJECTS",SelectedClassAndSubjects::class.java)
            // uploadAssignment must be read first, because its gradingTypeId is the fallback when
            // GRADING_SYSTEM is absent.
            gradingSystem = bundle.getString("GRADING_SYSTEM",uploadAssignment?.gradingTypeId)
            className = bundle.getString("CLASS")
            timezone = bundle.getString("TIMEZONE")
            extend = bundle.getBoolean("EXTEND")
            // The key contains a space and must match the sender exactly.
            deadlineDate = bundle.getString("Deadline Date")
            classId = bundle.getString("CLASS_ID")
            studentAssignment = bundle.getSerializableCompat("ASSIGNMENTS",StudentAssignmentsDataPojo::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflates without attaching to the parent, which the fragment manager does itself, then
        // wraps the view in the binding.
        binding = FragmentConfirmAssignmentBinding.bind(inflater.inflate(R.layout.fragment_confirm_assignment, viewGroup, false))
        presenter = ConfirmAssignmentPresenter(this)
        // Started only after binding exists, so the presenter finds the views ready.
        presenter.onCreate()
        return binding?.root
    }


    override fun isNetworkAvailable() = NetworkUtil.isConnected(requireContext())

    /**
     * showErrorDialog takes the message before the title, while showSuccessDialog below takes the
     * title first.
     */
    override fun showErrorMessage(title: String?, errorMessage: String?) {
        UserInterfaceUtil.run {
            showErrorDialog(requireContext(), errorMessage, title)
        }
    }

    override fun onDestroyView() {
        // The presenter stops with the view; onResume calls presenter.onResume when the screen
        // returns.
        presenter.onDestroy()
        super.onDestroyView()
    }

    override fun showSuccessMessage(title: String?, successMessage: String?) {
        UserInterfaceUtil.showSuccessDialog(requireContext(), title, successMessage)
    }

    // Converts the picked dates, then creates a new assignment or updates an existing one.
    fun prepareAndSubmit(assignmentClasses: List<AssignmentClasses>) {
        // The chosen classes are stored before the date conversion, and the object is changed in
        // place.
        uploadAssignment?.assignmentClasses = assignmentClasses
        uploadAssignment?.apply {
            // Parses the displayed "h:mm aa, d MMM, yyyy" text into a UTC ISO string; a null
            // deadline is passed in as an empty string.
            deadline = InteractionDateTimeUtil.toUtcIsoString(deadline.orEmpty(), dateFormat = "h:mm aa, d MMM, yyyy")
        }
        // An unset availableAt is left as it is rather than being passed to the converter.
        if(uploadAssignment?.availableAt.isNotNullOrEmpty()) {
            uploadAssignment?.apply {
                availableAt = InteractionDateTimeUtil.toUtcIsoString(availableAt.orEmpty(), dateFormat = "h:mm aa, d MMM, yyyy")
            }
        }
        // Saves only when neither an existing id nor a classId is present. For example, an empty
        // id with a null classId saves, while a classId of "abc" updates.
        if (studentAssignment?.id.isNullOrEmpty() && classId.isNullOrEmpty()) {
            // A new assignment requires the GIVE_ASSIGNMENT argument.
            presenter.saveAssignment(uploadAssignment!!)
        } else {
            submitAssignment()
        }
    }

    /**
     * Builds the update payload and sends it for the existing assignment's id: the extended one's,
     * or on an edit the one given under CLASS_ID.
     */
    fun submitAssignment() {
        val classIds = ArrayList<String>()
        val uploadAssignmentDAO =
            if(isNull(classId)){
                classIds.add(studentAssignment?.classId.orEmpty())
                UploadAssignmentDAO(
                    assignmentLink = null,
                    classes = classIds,
                    availableAt = studentAssignment?.availableAt,
                    deadline = deadlineDate,
                    description = studentAssignment?.description,
                    gradingTypeId = studentAssignment?.gradingTypeId,
                    isScheduled = studentAssignment?.isScheduled,
                    richTextAssignment = studentAssignment?.richTextAssignment,
                    serviceData = studentAssignment?.serviceData,
                    serviceType = studentAssignment?.serviceType,
                    timeZone = if (isNotNull(timezone)) timezone else studentAssignment?.timeZone,
                    timeZoneAbr = studentAssignment?.timeZoneAbr,
                    title = studentAssignment?.title,
                )
            } else {
                var assignmentLinks: List<AssignmentsLinksPojo>? = null
                // Keeps only the last class's links; with three classes the third one's links are
                // sent, and with none the links stay null.
                uploadAssignment?.assignmentClasses?.forEach { assignmentClasses ->
                    assignmentLinks = assignmentClasses?.assignmentLink
                }
                UploadAssignmentDAO(
                    assignmentLink = assignmentLinks,
                    classes = uploadAssignment?.classes,
                    availableAt = uploadAssignment?.availableAt,
                    deadline = uploadAssignment?.deadline,
                    description = uploadAssignment?.description,
                    gradingTypeId = uploadAssignment?.gradingTypeId,
                    isScheduled = uploadAssignment?.isScheduled,
                    richTextAssignment = uploadAssignment?.richTextAssignment,
                    serviceData = uploadAssignment?.serviceData,
                    serviceType = uploadAssignment?.serviceType,
                    timeZone = uploadAssignment?.timeZone,
                    timeZoneAbr = uploadAssignment?.timeZoneAbr,
                    title = uploadAssignment?.title
                )
            }
        // The existing assignment's id wins whenever it is non-null; otherwise classId is used.
        presenter.updateAssignment(studentAssignment?.id ?: classId.toString(), uploadAssignmentDAO)
    }

    /**
     * Shows the progress bar and hides the main content for true, and the reverse for false.
     */
    fun showLoading(boolean: Boolean) {
        ViewUtil.toggleView(binding?.progressBar, boolean, false)
        ViewUtil.toggleView(binding?.clMain, !boolean, false)
    }

    override fun onResume() {
        super.onResume()
        // Called after super so the fragment is resumed before the presenter reacts.
        presenter.onResume()
    }

    fun navigateToClassroom() {
        // Uses the action from this screen to the classroom. The first entry of each selected list
        // goes into the bundle, and it is null when selectedClassAndSubjects or that list is null.
        findNavController().navigate(
            R.id.action_confirmAssignmentFragment_to_classroomFragment,
            Bundle().apply {
                putString("SUBJECT", selectedClassAndSubjects?.classIds?.get(0))
                putString("CLASS_ID", selectedClassAndSubjects?.subjectIds?.get(0))
                // Tells the classroom destination that it is reached from assignment creation.
                putBoolean("ASSIGNMENT", true)
            },
            null)
    }

}
