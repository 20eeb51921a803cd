/*
 * Does nothing with the Boolean it gets; logout passes it to clearAllAverageTree.
 */
package com.ixrodor.utils

internal object LogoutBooleanCallback1 : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
    }
}
