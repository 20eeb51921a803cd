/*
 * Replaces the presenter's notification and login models with new instances and relaunches the
 * presenter's loads on a swipe. Connectivity is checked again before each load. Depending on the
 * result, a load runs on ioScope, falls back to mainScope, or is replaced by a network error on
 * the view. The homepage load runs regardless.
 */
package com.ixrodor.features.dashboard.home

import com.ixrodor.features.login.LoginModel
import com.ixrodor.features.userNotification.UserNotificationModel
import com.ixrodor.utils.HomepagePopupUtil
import com.ixrodor.utils.isIndoBuild
import kotlinx.coroutines.launch

/**
 * Listener for the swipe event. When the swipe is triggered, the notification count,
 * user info, notice count and homepage are loaded again.
 * */
internal class SwipeListener(val presenter: HomePresenter) : Emitter<Boolean> {
    override fun invoke(isSwipeEnabled: Boolean) {
        // A false emission does nothing, so no model is replaced and nothing reloads.
        if (isSwipeEnabled) {

            /** Do fresh network calls */
            presenter.notificationModel = UserNotificationModel()
            // Without network the notification count is still loaded, but launched on mainScope
            // instead of ioScope.
            if (presenter.view.isNetworkAvailable()) {
                presenter.ioScope.launch { presenter.loadNotificationCount() }
            } else {
                presenter.mainScope.launch { presenter.loadNotificationCount() }
            }
            presenter.loginModel = LoginModel()

            // User info has no offline fallback: the view gets the dialog plus the network error
            // instead.
            if (presenter.view.isNetworkAvailable())
                presenter.ioScope.launch { presenter.loadUserInfo() }
            else {
                presenter.view.apply {
                    showDialog()
                    showNetworkError()
                }
            }

            // Skipped entirely while shouldRefresh is true; offline it shows only the network
            // error, without the dialog.
            if (!presenter.shouldRefresh) {
                if (presenter.view.isNetworkAvailable())
                    presenter.ioScope.launch { presenter.loadNoticeCount() }
                else
                    presenter.view.showNetworkError()
            }
            // Runs on every enabled swipe, whatever the connectivity checks above returned.
            presenter.loadHomepage()
            if (isIndoBuild()) {
                presenter.openEbookViewer()
            }
        }
    }
}
