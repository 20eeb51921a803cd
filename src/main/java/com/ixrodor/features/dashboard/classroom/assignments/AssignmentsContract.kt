/*
 * Declares the contract for an assignments screen split into a view, a presenter and a model. The
 * View inherits click, validation, dialog, network and string-resource behaviour, then adds
 * methods to show lists, details, dialogs and loading states, to read user input, and to navigate.
 * The Presenter exposes user actions on top of LifeCycle2, and none of them returns a value. The
 * open and closed list setters return keyed signals that carry item events from the list.
 */
package com.ixrodor.features.dashboard.classroom.assignments

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.Form
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle2
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.base.listener.Resource
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.SignedCookie
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.StudentAssignmentsDataPojo
import com.ixrodor.features.dashboard.classroom.helper.pojos.ClassroomDetailPojo
import com.ixrodor.signal.Signal

/**
 * Nests View, Presenter and Model, so code refers to them as AssignmentsContract.View and so on.
 */
interface AssignmentsContract {
    interface View: Listener.Click,
        Form.ValidationX,
        Dialog.NetworkError,
        Dialog.Status.Error,
        Dialog.Status.Success,
        NetworkConnection,
        Resource.StringResource,
        InitialString {
        // Returns the listener object created for the open assignments list
        fun setOpenAssignments(list: List<StudentAssignmentsDataPojo>, signedCookie: SignedCookie, submissionSignedCookie: SignedCookie): HashMap<String, Signal<StudentAssignmentsDataPojo>>
        /**
         * Differs from getStudentCookie; setCookie and setSignedCookie take nullable cookies, so
         * code that stores them must allow null.
         */
        fun getCookie(): SignedCookie
        fun showMessage(message: String)
        fun showSnackbar(message: String)
        fun getSearchText(): String
        fun showNoResults()
        /**
         * The signal's type is nullable, so subscribers must handle a null detail, just as
         * showClassroomDetail accepts null.
         */
        fun getRefreshSignal(): Signal<ClassroomDetailPojo?>
        // Returns the listener object created for the closed assignments list
        fun setClosedAssignments(list: ArrayList<StudentAssignmentsDataPojo>, signedCookie: SignedCookie, submissionSignedCookie: SignedCookie): HashMap<String, Signal<StudentAssignmentsDataPojo>>
        /**
         * Takes an Int position, while Presenter.onTabSelected receives a String status key, so a
         * mapping between the two is needed.
         */
        fun setTabPosition(position: Int)
        fun showRetry()
        fun showFilter(show: Boolean)
        fun showWarning(message: String)
        fun showNextPage()
        fun setLoading(loading: Boolean)
        fun showLoader()
        fun getClassId(): String
        fun hideLoader()
        fun resetView()
        fun setRefreshing(refreshing: Boolean)
        fun showTitle(title: String)
        fun hideToolbar()
        fun navigateBack()
        fun showConfirmation(title: String, message: String)
        fun isEditable(): Boolean
        fun showSubtitle(subtitle: String)
        fun hideKeyboard()
        fun refreshList()
        fun dismissDialog()
        fun showPlaceholder()
        fun getSubject(): String
        fun hideEmptyState()
        /**
         * The view holds the presenter given here, so this must be called before the view forwards
         * any action.
         */
        fun setPresenter(presenter: Presenter)
        /**
         * Redeclared with an explicit return type; values are nullable, so a key can map to no
         * signal and callers must check before subscribing.
         */
        override fun setClickListeners(): HashMap<String, Signal<Any>?>
        override fun setUiValidations(): Signal<Any>
        fun setCookie(cookie: SignedCookie?)
        fun getCompletionSignal(): Signal<Any>
        fun getTitle(): String
        fun getDescription(): String
        fun getStudentCookie(): SignedCookie
        fun getAssignments(): List<StudentAssignmentsDataPojo>
        fun showClassroomDetail(pojo: ClassroomDetailPojo?)
        fun getDueDate(): String
        fun getStudentName(): String
        fun hideProgress()
        fun openDatePicker(message: String)
        /**
         * Like setOpenAssignments, it takes one cookie for the assignment and a separate one for
         * the submission.
         */
        fun displayOpenAssignment(studentAssignmentsPojo: StudentAssignmentsDataPojo, signedCookie: SignedCookie, submissionSignedCookie: SignedCookie)
        fun displayClosedAssignment(studentAssignmentsPojo: StudentAssignmentsDataPojo, signedCookie: SignedCookie, submissionSignedCookie: SignedCookie)
        fun openSearchFragment()
        fun clearList()
        fun showDeleteAlertDialog(studentAssignmentsPojo: StudentAssignmentsDataPojo)
        fun setEnabledState(isActive: Boolean)
        /**
         * Builds a signal from a start, an end and a target; the elements of each emitted list may
         * be null.
         */
        fun createRangeSignal(start: Long, end: Long, to: Int): Signal<List<Long?>>
        fun showSubmitButton()
        fun showAttachments(list: List<Any>)
        fun hideAttachments()
        /**
         * The pojo may be null, so the view must render a submission without assignment data.
         */
        fun showSubmission(pojo: StudentAssignmentsDataPojo?, deadlineDate: String)
        fun showDetails(pojo: StudentAssignmentsDataPojo?)
        fun hideDetails()
        fun updateAssignment(studentAssignmentsPojo: StudentAssignmentsDataPojo)
        fun showPendingAssignment(studentAssignmentsPojo: StudentAssignmentsDataPojo, signedCookie: SignedCookie, submissionSignedCookie: SignedCookie)
        fun showFeedback(pojo: StudentAssignmentsDataPojo?, classId: String)
        fun setItems(assignments: List<Any>)
        fun getSignal(): Signal<Any>
        fun setEditEnabled(isActive: Boolean)
        fun setHighlighted(isCsv: Boolean)
        fun showResubmitAlertDialog(studentAssignmentsPojo: StudentAssignmentsDataPojo, signedCookie: SignedCookie, submissionSignedCookie: SignedCookie)
        fun hideMenu()
        fun openUrl(count: String)
        fun showCount(count: Int)
        fun setCheckable(isCheckable: Boolean)
        fun setSignedCookie(cookie: SignedCookie?)
    }

    /**
     * Each method returns Unit, so results reach the screen only through calls on View.
     */
    interface Presenter: LifeCycle2 {
        fun loadAssignments()
        fun onTabSelected(statusKey: String)
        fun refresh()
        /**
         * Identifies the assignment by a String id, not by a pojo.
         */
        fun onAssignmentClicked(id: String)
        fun onFabClicked()
    }

    /**
     * Declares no members.
     */
    interface Model


}
