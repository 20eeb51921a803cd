/*
 * Runs the sign-in screen as the view half of a presenter pair: onCreate builds a LoginPresenter
 * around this activity and calls its onCreate, and the presenter then drives the screen through
 * the LoginContract.View methods below. Input leaves the activity as Signals: one click signal per
 * button from setClickListeners, and a credentials map from setUiValidations that is emitted only
 * after the form passes validation. Google and Facebook logins each produce a SocialLoginPojo that
 * is passed to presenter.socialLogin. Several view methods only read or write PreferenceUtil keys
 * (TOKEN, ROLE, EMAIL, DEVICE_TOKEN, FEATURES), so those keys are state shared with the presenter.
 * The build flavour, checked as Indo, then Alston, then Global, decides which buttons and texts
 * appear.
 */
package com.ixrodor.features.login

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDialog
import com.facebook.login.LoginManager
import com.facebook.login.FacebookLoginStandIn
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.lanlelio.validator.ValidationConfig
import com.lanlelio.validator.Validator
import com.lanlelio.validator.contract.Listener
import com.lanlelio.validator.rules.Email
import com.lanlelio.validator.rules.NotEmpty
import com.ixrodor.app.R
import com.ixrodor.components.MstLanguageSwitcher
import com.ixrodor.components.baseLayout.BaseActivity
import com.ixrodor.components.getSavedLanguage
import com.ixrodor.databinding.ActivityLoginBinding
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.forgotPassword.ForgotPasswordActivity
import com.ixrodor.features.login.helper.ClassDetailPojo
import com.ixrodor.features.login.helper.SocialLoginInterfaces
import com.ixrodor.features.login.helper.SocialLoginPojo
import com.ixrodor.features.parentDashboard.ParentDashboardActivity
import com.ixrodor.features.register.RegisterActivity
import com.ixrodor.features.register.picker.RegisterPickerActivity
import com.ixrodor.features.teacherDashboard.TeacherDashboardActivity
import com.ixrodor.features.verification.VerificationActivity
import com.ixrodor.ivy.helper.IvyDownloadService
import com.ixrodor.signal.Signal
import com.ixrodor.utils.ActivityUtil
import com.ixrodor.utils.DownloadUtil
import com.ixrodor.utils.FirebaseTokenUtil
import com.ixrodor.utils.HomepagePopupUtil
import com.ixrodor.utils.InAppUpdateUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.clearUserData
import com.ixrodor.utils.isAlstonBuild
import com.ixrodor.utils.isGlobalBuild
import com.ixrodor.utils.isIndoBuild
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.loadDrawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.SocialLoginUtil

class LoginActivity : BaseActivity(), LoginContract.View {

    /**
     * Nullable view binding, set in onCreate; every view access goes through it with safe calls,
     * so a call made before onCreate silently does nothing.
     */
    var binding: ActivityLoginBinding? = null
    /**
     * Progress dialog shown by setChecked(true); it is dismissed by setChecked(false) and again in
     * onDestroy.
     */
    var loadingDialog: AppCompatDialog? = null
    private var presenter: LoginPresenter? = null
    /**
     * lateinit, so calling validate before setUiValidations has assigned it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var validator: Validator
    /**
     * Parent job of scope; cancelling the scope in onDestroy also cancels this job and any Google
     * sign-in handling still running.
     */
    val job = Job()
    var scope: CoroutineScope? = null

    companion object {
        const val defaultCode = 0
    }

