package com.ixrodor.features.teacherDashboard.classroom.assignments

import com.ixrodor.base.listener.AttachmentCheck
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.Form
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.signal.Signal

import java.util.ArrayList

/**
 * Splits the give-assignment screen into a view and a presenter. The model declares no members.
 */
interface GiveAssignmentContract {

    interface Model

    /**
     * Besides its own members, the view takes the shared click, validation, network-error,
     * connection, attachment-check and initial-string callbacks.
     */
    interface View : Listener.Click, Form.ValidationX, Dialog.NetworkError,
        Dialog.Status.Error, NetworkConnection, AttachmentCheck.View, InitialString {
        var title: String
        fun setPresenter(presenter: Presenter)
        fun setProgressVisible(shouldShow: Boolean)
        fun showMessage(message: String)
        fun getDescription(): String
        fun isDeadlineSet(): Boolean
        fun openDatePicker()
        fun clearForm()
        fun isAvailableLater(): Boolean
        fun isGradingEnabled(): Boolean
        fun showAttachments(list: ArrayList<*>)
        fun navigateBack()
        fun showProgress()
        fun showSelectedClasses(list: List<*>)
        fun dismissDialog()
        fun refreshUi()
        /**
         * The selected list is handed over as is, and a Signal is returned instead of a result.
         */
        fun submitAssignment(list: List<*>):Signal<Any>
        fun setAttachments(list: ArrayList<*>)
        fun getTimeZone():String
        fun onSubmitSuccess()
        fun clearAttachments()
    }

    /**
     * The presenter also carries the lifecycle and attachment-check calls.
     */
    interface Presenter : LifeCycle, AttachmentCheck.Presenter {
        /**
         * Selection lists are untyped, so nothing here checks their element type.
         */
        fun setSelectedItems(list: List<*>)
        fun getAssignmentType():String
        fun isValid():Boolean
    }

}
