/*
 * Shows a read-only confirmation of a new or edited announcement assembled on earlier screens and
 * hands it to a presenter for submission. onCreate reads the navigation arguments: type, duration,
 * class list, an optional announcement being edited, and either a general or a consent payload.
 * Which payload is read depends on whether the type text contains the localized "general" word.
 * onCreateView inflates the binding and creates the presenter, and the contract callbacks below
 * then fill labels, render the summary, toggle the progress dialog, submit and pop the back stack.
 * The binding and the two payloads are the state those callbacks share.
 */
package com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.submitAnnouncement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentTeacherSubmitAnnouncementBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.teacherDashboard.announcement.helper.adapters.AnnouncementConfirmAttachmentAdapter
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.TeacherAnnouncementFilePojo
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.TeacherAnnouncementItemPojo
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.helper.pojos.AnnouncementSubmitConsentPojo
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.helper.pojos.AnnouncementSubmitGeneralPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.fillPlaceholders
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.isNotNullOrEmpty
import java.util.HashMap
import java.util.Locale

class SubmitAnnouncementFragment: Fragment(), SubmitAnnouncementContract.View {

    private lateinit var presenter: SubmitAnnouncementContract.Presenter
    /**
     * Set in onCreateView and always read with safe calls, so callbacks arriving while no view
     * exists leave the UI untouched.
     */
    private var binding: FragmentTeacherSubmitAnnouncementBinding?= null
    private lateinit var announcementType: String
    private lateinit var duration: String
    private lateinit var classes: String
    /**
     * At most one of this and consentPojo is read from the arguments, chosen by the type check in
     * onCreate.
     */
    private var generalPojo: AnnouncementSubmitGeneralPojo?= null
    private var consentPojo: AnnouncementSubmitConsentPojo?= null
    private var progressDialog: AppCompatDialog?= null
    /**
     * Non-null only when an existing announcement is being edited; it switches the heading and the
     * progress message.
     */
    private var editAnnouncement: TeacherAnnouncementItemPojo?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument becomes the literal text "null", because toString on a null String?
        // returns "null", so these lateinit fields are always initialised here.
        announcementType = arguments?.getString("ANNOUNCEMENT_TYPE").toString()
        duration = arguments?.getString("DURATION").toString()
        classes = arguments?.getString("CLASSES").toString()
        arguments?.let { editAnnouncement = it.getSerializableCompat("ANNOUNCEMENT_EDIT", TeacherAnnouncementItemPojo::class.java) }