    /**
     * Registered as a property initializer so it exists before the activity starts, as the
     * Activity Result API requires; googleLogin launches it. Result codes other than OK and
     * CANCELED are ignored.
     */
    val startGoogleLoginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        when (result.resultCode) {
            RESULT_OK -> {
                // The one-tap result is handed over first, then the same intent is parsed again as
                // a GoogleSignIn account task for handleSignInResult.
                SocialLoginUtil.handleOnTapSignInResult(this, result.data)
                val completedTask = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                // Because scope is nullable, nothing runs if a result arrives while scope is null.
                // The coroutine runs on Main, so the callbacks below may touch the UI directly.
                scope?.launch {
                    SocialLoginUtil.handleSignInResult(this@LoginActivity, completedTask, object : SocialLoginInterfaces.GoogleLoginInterface {
                        override fun onLoginSuccess(pojo: SocialLoginPojo) {
                            presenter?.socialLogin(pojo)
                        }

                        override fun onError(message: String) {
                            showErrorMessage(null, message)
                        }

                    })
                }
            }
            RESULT_CANCELED -> {
                UserInterfaceUtil.showToast(
                    this,
                    getLocalizedString(this, R.string.google_login_canceled),
                    false
                )
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before setContentView and before the presenter is created,
        // because the presenter's onCreate calls back into view methods that use it.
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        val dispatcher = Dispatchers.Main
        // Main dispatcher plus job: coroutines launched here run on the UI thread and end when
        // onDestroy cancels the scope.
        scope = CoroutineScope(dispatcher.plus(job))

        // Overwrites the stored TOKEN every time the screen is created, so nothing stored under
        // that key from before carries into this screen; showToast writes it again later.
        PreferenceUtil.putString2(this@LoginActivity, "TOKEN", "")
        presenter = LoginPresenter(this@LoginActivity)
        presenter?.onCreate()

        InAppUpdateUtil.initialize(this)
        InAppUpdateUtil.checkAndUpdateApp(this)

        // Cast to MarginLayoutParams so marginStart can be set. The same object is assigned back
        // below so the changed size and margin take effect.
        val layoutParams =
            binding?.ivLogo?.layoutParams as ViewGroup.MarginLayoutParams
        // Only one branch runs, in this order, so Indo wins if more than one flavour check is
        // true. If none match, the layout keeps its XML defaults.
        if (isIndoBuild()) {
            // Fixed pixel size for the logo on Indo builds only; the other branches keep the
            // layout's size.
            binding?.ivLogo?.layoutParams?.width = 360
            binding?.ivLogo?.layoutParams?.height = 213
            layoutParams.marginStart = resources.getDimension(R.dimen.padding2).toInt()
            binding?.ivLogo?.layoutParams =  layoutParams
            hideUnusedViews()
            ViewUtil.toggleView(binding?.llIndoButtons, true)
        } else if (isAlstonBuild()) {
            layoutParams.marginStart = resources.getDimension(R.dimen.padding2).toInt()
            binding?.ivLogo?.layoutParams =  layoutParams
            hideUnusedViews()
            ViewUtil.toggleView(binding?.llAlstonButtons, true)
            binding?.ivLogo?.let { loadDrawable(this, R.drawable.ic_alston_logo, it) }
        } else if (isGlobalBuild()) {
            hideUnusedViews()
            ViewUtil.toggleView(binding?.llAlstonButtons, true)
            ViewUtil.toggleView(binding?.btnRegister, true)
            // The Global build reuses the Alston button row but also shows the register entry
            // instead of the received-class-code link.
            ViewUtil.toggleView(binding?.tvReceivedClassCode, false)
            ViewUtil.toggleView(binding?.tvDontHaveAccount, true)
        }
        // Runs last so that the flavour-specific visibility above has already been applied.
        presenter?.showEmptyClassMessage()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result is passed to SocialLoginUtil.callbackManager before the base handling. The
        // Facebook login started in facebookLogin comes back this way, while Google returns
        // through startGoogleLoginLauncher.
        SocialLoginUtil.callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // On Indo builds presenter.onCreate runs again on each resume. At first launch that means
        // it runs twice: once from onCreate and once from the first onResume.
        if (isIndoBuild()) {
            presenter?.onCreate()
        }
    }

    /**
     * Builds the validator and returns a Signal that emits only when validation succeeds. It must
     * be called before validate, which uses the validator built here.
     */
    override fun setUiValidations(): Signal<HashMap<String, Any>> {
        val signal = Signal<HashMap<String, Any>>()
        // Email must be non-empty and a valid address; password only has to be non-empty.
        validator = Validator(this, object : ArrayList<ValidationConfig>() {
            init {
                add(
                    ValidationConfig(
                        binding?.tilEmail,
                        "email",
                        NotEmpty(),
                        Email()
                    )
                )
                add(ValidationConfig(binding?.tilPassword, "password", NotEmpty()))
            }
        }, object : Listener.OnValidationListener {
            // Left empty, so a failed validation emits nothing on the returned signal.
            override fun onFailure() {
            }

            override fun onSuccess() {
                signal.emit(object : HashMap<String, Any>() {
                    init {
                        // The email is trimmed and the password is not, so spaces in a password
                        // are kept.
                        this["userNameOrEmailAddress"] =
                            ViewUtil.getLayoutText(binding?.tilEmail).trim()
                        this["password"] =
                            ViewUtil.getLayoutText(binding?.tilPassword)
                    }
                })
            }
        })
        return signal
    }

    /**
     * Hides the social sign-in buttons and registration, and shows the received-class-code link in
     * their place.
     */
    override fun hideFeatureFromIndo() {
        ViewUtil.toggleView(binding?.btnSignInWithFB, false)
        ViewUtil.toggleView(binding?.btnSignInWithGoogle, false)
        ViewUtil.toggleView(binding?.tvDontHaveAccount, false)
        ViewUtil.toggleView(binding?.tvReceivedClassCode, true)
        ViewUtil.toggleView(binding?.btnRegister, false)
        ViewUtil.toggleView(binding?.btnSignInWithFB, false)
        ViewUtil.toggleView(binding?.btnSignInWithGoogle, false)
        ViewUtil.toggleView(binding?.tvDontHaveAccount, false)
        ViewUtil.toggleView(binding?.tvReceivedClassCode, true)
        // The language switcher is visible only on Indo builds.
        ViewUtil.toggleView(binding?.languageSwitcherMore, isIndoBuild())
        // When the spinner reports a language change, the block sets isActive, clears pendingList
        // and reruns presenter.onCreate, so the presenter rebuilds the screen in the new language.
        binding?.languageSwitcherMore?.configureSpinner {
            isActive = true
            pendingList.clear()
            presenter?.onCreate()
        }
        // A tap anywhere on the switcher is forwarded to its spinner, so the whole control opens
        // the language list.
        binding?.languageSwitcherMore?.setOnClickListener {
            (it as MstLanguageSwitcher).languageSpinner.performClick()
        }

    }

    /**
     * Despite its name, this shows the localized tokenNotReceived error dialog.
     */
    override fun hideLoading() {
        UserInterfaceUtil.showErrorDialog(
            this@LoginActivity,
            getLocalizedString(this, R.string.tokenNotReceived),
            getLocalizedString(this, R.string.error)
        )
    }

    override fun setTitle(email: String) {
        binding?.etEmail?.setText(email)
    }

    /**
     * The callback can be called with a real token, with null, or with the localized
     * play-services-missing message text, so the caller must handle all three.
     */
    override fun receiveDeviceToken(function: (String?) -> Unit) {
        FirebaseTokenUtil.fetchDeviceToken(this, object : FirebaseTokenUtil.DeviceTokenReceiver {
            override fun onTokenReceived(token: String) {
                function.invoke(token)
            }

            override fun onUnavailable() {
                UserInterfaceUtil.showSnackbar(
                    this@LoginActivity,
                    binding?.clMain,
                    getLocalizedString(this@LoginActivity, R.string.googlePlayMissingError)
                )
                // When play services are missing, the callback receives this localized message
                // instead of a token.
                function.invoke(
                    getLocalizedString(this@LoginActivity, R.string.tokenForPlayServiceNotAvailable)
                )
            }

            override fun onStart() {
                // Calls back with null and hides the loading dialog through setChecked(false).
                function.invoke(null)
                setChecked(false)
            }
        })
    }

    override fun resetForm() {
        clearUserData(this@LoginActivity)
    }

    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(
            this,
            binding?.root?.findViewById(R.id.clMain)
        )
    }

