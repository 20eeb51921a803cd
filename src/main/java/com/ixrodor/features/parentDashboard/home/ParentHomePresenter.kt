/*
 * Drives a parent home screen by turning the view's click signals into actions and, when the
 * view's status signal reports true, fetching notifications, the parent profile and announcements
 * over the network. Notifications and the profile are stored through DatabaseHelper before the
 * view is refreshed, and getUser reads the stored profile back to pick which child the screen
 * shows. The profile and child fields hold what getUser last loaded, and the card and child-list
 * handlers read them. All coroutines run on the main dispatcher in one scope tied to job. Every
 * signal added to the composite is disabled in onDestroy, so no other call should follow
 * onDestroy.
 */
package com.ixrodor.features.parentDashboard.home

import com.ixrodor.api.DBResult
import com.ixrodor.api.DatabaseHelper
import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.home.HomeModel
import com.ixrodor.features.dashboard.home.helper.HomeCardPojo
import com.ixrodor.features.login.LoginModel
import com.ixrodor.features.parentDashboard.linkChildAccount.helper.pojos.LinkChildSuccessPojo
import com.ixrodor.features.profile.helper.parent.ChildDetailPojo
import com.ixrodor.features.profile.helper.parent.FeaturePojo
import com.ixrodor.features.profile.helper.parent.ParentProfilePojo
import com.ixrodor.features.profile.helper.parent.ParentProfileSubjectPojo
import com.ixrodor.features.profile.helper.parent.ProfileChatroomPojo
import com.ixrodor.features.profile.helper.parent.ProfileClassroomPojo
import com.ixrodor.features.profile.helper.parent.ProfileSubscriptionPojo
import com.ixrodor.features.profile.helper.parent.ProfileTestpaperPojo
import com.ixrodor.features.userNotification.UserNotificationModel
import com.ixrodor.features.userNotification.helper.UserNotificationPojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.ClassroomHelper
import com.ixrodor.utils.HomepagePopupUtil
import com.ixrodor.utils.isNotNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ParentHomePresenter(
    private val view: ParentHomeContract.View
) : ParentHomeContract.Presenter {

    /**
     * Assigned only inside the status handler when status is true, and read only after that
     * assignment there.
     */
    private lateinit var loginModel: LoginModel
    private val job = Job()
    /**
     * The scope runs on the main dispatcher, so view calls made inside launch run on the main
     * thread, and cancelling job or scope stops every coroutine started here.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Signals added with += are collected here so onDestroy can disable them all at once.
     */
    private val signals = CompositeSignal()
    private lateinit var notificationModel: UserNotificationModel

    /**
     * Set by getUser from the stored profile; childDetail is the child currently shown, and
     * selectedChild is the last pick made in the child list.
     */
    private var parentProfile : ParentProfilePojo? = null
    private var childDetails : List<ChildDetailPojo>? = null
    private var selectedChild : ChildDetailPojo? = null
    private var childDetail : ChildDetailPojo? = null
    private val parentHomeModel = ParentHomeModel()
    private val homeModel = HomeModel()


    init {
        // Registers with the view during construction, so the view holds the presenter before
        // onCreate is called.
        view.setPresenter(this)
    }

    /**
     * Counts unseen notifications inside scope, so onDestroy cancels the count; onMenuSelect below
     * does the same work.
     */
    override fun onMenuLoad() {
        scope.launch {
            val count = homeModel.countUnseenNotifications()
            view.showMenuItem(count)
        }
    }

    override fun onMenuSelect() {
        scope.launch {
            val count = homeModel.countUnseenNotifications()
            view.showMenuItem(count)
        }
    }

    override fun onMenuRefresh() {
        // Applies the current network state at once, then again for every change the view reports.
        handleMenu(view.isNetworkAvailable())
        view.subscribeToNetworkChange { isMenuVisible ->
            handleMenu(isMenuVisible)
        }
    }

    /**
     * When true, sets up the menu and connects its "notification" signal to hide retry; otherwise
     * hides the menu. The flag is then inverted, so true ends in setMenuVisible(false).
     */
    fun handleMenu(isMenuVisible: Boolean) {
        if(isMenuVisible)
            view.setupMenu()["notification"]?.apply { signals.signals += this }?.connect {subscription ->
                view.hideRetry()
            }
        else
            view.hideMenu()

        view.setMenuVisible(!isMenuVisible)
    }

    override fun onCreate() {

        view.loadInitialString()

        // The cast checks only that the result is a HashMap; entry types are not checked, so a
        // value of the wrong type fails later where it is used.
        @Suppress("UNCHECKED_CAST")
        val clickMap = view.setClickListeners() as HashMap<String, Signal<Any>>

        // A key missing from the map is skipped by the safe call, and its signal is neither
        // connected nor registered.
        clickMap["openTaskList"]?.apply { signals.signals += this }?.connect {
            view.hideDialog()
        }

        clickMap["viewNotices"]?.apply { signals.signals += this }?.connect {
            view.showEmptyState()
        }

        // Without a network nothing is sent and only the network error shows. On AuthError no
        // branch runs, so visibility stays as set at 104.
        clickMap["resendEmail"]?.apply { signals.signals += this }?.connect {
            if(view.isNetworkAvailable()) {
                scope.launch {
                    view.setVisibility(true)

                    when (val result = homeModel.resendEmailVerification()) {

                        is Result.Success -> {
                            view.setVisibility(false)
                            // The success message's description is the view's child id.
                            view.showSuccessMessage(description = view.getChildId())
                        }
                        is Result.AuthError -> {}
                        is Result.Error -> {
                            view.setVisibility(false)
                            view.showErrorMessage(description = result.error.message)
                        }

                    }

                }

            } else {
                view.showNetworkError()
            }
        }

        clickMap["resendClose"]?.apply { signals.signals += this }?.connect {
            view.setRefreshing(false)
        }

        // Only a status of true starts loading; false or null does nothing. Each of the three
        // fetches checks the network on its own and runs in its own coroutine, so they finish in
        // any order.
        view.getStatusSignal().connect { status ->
            if(status == true) {
                // A new model is created on every true status.
                notificationModel = UserNotificationModel()
                if (view.isNetworkAvailable()) {

                    scope.launch {
                        when (val result = notificationModel.getUserNotifications()) {

                            is Result.Success -> {
                                // If createDefaultQuery returns null, nothing is stored and
                                // neither callback runs. After a successful insert the unseen
                                // count is taken again so the menu reflects the stored
                                // notifications.
                                DatabaseHelper.createDefaultQuery(UserNotificationPojo::class)
                                    ?.insertAll(
                                        result.data,
                                        object : DBResult<Void?> {

                                            override fun onSuccess(data: Void?) {
                                                scope.launch {
                                                    val count = homeModel.countUnseenNotifications()
                                                    view.showMenuItem(count)
                                                }
                                                // showRetry runs right after the count is launched,
                                                // before that count returns.
                                                view.showRetry()
                                            }

                                            override fun onError(error: String) {
                                                view.showErrorMessage(description = error)
                                                view.showRetry()
                                            }
                                        },
                                        true
                                    )
                            }

                            is Result.AuthError -> {}
                            is Result.Error -> {
                                view.showRetry()
                                view.showErrorMessage(description = result.error.message)
                            }

                        }


                    }

                } else {
                    view.showRetry()
                    view.showNetworkError()
                }

                loginModel = LoginModel()
                if (view.isNetworkAvailable()) {
                    scope.launch {

                        when (val result = loginModel.getParentProfile()) {

                            is Result.Success -> {

                                // The profile is stored together with the listed related classes;
                                // on success getUser reads the stored copy back, so childDetails
                                // reflect the new data.
                                DatabaseHelper.createQuery(
                                    ParentProfilePojo::class,
                                    setOf(
                                        ChildDetailPojo::class,
                                        FeaturePojo::class,
                                        ProfileChatroomPojo::class,
                                        ParentProfileSubjectPojo::class,
                                        ProfileTestpaperPojo::class,
                                        ProfileSubscriptionPojo::class,
                                        ProfileClassroomPojo::class
                                    )
                                )?.insert(
                                    result.data,
                                    object : DBResult<Void?> {

                                        override fun onSuccess(data: Void?) {
                                            scope.launch {
                                                getUser()
                                            }
                                            view.showRetry()
                                        }

                                        override fun onError(error: String) {
                                            view.showErrorMessage(description = error)
                                            view.showRetry()
                                        }
                                    },
                                    true
                                )
                            }

                            is Result.AuthError -> {}
                            is Result.Error -> {
                                view.showRetry()
                                view.showErrorMessage(description = result.error.message)
                            }

                        }
                    }

                } else {
                    view.showRetry()
                    view.showNetworkError()
                }

                if(view.isNetworkAvailable()) {
                    scope.launch {

                        // Announcements are requested for the current child name, and only the
                        // number of items reaches the view, for example five items give
                        // showChildAt(5).
                        when (val result = parentHomeModel.getParentAnnouncements(view.getChildName())) {

                            is Result.Success -> {
                                view.showRetry()
                                if (result.data.items.isNotEmpty()) {
                                    view.showChildAt(result.data.items.size)


                                }
                            }

                            is Result.AuthError -> {}
                            is Result.Error -> {
                                view.showRetry()
                                view.showErrorMessage(description = result.error.message)
                            }

                        }
                    }
                } else {
                    view.showNetworkError()
                }
                // Passes the network-error, data and error-message callbacks in that order, with
                // the scope and the current network flag; which one runs is decided by
                // loadHomepage.
                HomepagePopupUtil.loadHomepage(
                    { view.showNetworkError() },
                    {
                        view.showData(it)
                    },
                    {
                        view.showErrorMessage(description = it)
                    },
                    scope,
                    view.isNetworkAvailable()
                )
            }
        }

        // Runs whatever the status is, reading whatever profile is already stored.
        getUser()

        // Each key must map to a list with at least three entries, indexed by card position; a
        // missing key throws at !!, a shorter list throws on index, and a non-numeric icon throws
        // NumberFormatException.
        val bundle = view.getFilterMap()
        val cards = arrayListOf<HomeCardPojo>()
        for (i in 0 until 3) {
            cards.add(
                HomeCardPojo(
                    id = i,
                    title = bundle["title"]!![i],
                    description = bundle["description"]!![i],
                    color = bundle["textColor"]!![i],
                    icon = bundle["icon"]!![i].toInt(),
                    containerColor = bundle["containerColor"]!![i],
                    containerBorder = bundle["containerBorder"]!![i]
                )
            )
        }
        // With a child selected the card with id 2 is dropped, leaving ids 0 and 1 at positions 0
        // and 1.
        if(view.isChildSelected()) cards.removeAt(2)

        view.showAnnouncements(cards).connect { card ->
            card as HomeCardPojo

            // Dispatches on the id set at 274, not on list position.
            when (card.id) {
                // The start index is the last child whose studentUserId equals the child name as
                // an Int; for ids [5, 7] and name "7" it is 1. With no match indexOfLast gives -1,
                // which is passed on; 0 is used only when childDetails is null. A non-numeric name
                // throws.
                0 -> view.showChildrenList(childDetails?.indexOfLast { it.studentUserId == view.getChildName().toInt() } ?: 0, childDetails?: arrayListOf()).connect {
                    // Each pick overwrites selectedChild, and the value is never cleared, so a
                    // pick from an earlier opening of the list still counts at continue.
                    view.getActionSignal().connect { selectedItem ->
                        selectedChild = selectedItem as ChildDetailPojo
                    }

                    val clickListeners = view.getClickListeners()

                    clickListeners["close"]?.apply { signals.signals += this }?.connect {
                        view.dismissSelectAddChildFragment()
                    }

                    clickListeners["continue"]?.apply { signals.signals += this }?.connect {
                        // Only with a pick: the title becomes its id, getUser reloads the profile
                        // and chooses the child again, and ClassroomHelper is enabled. The sheet
                        // is dismissed either way.
                        if(selectedChild.isNotNull()) {
                            view.showTitle(selectedChild?.studentUserId.toString())
                            getUser()
                            view.hideEmptyState()
                            ClassroomHelper.enabled = true
                        }
                        view.dismissSelectAddChildFragment()
                    }

                    clickListeners["addChild"]?.apply { signals.signals += this }?.connect {
                        // Once a child is linked, both the dialog and the fragment close, and
                        // getUser runs when the view reports the link through onChildLinkedSignal.
                        view.getChildSignal().connect { pojo ->

                            view.dismissSelectAddChildDialog()
                            view.dismissSelectAddChildFragment()

                            view.onChildLinkedSignal(pojo as LinkChildSuccessPojo).connect {
                                getUser()
                            }
                        }
                    }
                }
                1 -> view.refreshScreen()
                2 -> view.openClassroomDialog()
            }
        }
    }

    override fun onDestroy() {
        // Cancelling job cancels every coroutine in scope; later launches in scope do not run, so
        // the presenter cannot be reused after this.
        job.cancel()
        scope.cancel()
        signals.disableAll()
    }

    /**
     * Loads the stored profile in a coroutine and updates the title, logo and greeting for the
     * chosen child.
     */
    fun getUser() {
        scope.launch {
            parentProfile = parentHomeModel.loadParentProfile()
            // Refreshing is true only when isEmailConfirmed is false; true or null gives false,
            // since null == true is false.
            view.setRefreshing(parentProfile?.isEmailConfirmed?.not() == true)
            childDetails = parentProfile?.childDetails
            // Does nothing without at least one child. With no child name from the view, the last
            // child becomes the default; otherwise the last child whose id matches the name is
            // used, and no match leaves childDetail null, so showMessage receives the text "null".
            if(childDetails?.size ?: 0 > 0) {
                if(view.getChildName() == "") {
                    childDetail = childDetails?.last()
                    view.showTitle(childDetail?.studentUserId.toString())
                    view.setSchoolLogo(childDetail?.schoolPhotoUrl.toString())
                } else {
                    childDetail = childDetails?.lastOrNull { it.studentUserId == view.getChildName().toInt() }
                }
                view.showMessage(parentProfile?.fullName.toString(), childDetail?.studentName.toString())
                view.setSchoolLogo(childDetail?.schoolPhotoUrl.toString())
            }
        }
    }

}
