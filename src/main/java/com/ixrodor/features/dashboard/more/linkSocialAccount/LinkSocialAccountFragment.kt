/*
 * Shows whether Google and Facebook are linked to the user's account and lets the user link or
 * unlink each one, with a presenter making the decisions. onCreateView inflates the binding,
 * builds the presenter around this view and calls onCreate on it. The view gives the presenter
 * click signals and confirm dialogs, and the presenter then calls back into the state methods that
 * repaint each provider card. Results from Google and Facebook sign-in both reach the presenter
 * through linkSocialAccount. Every UI update goes through the nullable binding, so updates that
 * arrive after onDestroyView do nothing.
 */
package com.ixrodor.features.dashboard.more.linkSocialAccount

import android.app.Activity
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.ixrodor.api.ApiUtils
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentLinkSocialAccountBinding
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.more.linkSocialAccount.helper.LinkedSocialAccountPojo
import com.ixrodor.features.login.helper.SocialLoginInterfaces
import com.ixrodor.features.login.helper.SocialLoginPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.SocialLoginUtil

class LinkSocialAccountFragment : Fragment(), LinkSocialAccountContract.View {
    /**
     * Set in onCreateView and cleared in onDestroyView, so any code run outside that window must
     * go through binding?.
     */
    var binding: FragmentLinkSocialAccountBinding? = null
    private lateinit var presenter: LinkSocialAccountContract.Presenter
    /**
     * Handed to the scope below and cancelled in onDestroy, which ties the launched sign-in
     * coroutines to the fragment's lifetime rather than the view's.
     */
    private val scopeJob = Job()
    private val scope = ApiUtils.createScope(Dispatchers.Main, Dispatchers.Main, scopeJob)

