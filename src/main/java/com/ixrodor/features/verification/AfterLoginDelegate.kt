/*
 * Finishes a sign-in by reading the role from the access token, then fetching that role's profile
 * and the user's notifications in parallel and storing each in the local database.
 * setupAfterLoginData drives the flow: getAndSaveProfile and getUserNotifications each report to
 * their own VerificationResult, whose onSuccess raises a shared counter. The caller's result hears
 * of success, with the role and the features JSON, only once both have succeeded. An error from a
 * fetch, a missing query or a failed insert goes straight to the caller's onError.
 */
package com.ixrodor.features.verification

import com.auth0.android.jwt.JWT
import com.ixrodor.MstApplication
import com.ixrodor.api.ApiUtils
import com.ixrodor.api.DBResult
import com.ixrodor.api.DatabaseHelper
import com.ixrodor.api.Result
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.login.LoginModel
import com.ixrodor.features.login.helper.Features
import com.ixrodor.features.login.helper.LoginPojo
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
import com.ixrodor.features.profile.helper.teacher.TeacherProfilePojo
import com.ixrodor.features.profile.helper.teacher.TeacherSubjectPojo
import com.ixrodor.features.userNotification.UserNotificationModel
import com.ixrodor.features.userNotification.helper.UserNotificationPojo
import com.ixrodor.utils.NavigationUtil
import com.ixrodor.utils.isNotNullOrEmpty
import com.ixrodor.utils.logError
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

open class AfterLoginDelegate : AfterLoginInterface {

    /**
     * The caller's result gets no callback at all when the token is empty. It gets the general
     * login error when the role claim is not one of the three accepted values.
     */
    suspend fun setupAfterLoginData(pojo: LoginPojo, result: VerificationResult?) {
        val accessToken = pojo.accessToken.orEmpty()

        if (accessToken.isNotNullOrEmpty()) {
            // A token without a "role" claim gives "" here, which then fails the role check below.
            val role = JWT(accessToken).getClaim("role").asString().orEmpty()
            // The comparison is exact and case-sensitive. A token carrying "parent" or "Admin"
            // goes to loginFailed.
            if (role == "Parent" || role == "Student" || role == "Teacher") {
                // Counts the successful syncs; both the profile and the notifications must succeed
                var counter = 0
                // Neither onError touches the counter, so one failed job keeps it below 2 and
                // blocks success. The caller can still receive up to two onError calls, one from
                // each job.
                val profileResult = object : VerificationResult {
                    override fun onSuccess(role: String, features: String) {
                        counter++
                    }

                    override fun onError(message: String?) {
                        result?.onError(message)
                    }
                }
                val notificationResult = object : VerificationResult {
                    override fun onSuccess(role: String, features: String) {
                        counter++
                    }
                    override fun onError(message: String?) {
                        result?.onError(message)
                    }
                }
                // coroutineScope returns only after both child jobs finish. If either job throws,
                // the other is cancelled and the exception reaches the caller of
                // setupAfterLoginData.
                coroutineScope {
                    val allFeatures = NavigationUtil.toJsonString(Features::class.java, pojo.features)
                    val profileAsync =
                        async { getAndSaveProfile(role, allFeatures, profileResult) }
                    val userNotificationsAsync =
                        async { getUserNotifications(role, allFeatures, notificationResult) }
                    // The counter check below sees only increments made before both jobs returned,
                    // that is, DBResult callbacks invoked during the insert calls.
                    awaitAll(userNotificationsAsync, profileAsync)
                    // Example: the profile insert succeeds (counter 1) and the notification fetch
                    // returns Result.Error. The counter stays 1, so only the onError from the
                    // notification job reaches the caller.
                    if (counter == 2)
                        result?.onSuccess(
                            role, NavigationUtil.toJsonString(Features::class.java, pojo.features)
                        )
                }
            } else {
                // Reached when the token decoded but its role is none of Parent, Student or
                // Teacher.
                loginFailed(result)
            }
        }
    }

    /** Tells [result] that the sign-in can't be finished, with the general login error. */
    private fun loginFailed(result: VerificationResult?) {
        result?.onError(getLocalizedString(MstApplication.appContext, R.string.loginErrorMessage, null))
    }

