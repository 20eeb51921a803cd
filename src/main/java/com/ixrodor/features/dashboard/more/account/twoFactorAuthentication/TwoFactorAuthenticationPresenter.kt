/*
 * Drives a screen where a student, parent or teacher turns one-time-password sign-in on or off.
 * onCreate reads the view's role string, loads that role's stored profile through ProfileHelper,
 * and binds the switch only after the load returns, so it shows the stored isOtpEnabled value.
 * Each toggle builds a map of the profile's fields plus the new flag. It sends that map through
 * the role's EditProfileModel update on a main-thread coroutine. On success it fetches and saves
 * the fresh profile, reloads it and rebinds the switch; onDestroy cancels the scope and should be
 * the last call.
 */
package com.ixrodor.features.dashboard.more.account.twoFactorAuthentication

import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.more.editProfile.EditProfileModel
import com.ixrodor.features.profile.helper.StudentProfilePojo
import com.ixrodor.features.profile.helper.parent.ParentProfilePojo
import com.ixrodor.features.profile.helper.teacher.TeacherProfilePojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.utils.ProfileHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class TwoFactorAuthenticationPresenter(private val view: TwoFactorAuthenticationContract.View) : TwoFactorAuthenticationContract.Presenter {

    /**
     * Only the field matching the view's role is ever filled, by a database-load callback; while
     * it is null the switch starts off and the update map gets empty strings and id 0.
     */
    private var studentProfile: StudentProfilePojo? = null
    private var parentProfile: ParentProfilePojo? = null
    private var teacherProfile: TeacherProfilePojo? = null

    private val editProfileModel = EditProfileModel()
    private val compositeSignal = CompositeSignal()

    /**
     * The Main dispatcher lets view calls inside launch run on the UI thread. The Job lets
     * onDestroy cancel pending updates, including work handed to ProfileHelper with this scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + Job())

    /**
     * Replaced with a fresh map on every toggle, so keys from an earlier request are never resent.
     */
    private var profileData = HashMap<String, Any>()

    init {
        view.setPresenter(this)
    }

    override fun onCreate() {
        view.loadInitialString()

        // A role string other than these three loads nothing, so the switch is never bound and
        // toggling cannot happen.
        when (view.getRole()) {
            "Teacher" -> {
                loadTeacherProfile()
            }
            "Student" -> {
                ProfileHelper.getStudentProfileFromDatabase(
                    onSuccess = {
                        studentProfile = it
                        bindSwitchListener()
                    }, onError = {
                        view.showErrorMessage(it, null)
                    }
                )
            }
            "Parent" -> {
                loadParentProfile()
            }
        }

        // back listener
        view.setClickListeners()["back"]?.connect {
            // Runs only if the map returned by setClickListeners has a "back" entry; otherwise the
            // safe call leaves back unbound.
            view.navigateBack()
        }
    }

    override fun onDestroy() {
        // Signals are disabled before the scope is cancelled. After this, no callbacks or launched
        // updates should reach the destroyed view.
        compositeSignal.disableAll()
        coroutineScope.cancel()
    }

    private fun loadTeacherProfile() {
        ProfileHelper.getTeacherProfileFromDatabase(
            onSuccess = {
                teacherProfile = it
                bindSwitchListener()
            },
            onError = {
                view.showErrorMessage(it, null)
            }
        )
    }

    private fun loadParentProfile() {
        ProfileHelper.getParentProfileFromDatabase(
            onSuccess = {
                parentProfile = it
                bindSwitchListener()
            }, onError = {
                view.showErrorMessage(it, null)
            }
        )
    }

    /**
     * Called after every profile load, including after a successful update or a failed one. It
     * hands the view the toggle handler and the checked state, which is true only when the loaded
     * profile's flag is exactly true; a null profile or flag gives false.
     */
    private fun bindSwitchListener() {
        when (view.getRole()) {
            "Student" -> {
                view.setTwoFactorSwitch({
                    // The view passes the new switch state untyped, and it is cast to Boolean
                    // before the request is built.
                    toggleTwoFactor(it as Boolean)
                }, studentProfile?.isOtpEnabled == true)
            }
            "Parent" -> {
                view.setTwoFactorSwitch({
                    toggleTwoFactor(it as Boolean)
                }, parentProfile?.isOtpEnabled == true)
            }
            "Teacher" -> {
                view.setTwoFactorSwitch({
                    toggleTwoFactor(it as Boolean)
                }, teacherProfile?.isOtpEnabled == true)
            }
        }
    }

    private fun toggleTwoFactor(isOtpEnabled: Boolean) {
        // The network is checked before anything launches; offline, no request is built or sent
        // and only the network error is shown.
        if (view.isNetworkAvailable()) {
            coroutineScope.launch {
                profileData = HashMap()
                when (view.getRole()) {
                    "Student" -> {
                        // Student requests carry more fields than the other roles. For example, a
                        // student whose location is null sends "location" as "" and keeps the
                        // other stored values.
                        profileData["emailAddress"] = studentProfile?.emailAddress ?: ""
                        profileData["fullName"] = studentProfile?.fullName ?: ""
                        profileData["location"] = studentProfile?.location ?: ""
                        profileData["photoUrl"] = studentProfile?.photoUrl ?: ""
                        profileData["nickname"] = studentProfile?.nickname ?: ""
                        profileData["grade"] = studentProfile?.grade ?: ""
                        profileData["schoolName"] = studentProfile?.schoolName ?: ""
                        profileData["phoneNumber"] = studentProfile?.phoneNumber ?: ""
                        profileData["id"] = studentProfile?.id ?: 0
                    }
                    "Teacher" -> {
                        profileData["emailAddress"] = teacherProfile?.emailAddress ?: ""
                        profileData["fullName"] = teacherProfile?.fullName ?: ""
                        profileData["photoUrl"] = teacherProfile?.photoUrl ?: ""
                        profileData["nickname"] = teacherProfile?.nickname ?: ""
                        // Teachers and parents send userId under the "id" key, where students send
                        // id.
                        profileData["id"] = teacherProfile?.userId ?: 0
                    }
                    else -> {
                        profileData["emailAddress"] = parentProfile?.emailAddress ?: ""
                        profileData["fullName"] = parentProfile?.fullName ?: ""
                        profileData["photoUrl"] = parentProfile?.photoUrl ?: ""
                        profileData["nickname"] = parentProfile?.nickname ?: ""
                        profileData["phoneNumber"] = parentProfile?.phoneNumber ?: ""
                        profileData["id"] = parentProfile?.userId ?: 0
                    }
                }

                // The flag is written last, so it is always present whichever role branch ran.
                profileData["isOtpEnabled"] = isOtpEnabled

                // Loading is shown before the suspending update call. Every result branch and
                // every ProfileHelper callback below hides it again with setLoading(false, true).
                view.setLoading(true, true)

                // Suspends until the update returns a Result. Unknown roles fall to the teacher
                // endpoint here, though they got parent fields above.
                val profileResult = when (view.getRole()) {
                    "Student" -> editProfileModel.updateProfile(
                        profileData
                    )
                    "Parent" -> editProfileModel.updateParentProfile(
                        profileData
                    )
                    else -> editProfileModel.updateTeacherProfile(
                        profileData
                    )
                }

                // Only Success refreshes the profile. AuthError just hides loading, and Error
                // rebinds the switch and shows the message.
                when (profileResult) {
                    is Result.Success -> {
                        when (view.getRole()) {
                            "Student" -> {
                                // Fetches and saves the updated student profile. successOnly is
                                // the network state read at this moment. onNewResponse reloads the
                                // profile from the database and rebinds the switch, then hides
                                // loading and shows the status from the response, treating a null
                                // flag as off.
                                ProfileHelper.getAndSaveStudentProfile(
                                    onNetworkError = {
                                        view.setLoading(false, true)
                                        view.showNetworkError()
                                    },
                                    onNewResponse = {
                                        ProfileHelper.getStudentProfileFromDatabase(
                                            onSuccess = {
                                                studentProfile = it
                                                bindSwitchListener()
                                            }, onError = {
                                                view.showErrorMessage(it, null)
                                            }
                                        )

                                        view.setLoading(false, true)
                                        view.showTwoFactorStatus(it.isOtpEnabled ?: false)
                                    },
                                    onError = { errMsg ->
                                        view.setLoading(false, true)
                                        view.showErrorMessage(errMsg, null)
                                    },
                                    coroutineScope = coroutineScope,
                                    successOnly = view.isNetworkAvailable()
                                )
                            }

                            "Parent" -> {
                                // The parent and teacher branches reuse the load helpers, which do
                                // the same database reload and switch rebind as the inline student
                                // code.
                                ProfileHelper.getAndSaveParentProfile(
                                    onNetworkError = {
                                        view.setLoading(false, true)
                                        view.showNetworkError()
                                    },
                                    onNewResponse = {
                                        loadParentProfile()

                                        view.setLoading(false, true)
                                        view.showTwoFactorStatus(it.isOtpEnabled ?: false)
                                    },
                                    onError = { errMsg ->
                                        view.setLoading(false, true)
                                        view.showErrorMessage(errMsg, null)
                                    },
                                    coroutineScope = coroutineScope,
                                    successOnly = view.isNetworkAvailable()
                                )
                            }

                            "Teacher" -> {
                                ProfileHelper.getAndSaveTeacherProfile(
                                    onNetworkError = {
                                        view.setLoading(false, true)
                                        view.showNetworkError()
                                    },
                                    onNewResponse = {
                                        loadTeacherProfile()

                                        view.setLoading(false, true)
                                        view.showTwoFactorStatus(it.isOtpEnabled ?: false)
                                    },
                                    onError = { errMsg ->
                                        view.setLoading(false, true)
                                        view.showErrorMessage(errMsg, null)
                                    },
                                    coroutineScope = coroutineScope,
                                    successOnly = view.isNetworkAvailable()
                                )
                            }
                        }
                    }
                    is Result.AuthError -> view.setLoading(false, true)
                    is Result.Error -> {
                        // The stored profile was not changed by the failed update, so rebinding
                        // resets the switch to its previous value. For example, a failed attempt
                        // to enable leaves the switch off before the error message appears.
                        bindSwitchListener()
                        view.setLoading(false, true)
                        view.showErrorMessage(profileResult.error.message, null)
                    }
                }
            }
        } else view.showNetworkError()
    }

}
