/*
 * Declares the contract for a recent-activities screen: the View covers progress, refresh, empty,
 * no-internet and dialog states, date picking, and rendering of activity types or a detailed
 * activity, and it supplies the student id, name and arguments bundle.
 */
package com.ixrodor.features.parentDashboard.activity.recentActivities

import com.ixrodor.features.parentDashboard.activity.recentActivities.adapter.ActivityTypesPojo
import android.os.Bundle
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.parentDashboard.activity.helper.pojos.DetailActivityResultPojo

interface RecentActivitiesContract {
    interface Model {

    }

    interface View : Listener.Click, Dialog.NetworkError, Dialog.Status.Error, NetworkConnection, InitialString {
        fun showProgress()
        fun hideProgress()
        fun openDatePicker(pickerType: String)
        /**
         * Takes the concrete RecentActivitiesPresenter class rather than the Presenter interface
         * declared below.
         */
        fun setPresenter(presenter: RecentActivitiesPresenter)
        fun showNoInternet()
        fun dismissDialog()
        fun onRetry()
        fun showEmptyState()
        fun setRefreshing(enable: Boolean)
        fun showDetailedActivity(detailedActivity: DetailActivityResultPojo)
        fun showActivities(activityTypes: List<ActivityTypesPojo>)
        fun getStudentId(): String
        fun getStudentName(): String
        /**
         * Nullable, so callers must handle a screen opened without arguments.
         */
        fun getArgumentsBundle(): Bundle?
    }

    interface Presenter : LifeCycle {
    }
}
