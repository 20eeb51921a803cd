/*
 * Shows a parent the sessions of one child, with a header for the child, a popup to switch between
 * online and in-class sessions, a subject picker sheet and a session detail sheet. onCreate reads
 * the child class, child detail and class list from the arguments. onCreateView builds the binding
 * and the presenter, fills the header, then calls presenter.onCreate and handleClasses. From then
 * on the presenter drives the screen through the contract methods below, which often do something
 * other than their names suggest. Several of them build a popup or sheet that other methods later
 * show or dismiss, so the presenter must call the building method first.
 */
package com.ixrodor.features.parentDashboard.activity.liveSessions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixrodor.app.R
import com.ixrodor.components.MstWebFeatureDialog
import com.ixrodor.databinding.DialogBottomsheetSubjectsBinding
import com.ixrodor.databinding.FragmentLiveSessionsBinding
import com.ixrodor.databinding.InclassViewDetailBottomsheetBinding
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.dashboard.classroom.teacherSession.helper.adapters.SessionAttachmentAdapter
import com.ixrodor.features.parentDashboard.activity.helper.adapters.ParentActivityClassAdapter
import com.ixrodor.features.parentDashboard.activity.helper.pojos.ChildClassList
import com.ixrodor.features.parentDashboard.activity.helper.pojos.ChildClassPojo
import com.ixrodor.features.parentDashboard.activity.liveSessions.helper.LiveSessionsRecyclerAdapter
import com.ixrodor.features.parentDashboard.activity.liveSessions.helper.Session
import com.ixrodor.features.profile.helper.parent.ChildDetailPojo
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.AnnouncementSignedCookie
import com.ixrodor.signal.Signal
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.ResourceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isEmpty2
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.toAssetUrl
import java.util.Calendar

/**
 * Holds the views and dialogs only. Choosing classes, loading sessions and reacting to clicks are
 * done by LiveSessionsPresenter through the click signals this class hands out.
 */
class LiveSessionsFragment : Fragment(), LiveSessionsContract.View {
    private lateinit var binding: FragmentLiveSessionsBinding
    /**
     * Created in onCreateView after binding exists, so any call the presenter makes back into this
     * view can already reach binding.
     */
    private lateinit var presenter: LiveSessionsPresenter

    /**
     * These three stay null when the fragment has no arguments. The screen still opens, with empty
     * header texts and an empty class list.
     */
    private var childDetail: ChildDetailPojo? = null

    private var childClass: ChildClassPojo? = null
    private var childClasses: ChildClassList? = null

    /**
     * Built by showSessions. dismissDialog and clearList read it, so calling either of them before
     * showSessions throws UninitializedPropertyAccessException.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private var subjectsBinding: DialogBottomsheetSubjectsBinding? = null

    /**
     * Built by hideLoading and read by showEmptyState and showSessionDetails, which fail the same
     * way if they run first.
     */
    private lateinit var detailBottomSheetDialog: BottomSheetDialog
    private var detailBinding: InclassViewDetailBottomsheetBinding? = null

    private lateinit var bottomSubjectAdapter: ParentActivityClassAdapter
    /**
     * Built by refreshList and shown by showLoading, so refreshList must run first.
     */
    private lateinit var popup: android.widget.PopupMenu

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            childClass = it.getSerializableCompat("CHILD_CLASS", ChildClassPojo::class.java)
            childDetail = it.getSerializableCompat("CHILD_DETAIL", ChildDetailPojo::class.java)
            childClasses = it.getSerializableCompat("CHILD_CLASSES", ChildClassList::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentLiveSessionsBinding.inflate(inflater, container, false)
        presenter = LiveSessionsPresenter(this)
        /* --------------------------- Initialising views --------------------------- */
        showSessionDialog(childDetail?.studentName, childDetail?.nickname, childDetail?.photoUrl, childDetail?.isLite == true)
        binding.tvShowing.text = getLocalizedString(context, R.string.onlineSession)

        // onCreate runs before handleClasses.
        presenter.onCreate()
        /* -------------------------- Initialising subject class -------------------------- */
        presenter.handleClasses(childClass, childClasses?.classList.orEmpty())
        return binding.root
    }

