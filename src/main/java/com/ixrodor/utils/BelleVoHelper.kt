/*
 * Fetches report data for a class through a teacher or a student request, first looking up a
 * section id from the class details when the caller has none. fetchBelleVo is the entry point, and
 * it can go one of three ways. It can stop at once, call getBelleVo directly, or chain getIvyClass
 * into getBelleVo through a callback. Each request runs in its own scope on the Main dispatcher
 * with a fresh Job, so callbacks arrive on the main thread.
 */
package com.ixrodor.utils

import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.subject.ivy.report.BelleVoModel
import com.ixrodor.features.dashboard.subject.ivy.report.helper.BelleVoClassPojo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class BelleVoHelper {

    companion object {

        fun fetchBelleVo(
            belleVoClassId: String,
            belleVoFrom: String,
            belleVoTo: String,
            belleVoClassUid: Int,
            sectionId: String? = null,
            userRole: String,
            isClassIdNotNull: Boolean,
            onResponseSuccess: (Any?) -> Unit,
            onInitializationCancel: () -> Unit,
            onError: (String?) -> Unit
        ) {
            // When the flag is false, no request is made and only onInitializationCancel runs.
            if (isClassIdNotNull) {
                if (sectionId.isNotNull()) {
                    // A supplied section id goes through String.toInt, so it must be numeric text,
                    // or toInt throws.
                    getBelleVo(
                        userRole = userRole,
                        belleVoFrom = belleVoFrom,
                        belleVoTo = belleVoTo,
                        belleVoClassUid = belleVoClassUid,
                        belleVoSectionId = sectionId?.toInt() ?: 0,
                        onResponseSuccess = onResponseSuccess,
                        onError = onError
                    )
                } else {
                    // Without a section id, the report request starts only inside this lookup's
                    // callback, and a null id from the lookup becomes section 0.
                    getIvyClass(
                        sectionId = { sectionUid ->
                            getBelleVo(
                                userRole = userRole,
                                belleVoFrom = belleVoFrom,
                                belleVoTo = belleVoTo,
                                belleVoClassUid = belleVoClassUid,
                                belleVoSectionId = sectionUid ?: 0,
                                onResponseSuccess = onResponseSuccess,
                                onError = onError
                            )
                        },
                        belleVoClassId = belleVoClassId,
                        onError = onError
                    )
                }
            } else {
                onInitializationCancel()
            }
        }

        private fun getIvyClass(
            sectionId: (Int?) -> Unit,
            belleVoClassId: String,
            onError: (String?) -> Unit
        ) {
            // A new Job per call gives this request its own scope, so cancelling it after the
            // result leaves other requests running.
            val mBelleVoJob = Job()
            val belleVoScope: CoroutineScope = CoroutineScope(Dispatchers.Main + mBelleVoJob)
            belleVoScope.launch {
                val model = BelleVoModel()
                // Success and Error both cancel the scope after their callback, while an AuthError
                // result runs no callback at all.
                when (val result =
                    model.getIvyClassDetail(belleVoClassId)) {
                    is Result.Success -> {
                        // Only the first entry's classId is used, and an empty list reports null.
                        if (result.data.isNotNullOrEmpty()) {
                            sectionId(
                                (result.data as List<BelleVoClassPojo>)[0].classId
                            )
                        } else {
                            sectionId(null)
                        }
                        belleVoScope.cancel()
                    }
                    is Result.Error -> {
                        onError(result.error.message)
                        belleVoScope.cancel()
                    }
                    is Result.AuthError -> {}
                }
            }
        }

        private fun getBelleVo(
            userRole: String,
            belleVoFrom: String,
            belleVoTo: String,
            belleVoClassUid: Int,
            belleVoSectionId: Int,
            onResponseSuccess: (Any?) -> Unit,
            onError: (String?) -> Unit
        ) {
            val model = BelleVoModel()
            val mBelleVoJob = Job()
            val belleVoScope: CoroutineScope = CoroutineScope(Dispatchers.Main + mBelleVoJob)
            belleVoScope.launch {
                // Only the exact, case-sensitive role "Teacher" takes the teacher request, and
                // every other role goes to the student request. Both get the section id as
                // subjectId, the from and to values as videoId and reportId, and the class uid as
                // userId.
                val result = if (userRole == "Teacher")
                    model.getTeacherBelleVo(
                        subjectId = belleVoSectionId,
                        videoId = belleVoFrom,
                        reportId = belleVoTo,
                        userId = belleVoClassUid
                    ) else model.getStudentBelleVo(
                    subjectId = belleVoSectionId,
                    videoId = belleVoFrom,
                    reportId = belleVoTo,
                    userId = belleVoClassUid
                )
                when (result) {
                    is Result.Success -> {
                        onResponseSuccess(result.data)
                        belleVoScope.cancel()
                    }
                    is Result.Error -> {
                        onError(result.error.message)
                        belleVoScope.cancel()
                    }
                    is Result.AuthError -> {}
                }
            }
        }

    }

}
