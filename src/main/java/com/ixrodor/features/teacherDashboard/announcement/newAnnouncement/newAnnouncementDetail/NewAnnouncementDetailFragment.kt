/*
 * Collects the details of a new or edited teacher announcement and hands them to a submit screen.
 * Those details are the message, file and link attachments, end date, time and timezone, an
 * optional later availability, the class or level selection and, for the consent type, two answer
 * options. onCreateView creates a NewAnnouncementDetailPresenter for this view, and the contract
 * overrides below are how that presenter reads form fields and updates the screen. The arguments
 * read in onCreate set the type, receivers, group and any announcement being edited, and later
 * checks compare these against English resource strings to choose wording and routing. onContinue
 * checks the entered times and then either navigates onward with a bundle built from presenter
 * results or reports that no class was chosen.
 */
package com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.newAnnouncementDetail

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.lanlelio.validator.Validator
import com.ixrodor.app.R
import com.ixrodor.components.MultiSelectData
import com.ixrodor.components.MultiSelectPojo
import com.ixrodor.components.getSavedLanguage
import com.ixrodor.components.timezone.TimezoneDialogFragment
import com.ixrodor.databinding.FragmentTeacherAnnouncementNewDetailBinding
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.TeacherAnnouncementFilePojo
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.TeacherAnnouncementItemPojo
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.helper.pojos.AnnouncementSubmitConsentPojo
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.helper.pojos.AnnouncementSubmitGeneralPojo
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.helper.pojos.TeacherClassesItemPojo
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.newAnnouncementDetail.helper.adapters.AnnouncementNewAttachmentAdapter
import com.ixrodor.ivy.utils.isNotEmptyValue
import com.ixrodor.signal.Signal
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.extensions.getCompatColor
import com.lanlelio.validator.ValidationConfig
import com.lanlelio.validator.rules.NotEmpty
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.addHttpsPrefix
import com.ixrodor.utils.fillPlaceholders
import com.ixrodor.utils.fromHtml
import com.ixrodor.ivy.utils.isNotNullValue
import com.ixrodor.utils.isValidUrl
import com.tomergoldst.tooltips.ToolTip
import com.tomergoldst.tooltips.ToolTipsManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import unnamed.getFilePath
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

/**
 * View side of the new-announcement detail contract. It keeps form state in its fields and leaves
 * computation such as durations, ids, JSON and time checks to the presenter.
 */
class NewAnnouncementDetailFragment : Fragment(), NewAnnouncementDetailContract.View {

//    region Variables

    internal lateinit var presenter: NewAnnouncementDetailContract.Presenter
    /**
     * Created only in setUiValidations, so validate() throws if it runs before that method has
     * been called.
     */
    private lateinit var validator: Validator
    /**
     * The same list instance is passed to the Validator and is cleared and refilled on each
     * validate() call, so the validator always sees the rules built from the current binding.
     */
    private val validations = ArrayList<ValidationConfig>()

    /**
     * Set in onCreateView. Most accesses use safe calls and quietly do nothing while it is null,
     * but hasLinkText, showTooltip and onCreateView's return use !! and would throw.
     */
    var binding: FragmentTeacherAnnouncementNewDetailBinding? = null

    /**
     * Kept so that the list-changing code paths (file picker, link add, removal callback) can
     * notify the RecyclerView of single-item changes.
     */
    var attachmentAdapter: AnnouncementNewAttachmentAdapter? = null

    /**
     * Read from arguments in onCreate. A missing argument becomes the text "null" through
     * toString() on a null String, and with no arguments at all this stays uninitialized and
     * throws on first read.
     */
    lateinit var announcementType: String
    /**
     * Non-null means edit mode: end time, availability, message, class ids and attachments are
     * prefilled from it, and it is forwarded to the submit screen.
     */
    private var editAnnouncement: TeacherAnnouncementItemPojo? = null
    /**
     * Passed unchanged to presenter.getAudienceIds and used as the first placeholder of the
     * announcement label.
     */
    private lateinit var receivers: String
    /**
     * Compared against English strings for all, all classes, classes and levels to decide
     * visibility, labels, category id and whether navigation is allowed.
     */
    private lateinit var group: String

    /**
     * Shared by reference with the attachment adapter. Every add or remove must be followed by the
     * matching notifyItem call, or the list and the RecyclerView drift apart.
     */
    var attachments: MutableList<TeacherAnnouncementFilePojo> = mutableListOf()
    /**
     * Filled by setAllClasses and passed to presenter.generateJsonForGeneral when building submit
     * payloads.
     */
    private val allClasses: ArrayList<TeacherClassesItemPojo> = arrayListOf()
    private val selectedClasses: ArrayList<TeacherClassesItemPojo> = arrayListOf()

    /**
     * A single Calendar instance handed to every time picker this screen opens.
     */
    private val calendar = Calendar.getInstance()
    /**
     * One manager for the whole screen, so showTooltip can find and dismiss a tooltip shown
     * earlier before it shows a new one.
     */
    private val toolTipsManager: ToolTipsManager = ToolTipsManager()

