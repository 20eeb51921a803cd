/*
 * Shows a parent one child's assignment reports for a selected class, acting as the view half of
 * ChildAssignmentContract while ChildAssignmentPresenter makes the decisions. onCreate reads the
 * child, the current class and the class list from the arguments. onCreateView builds the binding
 * and presenter, fills the student header, then hands the classes to the presenter. The presenter
 * calls back into the contract methods: bindAssignments and bindClassSpinner return the adapters'
 * signals, and showReport opens a remarks sheet that is rebuilt on each call. signedCookie, kept
 * by bindAssignments, is reused later for attachment images, and bottomSheetDialog must be built
 * by bindClassSpinner before it is opened or dismissed.
 */
package com.ixrodor.features.parentDashboard.activity.assignments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixrodor.app.R
import com.ixrodor.databinding.DialogBottomsheetSubjectsBinding
import com.ixrodor.databinding.FragmentChildAssignmentBinding
import com.ixrodor.databinding.ViewRemarksBottomsheetBinding
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.dashboard.classroom.assignments.helper.adapter.AssignmentsAttachmentsAdapter
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.SignedCookie
import com.ixrodor.features.parentDashboard.activity.assignments.helper.ChildAssignmentsRecyclerAdapter
import com.ixrodor.features.parentDashboard.activity.assignments.helper.Report
import com.ixrodor.features.parentDashboard.activity.helper.adapters.ParentActivityClassAdapter
import com.ixrodor.features.parentDashboard.activity.helper.pojos.ChildClassList
import com.ixrodor.features.parentDashboard.activity.helper.pojos.ChildClassPojo
import com.ixrodor.features.profile.helper.parent.ChildDetailPojo
import com.ixrodor.ivy.utils.isNotNullValue
import com.ixrodor.signal.Signal
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.ResourceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isNotNullOrEmpty
import com.ixrodor.utils.isNull
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.toAssetUrl

class ChildAssignmentFragment : Fragment(), ChildAssignmentContract.View {

    /**
     * Assigned only in onCreateView, so every contract method that touches it must run after the
     * view exists.
     */
    lateinit var binding: FragmentChildAssignmentBinding
    private lateinit var presenter: ChildAssignmentPresenter
    /**
     * Set by bindAssignments and reused by showReport for the attachments grid; when still null
     * there, an empty SignedCookie() is used instead.
     */
    var signedCookie: SignedCookie? = null
    var childDetail: ChildDetailPojo? = null
    var childClassList: ChildClassList? = null
    var childClass: ChildClassPojo? = null
    /**
     * Stays null until initViews runs with a context; setClickListeners reads whatever value it
     * holds at that moment.
     */
    var remarksBinding: ViewRemarksBottomsheetBinding? = null
    /**
     * Only initViews assigns it; calling hideBottomSheet before any initViews raises
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewRemarksBottomSheetDialog: BottomSheetDialog
    var subjectsBinding: DialogBottomsheetSubjectsBinding? = null
    private lateinit var bottomSubjectAdapter: ParentActivityClassAdapter
    /**
     * Only bindClassSpinner assigns it, and only while a context is attached; openClassSelection
     * and dismissDialog depend on that having happened.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, all three fields stay null, and the later code turns that into empty
        // text and an empty class list.
        arguments?.let {
            childClass =
                it.getSerializableCompat("CHILD_CLASS", ChildClassPojo::class.java)
            childDetail =
                it.getSerializableCompat("CHILD_DETAIL", ChildDetailPojo::class.java)
            childClassList =
                it.getSerializableCompat("CHILD_CLASSES", ChildClassList::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentChildAssignmentBinding.bind(
            inflater.inflate(
                R.layout.fragment_child_assignment, container, false
            )
        )
        // Built here with this fragment as its view; setPresenter can later swap in another
        // instance.
        presenter = ChildAssignmentPresenter(this)
        // The header is filled before the presenter starts; isLite == true maps a null flag to
        // false, so the Lite chip stays hidden.
        setStudentDetails(
            childDetail?.studentName,
            childDetail?.nickname,
            childDetail?.photoUrl,
            childDetail?.isLite == true
        )
        presenter.onCreate()
        // A missing class list reaches the presenter as an empty list, never null.
        presenter.handleClasses(childClass, childClassList?.classList ?: listOf())
        return binding.root
    }

    override fun onDestroyView() {
        // The presenter is stopped before the superclass tears the view down, while binding is
        // still usable.
        presenter.onDestroy()
        super.onDestroyView()
    }

    /**
     * Each call makes a new adapter and layout manager, so a new list replaces the old one. A null
     * list shows as empty, and the progress bar and empty-state view are hidden.
     */
    override fun bindAssignments(assignments: List<Report>?, signedCookie: SignedCookie?): Signal<Report> {
        this.signedCookie = signedCookie
        ViewUtil.toggleView(binding.rvAssignments, true, false)
        ViewUtil.toggleView(binding.progressBar, false, false)
        ViewUtil.toggleView(binding.noAssignmentSessions, false, false)
        val assignmentsRecyclerAdapter = ChildAssignmentsRecyclerAdapter(
            assignments ?: listOf(), signedCookie, requireActivity()
        )
        val layoutManager = LinearLayoutManager(context)
        binding.rvAssignments.adapter = assignmentsRecyclerAdapter
        binding.rvAssignments.layoutManager = layoutManager
        @Suppress("UNCHECKED_CAST")
        return assignmentsRecyclerAdapter.signal as Signal<Report>
    }

