package com.ixrodor.features.dashboard.home

import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectCardPojo
import com.ixrodor.features.login.LoginModel
import com.ixrodor.features.profile.helper.StudentProfilePojo
import com.ixrodor.features.userNotification.UserNotificationModel
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.EbookViewingUtil
import com.ixrodor.utils.isAlstonBuild
import com.ixrodor.utils.isGlobalBuild
import com.ixrodor.utils.isIndoBuild
import com.ixrodor.utils.isNotNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Presenter for the home screen. Loads run on ioScope and view updates are posted to mainScope.
 */
class HomePresenter(val view: HomeContract.View) :
    HomeContract.Presenter {

    private val model: HomeModel = HomeModel()
    val signals = CompositeSignal()
    private val job = Job()
    /**
     * ioScope shares job, so cancelling job in onDestroy stops every load it started.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO + job)
    private val mainScope = CoroutineScope(Dispatchers.Main)
    private var notificationModel: UserNotificationModel? = null
    private var loginModel: LoginModel? = null
    var studentProfile: StudentProfilePojo? = null
    private var shouldRefresh: Boolean = false

    /** Subject picked in the test-yourself subject list; opened once that list is closed. */
    private var selectedSubject: SubjectCardPojo? = null


    /**
     * Registers with the view before any listener is wired, so view callbacks can reach this
     * presenter.
     */
    init {
        view.setPresenter(this)
    }

    override fun onMenuLoad() {
        if (view.isLoggedIn()) ioScope.launch { loadNotificationCount() }
    }

    override fun onCreate() {
        view.initViews()

        // Missing keys are skipped. Each found signal is kept in signals so onDestroy can disable
        // it.
        view.getClickListeners().apply {
            this["resendClose"]?.let { signal ->
                signal.connect(ResendCloseClick(this@HomePresenter))
                signals.signalList.add(signal)
            }
            this["resendEmail"]?.let { signal ->
                signal.connect(ResendEmailClick(this@HomePresenter))
                signals.signalList.add(signal)
            }
            this["viewNotices"]?.let { signal ->
                signal.connect(ViewNoticesClick(this@HomePresenter))
                signals.signalList.add(signal)
            }
            this["openTaskList"]?.let { signal ->
                signal.connect(OpenTaskListClick(this@HomePresenter))
                signals.signalList.add(signal)
            }
            this["openNotifications"]?.let { signal ->
                signal.connect(OpenNotificationsClick(this@HomePresenter))
                signals.signalList.add(signal)
            }
            this["openDownloads"]?.let { signal ->
                signal.connect(OpenDownloadsClick(this@HomePresenter))
                signals.signalList.add(signal)
            }
        }

        view.getRefreshSignal().connect(SwipeRefreshClick(this))

        // The load runs off the main thread, while the build checks below run at once without
        // waiting for it.
        ioScope.launch { loadInitialData() }
        if (isIndoBuild() || isAlstonBuild()) {
            view.reloadPage()
            openEbookViewer()
        }
        if(isGlobalBuild()){
            openEbookViewer()
        }
    }

    /** Loads the notification count and the tutor credit balance. */
    private suspend fun loadInitialData() {
        // Runs in order in one coroutine, so the balance is fetched only after the count returns.
        loadNotificationCount()
        fetchTutorCreditBalance()
    }

    /** Loads the notification count and refreshes the menu. */
    private suspend fun loadNotificationCount() {
        notificationModel = view.getNotificationCount()
        // handleMenu touches the view, so it is posted to the main thread rather than run on IO.
        mainScope.launch { handleMenu(view.isLoggedIn()) }
    }

    /** Fetches the tutor credit balance and refreshes the home screen. */
    private suspend fun fetchTutorCreditBalance() {
        loginModel = model.getTutorCreditBalance()
        mainScope.launch { view.refreshHome() }
    }

    /**
     * deletePreviousEbook is false, so earlier downloads are kept.
     */
    private fun openEbookViewer() {
        EbookViewingUtil.getPreviouslyDownloadedEbooks(
            userId = view.getUserName(),
            deletePreviousEbook = false,
            isLoggedIn = view.isLoggedIn()
        )

    }

    override fun onDestroy() {
        job.cancel()
        ioScope.cancel()
        // Disables every signal collected in signals, including those added by the click handlers.
        signals.disableAll()
    }

    override fun onViewCreated() {
        handleMenu(view.isLoggedIn())
        view.setOnMenuClick(ViewCreatedClick(this))
    }

    override fun onMenuSelect() {
        ioScope.launch { loadNotificationCount() }
    }

    /**
     * When logged in, wires the notification and search items. Otherwise the menu is hidden.
     */
    private fun handleMenu(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            view.getMenuItems().apply {
                this["notification"]?.let { signal ->
                    signal.connect {
                        view.showContent()
                    }
                    signals.signalList.add(signal)
                }

                this["search"]?.let { signal ->
                    signal.connect {
                        view.showLoader()
                    }
                    signals.signalList.add(signal)
                }
            }
        } else {
            view.hideMenu()
        }
        // The menu is set visible only when logged out, the inverse of isLoggedIn.
        view.setMenuVisible(!isLoggedIn)
    }

    fun handleTestYourselfClickListeners(map: HashMap<String, Signal<Any>>) {
        map["close"]?.let { signal ->
            signal.connect {
                view.hideTestYourself()
            }
            signals.signalList.add(signal)
        }
        // The subject-list listeners are wired only once the subjects signal fires, not when this
        // is clicked.
        map["openTestHowGood"]?.let { signal ->
            signal.connect {
                view.hideTestYourself()
                view.getTestYourselfSubjectsSignal().connect {
                    handleTestYourselfSubjectClickListeners()
                }
            }
            signals.signalList.add(signal)
        }
    }

    private fun handleTestYourselfSubjectClickListeners() {
        view.getTestYourselfSubjectClickListener().apply {
            this["close"]?.let { signal ->
                signal.connect {
                    view.hideTestYourselfSubjects()
                    // A subject picked with selectIvy is opened only here, after the list is
                    // hidden. It is then cleared so a later close does not reopen it.
                    if (isNotNull(selectedSubject)) {
                        view.openSelectedSubject(selectedSubject!!)
                        selectedSubject = null
                    }
                }
                signals.signalList.add(signal)
            }

            this["subscribe"]?.let { signal ->
                signal.connect {
                    view.hideTestYourselfSubjects()
                    view.openSubscription()
                }
                signals.signalList.add(signal)
            }

            this["selectIvy"]?.let { signal ->
                signal.connect {
                    // The payload must be a SubjectCardPojo, or the cast throws
                    // ClassCastException.
                    selectedSubject = it as SubjectCardPojo
                    // Only stores the choice. Opening is left to the close handler.
                    view.dismissSubjectDialog()
                }
                signals.signalList.add(signal)
            }

            this["back"]?.let { signal ->
                signal.connect {
                    view.hideTestYourselfSubjects()
                    // After going back, the test-yourself listeners are wired again with fresh
                    // counts once loading fires.
                    view.getLoadingSignal().connect(TestYourselfCountsRefresh(this@HomePresenter))
                }
                signals.signalList.add(signal)
            }
        }
    }

    /** TYPE DECLARATIONS   */
    // region type declarations

    private class ResendCloseClick(private val presenter: HomePresenter) : (Boolean) -> Unit {
        /**
         * The click handlers below ignore their Boolean argument unless they read it.
         */
        override fun invoke(p1: Boolean) {
            presenter.view.hideResendEmail()
        }
    }

    private class ResendEmailClick(private val presenter: HomePresenter) : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {
            presenter.view.resendVerificationEmail()
        }
    }

    private class ViewNoticesClick(private val presenter: HomePresenter) : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {
            presenter.view.getNoticesClickHandler()
        }
    }

    private class OpenTaskListClick(private val presenter: HomePresenter) : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {
            presenter.view.openTaskList()
        }
    }

    private class OpenNotificationsClick(private val presenter: HomePresenter) : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {
            presenter.view.openNotificationsList()
        }
    }

    private class OpenDownloadsClick(private val presenter: HomePresenter) : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {
            presenter.view.openDownloads()
        }
    }

    private class SwipeRefreshClick(private val presenter: HomePresenter) : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {
            presenter.ioScope.launch {
                // true reloads the count and balance. false reloads only the notification count.
                if (p1) {
                    presenter.loadInitialData()
                } else {
                    presenter.loadNotificationCount()
                }
            }
        }

    }

    private class ViewCreatedClick(private val presenter: HomePresenter) : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {
            // Login state is read again at click time, not taken from when the listener was set.
            presenter.handleMenu(presenter.view.isLoggedIn())
        }
    }
    //endregion
}