    /**
     * Registered in a property initializer, which runs while the fragment is constructed, so
     * registration happens before the fragment is created, as the Activity Result API requires.
     * Cancelled picks (result code not RESULT_OK) are ignored.
     */
    private val filePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The picked document URI travels in the result intent's data.
                val data = result.data!!.data!!
                // The URI is resolved to a path string through getFilePath, and only its path part
                // is kept so that a File can give the name, extension and length.
                val path = Uri.parse(getFilePath(context, data)).path!!
                val file = File(path)
                // Names are captured before the add, so duplicates are detected by file name
                // alone. A different file with the same name is rejected.
                val attachmentNames = attachments.map { it.fileTitle }
                // The extension is lowercased before the support check, so "Report.PDF" is checked
                // as "pdf".
                if (presenter.isSupportedFile(file.extension.lowercase(Locale.getDefault()))) {
                    if (presenter.isFileSizeValid(file.length())) {
                        val filePart = MultipartBody.Part.createFormData(
                            MST_FILE,
                            file.name,
                            file.asRequestBody(MST_FILE_TYPE_ALL.toMediaType())
                        )
                        if (!attachmentNames.contains(file.name)) {
                            attachments.add(
                                TeacherAnnouncementFilePojo(
                                    fileTitle = file.name,
                                    fileType = MST_FILE,
                                    filePart = filePart,
                                    file = file,
                                    fileSize = file.length()
                                )
                            )
                            // The new item sits at the last index. For example, a list that grew
                            // from 2 to 3 items notifies position 2.
                            attachmentAdapter?.notifyItemInserted(attachments.size - 1)
                        } else {
                            // A duplicate name leaves the list untouched and shows the existing
                            // name in the message.
                            UserInterfaceUtil.showSnackbar(
                                context,
                                activity?.findViewById<CoordinatorLayout>(R.id.clMain),
                                getLocalizedFormattedString(context, R.string.alreadyExists, file.name),
                                null,
                                0
                            )
                        }
                    } else {
                        // An oversized file is not added. The snackbar goes on the fragment root
                        // rather than the activity's clMain coordinator.
                        presenter.getFileSizeLimit()
                        UserInterfaceUtil.showSnackbar(
                            context,
                            binding?.root,
                            getLocalizedString(context, R.string.fileTooBig),
                            null,
                            -1
                        )
                    }
                } else {
                    // The presenter supplies the list of unsupported types, which is formatted
                    // into the rejection message.
                    val unsupportedFiles = presenter.getUnsupportedFiles()
                    UserInterfaceUtil.showSnackbar(
                        context,
                        activity?.findViewById<CoordinatorLayout>(R.id.clMain),
                        getLocalizedFormattedString(context, R.string.fileUnsupported, unsupportedFiles),
                        null,
                        0
                    )
                }
            }
        }
//    endregion

//    region Override Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All four values come from the navigation arguments. ARG_ANNOUNCEMENT_EDIT is optional
        // and stays null for a new announcement.
        arguments?.let {
            announcementType = it.getString(ARG_ANNOUNCEMENT_TYPE).toString()
            receivers = it.getString(ARG_RECEIVER).toString()
            group = it.getString(ARG_GROUP).toString()
            // Deserialized with an explicit class so the typed, version-aware getter can be used.
            editAnnouncement = it.getSerializableCompat(
                ARG_ANNOUNCEMENT_EDIT, TeacherAnnouncementItemPojo::class.java
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_teacher_announcement_new_detail, container, false
        )
        // The binding is created before the presenter so that presenter callbacks made during its
        // onCreate find the views already bound.
        binding = FragmentTeacherAnnouncementNewDetailBinding.bind(view)
        // The presenter receives this fragment as its view. Its onCreate runs here, before the URL
        // field listeners are attached.
        val detailPresenter = NewAnnouncementDetailPresenter(this)
        presenter = detailPresenter
        detailPresenter.onCreate()
        // The URL field shows a Done action so that the editor listener below receives the
        // keyboard action.
        binding?.newDetailContainer?.etURL?.let { ViewUtil.setDoneImeAction(it) }
        // The keyboard action on the URL field adds the entered link
        binding?.newDetailContainer?.etURL?.setOnEditorActionListener { _, _, _ ->
            addLinkAttachment()
        }
        // Non-null here because it was assigned a few lines above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Receives the multi-select result under the same MST_MULTI_SELECT key that
        // openClassSelection puts in its bundle. Observing through viewLifecycleOwner stops
        // delivery once this view is destroyed.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<MultiSelectData>(
            MST_MULTI_SELECT
        )?.observe(viewLifecycleOwner) { ClassListSelectionHandler(this)(it) }
        // Restores the later-date container's visibility from the checkbox state, for example
        // after returning from another destination.
        ViewUtil.toggleView(
            binding?.newDetailContainer?.llLaterDateContainer,
            binding?.newDetailContainer?.cbLaterDate?.isChecked == true,
            false
        )
    }
//    endregion

//    region Click Methods
    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        // Keys are the action names the presenter looks up.
        return ClickSignals(this)
    }
//    endregion

