/*
 * Bridges Facebook and Google sign-in to the app's login callbacks, turning each provider result
 * into a SocialLoginPojo or an error string. The object holds two pieces of shared state: one
 * CallbackManager reused by every Facebook registration, and a GoogleSignInClient that
 * configureGoogleSignIn sets and launchGoogleSignIn reads, so configuration has to come first. The
 * Google flow runs as configureGoogleSignIn, then launchGoogleSignIn with an activity-result
 * launcher, then handleSignInResult with the returned task. That last step fetches an OAuth token
 * on Dispatchers.IO before calling the interface. handleOnTapSignInResult only logs what it finds
 * and reports nothing to a callback.
 */
package unnamed

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.FacebookLoginStandIn
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.exoplayer2.util.Log
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.Task
import com.ixrodor.app.R
import com.ixrodor.components.baseLayout.BaseActivity
import com.ixrodor.features.login.helper.SocialLoginInterfaces
import com.ixrodor.features.login.helper.SocialLoginPojo
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.error
import com.ixrodor.utils.info
import com.ixrodor.utils.isNotEmpty
import com.ixrodor.utils.isNotNull
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object SocialLoginUtil {

    /**
     * Created once and public, so the host activity can feed login results into it; the Facebook
     * SDK delivers callbacks registered against it only after that forwarding.
     */
    val callbackManager = CallbackManager.Factory.create()
    /**
     * Null until configureGoogleSignIn runs; launchGoogleSignIn passes its sign-in intent, or null
     * while it is still unset.
     */
    private var googleSignInClient: GoogleSignInClient? = null

    fun facebookLogin(
        fli: SocialLoginInterfaces.FacebookLoginInterface
    ) {
        FacebookLoginStandIn.apply {
            registerCallback(
                callbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {
                        // The pojo is built from the access token, taking its token and userId,
                        // with provider "Facebook" and false as its second field.
                        loginResult.accessToken.run {
                            fli.onLoginSuccess(
                                SocialLoginPojo(
                                    "Facebook",
                                    false, token, this.userId
                                )
                            )
                        }
                    }

                    override fun onCancel() {
                        fli.onCancel()
                    }

                    override fun onError(exception: FacebookException) {
                        // A null message becomes the text "null" through toString, so onError
                        // always receives a non-null string.
                        fli.onError(exception.message.toString())
                    }
                })
        }
    }

    fun handleOnTapSignInResult(activity: BaseActivity?, data: Intent?) {
        try {
            val token: String? = null
            if (token.isNotNull() && data.isNotNull()) {
                token.info("Token")

                // "account" is the Context.ACCOUNT_SERVICE name, and the nullable cast yields null
                // when activity is null.
                val am = activity?.getSystemService("account") as AccountManager?
                val matchingAccounts = am?.accounts?.toList()
                    ?.filter { it.name == null }?.toList()

                if (matchingAccounts.isNotEmpty()) {
                    val account: Account? = matchingAccounts?.first()

                    print(account)

                    // GoogleAuthUtil.getToken is a blocking network call, so it runs on
                    // Dispatchers.IO in a scope with its own Job, apart from the caller's.
                    val mCoroutineScope = CoroutineScope(
                        Dispatchers.IO + Job()
                    )
                    mCoroutineScope.launch {
                        account?.run {
                            try {
                                // only whether a token was obtained is logged, never the token itself
                                (activity?.let { GoogleAuthUtil.getToken(it, this, "oauth2:email") } != null).toString()
                                    .info("khoi k ho k")
                            } catch (e: Exception) {
                                e.message.toString().error()
                            }
                        }
                    }
                }
            }
        } catch (e: ApiException) {
            // The ApiException status code indicates the detailed failure reason.
            when (e.statusCode) {
                // Known status codes map to fixed messages; any other code falls through to a
                // message carrying the exception's localized text.
                CommonStatusCodes.CANCELED -> {
                    "One-tap dialog was closed.".info()
                }
                CommonStatusCodes.NETWORK_ERROR -> {
                    "One-tap encountered a network error.".info()
                }
                else -> {
                    ("Couldn't get credential from result." + "" + e.localizedMessage).info()
                }
            }
            // Runs after the status-specific message, for every ApiException caught here.
            Log.e("exception", e.message.toString())
        }
    }

    /**
     * Has to run before launchGoogleSignIn, which reads the client stored here.
     */
    fun configureGoogleSignIn(context: Context) {
        // build GoogleSignInOptions
        val signInOptions: GoogleSignInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(context.getString(R.string.google_client_id))
                .build()

        //get the SignInClient
        googleSignInClient = GoogleSignIn.getClient(context, signInOptions)
        googleSignInClient?.silentSignIn()
    }

    /**
     * A null launcher makes this a no-op.
     */
    fun launchGoogleSignIn(
        googleLoginLauncher: ActivityResultLauncher<Intent>?
    ) {
        googleLoginLauncher?.launch(
            googleSignInClient?.signInIntent
        )
    }

    /**
     * A failed completedTask surfaces as an ApiException from getResult and ends at the outer
     * catch with a "Login Failed" toast; this is a suspend function because the token fetch
     * switches to Dispatchers.IO.
     */
    suspend fun handleSignInResult(
        context: Context,
        completedTask: Task<GoogleSignInAccount>,
        gli: SocialLoginInterfaces.GoogleLoginInterface
    ) {
        try {
            val account = completedTask.getResult(ApiException::class.java)!!

            try {
                if (account.isNotNull()) {
                    // Despite the variable name, this holds account.id, the Google account ID, and
                    // it becomes the pojo's fourth field.
                    val serverAuthCode = account.id
                    val acctEmailId = account.email

                    serverAuthCode.info("providerKey")
                    account.run {
                        // only whether an id token is present is logged, never the token itself
                        (idToken != null).toString().info("idToken")
                    }
                    acctEmailId.info("email")

                    // The email becomes an Account of type "com.google" for the token request;
                    // with no email, acc is null, only "Account not available" is logged and gli
                    // receives no call.
                    val acc = acctEmailId?.let { Account(it, "com.google") }

                    if (acc.isNotNull()) {
                        acc?.let {
                            try {
                                var authToken: String? = null
                                // The blocking token request runs on Dispatchers.IO; authToken is
                                // captured by the lambda and read after withContext returns.
                                withContext(Dispatchers.IO) {
                                    authToken = GoogleAuthStandIn.getToken(context, it, "oauth2:email")
                                }

                                // The pojo carries provider "Google", false, the OAuth token, the
                                // account ID and the email, in that order.
                                gli.onLoginSuccess(
                                    SocialLoginPojo(
                                        "Google", false, authToken,
                                        serverAuthCode, acctEmailId
                                    )
                                )
                            } catch (ex: CancellationException) {
                                // Rethrowing keeps coroutine cancellation from being reported to
                                // gli as a login error and lets the caller's scope cancel
                                // normally.
                                throw ex
                            } catch (ex: Exception) {
                                // A failed token fetch is logged and reported to gli as an
                                // error.
                                ex.message.toString().error()
                                gli.onError(ex.message.toString())
                            }
                        }
                    } else {
                        "Account not available".error()
                    }
                } else {
                    gli.onError("Something went wrong man")
                }
            } catch (e: ApiException) {
                gli.onError(e.message.toString())
            }
        } catch (e: ApiException) {
            // Reached when getResult throws, so nothing reaches gli in this case and the user sees
            // only the toast.
            UserInterfaceUtil.showToast(context, "Login Failed", false)
        }
    }
}
