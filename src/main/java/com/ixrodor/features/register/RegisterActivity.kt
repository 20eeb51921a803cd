/*
 * Drives the sign-up screen as the view half of a presenter pair: RegisterPresenter is created in
 * onCreate, calls back into the RegisterContract.View methods to fill spinners, show dialogs,
 * change the layout and navigate, and receives user input as Signal objects. Button and country
 * clicks reach it as a keyed map of signals, while setUiValidations builds the Validator whose
 * success handler emits the form fields as a map on the signal it returned. Google sign-in runs
 * through an activity-result launcher and a coroutine scope bound to job, and Facebook sign-in
 * comes back through onActivityResult. Tokens, role, email and features are stored with
 * PreferenceUtil under fixed string keys.
 */
package com.ixrodor.features.register

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.method.PasswordTransformationMethod
import android.text.method.SingleLineTransformationMethod
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatSpinner
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.facebook.login.LoginManager
import com.facebook.login.FacebookLoginStandIn
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.card.MaterialCardView
import com.lanlelio.validator.ValidationConfig
import com.lanlelio.validator.Validator
import com.lanlelio.validator.contract.Listener
import com.lanlelio.validator.rules.Email
import com.lanlelio.validator.rules.Name
import com.lanlelio.validator.rules.NotEmpty
import com.lanlelio.validator.rules.PasswordCheck
import com.ixrodor.app.R
import com.ixrodor.components.baseLayout.BaseActivity
import com.ixrodor.components.createMstSpinnerAdapter
import com.ixrodor.components.getSavedLanguage
import com.ixrodor.databinding.ActivityRegisterBinding
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.extensions.getLocalizedStringArray
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.dashboard.socialGrade.helper.GradeItemPojo
import com.ixrodor.features.login.LoginActivity
import com.ixrodor.features.login.helper.SocialLoginInterfaces
import com.ixrodor.features.login.helper.SocialLoginPojo
import com.ixrodor.features.register.helper.CountryPojo
import com.ixrodor.features.register.success.RegistrationSuccessActivity
import com.ixrodor.signal.Signal
import com.ixrodor.utils.ActivityUtil
import com.ixrodor.utils.CaptchaUtil
import com.ixrodor.utils.FirebaseTokenUtil
import com.ixrodor.utils.HomepagePopupUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.clearUserData
import com.ixrodor.utils.isAlstonBuild
import com.ixrodor.utils.isGlobalBuild
import com.ixrodor.utils.isIndoBuild
import com.ixrodor.utils.loadDrawable
import com.ixrodor.utils.logList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.SocialLoginUtil