    /**
     * When a context is attached, each call builds a fresh dialog and binding. Without one, the
     * previous subjectsBinding is reused, or the setup below is skipped by the null-safe calls if
     * none exists yet. The adapter is still created from position and data, and its signal is
     * returned either way.
     */
    override fun bindClassSpinner(position: Int, data: List<ChildClassPojo?>): Signal<ChildClassPojo?> {
        if (context.isNotNullValue()) {
            bottomSheetDialog =
                BottomSheetDialog(context!!, R.style.AppBottomSheetDialogTheme)
            subjectsBinding =
                DialogBottomsheetSubjectsBinding.inflate(LayoutInflater.from(context))
            bottomSheetDialog.setContentView(subjectsBinding!!.root)
        }
        subjectsBinding?.continueButton?.text =
            context.getLocalizedString(R.string.continueP, null)
        subjectsBinding?.titleText?.text = context.getLocalizedString(R.string.selectSubject, null)
        val subjectsList = subjectsBinding?.subjectsList
        subjectsList?.layoutManager = LinearLayoutManager(context)
        bottomSubjectAdapter = ParentActivityClassAdapter(position, data)
        subjectsList?.adapter = bottomSubjectAdapter
        @Suppress("UNCHECKED_CAST")
        return bottomSubjectAdapter.signal as Signal<ChildClassPojo?>
    }

    override fun openClassSelection() {
        bottomSheetDialog.show()
    }

    /**
     * The list and the empty state are hidden whatever loading is, so setLoading(false) leaves all
     * three views hidden until bindAssignments or showEmptyState runs.
     */
    override fun setLoading(loading: Boolean) {
        ViewUtil.toggleView(binding.progressBar, loading, false)
        ViewUtil.toggleView(binding.rvAssignments, false, false)
        ViewUtil.toggleView(binding.noAssignmentSessions, false, false)
    }

    override fun showErrorMessage(title: String?, description: String?) {
        UserInterfaceUtil.showErrorDialog(context, description, title)
    }

    override fun showEmptyState() {
        // Only the empty-state view is toggled here; any hiding of the other views depends on an
        // earlier setLoading call.
        ViewUtil.toggleView(binding.noAssignmentSessions, true, false)
    }

    override fun dismissFilter() {
        // Pops the navigation back stack, closing this screen.
        findNavController().navigateUp()
    }

    override fun getRole(): String {
        // Reads the stored "ROLE" preference.
        return PreferenceUtil.getString(context, "ROLE")
    }

