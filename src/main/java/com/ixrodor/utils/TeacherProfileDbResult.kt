/*
 * Wraps two lambdas as a DBResult for TeacherProfilePojo, forwarding each callback's argument
 * unchanged to the matching lambda.
 */
package com.ixrodor.utils

import com.ixrodor.api.DBResult
import com.ixrodor.features.profile.helper.teacher.TeacherProfilePojo

class TeacherProfileDbResult(
    private val onSuccess: (data: TeacherProfilePojo?) -> Unit,
    private val onError: (error: String?) -> Unit
) : DBResult<TeacherProfilePojo> {
    override fun onSuccess(data: TeacherProfilePojo?) = onSuccess.invoke(data)
    override fun onError(error: String) = onError.invoke(error)
}
