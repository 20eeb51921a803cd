/*
 * Runs the first step of writing or editing a teacher announcement, as the view half of a
 * presenter contract. onCreateView inflates the layout into root, reads any announcement being
 * edited from the arguments, fills in its type and group, and then starts the presenter. The
 * presenter drives this view: it lists the types and groups, opens the multi-select screen for
 * receivers, runs validation and finally calls setAttachments to move on to the detail step.
 * Picked receivers come back through the back-stack saved state under MULTI_SELECT and go to
 * presenter.setReceivers. Every view lookup goes through root, so no contract method works before
 * onCreateView.
 */
package com.ixrodor.features.teacherDashboard.announcement.newAnnouncement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputLayout
import com.ixrodor.app.R
import com.ixrodor.components.MultiSelectChip
import com.ixrodor.components.MultiSelectData
import com.ixrodor.components.MultiSelectPojo
import com.ixrodor.components.getSavedLanguage
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.TeacherAnnouncementItemPojo
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.helper.pojos.AnnouncementToGroupsItemPojo
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.helper.pojos.AnnouncementTypesPojoItem
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.newAnnouncementDetail.NewAnnouncementDetailFragment
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.newAnnouncementDetail.ValidationSignalListener
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.lanlelio.validator.ValidationConfig
import com.lanlelio.validator.Validator
import com.lanlelio.validator.rules.NotEmpty

/**
 * First step of a new (or edited) announcement: its receivers, type and group. The presenter loads
 * the choices (from the arguments, else the server) and, once the form is valid, this step hands
 * them to the detail step as text.
 */
class TeacherAnnouncementNewFragment : Fragment(), TeacherAnnouncementNewContract.View {
    /**
     * Set only through setPresenter. Because it is lateinit, onViewCreated and onDestroyView throw
     * UninitializedPropertyAccessException if no presenter was set by then.
     */
    private lateinit var presenter: TeacherAnnouncementNewContract.Presenter
    /**
     * Assigned only in setUiValidations, so validate must come after it.
     */
    private lateinit var validator: Validator
    /**
     * The inflated layout. find dereferences it with !!, and it is never cleared.
     */
    private var root: View? = null
    /**
     * Null for a new announcement. When it is set, it is both the source of the pre-filled fields
     * and an argument passed on to the detail step.
     */
    private var editAnnouncement: TeacherAnnouncementItemPojo? = null

    override val argumentsBundle: Bundle?
        get() = arguments

    /** The receivers checked at the start: those of the announcement being edited. */
    override val attachments: ArrayList<String>
        get() = ArrayList(editAnnouncement?.announcementReceivers?.split(",")?.map { it.trim() }.orEmpty())

