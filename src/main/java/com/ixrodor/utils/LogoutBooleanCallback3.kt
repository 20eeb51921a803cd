/*
 * Empty Boolean handler that logout passes to clearAllEbookPojo, so its result is dropped.
 */
package com.ixrodor.utils

internal object LogoutBooleanCallback3 : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
    }
}