    override fun showErrorMessage(title: String?, message: String?) {
        UserInterfaceUtil.showErrorDialog(
            this,
            message,
            title
        )
    }

    /**
     * The callbacks are registered with SocialLoginUtil before the login starts, so the result
     * that comes back through onActivityResult has somewhere to go.
     */
    override fun facebookLogin() {
        SocialLoginUtil.facebookLogin(object : SocialLoginInterfaces.FacebookLoginInterface {
            override fun onLoginSuccess(pojo: SocialLoginPojo) {
                presenter?.socialLogin(pojo)
            }

            override fun onCancel() {
                UserInterfaceUtil.showToast(
                    this@LoginActivity,
                    getLocalizedString(
                        this@LoginActivity, R.string.facebook_login_canceled
                    ),
                    false
                )
            }

            override fun onError(message: String) {
                showErrorMessage(null, message)
            }
        })

        // Starts the Facebook login from this activity and asks only for the email permission.
        FacebookLoginStandIn.logInWithReadPermissions(this, listOf("email"))
    }

    override fun navigateToHome() {
        // clearTask removes this screen from the back stack, so Back from the teacher dashboard
        // does not return here.
        ActivityUtil.startActivity(TeacherDashboardActivity::class.java, this, clearTask = true)
    }

    /**
     * Hides the guide buttons and the "or" divider; onCreate calls it for every matched flavour.
     */
    fun hideUnusedViews() {
        ViewUtil.toggleView(binding?.btnDownloadStudentGuide, false)
        ViewUtil.toggleView(binding?.btnStudentGuide, false)
        ViewUtil.toggleView(binding?.btnDownloadTeacherGuide, false)
        ViewUtil.toggleView(binding?.btnTeacherGuide, false)
        ViewUtil.toggleView(binding?.tvOr, false)
        ViewUtil.toggleView(binding?.vDividerLeft, false)
        ViewUtil.toggleView(binding?.vDividerRight, false)
    }

