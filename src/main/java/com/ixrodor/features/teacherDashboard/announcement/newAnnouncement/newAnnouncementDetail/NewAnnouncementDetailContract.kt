/*
 * Declares the contract between the new-announcement detail screen's View and its Presenter as
 * signatures only, with no behaviour. The View exposes pickers, class selection, attachment
 * handling and builders for submit objects. The Presenter answers file, date, schedule, category
 * and audience questions, mostly as Booleans, Strings, id lists or Bundles. The View is handed its
 * Presenter through a setter.
 */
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
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.helper.pojos.TeacherClassesItemPojo
import com.ixrodor.signal.Signal

/**
 * Nests Model, View and Presenter, so implementations refer to them as
 * NewAnnouncementDetailContract.View and so on.
 */
interface NewAnnouncementDetailContract {
    /**
     * Declares no members, so any class can implement it without adding methods.
     */
    interface Model

    /**
     * An implementation must also satisfy the click, validation, network-error, error-status,
     * connectivity and initial-string contracts inherited here.
     */
    interface View : Listener.Click, Form.ValidationX, Dialog.NetworkError, Dialog.Status.Error,
        NetworkConnection, InitialString {
        /**
         * Narrows Listener.Click's method to return a HashMap keyed by String, with Signal<Any>
         * values.
         */
        override fun setClickListeners(): HashMap<String, Signal<Any>>
        fun setPresenter(presenter: Presenter)
        fun openTimezonePicker()
        fun clearClasses()
        fun openClassSelection(multiSelect: ArrayList<MultiSelectPojo>)
        fun setAllClasses(allClass: List<TeacherClassesItemPojo>)
        fun openDatePicker(dateTag: String)
        fun openTimePicker(timeTag: String)
        fun setSelectClassesVisibility(isVisible: Boolean)
        /**
         * The result is nullable, so callers must handle a null Signal.
         */
        fun buildSignal(multiSelect: List<MultiSelectPojo>): Signal<Any?>?
        fun setClassSelection()
        fun setAnnouncementAttachmentRecycler()
        fun getEditClassIds(): ArrayList<Int>?
        fun buildGeneralPojo(selectedClasses: ArrayList<MultiSelectPojo>): AnnouncementSubmitGeneralPojo
        /**
         * Takes the same selected classes as buildGeneralPojo but yields the consent variant of
         * the submit object.
         */
        fun buildConsentPojo(selectedClasses: ArrayList<MultiSelectPojo>): AnnouncementSubmitConsentPojo
        fun isClassGroup(): Boolean
        fun openFilePicker()
        fun setConsentOptions()
        fun onContinue(selectedClasses: ArrayList<MultiSelectPojo>)
        fun showFileCountLimit(count: Int)
        fun setAnnouncementTypeLabel()
        fun setEditAnnouncementDetails()
        fun setAvailabilityDetails()
        fun updateLaterDateFields()
        fun setFileSizeLimit(maxSize: String)
        fun hasLinkText(): Boolean
        fun addLinkAttachment(): Boolean
        fun setEndDateTime()
        fun getAttachmentCount(): Int
        fun finishScreen()
        fun showTooltip()
    }

    /**
     * Inheriting LifeCycle ties the Presenter to the lifecycle callbacks declared there.
     */
    interface Presenter : LifeCycle {
        fun isSupportedFile(extension: String): Boolean
        fun isFileSizeValid(size: Long): Boolean
        fun getFileSizeLimit(): String
        fun getUnsupportedFiles(): String
        fun setClassList(list: List<MultiSelectPojo>?)
        /**
         * The end and available dates may be null, while the date, Context and error message id
         * are always required.
         */
        fun checkTimeZone(context: Context, date: String, selectedEndDate: String?, selectedAvailableDate: String?, errorMessageId: Int): Boolean
        fun getSubmitBundle(announcement: String, messageType: String, bundle: Bundle): Bundle
        fun isEditable(): Boolean

        /**
         * Both the argument and the result are nullable, so a null can pass through.
         */
        fun isScheduleEnabled(b: Boolean?): Boolean?
        fun hasClassError(): Boolean
        fun getCategoryId(flag1: String, flag2: String, selection: String): Int
        fun isSchedulePublish(checkSchedule: Boolean?, date: String, time: String): String
        fun getEndTime(date: String, time: String): String
        fun generateJsonForGeneral(selectedClass: String?, selectedGroups: String?, students: String?, classItems: ArrayList<TeacherClassesItemPojo>?): ArrayList<Int>
        fun getAudienceIds(recipients: String): ArrayList<String>
        fun getDuration(message: String, date: String, time: String): String
    }

}
