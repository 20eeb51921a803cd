/*
 * Presenter for a recent-activities screen: onCreate reads the optional student argument, connects
 * each click signal returned by setClickListeners to a view call, then fetches the activity types
 * and today's detailed activity. Every connected signal is gathered in signals, and job is passed
 * into the coroutine scope, so onDestroy can stop both in one place. Both loads pick the student
 * the same way: studentDetail when the view reports the name "Teacher", otherwise the id the view
 * supplies.
 */
package com.ixrodor.features.parentDashboard.activity.recentActivities

import com.ixrodor.api.ApiUtils
import com.ixrodor.api.Result
import com.ixrodor.extensions.getParcelableCompat
import com.ixrodor.features.parentDashboard.activity.recentActivities.adapter.ActivityTypesPojo
import com.ixrodor.features.parentDashboard.activity.teacherHelper.pojos.StudentDetailPojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.isNull
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RecentActivitiesPresenter(private val view: RecentActivitiesContract.View) :
    RecentActivitiesContract.Presenter {
    private val signals: CompositeSignal = CompositeSignal()
    /**
     * Set by the creditSelection signal, by position into activityTypes; stays null until a
     * selection arrives.
     */
    var selectedActivityType: ActivityTypesPojo? = null
    /**
     * Handed to createScope, and cancelled in onDestroy.
     */
    private val job = Job()
    private val scope =
        ApiUtils.createScope(Dispatchers.Main, Dispatchers.Main, job)
    private val model = RecentActivitiesModel()

    private var studentDetail: StudentDetailPojo? = null
    /**
     * Starts empty and is replaced only by a successful getActivityTypes result; creditSelection
     * positions index into it.
     */
    private var activityTypes = listOf<ActivityTypesPojo>()

    /**
     * Registers with the view at construction, before onCreate runs.
     */
    init {
        view.setPresenter(this)
    }

    override fun onCreate() {
        view.loadInitialString()
        // Only the teacher flow reads the STUDENT parcelable; otherwise studentDetail stays null
        // and the view's own student id is used.
        if (view.getStudentName() == "Teacher")
            studentDetail = view.getArgumentsBundle()?.getParcelableCompat(
                "STUDENT",
                StudentDetailPojo::class.java
            )

        // The map is keyed by action name; a missing key gives a null cast, and that action's let
        // block is skipped.
        val clickParams = view.setClickListeners()
        // Same pattern for every key: connect a handler, then add the signal to signals so
        // onDestroy's disableAll reaches it.
        var signal = clickParams["back"] as Signal<*>?
        signal?.let {
            it.connect {
                view.dismissDialog()
            }
            signals.signals.add(it)
        }

        signal = clickParams["showHide"] as Signal<*>?
        signal?.let {
            it.connect {
                view.hideProgress()
            }
            signals.signals.add(it)
        }

        signal = clickParams["filter"] as Signal<*>?
        signal?.let {
            it.connect {
                view.showEmptyState()
            }
            signals.signals.add(it)
        }

        signal = clickParams["goBackFromFilter"] as Signal<*>?
        signal?.let {
            it.connect {
                view.showProgress()
            }
            signals.signals.add(it)
        }

        signal = clickParams["startDate"] as Signal<*>?
        signal?.let {
            it.connect {
                view.openDatePicker("Start Date")
            }
            signals.signals.add(it)
        }

        signal = clickParams["endDate"] as Signal<*>?
        signal?.let {
            it.connect {
                view.openDatePicker("End Date")
            }
            signals.signals.add(it)
        }

        //apply filter
        signal = clickParams["applyFilter"] as Signal<*>?
        signal?.let {
            it.connect {
                view.onRetry()
            }
            signals.signals.add(it)
        }

        //clear filter
        signal = clickParams["resetFilter"] as Signal<*>?
        signal?.let {
            it.connect {
                view.showNoInternet()
            }
            signals.signals.add(it)
        }

        //select credit for class activity
        signal = clickParams["creditSelection"] as Signal<*>?
        signal?.let {
            // The signal payload is cast to Int and used as a list index.
            it.connect { position ->
                selectedActivityType = activityTypes[position as Int]
            }
            signals.signals.add(it)
        }


        //load activity types
        if (view.isNetworkAvailable()) {
            scope.launch {
                // The id is passed as a string here, while loadActivityDetail converts it to Int.
                val studentId =
                    if (studentDetail.isNull())
                        view.getStudentId()
                    else
                        studentDetail?.userId.toString()

                when (val result = model.getActivityTypes(studentId)) {
                    is Result.Success -> {
                        activityTypes = result.data
                        view.showActivities(activityTypes)
                    }
                    is Result.Error -> view.showErrorMessage(description = result.error.message)
                    is Result.AuthError -> {}
                }
            }
        }

        // The first detail load uses today's date from currentTimeMillis, formatted as
        // day-month-year, with no start date or event type.
        loadActivityDetail(
            InteractionDateTimeUtil.formatDayMonthYear(
                Date(
                    InteractionDateTimeUtil.currentTimeMillis()
                )
            )
        )
    }

    fun loadActivityDetail(date: String, startDate: String? = null, eventType: String? = null) {
        // The refresh indicator is turned on before the network check, whether or not a request is
        // made.
        view.setRefreshing(true)
        if (view.isNetworkAvailable()) {
            scope.launch {
                val studentId =
                    if (studentDetail.isNull())
                        // Expects the view's id to be a numeric string; toInt throws otherwise.
                        view.getStudentId().toInt()
                    else
                        studentDetail?.userId ?: 0
                when (val result = model.getDetailedActivity(
                    studentId,
                    date,
                    startDate,
                    eventType
                )) {
                    is Result.Success -> view.showDetailedActivity(result.data)
                    is Result.Error -> view.showErrorMessage(description = result.error.message)
                    is Result.AuthError -> {}
                }
            }
        } else
            view.showNetworkError()
    }

    override fun onDestroy() {
        // Cancels running loads before disabling the connected signals.
        job.cancel()
        signals.disableAll()
    }


}
