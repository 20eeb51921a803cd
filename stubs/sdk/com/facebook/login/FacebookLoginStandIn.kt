// A stand-in for Facebook's login (LoginManager's registerCallback and logInWithReadPermissions):
// Facebook's app and servers can't be reached here, nor is its SDK set up (no app id), so a login
// answers cancelled, unless a test's own call signs an account in; then it answers that account's
// access token, as Facebook's login screen would. Only the members the app calls.
package com.facebook.login

import android.app.Activity
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import java.util.Date

object FacebookLoginStandIn {
    /** The signed-in account: its Facebook user id and access token. */
    private var account: Pair<String, String>? = null
    private var callback: FacebookCallback<LoginResult>? = null

    /** A test's own call: the next login signs in the Facebook user [userId], who gets [token]. */
    fun signIn(userId: String, token: String) {
        account = userId to token
    }

    fun signOut() {
        account = null
    }

    /** As LoginManager.registerCallback: the callback that the next login answers. */
    @Suppress("UNUSED_PARAMETER")
    fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<LoginResult>) {
        this.callback = callback
    }

    /** As LoginManager.logInWithReadPermissions: answers the registered callback. */
    @Suppress("UNUSED_PARAMETER")
    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>) {
        val answer = callback ?: return
        val (userId, token) = account ?: return answer.onCancel()
        val now = Date()
        val accessToken = AccessToken(token, "stand-in", userId, permissions, null, null,
            AccessTokenSource.FACEBOOK_APPLICATION_WEB, Date(now.time + 3_600_000), now, now)
        answer.onSuccess(LoginResult(accessToken, null, permissions.toSet(), emptySet()))
    }
}
