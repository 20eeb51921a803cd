/*
 * A String callback whose invoke does nothing.
 */
package com.ixrodor.features.register

internal class RegisterPresenterLoginUser2 : ((String) -> Unit) {
    override fun invoke(data: String): Unit { }
}
