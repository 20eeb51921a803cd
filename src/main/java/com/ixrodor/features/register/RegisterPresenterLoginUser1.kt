/*
 * A map callback whose invoke throws NullPointerException on every call.
 */
package com.ixrodor.features.register

internal class RegisterPresenterLoginUser1 : ((Map<String, Any>) -> Unit) {
    override fun invoke(map: Map<String, Any>) {
        throw NullPointerException()
    }
}
