/*
 * Ignores the Boolean result; logout hands it to clearAllSearchSuggestions as a required callback.
 */
package com.ixrodor.utils

internal object LogoutBooleanCallback2 : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
    }
}
