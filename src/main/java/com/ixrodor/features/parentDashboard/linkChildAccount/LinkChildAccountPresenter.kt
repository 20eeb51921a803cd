/*
 * Links a child account to the signed-in parent by checking a 12-character key typed into the
 * view. onCreate wires the view's verify signal, which sends the key through the model on a
 * coroutine. A successful check removes stored student subject and profile records, then fetches
 * the parent profile and stores it. The child found in that profile is then reported in one of two
 * ways: as a dialog result, or through a success dialog. Every failure goes to handleLinkFailure,
 * and onDestroy disables the wired signals and cancels the coroutine scope.
 */
package com.ixrodor.features.parentDashboard.linkChildAccount

import com.ixrodor.api.ApiUtils
import com.ixrodor.api.DBResult
import com.ixrodor.api.DatabaseHelper
import com.ixrodor.api.Result
import com.ixrodor.features.login.LoginModel
import com.ixrodor.features.parentDashboard.linkChildAccount.helper.pojos.LinkChildSuccessPojo
import com.ixrodor.features.profile.helper.StudentProfilePojo
import com.ixrodor.features.profile.helper.SubjectPojo
import com.ixrodor.features.profile.helper.parent.ChildDetailPojo
import com.ixrodor.features.profile.helper.parent.FeaturePojo
import com.ixrodor.features.profile.helper.parent.ParentProfilePojo
import com.ixrodor.features.profile.helper.parent.ParentProfileSubjectPojo
import com.ixrodor.features.profile.helper.parent.ProfileChatroomPojo
import com.ixrodor.features.profile.helper.parent.ProfileClassroomPojo
import com.ixrodor.features.profile.helper.parent.ProfileSubscriptionPojo
import com.ixrodor.features.profile.helper.parent.ProfileTestpaperPojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.isNotNullOrEmpty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The init block registers this presenter on the view, so the view holds its presenter before
 * onCreate is called.
 */
