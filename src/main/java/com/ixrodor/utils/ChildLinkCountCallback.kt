/*
 * Records the parent's email flag in UserUtil and reports whether the stored parent profile has
 * any linked child, along with the first child.
 */
package com.ixrodor.utils

import com.ixrodor.api.DBResult
import com.ixrodor.features.profile.helper.parent.ParentProfilePojo

class ChildLinkCountCallback(private val callback: UserUtil.Companion.ChildAccountLinked) :
    DBResult<ParentProfilePojo> {
    override fun onSuccess(value: ParentProfilePojo?) {
        UserUtil.isEmailConfirmed = value?.isEmailConfirmed == true
        val detail = value?.childDetails
        // A null profile or a null or empty child list gives (false, null).
        callback.onChildLinkResult(detail?.size ?: 0 > 0, detail?.getOrNull(0))
    }

    override fun onError(message: String) {
        callback.onError(message)
    }
}