//    region Presenter Methods
    override fun setPresenter(presenter: NewAnnouncementDetailContract.Presenter) {
        // Replaces the presenter created in onCreateView. Later calls go to whichever instance was
        // assigned last.
        this.presenter = presenter
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkAvailable(context)
    }

    override fun openTimezonePicker() {
        // The chosen zone is delivered to TimezonePickedHandler. "DIALOG" is only the fragment
        // transaction tag.
        TimezoneDialogFragment(TimezonePickedHandler(this)).show(parentFragmentManager, MST_DIALOG)
    }

    override fun clearClasses() {
        // Clears both class lists so a later setAllClasses call starts from empty.
        allClasses.clear()
        selectedClasses.clear()
    }

    override fun openClassSelection(multiSelect: ArrayList<MultiSelectPojo>) {
        // The bundle carries the title, the options and the result key, so the multi-select screen
        // knows where to post its result.
        val bundle = Bundle()
        bundle.putSerializable(
            MST_MULTI_SELECT,
            MultiSelectData(
                getLocalizedString(context, R.string.selectClass),
                multiSelect,
                MST_MULTI_SELECT
            )
        )
        // Navigation goes through the nav graph action. The selection comes back through the
        // savedStateHandle observer set up in onViewCreated.
        findNavController().navigate(
            R.id.action_newAnnouncementDetail_to_multi_select,
            bundle,
            null
        )
    }

    override fun setAllClasses(allClass: List<TeacherClassesItemPojo>) {
        // Appends without clearing, so calling this twice without clearClasses in between would
        // duplicate entries.
        allClass.forEach {
            allClasses.add(it)
        }
    }

    fun navigateToSubmit(bundle: Bundle) {
        // The presenter builds the final arguments from the lowercased "general" label, resolved
        // in US English, the lowercased announcement type and the bundle from onContinue.
        findNavController().navigate(
            R.id.action_newAnnouncementDetail_to_submitAnnouncement,
            presenter.getSubmitBundle(
                getLocalizedString(context, R.string.general, Locale.US).lowercase(
                    Locale.ROOT
                ),
                announcementType.lowercase(Locale.ROOT),
                bundle
            ),
            null
        )
    }

    override fun openDatePicker(dateTag: String) {
        // The default rule allows no day before today.
        val constraintsBuilder = CalendarConstraints.Builder()
        constraintsBuilder.setValidator(DateValidatorPointForward.now())
        // The end-date tag is recognized by a case-insensitive comparison with the English endDate
        // string. Every other tag is also capped by the end date.
        if (dateTag.lowercase(Locale.ROOT) != getLocalizedString(
                context,
                R.string.endDate,
                Locale.ENGLISH
            ).lowercase(Locale.ROOT)
        ) {
            // Other dates may not be later than the chosen end date and time
            val date = binding?.newDetailContainer?.etEndDate?.text.toString()
            // The end bound is applied only when both end date and end time hold text.
            val time = binding?.newDetailContainer?.etEndTime?.text.toString()
            if (date.isNotEmptyValue() && time.isNotEmptyValue()) {
                // The string is put together as "time, date" to match MST_DATE_PATTERN, so the
                // time field has to hold text such as "9:05 AM" for the parse to succeed.
                val finalDate = InteractionDateTimeUtil.parseToMillis(
                    "$time, $date",
                    MST_DATE_PATTERN
                )
                // If parsing gave no value, the picker keeps the today-onward rule only.
                if (finalDate.isNotEmptyValue()) {
                    // allOf requires both rules to pass, so selectable days run from today up to,
                    // but not including, the end moment.
                    constraintsBuilder.setValidator(
                        CompositeDateValidator.allOf(
                            listOf(
                                DateValidatorPointForward.now(),
                                DateValidatorPointBackward.before(finalDate)
                            )
                        )
                    )
                }
            }
        } else {
            // The end date itself is bounded only by today.
            constraintsBuilder.setValidator(DateValidatorPointForward.now())
        }
        // The picker opens on today, expressed in UTC milliseconds as MaterialDatePicker expects.
        val datePicker = MaterialDatePicker
            .Builder
            .datePicker()
            .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
            .setPositiveButtonText(getLocalizedString(context, R.string.okay_))
            .setNegativeButtonText(getLocalizedString(context, R.string.cancel))
            .setCalendarConstraints(constraintsBuilder.build())
            .build()
        // dateTag is both the transaction tag and the key DatePickedHandler uses to decide which
        // field to fill.
        datePicker.show(parentFragmentManager, dateTag)
        // Attaching the listener after show still works, because it fires only when the user
        // confirms later.
        datePicker.addOnPositiveButtonClickListener { selection ->
            DatePickedHandler(this, dateTag)(selection)
        }
    }

    override fun openTimePicker(timeTag: String) {
        // The title fills the setPicker placeholder with the tag, and the shared calendar is
        // passed to the picker.
        val picker = InteractionDateTimeUtil.createTimePicker(
            context,
            calendar,
            getLocalizedFormattedString(context, R.string.setPicker, timeTag)
        )
        // Shown through childFragmentManager, unlike the date picker, which uses
        // parentFragmentManager.
        picker.show(childFragmentManager, timeTag)
        picker.addOnPositiveButtonClickListener {
            // The end-time tag fills the end time; any other tag fills the available-later time.
            (if (timeTag.equals("End Time", true))
                binding?.newDetailContainer?.etEndTime else binding?.newDetailContainer?.etAvailabilityTime)
                ?.setText(InteractionDateTimeUtil.formatTime(picker.hour, picker.minute))
        }
    }

    override fun setSelectClassesVisibility(isVisible: Boolean) {
        // Only the "select classes here" hint is toggled. The chip list is handled in
        // setClassSelection.
        ViewUtil.toggleView(binding?.newDetailContainer?.tvSelectClasses, isVisible, false)
    }

    override fun buildSignal(multiSelect: List<MultiSelectPojo>): Signal<Any?>? {
        // Returns null while the binding is null. Otherwise it returns whatever signal the
        // multi-select view yields after being given the items.
        return binding?.newDetailContainer?.multiSelectClasses?.setItems(multiSelect, true)
    }

    override fun setClassSelection() {
        // The class label and chip container are shown only when the group is not "all classes"
        // (English, ignoring case). Otherwise their visibility is left as it was.
        if (group.equals(
                getLocalizedString(context, R.string.allClasses, Locale.ENGLISH),
                ignoreCase = true
            ).not()
        ) {
            ViewUtil.toggleView(binding?.newDetailContainer?.tvClassSelection, true, false)
            ViewUtil.toggleView(binding?.newDetailContainer?.mcClasses, true, false)
        }
        // The placeholder becomes the lowercase English word "classes" when the group contains it,
        // and "levels" in every other case.
        binding?.newDetailContainer?.tvClassSelection?.text = getLocalizedString(context, R.string.announcementSelectClasses).fillPlaceholders(listOf(
                if (group.contains(
                        getLocalizedString(
                            context,
                            R.string.classes,
                            Locale.ENGLISH
                        ).lowercase(Locale.ROOT)
                    )
                ) getLocalizedString(
                    context,
                    R.string.classes,
                    Locale.ENGLISH
                ).lowercase(
                    Locale.ROOT
                )
                else getLocalizedString(
                    context,
                    R.string.levels,
                    Locale.ENGLISH
                ).lowercase(
                    Locale.ROOT
                )
            )
        )
    }

    override fun validate() {
        // The rules are rebuilt from the current views before each run because the validator holds
        // this same list.
        validations.clear()
        validations.addAll(ValidationConfigs(this))
        // The saved language is passed so the validator can produce its messages in that language.
        validator.validate(getSavedLanguage(requireContext()))
    }

    override fun setUiValidations(): Signal<Any> {
        // Results reach the caller only through this signal, which ValidationSignalListener is
        // given.
        val signal = Signal<Any>()
        // The field list is supplied as a list filled again before each validation, so the
        // current binding is read at each validation. Results go out through the returned signal.
        validator = Validator(
            requireContext(),
            validations,
            ValidationSignalListener(signal)
        )
        return signal
    }

    override fun setAnnouncementAttachmentRecycler() {
        // In edit mode the field switches to the edited announcement's own file list object.
        // Nothing is copied, so later adds and removes change that list directly.
        if (editAnnouncement.isNotEmptyValue()) {
            attachments = editAnnouncement?.announcementFiles as MutableList<TeacherAnnouncementFilePojo>
        }
        // The attachments list is always made visible, even when it is empty.
        ViewUtil.toggleView(binding?.newDetailContainer?.rvAttachments, true, false)
        binding?.newDetailContainer?.rvAttachments?.layoutManager = LinearLayoutManager(context)
        // The adapter gets the current attachments reference. The removal callback receives the
        // position untyped and casts it to Int, then removes and notifies that same index.
        val adapter = AnnouncementNewAttachmentAdapter(attachments) { position ->
            attachments.removeAt(position as Int)
            attachmentAdapter?.notifyItemRemoved(position)
        }
        attachmentAdapter = adapter
        binding?.newDetailContainer?.rvAttachments?.adapter = adapter
    }

    fun showNoClassError() {
        // The chip container's error state follows presenter.hasClassError().
        binding?.newDetailContainer?.mcClasses?.setError(presenter.hasClassError())
        // Scrolls to a fixed y offset of 1500 pixels so the class section comes into view, then
        // shows a short toast.
        binding?.svMain?.smoothScrollTo(0, 1500)
        Toast.makeText(
            context,
            getLocalizedString(context, R.string.noClassSelected),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun getEditClassIds(): ArrayList<Int>? {
        // Returns null when not editing or when the edit has no classes. A class with a null id is
        // sent as 0.
        return editAnnouncement?.classes?.map {
            it.classId ?: 0
        }?.let { ArrayList(it) }
    }

    override fun buildGeneralPojo(selectedClasses: ArrayList<MultiSelectPojo>): AnnouncementSubmitGeneralPojo {
        // Every field is read as text. A null binding becomes the text "null" through toString()
        // on null.
        val content = binding?.newDetailContainer?.etMessage?.text.toString()
        // Selected options are joined with commas, for example ["A", "B"] gives "A,B", and passed
        // with the English "classes" keyword, the group and all known classes.
        val classIds = presenter.generateJsonForGeneral(
            java.lang.String.join(",", selectedClasses.map { it.option }),
            getLocalizedString(
                context,
                R.string.classes,
                Locale.ENGLISH
            ).lowercase(Locale.ROOT),
            group,
            allClasses
        )
        // The presenter combines the end time and date text into the value used for the UTC end
        // field.
        val endTime = presenter.getEndTime(
            binding?.newDetailContainer?.etEndTime?.text.toString(),
            binding?.newDetailContainer?.etEndDate?.text.toString()
        )
        val timezone = binding?.newDetailContainer?.etTimeZone?.text.toString()
        // The category id is derived from the lowercased group checked against the lowercase
        // English "classes" and "levels" keywords.
        val categoryId = presenter.getCategoryId(
            getLocalizedString(
                context,
                R.string.classes,
                Locale.ENGLISH
            ).lowercase(Locale.ROOT),
            getLocalizedString(
                context,
                R.string.levels,
                Locale.ENGLISH
            ).lowercase(Locale.ROOT),
            group.lowercase(Locale.ROOT)
        )
        val audienceIds = presenter.getAudienceIds(receivers)
        // Takes the checkbox state plus availability time and date. When scheduling is off the
        // presenter decides what to return.
        val publishDate = presenter.isSchedulePublish(
            binding?.newDetailContainer?.cbLaterDate?.isChecked,
            binding?.newDetailContainer?.etAvailabilityTime?.text.toString(),
            binding?.newDetailContainer?.etAvailabilityDate?.text.toString()
        )
        val isScheduleEnabled =
            presenter.isScheduleEnabled(binding?.newDetailContainer?.cbLaterDate?.isChecked)
        // The attachments list is passed by reference, so attachments added after this call still
        // show up in the payload.
        return AnnouncementSubmitGeneralPojo(
            message = content,
            classIds = classIds,
            schoolId = 0,
            announcementFile = attachments,
            announcementEndDateTimeUTC = endTime,
            timezone = timezone,
            announcementToGroupId = categoryId,
            announcementReceivers = audienceIds,
            availableAt = publishDate,
            isAvailable = isScheduleEnabled
        )
    }

    /**
     * Builds the same fields as buildGeneralPojo, plus the two consent answers and a creation
     * timestamp.
     */
    override fun buildConsentPojo(selectedClasses: ArrayList<MultiSelectPojo>): AnnouncementSubmitConsentPojo {
        // The answers are taken in field order: option one, then option two.
        val answerList = listOf(
            binding?.newDetailContainer?.etOptionOne?.text.toString(),
            binding?.newDetailContainer?.etOptionTwo?.text.toString()
        )
        // The creation time is the current time and date, joined in MST_DATE_PATTERN form and
        // converted to a UTC ISO string.
        val expiry = InteractionDateTimeUtil.toUtcIsoString(
            "${InteractionDateTimeUtil.getCurrentTime()}, ${InteractionDateTimeUtil.getTodayDate()}",
            MST_DATE_PATTERN
        )
        val content = binding?.newDetailContainer?.etMessage?.text.toString()
        val classIds = presenter.generateJsonForGeneral(
            java.lang.String.join(",", selectedClasses.map { it.option }),
            getLocalizedString(
                context,
                R.string.classes,
                Locale.ENGLISH
            ).lowercase(Locale.ROOT),
            group,
            allClasses
        )
        val endTime = presenter.getEndTime(
            binding?.newDetailContainer?.etEndTime?.text.toString(),
            binding?.newDetailContainer?.etEndDate?.text.toString()
        )
        val timezone = binding?.newDetailContainer?.etTimeZone?.text.toString()
        val categoryId = presenter.getCategoryId(
            getLocalizedString(context, R.string.classes, Locale.ENGLISH).lowercase(
                Locale.ROOT
            ),
            getLocalizedString(context, R.string.levels, Locale.ENGLISH).lowercase(
                Locale.ROOT
            ),
            group.lowercase(Locale.ROOT)
        )
        val audienceIds = presenter.getAudienceIds(receivers)
        val publishDate = presenter.isSchedulePublish(
            binding?.newDetailContainer?.cbLaterDate?.isChecked,
            binding?.newDetailContainer?.etAvailabilityTime?.text.toString(),
            binding?.newDetailContainer?.etAvailabilityDate?.text.toString()
        )
        val isScheduleEnabled =
            presenter.isScheduleEnabled(binding?.newDetailContainer?.cbLaterDate?.isChecked)
        return AnnouncementSubmitConsentPojo(
            consentOption = answerList,
            consentCreatedDate = expiry,
            message = content,
            classIds = classIds,
            schoolId = 0,
            announcementFile = attachments,
            announcementEndDateTimeUTC = endTime,
            timezone = timezone,
            announcementToGroupId = categoryId,
            announcementReceivers = audienceIds,
            availableAt = publishDate,
            isAvailable = isScheduleEnabled
        )
    }

    fun isAllGroup(): Boolean {
        // True only when the group equals the English "all" string, ignoring case.
        return group.equals(
            getLocalizedString(context, R.string.all, Locale.ENGLISH), ignoreCase = true
        )
    }

    fun isGroupRestricted(): Boolean {
        // The non-short-circuit and means hasClassError is evaluated even when the first operand
        // is false.
        return group.equals(
            getLocalizedString(context, R.string.all, Locale.ENGLISH), ignoreCase = true
        ).not() and presenter.hasClassError().not()
    }

    override fun isClassGroup(): Boolean {
        // The group itself is not lowercased here, so only a lowercase "classes" inside it
        // matches.
        return group.contains(
            getLocalizedString(context, R.string.classes, Locale.ENGLISH).lowercase(Locale.ROOT)
        )
    }

    override fun openFilePicker() {
        val data = Intent(Intent.ACTION_OPEN_DOCUMENT)
        data.type = MST_FILE_TYPE_ALL
        val chooser = Intent.createChooser(data, getLocalizedString(context, R.string.selectFile))
        filePickerLauncher.launch(chooser)
    }

    override fun setConsentOptions() {
        // Prefills the two consent answers with the localized agree and disagree texts, which the
        // user can still edit.
        binding?.newDetailContainer?.etOptionOne?.setText(
            getLocalizedString(context, R.string.yesIAgree)
        )
        binding?.newDetailContainer?.etOptionTwo?.setText(
            getLocalizedString(context, R.string.noIDisagree)
        )
    }

    override fun onContinue(selectedClasses: ArrayList<MultiSelectPojo>) {
        // All four date and time fields are read as entered, in the display format that
        // MST_DATE_PATTERN parses.
        val endTime = binding?.newDetailContainer?.etEndTime?.text.toString()
        val endDate = binding?.newDetailContainer?.etEndDate?.text.toString()
        val availabilityTime = binding?.newDetailContainer?.etAvailabilityTime?.text.toString()
        val availabilityDate = binding?.newDetailContainer?.etAvailabilityDate?.text.toString()
        val bundle = Bundle()
        // The edited announcement is forwarded only in edit mode, so the submit screen can tell an
        // edit from a new announcement.
        if (isNotNullValue(editAnnouncement)) {
            bundle.putSerializable(ARG_ANNOUNCEMENT_EDIT, editAnnouncement)
        }
        bundle.putString(ARG_ANNOUNCEMENT_TYPE, announcementType)
        // The presenter computes the duration text from the end time, end date and the timezone
        // field text.
        bundle.putString(
            ARG_DURATION,
            presenter.getDuration(
                endTime,
                endDate,
                binding?.newDetailContainer?.etTimeZone?.text.toString()
            )
        )
        // Class options are joined with commas, for example ["A", "B"] gives "A,B".
        bundle.putString(ARG_CLASSES, java.lang.String.join(",", selectedClasses.map { it.option }))
        val endDateTime = "$endTime, $endDate"
        val availableDateTime = "$availabilityTime, $availabilityDate"
        val currentDateTime =
            "${InteractionDateTimeUtil.getCurrentTime()}, ${InteractionDateTimeUtil.getTodayDate()}"
        // Compared to the current minute with a strict after, so an end time equal to now is
        // rejected.
        val isAfter = InteractionDateTimeUtil.parseDate(endDateTime, MST_DATE_PATTERN)
            .after(InteractionDateTimeUtil.parseDate(currentDateTime, MST_DATE_PATTERN))
        val isEndDateValid = if (isAfter) {
            true
        } else {
            UserInterfaceUtil.showToast(
                context, getLocalizedString(context, R.string.endDateError), true
            )
            false
        }
        if (isEndDateValid) {
            if (binding?.newDetailContainer?.cbLaterDate?.isChecked == true) {
                // With scheduling on, the availability time must first pass the presenter's check
                // against the current time. A failure stops here without navigating.
                if (!presenter.checkTimeZone(
                        requireContext(),
                        availableDateTime,
                        null,
                        "${InteractionDateTimeUtil.getCurrentTime()}, ${InteractionDateTimeUtil.getTodayDate()}",
                        R.string.availableDateError
                    )
                ) return
                // Next, the end time must pass the check against the availability time, so the end
                // has to come after availability.
                if (!presenter.checkTimeZone(
                        requireContext(), endDateTime, availableDateTime, null, R.string.dateError
                    )
                ) return
                // Navigation is allowed for the "all" group or when no class error is reported.
                // Otherwise control falls through to the class error.
                if (isAllGroup() || isGroupRestricted()) {
                    navigateToSubmit(bundle)
                    return
                }
            } else if (isAllGroup() || isGroupRestricted()) {
                navigateToSubmit(bundle)
                return
            }
            // Reached from either branch when the group check fails.
            showNoClassError()
        }
    }
//    endregion

//    region UI Update Methods
    override fun loadInitialString() {
        binding?.tvAssignmentHead?.text = getLocalizedString(context, R.string.announcementNew)
        binding?.newDetailContainer?.apply {
            btnEdit.text = getLocalizedString(context, R.string.edit)
            tvSelectClasses.text = getLocalizedString(context, R.string.selectClassesHere)
            tvMessage.text = getLocalizedString(context, R.string.announcementMessage)
            tvAssignmentFile.text = getLocalizedString(context, R.string.announcementFile)
            tvAddAnother.text = getLocalizedString(context, R.string.addAnother)
            tvPoll.text = getLocalizedString(context, R.string.pollOption)
            tvEndDate.text = getLocalizedString(context, R.string.announcementEndDate)
            tvEndTime.text = getLocalizedString(context, R.string.announcementEndTime)
            tvTimeZone.text = getLocalizedString(context, R.string.timeZone)
            cbLaterDate.text = getLocalizedString(context, R.string.announcementLaterDate)
            tvAvailabilityDate.text = getLocalizedString(context, R.string.availabilityDate)
            tvAvailabilityTime.text = getLocalizedString(context, R.string.availabilityTime)
            btnContinue.text = getLocalizedString(context, R.string.continueP)
            etMessage.hint = getLocalizedString(context, R.string.announcementMessageHint)
            etURL.hint = getLocalizedString(context, R.string.enterUrl)
            etOptionOne.hint = getLocalizedString(context, R.string.addPollOption)
            etOptionTwo.hint = getLocalizedString(context, R.string.addPollOption)
            etEndDate.hint = getLocalizedString(context, R.string.endDate)
            etEndTime.hint = getLocalizedString(context, R.string.selectTime)
            // The timezone field starts with the device's zone id rather than being left for a
            // hint.
            etTimeZone.setText(InteractionDateTimeUtil.getTimeZoneId())
            etTimeZone.hint = getLocalizedString(context, R.string.announcementClassTypeHint)
            etAvailabilityDate.hint = getLocalizedString(context, R.string.selectAvailableDate)
            etAvailabilityTime.hint = getLocalizedString(context, R.string.selectTime)
        }
    }

    override fun showFileCountLimit(count: Int) {
        // The count is formatted into the message, and the snackbar is anchored to the fragment
        // root.
        UserInterfaceUtil.showSnackbar(
            context,
            binding?.root,
            getLocalizedFormattedString(context, R.string.fileCountLimit, count),
            null,
            -1
        )
    }

    override fun setAnnouncementTypeLabel() {
        when {
            // Consent is recognized when the lowercased type contains the lowercase English
            // "consent". Only then is the poll options container shown.
            announcementType.lowercase(Locale.ROOT).contains(
                getLocalizedString(
                    context, R.string.consent, Locale.ENGLISH
                ).lowercase(Locale.ROOT)
            ) -> {
                setClassLabel(R.string.createConsentAnnouncement)
                ViewUtil.toggleView(binding?.newDetailContainer?.clPollContainer, true, false)
            }

            else -> setClassLabel(R.string.createGeneralAnnouncement)
        }
    }

    override fun setEditAnnouncementDetails() {
        when (isNotNullValue(editAnnouncement)) {
            true -> {
                binding?.tvAssignmentHead?.text = getLocalizedString(
                    context, R.string.announcementEdit
                )
                // The stored message is HTML and is converted to styled text before being put in
                // the editor.
                binding?.newDetailContainer?.etMessage?.setText(fromHtml(editAnnouncement?.message))
            }
            else -> Unit
        }
    }

    override fun setAvailabilityDetails() {
        // The availability fields are first reset to match the checkbox, and edit data can then
        // override them.
        updateLaterDateFields()
        when (isNotNullValue(editAnnouncement)) {
            true -> {
                when (editAnnouncement?.isAvailable == true) {
                    true -> {
                        // Checking the box and showing the container directly means edit mode ends
                        // with the later-date section open.
                        binding?.newDetailContainer?.cbLaterDate?.isChecked = true
                        ViewUtil.toggleView(
                            binding?.newDetailContainer?.llLaterDateContainer, true, false
                        )
                        // Date and time are both taken from the same availableAt value using the
                        // date-only and time-only styles.
                        binding?.newDetailContainer?.etAvailabilityDate?.setText(
                            InteractionDateTimeUtil.formatDateByStyle(
                                editAnnouncement?.availableAt, MST_ONLY_DATE
                            )
                        )
                        binding?.newDetailContainer?.etAvailabilityTime?.setText(
                            InteractionDateTimeUtil.formatDateByStyle(
                                editAnnouncement?.availableAt, MST_ONLY_TIME
                            )
                        )
                    }
                    else -> Unit
                }
            }
            else -> Unit
        }
    }

    override fun updateLaterDateFields() {
        // Checked sets the fields to now. Both unchecked and a null binding take the else branch,
        // which clears the fields and hides the container.
        when (binding?.newDetailContainer?.cbLaterDate?.isChecked) {
            true -> {
                binding?.newDetailContainer?.etAvailabilityDate?.setText(InteractionDateTimeUtil.getTodayDate())
                binding?.newDetailContainer?.etAvailabilityTime?.setText(InteractionDateTimeUtil.getCurrentTime())
                ViewUtil.toggleView(binding?.newDetailContainer?.llLaterDateContainer, true, false)
            }

            else -> {
                binding?.newDetailContainer?.etAvailabilityDate?.setText(null)
                binding?.newDetailContainer?.etAvailabilityTime?.setText(null)
                ViewUtil.toggleView(binding?.newDetailContainer?.llLaterDateContainer, false, false)
            }
        }
    }

    fun setClassLabel(clearLabel: Int) {
        // The group matches case-insensitively, and the all-classes test runs first. A group
        // matching both tests takes the first branch, so the order decides the label.
        val allClassesString =
            getLocalizedString(context, R.string.allClasses, Locale.ENGLISH)
        val selectedClassesString = getLocalizedString(
            context, R.string.classes, Locale.ENGLISH
        ).lowercase(Locale.ROOT)
        when {
            group.lowercase(Locale.ROOT)
                .contains(allClassesString.lowercase(Locale.ROOT)) ->
                binding?.newDetailContainer?.tvAnnouncementMessage?.let {
                    // Placeholders are receivers first, then the English "all classes" text.
                    it.text = getLocalizedString(
                            context, clearLabel
                        ).fillPlaceholders(listOf(receivers, allClassesString)
                    )
                }

            group.lowercase(Locale.ROOT).contains(selectedClassesString) ->
                binding?.newDetailContainer?.tvAnnouncementMessage?.let {
                    // A group containing "classes" gets the localized "specific classes" text as
                    // the second placeholder.
                    it.text = getLocalizedString(
                            context, clearLabel
                        ).fillPlaceholders(listOf(receivers, getLocalizedString(
                            context, R.string.specificClasses
                        ))
                    )
                }

            else -> {
                // Any other group is treated as levels.
                binding?.newDetailContainer?.tvAnnouncementMessage?.let {
                    it.text = getLocalizedString(
                            context, clearLabel
                        ).fillPlaceholders(listOf(receivers, getLocalizedString(
                            context, R.string.specificLevels
                        ))
                    )
                }
            }
        }
    }

    override fun setFileSizeLimit(maxSize: String) {
        // maxSize is shown exactly as the presenter formats it.
        binding?.newDetailContainer?.tvFileSizeHelper?.text = getLocalizedFormattedString(
            context, R.string.fileSizeLimit, maxSize
        )
    }

    override fun hasLinkText(): Boolean {
        val urlField = binding?.newDetailContainer?.etURL
        // Throws if the binding is null. Whitespace-only text counts as whatever isNotEmptyValue
        // decides.
        return urlField!!.text.isNotEmptyValue()
    }

    override fun addLinkAttachment(): Boolean {
        var isAdded = false
        // The field is turned back on if it had been disabled, before its text is checked.
        if (binding?.newDetailContainer?.etURL?.isEnabled == false) {
            binding?.newDetailContainer?.etURL?.isEnabled = true
        }
        if (binding?.newDetailContainer?.etURL?.text.isNotEmptyValue()) {
            if (binding?.newDetailContainer?.etURL?.text.toString().isValidUrl()) {
                // A valid URL is normalized with addHttpsPrefix and stored as a link attachment
                // with no File or multipart part.
                val httpsUrl = binding?.newDetailContainer?.etURL?.text.toString().addHttpsPrefix()
                attachments.add(
                    TeacherAnnouncementFilePojo(
                        fileTitle = httpsUrl,
                        fileType = MST_LINK,
                        file = null
                    )
                )
                attachmentAdapter?.notifyItemInserted(attachments.size - 1)
                // The field is cleared only after a successful add, so invalid input stays for
                // correction.
                binding?.newDetailContainer?.etURL?.setText("")
                isAdded = true
            } else {
                UserInterfaceUtil.showToast(
                    context, getLocalizedString(context, R.string.invalidURL), true
                )
            }
            // Also the editor listener's return value: false (invalid URL) leaves the keyboard
            // action unconsumed, and true consumes it.
            return isAdded
        }
        // An empty field is treated as a success because there is nothing to add.
        return true
    }

    override fun setEndDateTime() {
        when (isNotNullValue(editAnnouncement)) {
            true -> {
                // In edit mode the stored UTC end value is split into display date and time, and
                // the saved timezone replaces the device default.
                binding?.newDetailContainer?.etEndDate?.setText(
                    InteractionDateTimeUtil.formatDateByStyle(
                        editAnnouncement?.announcementEndDateTimeUTC, MST_ONLY_DATE
                    )
                )
                binding?.newDetailContainer?.etEndTime?.setText(
                    InteractionDateTimeUtil.formatDateByStyle(
                        editAnnouncement?.announcementEndDateTimeUTC, MST_ONLY_TIME
                    )
                )
                binding?.newDetailContainer?.etTimeZone?.setText(editAnnouncement?.timezone)
            }

            else -> {
                // For a new announcement the end date defaults to today, with the time set to
                // shiftTime applied with an offset of 1 to the current time.
                binding?.newDetailContainer?.etEndDate?.setText(InteractionDateTimeUtil.getTodayDate())
                binding?.newDetailContainer?.etEndTime?.setText(
                    InteractionDateTimeUtil.shiftTime(
                        1, InteractionDateTimeUtil.getCurrentTime()
                    )
                )
            }
        }
    }

    override fun getAttachmentCount(): Int {
        // Includes both file and link attachments.
        return attachments.size
    }

    override fun showErrorMessage(
        title: String?,
        message: String?
    ) {
        UserInterfaceUtil.showErrorDialog(context, title, message)
    }

    override fun finishScreen() {
        // Pops only this destination from the navigation back stack.
        findNavController().popBackStack()
    }

    override fun showNetworkError() {
        // Shown on the activity's clMain coordinator, like the duplicate and unsupported-file
        // snackbars.
        UserInterfaceUtil.showNetworkError(
            context,
            activity?.findViewById<CoordinatorLayout>(R.id.clMain)
        )
    }

    override fun showTooltip() {
        // Skipped when the fragment is detached, since the tooltip builder needs a context.
        if (isNotNullValue(context)) {
            val currentContext = context
            // Any tooltip already on the anchor is dismissed first, so repeated calls do not stack
            // tooltips.
            toolTipsManager.findAndDismiss(binding!!.newDetailContainer.ivLaterDate)
            // Anchored on ivLaterDate inside clItemContainer and positioned above the icon.
            val builder = ToolTip.Builder(
                currentContext!!,
                binding!!.newDetailContainer.ivLaterDate,
                binding!!.newDetailContainer.clItemContainer,
                getLocalizedString(context, R.string.reviewStudentReports),
                ToolTip.POSITION_ABOVE
            )
            builder.setBackgroundColor(getCompatColor(R.color.dark, context))
            toolTipsManager.show(builder.build())
        }
    }

    override fun onDestroy() {
        // The presenter is released before the framework's onDestroy runs.
        presenter.onDestroy()
        super.onDestroy()
    }
//    endregion

    companion object {

        /**
         * Values for fileType that mark an attachment as a link or an uploaded file. MST_FILE is
         * also the multipart form field name.
         */
        private const val MST_LINK = "link"
        private const val MST_FILE = "file"

        private const val MST_DIALOG = "DIALOG"
        private const val MST_ONLY_DATE = "onlyDate"
        private const val MST_ONLY_TIME = "onlyTime"
        private const val MST_FILE_TYPE_ALL = "*/*"
        /**
         * Time first, then the date, as every "time, date" string in this class is assembled.
         */
        private const val MST_DATE_PATTERN = "h:mm aa, MMM d, yyyy"

        /**
         * Used as the bundle key, the MultiSelectData result key and the savedStateHandle key, so
         * all three must stay identical.
         */
        private const val MST_MULTI_SELECT = "MULTI_SELECT"

        /**
         * These keys are read from incoming arguments and also written into the bundle for the
         * submit screen, so both sides depend on them.
         */
        const val ARG_ANNOUNCEMENT_EDIT = "ANNOUNCEMENT_EDIT"
        const val ARG_CLASSES = "CLASSES"
        const val ARG_DURATION = "DURATION"
        const val ARG_ANNOUNCEMENT_TYPE = "ANNOUNCEMENT_TYPE"
        const val ARG_RECEIVER = "RECEIVER"
        const val ARG_GROUP = "GROUP"
    }
}
