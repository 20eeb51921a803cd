/*
 * Connects the teacher home view's click and menu signals to view actions, builds the home cards
 * from lists the view supplies, and, when the update signal emits true, fetches notifications and
 * the teacher profile, stores them locally and refreshes the view. Every signal it connects is
 * added to compositeSignal so onDestroy can disable them all at once. All coroutines run on the
 * Main dispatcher through one scope, which onDestroy cancels along with its job. onMenuRefresh
 * ties the menu to the current network state and to later changes. The cached profile is read from
 * the model once in onCreate and again after a fetched profile is stored.
 */
package com.ixrodor.features.teacherDashboard.home

import com.ixrodor.api.ApiUtils
import com.ixrodor.api.DBResult
import com.ixrodor.api.DatabaseHelper
import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.home.HomeModel
import com.ixrodor.features.login.LoginModel
import com.ixrodor.features.profile.helper.teacher.TeacherProfilePojo
import com.ixrodor.features.profile.helper.teacher.TeacherSubjectPojo
import com.ixrodor.features.teacherDashboard.home.helper.pojos.TeacherHomeCardItemPojo
import com.ixrodor.features.teacherDashboard.home.helper.pojos.TeacherHomeCardPojo
import com.ixrodor.features.userNotification.UserNotificationModel
import com.ixrodor.features.userNotification.helper.UserNotificationPojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.EbookViewingUtil
import com.ixrodor.utils.HomepagePopupUtil
import com.ixrodor.utils.UserUtil
import com.ixrodor.utils.isPartnerBuild
import com.ixrodor.utils.isGlobalBuild
import com.ixrodor.utils.isIndoBuild
import io.realm.kotlin.types.RealmObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Registers itself with the view in init, so the view must accept setPresenter while this object
 * is still being constructed.
 */