    /**
     * T is inferred where find is called. If the view has a different class, the call fails with a
     * cast exception there.
     */
    private fun <T : View> find(id: Int): T = root!!.findViewById(id)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Absent when the screen is opened for a new announcement, which leaves editAnnouncement
        // null.
        editAnnouncement = arguments?.getSerializableCompat(NewAnnouncementDetailFragment.ARG_ANNOUNCEMENT_EDIT, TeacherAnnouncementItemPojo::class.java)
        root = inflater.inflate(R.layout.fragment_teacher_announcement_new, container, false)
        // The type and group fields are later read back as plain text in setAttachments, so
        // pre-filling them here carries the edited values forward.
        editAnnouncement?.let {
            find<AutoCompleteTextView>(R.id.actvType).setText(it.announcementType)
            find<AutoCompleteTextView>(R.id.actvGroup).setText(it.announcementToGroup)
        }
        // The presenter is built only after root exists, because the view methods it calls look up
        // views through root. This line does not keep the instance.
        TeacherAnnouncementNewPresenter(this).onCreate()
        return root!!
    }

    /**
     * Observing with viewLifecycleOwner removes the observer when the view is destroyed and adds
     * it again for each new view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The receivers picked on the multi-select screen come back under its result key.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<MultiSelectData>(MULTI_SELECT)
            ?.observe(viewLifecycleOwner) { presenter.setReceivers(it.selectItems) }
    }

    override fun onDestroyView() {
        presenter.onDestroy()
        super.onDestroyView()
    }

    override fun setPresenter(presenter: TeacherAnnouncementNewContract.Presenter) {
        this.presenter = presenter
    }

    /**
     * Each click signal is stored under a name for the presenter. The receiver button and the
     * tvSelectReceivers text each get their own key.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> = hashMapOf(
        "back" to ViewUtil.createClickSignal(find(R.id.ivBackButton)),
        "continue" to ViewUtil.createClickSignal(find(R.id.btnContinue)),
        "selectClass" to ViewUtil.createClickSignal(find(R.id.btnSelectReceivers)),
        "classSpace" to ViewUtil.createClickSignal(find(R.id.tvSelectReceivers))
    )

    override fun loadInitialString() {
        find<TextView>(R.id.tvAssignmentHead).text = getLocalizedString(context, R.string.announcementNew)
        find<TextView>(R.id.btnContinue).text = getLocalizedString(context, R.string.continueP)
    }

    override fun isNetworkAvailable(): Boolean = NetworkUtil.isNetworkAvailable(context)

    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(context, activity?.findViewById<CoordinatorLayout>(R.id.clMain))
    }

    /** The announcement types to choose from. */
    override fun showClasses(classList: List<*>) {
        // Each item is cast to AnnotationTypesPojoItem, and any other type throws. The adapter
        // holds only display names, so the chosen type is carried on as its shown text.
        find<AutoCompleteTextView>(R.id.actvType).setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1,
            classList.map { (it as AnnouncementTypesPojoItem).getDisplayName() }))
    }

    /** The groups to send to. */
    override fun showAttachments(attachmentList: List<*>) {
        // The same pattern as the types list, with each item cast to AnnotationToGroupsItemPojo.
        find<AutoCompleteTextView>(R.id.actvGroup).setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1,
            attachmentList.map { (it as AnnouncementToGroupsItemPojo).getDisplayName() }))
    }

    /** Shown while no receiver is picked. */
    override fun setSubmitEnabled(it: Boolean) {
        ViewUtil.toggleView(find(R.id.tvSelectReceivers), it)
    }

    override fun bindSignal(data: List<*>): Signal<*> =
        find<MultiSelectChip>(R.id.multiSelectReceivers).setItems(data.map { it as MultiSelectPojo }, true)

    override fun updateSelection(teacherList: ArrayList<*>) {
        val bundle = Bundle()
        // MULTI_SELECT is both the argument key and the result key that onViewCreated observes, so
        // the picked items come back to this fragment.
        bundle.putSerializable(MULTI_SELECT, MultiSelectData(getLocalizedString(context, R.string.selectClass),
            teacherList.map { it as MultiSelectPojo }.toMutableList(), MULTI_SELECT))
        findNavController().navigate(R.id.action_teacherAnnouncementNew_to_multi_select, bundle)
    }

    override fun resetForm() {
        find<TextInputLayout>(R.id.tfType).error = null
        find<TextInputLayout>(R.id.tfGroup).error = null
    }

    override fun dismissDialog() {
        findNavController().popBackStack()
    }

    /**
     * The two fields are checked as "announcementType" and "group", and each must not be empty.
     * ValidationSignalListener reports the outcome through the returned signal rather than as a
     * return value.
     */
    override fun setUiValidations(): Signal<*> {
        val signal = Signal<Any>()
        validator = Validator(requireContext(), arrayListOf(
            ValidationConfig(find(R.id.tfType), "announcementType", NotEmpty()),
            ValidationConfig(find(R.id.tfGroup), "group", NotEmpty())
        ), ValidationSignalListener(signal))
        return signal
    }

    override fun validate() {
        validator.validate(getSavedLanguage(requireContext()))
    }

    /** The form is valid: the detail step gets the type, the receivers and the group as text. */
    override fun setAttachments(selectedImages: ArrayList<*>) {
        val bundle = Bundle()
        editAnnouncement?.let { bundle.putSerializable(NewAnnouncementDetailFragment.ARG_ANNOUNCEMENT_EDIT, it) }
        bundle.putString(NewAnnouncementDetailFragment.ARG_ANNOUNCEMENT_TYPE, find<AutoCompleteTextView>(R.id.actvType).text.toString())
        // The options are joined with ",". For example, options 7A and 7B become "7A,7B", which
        // the attachments getter later splits and trims back into two entries. An empty list gives
        // "".
        bundle.putString(NewAnnouncementDetailFragment.ARG_RECEIVER, selectedImages.joinToString(",") { (it as MultiSelectPojo).option })
        bundle.putString(NewAnnouncementDetailFragment.ARG_GROUP, find<AutoCompleteTextView>(R.id.actvGroup).text.toString())
        findNavController().navigate(R.id.action_teacherAnnouncementNew_to_newAnnouncementDetail, bundle)
    }

    companion object {
        /**
         * One string serves as both the bundle key and the saved-state result key.
         */
        private const val MULTI_SELECT = "MULTI_SELECT"
    }
}