    override fun onDestroyView() {
        // The presenter is torn down before the view hierarchy is released.
        presenter.onDestroy()
        super.onDestroyView()
    }

    override fun setPresenter(presenter: LiveSessionsPresenter) {
        this.presenter = presenter
    }

    override fun loadInitialString() {
        binding.btnFilter.text = getLocalizedString(context, R.string.filters)
        binding.tvNoLiveSessions.text = getLocalizedString(context, R.string.noLiveSessions)
        binding.textView4.text = getLocalizedString(context, R.string.liveSession)
        binding.tvShowOnly.text = getLocalizedString(context, R.string.showOnly)
        binding.chipLite.text = getLocalizedString(context, R.string.lite)
    }

    override fun showLoading() {
        // Shows the In-class/Online popup that refreshList built, anchored to tvShowing.
        popup.show()
    }

    override fun hideLoading() {
        // When the fragment is not attached, nothing is rebuilt and the earlier detail sheet and
        // detailBinding stay in place.
        if (isNotNull(context)) {
            val currentContext = context!!
            // Each call creates a new dialog and binding and replaces the old references without
            // dismissing the old dialog.
            detailBottomSheetDialog = BottomSheetDialog(currentContext, R.style.AppBottomSheetDialogTheme)
            val sheetBinding = InclassViewDetailBottomsheetBinding.inflate(LayoutInflater.from(currentContext))
            detailBinding = sheetBinding
            sheetBinding.tvSessionTitle.text = getLocalizedString(context, R.string.inclassSessionDetail)
            detailBinding?.tvSessionDateLight?.text = getLocalizedString(context, R.string.sessionDate)
            detailBinding?.tvSessionTimeLight?.text = getLocalizedString(context, R.string.sessionTime)
            detailBinding?.tvDescriptionLabel?.text = getLocalizedString(context, R.string.descriptionOnly)
            detailBinding?.tvAttachment?.text = getLocalizedString(context, R.string.attachments)
            detailBinding?.tvTeacherAttachmentNA?.text = getLocalizedString(context, R.string.na)
            // The non-null assertion holds because detailBinding was assigned a few lines above.
            detailBottomSheetDialog.setContentView(detailBinding!!.root)
        }
    }

    override fun showProgress() {
        // Creates a new dialog with two null arguments on every call and shows it under the tag
        // "DIALOG".
        MstWebFeatureDialog(null, null).apply { show(this@LiveSessionsFragment.parentFragmentManager, "DIALOG") }
    }

    override fun hideProgress() {
        // Leaves this screen by popping the navigation back stack.
        findNavController().popBackStack()
    }

    override fun showErrorMessage(
        title: String?,
        message: String?,
    ) {
        UserInterfaceUtil.showErrorDialog(context, message, title)
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkAvailable(context)
    }

