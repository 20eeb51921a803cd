package com.ixrodor.features.teacherDashboard.classroom.schedule.confirmSession

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.teacherDashboard.classroom.schedule.helper.NewSessionDAO

/**
 * Pairs the confirm-session screen's presenter and view.
 */
interface ConfirmSessionContract {
    interface Presenter : LifeCycle {
        /**
         * Takes the new session's details; confirm is a separate step.
         */
        fun saveSession(sessionDetails: NewSessionDAO)
        fun confirm()
    }

    interface View : Listener.Click, Dialog.NetworkError, Dialog.Status.Error, Dialog.Status.Success, InitialString,
        NetworkConnection {
        fun setPresenter(presenter: Presenter)
        fun showSuccess()
        fun showLoader()
        fun hideLoader()
        /**
         * Lets the presenter enable or disable the confirm action.
         */
        fun setConfirmEnabled(enable : Boolean)
        fun showSessionSaved()
    }
}