        // Both sides are lowercased, and the resource is fetched for Locale.US, so the match
        // ignores case and the device language; any type not containing it is treated as consent.
        if(announcementType.lowercase().contains(getLocalizedString(context, R.string.general, Locale.US).lowercase())) {
            arguments?.let { generalPojo = it.getSerializableCompat("ANNOUNCEMENT", AnnouncementSubmitGeneralPojo::class.java) }
        } else {
            arguments?.let { consentPojo = it.getSerializableCompat("ANNOUNCEMENT", AnnouncementSubmitConsentPojo::class.java) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTeacherSubmitAnnouncementBinding.inflate(inflater, container, false)
        // A new presenter is created for each created view, and its onCreate runs only after the
        // binding exists.
        presenter = SubmitAnnouncementPresenter(this)
        presenter.onCreate()
        return binding!!.root
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    /**
     * The keys "back" and "announce" name the click signals; a null binding passes null views to
     * ViewUtil.createClickSignal.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        return object : HashMap<String, Signal<Any>>() {
            init {
                put("back", ViewUtil.createClickSignal(binding?.ivBackButton))
                put("announce", ViewUtil.createClickSignal(binding?.btnAnnounce))
            }
        }
    }

    override fun loadInitialString() {
        binding?.apply {
            tvAssignmentHead.text = getLocalizedString(context, R.string.announcementNew, null)
            tvAnnounceTitle.text = getLocalizedString(context, R.string.announceTitle, null)
            tvUserTypeLabel.text = getLocalizedString(context, R.string.userType, null)
            tvDurationLabel.text = getLocalizedString(context, R.string.duration, null)
            tvClassesLabel.text = getLocalizedString(context, R.string.classes, null)
            tvMessageLabel.text = getLocalizedString(context, R.string.message, null)
            tvPollLabel.text = getLocalizedString(context, R.string.pollOption, null)
            btnAnnounce.text = getLocalizedString(context, R.string.announce, null)
        }
    }

    override fun getStringById(@StringRes id: Int): String {
        return getLocalizedString(context, id, null)
    }

    override fun setPresenter(presenter: SubmitAnnouncementContract.Presenter) {
        this.presenter = presenter
    }

    override fun showProgress(shouldShow: Boolean) {
        ViewUtil.toggleView(binding?.btnAnnounce, true, false)
    }

    override fun setChecked(shouldCheck: Boolean) {
        if(shouldCheck) {
            // A non-null announcementId on the edit target selects the "updating" text instead of
            // "announcing".
            val message = getLocalizedString(context, if(editAnnouncement?.announcementId.isNotNull()) R.string.updating else R.string.announcing, null)
            // Only the dialog half of the returned pair is kept so a later false call can dismiss
            // it; a null result leaves nothing to dismiss.
            progressDialog = UserInterfaceUtil.showProgressDialog(context, getLocalizedString(context, R.string.announcement, null), message, true)?.first
        } else progressDialog?.dismiss()
    }

    /**
     * Starts the submission: the lowercase English "general" key and the lowercased type are
     * passed together so the presenter can tell which payload applies, and only the matching
     * payload is non-null.
     */
    override fun showSubmitSuccess() {
        //Submit announcement
        presenter.submit(getLocalizedString(context, R.string.general, Locale.ENGLISH).lowercase(),
            announcementType.lowercase(), generalPojo, consentPojo, editAnnouncement)
    }

    /**
     * Fills the confirmation summary from whichever payload onCreate loaded, using the same type
     * check.
     */
    override fun navigateBack() {
        if(editAnnouncement.isNotNull())
            binding?.tvAssignmentHead?.text = getLocalizedString(context, R.string.announcementEdit, null)

        val summary: String
        var footer = ""
        if(announcementType.lowercase().contains(getLocalizedString(context, R.string.general, Locale.US).lowercase())) {
            showAttachments(generalPojo?.announcementFile)
            // Receivers are joined with ", ", so a list holding "A" and "B" shows "A, B"; with no
            // receivers the footer stays empty.
            generalPojo?.announcementReceivers?.let { receivers -> footer = receivers.joinToString(separator = ", ") }
            summary = generalPojo?.message.toString()
        } else {
            showAttachments(consentPojo?.announcementFile)
            consentPojo?.announcementReceivers?.let { receivers -> footer = receivers.joinToString(separator = ", ") }
            summary = consentPojo?.message.toString()
            ViewUtil.toggleView(binding?.tvPollLabel, true, false)
            ViewUtil.toggleView(binding?.llPollContainer, true, false)
            // The consent payload is expected to hold at least two options, since indexes 0 and 1
            // are read directly.
            binding?.cbOptionOne?.text = consentPojo?.consentOption?.get(0).toString()
            binding?.cbOptionTwo?.text = consentPojo?.consentOption?.get(1).toString()
        }
        binding?.apply {
            tvUserTypeInfo.text = footer
            tvMessageInfo.text = getLocalizedString(context!!, R.string.quotedMessage, null).fillPlaceholders(listOf(summary))
            tvDurationInfo.text = duration
            // An empty class list shows the "all classes" text; otherwise "7A,7B" becomes "7A,
            // 7B".
            tvClassesInfo.text = if(classes.isEmpty()) getLocalizedString(context, R.string.allClasses, null) else classes.replace(",", ", ")
        }
    }

    /**
     * Does nothing for a null or empty list; otherwise it shows the attachment list in a row-wise
     * flexbox, which wraps items onto new lines.
     */
    fun showAttachments(announcementFiles: List<TeacherAnnouncementFilePojo?>?) {
        if(announcementFiles.isNotNullOrEmpty()) {
            ViewUtil.toggleView(binding?.rvFileAttachment, true, false)
            val layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW)
            binding?.rvFileAttachment?.layoutManager = layoutManager

            val adapter = announcementFiles?.let { AnnouncementConfirmAttachmentAdapter(requireActivity(), it) }
            binding?.rvFileAttachment?.adapter = adapter
        }
    }

    override fun showErrorMessage(title: String?, message: String?) {
        // Skipped while another dialog is already showing, so error dialogs do not stack.
        if(!UserInterfaceUtil.isDialogShowing())
            UserInterfaceUtil.showErrorDialog(context, message, title)
    }

    override fun showSuccessMessage(title: String?, message: String?) {
        UserInterfaceUtil.showSuccessDialog(context, message, title)
    }

    override fun isAttached(): Boolean = isAdded

    /**
     * Pops a single back-stack entry.
     */
    override fun hideKeyboard() {
        val navController = findNavController()
        navController.popBackStack()
    }

    override fun showEmptyState() {
        // Pops every destination above teacherAnnouncementFragment, which stays on the stack
        // because inclusive is false.
        findNavController().popBackStack(R.id.teacherAnnouncementFragment, false)
    }

    override fun showNetworkError() {
        // The clMain view of the hosting activity is passed as the anchor for the network error.
        UserInterfaceUtil.showNetworkError(context, activity?.findViewById(R.id.clMain))
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isConnected(context)
    }
}