class RegisterActivity : BaseActivity(),
    RegisterContract.View {

    /**
     * Stays null until onCreate builds it on the main dispatcher; the Google result handler uses a
     * safe call, so a result arriving without a scope launches nothing.
     */
    private var coroutineScope: CoroutineScope? = null
    /**
     * Parent of every coroutine started in coroutineScope; cancelling it in onDestroy stops any
     * Google sign-in handling still running.
     */
    private val job = Job()
    lateinit var registerPresenter: RegisterPresenter
    lateinit var binding: ActivityRegisterBinding
    /**
     * Lets the anonymous callback objects below reach the activity, since this inside them refers
     * to the object itself.
     */
    private val activity = this
    /**
     * Only assigned by setUiValidations, so validate throws an uninitialized-property error if it
     * runs first.
     */
    lateinit var validator: Validator
    private var progressDialog: AppCompatDialog? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Save the state of EditText components
        outState.putString("email", binding.etEmail.text.toString())
        // The keys written here must match the ones read in onRestoreInstanceState.
        outState.putString("PASSWORD_SET", binding.etPassword.text.toString())
        outState.putString("USERNAME", binding.etName.text.toString())
        // Stored as true while the password is masked, so the restore step knows whether to reveal
        // it.
        outState.putBoolean(
            "Open",
            binding.etPassword.transformationMethod is PasswordTransformationMethod
        )
    }

    /**
     * Runs after onCreate, so binding is already inflated when the saved text is written back.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restore the state of EditText components
        val emailValue = savedInstanceState.getString("email")
        if (emailValue != null) {
            binding.etEmail.setText(emailValue)
        }
        val passwordValue = savedInstanceState.getString("PASSWORD_SET")
        if (passwordValue != null) {
            binding.etPassword.setText(passwordValue)
        }
        val usernameValue = savedInstanceState.getString("USERNAME")
        if (usernameValue != null) {
            binding.etName.setText(usernameValue)
        }
        // A false flag, and also a missing key because Bundle.getBoolean then returns false,
        // switches the field to plain single-line text, which shows the password unmasked.
        if (!(savedInstanceState.getBoolean("Open"))) {
            binding.etPassword.transformationMethod = SingleLineTransformationMethod.getInstance()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the presenter starts, because the presenter's onCreate may
        // call view methods that touch binding.
        binding =
            ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        coroutineScope = CoroutineScope(Dispatchers.Main + job)
        registerPresenter =
            RegisterPresenter(
                this
            )
        // The presenter's onCreate may call back into the view methods here.
        registerPresenter.onCreate()

        // Logo size and margin depend on the build flavour
        val layoutParams =
            (binding.ivLogo
                .layoutParams as ViewGroup.MarginLayoutParams)
        if (isIndoBuild()) {
            // The width and height are fixed pixel values set straight on the layout params, not
            // dimension resources.
            binding.ivLogo
                .layoutParams
                .width = 360
            binding.ivLogo
                .layoutParams
                .height = 213
            layoutParams.marginStart =
                resources
                    .getDimension(R.dimen.padding2)
                    .toInt()
            binding.ivLogo.layoutParams = layoutParams

            ViewUtil.toggleView(binding.languageSwitcherMore, true, false)
            // After a language change the callback sets BaseActivity.isActive, empties pendingList
            // and runs the presenter's onCreate again, so its setup is repeated.
            binding.languageSwitcherMore.configureSpinner {
                BaseActivity.isActive = true
                pendingList.clear()
                registerPresenter.onCreate()
            }
            // The number given to RegisterClickListener picks its action; 0 here, while
            // setParentEmailLinks uses 1 and 2.
            binding.languageSwitcherMore.setOnClickListener(RegisterClickListener(this, 0))
        } else if (isAlstonBuild()) {
            layoutParams.marginStart =
                resources
                    .getDimension(R.dimen.padding2)
                    .toInt()
            binding.ivLogo.layoutParams = layoutParams
            loadDrawable(this, R.drawable.ic_alston_logo, binding.ivLogo, false)
        }
    }

    /**
     * The presenter is torn down first, then the coroutine job is cancelled, and only then does
     * the base class finish destruction.
     */
    override fun onDestroy() {
        registerPresenter.onDestroy()
        job.cancel()
        super.onDestroy()
    }

    /**
     * Sets every visible label and hint from getLocalizedString, so the screen follows the saved
     * language and not only the system locale.
     */
    override fun loadInitialString() {
        binding.apply {
            tvRegisterTitle.text =
                getLocalizedString(
                    R.string.registerTitle, null
                )
            tvCountryFieldRequired.text =
                getLocalizedString(
                    R.string.thisFieldIsRequired, null
                )
            tvParentAccountInfo.text =
                getLocalizedString(
                    R.string.parentAccountInfo, null
                )
            tvParentEmailInfo.text =
                getLocalizedString(
                    R.string.parentEmailInfo, null
                )
            tvOr.text =
                getLocalizedString(
                    R.string.or, null
                )
            btnSignUpWithGoogle.text =
                getLocalizedString(
                    R.string.sign_up_with_google, null
                )
            btnSignUpWithFB.text =
                getLocalizedString(
                    R.string.sign_up_with_facebook, null
                )

            btnRegister.text =
                getLocalizedString(
                    R.string.createMyAccount, null
                )
            tvTeacherAndPrincipal.text =
                getLocalizedString(
                    R.string.registerFooter, null
                )
            tvRegisterSubTitle.text =
                getLocalizedString(
                    R.string.classCodeHasBeenAcceptedLogin, null
                )
            alreadyHaveAnAccount.text =
                getLocalizedString(
                    R.string.alreadyHaveAnAccount, null
                )
            btnLogin.text =
                getLocalizedString(
                    R.string.loginNow, null
                )

            etName.hint =
                getLocalizedString(
                    R.string.fullName, null
                )
            etEmail.hint =
                getLocalizedString(
                    R.string.emailAddress, null
                )
            etPassword.hint =
                getLocalizedString(
                    R.string.password, null
                )
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getSignalForStep(step: Int): Signal<Any?> {
        return UserInterfaceUtil.showConfirmDialog(
            this,
            getLocalizedString(
                R.string.alert, null
            ),
            (
                SpannableString(
                    getLocalizedString(
                        step, null
                    )
                )
            ),
            positiveTitle = getLocalizedString(R.string.okIConfirm, null)
        ) as Signal<Any?>
    }

    override fun saveToken(token: String?) {
        // Saved under "TOKEN"; a null token is passed straight on to PreferenceUtil.
        PreferenceUtil.putString2(this, "TOKEN", token)
    }

    override fun navigateToClassCodeLogin(classCode: String?) {
        // Hands the class code on under "CLASS" and finishes this screen, so back does not return
        // here.
        ActivityUtil.startActivity(
            LoginActivity::class.java,
            this,
            hashMapOf<String, Any?>("CLASS" to classCode),
            isFinish = true
        )
    }

    override fun getRoleSignal(): Signal<Int> {
        // The role labels come from the localized register_Array, and the signal
        // createMstSpinnerAdapter builds for the role spinner goes back to the caller unchanged.
        val roleSignal =
            createMstSpinnerAdapter(
                binding.roleSpinner,
                this,
                getLocalizedStringArray(R.array.register_Array, activity).toList()
            )
        return roleSignal
    }

    /**
     * onSelect can fire more than once: null when fetching starts, then either a real token or,
     * with no Play services, the localized text for that case in place of a token.
     */
    override fun receiveDeviceToken(onSelect: (String?) -> Unit) {
        FirebaseTokenUtil.fetchDeviceToken(
            this,
            object : FirebaseTokenUtil.DeviceTokenReceiver {
                override fun onTokenReceived(token: String) {
                    onSelect.invoke(token)
                }

                override fun onUnavailable() {
                    UserInterfaceUtil.showSnackbar(
                        activity,
                        binding.clMain,
                        getLocalizedString(R.string.googlePlayMissingError, null),
                        null,
                        0
                    )
                    onSelect.invoke(getLocalizedString(R.string.tokenForPlayServiceNotAvailable, null))
                }

                override fun onStart() {
                    onSelect.invoke(null)
                    // Any progress dialog shown by setChecked is dismissed as soon as the fetch
                    // starts.
                    setChecked(false)
                }
            }
        )
    }

    override fun saveDeviceToken(token: String) {
        PreferenceUtil.putString2(this, "DEVICE_TOKEN", token)
    }

    override fun populateGrades(grades: List<GradeItemPojo>): Signal<Int> {
        // The grade loader is hidden and the grade spinner layout shown before the adapter is
        // attached.
        ViewUtil.toggleView(binding.progressBarGrade, false, false)
        ViewUtil.toggleView(binding.gradeSpinnerLayout, true, false)
        // Each grade name is turned into its display string in list order, so a selected position
        // maps back to the same index in grades.
        val items = grades.map { it.name.toString() }
        val sourceSignal =
            createMstSpinnerAdapter(
                binding.gradeSpinner,
                this,
                items.toList(),
                true
            )
        return sourceSignal
    }

    override fun populateCountries(result: List<CountryPojo>): Signal<Any?> {
        ViewUtil.toggleView(binding.progressBarCountry, false, false)
        ViewUtil.toggleView(binding.countrySpinnerLayout, true, false)

        // Names keep the order of result, so a selected position maps back to the matching
        // CountryPojo.
        val items = result.map { it.countryName }.toMutableList()

        val countryAdapter =
            ArrayAdapter(
                this,
                R.layout.spinner_item,
                items
            )

        logList(result, null)
        binding.countrySpinner.isEnabled = true
        // The threshold is the count of typed characters needed before the list filters, so 100
        // keeps typing from narrowing the country list.
        binding.countrySpinner.threshold = 100
        binding.countrySpinner.setAdapter(countryAdapter)

        // The returned signal is new and not tied to the adapter; a country pick is reported
        // through the "countrySelection" signal from setClickListeners.
        return Signal()
    }

    @Suppress("UNCHECKED_CAST")
    override fun getRole(): String {
        // Reads a serialized map stored under "map" inside the "bundle" extra; if the map or the
        // ROLE entry is missing, toString on null yields the text "null", not a null value.
        val map = intent.extras?.getBundle("bundle")
            ?.getSerializableCompat("map", HashMap::class.java) as HashMap<String, Any?>?
        return map?.get("ROLE").toString()
    }

    /**
     * The flag works as a lock: true turns the spinner off, fades it to 0.4 alpha and greys the
     * card stroke, while false turns it on at full alpha with the normal border.
     */
    fun setSpinnerEnabled(isEnabled: Boolean, spinner: AppCompatSpinner, spinnerCard: MaterialCardView) {
        spinner.isEnabled = !isEnabled
        spinner.alpha = if (isEnabled) 0.4f else 1f
        spinnerCard.strokeColor = ContextCompat.getColor(
            this,
            if (isEnabled)
                R.color
                    .gray
            else
                R.color
                    .input_edittext_border
        )
    }

    /**
     * Builds a fresh signal for each control on every call; the keys are the names the caller must
     * use to subscribe.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        return object :
            HashMap<String, Signal<Any>>() {
            init {
                put(
                    "register",
                    ViewUtil.createClickSignal(binding.btnRegister)
                )
                put(
                    "countrySelection",
                    ViewUtil.createItemClickSignal(binding.countrySpinner)
                )
                put(
                    "signUpWithGoogle",
                    ViewUtil.createClickSignal(binding.btnSignUpWithGoogle)
                )
                put(
                    "signUpWithFB",
                    ViewUtil.createClickSignal(binding.btnSignUpWithFB)
                )
                put(
                    "login",
                    ViewUtil.createClickSignal(binding.btnLogin)
                )
            }
        }
    }

    /**
     * The required-field text and a red stroke appear together; clearing the error hides the text
     * and restores the normal border colour.
     */
    override fun setCountryRequiredError(isError: Boolean) {
        ViewUtil.toggleView(binding.tvCountryFieldRequired, isError, false)
        val colorResId =
            if (isError) {
                R.color.red
            } else {
                R.color.input_edittext_border
            }
        val strokeColor =
            getCompatColor(
                colorResId,
                this
            )
        binding.countrySpinnerLayout.boxStrokeColor = strokeColor
    }

    override fun showClassCodeAccepted() {
        UserInterfaceUtil.showSnackbar(
            this,
            binding.root.findViewById<CoordinatorLayout>(R.id.clMain),
            getLocalizedString(R.string.classCodeHasBeenAccepted, null),
            null,
            -1
        )
    }

    override fun getEmail(): String {
        // A null text gives an empty string, so callers always get a non-null value.
        return binding.etEmail.text?.toString() ?: ""
    }

    /**
     * Turns the form into the short variant: social sign-up, footer and parent e-mail help are
     * hidden, and the grade views are taken out of llSpinners, so later grade calls act on
     * detached views.
     */
    override fun configureLimitedRegistration(isParent: Boolean) {
        ViewUtil.toggleView(binding.tvParentEmailInfo, false, false)
        ViewUtil.toggleView(binding.vDividerLeft, false, false)
        ViewUtil.toggleView(binding.vDividerRight, false, false)
        ViewUtil.toggleView(binding.tvOr, false, false)
        ViewUtil.toggleView(binding.btnSignUpWithGoogle, false, false)
        ViewUtil.toggleView(binding.btnSignUpWithFB, false, false)
        ViewUtil.toggleView(binding.tvTeacherAndPrincipal, false, false)
        ViewUtil.toggleView(binding.registerSpace, true, false)
        binding.btnRegister.text =
            getLocalizedString(
                R.string.registerForFree, null
            )
        binding.llSpinners.removeView(binding.gradeSpinnerLayout)
        binding.llSpinners.removeView(binding.progressBarGrade)
        // With the grade spinner gone, the role spinner widens to fill the row.
        binding.roleSpinnerLayout.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Title choice example: an Indo parent gets registerTitleParentIndo, a global-build
        // student gets registerForFree, and any other build gets the Alston parent title or the
        // Indo student title.
        binding.tvRegisterTitle.text =
            getLocalizedString(
                if (isIndoBuild()) {
                    if (isParent) R.string.registerTitleParentIndo else R.string.registerTitleStudentIndo
                } else if (isGlobalBuild()) {
                    if (isParent) R.string.registerTitleParentAlston else R.string.registerForFree
                } else {
                    if (isParent) R.string.registerTitleParentAlston else R.string.registerTitleStudentIndo
                },
                null
            )
        // The subtitle shows only for a student outside the global build.
        ViewUtil.toggleView(binding.tvRegisterSubTitle, !isParent && !isGlobalBuild(), false)
        // The role spinner is locked here, since true means disabled for setSpinnerEnabled.
        setSpinnerEnabled(true, binding.roleSpinner, binding.roleSpinnerLayout)
        // Parents also lose the country picker.
        if (isParent) {
            ViewUtil.toggleView(binding.countrySpinnerLayout, false, false)
        }
    }

    override fun navigateToRegistrationSuccess(data: HashMap<String, Any?>) {
        // clearTask is set so the success screen starts without this screen left behind it.
        ActivityUtil.startActivity(
            RegistrationSuccessActivity::class.java,
            this,
            data,
            clearTask = true
        )
    }

    override fun navigateToLogin() {
        finish()
    }

    override fun logout() {
        clearUserData(this)
    }

    override fun showCountryLoading() {
        // While countries load, the country layout and the password field are both hidden.
        ViewUtil.toggleView(binding.progressBarCountry, true, false)
        ViewUtil.setViewVisible(binding.countrySpinnerLayout, false)
        ViewUtil.toggleView(binding.tilPassword, false, false)
    }

    override fun hideGradeSpinner() {
        ViewUtil.toggleView(binding.progressBarGrade, false, false)
        ViewUtil.toggleView(binding.gradeSpinner, false, false)
    }

    override fun hidePasswordField() {
        ViewUtil.toggleView(binding.tilPassword, false, false)
    }

    override fun setParentTitle() {
        // The parent title also hides the country picker, the same as the parent branch of
        // configureLimitedRegistration.
        binding.tvRegisterTitle.text = getLocalizedString(R.string.registerTitleParent, null)
        ViewUtil.toggleView(binding.countrySpinnerLayout, false, false)
    }

    override fun setRegisterTitle() {
        // The global build shows the registerForFree text as its title, while every other build
        // uses registerTitle.
        binding.tvRegisterTitle.text =
            getLocalizedString(
                if (isGlobalBuild()) R.string.registerForFree else R.string.registerTitle,
                null
            )
    }

    override fun setParentEmailLinks() {
        val view = binding.tvParentEmailInfo
        // The two localized phone or e-mail texts become clickable spans that use
        // RegisterClickListener with 1 and 2.
        view.makeLinks(
            Pair(getLocalizedString(R.string.firstEmailPhone, null), RegisterClickListener(this, 1)),
            Pair(getLocalizedString(R.string.secondEmailPhone, null), RegisterClickListener(this, 2))
        )
    }

    override fun showErrorMessage(title: String?, message: String?) {
        UserInterfaceUtil.showInfoDialog(this, title, message)
    }

    override fun selectSecondRole() {
        // Position 1 is the second entry of register_Array, as loaded by getRoleSignal.
        binding.roleSpinner.setSelection(1)
    }

    /**
     * true opens a progress dialog and stores it; false dismisses whichever dialog was stored
     * last, and does nothing when none was stored.
     */
    override fun setChecked(show: Boolean) {
        if (show) {
            val pair =
                UserInterfaceUtil.showProgressDialog(
                    this,
                    getLocalizedString(
                        R.string.signingUp, null
                    ),
                    getLocalizedString(
                        R.string.pleaseWait, null
                    ),
                    true
                )
            progressDialog = pair?.first
        } else {
            progressDialog?.dismiss()
        }
    }

    /**
     * Requires setUiValidations to have run; the saved language picks the language of the error
     * messages.
     */
    override fun validate() {
        validator.validate(getSavedLanguage())
    }

    /**
     * The parent map has a trimmed e-mail, a name and an empty reCaptchaToken, and a password only
     * outside the global build, matching the fields checked in setUiValidations.
     */
    override fun validateParent(signal: Signal<Any?>) {
        signal.emit(
            object : HashMap<String, Any?>() {
                init {
                    put(
                        "emailAddress",
                        ViewUtil.getLayoutText(binding.tilEmail).trim()
                    )
                    if (!isGlobalBuild()) put(
                        "password",
                        ViewUtil.getLayoutText(binding.tilPassword)
                    )
                    put("reCaptchaToken", "")
                    put("name", ViewUtil.getLayoutText(binding.tilName))
                }
            }
        )
    }

    /**
     * The student map adds fixed values for coupon, source, reference, subject and details;
     * countryId is 0 in the Indo build and 1 elsewhere.
     */
    override fun validateStudent(signal: Signal<Any?>) {
        signal.emit(
            object : HashMap<String, Any?>() {
                init {
                    // Unlike the parent map, this e-mail is passed without trimming.
                    put("emailAddress", ViewUtil.getLayoutText(binding.tilEmail))
                    put("couponCode", "")
                    put("countryId", if (isIndoBuild()) 0 else 1)
                    put("sourceId", 7)
                    put("reference", "")
                    put("subjectName", "")
                    put("otherDetails", "")
                    put("reCaptchaToken", "")
                    if (!isGlobalBuild()) put(
                        "password",
                        ViewUtil.getLayoutText(binding.tilPassword)
                    )
                    put("name", ViewUtil.getLayoutText(binding.tilName))
                }
            }
        )
    }

    /**
     * Builds a new validator on each call and returns the signal that receives the form map;
     * validate only triggers the check, and results arrive on this signal.
     */
    override fun setUiValidations(): Signal<Any?> {
        val signal =
            Signal<Any?>()
        validator =
            Validator(
                this,
                object : ArrayList<ValidationConfig>() {
                    init {
                        val emailTextLayout =
                            ValidationConfig(
                                binding.tilEmail,
                                "email",
                                NotEmpty(),
                                Email()
                            )
                        add(emailTextLayout)
                        val nameTextLayout =
                            ValidationConfig(
                                binding.tilName,
                                "name",
                                NotEmpty(),
                                Name()
                            )
                        add(nameTextLayout)
                        // The password rule is left out in the global build, where both form maps
                        // also drop the password.
                        if (!isGlobalBuild()) {
                            val passwordTextLayout =
                                ValidationConfig(
                                    binding.tilPassword,
                                    "password",
                                    NotEmpty(),
                                    PasswordCheck()
                                )
                            add(passwordTextLayout)
                        }
                    }
                },
                object : Listener.OnValidationListener {
                    // On failure nothing is emitted, so the returned signal stays silent and the
                    // validator alone shows the errors.
                    override fun onFailure() {
                    }

                    // The form map is sent to the signal once every rule passes. A role other than
                    // exactly "PARENT", including null, takes the student path.
                    override fun onSuccess() {
                        if (registerPresenter.role ==
                            "PARENT"
                        ) {
                            registerPresenter.view
                                .validateParent(signal)
                        } else {
                            registerPresenter.view
                                .validateStudent(signal)
                        }
                    }
                }
            )
        return signal
    }

    override fun navigateToDashboard() {
        ActivityUtil.startActivity(
            DashboardActivity::class.java,
            this,
            clearTask = true
        )
    }

    override fun showNetworkError() {
        // The CoordinatorLayout is looked up by id so the network error can be shown inside it.
        UserInterfaceUtil.showNetworkError(this, binding.root.findViewById<CoordinatorLayout>(R.id.clMain))
    }

    override fun toggleParentView(isParent: Boolean) {
        // The parent help texts show only for a parent in a build that is not Indo, Alston or
        // global; the grade spinner is locked for parents and unlocked otherwise.
        val visible = isParent && !isIndoBuild() && !isAlstonBuild() && !isGlobalBuild()
        ViewUtil.toggleView(binding.tvParentAccountInfo, visible, false)
        ViewUtil.toggleView(binding.tvParentEmailInfo, visible, false)
        setSpinnerEnabled(isParent, binding.gradeSpinner, binding.gradeSpinnerLayout)
    }

    override fun saveRole(role: String) {
        PreferenceUtil.putString2(this, "ROLE", role)
    }

    override fun saveEmail(email: String) {
        PreferenceUtil.putString2(this, "EMAIL", email)
    }

    override fun saveFeatures(features: String) {
        PreferenceUtil.putString2(this, "FEATURES", features)
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkAvailable(this)
    }

    override fun getDeviceToken(): String {
        // Reads the value saveDeviceToken stored under "DEVICE_TOKEN".
        return PreferenceUtil.getString(this, "DEVICE_TOKEN")
    }

    @Suppress("UNCHECKED_CAST")
    override fun getClassCode(): String? {
        val map = intent.extras?.getBundle("bundle")
            ?.getSerializableCompat("map", HashMap::class.java) as HashMap<String, Any?>?
        if (map != null && map.containsKey("CLASS")) {
            return map[
                "CLASS"
            ]
                .toString()
        }
        return null
    }

    /**
     * Replaces the presenter built in onCreate; every later call from the view uses the new one.
     */
    override fun setPresenter(presenter: RegisterPresenter) {
        this.registerPresenter =
            presenter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The Facebook callback manager sees the result before the base class, so the callbacks
        // set in facebookLogin can fire.
        SocialLoginUtil.callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun showCaptcha() {
        // The captcha is built from the app assets, and captchaVerified gets the token once it
        // passes.
        CaptchaUtil.createCaptcha(this, assets, ::captchaVerified)
    }

    private fun captchaVerified(token: String) {
        // The token reaches captchaSuccess only after checkForPreviousDownloads runs its
        // completion block.
        registerPresenter.checkForPreviousDownloads {
            registerPresenter.captchaSuccess(token)
        }
    }

    /**
     * Registered as a property initializer so it exists before the activity starts, which the
     * AndroidX result API requires.
     */
    private val startGoogleLoginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                SocialLoginUtil.handleOnTapSignInResult(activity, result.data)
                val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                // Result handling runs in coroutineScope on the main dispatcher, so it stops if
                // the job is cancelled in onDestroy.
                coroutineScope?.launch {
                    SocialLoginUtil.handleSignInResult(
                        activity,
                        task,
                        object :
                            SocialLoginInterfaces.GoogleLoginInterface {
                            override fun onLoginSuccess(pojo: SocialLoginPojo) {
                                registerPresenter.socialLogin(pojo)
                            }

                            override fun onError(message: String) {
                                activity.showErrorMessage(null, message)
                            }
                        }
                    )
                }
            } else if (result.resultCode == RESULT_CANCELED) {
                UserInterfaceUtil.showToast(
                    activity,
                    getLocalizedString(R.string.google_login_canceled, null),
                    false
                )
            }
        }

    override fun googleLogin() {
        // Sign-in is set up before the launcher starts, and its result comes back in
        // startGoogleLoginLauncher.
        SocialLoginUtil.configureGoogleSignIn(this)
        SocialLoginUtil.launchGoogleSignIn(startGoogleLoginLauncher)
    }

    override fun facebookLogin() {
        // The callbacks are set up before login starts, since the result comes back through
        // onActivityResult and the shared callbackManager.
        SocialLoginUtil.facebookLogin(
            object : SocialLoginInterfaces.FacebookLoginInterface {
                override fun onLoginSuccess(pojo: SocialLoginPojo) {
                    registerPresenter.socialLogin(pojo)
                }

                override fun onCancel() {
                    UserInterfaceUtil.showToast(
                        activity,
                        getLocalizedString(R.string.facebook_login_canceled, null),
                        false
                    )
                }

                override fun onError(message: String) {
                    activity.showErrorMessage(null, message)
                }
            }
        )
        // Only the "email" read permission is requested.
        FacebookLoginStandIn.logInWithReadPermissions(this, listOf("email"))
    }

    override fun saveHomepagePopup(map: Map<String, Boolean>) {
        // The map of popup flags goes as-is to HomepagePopupUtil, which stores it against this
        // context.
        HomepagePopupUtil.savePopupPreferences(this, map)
    }
}
