/*
 * Forwards a loaded parent profile, which may be null, or an error message straight to a
 * UserUtil.ParentProfile callback, without touching shared state.
 */
package com.ixrodor.utils

import com.ixrodor.api.DBResult
import com.ixrodor.features.profile.helper.parent.ParentProfilePojo

class ParentInfoCallback(private val callback: UserUtil.Companion.ParentProfile) :
    DBResult<ParentProfilePojo> {
    override fun onSuccess(value: ParentProfilePojo?) {
        callback.onParentProfileLoaded(value)
    }

    override fun onError(message: String) {
        callback.onError(message)
    }
}
