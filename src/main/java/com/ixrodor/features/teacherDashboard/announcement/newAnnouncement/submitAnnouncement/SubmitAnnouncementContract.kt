/*
 * Defines the model, view and presenter roles for submitting announcements. The presenter's submit
 * takes the title and general text along with optional general, consent and item pojos. The model
 * posts consent announcements, posts or updates general announcements, and uploads attachments,
 * returning each result as a Result. The view covers progress, error and success dialogs, keyboard
 * and empty-state handling, and back navigation. The view receives its presenter through
 * setPresenter.
 */
package com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.submitAnnouncement

import com.ixrodor.api.Result
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.base.listener.Resource
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.TeacherAnnouncementItemPojo
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.helper.pojos.AnnouncementSubmitConsentPojo
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.helper.pojos.AnnouncementSubmitGeneralPojo
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.submitAnnouncement.helper.AnnouncementLinkPojo
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.submitAnnouncement.helper.PostAnnouncementPojo
import com.ixrodor.signal.Signal
import okhttp3.MultipartBody

interface SubmitAnnouncementContract {

    /**
     * The submit calls; each wraps its response in a Result.
     */
    interface Model {
        suspend fun submitConsentAnnouncement(pojo: AnnouncementSubmitConsentPojo): Result<List<PostAnnouncementPojo>>
        /**
         * Posting a new general announcement and updating one take the same pojo type and return
         * the same list type.
         */
        suspend fun submitGeneralAnnouncement(pojo: AnnouncementSubmitGeneralPojo): Result<List<PostAnnouncementPojo>>
        suspend fun updateGeneralAnnouncement(pojo: AnnouncementSubmitGeneralPojo): Result<List<PostAnnouncementPojo>>
        /**
         * An upload sends a single multipart part and returns one link pojo, not a list.
         */
        suspend fun submitAttachment(file: MultipartBody.Part): Result<AnnouncementLinkPojo>
    }

    /**
     * The view inherits click, string-resource, dialog, network-error, initial-string and
     * connectivity contracts from the base listener package.
     */
    interface View : Listener.Click, Resource.StringResource, Dialog.Status.Error, Dialog.Status.Success,
        Dialog.ProgressDialog.Toggle, Dialog.NetworkError, InitialString, NetworkConnection {

        fun setPresenter(presenter: Presenter)

        fun showProgress(show: Boolean)

        fun navigateBack()

        fun showSubmitSuccess()

        fun hideKeyboard()

        fun showEmptyState()

        fun isAttached(): Boolean

        /**
         * The override fixes the map type as String keys to Signal<Any> values.
         */
        override fun setClickListeners(): HashMap<String, Signal<Any>>
    }

    /**
     * The presenter extends LifeCycle, so any implementation must provide that interface's members
     * as well as submit.
     */
    interface Presenter : LifeCycle {

        /**
         * The two texts are non-null; title and general text are passed separately from the
         * general, consent and item pojos.
         */
        fun submit(
            title: String,
            general: String,
            generalPojo: AnnouncementSubmitGeneralPojo?,
            consentPojo: AnnouncementSubmitConsentPojo?,
            itemPojo: TeacherAnnouncementItemPojo?
        )

    }
}