class LinkChildAccountPresenter(private val view: LinkChildAccountContract.View) :
    LinkChildAccountContract.Presenter {

    /**
     * Collects connected signals so that onDestroy can disable all of them together.
     */
    private val compositeSignal: CompositeSignal = CompositeSignal()

    /**
     * Built with Dispatchers.Main for both dispatcher arguments and its own Job; cancelling it
     * stops any link or profile request that is still running.
     */
    private val scope = ApiUtils.createScope(Dispatchers.Main, Dispatchers.Main, Job())

    private val model = LinkChildAccountModel()
    private val loginModel = LoginModel()

    /**
     * Set true only when the view is a dialog; it decides which child is picked and how success is
     * reported.
     */
    private var isParentFlow = false
    /**
     * Starts at 0 and is replaced by the studentUserId of a successful verify, which may be null.
     */
    private var selectedStudentId: Int? = 0

    init {
        view.presenter = this
    }

    override fun onCreate() {
        if (view.isDialog) {
            isParentFlow = true
            view.showLinkAccountTitle()
        }
        (view.setClickListeners()["verify"] as Signal<Any?>?)?.apply {
            connect {
                val otp = view.otp
                // The invalid-key marker is cleared before each attempt, so only a fresh failure
                // shows it again.
                view.setInvalidKeyVisible(false)
                // A complete key is 12 characters long
                if (otp.length == 12) {
                    val params = HashMap<String, Any>()
                    params["code"] = otp
                    if (view.isNetworkAvailable()) {
                        scope.launch {
                            linkChildAccount(params)
                        }
                    } else {
                        view.showNetworkError()
                    }
                } else {
                    // A key of the wrong length never reaches the server; the default arguments
                    // lead to the invalid-key prompt.
                    handleLinkFailure()
                }
            }
            compositeSignal.signals.add(this)
        }
        // Any edit to the key clears the invalid-key marker.
        view.otpTextListener?.apply {
            connect {
                view.setInvalidKeyVisible(false)
            }
        }
        view.loadInitialString()
    }

    override fun onDestroy() {
        compositeSignal.disableAll()
        // A link request still running ends with the view it would report to.
        scope.cancel()
    }

    private suspend fun linkChildAccount(params: HashMap<String, Any>) {
        view.setLoading(loading = true)
        // Loading was turned on just above, and each branch here must end it, either directly or
        // through a later callback.
        when (val result = model.verifyCode(params)) {
            is Result.Success -> {
                val data = result.data
                // Only an explicit false counts as failure; a null isSuccess takes the success
                // path.
                if (data.isSuccess == false) {
                    var maxAttempts = 0
                    var message: String? = null
                    val errorCode = data.errorCode
                    var date: String? = null
                    // Error code 400 means the key is locked, so only the lock time is passed on;
                    // any other code reports attempts left and the server message.
                    if (errorCode != 400) {
                        // Example: with a maximum of 5 and 3 failed attempts, 5 - 3 + 1 gives 3.
                        // When both values are null, the result is 1.
                        maxAttempts = (data.maxFailedAttemptCount ?: 0) - (data.failedAttempt ?: 0) + 1
                        message = data.message
                    } else {
                        date = data.lockedTime
                    }
                    // otp = false skips the invalid-key prompt, so the lock or attempts branch is
                    // chosen.
                    handleLinkFailure(otp = false, message = message, lockedDateTime = date, maxAttemptLeft = maxAttempts)
                    return
                }
                // The id is stored before the removal, because the profile callback reads it later
                // to pick the child.
                selectedStudentId = data.studentUserId
                ApiUtils.createQuery(SubjectPojo::class.java, StudentProfilePojo::class)?.removeAll(object : DBResult<Void> {
                    override fun onSuccess(data: Void?) {
                        // Network is checked again because the removal finishes asynchronously.
                        if (view.isNetworkAvailable()) {
                            scope.launch {
                                getParentProfile()
                            }
                        } else {
                            view.setLoading(loading = false)
                            view.showNetworkError()
                        }
                    }

                    override fun onError(message: String) {
                        view.setLoading(loading = false)
                        view.showErrorMessage(description = message)
                    }
                })
            }

            is Result.Error -> {
                // Both error branches end loading; an AuthError only ends loading and shows
                // nothing.
                view.setLoading(loading = false)
                view.showErrorMessage(description = result.error.message)
            }

            is Result.AuthError -> view.setLoading(loading = false)
        }
    }

    private suspend fun getParentProfile() {
        when (val result = loginModel.getParentProfile()) {
            is Result.Success -> {
                // Loading stays on until this insert finishes; the insert overwrites the stored
                // parent profile.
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
                )?.insert(result.data, object : DBResult<Void> {
                    override fun onSuccess(data: Void?) {
                        view.setLoading(loading = false)
                        val parentProfile = result.data
                        // Example: in the dialog flow with a selected id of 42, the child whose
                        // studentUserId is 42 is picked. If no child matches, the child fields
                        // stay null. Outside the dialog flow, the first child is used.
                        val childDetail = if (isParentFlow && selectedStudentId.isNotNull()) {
                            parentProfile.childDetails.find { it.studentUserId == selectedStudentId }
                        } else {
                            parentProfile.childDetails.firstOrNull()
                        }
                        val successResult = LinkChildSuccessPojo(
                            studentName = childDetail?.studentName,
                            studentImage = childDetail?.photoUrl,
                            studentEmail = childDetail?.emailAddress,
                            parentName = parentProfile.fullName,
                            parentImage = parentProfile.photoUrl,
                            parentEmail = parentProfile.emailAddress
                        )
                        // A dialog hands the result back through its signal. A screen shows a
                        // success dialog and goes back only when that dialog emits true.
                        if (isParentFlow) {
                            view.getResultSignal().emit(successResult)
                        } else {
                            view.showLinkSuccessDialog(successResult).connect {
                                if (it == true) {
                                    view.goBackAndRefresh()
                                }
                            }
                        }
                    }

                    override fun onError(message: String) {
                        view.setLoading(loading = false)
                        view.showErrorMessage(description = message)
                    }
                })
            }

            is Result.Error -> {
                view.setLoading(loading = false)
                // A null error message is shown as an empty description.
                view.showErrorMessage(description = result.error.message.orEmpty())
            }

            is Result.AuthError -> view.setLoading(loading = false)
        }
    }

    /**
     * Checks run in a fixed order: an invalid key first, then a lock time, then attempts left.
     * Loading is always turned off here.
     */
    private fun handleLinkFailure(otp: Boolean? = true, maxAttemptLeft: Int = 0, message: String? = null, lockedDateTime: String? = null) {
        view.setInvalidKeyVisible(true)
        view.setLoading(loading = false)
        if (otp == true) {
            view.showInvalidKeyPrompt()
        } else if (lockedDateTime.isNotNullOrEmpty()) {
            // Only a slice of the locked time string is shown
            val date = lockedDateTime.toString().substring(3, 8)
            // The lock time string must hold at least 8 characters for substring(3, 8) to work;
            // the five characters at indices 3 to 7 are shown.
            view.showInvalidGuardianKey(date)
        } else {
            // A null message is passed as an empty string, along with the attempts left computed
            // by linkChildAccount.
            view.showKeyError(maxAttemptLeft, message.orEmpty())
        }
    }
}