    /**
     * This is a property initializer, so it runs while the fragment is being constructed, which
     * AndroidX requires before the fragment is created.
     */
    private val loginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    // The intent data is turned into a sign-in Task, which SocialLoginUtil then
                    // resolves inside a main-thread coroutine.
                    val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                    scope.launch {
                        // If the fragment has already been detached, the sign-in result is dropped
                        // without any feedback.
                        context?.let {
                            SocialLoginUtil.handleSignInResult(it, task,
                                object : SocialLoginInterfaces.GoogleLoginInterface {
                                    override fun onLoginSuccess(socialLoginPojo: SocialLoginPojo) {
                                        presenter.linkSocialAccount(socialLoginPojo)
                                    }

                                    override fun onError(errorMessage: String) {
                                        // The callback's message is passed in the stringCode
                                        // position, with errorMessage set to null.
                                        showErrorMessage(null, errorMessage)
                                    }
                                }
                            )
                        }
                    }
                }

                // Any result code other than OK or CANCELED falls through and does nothing.
                Activity.RESULT_CANCELED -> {
                    UserInterfaceUtil.showToast(
                        context, getLocalizedString(
                            context,
                            R.string.google_login_canceled
                        ), false
                    )
                }
            }
        }

    override fun loadInitialString() {
        binding?.run {
            tvLinkedSocialAccount.text =
                getLocalizedString(context, R.string.linkedSocialAccounts)

            tvGoogleAccountName.text = getLocalizedString(context, R.string.google)
            tvGoogleAccountInfo.text = getLocalizedString(context, R.string.connectAccountToLoginWithGoogle)
            btnGoogleLinkAccount.text = getLocalizedString(context, R.string.linkWithGoogle)

            tvFacebookAccountName.text = getLocalizedString(context, R.string.facebook)
            tvFacebookAccountInfo.text = getLocalizedString(context, R.string.connectAccountToLoginWithFacebook)
            btnFacebookLinkAccount.text = getLocalizedString(context, R.string.linkWithFacebook)
        }
    }

    override fun getClickParams(): HashMap<String, Signal<Any>> {
        // A new map is built on each call, and each signal wraps the view held by the binding at
        // that moment; if the binding is null, createClickSignal receives null.
        return object : HashMap<String, Signal<Any>>() {
            init {
                put(
                    "back",
                    ViewUtil.createClickSignal(binding?.ivBack)
                )
                put(
                    "linkFacebook",
                    ViewUtil.createClickSignal(binding?.btnFacebookLinkAccount)
                )
                put(
                    "linkGoogle",
                    ViewUtil.createClickSignal(binding?.btnGoogleLinkAccount)
                )
            }
        }
    }

    // Opens the change password screen in "set password" mode.
    override fun showLoading() {
        // The change-password destination reads this flag to open in set-password mode rather than
        // change mode.
        val payload = Bundle().apply {
            putBoolean("PASSWORD_SET", true)
        }
        // No NavOptions are given, so the navigation graph's default transition is used.
        findNavController().navigate(
            R.id.action_linkSocialAccountFragment_to_changePasswordFragment,
            payload,
            null
        )
    }

    // Starts the Facebook login and links the account on success.
    override fun hideLoading() {
        // The success, cancel and error callbacks are handed to SocialLoginUtil before the login
        // request below starts.
        SocialLoginUtil.facebookLogin(object : SocialLoginInterfaces.FacebookLoginInterface {
            override fun onLoginSuccess(socialLoginPojo: SocialLoginPojo) {
                presenter.linkSocialAccount(socialLoginPojo)
            }

            override fun onCancel() {
                UserInterfaceUtil.showToast(
                    context,
                    getLocalizedString(context, R.string.facebook_login_canceled),
                    false
                )
            }

            override fun onError(errorMessage: String) {
                showErrorMessage(null, errorMessage)
            }
        })

        // Only the email read permission is requested, and requireActivity throws if the fragment
        // is not attached.
        LoginManager.getInstance()
            .logInWithReadPermissions(
                requireActivity(),
                listOf(
                    "email"
                )
            )
    }

    /**
     * Unlike the two dialogs below, this one has a custom primary button labelled set password in
     * the accent colour, and it closes on the first button click.
     */
    override fun getUnlinkSignal(): Signal<Boolean> = UserInterfaceUtil.showConfirmDialogWithDefaults(
        context,
        getLocalizedString(context, R.string.addAnotherLoginOptionTitle),
        SpannableString.valueOf(getLocalizedString(context, R.string.addAnotherLoginOptionMessage)),
        primaryBtnTxt = getLocalizedString(context, R.string.setPassword),
        primaryBtnColor = getCompatColor(R.color.accent, context),
        shouldDismissOnFirstBtnClick = true
    )

    /**
     * Asks the user to confirm unlinking Facebook, using the default buttons.
     */
    override fun getLinkSignal(): Signal<Boolean> = UserInterfaceUtil.showConfirmDialogWithDefaults(
        context,
        getLocalizedString(context, R.string.unlinkFacebookAccount),
        SpannableString.valueOf(getLocalizedString(context, R.string.youAreAboutToDeleteFacebook))
    )

    /**
     * Asks the user to confirm unlinking Google, using the default buttons.
     */
    override fun getErrorSignal(): Signal<Boolean> = UserInterfaceUtil.showConfirmDialogWithDefaults(
        context,
        getLocalizedString(context, R.string.unlinkGoogleAccount),
        SpannableString.valueOf(getLocalizedString(context, R.string.youAreAboutToDeleteGoogle))
    )

    /**
     * Puts the Google card into its linked state: it shows the account email and turns the button
     * into a red unlink button.
     */
    override fun showUnlinkedAccount(linkedSocialAccount: LinkedSocialAccountPojo) {
        binding?.run {
            tvGoogleAccountEmail.text = linkedSocialAccount.userEmail
            tvGoogleAccountInfo.text = getLocalizedString(context, R.string.youCanLoginWithGoogle)
            ViewUtil.toggleView(tvGoogleAccountEmail, true)

            btnGoogleLinkAccount.text = getLocalizedString(context, R.string.unlinkAccount)
            btnGoogleLinkAccount.setTextColor(getCompatColor(R.color.danger, context))
            btnGoogleLinkAccount.setBackgroundColor(getCompatColor(R.color.dangerBG, context))
        }
    }

    /**
     * Puts the Facebook card into its linked state, matching what the Google card shows when
     * linked.
     */
    override fun showLinkedAccount(linkedSocialAccount: LinkedSocialAccountPojo) {
        binding?.run {
            tvFacebookAccountEmail.text = linkedSocialAccount.userEmail
            tvFacebookAccountInfo.text = getLocalizedString(context, R.string.youCanLoginWithFacebook)
            ViewUtil.toggleView(tvFacebookAccountEmail, true)

            btnFacebookLinkAccount.text = getLocalizedString(context, R.string.unlinkAccount)
            btnFacebookLinkAccount.setTextColor(getCompatColor(R.color.danger, context))
            btnFacebookLinkAccount.setBackgroundColor(getCompatColor(R.color.dangerBG, context))
        }
    }

    /**
     * Returns the Google card to its unlinked state by hiding the email and restoring the link
     * text and colours.
     */
    override fun showEmptyState() {
        binding?.run {
            ViewUtil.toggleView(tvGoogleAccountEmail, false)
            tvGoogleAccountInfo.text = getLocalizedString(context, R.string.connectAccountToLoginWithGoogle)
            btnGoogleLinkAccount.text = getLocalizedString(context, R.string.linkWithGoogle)
            btnGoogleLinkAccount.setTextColor(getCompatColor(R.color.white, context))
            btnGoogleLinkAccount.setBackgroundColor(getCompatColor(R.color.com_facebook_button_background_color, context))
        }
    }

    /**
     * Returns the Facebook card to its unlinked state, reversing showLinkedAccount.
     */
    override fun showLinkError() {
        binding?.run {
            ViewUtil.toggleView(tvFacebookAccountEmail, false)
            tvFacebookAccountInfo.text =
                getLocalizedString(context, R.string.connectAccountToLoginWithFacebook)
            btnFacebookLinkAccount.text = getLocalizedString(context, R.string.linkWithFacebook)
            btnFacebookLinkAccount.setTextColor(getCompatColor(R.color.white, context))
            btnFacebookLinkAccount.setBackgroundColor(getCompatColor(R.color.com_facebook_button_background_color, context))
        }
    }

    /**
     * The spinner and the two cards are shown in turn: for example, true shows progressBar and
     * hides both clFacebook and clGoogle.
     */
    override fun setLoading(isLoading: Boolean) {
        binding?.run {
            ViewUtil.toggleView(progressBar, isLoading)
            ViewUtil.toggleView(clFacebook, !isLoading)
            ViewUtil.toggleView(clGoogle, !isLoading)
        }
    }

    override fun isNetworkAvailable(): Boolean = NetworkUtil.isNetworkAvailable(context)

    override fun showNetworkError() {
        // The message is anchored to the host activity's clMain layout, which may be null if the
        // fragment is detached.
        UserInterfaceUtil.showNetworkError(context, activity?.findViewById<CoordinatorLayout>(R.id.clMain))
    }

    // Starts the Google sign-in flow.
    override fun navigateBack() {
        // Sign-in is configured before it is launched; if the context is null, configuration is
        // skipped but the launch still happens.
        context?.let { SocialLoginUtil.configureGoogleSignIn(it) }
        SocialLoginUtil.launchGoogleSignIn(loginLauncher)
    }

    override fun showErrorMessage(errorMessage: String?, stringCode: String?) {
        // Prevents dialogs from stacking: while any dialog is open, a new error is discarded.
        if (!UserInterfaceUtil.isDialogShowing()) {
            UserInterfaceUtil.showErrorDialog(context, stringCode, errorMessage)
        }
    }

    override fun dismissDialog() {
        // Pops this screen off the back stack.
        val navController = findNavController()
        navController.navigateUp()
    }

    override fun setPresenter(presenter: LinkSocialAccountContract.Presenter) {
        this.presenter = presenter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLinkSocialAccountBinding.inflate(inflater, container, false)

        // A new presenter is created on every onCreateView, replacing any presenter set earlier
        // through setPresenter.
        presenter = LinkSocialAccountPresenter(this@LinkSocialAccountFragment)
        presenter.onCreate()
        // The binding cannot be null here because it was assigned two lines above.
        return binding!!.root
    }

    override fun onDestroyView() {
        // The presenter is shut down while the binding is still set, so it can still reach the
        // view during teardown.
        presenter.onDestroy()
        super.onDestroyView()
        // Clearing the binding turns every later binding?.run update into a no-op.
        binding = null
    }

    override fun onDestroy() {
        // Cancelled here rather than in onDestroyView, so a sign-in that finishes between the two
        // still reaches the presenter.
        scopeJob.cancel()
        super.onDestroy()
    }
}
