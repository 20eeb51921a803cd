/*
 * Defines the contract between the subject dashboard screen and its presenter. The view exposes
 * signals that the presenter connects handlers to: the learn and revise dialog, its buttons and
 * the menu items. It also offers the commands the presenter calls in response. The presenter adds
 * a store redirect check to the shared lifecycle and menu callbacks.
 */
package com.ixrodor.features.dashboard.subject

import android.os.Bundle
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.MenuSetup
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectPojo
import com.ixrodor.services.PushNotificationService
import com.ixrodor.signal.Signal

interface SubjectContract {
    interface View : Dialog.Status.Error, NetworkConnection, Listener.Click,
        PushNotificationService.RemoveNotification, InitialString,
        MenuSetup.View {
        fun setSchoolPhoto(schoolPhotoUrl: String)
        fun openDownloads()
        fun openNotifications()
        fun openSearch()
        val dialogSignal: Signal<Boolean>
        /**
         * Looked up by the keys "close" and "openFullScreen" once the dialog signal fires.
         */
        val learnReviseListeners: HashMap<String, Signal<*>>
        val role: String?
        fun isDialogShown(): Boolean
        fun showTeacherOptions()
        fun playVideo(url: String)
        fun setPresenter(presenter: Presenter)
        fun closeLearnReviseDialog()
        fun showSubjectCard(subject: SubjectPojo?)
        fun getArguments(): Bundle?
        fun openStore()
        override val menuItems: HashMap<String, Signal<Boolean>>
    }

    interface Presenter : LifeCycle, MenuSetup.Presenter {
        fun checkStoreRedirect()
    }
}
