package com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.newAnnouncementDetail

import android.content.Context
import android.os.Bundle
import com.ixrodor.base.listener.Dialog
import com.ixrodor.components.MultiSelectPojo
import com.ixrodor.base.listener.Form
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.helper.pojos.AnnouncementSubmitConsentPojo
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.helper.pojos.AnnouncementSubmitGeneralPojo
import com.ixrodor.signal.Signal

interface NewAnnouncementDetailContract {
    /**
     * Declares no members; behaviour in this contract lives only in View and Presenter.
     */
    interface Model

    /**
     * Every View also has to implement all members of the listener interfaces listed here, so
     * adding a member to any of them obliges this screen to implement it as well.
     */
    interface View : Listener.Click, Form.ValidationX, Dialog.NetworkError, Dialog.Status.Error,
        NetworkConnection, InitialString {
        fun clearForm()

        fun openDatePicker()

        fun resetForm()

        fun finishScreen()

        fun navigateBack()

        fun setAttachments(
            attachmentList:
            ArrayList<MultiSelectPojo>
        )

        fun setDate(date: String)

        fun setSubmitEnabled(enabled: Boolean)

        fun hideProgress()

        fun getSelectedPosition(): Int

        fun getSelectedAttachments():
                ArrayList<MultiSelectPojo>

        fun showProgress()
        fun showClasses(classes: List<MultiSelectPojo>?)

        fun hasAttachments(): Boolean
        fun buildSignal(it: List<MultiSelectPojo>?): Signal<Any>
        fun showAttachments(attachmentList: ArrayList<MultiSelectPojo>)
        fun buildGeneralPojo(tempList: ArrayList<MultiSelectPojo>): AnnouncementSubmitGeneralPojo
        fun showConsentSection()
        fun showEmptyState()
        fun isScheduleSet(): Boolean

        fun showSnackbar(message: String)

        fun showSubmitSuccess()

        fun setPresenter(presenter: Presenter)

        fun isConsentChecked(): Boolean

        fun dismissDialog()
        fun buildConsentPojo(tempList: ArrayList<MultiSelectPojo>): AnnouncementSubmitConsentPojo
        fun showSuccess()
        fun showErrorDialog()
        fun showMessage(message: String)

        fun setProgress(status: Int)
    }


    /**
     * Implementations must also provide every LifeCycle member.
     */
    interface Presenter : LifeCycle {

        /**
         * editable is nullable, so each implementation has to settle how a null value is treated.
         */
        fun getAnnouncementText(editable: Boolean?, message: String, title: String): String

        fun isValidTitle(title: String): Boolean

        fun setClassList(classList: List<MultiSelectPojo>?)

        fun validateDetails(
            context:Context,
            title: String,
            message: String,
            date: String,
            time: Int
        ): Boolean
        fun buildBundle(time:String,date: String,bundle: Bundle): Bundle
        fun isEditable(): Boolean

        /**
         * Both argument and result are nullable, so a caller needs a null check before using the
         * result as a plain Boolean.
         */
        fun toggleFlag(flag: Boolean?): Boolean?

        fun isSubmitEnabled(): Boolean

        fun getCount(title: String, message: String, date: String): Int

        fun getTitle(): String
        fun isPastDate(timeInMilli: Long): Boolean

        fun formatDate(date: String, currentFormat: String): String
        fun getDescription(): String

        fun updateAttachments(position: String, comment: String, type: String, attachID: ArrayList<Long>): ArrayList<MultiSelectPojo>
        /**
         * Elements are nullable, so callers must handle null entries and cannot assume every
         * recipient became an ID.
         */
        fun parseRecipients(recipients: String): ArrayList<Long?>
        fun buildMessage(title: String, date: String, time: String): String
    }

}