    /**
     * The map is filled in an init block of an anonymous HashMap subclass, and the presenter looks
     * signals up by these keys. Views are read at call time, so if the subject sheet or the detail
     * sheet has not been built yet, their three entries get a null view.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        return object : HashMap<String, Signal<Any>>() {
            init {
                put("filter", ViewUtil.createClickSignal(binding.btnFilter))
                put("back", ViewUtil.createClickSignal(binding.ivBackButton))
                put("selectClasses", ViewUtil.createClickSignal(binding.ivDropdownSubject))
                put("changeSubject", ViewUtil.createClickSignal(subjectsBinding?.continueButton))
                put("closeBottomDialog", ViewUtil.createClickSignal(subjectsBinding?.backIcon))
                put("openPopup", ViewUtil.createClickSignal(binding.tvShowing))
                put("closeDetail", ViewUtil.createClickSignal(detailBinding?.ivBottomBack))
            }
        }
    }

    override fun getSessionArguments(): Bundle? {
        return arguments
    }

    override fun getScreenTitle(): String {
        // The screen title is whatever string is stored under the "CHILD" preference.
        return PreferenceUtil.getString(context, "CHILD")
    }

    /**
     * Rebuilds the subject sheet only while attached. Otherwise it fills the earlier
     * subjectsBinding if there is one, and the adapter is still created and its signal returned.
     */
    override fun showSessions(selectedPosition: Int, list: List<ChildClassPojo?>?): Signal<ChildClassPojo?> {
        if (isNotNull(context)) {
            bottomSheetDialog = BottomSheetDialog(context!!, R.style.AppBottomSheetDialogTheme)
            val dialogBinding = DialogBottomsheetSubjectsBinding.inflate(LayoutInflater.from(context))
            subjectsBinding = dialogBinding
            bottomSheetDialog.setContentView(dialogBinding.root)
        }
        subjectsBinding?.continueButton?.text = getLocalizedString(context, R.string.continueP)
        subjectsBinding?.titleText?.text = getLocalizedString(context, R.string.selectSubject)
        val subjectsList = subjectsBinding?.subjectsList
        subjectsList?.layoutManager = LinearLayoutManager(context)
        // selectedPosition goes to the adapter unchanged. A null list becomes empty.
        bottomSubjectAdapter = ParentActivityClassAdapter(selectedPosition, list.orEmpty())
        subjectsList?.adapter = bottomSubjectAdapter
        // The adapter's signal is cast to a ChildClassPojo signal without a check. Its emissions
        // are assumed to have that type.
        @Suppress("UNCHECKED_CAST")
        return bottomSubjectAdapter.signal as Signal<ChildClassPojo?>
    }

    override fun refreshList() {
        popup = android.widget.PopupMenu(context, binding.tvShowing)
        val inflater: MenuInflater = popup.menuInflater
        inflater.inflate(R.menu.session_menu, popup.menu)
        popup.menu?.findItem(R.id.optionInclass)?.title = getLocalizedString(context, R.string.inclassSession)
        popup.menu?.findItem(R.id.optionOnline)?.title = getLocalizedString(context, R.string.onlineSession)
        // Picking an item copies its title into tvShowing and loads online sessions only when the
        // title equals the localized onlineSession text. Picking "In-class" therefore calls
        // loadSessions(false). Returning true marks the click as handled.
        popup.setOnMenuItemClickListener { binding.tvShowing.text = it.title; presenter.loadSessions(it.title.toString() == getLocalizedString(context, R.string.onlineSession)); true }
    }

    override fun showFilteredSessions(list: List<Session>?): Signal<Session?> {
        // Hides the progress bar and shows the list before the new adapter is attached.
        ViewUtil.toggleView(binding.progressBar, false, false)
        ViewUtil.toggleView(binding.rvSessions, true, false)
        // A new adapter is built on every call, with the role read from the "ROLE" preference, and
        // it replaces the previous one.
        val adapter = LiveSessionsRecyclerAdapter(
            requireContext(), PreferenceUtil.getString(context, "ROLE"), list.orEmpty()
        )
        val layoutManager = LinearLayoutManager(context)
        binding.rvSessions.apply {
            this.adapter = adapter
            this.layoutManager = layoutManager
        }
        // The adapter's signal is cast to a Session signal without a check, as in showSessions.
        @Suppress("UNCHECKED_CAST")
        return adapter.signal as Signal<Session?>
    }

    override fun showEmptyState() {
        // Closes the detail sheet built by hideLoading.
        detailBottomSheetDialog.dismiss()
    }

    override fun clearList() {
        // Opens the subject sheet built by showSessions.
        bottomSheetDialog.show()
    }

    override fun setRefreshing(show: Boolean) {
        // show controls the visibility of the no-sessions layout.
        ViewUtil.toggleView(binding.llNoSessions, show, false)
    }

    override fun showSessionDialog(studentName: String?, nickname: String?, photoUrl: String?, isLite: Boolean) {
        binding.tvStudentName.text = studentName
        binding.tvStudentNickName.text = nickname
        // The nickname fills the sessionOwner format, so a null nickname is passed through to the
        // formatter.
        binding.tvSessionOwner.text = getLocalizedFormattedString(context, R.string.sessionOwner, *arrayOf(nickname))
        ViewUtil.toggleView(binding.chipLite, isLite, false)
        // toString turns a null photoUrl into the text "null" before toAssetUrl is applied.
        context.loadImage(photoUrl.toString().toAssetUrl(), binding.ifvStudent as ImageView, true, R.drawable.student)
    }