    override fun showFormErrors(map: Map<String, Boolean>) {
        // Passes the map to HomepagePopupUtil to be saved as popup preferences; it shows no form
        // errors on screen.
        HomepagePopupUtil.savePopupPreferences(this, map)
    }

    override fun onLoginResult(params: HashMap<String, Any?>) {
        // Forwards the presenter's params to VerificationActivity and clears the task.
        ActivityUtil.startActivity(VerificationActivity::class.java, this, params,clearTask =  true)
    }

    override fun showSignUp() {
        ActivityUtil.startActivity(ParentDashboardActivity::class.java, this, clearTask = true)
    }

    override fun showSocialLogin() {
        ActivityUtil.startActivity(RegisterPickerActivity::class.java, this, clearTask =  true)
    }

    override fun showStatus(features: String) {
        PreferenceUtil.putString2(this, "FEATURES", features)
    }

    /**
     * The dashboard receives the class detail under CLASS and the code under CONTENT; either may
     * be null.
     */
    override fun navigateToStudentDashboard(pojo: ClassDetailPojo?, code: String?) {
        ActivityUtil.startActivity(DashboardActivity::class.java, this, object : HashMap<String, Any?>() {
            init {
                this["CLASS"] = pojo
                this["CONTENT"] = code
            }
        }, clearTask = true)
    }

    /**
     * Stores role under ROLE, which getToken reads back.
     */
    override fun showMessage(role: String) {
        PreferenceUtil.putString2(this, "ROLE", role)
    }

    /**
     * Stores the value under TOKEN and shows no toast.
     */
    override fun showToast(token: String?) {
        PreferenceUtil.putString2(this, "TOKEN", token)
    }

    override fun getToken(): String? {
        return PreferenceUtil.getString(this, "ROLE")
    }

    /**
     * Reads the bundle extra "bundle", then its serializable "map", and returns the text of the
     * CLASS entry. It returns null when any of these is missing. A CLASS key that maps to null
     * yields the text "null".
     */
    override fun getPassword(): String? {
        return intent.extras?.getBundle("bundle")
            ?.getSerializableCompat(
                "map",
                HashMap::class.java
            )?.let {
                if (it.containsKey("CLASS"))
                    it["CLASS"].toString()
                else
                    null
            }
    }

    /**
     * Reads EMAIL, the key written by showPasswordError.
     */
    override fun getUsername(): String {
        return PreferenceUtil.getString(this, "EMAIL")
    }

    override fun navigateToSignUp() {
        // Unlike the other navigation methods, this passes no clearTask argument and always sends
        // the role STUDENT.
        ActivityUtil.startActivity(RegisterActivity::class.java, this, object : HashMap<String, Any>() {
            init {
                this["ROLE"] = "STUDENT"
            }
        })
    }

    override fun showEmailError(token: String) {
        // Stores the value under DEVICE_TOKEN, which getEmail reads back.
        PreferenceUtil.putString2(this, "DEVICE_TOKEN", token)

    }

    override fun showPasswordError(error: String?) {
        PreferenceUtil.putString2(this, "EMAIL", error)
    }

    override fun onDestroy() {
        // The scope is cancelled before super.onDestroy so no pending Google result handling runs
        // on a destroyed activity; the loading dialog is dismissed last.
        scope?.cancel()
        super.onDestroy()
        loadingDialog?.dismiss()

    }

