/*
 * Runs the form for creating or editing a scheduled classroom session, as the view half of a
 * NewSessionContract pair with NewSessionPresenter. onCreate reads the group, session, settings
 * and class id from the arguments. onCreateView builds the presenter and hands it this fragment.
 * The overridden View methods then fill, lock and toggle the form, with populateForm doing most of
 * the work. After the Validator passes, showSelectedItems packs the fields into a NewSessionDAO
 * and navigates to the confirm screen. Every view access goes through the nullable binding, so
 * calls after onDestroyView do nothing.
 */
package com.ixrodor.features.teacherDashboard.classroom.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import android.widget.ToggleButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.lanlelio.validator.Validator
import com.ixrodor.api.ApiUtils
import com.ixrodor.app.R
import com.ixrodor.components.MstNoFilterArrayAdapter
import com.ixrodor.components.MultiSelectData
import com.ixrodor.components.MultiSelectPojo
import com.ixrodor.components.getSavedLanguage
import com.ixrodor.components.timezone.TimezoneDialogFragment
import com.ixrodor.databinding.FragmentNewSessionBinding
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.extensions.getLocalizedStringArray
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.dashboard.classroom.helper.pojos.ClassroomSettingPojo
import com.ixrodor.features.dashboard.classroom.teacherSession.helper.pojos.ClassroomSessionPojo
import com.ixrodor.features.teacherDashboard.classroom.helper.SelectedClassAndSubjects
import com.ixrodor.features.teacherDashboard.classroom.schedule.helper.GetSessionItemPojo
import com.ixrodor.features.teacherDashboard.classroom.schedule.helper.NewSessionDAO
import com.ixrodor.features.teacherDashboard.classroom.schedule.helper.Participants
import com.ixrodor.ivy.utils.isNotNullValue
import com.ixrodor.signal.Signal
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.isNull
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class NewSessionFragment : Fragment(), NewSessionContract.View {
    /**
     * Set in onCreateView and cleared in onDestroyView; any method called outside that window
     * finds null and skips its view work.
     */
    internal var binding: FragmentNewSessionBinding? = null
    /**
     * Assigned in onCreateView and replaceable through setPresenter; onDestroy and populateForm
     * read it, so they throw if onCreateView never ran.
     */
    internal lateinit var presenter: NewSessionContract.Presenter
    /**
     * Assigned only in setUiValidations; validate() uses it, so setUiValidations must have run
     * before the first validate() call.
     */
    lateinit var validator: Validator
    /**
     * Written only by showRepeatOptions, as the inverse of its argument. It decides whether
     * showSelectedItems sends a repeat end date and weekdays.
     */
    private var isRepeating = false
    /**
     * From the "CLASSROOM" argument. Its id and name go into NewSessionDAO, and showSessionSaved
     * refetches by its id when a group is also set.
     */
    private var classroomSession: ClassroomSessionPojo? = null
    /**
     * Null while creating. Once showSessionItem stores a value, populateForm runs its edit branch,
     * and the multi-select setItems calls get false as their second argument.
     */
    private var sessionItem: GetSessionItemPojo? = null
    /**
     * Shared by every time picker from showSessionLink. Each confirmed pick writes its hour and
     * minute here, and they are kept for the life of the fragment.
     */
    val calendar: Calendar = Calendar.getInstance()
    /**
     * Either "CLASS" or "STUDENT", as set by setClassSelectionVisible. It picks the branch in
     * showSelectedItems.
     */
    internal var participantType: String = "CLASS"
    /**
     * From the "CLASS" argument, or "" when that argument is absent. Student sessions send it
     * through toInt(), so it must be numeric by the time showSelectedItems runs.
     */
    private var classId: String = ""
    /**
     * Compared with the localized sessionEditSpecific and sessionEditAll strings.
     * sessionEditSpecific edits one occurrence; any other non-null value locks only the
     * one-time/repeat switch.
     */
    var group: String? = null
    /**
     * When non-null, populateForm writes this into the time-zone field in place of the session's
     * zone.
     */
    internal var preselectedDate: String? = null
    /**
     * From the "SETTINGS" argument. Only an explicit isJitsiEnabled == false removes the first
     * session-type option in showSessionCreated.
     */
    private var classroomSetting: ClassroomSettingPojo? = null


    /**
     * Arguments are read before any view exists, so the fields are ready when the presenter
     * starts. A missing bundle leaves the defaults above.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            group = it.getString("GROUP")
            classroomSession = it.getSerializableCompat("CLASSROOM", ClassroomSessionPojo::class.java)
            classroomSetting = it.getSerializableCompat("SETTINGS", ClassroomSettingPojo::class.java)
            classId = it.getString("CLASS") ?: ""
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, because the fragment manager attaches the
        // returned root.
        val view = inflater.inflate(R.layout.fragment_new_session, container, false)
        binding = FragmentNewSessionBinding.bind(view)
        // The presenter is built and started only after binding is set, so any view callback it
        // triggers finds the form in place.
        val newSessionPresenter = NewSessionPresenter(this)
        presenter = newSessionPresenter
        newSessionPresenter.onCreate()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The multi-select screen returns its pick under "MULTI_SELECT" on this entry's saved
        // state. Observing with viewLifecycleOwner stops delivery once the view is gone, and
        // results of any other type are ignored.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Any>("MULTI_SELECT")
            ?.observe(viewLifecycleOwner) { result ->
                // The presenter takes the picked list, and puts the chips into the widget
                // through getClassSignal/getStudentSignal.
                if(result is MultiSelectData) NewSessionFragmentOnViewCreated1(this).invoke(result)
            }

        // The list index is the day number, Sunday 0 through Saturday 6. This matches
        // sessionItem.recurring in populateForm and the values from getSelectedWeekdays.
        binding?.weekDayLayout?.apply {
            listOf(tbSunday, tbMonday, tbTuesday, tbWednesday, tbThursday, tbFriday, tbSaturday)
                .forEachIndexed { day, toggle -> toggle.setOnClickListener(WeekdayClickListener(this@NewSessionFragment, day)) }
        }
    }

    /**
     * Replaces the presenter that all later calls, including onDestroy, go to.
     */
    override fun setPresenter(presenter: NewSessionContract.Presenter) {
        this.presenter = presenter
    }

    override fun showSelectStudentsHint(show: Boolean) {
        ViewUtil.toggleView(binding?.tvSelectStudents, show)
    }

    override fun showSelectClassesHint(show: Boolean) {
        ViewUtil.toggleView(binding?.tvSelectClasses, show)
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isConnected(context)
    }

    /**
     * A null zone from the dialog is ignored; a real one goes to the helper. The dialog is shown
     * on the parent manager under the tag "DIALOG".
     */
    override fun openTimeZonePicker() {
        val timezoneFragment = TimezoneDialogFragment { timeZone ->
            timeZone?.let { NewSessionFragmentOpenTimeZonePicker1(this).invoke(it) }
        }
        timezoneFragment.show(parentFragmentManager, "DIALOG")
    }

    /**
     * The item is stored before populateForm runs because populateForm branches on it. Passing
     * null rebuilds the form in create mode.
     */
    override fun showSessionItem(sessionItem: GetSessionItemPojo?) {
        this.sessionItem = sessionItem

        populateForm()
    }

    /**
     * Each run first resets to one-time mode with today's dates and a start time from
     * offsetCurrentTime(0, 15). The edit branch overwrites these defaults. After either branch,
     * the weekday toggles are limited to the chosen date range and classes and students are
     * loaded.
     */
    fun populateForm() {
        // With true, one-time is checked, the repeat panel is hidden and isRepeating becomes
        // false, so every run starts non-repeating.
        showRepeatOptions(true)
        binding?.apply {
            etDeadline?.setText(InteractionDateTimeUtil.getTodayDate())
            etSessionRepeatEndDate?.setText(InteractionDateTimeUtil.getTodayDate())
            etStartTime?.setText(InteractionDateTimeUtil.offsetCurrentTime(0, 15))
            // The end time is derived from the start text set on the line above, so the two lines
            // must stay in this order.
            etEndTime?.setText(InteractionDateTimeUtil.shiftTime(1, etStartTime?.text.toString()))
        }

        // Edit mode begins here. The header and button switch to the update wording, and the name
        // and link come from the stored item.
        if (sessionItem.isNotNullValue()) {
            binding?.tvAssignmentHead?.let {
                ApiUtils.setNewSessionText(
                    this,
                    R.string.updateSession,
                    viewToSetText = it
                )
            }
            binding?.btnContinue?.text = context.getLocalizedString(R.string.updateSession)
            binding?.etSessionName?.setText(sessionItem?.name)
            binding?.etMeetLink?.setText(sessionItem?.externalUri)

            // The class and student pickers are disabled and greyed, so the participants of a
            // loaded session stay as they were loaded.
            binding?.btnAddClass?.isEnabled = false
            binding?.cvClassSpace?.isClickable = false
            binding?.cvClassSpace?.isEnabled = false

            binding?.mcClasses?.isEnabled = false
            binding?.multiSelectClasses?.isEnabled = false
            binding?.multiSelectClasses?.isClickable = false
            binding?.mcClasses?.setBackgroundColor(
                getCompatColor(
                    R.color.disabledBackground,
                    context
                )
            )

            binding?.btnAddStudent?.isEnabled = false
            binding?.cvStudentSpace?.isClickable = false
            binding?.cvStudentSpace?.isEnabled = false

            binding?.multiSelectStudentBox?.isEnabled = false
            binding?.multiSelectChip?.isEnabled = false
            binding?.multiSelectChip?.isClickable = false
            binding?.multiSelectStudentBox?.setBackgroundColor(
                getCompatColor(
                    R.color.disabledBackground,
                    context
                )
            )


            val participants = sessionItem?.participants
            val classes = participants?.classes

            // Adapter items 0 and 1 are used as the class and student choices, in step with
            // setClassSelectionVisible(true/false). The adapter is installed in
            // showSessionCreated, so that must have run first for the text to be a real option.
            if (classes.isNotNullValue()) {
                binding?.etSessionFor?.setText(binding?.etSessionFor?.adapter?.getItem(0).toString(), false)
                binding?.tilSessionFor?.isEnabled = false
                binding?.tilSessionFor?.setBackgroundColor(
                    getCompatColor(
                        R.color.disabledBackground,
                        context
                    )
                )
                binding?.tilSessionType?.isEnabled = false
                binding?.tilSessionType?.setBackgroundColor(
                    getCompatColor(
                        R.color.disabledBackground,
                        context
                    )
                )
                setClassSelectionVisible(true)
                presenter.setRepeatSession(true)
            } else {
                binding?.etSessionFor?.setText(binding?.etSessionFor?.adapter?.getItem(1).toString(), false)
                binding?.tilSessionFor?.isEnabled = false
                binding?.tilSessionFor?.setBackgroundColor(
                    getCompatColor(
                        R.color.disabledBackground,
                        context
                    )
                )
                binding?.tilSessionType?.isEnabled = false
                binding?.tilSessionType?.setBackgroundColor(
                    getCompatColor(
                        R.color.disabledBackground,
                        context
                    )
                )
                setClassSelectionVisible(false)
                presenter.setRepeatSession(false)
            }

            val sessionType = sessionItem?.sessionType

            // "EXTERNAL" selects sessionType index 1 and shows the link field. "INTERNAL" selects
            // index 0 and leaves link visibility unchanged. getSessionTypeValue applies the
            // reverse mapping.
            if (sessionType == "EXTERNAL") {
                binding?.etSessionType?.setText(
                    getLocalizedStringArray(R.array.sessionType, context)[1],
                    false
                )
                showOneTimeOptions(false)
            } else if (sessionType == "INTERNAL") {
                binding?.etSessionType?.setText(
                    getLocalizedStringArray(R.array.sessionType, context)[0],
                    false
                )
            }

            // When one occurrence is being edited, the date comes from
            // classroomSession.sessionDescription; otherwise it comes from the item's startTime.
            // Either value is formatted with the "onlyDate" style.
            binding?.etDeadline?.setText(
                InteractionDateTimeUtil.formatDateByStyle(
                    if (group == context.getLocalizedString(R.string.sessionEditSpecific)) classroomSession?.sessionDescription else sessionItem?.startTime,
                    "onlyDate"
                )
            )
            // The zone is chosen in this order: preselectedDate, then the item's timeZone, then
            // the device zone from getTimeZoneId.
            binding?.etTimeZone?.setText(
                if (preselectedDate.isNotNull()) {
                    preselectedDate!!
                } else {
                    if (sessionItem?.timeZone.isNotNullValue()) sessionItem?.timeZone!! else InteractionDateTimeUtil.getTimeZoneId()
                }
            )
            binding?.etStartTime?.setText(
                InteractionDateTimeUtil.formatDateByStyle(
                    sessionItem?.startTime,
                    "onlyTime"
                )
            )
            binding?.etEndTime?.setText(
                InteractionDateTimeUtil.formatDateByStyle(
                    sessionItem?.endTime,
                    "onlyTime"
                )
            )

            // showRepeatOptions(false) switches to repeat mode. The end date is parsed as
            // yyyy-MM-dd and rewritten as MMM d, yyyy, both in the device zone, so the day does
            // not shift. A recurring item without endDate throws at the !!.
            if (sessionItem?.isRecurring == true) {
                showRepeatOptions(false)
                binding?.etSessionRepeatEndDate?.let {
                    val endDate = sessionItem?.endDate
                    val preFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
                    preFormat.timeZone = TimeZone.getDefault()
                    val postFormat: DateFormat = SimpleDateFormat("MMM d, yyyy")
                    val newDate = preFormat.parse(endDate!!) as Date
                    it.setText(postFormat.format(newDate))
                }
            }

            val recurringDays = sessionItem?.recurring

            // Values 0 to 6 check the matching toggle, and other values are skipped. Toggles are
            // only checked here, never cleared.
            recurringDays?.map {
                when (it) {
                    0 -> binding?.weekDayLayout?.tbSunday
                    1 -> binding?.weekDayLayout?.tbMonday
                    2 -> binding?.weekDayLayout?.tbTuesday
                    3 -> binding?.weekDayLayout?.tbWednesday
                    4 -> binding?.weekDayLayout?.tbThursday
                    5 -> binding?.weekDayLayout?.tbFriday
                    6 -> binding?.weekDayLayout?.tbSaturday
                    else -> null
                }?.apply {
                    isChecked = true
                }
            }

            // Editing one occurrence freezes the mode switch and the repeat end date. When the
            // item has weekdays, all toggles are cleared and the weekday row and its label are
            // hidden.
            if (group == context.getLocalizedString(R.string.sessionEditSpecific)) {
                binding?.mcOnetime?.isEnabled = false
                binding?.mcRepeat?.isEnabled = false
                binding?.etSessionRepeatEndDate?.isEnabled = false
                if (sessionItem?.recurring.isNotNullValue()) {
                    binding?.weekDayLayout?.tbSunday?.isChecked = false
                    binding?.weekDayLayout?.tbMonday?.isChecked = false
                    binding?.weekDayLayout?.tbTuesday?.isChecked = false
                    binding?.weekDayLayout?.tbWednesday?.isChecked = false
                    binding?.weekDayLayout?.tbThursday?.isChecked = false
                    binding?.weekDayLayout?.tbFriday?.isChecked = false
                    binding?.weekDayLayout?.tbSaturday?.isChecked = false
                    ViewUtil.toggleView(binding?.svWeekdays, false)
                    ViewUtil.toggleView(binding?.tvRepeatDays, false)
                }
            } else if (group.isNotNull()) {
                binding?.mcOnetime?.isEnabled = false
                binding?.mcRepeat?.isEnabled = false
            }
        } else {
            // Create mode. Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so on a
            // Wednesday it returns 4 and tbWednesday starts checked.
            binding?.tvAssignmentHead?.let {
                ApiUtils.setNewSessionText(
                    this,
                    R.string.liveVideo,
                    viewToSetText = it
                )
            }
            when (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
                1 -> binding?.weekDayLayout?.tbSunday?.isChecked = true
                2 -> binding?.weekDayLayout?.tbMonday?.isChecked = true
                3 -> binding?.weekDayLayout?.tbTuesday?.isChecked = true
                4 -> binding?.weekDayLayout?.tbWednesday?.isChecked = true
                5 -> binding?.weekDayLayout?.tbThursday?.isChecked = true
                6 -> binding?.weekDayLayout?.tbFriday?.isChecked = true
                7 -> binding?.weekDayLayout?.tbSaturday?.isChecked = true
            }
        }

        // Both dates are read back from the fields, so the fields must hold the MMM d, yyyy
        // format. If the range yields only one weekday name, the other six toggles are disabled
        // and unchecked.
        val startDate =
            InteractionDateTimeUtil.parseDate(binding?.etDeadline?.text.toString(), "MMM d, yyyy")
        val endDate = InteractionDateTimeUtil.parseDate(binding?.etSessionRepeatEndDate?.text.toString(), "MMM d, yyyy")

        updateWeekdayToggles(
            InteractionDateTimeUtil.getWeekDaysBetween(
                startDate,
                endDate
            )
        )

        presenter.loadClasses()
        presenter.loadStudents()
    }

    /**
     * When both a session and a group are present, the session is fetched again by its id.
     * Otherwise the form is rebuilt from the current sessionItem.
     */
    override fun showSessionSaved() {
        if (classroomSession.isNotNullValue() && group.isNotNullValue()) {
            presenter.getSession(classroomSession?.id.toString())
        } else {
            populateForm()
        }
    }

    /**
     * Runs only while a context is attached. It replaces both drop-down adapters, enables them and
     * preselects item 0 of each.
     */
    override fun showSessionCreated() {
        if (context.isNotNull()) {
            val currentContext = context
            // The old adapter is cleared before a new one is created from the current localized
            // sessionFor array.
            binding?.etSessionFor?.setAdapter(null)
            val adapter1 = MstNoFilterArrayAdapter(
                currentContext!!,
                R.layout.mst_spinner_item,
                getLocalizedStringArray(
                    R.array.sessionFor,
                    context
                ).toList()
            )
            binding?.etSessionFor?.setAdapter(adapter1)

            binding?.etSessionFor?.isEnabled = true
            binding?.etSessionFor?.setText(binding?.etSessionFor?.adapter?.getItem(0).toString(), false)

            val adapter2 = MstNoFilterArrayAdapter(
                currentContext,
                R.layout.spinner_item,
                getLocalizedStringArray(
                    R.array.sessionType,
                    context
                ).toList()
            )
            // A null setting, or one with Jitsi on, keeps both types and hides the link field.
            if (classroomSetting?.isJitsiEnabled == false) {
                setUiSessionTypeOff(adapter2)
            } else {
                showOneTimeOptions(true)
            }

            binding?.etSessionType?.setAdapter(adapter2)
            binding?.etSessionType?.isEnabled = true
            // With Jitsi off, item 0 is the former index 1 entry, so the default type becomes
            // external and getSessionTypeValue returns "EXTERNAL".
            binding?.etSessionType?.setText(
                binding?.etSessionType?.adapter?.getItem(0).toString(),
                false
            )
        }
    }

    /**
     * Shows the link field and drops the first localized session-type entry from the adapter by
     * value, then refreshes the list.
     */
    private fun setUiSessionTypeOff(
        adapter2: MstNoFilterArrayAdapter<String>,
    ) {
        showOneTimeOptions(false)
        adapter2.remove(
            getLocalizedStringArray(
                R.array.sessionType,
                context
            )[0]
        )
        adapter2.notifyDataSetChanged()
    }

    override fun getClassroomSetting(): ClassroomSettingPojo? {
        return classroomSetting
    }

    /**
     * The progress bar and the main scroll view are always shown in opposite states.
     */
    override fun setProgressVisible(show: Boolean) {
        ViewUtil.toggleView(binding?.progressBar, show)
        ViewUtil.toggleView(binding?.svMain, !show)
    }

    /**
     * Shows either the class widgets or the student widgets, never both. It also records the
     * matching participantType that showSelectedItems branches on.
     */
    override fun setClassSelectionVisible(show: Boolean) {
        ViewUtil.toggleView(binding?.tvForClasses, show)
        ViewUtil.toggleView(binding?.multiSelectClasses, show)
        ViewUtil.toggleView(binding?.mcClasses, show)
        ViewUtil.toggleView(binding?.btnAddClass, show)

        ViewUtil.toggleView(binding?.tvForStudents, !show)
        ViewUtil.toggleView(binding?.multiSelectChip, !show)
        ViewUtil.toggleView(binding?.multiSelectStudentBox, !show)
        ViewUtil.toggleView(binding?.btnAddStudent, !show)

        participantType = if (show) {
            "CLASS"
        } else {
            "STUDENT"
        }
    }

    /**
     * true means one-time: one-time is checked, the repeat panel is hidden and isRepeating is
     * false. false means the reverse.
     */
    override fun showRepeatOptions(isvisible: Boolean) {
        binding?.mcOnetime?.isChecked = isvisible
        binding?.mcRepeat?.isChecked = !isvisible
        ViewUtil.toggleView(binding?.llRepeat, !isvisible)
        isRepeating = !isvisible
    }

    /**
     * true hides the link label and input; false shows them.
     */
    override fun showOneTimeOptions(isvisible: Boolean) {
        ViewUtil.toggleView(binding?.tvMeetLink, !isvisible)
        ViewUtil.toggleView(binding?.tilMeetLink, !isvisible)
    }

    /**
     * "Session Start Date" limits the picker to today onward. Any other item is bounded by the
     * moment built from the end-time and date fields when that parses. The initial selection uses
     * the start time with either the date field or the repeat end date field.
     */
    override fun openDatePicker(itemSelected: String?) {
        val constraintsBuilder = CalendarConstraints.Builder()
        constraintsBuilder.setValidator(DateValidatorPointForward.now())
        if (itemSelected == "Session Start Date") {
            constraintsBuilder.setValidator(DateValidatorPointForward.now())
        } else {
            val startDateStr:String = binding?.etDeadline?.text.toString()
            val startTimeStr:String = binding?.etEndTime?.text.toString()
            if(startDateStr.isNotNullValue() && startTimeStr.isNotNullValue()) {
                val timestamp = InteractionDateTimeUtil.parseToMillis(
                    "$startTimeStr, $startDateStr",
                    "h:mm aa, MMM d, yyyy"
                )
                val calendar = Calendar.getInstance()

                calendar.timeInMillis = timestamp

                if(timestamp.isNotNullValue()) {
                    constraintsBuilder.setValidator(
                        DateValidatorPointForward.from(calendar.timeInMillis))
                }
            }
        }

        val builder = MaterialDatePicker.Builder.datePicker()
        // Both strings are parsed with the pattern h:mm aa, MMM d, yyyy, so the time and date
        // fields must already hold those formats.
        builder.setSelection(InteractionDateTimeUtil.parseToMillis(
            if (itemSelected == "Session Start Date") binding?.etStartTime?.text.toString() + ", " +binding?.etDeadline?.text else binding?.etStartTime?.text.toString() + ", " + binding?.etSessionRepeatEndDate?.text,
            "h:mm aa, MMM d, yyyy"
        ))
        builder.setCalendarConstraints(constraintsBuilder.build())

        builder.setPositiveButtonText(context.getLocalizedString(R.string.okay_))
        builder.setNegativeButtonText(context.getLocalizedString(R.string.cancel))
        builder.setTitleText(context.getLocalizedFormattedString(R.string.setPicker, itemSelected))

        builder.setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
        val picker = builder.build()
        picker.show(parentFragmentManager, itemSelected)
        // The confirmed selection and the picker's name go to the helper, which fills the matching
        // field.
        picker.addOnPositiveButtonClickListener { selection ->
            NewSessionFragmentOpenDatePicker1(this, itemSelected.toString()).invoke(selection)
        }
    }

    /**
     * Opens a time picker seeded from the shared calendar. On confirm the hour and minute are
     * written back and formatted with h:mm aa, so hour 14 and minute 5 become "2:05 PM". "Session
     * Start Time" fills the start field, and any other name fills the end field.
     */
    override fun showSessionLink(itemSelected: String?) {
        val timePicker = InteractionDateTimeUtil.createTimePicker(
            context,
            calendar,
            context.getLocalizedFormattedString(R.string.setPicker, itemSelected)
        )

        timePicker.show(childFragmentManager, itemSelected)
        timePicker.addOnPositiveButtonClickListener {
            calendar.set(Calendar.HOUR_OF_DAY, timePicker.hour)
            calendar.set(Calendar.MINUTE, timePicker.minute)
            val selectedTime = SimpleDateFormat("h:mm aa").format(calendar.time)
            if (itemSelected == "Session Start Time") {
                binding?.etStartTime?.setText(selectedTime)
            } else {
                binding?.etEndTime?.setText(selectedTime)
            }
        }
    }

    /**
     * Scrolls the form 1500 pixels down, then shows the notSelected message with errorObserver
     * formatted into it.
     */
    override fun showError(errorObserver: String?) {
        binding?.svMain?.smoothScrollTo(0, 1500)

        Toast.makeText(
            context,
            context.getLocalizedFormattedString(R.string.notSelected, errorObserver),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Builds the session from the form. For classes, the picked ids become participants.classes
     * and the title joins the options, so "Math" and "Art" give "Math, Art Session". For students,
     * classId is the only class and the picked ids are the students. A null list throws at the !!,
     * and ids that are not numeric throw in toInt().
     */
    override fun showSelectedItems(
        selectedClassList: List<MultiSelectPojo>?,
        selectStudents: List<MultiSelectPojo>?
    ) {
        val participants = Participants()
        val classNameList: String
        val subjectIdList: List<String>
        val subjectNameList: List<String>
        val selectedClassAndSubjects: SelectedClassAndSubjects?

        if (participantType == "CLASS") {
            participants.classes = selectedClassList?.map { it.id.toInt() }
            participants.students = null

            classNameList = java.lang.String.join(", ", selectedClassList?.map { it.option }!!) + " Session"

            // Null extra1 values become "". The ids listed here are the same item ids sent as
            // participants.classes.
            subjectNameList = selectedClassList?.map { it.extra1 ?: "" } ?: emptyList()
            subjectIdList = selectedClassList?.map { it.id } ?: emptyList()

            selectedClassAndSubjects = SelectedClassAndSubjects(subjectNameList, subjectIdList)
        } else if (participantType == "STUDENT") {
            participants.classes = listOf(classId.toInt())
            participants.students = selectStudents?.map { it.id.toInt() }

            classNameList = java.lang.String.join(", ", selectStudents?.map { it.option }!!)

            selectedClassAndSubjects = null
        } else {
            classNameList = ""
            selectedClassAndSubjects = null
        }

        // A null or empty id or name is sent as "".
        val id = if (classroomSession?.id.isNullOrEmpty()) "" else classroomSession?.id
        val name = if (classroomSession?.name.isNullOrEmpty()) "" else classroomSession?.name

        // Start and end are the time field plus the date field, with a trailing space, converted
        // by toUtcIsoString and then suffixed with ".000Z". The repeat end uses the end time on
        // the repeat end date, gets no suffix, and is sent only while repeating.
        val newSession = NewSessionDAO(
            id,
            name,
            participantType,
            participants,
            binding?.etSessionName?.text.toString(),
            binding?.etPasscode?.text.toString(),
            classNameList,
            getSessionTypeValue(),
            binding?.etMeetLink?.text.toString(),
            InteractionDateTimeUtil.toUtcIsoString(
                binding?.etStartTime?.text.toString() + ", " + binding?.etDeadline?.text.toString() + " ",
                "h:mm aa, MMM d, yyyy"
            ) + ".000Z",
            InteractionDateTimeUtil.toUtcIsoString(
                binding?.etEndTime?.text.toString() + ", " + binding?.etDeadline?.text.toString() + " ",
                "h:mm aa, MMM d, yyyy"
            ) + ".000Z",
            if (isRepeating) InteractionDateTimeUtil.toUtcIsoString(
                binding?.etEndTime?.text.toString() + ", " + binding?.etSessionRepeatEndDate?.text.toString() + " ",
                "h:mm aa, MMM d, yyyy"
            ) else null,
            "MST",
            binding?.etTimeZone?.text.toString(),
            isRepeating,
            if (group.isNullOrEmpty()) false else group == context.getLocalizedString(R.string.sessionEditSpecific),
            when {
                // Weekdays are sent only when repeating, and only for sessionEditAll or an empty
                // group. A single-occurrence edit therefore never carries them.
                group == context.getLocalizedString(R.string.sessionEditAll) ||
                        group.isNullOrEmpty() ->
                    if (isRepeating) getSelectedWeekdays() else null
                else -> null
            }
        )

        // The confirm screen receives the session and the class/subject lists. The lists are null
        // for student sessions.
        val bundle = Bundle().apply {
            putSerializable("SESSION", newSession)
            putSerializable("SELECTEDCLASSANDSUBJECTS", selectedClassAndSubjects)
        }

        findNavController().navigate(
            R.id.action_newSessionFragment_to_confirmSessionFragment,
            bundle,
            null
        )
    }

    /**
     * Returns classId unchanged.
     */
    override fun getSessionType(): String {
        return classId
    }

    /**
     * The Validator runs, with the saved language, only when the start moment is not in the past.
     */
    override fun validate() {
        if(isStartTimeValid()) {
            validator.validate(getSavedLanguage(requireContext()))
        }
    }

    /**
     * Joins the date and time through formatDateTimeString, converts the result to a UTC ISO
     * string with the pattern h:mm aa, d MMM, yyyy, parses it back and compares it with now. A
     * past start shows an error toast, resets the start to the current time and the end to one
     * shift later, and returns false.
     */
    fun isStartTimeValid(): Boolean {
        val startDate:String = binding?.etDeadline?.text.toString()
        val startTime:String = binding?.etStartTime?.text.toString()

        val formattedStartDate = InteractionDateTimeUtil.formatDateTimeString(startDate, startTime)

        val isoSessionStartTime = InteractionDateTimeUtil.toUtcIsoString(formattedStartDate, "h:mm aa, d MMM, yyyy")

        val formattedStartTime = InteractionDateTimeUtil.parseDateTime(isoSessionStartTime)

        return if (formattedStartTime.compareTo(Calendar.getInstance().time) < 0 ) {
            Toast.makeText(
                context,
                context.getLocalizedString(
                    R.string.sessionStartError
                ),
                Toast.LENGTH_SHORT
            ).show()
            binding?.etStartTime?.setText(InteractionDateTimeUtil.getCurrentTime())
            binding?.etEndTime?.setText(InteractionDateTimeUtil.shiftTime(
                1,
                binding?.etStartTime?.text.toString()
            ))
            return false
        } else {
            return true
        }
    }

    /**
     * Days must be full English names such as "Monday". Enabled days keep their checked state.
     * Disabled days are also unchecked, so getSelectedWeekdays never reports a day outside the
     * range.
     */
    fun updateWeekdayToggles(availableDays: ArrayList<String>) {
        if (availableDays.contains("Sunday")) {
            binding?.weekDayLayout?.tbSunday?.apply {
                isEnabled = true
                isClickable = true
            }
        } else {
            binding?.weekDayLayout?.tbSunday?.apply {
                isEnabled = false
                isClickable = false
                isSelected = false
                isChecked = false
            }
        }
        if (availableDays.contains("Monday")) {
            binding?.weekDayLayout?.tbMonday?.apply {
                isEnabled = true
                isClickable = true
            }
        } else {
            binding?.weekDayLayout?.tbMonday?.apply {
                isEnabled = false
                isClickable = false
                isSelected = false
                isChecked = false
            }
        }
        if (availableDays.contains("Tuesday")) {
            binding?.weekDayLayout?.tbTuesday?.apply {
                isEnabled = true
                isClickable = true
            }
        } else {
            binding?.weekDayLayout?.tbTuesday?.apply {
                isEnabled = false
                isClickable = false
                isSelected = false
                isChecked = false
            }
        }
        if (availableDays.contains("Wednesday")) {
            binding?.weekDayLayout?.tbWednesday?.apply {
                isEnabled = true
                isClickable = true
            }
        } else {
            binding?.weekDayLayout?.tbWednesday?.apply {
                isEnabled = false
                isClickable = false
                isSelected = false
                isChecked = false
            }
        }
        if (availableDays.contains("Thursday")) {
            binding?.weekDayLayout?.tbThursday?.apply {
                isEnabled = true
                isClickable = true
            }
        } else {
            binding?.weekDayLayout?.tbThursday?.apply {
                isEnabled = false
                isClickable = false
                isSelected = false
                isChecked = false
            }
        }
        if (availableDays.contains("Friday")) {
            binding?.weekDayLayout?.tbFriday?.apply {
                isEnabled = true
                isClickable = true
            }
        } else {
            binding?.weekDayLayout?.tbFriday?.apply {
                isEnabled = false
                isClickable = false
                isSelected = false
                isChecked = false
            }
        }
        if (availableDays.contains("Saturday")) {
            binding?.weekDayLayout?.tbSaturday?.apply {
                isEnabled = true
                isClickable = true
            }
        } else {
            binding?.weekDayLayout?.tbSaturday?.apply {
                isEnabled = false
                isClickable = false
                isSelected = false
                isChecked = false
            }
        }
    }

    /**
     * Returns the click signals keyed by name, as built by the helper for this fragment.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        return NewSessionFragmentSetClickListeners1(this)
    }

    /**
     * The session name and link are checked; a valid form is reported on the returned signal.
     */
    override fun setUiValidations(): Signal<*> {
        // Each call replaces the validator. On success, the second helper reports on the signal
        // returned here.
        return Signal<Any>().also { signal ->
            validator = Validator(
                requireContext(),
                NewSessionFragmentSetUiValidations1(this),
                NewSessionFragmentSetUiValidations2(signal)
            )
        }
    }

    /**
     * Calendar.SUNDAY is 1, so subtracting 1 gives Sunday 0 through Saturday 6. With Monday and
     * Wednesday checked the result is [1, 3], always in ascending order.
     */
    fun getSelectedWeekdays(): ArrayList<Int> {
        val selectedDays = ArrayList<Int>()

        if (binding?.weekDayLayout?.tbSunday?.isChecked == true) selectedDays.add(Calendar.SUNDAY-1)
        if (binding?.weekDayLayout?.tbMonday?.isChecked == true) selectedDays.add(Calendar.MONDAY-1)
        if (binding?.weekDayLayout?.tbTuesday?.isChecked == true) selectedDays.add(Calendar.TUESDAY-1)
        if (binding?.weekDayLayout?.tbWednesday?.isChecked == true) selectedDays.add(Calendar.WEDNESDAY-1)
        if (binding?.weekDayLayout?.tbThursday?.isChecked == true) selectedDays.add(Calendar.THURSDAY-1)
        if (binding?.weekDayLayout?.tbFriday?.isChecked == true) selectedDays.add(Calendar.FRIDAY-1)
        if (binding?.weekDayLayout?.tbSaturday?.isChecked == true) selectedDays.add(Calendar.SATURDAY-1)

        return selectedDays
    }

    fun getSessionTypeValue(): String {
        // Only an exact match with localized index 1 gives "EXTERNAL"; any other text, including
        // an empty field, gives "INTERNAL".
        return if (binding?.etSessionType?.text.toString() == getLocalizedStringArray(R.array.sessionType, context)[1]) {
            "EXTERNAL"
        } else {
            "INTERNAL"
        }
    }

    /**
     * Sets every label through ApiUtils.setNewSessionText, the hints, the create button text and
     * the device time zone. In edit mode populateForm writes the button text and the zone again.
     */
    override fun loadInitialString() {
        binding?.tvSessionFor?.let {
            ApiUtils.setNewSessionText(
                this,
                R.string.sessionFor,
                viewToSetText = it
            )
        }
        binding?.tvSessionName?.let {
            ApiUtils.setNewSessionText(
                this,
                R.string.sessionName,
                viewToSetText = it
            )
        }
        binding?.tvForClasses?.let {
            ApiUtils.setNewSessionText(
                this,
                R.string.whichClasses,
                viewToSetText = it
            )
        }
        binding?.tvSelectClasses?.let {
            ApiUtils.setNewSessionText(
                this,
                R.string.selectClassesHere,
                viewToSetText = it
            )
        }
        binding?.tvForStudents?.let {
            ApiUtils.setNewSessionText(
                this,
                R.string.whichStudents,
                viewToSetText = it
            )
        }
        binding?.tvSelectStudents?.let {
            ApiUtils.setNewSessionText(
                this,
                R.string.selectStudent,
                viewToSetText = it
            )
        }
        binding?.tvSessionType?.let {
            ApiUtils.setNewSessionText(
                this,
                R.string.sessionType,
                viewToSetText = it
            )
        }
        binding?.tvPasscode?.let {
            ApiUtils.setNewSessionText(
                this,
                R.string.passcode,
                viewToSetText = it
            )
        }
        binding?.tvMeetLink?.let {
            ApiUtils.setNewSessionText(
                this,
                R.string.link,
                viewToSetText = it
            )
        }
        binding?.tvDeadline?.let {
            ApiUtils.setNewSessionText(
                this,
                R.string.date,
                viewToSetText = it
            )
        }
        binding?.tvTimeZone?.let {
            ApiUtils.setNewSessionText(
                this,
                R.string.timeZone,
                viewToSetText = it
            )
        }
        binding?.tvStartTime?.let {
            ApiUtils.setNewSessionText(
                this,
                R.string.startTime,
                viewToSetText = it
            )
        }
        binding?.tvEndTime?.let {
            ApiUtils.setNewSessionText(
                this,
                R.string.endTime,
                viewToSetText = it
            )
        }
        binding?.tvRepeat?.let {
            ApiUtils.setNewSessionText(
                this,
                R.string.repeat,
                viewToSetText = it
            )
        }
        binding?.tvOneTimeSession?.let {
            ApiUtils.setNewSessionText(
                this,
                R.string.oneTimeSession,
                viewToSetText = it
            )
        }
        binding?.tvRepeatSession?.let {
            ApiUtils.setNewSessionText(
                this,
                R.string.repeatSession,
                viewToSetText = it
            )
        }
        binding?.tvRepeatDays?.let {
            ApiUtils.setNewSessionText(
                this,
                R.string.repeatOnDays,
                viewToSetText = it
            )
        }
        binding?.tvSessionEnd?.let {
            ApiUtils.setNewSessionText(
                this,
                R.string.repeatSessionEnd,
                viewToSetText = it
            )
        }
        binding?.btnContinue?.text = context.getLocalizedString(R.string.createSession)
        binding?.etSessionName?.hint = context.getLocalizedString(R.string.enterSessionNAme)
        binding?.etPasscode?.hint = context.getLocalizedString(R.string.pin)
        binding?.etSessionType?.hint = context.getLocalizedString(R.string.sessionType)
        binding?.etMeetLink?.hint = context.getLocalizedString(R.string.enterLink)
        binding?.etDeadline?.hint = context.getLocalizedString(R.string.date)
        binding?.etTimeZone?.hint = context.getLocalizedString(R.string.timeZone)
        binding?.etTimeZone?.setText(InteractionDateTimeUtil.getTimeZoneId())
        binding?.etStartTime?.hint = context.getLocalizedString(R.string.startTime)
        binding?.etEndTime?.hint = context.getLocalizedString(R.string.endTime)
        binding?.etSessionRepeatEndDate?.hint = context.getLocalizedString(R.string.date)
    }

    // Keeps at least one weekday checked
    fun ensureWeekdaySelected(toggleButton: ToggleButton?) {
        // The count covers all seven toggles, so the given toggle is restored only when nothing
        // else is checked. A null toggle leaves nothing checked.
        if (getSelectedWeekdays().size == 0) {
            toggleButton?.isChecked = true
            toggleButton?.isSelected = true
        }
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDestroy()
        // Cleared after super so later presenter callbacks find no views and do nothing.
        binding = null
    }

    override fun getStudentSignal(multiSelect: List<MultiSelectPojo>): Signal<*>? {
        // The second argument is true only in create mode, when sessionItem is null. The widget's
        // signal is returned, or null once the view is gone.
        return binding?.multiSelectChip?.setItems(multiSelect, isNull(sessionItem))
    }

    override fun getClassSignal(multiSelect: List<MultiSelectPojo>): Signal<*>? {
        return binding?.multiSelectClasses?.setItems(multiSelect, isNull(sessionItem))
    }

    override fun showNetworkError() {
        // The !! throws if the view has already been destroyed. The clMain coordinator is the
        // anchor for the error.
        UserInterfaceUtil.showNetworkError(context, binding?.root!!.findViewById<CoordinatorLayout>(R.id.clMain))
    }

    override fun showErrorMessage(type: String?, description: String?) {
        UserInterfaceUtil.showErrorDialog(context, description, type)
    }

    override fun navigateBack() {
        findNavController().popBackStack()
    }

    /**
     * "MULTI_SELECT" gets the class-picker title and any other type gets the student-picker title.
     * The list is copied into an ArrayList for the bundle. The pick comes back through the
     * observer set up in onViewCreated.
     */
    override fun showSessionDetails(type: String?, multiSelect: List<MultiSelectPojo>) {
        val bundle = Bundle()
        bundle.putSerializable("MULTI_SELECT", MultiSelectData(
            if (type == "MULTI_SELECT") context.getLocalizedString(R.string.selectClass) else context.getLocalizedString(
                R.string.selectStudent), ArrayList(multiSelect), type.toString()))
        findNavController().navigate(R.id.action_new_session_to_multi_select, bundle)
    }

}
