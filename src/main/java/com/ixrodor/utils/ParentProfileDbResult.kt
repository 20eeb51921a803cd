/*
 * Wraps two lambdas as a DBResult for ParentProfilePojo, passing each callback's argument
 * unchanged to the matching lambda.
 */
package com.ixrodor.utils

import com.ixrodor.api.DBResult
import com.ixrodor.features.profile.helper.parent.ParentProfilePojo

class ParentProfileDbResult(
    private val onSuccess: (data: ParentProfilePojo?) -> Unit,
    private val onError: (error: String?) -> Unit
) : DBResult<ParentProfilePojo> {
    override fun onSuccess(data: ParentProfilePojo?) = onSuccess.invoke(data)
    override fun onError(error: String) = onError.invoke(error)
}