    /**
     * Shows the login error snackbar and does not finish the activity.
     */
    override fun finishScreen() {
        UserInterfaceUtil.showSnackbar(
            this@LoginActivity,
            binding?.clMain,
            getLocalizedString(this@LoginActivity, R.string.loginErrorMessage)
        )
    }

    /**
     * Opens ForgotPasswordActivity and does not touch the keyboard.
     */
    override fun hideKeyboard() {
        ActivityUtil.startActivity(ForgotPasswordActivity::class.java,this)
    }

    override fun isNetworkAvailable() = NetworkUtil.isConnected(this)

    /**
     * Google sign-in is configured again on each call, just before the launcher is started.
     */
    override fun googleLogin() {
        SocialLoginUtil.configureGoogleSignIn(this)
        SocialLoginUtil.launchGoogleSignIn(startGoogleLoginLauncher)
    }

    override fun getEmail(): String {
        return PreferenceUtil.getString(this, "DEVICE_TOKEN")
    }

    /**
     * Shows a short "download started" toast, then hands link and name to DownloadUtil.
     */
    override fun showCredentials(link: String, name: String) {
        Toast.makeText(
            this@LoginActivity, getLocalizedString(
                this@LoginActivity,
                R.string.downloadGuideStarted
            ), Toast.LENGTH_SHORT
        ).show()
        DownloadUtil.downloadFile(this@LoginActivity, link, name, true)
    }

    /**
     * Each key maps to a click signal for one view. The consumer looks them up by these exact
     * strings, so a renamed key stops that button from reacting.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        return object : HashMap<String, Signal<Any>>() {
            init {
                this["forgotYourPassword"] =
                    ViewUtil.createClickSignal(binding?.btnForgotPassword)
                this["signIn"] =
                    ViewUtil.createClickSignal(binding?.btnSignIn)
                this["registerPicker"] =
                    ViewUtil.createClickSignal(binding?.tvReceivedClassCode)
                this["registerClasCode"] =
                    ViewUtil.createClickSignal(binding?.btnRegisterClassCode)
                this["signInWithGoogle"] =
                    ViewUtil.createClickSignal(binding?.btnSignInWithGoogle)
                this["signInWithFB"] =
                    ViewUtil.createClickSignal(binding?.btnSignInWithFB)
                this["register"] =
                    ViewUtil.createClickSignal(binding?.btnRegister)
                this["studentGuide"] =
                    ViewUtil.createClickSignal(binding?.btnDownloadStudentGuide)
                this["studentGuideIndo"] =
                    ViewUtil.createClickSignal(binding?.btnDownloadStudentGuideIndo)
                this["teacherGuide"] =
                    ViewUtil.createClickSignal(binding?.btnDownloadTeacherGuide)
                this["teacherGuideIndo"] =
                    ViewUtil.createClickSignal(binding?.btnDownloadTeacherGuideIndo)
                this["studentGuideAlston"] =
                    ViewUtil.createClickSignal(binding?.btnDownloadStudentGuideAlston)
                this["teacherGuideAlston"] =
                    ViewUtil.createClickSignal(binding?.btnDownloadTeacherGuideAlston)

            }
        }
    }

    /**
     * Starts IvyDownloadService and shows no dialog.
     */
    override fun showProgressDialog() {
        startService(Intent(this, IvyDownloadService::class.java))
    }

    /**
     * true shows the logging-in progress dialog and keeps the first element of the returned value;
     * false dismisses UserInterfaceUtil's dialogs and then this one.
     */
    override fun setChecked(value: Boolean) {
        if (value) {
            // If showProgressDialog returns null, loadingDialog becomes null and the later dismiss
            // does nothing.
            loadingDialog =
                UserInterfaceUtil.showProgressDialog(
                    this,
                    getLocalizedString(this, R.string.loggingIn),
                    getLocalizedString(this, R.string.pleaseWait),
                    true
                )?.first
        } else {
            UserInterfaceUtil.dismissDialogs()
            loadingDialog?.dismiss()
        }
    }

