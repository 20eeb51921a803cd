/*
 * Declares one showCaptcha callback plus an empty nested Verified interface.
 */
package com.ixrodor.base.listener

interface Captcha {

    fun showCaptcha()

    interface Verified{}

}
