/*
 * Declares the announcement screen's view, presenter and model roles: the view combines shared
 * click, dialog, network and string roles with navigation and presenter injection, and the
 * presenter supplies three lists.
 */
package com.ixrodor.features.teacherDashboard.announcement

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection

interface TeacherAnnouncementContract {

    interface Model

    interface View:
        Listener.Click,
        Dialog.NetworkError,
        Dialog.Status.Error,
        NetworkConnection,
        InitialString {
        fun navigateToNewAnnouncement()
        fun navigateBack()
        fun setPresenter(presenter: Presenter)
    }

    interface Presenter:
        LifeCycle{
        /**
         * The three list getters are untyped, and the fragment casts each one to a Parcelable
         * list.
         */
        fun getReceivers(): List<*>
        fun getGroups(): List<*>
        fun getAnnouncementTypes(): List<*>

    }
}
