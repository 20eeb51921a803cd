/*
 * Loads the announcements that match the user's role, shows them, sends consent answers back to
 * the server, and marks unread announcement notifications as seen both remotely and in the local
 * database. onCreate wires the back and refresh signals, reads the role and child id from the
 * view, and then starts the announcement and notification loads. All work runs in coroutines
 * launched on a scope created with a Main-dispatched job. onDestroy cancels that job and scope and
 * disables every collected signal.
 */
package com.ixrodor.features.dashboard.more.notices

import com.ixrodor.api.ApiUtils
import com.ixrodor.api.DatabaseHelper
import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.more.notices.helper.pojo.AnnouncementConsentDAO
import com.ixrodor.features.dashboard.more.notices.helper.pojo.AnnouncementsPojo
import com.ixrodor.features.userNotification.UserNotificationModel
import com.ixrodor.features.userNotification.helper.UserNotificationPojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.isNotEmpty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class NoticesPresenter(
    private val view: NoticesContract.View
) : NoticesContract.Presenter {

    private val model: NoticesModel = NoticesModel()

    private val userNotificationModel: UserNotificationModel = UserNotificationModel()

    /**
     * Assigned only in handleResult, after a successful response with a non-empty item list.
     */
    private lateinit var announcements : AnnouncementsPojo

    /**
     * An empty string when the view returns null, and then loadAnnouncements matches no branch, so
     * no request is made.
     */
    private lateinit var role : String

    private lateinit var childId : String

    /**
     * Collects the signals connected here so onDestroy can disable them all at once.
     */
    private val signals = CompositeSignal()

    /**
     * Passed to the scope and cancelled in onDestroy together with that scope.
     */
    private val job = Job()

    private val scope = ApiUtils.createScope(Dispatchers.Main, Dispatchers.Main, job)

    private var notifications : List<UserNotificationPojo> = arrayListOf()

    init {
        view.setPresenter(this)
    }
    override fun onCreate() {
        view.loadInitialString()

        // The map entry is cast to a nullable signal, so a missing "back" key leaves this null and
        // the let block is skipped.
        val backButton = view.setClickListeners()["back"] as Signal<Any>?

        backButton?.let { button ->
            button.connect {
                view.navigateBack()
            }
            signals.signals.add(button)
        }

        // Only a true value reloads the list. Loading is set to false first, and handleResult sets
        // it back to true only when items arrive.
        view.getRefreshSignal().connect {refresh->
            if(refresh == true){
                view.setListLoading(false)
                loadAnnouncements()
            }
        }

        // role and childId must be assigned before loadAnnouncements runs, because it reads both.
        // Reading an unassigned lateinit property would throw.
        role = view.getRole().orEmpty()
        childId = view.getChild().orEmpty()

        loadAnnouncements()

        loadNotifications()

        // Clear this notification
        val notificationId = view.getArgumentsBundle()?.getInt("NOTIFICATION")
        // Uses the project's isNotEmpty extension on the nullable Int before the forced unwrap.
        if (notificationId.isNotEmpty()) {
            view.cancelById(notificationId!!)
        }
    }

    private fun loadAnnouncements() {
        if (view.isNetworkAvailable()) {
            scope.launch {
                // Parents fetch by the child id, while students and teachers use their own
                // endpoints. Any other role string launches a coroutine that does nothing.
                when (role) {
                    "Parent" -> {
                        handleResult(model.getParentAnnouncements(childId))
                    }
                    "Student" -> {
                        handleResult(model.getAnnouncements())
                    }
                    "Teacher" -> {
                        handleResult(model.getTeacherAnnouncements())

                    }
                }
            }
        }else{
            view.showNetworkError()
        }
    }

    /**
     * A non-empty success shows the list and connects its signal to consent submission. An empty
     * list shows the no-notice state. Error code 400 is also treated as having no notices. Any
     * other error shows its message and navigates back. AuthError is ignored.
     */
    private fun handleResult(result: Result<AnnouncementsPojo>){
        when (result) {
            is Result.Success -> {
                (result.data as AnnouncementsPojo).apply {
                    if (items.isNotEmpty()) {
                        view.setListLoading(true)
                        announcements = this
                        if (announcements.items.isNotEmpty()){
                            // Null items are dropped before display. Each value the returned
                            // signal emits is cast to AnnouncementConsentDAO and submitted through
                            // the endpoint for the current role.
                            view.showAnnouncements(announcements.items.filterNotNull()).apply {
                                connect {
                                    if (view.isNetworkAvailable()) {
                                        scope.launch {
                                            when (role) {
                                                "Parent" -> {
                                                    (model.submitAnnouncementConsentParent(
                                                        it as AnnouncementConsentDAO
                                                    )).let { result ->
                                                        if (result is Result.Error){
                                                            // After a failed submission the list is reloaded, so
                                                            // the view again shows what the server holds.
                                                            view.showErrorMessage(result.error.message, null)
                                                            loadAnnouncements()
                                                        }
                                                    }
                                                }
                                                "Student", "Teacher" ->{
                                                    (model.submitAnnouncementConsent(it as AnnouncementConsentDAO)).let { result ->
                                                        if (result is Result.Error){
                                                            view.showErrorMessage(result.error.message, null)
                                                            loadAnnouncements()
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else view.showNetworkError()
                                }
                                // Added so that onDestroy detaches this consent listener.
                                signals.signals.add(this)
                            }
                        }
                    } else {
                        view.showNoNotice()
                    }
                }
            }
            is Result.Error -> {
                when (result.error.code) {
                    400 -> {
                        view.showNoNotice()
                    }
                    else -> {
                        view.showErrorMessage(result.error.message, null)
                        view.navigateBack()
                    }
                }
            }
            is Result.AuthError -> {}
        }
    }

    /**
     * Cancelling the job stops any load or submission still running, and disableAll detaches the
     * back and consent listeners.
     */
    override fun onDestroy() {
        job.cancel()
        scope.cancel()
        signals.disableAll()
    }

    /**
     * Fetches all user notifications, keeps them in notifications, and selects the unread
     * announcement entries. Each selected entry is then marked seen on the server.
     */
    private fun loadNotifications() {
        if (view.isNetworkAvailable()) {
            scope.launch {
                (userNotificationModel.getUserNotifications()).let { result ->
                    when(result){
                        is Result.Success-> {
//                            save
                            notifications = result.data as MutableList<UserNotificationPojo>

                            /** unread notifications and detect it's index*/
                            val type = "ANNOUNCEMENT".lowercase()
                            // Matching on type ignores case. Only entries whose seen value is
                            // exactly false pass, so a null seen is skipped.
                            val announcements =
                                notifications.filter { it.type?.lowercase() == type }
                                    .filter { it.seen == false }

//                            iterate and mark each of the as `read`
                            announcements.map {
                                // The id becomes a string for the remote call and is turned back
                                // into an Int for the local update, so 42 goes to "42" and back to
                                // 42.
                                val remoteId = it.id.toString()
//                                find index
                                val index = notifications.indexOf(it)
                                // Network availability is checked again for each entry. When it is
                                // lost, showNetworkError runs once for every remaining unread
                                // entry.
                                if (view.isNetworkAvailable()){
                                    // Each entry gets its own coroutine, so a failed update does
                                    // not prevent the other entries from being marked.
                                    scope.launch {
                                        (userNotificationModel.updateNotification(remoteId)).let { seenResult->
                                            when(seenResult){
                                                is Result.Success -> {
//                                                    mark local data as read
                                                    DatabaseHelper.createDefaultQuery(UserNotificationPojo::class)?.updateNotification(remoteId.toInt())
                                                }
                                                is Result.Error -> {

                                                    // Only the message is shown, and the local row stays
                                                    // unread.
                                                    view.showErrorMessage(seenResult.error.message, null)
                                                }
                                                is Result.AuthError -> {}
                                            }
                                        }
                                    }
                                }else{
                                    view.showNetworkError()
                                }

                            }
                        }
                        is Result.Error -> {
                            view.showErrorMessage(result.error.message, null)
                        }
                        is Result.AuthError -> {}
                    }
                }
            }
        } else {
            view.showNetworkError()
        }
    }

}
