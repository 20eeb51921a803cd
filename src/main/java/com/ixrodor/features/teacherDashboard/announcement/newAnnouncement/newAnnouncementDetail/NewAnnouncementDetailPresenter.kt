/*
 * Drives the new or edited announcement detail screen by wiring the view's click signals to view
 * actions, loading the teacher's classes from the model on a coroutine, and answering the view's
 * questions about attachments, scheduling and submission. The constructor registers the presenter
 * with the view, and onCreate must run before the limit checks, because it fills
 * announcementUploadLimit, uploadLimitPojo and allowedFileExtensions, which stay null until then.
 * classItems and selectedClasses are shared by setClassList, the chip-removal handler,
 * hasClassError, the continue validation and getSubmitBundle. onDestroy cancels the job and scope
 * and disables every signal kept in signals.
 */
package com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.newAnnouncementDetail

import android.content.Context
import android.os.Bundle
import com.ixrodor.api.ApiUtils
import com.ixrodor.api.Result
import com.ixrodor.components.MultiSelectPojo
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.classroom.assignments.helper.delegates.UploadLimitDelegates
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.AnnouncementFileUploadLimitPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.FileUploadLimitPojo
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.helper.pojos.TeacherClassesItemPojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.ivy.utils.isNotEmptyValue
import com.ixrodor.utils.isNotNullOrEmpty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Presenter of the new announcement detail screen
 * UI Logic
 */