class TeacherHomePresenter(val view: TeacherHomeContract.View) :
    TeacherHomeContract.Presenter {

    /**
     * Collects the signals connected here so onDestroy can disable them in one call.
     */
    private val compositeSignal: CompositeSignal = CompositeSignal()
    private val job: Job = Job()
    /**
     * Main is passed for both dispatcher arguments, and job is handed to the factory so that
     * onDestroy can cancel it alongside the scope.
     */
    private val scope: CoroutineScope = ApiUtils.createScope(Dispatchers.Main, Dispatchers.Main, job)
    private val model: TeacherHomeModel = TeacherHomeModel()
    private val homeModel: HomeModel = HomeModel()
    /**
     * Assigned only when the update signal emits true, and replaced on every such emission;
     * reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var loginModel: LoginModel
    private lateinit var notificationModel: UserNotificationModel
    /**
     * Stays null until a model read finishes, and stays null if the model holds no profile.
     */
    private var profile: TeacherProfilePojo? = null
    /**
     * Replaced by the fetched list before the local insert, so the announcement count in the
     * insert callback reads the fresh data.
     */
    private var notifications: List<UserNotificationPojo>? = listOf()

    init {
        view.setPresenter(this)
    }

    /**
     * Gets the network state: online sets up the menu and connects its signals, offline hides the
     * menu; every online call connects again and adds new entries to compositeSignal.
     */
    @Suppress("UNCHECKED_CAST")
    private fun handleMenu(value: Boolean) {
        if (value) {
            val menuItems: MutableMap<String, Signal<Any>> = view.setupMenu()

            menuItems["notification"]?.apply { connect {
                view.onNetworkRetry()
            } }?.also {
                compositeSignal.signals.add(it)
            }

            menuItems["search"]?.apply { connect {
                view.showLoading()
            } }?.also {
                compositeSignal.signals.add(it)
            }
        } else {
            view.hideMenu()
        }

        // Receives the negation, so going online passes false and going offline passes true.
        view.setMenuVisible(!value)
    }

    override fun onMenuLoad() {
        // Counts unseen notifications only when the network is up; offline, nothing happens.
        if (view.isNetworkAvailable())
            scope.launch {
                view.showMenuItem(homeModel.countUnseenNotifications())
            }
    }

    override fun onCreate() {
        view.loadInitialString()

        val signalMap: MutableMap<String, Signal<Any>> = view.setClickListeners()

        signalMap["openTaskList"]?.apply { connect {
            view.reloadHome()
        } }?.also {
            compositeSignal.signals.add(it)
        }

        signalMap["viewNotices"]?.apply { connect {
            view.refresh()
        } }?.also {
            compositeSignal.signals.add(it)
        }

        signalMap["openDownloads"]?.apply { connect {
            view.showSnackbar()
        } }?.also {
            compositeSignal.signals.add(it)
        }

        // Each list under these keys needs at least four entries, and any missing key throws at
        // the !! below.
        val homeItems: MutableMap<String, MutableList<String>> = view.getHomeItems()

        val homeCards: ArrayList<TeacherHomeCardPojo> = arrayListOf()

        // Builds four cards; for example, i = 2 reads the third title, colour and icon and gives
        // the card id 4.
        for (i in 0..3) {
            val title: String = homeItems["title"]!![i]

            val textColor: String = homeItems["textColor"]!![i]

            val icon: Int = homeItems["icon"]!![i].toInt()

            val containerColor: String = homeItems["containerColor"]!![i]

            val containerBorder: String = homeItems["containerBorder"]!![i]

            // Read again on every pass; each of its lists needs at least eight entries, since j
            // reaches 7.
            val classroomMap: Map<String, MutableList<Any>> = view.getClassroomMap()

            val items: ArrayList<TeacherHomeCardItemPojo> = arrayListOf()

            // Each card holds two consecutive dashboard items
            for (j in i * 2..(i * 2) + 1) {
                // The last argument is true only when the stored value is exactly false; null or
                // any other value gives false.
                val temp: TeacherHomeCardItemPojo = TeacherHomeCardItemPojo(
                    j,
                    classroomMap["title"]!![j].toString(),
                    classroomMap["description"]!![j].toString(),
                    classroomMap["enabled"]!![j] == false
                )

                items.add(temp)
            }

            // Only the fourth card, id 6, is marked WARNING.
            val statusMsg: String = if (i == 3) "WARNING" else "SUCCESS"

            // Card ids come out as 0, 2, 4 and 6, and the id switch below matches on these values.
            val card: TeacherHomeCardPojo = TeacherHomeCardPojo(
                i * 2,
                title,
                textColor,
                icon,
                containerColor,
                containerBorder,
                items,
                statusMsg
            )
            homeCards.add(card)
        }

        if (view.isTeacherVerified()) {
            // Drops the second card (id 2); this does not shift index 0, so the next step still
            // edits the first card.
            homeCards.removeAt(1)
        }

        // A null isLiteUser is not treated as a lite user, so the first item of the first card is
        // kept in that case.
        if (view.hasPendingAssignments() && UserUtil.isLiteUser == false) {
            homeCards[0].items.removeAt(0)
        }

        // The signal is added to compositeSignal before it is connected, and the id in each
        // emitted value selects the branch.
        view.buildResourceSignal(homeCards).also { compositeSignal.signals.add(it) }.connect {
            when (it.id) {
                0 -> {
                    // Only an isLiteUser of exactly true scrolls to the top; otherwise each later
                    // emission of the assignment signal reads the resource listeners and, if there
                    // are any, connects close and openResources.
                    if (UserUtil.isLiteUser == true)
                        view.scrollToTop()
                    else view.getAssignmentSignal()?.connect {
                        val resourceClickListeners: Map<String, Signal<*>>? =
                            view.getResourceClickListeners()
                        if (resourceClickListeners != null) {
                            resourceClickListeners["close"]?.apply { connect {
                                view.openNotifications()
                            } }?.also {
                                compositeSignal.signals.add(it)
                            }

                            resourceClickListeners["openResources"]?.apply { connect {
                                view.openNotifications()
                                view.scrollToTop()
                            } }?.also {
                                compositeSignal.signals.add(it)
                            }
                        }
                    }
                }
                6 -> {
                    view.clearSelection()
                }
                2 -> {
                    view.showEmptyState()
                }
                4 -> {
                    // Every id 4 emission connects a new handler, which reads and wires the
                    // sheet's close and selectClass signals.
                    view.getStudentPerformanceSignal()
                        .connect(TeacherHomePresenterHandleStudentPerformanceClickListeners5(this))
                }
                3 -> {
                    view.openCalendar()
                }
                5 -> {
                    // A null isLiteUser leaves the dialog showing.
                    if (UserUtil.isLiteUser == false)
                        view.hideDialog()
                }
            }
        }

        // A true value starts three separate loads: notifications, profile and homepage popup
        // data. Each one launches on its own, so the order in which they finish is not fixed.
        view.getUpdateSignal().also { compositeSignal.signals.add(it) }.connect {
            if (it == true) {
                notificationModel = UserNotificationModel()

                // Offline, the progress indicator is hidden and a network error is shown.
                if (view.isNetworkAvailable())
                    scope.launch {
                        val dataCallback =
                            notificationModel.getUserNotifications()

                        when (dataCallback) {
                            is Result.Success -> {
                                notifications = dataCallback.data

                                // If no query is returned, insertAll is skipped and neither
                                // callback runs, so hideProgress is not called on this path.
                                DatabaseHelper.createDefaultQuery(UserNotificationPojo::class)
                                    ?.insertAll(
                                        data = dataCallback.data,
                                        dbCallback = object : DBResult<Void> {
                                            override fun onSuccess(data: Void?) {
                                                // Recounts unseen notifications from local storage
                                                // after the insert, so the count includes the new
                                                // rows.
                                                scope.launch {
                                                    view.showMenuItem(homeModel.countUnseenNotifications())
                                                }

                                                if (view.isNetworkAvailable()) {
                                                    scope.launch {
                                                        var unreadNotifications = 0

                                                        // Keeps announcements whatever their case; for
                                                        // example, three of them with seen false, true and
                                                        // null give a count of 1.
                                                        val snacks = notifications?.filter {
                                                            it.type?.uppercase() == "ANNOUNCEMENT"
                                                        }

                                                        if (!snacks.isNullOrEmpty()) {
                                                            for (snack in snacks) {
                                                                if (snack.seen == false)
                                                                    unreadNotifications += 1
                                                            }
                                                        }

                                                        view.hideProgress()
                                                        // Switches tab only when at least one announcement
                                                        // is unread.
                                                        if (unreadNotifications > 0) {
                                                            scope.launch {
                                                                view.selectTab(unreadNotifications)
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    view.hideProgress()
                                                    view.showNetworkError()
                                                }
                                            }

                                            override fun onError(er: String) {
                                                view.showErrorMessage(er)
                                                view.hideProgress()
                                            }
                                        }
                                    )
                            }
                            is Result.Error -> {
                                view.hideProgress()
                                view.showErrorMessage(dataCallback.error.message)
                            }
                            else -> {}
                        }
                    } else {
                        view.hideProgress()
                        view.showNetworkError()
                    }

                // A new LoginModel is created on each update, just as the notification model is.
                loginModel = LoginModel()

                if (view.isNetworkAvailable())
                    scope.launch {
                        val dataCallback = loginModel.getTeacherProfile()
                        when (dataCallback) {
                            is Result.Success -> {
                                // The fetched data is cast to RealmObject, so any other type
                                // throws ClassCastException before the insert.
                                ApiUtils.createQuery(
                                    TeacherSubjectPojo::class.java,
                                    TeacherProfilePojo::class
                                )?.insert(
                                    dataCallback.data as RealmObject,
                                    object : DBResult<Void> {
                                        override fun onSuccess(data: Void?) {
                                            scope.launch {
                                                // Re-reads the stored profile so the view shows what
                                                // was just saved, not the copy read in onCreate.
                                                profile = model.getTeacherProfile() as TeacherProfilePojo?

                                                view.showToast(profile?.fullName ?: "")
                                                // A null URL becomes the text "null" through
                                                // toString, not an empty string.
                                                view.showMessage(profile?.schoolPhotoUrl.toString())
                                            }
                                            // Runs right away and does not wait for the profile
                                            // read launched above.
                                            view.hideProgress()
                                        }

                                        override fun onError(er: String) {
                                            view.showErrorMessage(er)
                                            view.hideProgress()
                                        }
                                    }
                                )
                            }

                            is Result.Error -> {
                                view.hideProgress()

                                view.showErrorMessage(dataCallback.error.message)
                            }
                            else -> {}
                        }
                    }
                else {
                    view.hideProgress()
                    view.showNetworkError()
                }

                // Passes the current network state as the last argument, together with callbacks
                // for a network error, permission counts and an error message.
                view.isNetworkAvailable().let {
                    HomepagePopupUtil.loadHomepage({
                        view.showNetworkError()
                    }, { permissions ->
                        view.updateCounts(permissions)
                    }, { error ->
                        view.showErrorMessage(error)
                    }, scope, it,)
                }
            }
        }

        // Shows whatever profile is already stored, without waiting for the network; the update
        // path may replace it later.
        scope.launch {
            profile = model.getTeacherProfile() as TeacherProfilePojo?

            view.showToast(profile?.fullName ?: "")
            view.showMessage(profile?.schoolPhotoUrl.toString())
        }

        // The downloaded-ebook lookup runs only for these three build types.
        if (isIndoBuild() || isPartnerBuild() || isGlobalBuild())
            EbookViewingUtil.getPreviouslyDownloadedEbooks(
                view.getSubjectName(),
                false,
                view.isNetworkAvailable()
            )
    }

    /**
     * Wires the student performance sheet: close dismisses it, a picked class opens the classroom
     * on that subject.
     */
    @Suppress("UNCHECKED_CAST")
    fun handleStudentPerformanceClickListeners() {
        // Unchecked cast: each value is assumed to be a Signal<Any>.
        val map = view.getStudentPerformanceClickListeners() as Map<String, Signal<Any>>

        map["close"]?.apply { connect(TeacherHomePresenterHandleStudentPerformanceClickListeners1(view)) }?.also {
            compositeSignal.signals.add(it)
        }

        map["selectClass"]?.apply { connect(TeacherHomePresenterHandleStudentPerformanceClickListeners3(view)) }?.also {
            compositeSignal.signals.add(it)
        }
    }

    /**
     * Stops the launched coroutines first, then disables every signal collected above, so no more
     * handlers run.
     */
    override fun onDestroy() {
        job.cancel()
        scope.cancel()
        compositeSignal.disableAll()
    }

    override fun onMenuRefresh() {
        // Applies the current state at once, then calls handleMenu again on each network change.
        handleMenu(view.isNetworkAvailable())
        view.subscribeToNetworkChange(::handleMenu)
    }

    override fun onMenuSelect() {
        // Unlike onMenuLoad, this does not check the network before counting.
        scope.launch {
            view.showMenuItem(homeModel.countUnseenNotifications())
        }
    }
}
