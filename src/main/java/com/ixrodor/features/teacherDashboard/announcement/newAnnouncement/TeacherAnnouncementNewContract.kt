/*
 * Defines the contract between the view and the presenter for writing a new announcement. The view
 * takes click, form-validation, network-error dialog, connectivity and initial-string behaviour
 * from shared listener interfaces. It also shows classes, attachments and receiver selections. The
 * presenter validates the form, takes the receiver selections and publishes, with lifecycle calls
 * from LifeCycle.
 */
package com.ixrodor.features.teacherDashboard.announcement.newAnnouncement

import android.os.Bundle
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.Form
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.components.MultiSelectPojo
import com.ixrodor.signal.Signal

interface TeacherAnnouncementNewContract {
    interface Model {}

    interface View : Listener.Click, Form.ValidationX, Dialog.NetworkError, NetworkConnection,
        InitialString {
        fun setPresenter(presenter: Presenter)
        fun showClasses(classList: List<*>)
        fun resetForm()
        fun showAttachments(attachmentList: List<*>)
        fun setSubmitEnabled(it: Boolean)
        fun dismissDialog()

        val argumentsBundle: Bundle?
        val attachments: ArrayList<*>

        fun setAttachments(selectedImages: ArrayList<*>)
        /**
         * Binds the given data and returns a Signal for it.
         */
        fun bindSignal(data: List<*>): Signal<*>
        fun updateSelection(teacherList: ArrayList<*>)
        /**
         * Overrides the click-listener contract with a map from String keys to Signal<Any>.
         */
        override fun setClickListeners(): HashMap<String, Signal<Any>>
    }

    interface Presenter : LifeCycle {
        fun isFormValid(): Boolean
        /**
         * The items list may be null.
         */
        fun setReceivers(items: List<MultiSelectPojo>?)
        fun onClassSelectionChanged()
        fun publish()
    }
}
