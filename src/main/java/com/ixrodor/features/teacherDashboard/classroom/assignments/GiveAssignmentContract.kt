/*
 * Splits the give-assignment screen into three roles. The Model holds suspend calls for classes,
 * grades, posting, updating and file upload. The fragment implements the View to expose form
 * state, progress, messages, attachments and picked classes. The Presenter takes the selected
 * classes and answers validity and assignment type.
 */
package com.ixrodor.features.teacherDashboard.classroom.assignments

import com.ixrodor.base.listener.AttachmentCheck
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.Form
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.signal.Signal
import com.ixrodor.api.Result
import com.ixrodor.components.MultiSelectPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.FileUploadPojo
import com.ixrodor.features.parentDashboard.activity.helper.pojos.ChildClassPojo
import com.ixrodor.features.teacherDashboard.classroom.assignments.helper.AssignmentGradePojo
import com.ixrodor.features.teacherDashboard.classroom.assignments.helper.AssignmentGradePojoData
import com.ixrodor.features.teacherDashboard.classroom.helper.UploadAssignmentDAO
import com.ixrodor.features.teacherDashboard.classroom.helper.UploadTeacherAssignmentPojo

import java.util.ArrayList

/**
 * Splits the give-assignment screen into a view and a presenter. The model holds the server calls.
 */
interface GiveAssignmentContract {

    /**
     * Every call suspends, so it must run inside a coroutine, and each answer comes back wrapped
     * in Result.
     */
    interface Model {
        suspend fun getTeacherClasses(): Result<List<ChildClassPojo>>
        suspend fun getAssignmentGrades(): Result<AssignmentGradePojoData>
        suspend fun postAssignment(dao: UploadAssignmentDAO): Result<Any>
        suspend fun updateAssignment(assignmentId: String, dao: UploadAssignmentDAO): Result<Any>
        /**
         * The file list is nullable, so the signature allows a call with no list at all; update
         * and upload both name the assignment by its id.
         */
        suspend fun uploadAssignment(assignmentId: String, files: List<FileUploadPojo>?): Result<List<UploadTeacherAssignmentPojo>>
    }

    /**
     * Extends six listener interfaces (click, validation, error dialog, network, attachment check,
     * initial string), so an implementer must also provide the members those interfaces declare.
     */
    interface View : Listener.Click, Form.ValidationX,
        Dialog.Status.Error, NetworkConnection, AttachmentCheck.View, InitialString {
        /**
         * Narrows the inherited click setup to a map of named signals, the shape ClickListenersMap
         * provides.
         */
        override fun setClickListeners(): HashMap<String, Signal<Any>>
        /** The availability date and time as a UTC ISO string. */
        fun getTitle(): String
        /** Opens the date picker of "Deadline Date" or the availability date. */
        fun setTitle(title: String)
        fun setPresenter(presenter: Presenter)
        fun setProgressVisible(shouldShow: Boolean)
        fun showMessage(message: String)
        fun getDescription(): String
        fun isDeadlineSet(): Boolean
        fun openDatePicker()
        fun clearForm()
        fun isAvailableLater(): Boolean
        fun isScheduled(): Boolean
        fun showAttachments(selectedItems: ArrayList<MultiSelectPojo>?)
        /** Opens the timezone picker. */
        fun onSubmitSuccessNavigate()
        fun showProgress()
        fun showSelectedClasses(assignmentGradePojo: List<AssignmentGradePojo>)
        fun dismissDialog()
        fun refreshUi()
        /**
         * Both the signal and its emitted values are nullable, so a caller must handle a missing
         * signal as well as null emissions.
         */
        fun submitAssignment(multiSelect: List<MultiSelectPojo>): Signal<Any?>?
        fun setAttachments(multiSelect: ArrayList<MultiSelectPojo>)
        fun getTimeZone():String
        /** Fills the form from the assignment being edited. */
        fun onSubmitSuccess()
        fun clearAttachments()
    }

    /**
     * Pairs with the View through AttachmentCheck, and through LifeCycle it takes lifecycle calls.
     */
    interface Presenter : LifeCycle, AttachmentCheck.Presenter {
        /**
         * Accepts null as well as an empty list.
         */
        fun setSelectedItems(classes: List<MultiSelectPojo>?)
        fun getAssignmentType():String
        fun isValid():Boolean
    }

}
