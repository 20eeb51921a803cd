/*
 * Drives the submit step of an announcement form, creating or updating a general announcement or
 * creating a consent announcement. submit picks the path from its two strings and hands off to
 * submitAnnouncement. That method runs the model call in a main-dispatcher coroutine, matches the
 * returned file links against the attached files and logs the outcome. It then shows either a
 * success message with an empty state or the error. onCreate must run first to wire the view's
 * signals, and onDestroy cancels the coroutine scope and disables every signal that onCreate
 * registered.
 */
package com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.submitAnnouncement

import com.ixrodor.api.Result
import com.ixrodor.api.createScope
import com.ixrodor.app.R
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.TeacherAnnouncementItemPojo
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.helper.pojos.AnnouncementSubmitConsentPojo
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.helper.pojos.AnnouncementSubmitGeneralPojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.fileUploadSuccessHashMap
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.isNull
import com.ixrodor.utils.logUploadResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

class SubmitAnnouncementPresenter(
    private val view: SubmitAnnouncementContract.View
) : SubmitAnnouncementContract.Presenter {

    private val model = SubmitAnnouncementModel()

    // Presenter signals
    private val signals = CompositeSignal()

    private val job = Job()
    /**
     * The scope is built on the shared job, so cancelling either one in onDestroy cancels any
     * model call still pending.
     */
    private val scope = createScope(Dispatchers.Main, Dispatchers.Main, job)

    private val links: MutableList<Any> = mutableListOf()

    /**
     * Registers with the view during construction, so the view already holds this presenter before
     * onCreate is called.
     */
    init {
        view.setPresenter(this)
    }

    /**
     * For creation of consent or general announcement.
     */
    @Suppress("SameParameterValue")
    private fun submitAnnouncement(
        isGeneralAnnouncement: Boolean,
        filesToUpload: List<MultipartBody.Part>,
        generalPojo: AnnouncementSubmitGeneralPojo?,
        consentPojo: AnnouncementSubmitConsentPojo?,
        data: TeacherAnnouncementItemPojo?
    ) {
        // The checked state is set before the request and cleared only on error; after a success
        // it stays set while the empty state is shown.
        if (view.isAttached()) {
            view.setChecked(true)

            val mScope = scope

            if (isGeneralAnnouncement) {
                if (view.isAttached()) {
                    mScope.launch {

                        // A missing data object or announcementId means a new announcement;
                        // otherwise it is an update. If generalPojo is null, result is null,
                        // neither branch below matches, and nothing is shown.
                        val result = when {
                            isNull(data?.announcementId) -> {

                                generalPojo?.let { model.submitGeneralAnnouncement(it) }

                            }

                            else -> {

                                // Copies the existing id into the caller's pojo, mutating that
                                // object, so the model's update call knows which announcement to
                                // change.
                                generalPojo?.id = data?.announcementId
                                generalPojo?.let { model.updateGeneralAnnouncement(it) }

                            }
                        }

                        when (result) {

                            is Result.Success -> {

                                // file uploading section
                                val fileLinks = result.data.first().file.orEmpty()
                                // Only attachments whose file is non-null are checked against the
                                // links returned in the first item of the response.
                                val filesNotUploaded =
                                    generalPojo?.announcementFile?.filter { isNotNull(it.file) }.orEmpty()
                                val filesUploadSuccess =
                                    fileUploadSuccessHashMap(
                                        fileLinks,
                                        filesNotUploaded
                                    )
                                logUploadResult(filesUploadSuccess, null)

                                // Uses the same announcementId test as the request, so the message
                                // always matches whether a create or an update was sent.
                                val message = when {
                                    isNull(data?.announcementId) -> {
                                        view.getStringById(R.string.announcementSubmitSuccessful)

                                    }
                                    else -> {
                                        view.getStringById(
                                            R.string.announcementUpdatedSuccessful
                                        )

                                    }
                                }

                                view.showSuccessMessage(description = message)
                                view.showEmptyState()

                            }

                            is Result.Error -> {

                                // Clearing the checked state on failure lets the user submit again
                                // after reading the error.
                                view.setChecked(false)
                                view.hideKeyboard()
                                view.showErrorMessage(description = result.error.message)

                            }

                            else -> {}

                        }

                    }
                }
            } else {
                if (view.isAttached()) {
                    mScope.launch {

                        // The consent path always creates and never looks at data; submit passes
                        // null for it anyway.
                        val result = consentPojo?.let { model.submitConsentAnnouncement(it) }

                        when (result) {

                            is Result.Success -> {

                                // file uploading section
                                val fileLinks = result.data.first().file.orEmpty()
                                val filesNotUploaded =
                                    consentPojo?.announcementFile?.filter { isNotNull(it.file) }.orEmpty()
                                val filesUploadSuccess =
                                    fileUploadSuccessHashMap(
                                        fileLinks,
                                        filesNotUploaded
                                    )
                                logUploadResult(filesUploadSuccess, null)

                                view.showSuccessMessage(
                                    description = view.getStringById(R.string.announcementSubmitSuccessful)
                                )
                                view.showEmptyState()

                            }

                            is Result.Error -> {

                                view.setChecked(false)
                                view.hideKeyboard()
                                view.showErrorMessage(description = result.error.message)

                            }

                            else -> {}

                        }

                    }
                }
            }
        }
    }

    /**
     * setClickListeners returns a map of signals keyed by name. A key that is absent casts to
     * null, so that signal is simply not connected.
     */
    override fun onCreate() {
        with(view) {
            loadInitialString()
            val connectParams = setClickListeners().also {
                val destroy = it["back"] as Signal<*>?
                destroy?.apply {
                    connect {
                        hideKeyboard()
                    }
                    // Adding the signal to the composite is what lets onDestroy disable it later.
                    signals.signals.add(this)
                }
            }
            val success = connectParams["announce"] as Signal<*>?
            success?.apply {
                connect {
                    showSubmitSuccess()
                }
                signals.signals.add(this)
            }
            navigateBack()
            showProgress(false)
        }
    }

    override fun onDestroy() {
        // Cancelling the job already cancels the scope built on it; the second cancel call changes
        // nothing.
        job.cancel()
        scope.cancel()
        signals.disableAll()
    }

    override fun submit(
        creationState: String,
        Submit: String,
        generalAnnouncement: AnnouncementSubmitGeneralPojo?,
        teacherPostAnnouncementPojo: AnnouncementSubmitConsentPojo?,
        data: TeacherAnnouncementItemPojo?
    ) {

        // The test is a substring match: the general path runs whenever creationState appears
        // anywhere inside Submit, and every other value takes the consent path.
        if (Submit.contains(creationState)) {

            val filesToUpload =
                generalAnnouncement?.announcementFile?.filter { isNotNull(it.filePart) }?.map { it.filePart!! }.orEmpty()
            submitAnnouncement(
                true,
                filesToUpload,
                generalAnnouncement,
                teacherPostAnnouncementPojo,
                data
            )

        } else {

            val filesToUpload =
                teacherPostAnnouncementPojo?.announcementFile?.filter { isNotNull(it.filePart) }?.map { it.filePart!! }.orEmpty()
            // Passing null for data means the consent path can never turn into an update, even
            // when an existing item is supplied.
            submitAnnouncement(
                false,
                filesToUpload,
                generalAnnouncement,
                teacherPostAnnouncementPojo,
                null
            )

        }

    }

}
