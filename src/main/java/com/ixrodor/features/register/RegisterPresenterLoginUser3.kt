/*
 * A callback with no arguments whose invoke does nothing.
 */
package com.ixrodor.features.register

internal class RegisterPresenterLoginUser3 : (() -> Unit) {
    override fun invoke(): Unit { }
}
