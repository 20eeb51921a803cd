/*
 * Runs a grade-picking screen: it fetches the grade list into the view, records the tapped grade,
 * and on "continue" saves that grade to the student profile on the server, refetches the profile,
 * stores it locally and sends the user home. All work runs in coroutines on one scope, built on a
 * single Job with the main dispatcher for both arguments. onDestroy cancels that scope and
 * disables the connected signals. The cached profile is loaded by its own launch in onCreate,
 * separate from the grade fetch.
 */
package com.ixrodor.features.dashboard.socialGrade

import com.ixrodor.api.ApiUtils
import com.ixrodor.api.DBResult
import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.home.HomeModel
import com.ixrodor.features.dashboard.more.editProfile.EditProfileModel
import com.ixrodor.features.dashboard.socialGrade.helper.GradeItemPojo
import com.ixrodor.features.login.LoginModel
import com.ixrodor.features.profile.helper.StudentProfilePojo
import com.ixrodor.features.profile.helper.SubjectPojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.UserUtil
import com.ixrodor.utils.isNotNull
import io.realm.kotlin.types.RealmObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class GradeSelectionPresenter(private val view: GradeSelectionContract.View) :
    GradeSelectionContract.Presenter {

    private val gradeModel = GradeSelectionModel()
    private val loginModel: LoginModel = LoginModel()
    private val homeModel = HomeModel()
    private val editProfileModel = EditProfileModel()

    private val signals = CompositeSignal()
    private val job = Job()
    private val scope = ApiUtils.createScope(Dispatchers.Main, Dispatchers.Main, job)

    private val profileFields = HashMap<String, Any>()
    private lateinit var grades: List<GradeItemPojo>
    private var profile: StudentProfilePojo? = null
    /**
     * Starts at 0 and changes only when a grade row is tapped, so an untapped screen submits
     * gradeId 0.
     */
    private var selectedGradeId: Int? = 0

    init {
        view.setPresenter(this)
    }

    override fun onCreate() {
        (view.setClickListeners()["continue"] as? Signal<Any>)?.let {
            it.connect {
                if (view.isNetworkAvailable()) {
                    view.setLoading(true)
                    scope.launch {
                        // The same map is refilled on every click, so each key is overwritten
                        // rather than added again.
                        profileFields["isOtpEnabled"] = profile?.isOtpEnabled == true
                        profileFields["grade"] =
                            grades.firstOrNull { pojo -> pojo.id == selectedGradeId }?.name.toString()
                        profileFields["gradeId"] = selectedGradeId ?: 0
                        profileFields["id"] = profile?.id.toString()
                        profileFields["emailAddress"] = profile?.emailAddress.toString()
                        profileFields["fullName"] = profile?.fullName.toString()
                        profileFields["location"] = profile?.location.toString()
                        profileFields["nickname"] = profile?.nickname.toString()
                        profileFields["phoneNumber"] = ""
                        profileFields["photoUrl"] = ""
                        // A missing school name is sent as an empty string instead of the text
                        // "null" that toString() on null would give.
                        profileFields["schoolName"] =
                            if (profile?.schoolName.isNotNull()) profile?.schoolName.toString() else ""
                        when (val result = editProfileModel.updateProfile(profileFields)) {
                            is Result.Success -> {
                                if (view.isNetworkAvailable()) {
                                    // Runs only after the update succeeds, so the profile read
                                    // back from the server already carries the new grade.
                                    scope.launch {
                                        when (val profileResult = loginModel.getStudentProfile()) {
                                            is Result.Success -> {
                                                // The refetched profile is cast to RealmObject and
                                                // inserted through the query built for these two
                                                // types. Success and failure are reported through
                                                // the DBResult callbacks.
                                                ApiUtils.createQuery(
                                                    SubjectPojo::class.java,
                                                    StudentProfilePojo::class
                                                )?.insert(
                                                    profileResult.data as RealmObject,
                                                    object : DBResult<Void> {
                                                        override fun onSuccess(value: Void?) {
                                                            view.setLoading(false)
                                                            // The flag is set before navigating, so the home
                                                            // screen sees it as soon as it opens.
                                                            UserUtil.isGradeSevenAllowed = true
                                                            view.navigateToHome()
                                                        }

                                                        override fun onError(message: String) {
                                                            view.setLoading(false)
                                                            view.showErrorMessage(description = message)
                                                        }
                                                    },
                                                    true
                                                )
                                            }
                                            is Result.Error -> {
                                                view.setLoading(false)
                                                view.showErrorMessage(description = profileResult.error.message)
                                            }
                                            else -> {}
                                        }
                                    }
                                } else {
                                    view.setLoading(false)
                                    view.showNetworkError()
                                }
                            }
                            is Result.Error -> {
                                view.setLoading(false)
                                view.showErrorMessage(description = result.error.message)
                            }
                            else -> {}
                        }
                    }
                } else {
                    view.showNetworkError()
                }
            }
            // Keeping the signal in the composite lets onDestroy disconnect it through disableAll.
            signals.signals.add(it)
        }

        scope.launch {
            // Runs alongside the grade fetch below. The two launches do not wait for each other.
            profile = homeModel.getStudentProfile()
        }

        if (view.isNetworkAvailable()) {
            scope.launch {
                val result = gradeModel.getGrade()
                if (result is Result.Success) {
                    grades = result.data
                    // The view reports a row position, which indexes the same list handed to
                    // setGradeItems, giving the grade id.
                    view.setGradeItems(grades).connect { position ->
                        selectedGradeId = grades[position].id
                    }
                    // hideProgressBar(false) runs on success, on error and when offline, so each
                    // path clears the initial spinner.
                    view.hideProgressBar(false)
                } else if (result is Result.Error) {
                    view.hideProgressBar(false)
                    view.showErrorMessage(description = result.error.message)
                }
            }
        } else {
            view.hideProgressBar(false)
            view.showNetworkError()
        }
    }

    override fun onDestroy() {
        // Cancelling the job stops every coroutine launched on the scope. Disabling the signals
        // stops clicks that arrive later from starting new work.
        job.cancel()
        scope.cancel()
        signals.disableAll()
    }
}