class NewAnnouncementDetailPresenter(private val view: NewAnnouncementDetailContract.View) :
    NewAnnouncementDetailContract.Presenter {

    /**
     * Used here only for getClasses, called inside coroutines launched on scope.
     */
    private val model = NewAnnouncementDetailModel()

    /* Signal connectors */
    private val signals = CompositeSignal()

    /* Coroutine mechanism */
    private val job = Job()
    /**
     * Built with job, which onDestroy cancels together with the scope itself so a pending class
     * load is stopped when the screen closes.
     */
    private val scope = ApiUtils.createScope(Dispatchers.Main, Dispatchers.Main, job)

    /* Field to hold the classItems*/
    private var classItems = ArrayList<MultiSelectPojo>()


    /**
     * Null until onCreate reads it from UploadLimitDelegates; hasAttachmentCapacity does its own
     * lookup while this is still null.
     */
    var announcementUploadLimit: AnnouncementFileUploadLimitPojo? = null
    var uploadLimitPojo: FileUploadLimitPojo? = null
    /**
     * Merged, de-duplicated list of allowed extension values; it stays null when either
     * allowed-type list is missing, and isSupportedFile then rejects every file.
     */
    var allowedFileExtensions: ArrayList<String?>? = null
    /**
     * Always rebuilt from the checked entries of classItems; hasClassError reports an error while
     * it is empty.
     */
    private var selectedClasses = ArrayList<MultiSelectPojo>()

    /**
     * Registering first lets the view call back into this presenter from its own setup.
     */
    init {
        view.setPresenter(this)
    }

    override fun onCreate() {
        view.loadInitialString()
        val signalMap = view.setClickListeners()
        // Each key is optional; a connected signal is also added to signals so that disableAll in
        // onDestroy detaches it.
        signalMap["back"]?.let {
            it.connect { view.finishScreen() }
            signals.signals.add(it)
        }
        signalMap["edit"]?.let {
            it.connect { view.finishScreen() }
            signals.signals.add(it)
        }
        signalMap["attach"]?.let {
            it.connect {
                // A true result here means the attachment count has reached the limit, so the
                // limit message is shown instead of the picker.
                if (hasAttachmentCapacity()) {
                    // When no limit is configured it falls back to 1, the same default that
                    // hasAttachmentCapacity and isEditable use.
                    val attachmentUploadLimit = announcementUploadLimit?.announcementAttachmentFileUploadLimitPojo
                        ?.announcementAttachmentFileUploadLimit ?: 1

                    view.showFileCountLimit(attachmentUploadLimit)
                } else {
                    view.openFilePicker()
                }
            }
            signals.signals.add(it)
        }
        signalMap["endDate"]?.let {
            it.connect {
                // The label string tells the view which field the picked date belongs to; the time
                // pickers below work the same way.
                view.openDatePicker("End Date")
            }
            signals.signals.add(it)
        }
        signalMap["availableLater"]?.let {
            it.connect {
                view.openDatePicker("Available Later")
            }
            signals.signals.add(it)
        }

        signalMap["endTime"]?.let {
            it.connect {
                view.openTimePicker("End Time")
            }
            signals.signals.add(it)
        }
        signalMap["availableTime"]?.let {
            it.connect {
                view.openTimePicker("Available Time")
            }
            signals.signals.add(it)
        }
        signalMap["cbLaterDate"]?.let {
            it.connect {
                view.updateLaterDateFields()
            }
            signals.signals.add(it)
        }
        signalMap["mcDottedAdd"]?.let {
            it.connect {
                view.addLinkAttachment()
            }
            signals.signals.add(it)
        }
        signalMap["continue"]?.let {
            it.connect {
                // isEditable may add a pending link as a side effect, and validation runs only
                // when it returns true.
                if (isEditable()) {
                    view.validate()
                }
            }
            signals.signals.add(it)
        }
        signalMap["timezone"]?.let {
            it.connect {
                view.openTimezonePicker()
            }
            signals.signals.add(it)
        }
        signalMap["info"]?.let {
            it.connect {
                view.showTooltip()
            }
            signals.signals.add(it)
        }

        signalMap["selectClass"]?.let {
            it.connect {
                view.openClassSelection(classItems)
            }
            signals.signals.add(it)
        }
        signalMap["classSpace"]?.let {
            it.connect {
                view.openClassSelection(classItems)
            }
            signals.signals.add(it)
        }
        view.setClassSelection()

        // Class groups build the selectable class list, while other screens only pass the fetched
        // classes to the view.
        if (view.isClassGroup()) {
            if (view.isNetworkAvailable()) //Get Classes Spaces From API
                scope.launch {
                    when (val result = model.getClasses()) {
                        is Result.Success -> {
                            if (result.isNotNullOrEmpty()) {
                                view.setAllClasses(result.data)
                                val classes = result.data

                                // The list is filled only once, so a later load does not wipe
                                // checks the user has already changed.
                                if (classItems.isEmpty()) {
                                    // A class is pre-checked when its id is in the view's edit
                                    // ids; a missing id is looked up as -1, and null edit ids
                                    // leave every class unchecked.
                                    classItems.addAll(classes.map { pojo ->
                                        MultiSelectPojo(
                                            id = pojo.getClassId().toString(),
                                            option = pojo.getClassName() ?: "",
                                            extra1 = null,
                                            isChecked = view.getEditClassIds()
                                                ?.contains(pojo.getClassId() ?: -1) ?: false
                                        )
                                    })

                                    // Computes selectedClasses from the pre-checked items and
                                    // hooks up chip removal.
                                    setClassList(classItems)
                                }
                            }
                        }
                        else -> {}
                    }
                }
            else
                view.showNetworkError()
        } else {
            if (view.isNetworkAvailable()) {
                scope.launch {
                    when (val result = model.getClasses()) {
                        is Result.Success -> {
                            if (result.isNotNullOrEmpty()) {
                                view.setAllClasses(result.data)
                            }
                        }
                        else -> {}
                    }
                }
            } else
                view.showNetworkError()
        }

        view.setAnnouncementAttachmentRecycler()
        view.setAnnouncementTypeLabel()
        view.setEditAnnouncementDetails()
        view.setAvailabilityDetails()

        view.setConsentOptions()
        view.setEndDateTime()
        view.clearClasses()

        // The lambda reads the field when the signal fires, so it passes the selection current at
        // that moment, not the one at setup.
        view.setUiValidations().connect {
            view.onContinue(selectedClasses)
        }

        announcementUploadLimit = UploadLimitDelegates.getAnnouncementFileUploadLimit()
        uploadLimitPojo = UploadLimitDelegates.getFileUploadLimitPojo()
        // If the earlier lookup returned null, the delegate is asked a second time before the
        // announcement settings are read.
        val announcement = (uploadLimitPojo ?: UploadLimitDelegates.getFileUploadLimitPojo())?.announcement
        val allowedTypes = announcement?.allowedUploadFileType
        // Image types come first, then file types; distinct removes entries that appear in both
        // lists.
        val newList = if (announcement != null && allowedTypes != null)
            announcement.allowedUploadImageType.toList().plus(allowedTypes.toList()).distinct()
        else null
        allowedFileExtensions = newList?.map {
            it.value
        } as ArrayList<String?>?

        view.setFileSizeLimit(getFileSizeLimit())
    }

    /**
     * Returns true when the limit is reached: with a limit of 3 and 3 attachments, 3 >= 3 gives
     * true, and with the default limit of 1 a single attachment already blocks more.
     */
    private fun hasAttachmentCapacity(): Boolean {
        val position = view.getAttachmentCount()
        val uploadLimit =
            (announcementUploadLimit ?: UploadLimitDelegates.getAnnouncementFileUploadLimit())
                ?.announcementAttachmentFileUploadLimitPojo
                ?.announcementAttachmentFileUploadLimit ?: 1
        return position >= uploadLimit
    }

    override fun onDestroy() {
        job.cancel()
        scope.cancel()
        signals.disableAll()
    }

    /**
     * Returns its argument unchanged, null included.
     */
    override fun isScheduleEnabled(b: Boolean?): Boolean? {
        return b
    }

    /**
     * flag1 is checked first, so a selection containing both flags gives 2, and one containing
     * neither gives 4.
     */
    override fun getCategoryId(flag1: String, flag2: String, selection: String): Int {
        return when {
            selection.contains(flag1) -> 2
            selection.contains(flag2) -> 3
            else -> 4
        }
    }

    override fun isSchedulePublish(
        checkSchedule: Boolean?,
        date: String,
        time: String
    ): String {
        // checkSchedule must not be null; an empty string means either no schedule or a missing
        // date or time.
        return if (checkSchedule!!) {
            if (date.isNotNullOrEmpty() && time.isNotNullOrEmpty()) addSuffix(date, time) else ""
        } else ""
    }

    /**
     * The first parameter receives the date and goes second to formatDateTimeString, so the order
     * matches getEndTime's formatDateTimeString(time, date).
     */
    private fun addSuffix(suffix: String, date: String): String {
        val dateobj = InteractionDateTimeUtil.formatDateTimeString(date, suffix)
        val utcString = InteractionDateTimeUtil.toUtcIsoString(dateobj, "h:mm aa, d MMM, yyyy")
        return utcString.toString()
    }

    override fun checkTimeZone(
        context: Context,
        date: String,
        selectedEndDate: String?,
        selectedAvailableDate: String?,
        errorMessageId: Int
    ): Boolean {
        // Input is parsed with the "MMM d" pattern, while the UTC strings built elsewhere use "d
        // MMM".
        val availableDate = InteractionDateTimeUtil.parseDate(date, "h:mm aa, MMM d, yyyy")
        // When the end date is empty, the available date is used instead.
        val endDate = InteractionDateTimeUtil.parseDate(
            if (selectedEndDate.isNotEmptyValue()) selectedEndDate ?: "" else selectedAvailableDate.toString(),
            "h:mm aa, MMM d, yyyy"
        )
        // Only a strictly later date passes, so equal timestamps return false and show the toast.
        return if (availableDate.after(endDate)) true else {
            UserInterfaceUtil.showToast(
                context,
                context.getLocalizedString(errorMessageId, null),
                true
            )
            false
        }
    }

    override fun getFileSizeLimit(): String {
        // Empty until onCreate loads the limits, or whenever no size text is configured.
        return uploadLimitPojo?.announcement?.fileUploadSizeLimit ?: ""
    }

    override fun isSupportedFile(title: String): Boolean {
        // A bare extension is matched with a leading dot and exact case, so "pdf" passes only if
        // ".pdf" is in the list.
        return allowedFileExtensions?.contains(".${title}") ?: false
    }

    override fun isFileSizeValid(value: Long): Boolean {
        // A missing byte limit becomes 0, which rejects every non-empty file and accepts only size
        // 0.
        val limit =
            uploadLimitPojo?.announcement?.fileUploadSizeLimitByte ?: 0
        return value <= limit
    }

    /**
     * Repeats the merge done in onCreate but keeps null values as empty text; the result is joined
     * with ", ", or is empty when the settings are missing.
     */
    override fun getUnsupportedFiles(): String {
        val announcement = uploadLimitPojo?.announcement
        val allowedTypes = announcement?.allowedUploadFileType
        val newList = if (announcement != null && allowedTypes != null)
            announcement.allowedUploadImageType.toList().plus(allowedTypes.toList()).distinct()
        else null
        return newList?.map { it.value ?: "" }.orEmpty().joinToString()
    }

    override fun hasClassError(): Boolean {
        return selectedClasses.isEmpty()
    }

    /**
     * Builds "<today>, <now> - message, date @ time" from the current date and time.
     */
    override fun getDuration(message: String, date: String, time: String): String {
        val updatedDate = InteractionDateTimeUtil.getTodayDate()
        val updatedTime = InteractionDateTimeUtil.getCurrentTime()
        return "$updatedDate, $updatedTime - $message, $date @ $time"
    }

    override fun generateJsonForGeneral(
        selectedClass: String?,
        selectedGroups: String?,
        students: String?,
        classItems: ArrayList<TeacherClassesItemPojo>?
    ): ArrayList<Int> {
        // This local list and the classItems parameter shadow the presenter's fields of the same
        // names.
        val selectedClasses = ArrayList<Int>()
        if (selectedClass.isNotNullOrEmpty()) {
            val classNames = selectedClass?.split(",")?.map { it.trim() }
            if (classNames.isNotNullOrEmpty() && classItems.isNotNullOrEmpty()) {
                classNames?.forEach { name ->
                    classItems?.forEach { item ->
                        if (item.getClassName().toString().lowercase().contains(name.lowercase())) {
                            selectedClasses.add(item.getClassId()!!)

                        }
                    }
                }
            }
        } else {
            // With no class names given, every supplied class id is returned.
            classItems?.forEach { item ->
                selectedClasses.add(item.getClassId()!!)
            }
        }
        return selectedClasses
    }

    override fun getSubmitBundle(
        announcement: String,
        messageType: String,
        bundle: Bundle
    ): Bundle {
        // Both pojo types go under the same "ANNOUNCEMENT" key, so the receiver must check which
        // type it got.
        if (messageType.contains(announcement))
            view.buildGeneralPojo(selectedClasses)
                .also { bundle.putSerializable("ANNOUNCEMENT", it) }
        else
            view.buildConsentPojo(selectedClasses)
                .also { bundle.putSerializable("ANNOUNCEMENT", it) }
        return bundle
    }

    override fun getAudienceIds(recipients: String): ArrayList<String> {
        // "a, b" gives ["a", "b"], and an empty string gives a single empty entry.
        return recipients.split(",").map {
            it.trim()
        } as ArrayList<String>
    }

    override fun isEditable(): Boolean {
        // Blocks continuing only when the limit is reached and link text is still typed; otherwise
        // the result of view.addLinkAttachment is returned, which also adds that pending link.
        return if (hasAttachmentCapacity() && view.hasLinkText()) {
            val fileUploadLimit =
                announcementUploadLimit?.announcementAttachmentFileUploadLimitPojo
                    ?.announcementAttachmentFileUploadLimit ?: 1
            //Attachment Limit Reached
            view.showFileCountLimit(fileUploadLimit)
            false
        } else view.addLinkAttachment()
    }

    override fun getEndTime(date: String, time: String): String {
        // Same conversion as addSuffix, with the time passed first.
        val dateobj = InteractionDateTimeUtil.formatDateTimeString(time, date)
        val utcString = InteractionDateTimeUtil.toUtcIsoString(dateobj, "h:mm aa, d MMM, yyyy")
        return utcString.toString()
    }

    override fun setClassList(list: List<MultiSelectPojo>?) {
        // A null list keeps the current items; a non-null list is copied so later edits don't
        // change the caller's list.
        list?.let { classItems = ArrayList(it) }
        selectedClasses = ArrayList(classItems.filter { it.isChecked })
        // The select-classes prompt is shown only when nothing is selected.
        view.setSelectClassesVisibility(selectedClasses.isEmpty())

        // buildSignal may return null, and then chip removal is not wired.
        view.buildSignal(selectedClasses)?.connect() { pojo ->
            // Remove the selected class from selectedClasses
            selectedClasses.remove(pojo)

            // Uncheck the class in classItems
            val index = classItems.indexOf(pojo)
            // The removed pojo is found by equality and must be present in classItems.
            val updatedPojo = classItems[index]
            updatedPojo.isChecked = false // Update the isChecked property
            classItems.removeAt(index)
            // Removing and re-inserting at the same index keeps the item's position in the
            // selection list.
            classItems.add(index, updatedPojo)

            // Update the enable state of the submit button
            if (selectedClasses.isEmpty()) {
                // Shows the select prompt again once the last chip is removed.
                view.setSelectClassesVisibility(true)
            } else {
                view.setSelectClassesVisibility(false)
            }
        }
    }
}
