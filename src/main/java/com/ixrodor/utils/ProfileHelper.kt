package com.ixrodor.utils

import com.ixrodor.api.ApiUtils
import com.ixrodor.api.DBResult
import com.ixrodor.api.DatabaseHelper
import com.ixrodor.api.Result
import com.ixrodor.features.login.LoginModel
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
import io.realm.kotlin.types.RealmObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProfileHelper {

    companion object {
        /**
         * Fetches the parent profile and saves it to the database,
         * or calls [fallback] when [shouldFetch] is false.
         */
        fun getAndSaveParentProfile(
            fallback: () -> Unit,
            onSuccess: (data: Any?) -> Unit,
            onError: (error: String?) -> Unit,
            scope: CoroutineScope,
            shouldFetch: Boolean
        ) {
            if (shouldFetch) {
                // The profile request and its result handling run in a coroutine on [scope], so
                // this function returns before any callback fires.
                scope.launch {
                    LoginModel().getParentProfile()
                        .let { result ->
                            if (result is Result.Success) {
                                // The query covers the parent profile and the listed related
                                // classes. result.data must be a RealmObject, or the cast throws
                                // inside the coroutine. If the query comes back null, nothing is
                                // stored and neither callback runs.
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
                                )
                                    ?.insert(
                                        result.data as RealmObject,
                                        object : DBResult<Void> {
                                            override fun onSuccess(data: Void?) {
                                                // The insert reports no data of its own (Void), so
                                                // the fetched object is handed back instead.
                                                onSuccess.invoke(result.data)
                                            }

                                            override fun onError(error: String) {
                                                onError.invoke(error)
                                            }
                                        },
                                        true
                                    )
                            } else if (result is Result.Error) {
                                // The message may be null, which [onError] accepts.
                                onError(result.error.message)

                            }
                        }
                }
            } else {
                // Runs at once on the caller's thread, without launching anything on [scope].
                fallback()
            }
        }

        /**
         * Same flow as [getAndSaveParentProfile] for the student profile, stored through a query
         * over StudentProfilePojo and SubjectPojo.
         */
        fun getAndSaveStudentProfile(
            fallback: () -> Unit,
            onSuccess: (data: Any?) -> Unit,
            onError: (error: String?) -> Unit,
            scope: CoroutineScope,
            shouldFetch: Boolean
        ) {
            if (shouldFetch) {
                scope.launch {
                    LoginModel().getStudentProfile()
                        .let { result ->
                            if (result is Result.Success) {
                                // A null query skips the insert, so neither callback runs.
                                ApiUtils.createQuery(
                                    SubjectPojo::class.java,
                                    StudentProfilePojo::class
                                )
                                    ?.insert(
                                        result.data as RealmObject,
                                        object : DBResult<Void> {
                                            override fun onSuccess(data: Void?) {
                                                onSuccess.invoke(result.data)
                                            }

                                            override fun onError(error: String) {
                                                onError.invoke(error)
                                            }
                                        },
                                        true
                                    )
                            } else if (result is Result.Error) {
                                onError(result.error.message)

                            }
                        }
                }
            } else {
                fallback()
            }
        }

        /**
         * Same flow for the teacher profile, stored through a query over TeacherProfilePojo and
         * TeacherSubjectPojo.
         */
        fun getAndSaveTeacherProfile(
            fallback: () -> Unit,
            onSuccess: (data: Any?) -> Unit,
            onError: (error: String?) -> Unit,
            scope: CoroutineScope,
            shouldFetch: Boolean
        ) {
            if (shouldFetch) {
                scope.launch {
                    LoginModel().getTeacherProfile()
                        .let { result ->
                            if (result is Result.Success) {
                                // A null query skips the insert, so neither callback runs.
                                ApiUtils.createQuery(
                                    TeacherSubjectPojo::class.java,
                                    TeacherProfilePojo::class
                                )
                                    ?.insert(
                                        result.data as RealmObject,
                                        object : DBResult<Void> {
                                            override fun onSuccess(data: Void?) {
                                                onSuccess.invoke(result.data)
                                            }

                                            override fun onError(error: String) {
                                                onError.invoke(error)
                                            }
                                        },
                                        true
                                    )
                            } else if (result is Result.Error) {
                                onError(result.error.message)

                            }
                        }
                }
            } else {
                fallback()
            }
        }

        /**
         * Reads the first stored student profile asynchronously, using the same query types that
         * [getAndSaveStudentProfile] writes with. A null query means no callback runs.
         */
        fun getStudentProfileFromDatabase(
            onSuccess: (data: StudentProfilePojo) -> Unit,
            onError: (error: String?) -> Unit
        ) {
            ApiUtils.createQuery(
                SubjectPojo::class.java,
                StudentProfilePojo::class
            )
                ?.findFirstAsync(
                    object : DBResult<StudentProfilePojo> {
                        override fun onSuccess(data: StudentProfilePojo?) {
                            onSuccess.invoke(data!!)
                        }

                        override fun onError(error: String) {
                            onError.invoke(error)
                        }
                    }
                )
        }
    }
}