    override fun setEmptyVisible(visible: Boolean) {
        // The progress bar follows visible, while the session list is hidden in every case.
        ViewUtil.toggleView(binding.progressBar, visible, false)
        ViewUtil.toggleView(binding.rvSessions, false, false)
    }

    override fun dismissDialog() {
        bottomSheetDialog.dismiss()
    }

    override fun showSessionDetails(session: Session?, signedCookie: AnnouncementSignedCookie?) {
        // The start and end times are both formatted with the "onlyTime" style and passed as the
        // two arguments of the subscriptionPlan string.
        detailBinding?.tvSessionTime?.text =
            getLocalizedFormattedString(
                context, R.string.subscriptionPlan,
                *arrayOf(
                    InteractionDateTimeUtil.formatDateByStyle(session?.startTime, "onlyTime"),
                    InteractionDateTimeUtil.formatDateByStyle(session?.endTime, "onlyTime")
                )
            )
        detailBinding?.tvSessionDate?.text = InteractionDateTimeUtil.formatDateByStyle(session?.startTime, "")
        detailBinding?.tvDescription?.text = session?.sessionDescription
        val statusView = detailBinding?.tvSessionStatus
        // Once the end time has passed, the icon starts red and the status code picks the label.
        // For example, status 1 gives "attended" and switches to a green icon, while status 2
        // gives missed and stays red. A code outside 1 to 4 keeps the red icon and leaves the text
        // from the last session shown. Before the end time, the icon is grey and the text is
        // unknown for "EXTERNAL" sessions and none for any other type.
        val now = Calendar.getInstance().time
        if (now.after(InteractionDateTimeUtil.parseDateTime(session?.endTime.orEmpty()))) {
            statusView?.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(context, R.drawable.ic_red), null, null, null)
            when (session?.status) {
                1 -> {
                    statusView?.text = getLocalizedString(context, R.string.attended)
                    statusView?.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(context, R.drawable.ic_green), null, null, null)
                }
                2 -> statusView?.text = getLocalizedString(context, R.string.sMissed)
                3 -> statusView?.text = "Sick"
                4 -> statusView?.text = "Permit"
            }
        } else {
            statusView?.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(context, R.drawable.ic_grey), null, null, null)
            if (session?.sessionType == "EXTERNAL") statusView?.text = getLocalizedString(context, R.string.unknown)
            else statusView?.text = getLocalizedString(context, R.string.none)
        }
        // With no attachments only the NA label shows. Otherwise the attachments are laid out in a
        // flexbox row, using the signed cookie the adapter receives.
        if (session?.sessionAttachmentDetails.isEmpty2()) {
            ViewUtil.toggleView(detailBinding?.tvTeacherAttachmentNA, true, false)
            ViewUtil.toggleView(detailBinding?.rvTeachersAttachments, false, false)
        } else {
            ViewUtil.toggleView(detailBinding?.tvTeacherAttachmentNA, false, false)
            ViewUtil.toggleView(detailBinding?.rvTeachersAttachments, true, false)
            val attachmentsList = detailBinding?.rvTeachersAttachments
            attachmentsList?.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW)
            val attachmentAdapter = SessionAttachmentAdapter(requireActivity(), signedCookie, session?.sessionAttachmentDetails.orEmpty())
            attachmentsList?.adapter = attachmentAdapter
        }
        // The sheet opens fully expanded with a peek height of 0, so it opens at full height and
        // has no partly open state.
        detailBottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        detailBottomSheetDialog.behavior.peekHeight = 0
        detailBottomSheetDialog.show()
    }

    override fun showMessage(title: String?, message: String?) {
        // The title and message are written into the subject name and info views rather than shown
        // as a dialog.
        binding.tvActivitySubjectName.text = title
        binding.tvActivitySubjectInfo.text = message
    }
}
