/*
 * Callback contracts for Google and Facebook sign-in; both report success with a SocialLoginPojo
 * or an error message, and Facebook can also report a cancel.
 */
package com.ixrodor.features.login.helper

sealed interface SocialLoginInterfaces {

    interface GoogleLoginInterface {

            fun onLoginSuccess(pojo: SocialLoginPojo)

            fun onError(message: String)

    }

    interface FacebookLoginInterface {

        fun onLoginSuccess(pojo: SocialLoginPojo)

        fun onCancel()

        fun onError(message: String)

    }

}
