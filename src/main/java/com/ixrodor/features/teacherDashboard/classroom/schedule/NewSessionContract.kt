package com.ixrodor.features.teacherDashboard.classroom.schedule

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.Form
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.components.MultiSelectPojo
import com.ixrodor.features.dashboard.classroom.helper.pojos.ClassroomSettingPojo
import com.ixrodor.features.teacherDashboard.classroom.schedule.helper.GetSessionItemPojo
import com.ixrodor.signal.Signal

/**
 * Contract between the new-session screen and its presenter; Model declares no members.
 */
interface NewSessionContract {
    interface Model
    /**
     * The view renders state and reports input, and the presenter drives it through these calls.
     * Validation, network-error dialogs and click listening come from the inherited listener
     * interfaces.
     */
    interface View : Listener.Click, Form.ValidationX, Dialog.NetworkError, Dialog.Status.Error,
        InitialString, NetworkConnection {
        override fun setClickListeners(): HashMap<String, Signal<Any>>
        fun setPresenter(presenter: Presenter)

        fun showSessionDetails(type: String?, multiSelect: List<MultiSelectPojo>)
        /** Builds the session from the form and the selected participants and opens the confirm screen. */
        fun showSelectedItems(selectedClassList: List<MultiSelectPojo>?, selectStudents: List<MultiSelectPojo>?)
        /** Tells that no class or student (the argument) is selected. */
        fun showError(errorObserver: String?)
        fun openTimeZonePicker()
        fun setProgressVisible(show: Boolean)
        /** Opens the date picker of "Session Start Date" or "Session End Date". */
        fun openDatePicker(itemSelected: String?)
        /** Opens the time picker of "Session Start Time" or "Session End Time". */
        fun showSessionLink(itemSelected: String?)
        fun showRepeatOptions(isvisible: Boolean)
        fun showOneTimeOptions(isvisible: Boolean)
        fun showSessionItem(sessionItem: GetSessionItemPojo?)
        /** Fills the session-for and session-type dropdowns. */
        fun showSessionCreated()
        /** Loads the session being edited, or fills the form of a new one. */
        fun showSessionSaved()
        fun navigateBack()
        fun showSelectClassesHint(show: Boolean)
        fun showSelectStudentsHint(show: Boolean)
        /**
         * Returns the signal of the student chips (a chip removed); getClassSignal below does the
         * same for the class chips.
         */
        fun getStudentSignal(multiSelect: List<MultiSelectPojo>): Signal<*>?
        fun getClassSignal(multiSelect: List<MultiSelectPojo>): Signal<*>?

        /** The id of the class the screen is opened for. */
        fun getSessionType(): String
        fun getClassroomSetting(): ClassroomSettingPojo?
        /**
         * The argument is named isStudent, but callers pass true when the participant type is
         * "CLASS".
         */
        fun setClassSelectionVisible(show: Boolean)
    }

    /**
     * Selections and flags are pushed in through the setters before the session is built.
     */
    interface Presenter : LifeCycle {
        fun setClasses(classes: List<MultiSelectPojo>?)
        fun setStudents(students: List<MultiSelectPojo>?)
        fun getSession(sessionId: String)
        fun setRepeatSession(isRepeat: Boolean)
        fun loadClasses()
        fun loadStudents()
    }
}
