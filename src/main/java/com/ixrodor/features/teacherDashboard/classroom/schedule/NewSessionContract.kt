package com.ixrodor.features.teacherDashboard.classroom.schedule

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.Form
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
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
        fun setPresenter(presenter: Presenter)

        fun showSessionDetails(name: String, participants: List<Pair<String, String>>)
        fun showSelectedItems(classes: List<String>, students: List<String>)
        fun showError(message: String)
        fun showNoInternet()
        fun setProgressVisible(visible: Boolean)
        fun showSessionName(name: String)
        fun showRepeatOptions(visible: Boolean)
        fun showOneTimeOptions(visible: Boolean)
        fun showSessionItem(sessionPojo: GetSessionItemPojo)
        fun showSessionCreated()
        fun showSessionSaved()
        fun hideKeyboard()
        /**
         * Returns a Signal for the given student ids; getClassSignal below does the same for class
         * ids.
         */
        fun getStudentSignal(
            students: List<String>
        ): Signal<Any>

        fun showLoading(isLoading: Boolean)
        fun getClassSignal(
            classes: List<String>
        ): Signal<Any>

        fun getSessionType(): String
        fun getClassroomSetting(): ClassroomSettingPojo
        /**
         * The argument is named isStudent, but callers pass true when the participant type is
         * "CLASS".
         */
        fun setClassSelectionVisible(isStudent: Boolean)
        fun setSaveEnabled(isEnabled: Boolean)
        fun showSessionLink(sessionLink: String)
    }

    /**
     * Selections and flags are pushed in through the setters before createSession or saveSession
     * is called.
     */
    interface Presenter : LifeCycle {
        fun setSelectedClasses(selected: List<String>)
        fun setSelectedStudents(selected: List<String>)
        fun setSessionType(type: String)
        fun setRepeatSession(repeat: Boolean)
        fun createSession()
        fun saveSession()
    }
}