    /**
     * Fetches the profile for the given role through LoginModel and inserts it with the flag true.
     * Any other role falls through the when with no callback. A Result variant other than Success
     * or Error also ends silently, which leaves setupAfterLoginData's counter short.
     */
    private suspend fun getAndSaveProfile(
        role: String,
        features: String,
        result: VerificationResult?
    ) {
        val model = LoginModel()
        when (role) {
            "Parent" -> {
                when (val result1 = model.getParentProfile()) {
                    is Result.Success -> {
                        // The parent profile is stored together with its related classes listed
                        // here. A null query aborts with the general login error instead of
                        // inserting.
                        val query = DatabaseHelper.createQuery(
                            ParentProfilePojo::class, setOf(
                                ChildDetailPojo::class, FeaturePojo::class,
                                ProfileChatroomPojo::class, ParentProfileSubjectPojo::class,
                                ProfileTestpaperPojo::class, ProfileSubscriptionPojo::class,
                                ProfileClassroomPojo::class
                            )
                        ) ?: return loginFailed(result)
                        // result here is profileResult from setupAfterLoginData, so onSuccess
                        // counts the profile step as done.
                        query.insert(result1.data, object : DBResult<Void?> {
                            override fun onSuccess(data: Void?) {
                                result?.onSuccess(role, features)
                            }

                            override fun onError(message: String) {
                                message.logError("javaClass")
                                result?.onError(message)
                            }
                        }, true)
                    }
                    is Result.Error -> {
                        // A null error message is sent as "".
                        result?.onError(result1.error.message.orEmpty())
                    }
                    else -> {}
                }
            }
            "Student" -> {
                when (val result1 = model.getStudentProfile()) {
                    is Result.Success -> {
                        // Student and Teacher build their query through ApiUtils instead, with the
                        // subject class first and the profile class second. The Parent branch uses
                        // DatabaseHelper with a root class and a set of related classes.
                        val query = ApiUtils.createQuery(
                            SubjectPojo::class.java,
                            StudentProfilePojo::class
                        ) ?: return loginFailed(result)
                        query.insert(result1.data, object : DBResult<Void?> {
                            override fun onSuccess(data: Void?) {
                                result?.onSuccess(role, features)
                            }

                            override fun onError(message: String) {
                                message.logError("javaClass")
                                result?.onError(message)
                            }
                        }, true)
                    }
                    is Result.Error -> {
                        result?.onError(result1.error.message.orEmpty())
                    }
                    else -> {}
                }
            }
            "Teacher" -> {
                when (val result1 = model.getTeacherProfile()) {
                    is Result.Success -> {
                        // Same shape as the Student branch, using the teacher subject and profile
                        // classes.
                        val query = ApiUtils.createQuery(
                            TeacherSubjectPojo::class.java,
                            TeacherProfilePojo::class
                        ) ?: return loginFailed(result)
                        query.insert(result1.data, object : DBResult<Void?> {
                            override fun onSuccess(data: Void?) {
                                result?.onSuccess(role, features)

                            }

                            override fun onError(message: String) {
                                message.logError("javaClass")
                                result?.onError(message)
                            }
                        }, true)
                    }
                    is Result.Error -> {
                        result?.onError(result1.error.message.orEmpty())
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Fetches the notifications, the same way for all three roles, and stores the whole list. Its
     * single success callback counts as the second step in setupAfterLoginData.
     */
    private suspend fun getUserNotifications(
        role: String,
        features: String,
        result: VerificationResult?
    ) {
        val model = UserNotificationModel()
        when (role) {
            "Student", "Parent", "Teacher" -> {
                when (val result1 = model.getUserNotifications()) {
                    is Result.Success -> {
                        // A null default query ends this job with the general login error, so the
                        // counter cannot reach 2.
                        val query = DatabaseHelper.createDefaultQuery(UserNotificationPojo::class)
                            ?: return loginFailed(result)
                        // insertAll stores the full list in one call and reports once through the
                        // callback, with no trailing flag unlike the profile inserts.
                        query.insertAll(
                            result1.data,
                            object : DBResult<Void?> {
                                override fun onSuccess(data: Void?) {
                                    result?.onSuccess(role, features)
                                }

                                override fun onError(message: String) {
                                    message.logError("javaClass")
                                    result?.onError(message)
                                }
                            }
                        )
                    }
                    is Result.Error -> {
                        // As with the profile fetch, a missing message is reported as an empty
                        // string.
                        result?.onError(result1.error.message.orEmpty())
                    }
                    else -> {}
                }
            }
        }
    }
}
