/*
 * Drives the notification screen by loading the user's notifications, showing them, and deciding
 * what each tap does. A Timer runs LoadNotificationsTask 500 ms after onCreate and again 500 ms
 * after each finished pull-to-refresh. The task checks the network on the timer thread and does
 * all view work inside coroutines started from scope. On a successful load, the list is stored in
 * notifications and passed to setupAdapter, whose item signal sends each tap down one of several
 * routes. markNotificationAsSeen updates the server and the local database, then replaces the
 * entry at the given index in that same list. onDestroy must run last: it cancels the timer, the
 * job and the collected signals.
 */
package com.ixrodor.features.userNotification

import com.ixrodor.api.ApiUtils
import com.ixrodor.api.DatabaseHelper
import com.ixrodor.api.Result
import com.ixrodor.api.serializers.RealmStringArray
import com.ixrodor.features.dashboard.subject.library.helper.pojos.ReportPojo
import com.ixrodor.features.userNotification.helper.UserNotificationPojo
import com.ixrodor.ivy.utils.isNotNullAndNotEmpty
import com.ixrodor.services.PushNotificationService
import com.ixrodor.signal.CompositeSignal
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UserNotificationPresenter(
    private val view: UserNotificationContract.View
) : UserNotificationContract.Presenter {
    /**
     * Holds the signals connected in onCreate that onDestroy disables in one call.
     */
    private val signals = CompositeSignal()

    /**
     * This job is handed to the scope below and cancelled in onDestroy.
     */
    private val job = Job()
    private val scope = ApiUtils.createScope(Dispatchers.Main, Dispatchers.Main, job)

    private val model = UserNotificationModel()

    /** Runs the delayed loads; cancelled with the screen. */
    private val timer = Timer()

    /**
     * Holds the last successfully loaded list. markNotificationAsSeen writes into it by index, and
     * it is the instance given to setupAdapter, so refreshItem follows an in-place change.
     */
    private var notifications = mutableListOf<UserNotificationPojo>()

    init {
        view.setPresenter(this)
    }

    /**
     * Runs on the Timer's own thread, so it only reads network state there and moves every view
     * call into scope.launch.
     */
    inner class LoadNotificationsTask : TimerTask() {
        override fun run() {
            if (view.isNetworkAvailable()) {
                scope.launch {
                    val response = model.getUserNotifications()
                    // Loading is turned off and the refresh is ended before the result is checked,
                    // so both success and error stop the spinner.
                    view.setLoading(false)
                    view.onRefresh()

                    when (response) {
                        is Result.Success -> {
                            notifications = response.data as MutableList<UserNotificationPojo>
                            view.setNoNotificationsVisible(notifications.isEmpty())
                            // Each tap first saves the child id, then checks the type in this
                            // order: CHILDREMOVED, then a report without a local video, then
                            // deleted, then expired, and otherwise the notification opens.
                            view.setupAdapter(notifications).connect { item ->
                                val desc = item as UserNotificationPojo
                                val notificationDetail = PushNotificationService.parseNotificationDetail(desc.payload)
                                val otherId = notificationDetail.getChildId()
                                view.saveChildId(otherId)
                                if (desc.type == "CHILDREMOVED"){
                                    view.showParentRemoved(desc.type)
                                    // Passing false marks the notification seen without opening it
                                    // or showing the loading state.
                                    markNotificationAsSeen(desc.id.toString(), notifications.indexOf(desc), desc, false)
                                }else {
                                    // Report notifications open only when the referenced video is stored locally
                                    if (desc.type?.lowercase() == view.getReportLabel()) {
                                        val videoId = notificationDetail.getVideoId()
                                        // Looks up locally stored reports whose videoId matches
                                        // the one in the payload. A null query or an empty result
                                        // both count as unavailable.
                                        val videoList = ApiUtils.createQuery(RealmStringArray::class.java, ReportPojo::class)?.findWhereString(
                                            "videoId",
                                            videoId
                                        )
                                        val isVideoAvailable: Boolean =
                                            videoList != null && videoList.isNotNullAndNotEmpty()

                                        if (!isVideoAvailable) {
                                            view.showPageUnavailable()
                                            markNotificationAsSeen(desc.id.toString(), notifications.indexOf(desc), desc, false)
                                            // Ends this tap's handling so the deleted, expired and
                                            // open checks are skipped.
                                            return@connect
                                        }
                                    }

                                    // Only an explicit true counts, so a null flag falls through
                                    // to the expired check.
                                    if (notificationDetail.getIsDeleted() == true) {
                                        view.showDeleteError(desc.type)

                                        if (desc.seen == false) {
                                            markNotificationAsSeen(desc.id.toString(), notifications.indexOf(desc), desc, false)
                                        }

                                    } else if (notificationDetail.getHasExpired() == true) {
                                        view.showNotificationExpired(desc.type)

                                        if (desc.seen == false) {
                                            markNotificationAsSeen(desc.id.toString(), notifications.indexOf(desc), desc, false)
                                        }

                                    } else {
                                        // An unseen notification opens only after the server
                                        // confirms the update, because it passes true. A seen one
                                        // opens at once. Loading is shown on both paths.
                                        val markSeen = desc.seen == false
                                        view.setLoading(true)

                                        if (markSeen) {
                                            markNotificationAsSeen(desc.id.toString(), notifications.indexOf(desc), desc, true)
                                        } else {
                                            view.openNotification(desc)
                                        }
                                    }
                                }
                            }
                        }

                        is Result.Error -> {
                            val errorMessage = response.error.message
                            view.setLoading(false)
                            view.showErrorMessage(description = errorMessage)
                        }
                        else -> {}
                    }
                }
            } else {
                scope.launch {
                    view.onRefresh()
                    view.setLoading(false)
                    view.showNetworkError()
                }
            }

        }
    }

    /**
     * Sends the seen update for id. index must be the position of notification in notifications.
     * When updateView is true, the notification opens only after the update succeeds.
     */
    fun markNotificationAsSeen(id: String, index: Int, notification: UserNotificationPojo, updateView: Boolean) {
        if (view.isNetworkAvailable()) {

            scope.launch {
                val response = model.updateNotification(id)

                if (updateView) {
                    view.setLoading(true)
                }

                when (response) {
                    is Result.Success -> {
                        // id must parse as an Int, because the local record is found by that
                        // number.
                        val notificationId = id.toInt()
                        DatabaseHelper.createDefaultQuery(UserNotificationPojo::class)?.updateNotification(notificationId)

                        val updatedNotification = response.data
                        // Swaps in the server's returned copy, so the adapter row shows the
                        // updated state after refreshItem.
                        notifications[index] = updatedNotification
                        view.refreshItem(index)

                        if (updateView) {
                            view.openNotification(notification)
                        }
                    }

                    is Result.Error -> {
                        val errorMessage = response.error.message
                        view.setLoading(false)
                        view.showErrorMessage(description = errorMessage)
                    }
                    else -> {}
                }
            }

        } else {
            // This branch runs directly on the caller's thread. From the tap handler, that is
            // inside a coroutine on scope.
            view.onRefresh()
            view.setLoading(false)
            view.showNetworkError()
        }
    }

    override fun onCreate() {
        view.loadInitialString()

        // Loads are scheduled only when the signal reports true, meaning the swipe animation has
        // finished.
        view.getRefreshSignal().connect { swipeLayoutAnimationDone ->
            if (swipeLayoutAnimationDone == true) {
                // Each refresh runs one load after 500 ms.
                timer.schedule(
                    LoadNotificationsTask(),
                    500L
                )
            }
        }

        view.setClickListeners()["back"]?.let { signal ->
            signal.connect {
                view.navigateBack()
            }
            // Collected here so onDestroy disables this back-button connection.
            signals.signals.add(signal)
        }

        // Schedules the first load when the screen is created.
        timer.schedule(
            LoadNotificationsTask(),
            500L
        )
    }


    override fun onDestroy() {
        // A cancelled Timer rejects any later schedule call, so the presenter cannot be reused
        // after this point.
        timer.cancel()
        job.cancel()
        signals.disableAll()
    }
}
