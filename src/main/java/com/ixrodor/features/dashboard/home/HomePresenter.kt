/*
 * Drives the home screen: on creation it wires view click signals to small handler classes, starts
 * background loading of notifications, notices and user info, and, depending on build flavor,
 * starts an ebook lookup. Work runs in two scopes, ioScope for network and database calls and
 * mainScope for view updates, and both are bound to one Job so onDestroy stops them together. Each
 * signal it connects is collected in signals so onDestroy can disable them. Notification loading
 * assigns notificationModel, which the notice count then reuses, so loadNotificationCount has to
 * run first.
 */
package com.ixrodor.features.dashboard.home

import androidx.annotation.VisibleForTesting
import com.ixrodor.app.BuildConfig
import com.ixrodor.api.DBResult
import com.ixrodor.api.DatabaseHelper
import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectCardPojo
import com.ixrodor.features.login.LoginModel
import com.ixrodor.features.profile.helper.StudentProfilePojo
import com.ixrodor.features.userNotification.UserNotificationModel
import com.ixrodor.features.userNotification.helper.UserNotificationPojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.EbookViewingUtil
import com.ixrodor.utils.HomepagePopupUtil
import com.ixrodor.utils.isAlstonBuild
import com.ixrodor.utils.isGlobalBuild
import com.ixrodor.utils.isIndoBuild
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.isNotNullOrEmpty
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class HomePresenter(val view: HomeContract.View) : CoroutineScope,
    HomeContract.Presenter {

    internal val model: HomeModel = HomeModel()
    /**
     * Collects each signal this presenter connects, so onDestroy can disable them with one call.
     */
    val signals = CompositeSignal()
    /**
     * Parent of both scopes below; cancelling it cancels any coroutine launched on ioScope or
     * mainScope.
     */
    private val job = Job()
    internal val ioScope = CoroutineScope(Dispatchers.IO + job)
    val mainScope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Assigned only by loadNotificationCount; reading it before that, as loadNoticeCount does,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var notificationModel: UserNotificationModel
    internal var loginModel = LoginModel()
    var studentProfile: StudentProfilePojo? = null
    internal var shouldRefresh: Boolean = false

    /** Subject picked in the test-yourself subject list; opened once that list is closed. */
    private var selectedSubject: SubjectCardPojo? = null


    init {
        // Registers with the view during construction, so the view can call back into the
        // presenter as soon as it exists.
        view.setPresenter(this)
    }

    override fun onMenuLoad() {
        // Offline, the load is skipped entirely and no count or error is shown.
        if (view.isNetworkAvailable()) ioScope.launch { loadNotificationCount() }
    }

    override fun onCreate() {
        view.loadInitialString()

        // Each key is optional: a key missing from the returned map is not wired. Wired signals go
        // into signals for teardown.
        view.setClickListeners().apply {
            this["resendClose"]?.let { signal ->
                signal.connect(ResendCloseClick(this@HomePresenter))
                signals.signals.add(signal)
            }
            this["resendEmail"]?.let { signal ->
                signal.connect(ResendEmailClick(this@HomePresenter))
                signals.signals.add(signal)
            }
            this["viewNotices"]?.let { signal ->
                signal.connect(ViewNoticesClick(this@HomePresenter))
                signals.signals.add(signal)
            }
            this["openTaskList"]?.let { signal ->
                signal.connect(OpenTaskListClick(this@HomePresenter))
                signals.signals.add(signal)
            }
            this["openNotifications"]?.let { signal ->
                signal.connect(OpenNotificationsClick(this@HomePresenter))
                signals.signals.add(signal)
            }
            this["openDownloads"]?.let { signal ->
                signal.connect(OpenDownloadsClick(this@HomePresenter))
                signals.signals.add(signal)
            }
        }

        // The refresh payload is reduced to a Boolean, so any value other than true is passed on
        // as false.
        view.getRefreshSignal().connect { SwipeListener(this)(it == true) }

        // Runs on the IO dispatcher; onCreateLoad finishes before loadInitialData starts, and the
        // flavor checks below do not wait for either.
        ioScope.launch { onCreateLoad(); loadInitialData() }
        // Indo and Alston builds reload the page before the ebook lookup; global builds only do
        // the lookup.
        if (isIndoBuild() || isAlstonBuild()) {
            view.reloadPage()
            openEbookViewer()
        }
        if(isGlobalBuild()){
            openEbookViewer()
        }
    }

    /** Loads the notification count and the tutor credit balance. */
    internal suspend fun loadInitialData() {
        // Order matters: loadNotificationCount assigns notificationModel before launching its
        // work, and loadNoticeCount reads it. Swapping them would throw. Each call only launches
        // work, so this returns before any result arrives.
        loadNotificationCount()
        loadNoticeCount()
        fetchTutorCreditBalance()
    }

    /** Fetches the tutor credit balance and refreshes the home screen. */
    private suspend fun fetchTutorCreditBalance() {
        loadUserInfo()
    }

    internal fun openEbookViewer() {
        // The user name is passed as eBookId; local lookup is always off and network lookup
        // follows current connectivity.
        EbookViewingUtil.getPreviouslyDownloadedEbooks(
            eBookId = view.getUserName(),
            fromLocal = false,
            fromNetwork = view.isNetworkAvailable()
        )

    }

    override fun onDestroy() {
        // Cancelling the shared job stops both scopes; any later launch on them is cancelled at
        // once, so the presenter cannot be reused after this.
        job.cancel()
        ioScope.cancel()
        signals.disableAll()
    }

    override fun onMenuRefresh() {
        handleMenu(view.isNetworkAvailable())
        // The callback ignores the Boolean it receives and re-reads network availability before
        // rebuilding the menu.
        view.subscribeToNetworkChange(ViewCreatedClick(this))
    }

    override fun onMenuSelect() {
        mainScope.launch { showNotificationCount() }
    }

    /**
     * Callers pass network availability as isLoggedIn. When true, menu signals are wired and
     * appended to signals on every call; when false the toolbar menu is cleared.
     */
    internal fun handleMenu(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            view.setupMenu().apply {
                this["notification"]?.let { signal ->
                    signal.connect {
                        view.showContent()
                    }
                    signals.signals.add(signal)
                }

                this["search"]?.let { signal ->
                    signal.connect {
                        view.showLoader()
                    }
                    signals.signals.add(signal)
                }
            }
        } else {
            view.clearToolbarMenu()
        }
        // Visibility is the inverse of the flag: offline gives setMenuVisible(true), online gives
        // false.
        view.setMenuVisible(!isLoggedIn)
    }

    /**
     * Both buttons dismiss the dialog; openTestHowGood also defers wiring the subject list until
     * the view's network signal fires.
     */
    fun handleTestYourselfClickListeners(map: HashMap<String, Signal<Any>>) {
        map["close"]?.let { signal ->
            signal.connect {
                view.dismissTestYourselfDialog()
            }
            signals.signals.add(signal)
        }
        map["openTestHowGood"]?.let { signal ->
            signal.connect {
                view.dismissTestYourselfDialog()
                // Each emission of the network signal wires the subject list handlers again.
                view.getNetworkSignal().connect {
                    handleTestYourselfSubjectClickListeners()
                }
            }
            signals.signals.add(signal)
        }
    }

    /**
     * selectIvy only records the choice and dismisses the full screen; close then opens the
     * recorded subject, so the subject opens after the list is gone.
     */
    private fun handleTestYourselfSubjectClickListeners() {
        view.getTestYourselfClickListener().apply {
            this["close"]?.let { signal ->
                signal.connect {
                    view.stopRefreshing()
                    if (isNotNull(selectedSubject)) {
                        view.openSubject(selectedSubject!!)
                        // Cleared so a second close opens nothing until another subject is
                        // selected.
                        selectedSubject = null
                    }
                }
                signals.signals.add(signal)
            }

            this["subscribe"]?.let { signal ->
                signal.connect {
                    view.stopRefreshing()
                    view.openStore()
                }
                signals.signals.add(signal)
            }

            this["selectIvy"]?.let { signal ->
                signal.connect {
                    // The payload must be a SubjectCardPojo; any other type throws
                    // ClassCastException.
                    selectedSubject = it as SubjectCardPojo
                    view.dismissFullScreen()
                }
                signals.signals.add(signal)
            }

            this["back"]?.let { signal ->
                signal.connect {
                    view.stopRefreshing()
                    // Counts refresh when the loading signal fires, not at once on back.
                    view.getLoadingSignal().connect(TestYourselfCountsRefresh(this@HomePresenter))
                }
                signals.signals.add(signal)
            }
        }
    }

    /** TYPE DECLARATIONS   */
    // region type declarations

    private class ResendCloseClick(private val presenter: HomePresenter) : (Any) -> Unit {
        override fun invoke(p1: Any) {
            presenter.view.setRefreshing(false)
        }
    }

    private class ResendEmailClick(private val presenter: HomePresenter) : (Any) -> Unit {
        override fun invoke(p1: Any) {
            // resendClick() returns a handler, which is invoked here with the same payload.
            presenter.resendClick()(p1)
        }
    }

    private class ViewNoticesClick(private val presenter: HomePresenter) : (Any) -> Unit {
        override fun invoke(p1: Any) {
            presenter.view.dismissDialog()
        }
    }

    private class OpenTaskListClick(private val presenter: HomePresenter) : (Any) -> Unit {
        override fun invoke(p1: Any) {
            presenter.view.onRetry()
        }
    }

    private class OpenNotificationsClick(private val presenter: HomePresenter) : (Any) -> Unit {
        override fun invoke(p1: Any) {
            presenter.view.showContent()
        }
    }

    private class OpenDownloadsClick(private val presenter: HomePresenter) : (Any) -> Unit {
        override fun invoke(p1: Any) {
            presenter.view.hideContent()
        }
    }

    /**
     * Picks the load by payload: exactly true reloads notification count, notice count and user
     * info; anything else, including false or a non-Boolean, reloads only the notification count.
     */
    private class SwipeRefreshClick(private val presenter: HomePresenter) : (Any) -> Unit {
        override fun invoke(p1: Any) {
            presenter.ioScope.launch {
                if (p1 == true) {
                    presenter.loadInitialData()
                } else {
                    presenter.loadNotificationCount()
                }
            }
        }

    }

    private class ViewCreatedClick(private val presenter: HomePresenter) : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {
            presenter.handleMenu(presenter.view.isNetworkAvailable())
        }
    }
    //endregion



    // Homepage Loading Functions

    fun loadHomepage() {
        // Callbacks in order: network error, success with a map of counts forwarded to
        // updateCounts, and failure with an optional message; mainScope and current connectivity
        // are passed too.
        HomepagePopupUtil.loadHomepage({ view.showNetworkError() },
                { data: Map<String, Boolean> ->
                    view.updateCounts(data)
                },
                { errorMessage: String? ->
                    view.showErrorMessage(description = errorMessage)
                },
                mainScope, view.isNetworkAvailable())
    }

    // Notification Icon Setter Functions - START

    private fun setBadge() {
        // The outer main launch only schedules the inner one; the count load itself is started
        // from ioScope.
        mainScope.launch {
            ioScope.launch {
                loadNotificationCount()
            }
        }
    }

    /**
     * If there are any unseen notices, display notice icon with number badge
     */
    private fun setBadgeForAnnouncement() {
        // Same main-to-IO hop as setBadge, for the notice count.
        mainScope.launch {
            ioScope.launch {
                loadNoticeCount()
            }
        }
    }

    @VisibleForTesting
    fun loadNoticeCount() {
        ioScope.launch {
            val response = notificationModel.getUserNotifications()
            when (response) {
                is Result.Success -> {
                    // Type is matched after Locale.ROOT upper-casing, and only seen == false
                    // counts, so a null seen is left out. Example: Announcement/false,
                    // ANNOUNCEMENT/null and REMINDER/false give a count of 1.
                    val announcementCount = response.data.orEmpty().filter {
                        it.type?.toUpperCase(Locale.ROOT) == "ANNOUNCEMENT"
                    }.count {
                        it.seen == false
                    }
                    // A count of zero hides the notice bar.
                    if (announcementCount.isNotNullOrEmpty()) {
                        mainScope.launch {
                            // View updates are posted to mainScope because this coroutine runs on
                            // IO.
                            view.selectTab(announcementCount)
                        }
                    }
                }
                is Result.Error -> {
                    mainScope.launch {
                        view.showErrorMessage(description = response.error.message)
                    }
                }
                else -> {}
            }
        }
    }

    /** Loads the notification count and refreshes the menu. */
    @VisibleForTesting
    fun loadNotificationCount() {
        // A fresh model is created on every call, replacing the one loadNoticeCount uses.
        notificationModel = UserNotificationModel()
        // The menu is rebuilt on the main thread before the fetch, whatever its result.
        mainScope.launch { handleMenu(view.isNetworkAvailable()) }
        ioScope.launch {
            val response = notificationModel.getUserNotifications()
            when (response) {
                is Result.Success -> {
                    // Results are stored before the badge updates. If createDefaultQuery returns
                    // null, nothing is inserted and neither callback runs, so this branch shows no
                    // badge or dialog.
                    DatabaseHelper.createDefaultQuery(UserNotificationPojo::class)?.insertAll(
                            response.data,
                            object : DBResult<Void> {
                                override fun onSuccess(data: Void?) {
                                    mainScope.launch {
                                        // The badge counts unseen items from the network response,
                                        // not from the database; a null seen is not counted.
                                        val responseData = response.data.orEmpty().filter {
                                            it.seen == false
                                        }
                                        view.showMenuItem(responseData.size)
                                        view.showDialog()
                                    }
                                }

                                override fun onError(message: String) {
                                    mainScope.launch {
                                        view.showErrorMessage(description = message)
                                        view.showDialog()
                                    }
                                }
                            }, true
                    )
                }
                is Result.Error -> {
                    mainScope.launch {
                        view.apply {
                            showDialog()
                            val errorMessage = response.error.message
                            showErrorMessage(description = errorMessage)
                        }
                    }
                }
                else -> {}
            }
        }
        // Launched without waiting for the IO work, so showDialog runs once right away and again
        // from whichever branch finishes the load.
        mainScope.launch {
            finishNotificationCountLoad()
        }
    }

    private fun finishNotificationCountLoad() {
        view.showDialog()
    }

    // Notification Icon Setter Functions - END

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main
}