    /**
     * Switches the screen to the class-code-accepted state: shows the subtitle and the join-class
     * title, hides guides and registration, and shows the register-class-code button.
     */
    override fun dismissDialog() {
        ViewUtil.toggleView(binding?.tvLoginSubTitle, true)
        binding?.textView?.text = getLocalizedString(this, R.string.loginToJoinClass)
        ViewUtil.toggleView(binding?.divider, false)
        ViewUtil.toggleView(binding?.tvDownloadGuidesLabel, false)
        ViewUtil.toggleView(binding?.btnDownloadStudentGuide, false)
        ViewUtil.toggleView(binding?.btnDownloadTeacherGuide, false)
        ViewUtil.toggleView(binding?.llIndoButtons, false)
        ViewUtil.toggleView(binding?.loginSpace, true)
        ViewUtil.toggleView(binding?.tvDontHaveAccount, false)
        ViewUtil.toggleView(binding?.btnRegister, false)
        ViewUtil.toggleView(binding?.tvReceivedClassCode, false)
        ViewUtil.toggleView(binding?.btnRegisterClassCode, true)
    }

    /**
     * Returns the email field's text, not a separate class-code field. It returns an empty string
     * when the view is unavailable.
     */
    override fun getClassCode(): String {
        val view = binding?.etEmail
        return if (isNotNull(view)) view!!.text.toString() else ""
    }

    /**
     * Sets every label through getLocalizedString so the texts follow the saved app language
     * rather than only the system locale.
     */
    override fun loadInitialString() {
        binding?.tvDownloadGuidesLabel?.text = getLocalizedString(this, R.string.download_our_guides)
        binding?.btnStudentGuide?.text = getLocalizedString(this, R.string.students_guide)
        binding?.btnTeacherGuide?.text = getLocalizedString(this, R.string.teachers_guide)
        binding?.textView?.text = getLocalizedString(this, R.string.sign_in_title)
        binding?.tvLoginSubTitle?.text = getLocalizedString(this, R.string.classCodeHasBeenAcceptedLogin)
        binding?.btnForgotPassword?.text = getLocalizedString(this, R.string.forgot_your_password)
        binding?.btnSignIn?.text = getLocalizedString(this, R.string.sign_in)
        binding?.tvOr?.text = getLocalizedString(this, R.string.or)
        binding?.btnSignInWithGoogle?.text = getLocalizedString(this, R.string.sign_in_with_google)
        binding?.btnSignInWithFB?.text = getLocalizedString(this, R.string.sign_in_with_facebook)
        binding?.btnRegisterClassCode?.text = getLocalizedString(this, R.string.registerForFree)
        binding?.tvDontHaveAccount?.text = getLocalizedString(this, R.string.dont_have_an_account)
        // Indo builds get receivedClassCode; Alston, Global and all other builds get the Alston
        // wording.
        binding?.tvReceivedClassCode?.text = getLocalizedString(
            this,
            if (isIndoBuild()) {
                R.string.receivedClassCode
            } else {
                R.string.receivedClassCodeAlston
            }
        )
        binding?.btnRegister?.text = getLocalizedString(this, R.string.register_now)
        binding?.etEmail?.hint = getLocalizedString(this, R.string.enter_email)
        binding?.etPassword?.hint = getLocalizedString(this, R.string.enter_password)
    }

    @Suppress("UNCHECKED_CAST")
    override fun showConfirmDialog(step: Int): Signal<Boolean> {
        return UserInterfaceUtil.showConfirmDialog(
            this@LoginActivity,
            getLocalizedString(this@LoginActivity, R.string.alert),
            SpannableString(
                getLocalizedString(
                    this@LoginActivity,
                    step
                )
            ),
            positiveTitle = getLocalizedString(this@LoginActivity, R.string.okIConfirm)
        ) as Signal<Boolean>
    }

    @Suppress("UNCHECKED_CAST")
    override fun getSignalHub(): Signal<Boolean> {
        // Asks whether to resume downloads for the same login, with the positive button in the
        // primary colour; the result is cast unchecked like showConfirmDialog.
        return UserInterfaceUtil.showConfirmDialog(
            this,
            getLocalizedString(this, R.string.alert),
            SpannableString(
                getLocalizedString(this, R.string.sameLoginResumeDownloads)
            ),
            positiveTitle = getLocalizedString(this, R.string.resumeDownload),
            colorRes = getCompatColor(
                R.color.primary,
                this@LoginActivity
            )
        ) as Signal<Boolean>
    }

    /**
     * Replaces the presenter created in onCreate; later calls such as socialLogin and onResume go
     * to the new one.
     */
    override fun setPresenter(presenter: LoginPresenter) {
        this.presenter = presenter
    }

    override fun validate() {
        // Validates in the saved app language so error texts match the rest of the screen.
        validator.validate(getSavedLanguage(this))
    }

}
