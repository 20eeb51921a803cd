package com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.submitAnnouncement

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.base.listener.Resource
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.TeacherAnnouncementItemPojo
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.helper.pojos.AnnouncementSubmitConsentPojo
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.helper.pojos.AnnouncementSubmitGeneralPojo

interface SubmitAnnouncementContract {

    /**
     * Declares no operations, so nothing on this screen depends on a model call.
     */
    interface Model {

    }

    /**
     * Combines the shared click, string, dialog, progress, network and initial-string roles with
     * the screen-specific calls below.
     */
    interface View : Listener.Click, Resource.StringResource, Dialog.Status.Error, Dialog.Status.Success,
        Dialog.ProgressDialog.Toggle, Dialog.NetworkError, InitialString, NetworkConnection {

        fun setPresenter(presenter: Presenter)

        fun showProgress(show: Boolean)

        fun navigateBack()

        fun showSubmitSuccess()

        fun hideKeyboard()

        fun showEmptyState()
    }

    interface Presenter : LifeCycle {

        /**
         * All five arguments are non-null; title and general text are passed separately from the
         * general, consent and item pojos.
         */
        fun submit(
            title: String,
            general: String,
            generalPojo: AnnouncementSubmitGeneralPojo,
            consentPojo: AnnouncementSubmitConsentPojo,
            itemPojo: TeacherAnnouncementItemPojo
        )

    }
}