    /**
     * "selectClass" and "selectClasses" come from the same dropdown view. The remarks and subjects
     * entries are built from whatever bindings exist now, and initViews and bindClassSpinner later
     * replace those bindings.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        return hashMapOf(
            "back" to ViewUtil.createClickSignal(binding.ivBackButton),
            "selectClass" to ViewUtil.createClickSignal(binding.ivDropdownSubject),
            "selectClasses" to ViewUtil.createClickSignal(binding.ivDropdownSubject),
            "closeBottomSheet" to ViewUtil.createClickSignal(remarksBinding?.icon),
            "changeSubject" to ViewUtil.createClickSignal(subjectsBinding?.continueButton),
            "closeBottomDialog" to ViewUtil.createClickSignal(subjectsBinding?.backIcon),
        )
    }

    override fun showReport(report: Report) {
        // Each report builds a new dialog and binding, so nothing from a previous report carries
        // over.
        initViews()
        remarksBinding?.statusText?.text = childDetail?.studentName
        remarksBinding?.detailOne?.text = report.submittedAt
        // The text of detailOne is decided in order: raw submittedAt, then either "missed" with a
        // red icon or the formatted date with a green icon, then "submitted offline" overrides the
        // text. A missed offline report therefore shows the offline text with the red icon.
        if (report.isDeadlineMissed == true) {
            remarksBinding?.detailOne?.text =
                context.getLocalizedString(R.string.sMissed, null)
            remarksBinding?.detailOne?.setCompoundDrawablesWithIntrinsicBounds(
                ResourceUtil.getDrawable(context, R.drawable.ic_red),
                null,
                null,
                null
            )
        } else {
            remarksBinding?.detailOne?.text =
                InteractionDateTimeUtil.formatDateByStyle(report.submittedAt, "")
            remarksBinding?.detailOne?.setCompoundDrawablesWithIntrinsicBounds(
                ResourceUtil.getDrawable(context, R.drawable.ic_green),
                null,
                null,
                null
            )
        }
        if (report.isOfflineSubmission == true) {
            remarksBinding?.detailOne?.text =
                context.getLocalizedString(R.string.submittedOffline, null)
        }
        // isNull checks only for null. Null remarks show the card, while an empty string shows the
        // container with the NA text from the next branch.
        if (report.teacherRemarks.isNull()) {
            ViewUtil.toggleView(remarksBinding?.container, false, false)
            ViewUtil.toggleView(remarksBinding?.card, true, false)
        } else {
            ViewUtil.toggleView(remarksBinding?.container, true, false)
            ViewUtil.toggleView(remarksBinding?.card, false, false)

            remarksBinding?.detailFour?.text = if (report.teacherRemarks.isNullOrEmpty()) {
                context.getLocalizedString(R.string.na, null)
            } else {
                report.teacherRemarks
            }
            if (report.teacherRemarksLink.isNotNullOrEmpty()) {
                ViewUtil.toggleView(remarksBinding?.subtitleText, false, false)
                ViewUtil.toggleView(remarksBinding?.remarksList, true, false)
                // Attachments without a name are dropped; a null link list becomes empty.
                val teacherRemarksLinks =
                    report.teacherRemarksLink?.filter { it.name.isNotNullOrEmpty() }
                        ?: listOf()
                remarksBinding?.remarksList?.apply {
                    // Attachments are laid out in two columns.
                    layoutManager = GridLayoutManager(this@ChildAssignmentFragment.context, 2)
                    adapter = AssignmentsAttachmentsAdapter(
                        teacherRemarksLinks.toMutableList().filter { it.name.isNotNullOrEmpty() },
                        signedCookie ?: SignedCookie(),
                        requireActivity(),
                        true
                    )
                }
            } else {
                ViewUtil.toggleView(remarksBinding?.subtitleText, true, false)
                ViewUtil.toggleView(remarksBinding?.remarksList, false, false)
            }
        }
        viewRemarksBottomSheetDialog.show()
    }

    override fun setPresenter(presenter: ChildAssignmentPresenter) {
        this.presenter = presenter
    }

    override fun dismissDialog() {
        bottomSheetDialog.dismiss()
    }

    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(context, activity?.findViewById(R.id.clMain))
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkAvailable(context)
    }

    override fun loadInitialString() {
        // Sets the localized title, the Lite chip label and the empty-state message.
        binding.let {
            it.textView.text =
                context.getLocalizedString(R.string.assignments, null)
            it.chip.text = context.getLocalizedString(R.string.lite, null)
            it.fourthTextView.text =
                context.getLocalizedString(R.string.noAssignments, null)
        }
    }

    override fun getBundle(): Bundle? {
        return arguments
    }

    override fun getChildId(): String {
        // Reads the stored "CHILD" preference as the child id.
        return PreferenceUtil.getString(context, "CHILD")
    }

    /**
     * The class name goes to thirdTextView and the subject name to secondTextView.
     */
    override fun setSelectedClass(className: String?, subjectName: String?) {
        binding.thirdTextView.text = className
        binding.secondTextView.text = subjectName
    }

    override fun setStudentDetails(
        name: String?, nickName: String?, photo: String?, isLite: Boolean
    ) {
        binding.sixthTextView.text = name
        binding.seventhTextView.text = nickName
        // The nickname is inserted into the localized "child's assignment" heading.
        binding.fifthTextView.text =
            context.getLocalizedFormattedString(R.string.childsAssignment, nickName)
        ViewUtil.toggleView(binding.chip, isLite, false)
        // photo.toString() turns a null photo into the text "null" before toAssetUrl;
        // R.drawable.student is passed as the fourth argument of loadImage.
        context.loadImage(
            toAssetUrl(photo.toString()),
            binding.imageFilterView,
            true,
            R.drawable.student
        )
    }

    override fun hideBottomSheet() {
        viewRemarksBottomSheetDialog.dismiss()
    }

    override fun initViews() {
        // Without a context nothing is rebuilt, and showReport then reuses the previous dialog and
        // binding.
        if (context.isNotNullValue()) {
            viewRemarksBottomSheetDialog =
                BottomSheetDialog(context!!, R.style.AppBottomSheetDialogTheme)
            remarksBinding =
                ViewRemarksBottomsheetBinding.inflate(
                    LayoutInflater.from(context),
                    null,
                    false
                )
            viewRemarksBottomSheetDialog.setContentView(remarksBinding!!.root)
            remarksBinding?.let {
                it.dateText.text =
                    context.getLocalizedString(R.string.viewTeacherRemarks, null)
                it.detailTwo.text =
                    context.getLocalizedString(R.string.submittedDate, null)
                it.titleText.text =
                    context.getLocalizedString(R.string.attachments, null)
                // NA is the default attachments subtitle, which showReport shows when there are no
                // remark links.
                it.subtitleText.text = context.getLocalizedString(R.string.na, null)
                it.detailThree.text =
                    context.getLocalizedString(R.string.teacherRemark, null)
                it.nameText.text =
                    context.getLocalizedString(R.string.noTeacherRemarks, null)
            }
            // The close icon dismisses the sheet directly; it does not go through the presenter's
            // "closeBottomSheet" signal.
            remarksBinding?.icon?.setOnClickListener {
                hideBottomSheet()
            }
        }
    }

}
