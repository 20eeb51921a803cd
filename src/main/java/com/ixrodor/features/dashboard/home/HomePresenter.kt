package com.ixrodor.features.dashboard.home

import androidx.annotation.VisibleForTesting
import com.ixrodor.BuildConfig
import com.ixrodor.api.DBResult
import com.ixrodor.api.DatabaseHelper
import com.ixrodor.api.Result
import com.ixrodor.features.userNotification.UserNotificationModel
import com.ixrodor.features.userNotification.helper.UserNotificationPojo
import com.ixrodor.utils.isNotNullOrEmpty
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomePresenter(val view: HomeContract.LaunchView) : CoroutineScope, HomeContract.LaunchPresenter {

    val mainScope = CoroutineScope(Dispatchers.Main)
    lateinit var notificationModel: UserNotificationModel


    override fun validate() {
        // Badges are loaded only when the token is obtained. A failure is logged in debug builds
        // and otherwise ignored.
        getToken().fold({
            setBadgeForAnnouncement()
            setBadge()
        }, {
            if (BuildConfig.DEBUG) println("firebase/auth (Announcement): Failed to set notice badge")
        })
    }


    // Homepage Loading Functions

    fun loadHomepage() {
        val homepageRequest = createHomepageRequest(PLATFORM)

        HomeService().loadHomepage({ data: Map<*, *> ->
                    view.showHomepage(data)
                },
                { errorMessage: String? ->
                    view.showError(errorMessage)
                },
                {
                    view.hideRefreshing()
                },
                homepageRequest)
    }

    private fun createHomepageRequest(platform: String): HomepageRequest {
        return HomepageRequest(platform)
    }

    // Notification Icon Setter Functions - START

    private fun setBadge() {
        // The outer launch runs on Main and only starts an IO coroutine. loadNotificationCount
        // then launches its own IO coroutine.
        CoroutineScope(coroutineContext).launch {
            CoroutineScope(Dispatchers.IO).launch {
                loadNotificationCount()
            }
        }
    }

    /**
     * If there are any unseen notices, display notice icon with number badge
     */
    private fun setBadgeForAnnouncement() {
        CoroutineScope(coroutineContext).launch {
            CoroutineScope(Dispatchers.IO).launch {
                loadNoticeCount()
            }
        }
    }

    @VisibleForTesting
    fun loadNoticeCount() {
        CoroutineScope(Dispatchers.IO).launch {
            val response = notificationModel.getNotifications()
            when (response) {
                is Result.Success -> {
                    val announcementCount = response.data.filter {
                        // Locale.ROOT keeps the match the same in every device locale. A null type
                        // never matches.
                        it.type?.toUpperCase(Locale.ROOT) == "ANNOUNCEMENT"
                    }.count {
                        // Only an explicit false counts, so notices with no seen value are
                        // skipped.
                        it.seen == false
                    }
                    // A count of zero leaves the badge untouched rather than showing zero.
                    if (announcementCount.isNotNullOrEmpty() && announcementCount > 0) {
                        // View calls move to the main thread because this block runs on IO.
                        mainScope.launch {
                            view.showNoticeCount(announcementCount)
                        }
                    }
                }
                is Result.Error -> {
                    mainScope.launch {
                        view.showError(response.error.message)
                    }
                }
                else -> {}
            }
        }
    }

    @VisibleForTesting
    fun loadNotificationCount() {
        CoroutineScope(Dispatchers.IO).launch {
            val response = notificationModel.getNotifications()
            when (response) {
                is Result.Success -> {
                    // If no query is created, nothing is stored and neither callback runs.
                    DatabaseHelper.createDefaultQuery(UserNotificationPojo::class)?.insertAll(
                            response.data,
                            object : DBResult<Void> {
                                override fun success(value: Void?) {
                                    mainScope.launch {
                                        // The unseen count comes from the fetched list, not from
                                        // the rows read back after the insert.
                                        val responseData = response.data.filter {
                                            it.seen == false
                                        }
                                        view.showMenuItem(responseData.size)
                                        view.hideLoader()
                                    }
                                }

                                override fun onError(message: String?) {
                                    mainScope.launch {
                                        view.showError(message)
                                        view.hideLoader()
                                    }
                                }
                            }, true
                    )
                }
                is Result.Error -> {
                    mainScope.launch {
                        view.apply {
                            hideLoader()
                            val errorMessage = response.error.message
                            showError(errorMessage)
                        }
                    }
                }
                else -> {}
            }
        }
        // This runs without waiting for the IO fetch launched above, so the loader is hidden right
        // away. The result callbacks hide it again when they finish.
        mainScope.launch {
            finishNotificationCountLoad()
        }
    }

    private fun finishNotificationCountLoad() {
        view.hideLoader()
        view.hideRefreshing()
    }

    // Notification Icon Setter Functions - END

    class TestYourselfSubjectClickListener(private val presenter: HomePresenter) : (Any)->Unit {
        override fun invoke(p1: Any) {
            // Enable loader
            presenter.view.showLoader()
            // Ask repository for subjects
            presenter.view.getSubjectRepository()
                    .load(SubjectLoadCallback(presenter))
        }
    }

    /**
     * A scope built from this context dispatches to the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main
}
