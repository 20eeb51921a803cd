/*
 * Declares the contract between a subject list screen and its presenter: the view handles loading,
 * the subject list and the empty state, and inherits dialog, network and string roles, while the
 * presenter only adds LifeCycle.
 */
package com.ixrodor.features.dashboard.home.testYourself.subjects

import com.ixrodor.base.listener.BottomDialog
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.NetworkConnection

interface TestYourselfSubjectContract {

    interface View: Dialog.NetworkError, Dialog.Status.Error, NetworkConnection, InitialString,
        BottomDialog.DashboardItems{
        fun setLoading(loading:Boolean)
        fun setPresenter(presenter: Presenter)
        fun showSubjects(subjects:List<*>)
        fun showEmptyState(empty:Boolean)
    }

    interface Presenter: LifeCycle
}
