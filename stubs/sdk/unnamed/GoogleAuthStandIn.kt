// A stand-in for the Google sign-in service's token call (GoogleAuthUtil.getToken, which needs Google
// Play services and Google's servers, neither of which can be reached here): no Google account is
// signed in, so a token request fails as for an account that is not signed in, unless a test's own
// call signs one in. Only the member the app calls.
package unnamed

import android.accounts.Account
import android.content.Context
import java.io.IOException

object GoogleAuthStandIn {
    /** The token Google hands out for each signed-in account, by the account's email. */
    private val tokens = HashMap<String, String>()

    /** A test's own call: the Google account [email] is signed in, and Google hands out [token] for it. */
    fun signIn(email: String, token: String) {
        tokens[email] = token
    }

    fun signOutAll() = tokens.clear()

    /** As GoogleAuthUtil.getToken: the signed-in account's token, or the failure of one that is not signed in. */
    @Suppress("UNUSED_PARAMETER")
    fun getToken(context: Context, account: Account, scope: String): String =
        tokens[account.name] ?: throw IOException("The Google account is not signed in.")
}
