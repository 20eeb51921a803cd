/*
 * Drives a session-scheduling screen by turning view signals into view calls and by keeping the
 * class and student pick lists that the screen shows. onCreate must run first: it gets a map of
 * named signals from the view, connects a handler to each key present, and collects those signals
 * so onDestroy can disable them along with the coroutine job and scope. getSession, loadClasses
 * and loadStudents run their model requests in a scope built from the main dispatcher and feed
 * results back to the view and the lists. Participant ids saved by getSession decide which entries
 * start checked when the lists are first built. setClasses and setStudents then derive the
 * selected lists from those checked flags.
 */
package com.ixrodor.features.teacherDashboard.classroom.schedule

import com.ixrodor.api.ApiUtils
import com.ixrodor.api.Result
import com.ixrodor.components.MultiSelectPojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.utils.isNotEmpty
import com.ixrodor.utils.isNotNullOrEmpty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class NewSessionPresenter(private val view: NewSessionContract.View) :
    NewSessionContract.Presenter {

    private val model = NewSessionModel()
    /**
     * Gathers each signal connected in onCreate's key handlers so onDestroy can disable them
     * together.
     */
    private val compositeSignal = CompositeSignal()

    /**
     * Parent job of the scope below; both are cancelled in onDestroy.
     */
    private val job = Job()
    private val scope = ApiUtils.createScope(Dispatchers.Main, Dispatchers.Main, job)

    private var allStudents: ArrayList<MultiSelectPojo> = arrayListOf()
    private var selectedStudents: ArrayList<MultiSelectPojo> = arrayListOf()
    /**
     * Raw participant ids from a loaded session; null until getSession succeeds, and while null no
     * student starts checked.
     */
    private var selectedStudentIds: List<Any?>? = null

    private var allClasses: ArrayList<MultiSelectPojo> = arrayListOf()
    private var selectedClasses: ArrayList<MultiSelectPojo> = arrayListOf()
    /**
     * Same role as selectedStudentIds, but for classes.
     */
    private var selectedClassIds: List<Any?>? = null

    /**
     * true means continue requires at least one selected class; false means at least one selected
     * student.
     */
    private var isClassSession = true

    init {
        view.setPresenter(this)
    }

    override fun onCreate() {
        val signalMap = view.setClickListeners()
        // A key missing from the map is skipped, so the view decides which controls get a handler.
        signalMap["oneTime"]?.let {
            it.connect { view.showRepeatOptions(true) }
            compositeSignal.signals.add(it)
        }

        signalMap["repeat"]?.let {
            it.connect { view.showRepeatOptions(false) }
            compositeSignal.signals.add(it)
        }

        signalMap["back"]?.let {
            it.connect { view.navigateBack() }
            compositeSignal.signals.add(it)
        }

        signalMap["sessionDate"]?.let {
            it.connect { view.openDatePicker("Session Start Date") }
            compositeSignal.signals.add(it)
        }

        signalMap["endDate"]?.let {
            it.connect { view.openDatePicker("Session End Date") }
            compositeSignal.signals.add(it)
        }

        signalMap["startTime"]?.let {
            it.connect { view.showSessionLink("Session Start Time") }
            compositeSignal.signals.add(it)
        }

        signalMap["endTime"]?.let {
            it.connect { view.showSessionLink("Session End Time") }
            compositeSignal.signals.add(it)
        }

        signalMap["continue"]?.let {
            it.connect {
                // Only the list for the current mode is checked, e.g. chosen students are ignored
                // while in class mode.
                if (isClassSession) {
                    if (selectedClasses.isNotEmpty()) {
                        view.validate()
                    } else {
                        view.showError("class")
                    }
                } else {
                    if (selectedStudents.isNotEmpty()) {
                        view.validate()
                    } else {
                        view.showError("student")
                    }
                }
            }
            compositeSignal.signals.add(it)
        }

        signalMap["sessionForSelection"]?.let {
            it.connect { option ->
                val sessionOption = option as Int
                // Option 0 means classes; any other value, e.g. 1, switches to student selection.
                isClassSession = sessionOption == 0
                view.setClassSelectionVisible(sessionOption == 0)
            }
            compositeSignal.signals.add(it)
        }

        signalMap["sessionTypeSelection"]?.let {
            it.connect { option ->
                val sessionOption = option as Int
                // One-time options appear only for option 0 and when the classroom setting exists
                // with Jitsi enabled; a null setting hides them.
                view.showOneTimeOptions(sessionOption == 0 && view.getClassroomSetting()?.isJitsiEnabled == true)
            }
            compositeSignal.signals.add(it)
        }

        signalMap["timezone"]?.let {
            it.connect { view.openTimeZonePicker() }
            compositeSignal.signals.add(it)
        }

        signalMap["openMultiSelectStudents"]?.let {
            it.connect { view.showSessionDetails("MULTI_SELECT_STUDENTS", allStudents) }
            compositeSignal.signals.add(it)
        }

        signalMap["openMultiSelectClasses"]?.let {
            it.connect { view.showSessionDetails("MULTI_SELECT", allClasses) }
            compositeSignal.signals.add(it)
        }

        signalMap["studentSpace"]?.let {
            it.connect { view.showSessionDetails("MULTI_SELECT_STUDENTS", allStudents) }
            compositeSignal.signals.add(it)
        }

        signalMap["classSpace"]?.let {
            it.connect { view.showSessionDetails("MULTI_SELECT", allClasses) }
            compositeSignal.signals.add(it)
        }

        view.loadInitialString()
        view.showSessionCreated()
        view.showSessionSaved()

        // On each validation pass, the chips are redrawn from the current selected classes and
        // students.
        view.setUiValidations().connect { view.showSelectedItems(selectedClasses, selectedStudents) }
    }

    override fun loadClasses() {
        if (view.isNetworkAvailable()) {
            scope.launch {
                model.getTeacherClasses().apply {
                    if (this is Result.Success) {
                        if (this.isNotNullOrEmpty()) {
                            val classes = data
                            // The list is built only once, so a later call skips both the mapping
                            // and setClasses; ids saved by getSession after the first build do not
                            // change preselection.
                            if (!allClasses.isNotEmpty()) {
                                classes.map {
                                    allClasses.add(
                                        MultiSelectPojo(
                                            id = it.classId.toString(),
                                            option = it.className ?: "",
                                            extra1 = it.subjectId.toString(),
                                            // The class the view is opened for is always preselected
                                            isChecked = if (view.getSessionType() == it.classId.toString()) true else selectedClassIds?.contains(it.classId) == true
                                        )
                                    )
                                }
                                // Passes allClasses so setClasses copies it and derives
                                // selectedClasses from the checked flags.
                                setClasses(allClasses)
                            }
                        }
                    }
                }
            }
        } else {
            view.showNetworkError()
        }
    }

    override fun loadStudents() {
        if (view.isNetworkAvailable()) {
            scope.launch {
                model.getTeacherStudents().apply {
                    if (this is Result.Success) {
                        if (this.isNotNullOrEmpty()) {
                            val studentsPojo = data

                            // distinctBy keeps the first item per userId, e.g. userIds 5, 5, 7
                            // yield two entries.
                            var students = studentsPojo.items?.distinctBy { it.userId }

                            // Built only once, as with allClasses.
                            if (!allStudents.isNotEmpty()) {
                                students?.apply {
                                    map {
                                        allStudents.add(
                                            MultiSelectPojo(
                                                id = it.userId.toString(),
                                                option = it.studentName ?: "",
                                                extra1 = null,
                                                isChecked = selectedStudentIds?.contains(it.userId) == true
                                            )
                                        )
                                    }
                                }
                                setStudents(allStudents)
                                // The progress indicator is hidden only here, after the first
                                // successful student list build.
                                view.setProgressVisible(false)
                            }
                        }
                    }
                }
            }
        } else {
            view.showNetworkError()
        }
    }

    override fun setRepeatSession(isRepeat: Boolean) {
        // Writes the same flag that sessionForSelection sets, so whichever runs last decides which
        // list continue checks.
        isClassSession = isRepeat
    }

    override fun getSession(sessionId: String) {
        if (view.isNetworkAvailable()) {
            scope.launch {
                model.getSession(sessionId).apply {
                    if (this is Result.Success) {
                        if (this.isNotNullOrEmpty()) {
                            // Each empty layer of the nested response falls through to the same
                            // error call with no message.
                            if (data.isNotNullOrEmpty()) {
                                if (data.data.isNotNullOrEmpty()) {
                                    val data = data.data!!
                                    view.showSessionItem(data)
                                    // Stored for preselection in loadClasses and loadStudents;
                                    // contains() compares these raw values with userId and
                                    // classId, so their types must match.
                                    selectedStudentIds = data.participants?.students
                                    selectedClassIds = data.participants?.classes
                                } else {
                                    view.showErrorMessage(null, null)
                                }
                            } else {
                                view.showErrorMessage(null, null)
                            }
                        } else {
                            view.showErrorMessage(null, null)
                        }
                    } else if (this is Result.Error) {
                        // A failed request shows the error text and leaves the screen, while empty
                        // data only shows an error and stays.
                        view.showErrorMessage(null, error.message)
                        view.navigateBack()
                    }
                }
            }
        } else {
            view.showNetworkError()
        }
    }

    override fun onDestroy() {
        // Signals are disabled before the coroutines are cancelled.
        compositeSignal.disableAll()
        job.cancel()
        scope.cancel()
    }

    override fun setClasses(classes: List<MultiSelectPojo>?) {
        // A null argument keeps the current list; otherwise it becomes a new ArrayList with the
        // same items, so later removeAt and add calls leave the caller's list unchanged.
        classes?.let { classList -> this.allClasses = ArrayList(classList) }

        // Selection is recomputed from scratch, e.g. three classes with two checked give two
        // selected.
        this.selectedClasses = ArrayList(this.allClasses.filter { it.isChecked })
        view.showSelectClassesHint(this.selectedClasses.isEmpty())

        // Runs when the view reports that a selected class was removed.
        view.getClassSignal(this.selectedClasses)?.connect { signalData ->
            val schoolClass = signalData as MultiSelectPojo
            this.selectedClasses.remove(schoolClass)
            // indexOf relies on MultiSelectPojo equality to find the matching entry in allClasses.
            val position = this.allClasses.indexOf(schoolClass)
            // Replace the entry with an unchecked one at the same position
            val classToUncheck = this.allClasses[position].apply { this.isChecked = false }
            // apply changes the entry in place, so removing and reinserting at the same index puts
            // that same, now unchecked, object back at its position.
            this.allClasses.removeAt(position)
            this.allClasses.add(position, classToUncheck)
            // The hint reappears once the last selected class is removed.
            view.showSelectClassesHint(this.selectedClasses.isEmpty())
        }
    }

    override fun setStudents(students: List<MultiSelectPojo>?) {
        // Same replace-or-keep rule as setClasses.
        students?.let { studentList -> this.allStudents = ArrayList(studentList) }

        this.selectedStudents = ArrayList(this.allStudents.filter { it.isChecked })

        view.showSelectStudentsHint(this.selectedStudents.isEmpty())

        // Runs when the view reports that a selected student was removed, keeping allStudents in
        // order with that entry unchecked.
        view.getStudentSignal(this.selectedStudents)?.connect { signalData ->
            val student = signalData as MultiSelectPojo
            this.selectedStudents.remove(student)
            val position = this.allStudents.indexOf(student)
            val studentToUncheck = this.allStudents[position].apply { this.isChecked = false }
            this.allStudents.removeAt(position)
            this.allStudents.add(position, studentToUncheck)
            // The hint reappears once no student remains selected.
            view.showSelectStudentsHint(this.selectedStudents.isEmpty())
        }
    }
}
