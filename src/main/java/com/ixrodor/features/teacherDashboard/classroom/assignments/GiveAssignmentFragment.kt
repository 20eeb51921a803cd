/*
 * Teacher-side form for creating or editing a class assignment: it collects the title,
 * description, classes, grading system, deadline, optional later availability, time zone, files
 * and links, then packs them into a bundle and navigates to a confirmation screen. It is the view
 * half of a presenter contract. The presenter, created in onCreateView, calls the overridden
 * methods to fill strings, open pickers, validate and submit, while click and validation signals
 * come from ClickListenersMap and the Validator built in setUiValidations. Edit mode is chosen in
 * onCreate when the arguments carry TEACHER_ASSIGNMENT_DATA; that data then seeds the form and
 * locks class selection. The attachments list is shared by the file picker, the URL field, the
 * RecyclerView adapter and the final bundle, and files are told apart from links by a non-null
 * filePart.
 */
package com.ixrodor.features.teacherDashboard.classroom.assignments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.snackbar.Snackbar
import com.lanlelio.validator.Validator
import com.ixrodor.app.R
import com.ixrodor.components.MultiSelectData
import com.ixrodor.components.MultiSelectPojo
import com.ixrodor.components.PickerPositiveCallback
import com.ixrodor.components.getSavedLanguage
import com.ixrodor.components.timezone.TimezoneDialogFragment
import com.ixrodor.databinding.FragmentGiveAssignmentBinding
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.AssignmentsLinksPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.AttachmentBasePojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.FileUploadPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.StudentAssignmentsDataPojo
import com.ixrodor.features.dashboard.classroom.assignments.submitAssignments.helper.adapter.AttachmentSubmissionLinksAdapter
import com.ixrodor.features.teacherDashboard.classroom.assignments.helper.AssignmentGradePojo
import com.ixrodor.features.teacherDashboard.classroom.helper.ClassesAndFilesDAO
import com.ixrodor.features.teacherDashboard.classroom.helper.SelectedClassAndSubjects
import com.ixrodor.features.teacherDashboard.classroom.helper.UploadAssignmentDAO
import com.ixrodor.ivy.stripHtml
import com.ixrodor.signal.Signal
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.ResourceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.addHttpsPrefix
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.isNotNullOrEmpty
import com.ixrodor.utils.isNull
import com.ixrodor.utils.isValidUrl
import com.tomergoldst.tooltips.ToolTip
import com.tomergoldst.tooltips.ToolTipsManager
import android.view.inputmethod.EditorInfo
import app.ui.listeners.TaggedClickListener
import unnamed.resolveFilePath
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class GiveAssignmentFragment : Fragment(), GiveAssignmentContract.View {
    /**
     * Set in onCreateView and cleared in onDestroyView, so accesses outside that window go through
     * ?. and do nothing; the few !! uses assume a live view.
     */
    internal var binding: FragmentGiveAssignmentBinding? = null
    /**
     * Assigned in onCreateView from a new GiveAssignmentPresenter, and setPresenter can replace
     * it; the file picker relies on it for the size, extension and MIME checks.
     */
    internal lateinit var presenter: GiveAssignmentContract.Presenter
    /**
     * Built in setUiValidations; validate() calls it only after every date check passes, so
     * setUiValidations must have run before validate().
     */
    private lateinit var validator: Validator
    /**
     * Created in showSelectedClasses over the same attachments instance; calling
     * getAttachmentAdapter before that throws, because the lateinit is still unset.
     */
    private lateinit var adapter: AttachmentSubmissionLinksAdapter
    /**
     * Non-null only in edit mode; it is read from arguments in onCreate and drives the prefill and
     * whether CLASS_ID is put in the bundle.
     */
    private var assignmentData: StudentAssignmentsDataPojo? = null
    /**
     * Written by each of the three validate* helpers and read by validate() to decide whether to
     * run the next check and, at the end, the Validator.
     */
    private var isInputValid = false
    /**
     * Holds both picked files (filePart set) and links (filePart null). The adapter shares this
     * instance, so every add must be followed by a notify call. As a fragment field it outlives
     * view recreation.
     */
    internal val attachments: ArrayList<AttachmentBasePojo> = arrayListOf()
    /**
     * Kept as a field so showProgress can find and dismiss a tooltip it showed earlier.
     */
    private val toolTipsManager = ToolTipsManager()
    /**
     * Cleared in onCreate when edit data arrives; submitAssignment passes it to
     * multiSelectClasses.setItems.
     */
    private var isCreateMode = true
    /**
     * Filled from the CLASS argument in onCreate and returned by getTimeZone; it stays
     * uninitialized when the fragment has no arguments.
     */
    private lateinit var classId: String


    /**
     * Returns the availability moment. The availability date and time field texts are joined by
     * formatDateTimeString, then turned into a UTC ISO string using the pattern h:mm aa, d MMM,
     * yyyy.
     */
    override fun getTitle(): String {
        return InteractionDateTimeUtil.toUtcIsoString(
            InteractionDateTimeUtil.formatDateTimeString(
                binding?.etAvailabilityDate?.text.toString(),
                binding?.etAvailabilityTime?.text.toString()
            ),
            "h:mm aa, d MMM, yyyy"
        )
    }

    /**
     * Same conversion as getTitle, but over the deadline date and time fields, so it yields the
     * deadline as a UTC ISO string.
     */
    override fun getDescription(): String {
        return InteractionDateTimeUtil.toUtcIsoString(
            InteractionDateTimeUtil.formatDateTimeString(
                binding?.etDeadline?.text.toString(),
                binding?.etDeadlineTime?.text.toString()
            ),
            "h:mm aa, d MMM, yyyy"
        )
    }

    /**
     * False both when the box is unticked and when the view no longer exists.
     */
    override fun isScheduled(): Boolean {
        return binding?.checkBoxAvailableLater?.isChecked ?: false
    }

    /**
     * Edit-mode prefill that runs only when assignmentData is present. It locks the four
     * class-selection widgets so an existing assignment's classes cannot change, then copies the
     * title, description, deadline, time zone and, for scheduled assignments, the availability
     * moment into the form.
     */
    override fun onSubmitSuccess() {
        if (assignmentData.isNotNullOrEmpty()) {
            binding?.apply {
                mcClasses.isEnabled = false
                mcClasses.isClickable = false
                cvClassSpace.apply {
                    isClickable = false
                    isEnabled = false
                }
                multiSelectClasses.apply {
                    isEnabled = false
                    isClickable = false
                }
                btnAddClass.apply {
                    isClickable = false
                    isEnabled = false
                }
                // The grey background marks the class card as locked.
                mcClasses.setBackgroundColor(
                    getCompatColor(R.color.disabledBackground, context)
                )
                tvAssignmentHead.text = getLocalizedString(context, R.string.editAssignment)
                etAssignmentTitle.setText(assignmentData?.title)
                // The stored description may contain HTML; the field gets plain text, and that
                // plain text is what showAttachments later sends.
                etAssignmentDescription.setText(stripHtml(assignmentData?.description.orEmpty()))
                // One deadline value fills two fields: the onlyDate style gives the date part and
                // the onlyTime style gives the time part.
                etDeadline.setText(
                    InteractionDateTimeUtil.formatDateByStyle(
                        assignmentData?.deadline,
                        "onlyDate"
                    )
                )
                etDeadlineTime.setText(
                    InteractionDateTimeUtil.formatDateByStyle(
                        assignmentData?.deadline,
                        "onlyTime"
                    )
                )
                etTimeZone.setText(
                    assignmentData?.timeZone
                )
                if (assignmentData?.isScheduled == true) {
                    checkBoxAvailableLater.isChecked = true
                    // Called only to show llAvailableLater, now that the box is ticked; the
                    // attachments list is left as it is.
                    clearAttachments()
                    etAvailabilityDate.setText(
                        InteractionDateTimeUtil.formatDateByStyle(
                            assignmentData?.availableAt,
                            "onlyDate"
                        )
                    )
                    etAvailabilityTime.setText(
                        InteractionDateTimeUtil.formatDateByStyle(
                            assignmentData?.availableAt,
                            "onlyTime"
                        )
                    )
                    ViewUtil.toggleView(binding?.llAvailableLater, true)
                } else {
                    checkBoxAvailableLater.isChecked = false
                }
            }
        }
    }

    /**
     * Converts a date text and a time text into a Date by building the same UTC ISO string as
     * getTitle and parsing it back; the three validate* helpers compare these values with each
     * other and with now.
     */
    fun parseDateTime(date: String, time: String): Date {
        val datetime = InteractionDateTimeUtil.formatDateTimeString(date, time)
        val utcString = InteractionDateTimeUtil.toUtcIsoString(datetime, "h:mm aa, d MMM, yyyy")
        return InteractionDateTimeUtil.parseDateTime(utcString)
    }

    /**
     * Sets isInputValid to false and shows deadlineError when the deadline is before the current
     * instant, otherwise sets it to true. Date's < uses compareTo, so a deadline one millisecond
     * ahead passes.
     */
    fun validateDeadlineNotPast() {
        val deadlinePick =
            parseDateTime(
                binding?.etDeadline?.text.toString(),
                binding?.etDeadlineTime?.text.toString()
            )
        isInputValid = if (deadlinePick < Calendar.getInstance().time) {
            Toast.makeText(
                context,
                getLocalizedString(context, R.string.deadlineError),
                Toast.LENGTH_SHORT
            ).show()
            false
        } else {
            true
        }
    }

    /**
     * Same shape as validateDeadlineNotPast, applied to the availability fields and reporting
     * availabletimeError.
     */
    fun validateAvailableTime() {
        val availablePick =
            parseDateTime(
                binding?.etAvailabilityDate?.text.toString(),
                binding?.etAvailabilityTime?.text.toString()
            )

        isInputValid = if (availablePick < Calendar.getInstance().time) {
            Toast.makeText(
                context,
                getLocalizedString(context, R.string.availabletimeError),
                Toast.LENGTH_SHORT
            ).show()
            false
        } else {
            true
        }
    }

    /**
     * Fails with timeError only when availability is strictly after the deadline; equal instants
     * pass, so an assignment may open exactly at its deadline.
     */
    fun validateAvailabilityBeforeDeadline() {
        val availablePick =
            parseDateTime(
                binding?.etAvailabilityDate?.text.toString(),
                binding?.etAvailabilityTime?.text.toString()
            )
        val deadlinePick =
            parseDateTime(
                binding?.etDeadline?.text.toString(),
                binding?.etDeadlineTime?.text.toString()
            )

        isInputValid = if (availablePick > deadlinePick) {
            Toast.makeText(
                context,
                getLocalizedString(context, R.string.timeError),
                Toast.LENGTH_SHORT
            ).show()
            false
        } else {
            true
        }
    }

    /**
     * Runs the checks from quickest to strictest and stops at the first failure, so at most one
     * message appears. The first two compare date strings and clock times, the helpers then
     * compare full instants, and the field Validator runs last with the saved language.
     */
    override fun validate() {
        val currCalendar = Calendar.getInstance()
        val deadline = binding?.etDeadlineTime?.text.toString()
        val presentDate = binding?.etDeadline?.text.toString()
        val dueDate = binding?.etAvailabilityTime?.text.toString()
        val availableDate = binding?.etAvailabilityDate?.text.toString()
        // Today's date, built for a plain string match against the deadline date field, to detect
        // a deadline set for today.
        val todaysDate = InteractionDateTimeUtil.formatMonthDayYear(currCalendar.time)
        // Current clock time in the h:mm aa shape, for example 9:05 AM, so it can be parsed the
        // same way as the deadline time text.
        val currTime = SimpleDateFormat("h:mm aa").format(currCalendar.time)
        // Example: the deadline field holds today's date and 10:00 AM while it is 10:30 AM; 10:30
        // parses later than 10:00, so deadlineError shows and nothing else runs.
        if (presentDate == todaysDate &&
            InteractionDateTimeUtil.parseTime(currTime) > InteractionDateTimeUtil.parseTime(deadline)
        ) {
            UserInterfaceUtil.showToast(
                context,
                getLocalizedString(context, R.string.deadlineError),
                true
            )
            return
        }

        // When availability and deadline share a date, only their times decide the order; here
        // dueDate holds the availability time and currTime the deadline time. Example: available
        // at 4:00 PM with the deadline at 3:00 PM on the same day gives timeError.
        if (binding?.checkBoxAvailableLater?.isChecked == true && (availableDate == presentDate)) {
            val dueTime = InteractionDateTimeUtil.parseTime(dueDate)
            val currTime = InteractionDateTimeUtil.parseTime(deadline)
            if (dueTime > currTime) {
                UserInterfaceUtil.showToast(
                    context,
                    getLocalizedString(context, R.string.timeError),
                    true
                )
                return
            }
        }
        // Runs whenever the quick checks pass and sets isInputValid afresh, so a result from an
        // earlier validate() call never carries over.
        this.validateDeadlineNotPast()
        if (binding?.checkBoxAvailableLater?.isChecked == true) {
            // A later check must not clear an earlier failure
            if (isInputValid) this.validateAvailabilityBeforeDeadline()
            if (isInputValid) this.validateAvailableTime()
        }
        // Only a fully valid date setup reaches the Validator, whose result listener was given the
        // signal from setUiValidations.
        if (isInputValid) {
            validator.validate(context?.getSavedLanguage().orEmpty())
        }
    }

    /**
     * Opens a Material date picker. The title decides which pair of fields is involved (Deadline
     * Date or the availability pair), and it also serves as the dialog tag and the key passed to
     * DatePickerCallback.
     */
    override fun setTitle(title: String) {
        val constraintsBuilder =
            CalendarConstraints.Builder().setValidator(DateValidatorPointForward.now())
        if (title != "Deadline Date") {
            // The availability date may not fall after the chosen deadline
            val deadline = binding?.etDeadline?.text.toString()
            val deadlineTime = binding?.etDeadlineTime?.text.toString()
            // The upper bound is added only when both deadline fields hold text and parse to a
            // value; otherwise the availability picker is limited by today alone.
            if (deadline.isNotNullOrEmpty() && deadlineTime.isNotNullOrEmpty()) {
                // Joins the time text, a comma and the date text in the order the pattern h:mm aa,
                // MMM d, yyyy expects, and parses the result into epoch millis.
                val deadlinePick =
                    InteractionDateTimeUtil.parseToMillis(
                        "$deadlineTime, $deadline",
                        "h:mm aa, MMM d, yyyy"
                    )
                if (deadlinePick.isNotNullOrEmpty()) {
                    // allOf requires a day to pass both validators, so the selectable range runs
                    // from today up to the deadline day.
                    constraintsBuilder.setValidator(
                        CompositeDateValidator.allOf(
                            listOf(
                                DateValidatorPointForward.now(),
                                DateValidatorPointBackward.before(deadlinePick)
                            )
                        )
                    )
                }
            }
        } else {
            // Deadline dates are bounded only by today.
            constraintsBuilder.setValidator(DateValidatorPointForward.now())
        }
        // The picker opens on the date already in the matching pair of fields, parsed the same way
        // as the deadline bound above.
        val builder =
            MaterialDatePicker.Builder.datePicker()
                .setSelection(
                    InteractionDateTimeUtil.parseToMillis(
                        "${if (title == "Deadline Date") binding?.etDeadlineTime?.text else binding?.etAvailabilityTime?.text}, ${if (title == "Deadline Date") binding?.etDeadline?.text else binding?.etAvailabilityDate?.text}",
                        "h:mm aa, MMM d, yyyy"
                    )
                ).setPositiveButtonText(getLocalizedString(context, R.string.okay_))
                .setNegativeButtonText(getLocalizedString(context, R.string.cancel))
                .setCalendarConstraints(constraintsBuilder.build())
        val picker = builder.build()
        // Adding the listener after show still works, because the positive button can only be
        // pressed once the dialog is on screen.
        picker.show(parentFragmentManager, title)
        picker.addOnPositiveButtonClickListener(
            PickerPositiveCallback(
                4,
                { DatePickerCallback(this, title)(it as Long) }
            )
        )
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isConnected(context)
    }

    /**
     * Opens a time picker that starts at the current time, with the title inserted into the
     * setPicker string. It uses the child fragment manager, and the TaggedClickListener receives
     * the title, this fragment and the picker.
     */
    override fun showMessage(title: String) {
        val currCalendar = Calendar.getInstance()
        val picker = InteractionDateTimeUtil.createTimePicker(
            context,
            currCalendar,
            getLocalizedFormattedString(context, R.string.setPicker, *arrayOf(title))
        )
        picker.show(childFragmentManager, title)
        picker.addOnPositiveButtonClickListener(TaggedClickListener(7, title, this, picker))
    }

    /**
     * Files and links are counted together, because both live in attachments.
     */
    override fun getAttachmentCount(): Int {
        return attachments.size
    }

    /**
     * Last step of the form: packs the selected classes, attachments and form fields into
     * serializable objects and navigates with them to the confirmation screen. A null
     * selectedItems gives empty id and unit lists and empty joined strings.
     */
    override fun showAttachments(selectedItems: ArrayList<MultiSelectPojo>?) {
        val commaSeparatedIds = arrayListOf<String>()
        val commaSeparatedNames = arrayListOf<String?>()
        val commaSeparatedUnit = arrayListOf<String>()
        selectedItems?.forEach {
            commaSeparatedIds.add(it.id)
            commaSeparatedNames.add(it.option)
            commaSeparatedUnit.add(it.extra1.orEmpty())
        }
        // Example: ids 12 and 15 with options Math and Art give data 12,15 and names Math, Art;
        // ids are joined with a bare comma, names with a comma and a space.
        val data = commaSeparatedIds.joinToString(",")
        val names = commaSeparatedNames.joinToString(", ")
        // Only entries with a filePart are files to upload; links keep filePart null and go into
        // linkList below.
        val attachmentParts =
            attachments.filter { it.filePart.isNotNull() }
                .map { it.filePart!! } as ArrayList<MultipartBody.Part>

        val filesPojo =
            attachments.filter { it.filePart.isNotNull() }
                .map { FileUploadPojo(it.file?.name, it.fileSize) } as ArrayList<FileUploadPojo>
        // FILES is null in the bundle when no file was picked, even if links exist.
        val classAndFiles =
            if (attachmentParts.isNotNullOrEmpty()) ClassesAndFilesDAO(
                attachmentParts,
                data,
                filesPojo,
                attachments
            ) else null
        val selectedClassAndSubjects =
            SelectedClassAndSubjects(commaSeparatedIds, commaSeparatedUnit)
        // Links carry only name, label and type; file entries are left out because their data
        // already travels in classAndFiles.
        val linkList = attachments.filter { it.filePart.isNull() }.map {
            AssignmentsLinksPojo(
                name = it.name, label = it.label, type = it.type
            )
        } as ArrayList<AssignmentsLinksPojo>
        // availableAt stays null unless scheduling is ticked, so the values in the hidden
        // availability fields are not sent.
        val availableAt = if (binding?.checkBoxAvailableLater?.isChecked == true) InteractionDateTimeUtil.formatDateTimeString(
            binding?.etAvailabilityDate?.text.toString(), binding?.etAvailabilityTime?.text.toString()
        ) else null
        val dueAt: String? = InteractionDateTimeUtil.formatDateTimeString(
            binding?.etDeadline?.text.toString(), binding?.etDeadlineTime?.text.toString()
        )
        // The arguments are positional, so their order must match UploadAssignmentDAO's
        // constructor; the ninth is null in create mode and an empty string in edit mode.
        val uploadAssignment = UploadAssignmentDAO(
            linkList,
            null,
            commaSeparatedIds,
            availableAt,
            dueAt,
            binding?.etAssignmentDescription?.text.toString(),
            presenter.getAssignmentType(),
            binding?.checkBoxAvailableLater?.isChecked,
            if (assignmentData.isNull()) null else "",
            null,
            "",
            binding?.etTimeZone?.text.toString(),
            "",
            binding?.etAssignmentTitle?.text.toString()
        )
        val bundle = Bundle().apply {
            putSerializable("GIVE_ASSIGNMENT", uploadAssignment)
            putSerializable("FILES", classAndFiles)
            putString("CLASS", names)
            putSerializable("SELECTEDCLASSANDSUBJECTS", selectedClassAndSubjects)
            // CLASS_ID is sent only when editing an existing assignment: the assignment's id, which
            // the update names (update-teacher-assignment/{id}).
            if (assignmentData.isNotNull()) putString("CLASS_ID", assignmentData?.id)
            // The grading system is sent as the name shown in the dropdown.
            putString("GRADING_SYSTEM", binding?.etGradingSystem?.text.toString())
        }
        findNavController().navigate(R.id.action_giveAssignmentFragment_to_confirmAssignmentFragment, bundle)

    }

    /**
     * Registered in a property initializer, that is during fragment construction, which meets the
     * Activity Result API rule that launchers are registered before the fragment starts; clearForm
     * launches it.
     */
    private val filePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The !! assume that an OK result always carries a URI.
                val uri = result.data!!.data!!
                // The content URI is resolved to a file path so that a java.io.File can be
                // measured and streamed into the multipart body.
                val filePath = requireContext().resolveFilePath(uri)
                val fileUri = filePath.toUri()
                val file = File(fileUri.path!!)
                // Labels of the current attachments, used to reject a second file with the same
                // name.
                val fileNames = attachments.map { model ->
                    model.label
                }
                // Size is checked first, then the lowercased extension; each failure shows its own
                // snackbar and adds nothing.
                if (presenter.isValidSize(file.length())) {
                    val fileExtension = file.extension
                    if (presenter.isValidExtension(fileExtension.lowercase(Locale.getDefault()))) {
                        val fileBody =
                            file.asRequestBody("*/*".toMediaType())
                        val filePart =
                            MultipartBody.Part.createFormData(file.name, file.name, fileBody)
                        // Example: picking report.pdf twice adds it once, and the second pick
                        // shows alreadyExists with report.pdf.
                        if (!fileNames.contains(file.name)) {
                            attachments.add(
                                AttachmentBasePojo(
                                    name = filePath,
                                    type = "file",
                                    label = file.name,
                                    filePart = filePart,
                                    file = file,
                                    fileSize = file.length(),
                                )
                            )
                            // The new item's position is the last index, because add appends.
                            getAttachmentAdapter().notifyItemInserted(attachments.size - 1)
                        } else {
                            UserInterfaceUtil.showSnackbar(
                                context,
                                activity?.findViewById<CoordinatorLayout>(R.id.clMain),
                                getLocalizedFormattedString(
                                    context,
                                    R.string.alreadyExists,
                                    *arrayOf(file.name)
                                ),
                                null,
                                Snackbar.LENGTH_LONG
                            )
                        }

                    } else {
                        UserInterfaceUtil.showSnackbar(
                            context,
                            activity?.findViewById<CoordinatorLayout>(R.id.clMain),
                            getLocalizedFormattedString(
                                context,
                                R.string.fileUnsupported,
                                *arrayOf(presenter.getMimeType())
                            ),
                            null,
                            Snackbar.LENGTH_LONG
                        )
                    }
                } else {
                    presenter.getFileName()
                    UserInterfaceUtil.showSnackbar(
                        context,
                        activity?.findViewById<CoordinatorLayout>(R.id.clMain),
                        getLocalizedString(
                            context,
                            R.string.fileTooBig
                        ),
                        null,
                        Snackbar.LENGTH_SHORT
                    )
                }
            }
        }

    /**
     * Opens the class multi-select screen with the options wrapped in MultiSelectData under
     * MULTI_SELECT. onViewCreated watches the same key in savedStateHandle for the result.
     */
    override fun setAttachments(multiSelect: ArrayList<MultiSelectPojo>) {
        val bundle = Bundle().apply {
            putSerializable(
                "MULTI_SELECT",
                MultiSelectData(
                    getLocalizedString(context, R.string.selectClass),
                    multiSelect,
                    "MULTI_SELECT"
                )
            )
        }
        findNavController().navigate(
            R.id.action_giveAssignmentFragment_to_multi_select,
            bundle
        )
    }

    /**
     * Fills the grading-system dropdown, sets default or edit-mode deadline and availability
     * values, seeds attachments from saved links, and builds the adapter.
     */
    override fun showSelectedClasses(assignmentGradePojo: List<AssignmentGradePojo>) {
        if (context.isNotNull()) {
            binding?.apply {
                val classAdapter = ArrayAdapter(
                    context!!,
                    R.layout.spinner_item,
                    assignmentGradePojo.map { it.name })
                // The dropdown is enabled only once it has options.
                etGradingSystem.setAdapter(classAdapter)
                etGradingSystem.isEnabled = true
                // Without filtering, so the list still holds every grading system.
                etGradingSystem.setText(etGradingSystem.adapter?.getItem(0).toString(), false)
            }
        }
        // Edit mode shows the stored deadline; create mode defaults to today's date and a time
        // from offsetCurrentTime(1, 15).
        binding?.etDeadline?.apply {
            setText(
                if (assignmentData.isNotNullOrEmpty()) {
                    InteractionDateTimeUtil.formatDateByStyle(
                        assignmentData?.deadline,
                        "onlyDate"
                    )
                } else {
                    InteractionDateTimeUtil.getTodayDate()
                }

            )
        }
        binding?.etDeadlineTime?.apply {
            setText(
                if (assignmentData.isNotNullOrEmpty()) {
                    InteractionDateTimeUtil.formatDateByStyle(
                        assignmentData?.deadline,
                        "onlyTime"
                    )
                } else {
                    InteractionDateTimeUtil.offsetCurrentTime(1, 15)
                }

            )
        }
        // A scheduled edit restores its availability moment. Otherwise the box starts unticked,
        // with today's date and the current time prefilled, so the fields already hold values if
        // the box is ticked later.
        if (assignmentData?.isScheduled == true) {
            binding?.apply {
                checkBoxAvailableLater.isChecked = true
                clearAttachments()
                etAvailabilityDate.setText(
                    InteractionDateTimeUtil.formatDateByStyle(
                        assignmentData?.availableAt,
                        "onlyDate"
                    )
                )
                etAvailabilityTime.setText(
                    InteractionDateTimeUtil.formatDateByStyle(
                        assignmentData?.availableAt,
                        "onlyTime"
                    )
                )
            }
        } else {
            binding?.apply {
                checkBoxAvailableLater.isChecked = false
                clearAttachments()
                etAvailabilityDate.setText(
                    InteractionDateTimeUtil.getTodayDate()
                )
                etAvailabilityTime.setText(
                    InteractionDateTimeUtil.getCurrentTime()
                )
            }
        }
        // Links are seeded only into an empty list, so they are not added a second time when this
        // runs again, for example after the view is recreated, since attachments outlives the
        // view. Seeded links have no filePart, so they are sent as links on submit.
        if (attachments.isEmpty()) {
            assignmentData?.links?.forEach {
                attachments.add(
                    AttachmentBasePojo(
                        name = it.name,
                        type = it.type,
                        label = it.label
                    )
                )
            }
        }
        // A new adapter is built on every call over the same list; a removal goes through
        // AttachmentRemovedListener.
        adapter = AttachmentSubmissionLinksAdapter(
            assignmentFilePojo = attachments,
            clickListener = { AttachmentRemovedListener(this)(it as Number) }
        )
        binding?.rvAssignmentFiles?.apply {
            // The this@ qualifier is needed because inside apply a bare context would resolve to
            // the RecyclerView's; likewise, adapter on the next line is the RecyclerView property,
            // hence the getter call.
            layoutManager = LinearLayoutManager(this@GiveAssignmentFragment.context)
            adapter = getAttachmentAdapter()
        }
    }

    /**
     * Opens the time-zone dialog with a TimeZoneCallback bound to this fragment.
     */
    override fun onSubmitSuccessNavigate() {
        val timeZoneDialogFragment =
            TimezoneDialogFragment(TimeZoneCallback(this))
        timeZoneDialogFragment.show(parentFragmentManager, "DIALOG")
    }

    /**
     * True whenever the URL field holds any text; the !! assumes the view exists.
     */
    override fun isAvailableLater(): Boolean {
        return binding?.etURL!!.text.isNotNullOrEmpty()
    }

    /**
     * Commits a typed URL as a link attachment. It returns true when the field is empty or the
     * link was added, and false after an invalidURL toast otherwise. Because the field is cleared
     * after an add, a repeat call finds it empty and adds nothing more.
     */
    override fun isDeadlineSet(): Boolean {
        val link = binding?.etURL!!.text.isNotNullOrEmpty()
        if (link) {
            val deadline = binding?.etURL?.text.toString()
            return if (deadline.isValidUrl()) {
                val postfixHttps = deadline.addHttpsPrefix()
                attachments.add(
                    AttachmentBasePojo(
                        name = postfixHttps,
                        type = "link",
                    )
                )
                getAttachmentAdapter().notifyItemInserted(attachments.size - 1)
                binding?.etURL?.setText("")
                true
            } else {
                Toast.makeText(
                    context,
                    getLocalizedString(context, R.string.invalidURL),
                    Toast.LENGTH_SHORT
                )
                    .show()
                false
            }
        }
        return true
    }

    /**
     * Leaves the form by popping this destination off the back stack.
     */
    override fun dismissDialog() {
        findNavController().popBackStack()
    }

    /**
     * Mode and classId are read from arguments only here, before any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            assignmentData = it.getSerializableCompat("TEACHER_ASSIGNMENT_DATA" , StudentAssignmentsDataPojo::class.java)
            if (assignmentData.isNotNull()) isCreateMode = false
            classId = it.getString("CLASS").orEmpty()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with attachToRoot false, because the fragment manager attaches the view itself.
        binding = FragmentGiveAssignmentBinding.bind(
            inflater.inflate(R.layout.fragment_give_assignment, container, false)
        )
        // binding is assigned before the presenter starts, so view methods reached from
        // presenter.onCreate find a live view.
        presenter = GiveAssignmentPresenter(this)
        presenter.onCreate()
        binding?.etURL?.let { ViewUtil.setDoneImeAction(it) }
        // Pressing Done in the URL field asks the presenter to validate; returning false leaves
        // the event unconsumed, so the default Done handling still runs.
        binding?.etURL?.setOnEditorActionListener(
            { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) presenter.isValid()
                false
            }
        )
        return binding?.root
    }

    /**
     * The presenter is stopped before binding is cleared; later calls that go through binding?.
     * then do nothing.
     */
    override fun onDestroyView() {
        presenter.onDestroy()
        binding = null
        super.onDestroyView()
    }

    /**
     * Launches the system document picker for any file type through a chooser; filePickerLauncher
     * receives the result.
     */
    override fun clearForm() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply { type = "*/*" }
        val chooserIntent =
            Intent.createChooser(intent, getLocalizedString(context, R.string.selectFile))
        filePickerLauncher.launch(chooserIntent)
    }

    /**
     * The click signals, keyed by string, come from ClickListenersMap built over this fragment.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        return ClickListenersMap(fragment = this)
    }

    /**
     * Builds the Validator over ValidationConfigList and returns the fresh signal given to
     * ValidationResultListener; calling this again replaces both the Validator and the signal.
     */
    override fun setUiValidations(): Signal<Any> {
        val signal = Signal<Any>()
        validator =
            Validator(
                requireContext(),
                ValidationConfigList(this),
                ValidationResultListener(signal)
            )
        return signal
    }

    override fun setPresenter(presenter: GiveAssignmentContract.Presenter) {
        this.presenter = presenter
    }

    /**
     * Shows the make-later info tooltip above ivInfo inside rvMain. Any tooltip already on ivInfo
     * is dismissed first, so repeated taps do not stack them.
     */
    override fun showProgress() {
        if (context.isNotNull()) {
            val tooltipContext = context
            binding!!.apply {
                toolTipsManager.findAndDismiss(ivInfo)
                ToolTip.Builder(
                    tooltipContext!!,
                    ivInfo,
                    rvMain,
                    getLocalizedString(this@GiveAssignmentFragment.context, R.string.makeAssignmentLaterInfo),
                    ToolTip.POSITION_ABOVE
                )
                    .apply {
                        setBackgroundColor(
                            getCompatColor(R.color.dark, this@GiveAssignmentFragment.context)
                        )
                        toolTipsManager.show(build())
                    }
            }
        }
    }

    /**
     * Scrolls the main view down and shows noClassSelected.
     */
    override fun openDatePicker() {
        binding?.svMain?.smoothScrollTo(0, 1500)
        Toast.makeText(
            context,
            getLocalizedString(context, R.string.noClassSelected),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Writes the given text, formatted into fileSizeLimit, into the helper label under the file
     * area.
     */
    override fun showError(text: String?) {
        binding?.tvFileSizeHelper?.text =
            getLocalizedFormattedString(context, R.string.fileSizeLimit, *arrayOf(text))
    }

    /**
     * Shows a snackbar with count formatted into fileCountLimit.
     */
    override fun setAttachmentCount(count: Int) {
        UserInterfaceUtil.showSnackbar(
            context,
            activity?.findViewById<CoordinatorLayout>(R.id.clMain),
            getLocalizedFormattedString(
                context,
                R.string.fileCountLimit,
                *arrayOf(count)
            ),
            null,
            Snackbar.LENGTH_SHORT
        )
    }

    override fun showErrorMessage(errorMessageHeader: String?, errorMessageBody: String?) {
        UserInterfaceUtil.showErrorDialog(
            context,
            errorMessageBody,
            errorMessageHeader
        )
    }

    /**
     * Shows or hides the select-classes label.
     */
    override fun setProgressVisible(visible: Boolean) {
        ViewUtil.toggleView(binding?.tvSelectClasses, visible)
    }

    /**
     * Hides the progress bar and reveals the form.
     */
    override fun refreshUi() {
        ViewUtil.toggleView(binding?.progressBar, false)
        ViewUtil.toggleView(binding?.svMain, true)
    }

    /**
     * Throws if showSelectedClasses has not yet created the adapter.
     */
    fun getAttachmentAdapter() = adapter

    /**
     * Sets every label and hint in the saved language. It also puts the device time zone id in the
     * time zone field and writes the availableTime string as the text of etAvailabilityTime.
     */
    override fun loadInitialString() {
        binding?.apply {
            tvAssignmentHead.text = getLocalizedString(context, R.string.giveNormalAssignments)
            tvGiveAssignmentToClass.text = getLocalizedString(context, R.string.giveAssignmentToClass)
            tvSelectClasses.text = getLocalizedString(context, R.string.selectClassesHere)
            tvAssignmentTitle.text = getLocalizedString(context, R.string.assignmentTitle)
            tvAssignmentDescription.text = getLocalizedString(context, R.string.description)
            tvAssignmentFile.text = getLocalizedString(context, R.string.assignmentFile)
            tvAddAnother.text = getLocalizedString(context, R.string.addAnother)
            tvGradingSystem.text = getLocalizedString(context, R.string.gradingSystem)
            tvDeadline.text = getLocalizedString(context, R.string.deadlineDate)
            tvDeadlineTime.text = getLocalizedString(context, R.string.deadlineTime)
            tvTimeZone.text = getLocalizedString(context, R.string.timeZone)
            tvAvailabilityDate.text = getLocalizedString(context, R.string.availableDate)
            checkBoxAvailableLater.text = getLocalizedString(context, R.string.availableLater)
            tvAvailabilityTime.text = getLocalizedString(context, R.string.availableTime)
            btnContinue.text = getLocalizedString(context, R.string.continueP)
            etAssignmentTitle.hint = getLocalizedString(context, R.string.enterAssignmentTitle)
            etAssignmentDescription.hint = getLocalizedString(context, R.string.enterDescription)
            etGradingSystem.hint = getLocalizedString(context, R.string.gradingSystem)
            etDeadline.hint = getLocalizedString(context, R.string.deadlineDate)
            etURL.hint = getLocalizedString(context, R.string.enterUrl)
            etDeadlineTime.hint = getLocalizedString(context, R.string.deadlineTime)
            etAvailabilityDate.hint = getLocalizedString(context, R.string.availableDate)
            etTimeZone.hint = getLocalizedString(context, R.string.timeZone)
            etTimeZone.setText(InteractionDateTimeUtil.getTimeZoneId())
            etAvailabilityTime.setText(getLocalizedString(context, R.string.availableTime))
        }
    }

    /**
     * Receives the multi-select result stored in this entry's savedStateHandle under MULTI_SELECT.
     * Observing with viewLifecycleOwner ends the observation when the view goes, and a recreated
     * view registers again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<MultiSelectData>("MULTI_SELECT")
            ?.observe(viewLifecycleOwner, ObserverWrapper(OnSelectedItemsListener(this)))
    }

    /**
     * Returns the class identifier read from arguments in onCreate.
     */
    override fun getTimeZone(): String {
        return classId
    }

    /**
     * Passes the class options and isCreateMode to the multiSelectClasses widget; returns null
     * when the view is gone.
     */
    override fun submitAssignment(multiSelect: List<MultiSelectPojo>): Signal<Any?>? {
        return binding?.multiSelectClasses?.setItems(multiSelect, isCreateMode)
    }

    /**
     * Only matches the availability block's visibility to the checkbox; the attachments list is
     * not touched.
     */
    override fun clearAttachments() {
        val isChecked = binding?.checkBoxAvailableLater?.isChecked == true
        ViewUtil.toggleView(binding?.llAvailableLater, isChecked)
    }
}
