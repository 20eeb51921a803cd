/*
 * Runs the registration screen: onCreate wires the view's signals, loads grades (and, on global
 * builds for students, countries), and turns a validated form into a captcha request. Form data
 * builds up in signupData. captchaSuccess adds the captcha token and hands off to
 * RegisterPresenterCaptchaSuccess, which reads role, classCode, selectedGrade and signupData from
 * here. Social sign-up runs checkForPreviousDownloads, then the view's Google or Facebook login,
 * then socialLogin and callSocialLogin, which store the token, features, role and profile.
 * onDestroy cancels the shared job and scope and disables the signals gathered in compositeSignal,
 * so onCreate must run before any of the callbacks fire.
 */
package com.ixrodor.features.register

import com.ixrodor.api.DBResult
import com.ixrodor.api.Result
import com.ixrodor.api.createQuery
import com.ixrodor.api.createScope
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.socialGrade.GradeSelectionModel
import com.ixrodor.features.dashboard.socialGrade.helper.GradeItemPojo
import com.ixrodor.features.login.LoginModel
import com.ixrodor.features.login.helper.Features
import com.ixrodor.features.login.helper.SocialLoginPojo
import com.ixrodor.features.profile.helper.StudentProfilePojo
import com.ixrodor.features.profile.helper.SubjectPojo
import com.ixrodor.features.register.helper.CountryPojo
import com.ixrodor.ivy.helper.IvyDownloadUtil
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.utils.HomepagePopupUtil
import com.ixrodor.utils.NavigationUtil
import com.ixrodor.utils.getDownloadedEbookDetails
import com.ixrodor.utils.isAlstonBuild
import com.ixrodor.utils.isGlobalBuild
import com.ixrodor.utils.isIndoBuild
import com.ixrodor.utils.isNotNullOrEmpty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.HashMap

class RegisterPresenter(
    internal val view: RegisterContract.View
) : RegisterContract.Presenter {
    internal val model = RegisterModel()
    private val loginModel = LoginModel()
    private val compositeSignal = CompositeSignal()
    /**
     * Parent job of scope, so cancelling it in onDestroy also stops in-flight grade, country,
     * registration and social-login coroutines.
     */
    private val job = Job()
    private val scope = createScope(Dispatchers.Main, Dispatchers.Main, job)
    /**
     * Replaced as a whole on each successful validation and then extended with countryId,
     * reCaptchaToken and, for students, classCode or gradeId and schoolName.
     */
    internal var signupData: HashMap<String, Any?> = hashMapOf()
    /**
     * Starts as the view's value; after the first role signal it is exactly "PARENT" or "STUDENT",
     * which is what the captcha step compares against.
     */
    internal var role = view.getRole() //registration as parent or student
    private val gradeSelectionModel: GradeSelectionModel = GradeSelectionModel()
    private var grades = listOf<GradeItemPojo>()
    /**
     * Stays null until a country is picked and is reset to null whenever the parent role is
     * chosen, so parents never send a countryId.
     */
    private var selectedCountryId: Int? = null
    private var countries: List<CountryPojo> = listOf()
    internal var selectedGrade: GradeItemPojo? = null
    /**
     * When non-empty, the login button opens class-code login and student registration uses
     * self-enrollment instead of grade-based registration.
     */
    internal var classCode: String? = view.getClassCode()
    /**
     * The first role signal applies the view's initial role; later signals follow the tapped index
     * only on builds that are neither Indo nor Alston.
     */
    private var firstRoleSelection = true

    init {
        view.setPresenter(this)
    }

    override fun onCreate() {
        firstRoleSelection = true
        // setClickListeners returns signals keyed by name; a key that is absent is simply skipped,
        // and each connected signal is kept so that onDestroy can disable it.
        view.setClickListeners().let { params ->
            params["register"]?.let {
                it.connect {
                    // The click only asks the view to validate; the validated data comes back
                    // through the setUiValidations signal below.
                    view.validate()
                }
                compositeSignal.signals.add(it)
            }

            params["login"]?.let {
                it.connect {
                    if (classCode.isNotNullOrEmpty()) {
                        view.navigateToClassCodeLogin(classCode!!)
                    } else {
                        view.navigateToLogin()
                    }

                }
                compositeSignal.signals.add(it)
            }

            params["signUpWithGoogle"]?.let {
                it.connect {
                    // Pending downloads must be confirmed before the Google login starts; the
                    // Facebook branch below follows the same gate.
                    checkForPreviousDownloads {
                        view.googleLogin()
                    }
                }

                compositeSignal.signals.add(it)
            }

            params["signUpWithFB"]?.let {
                it.connect {
                    checkForPreviousDownloads {
                        view.facebookLogin()
                    }
                }

                compositeSignal.signals.add(it)
            }

            params["countrySelection"]?.let {
                it.connect { countryIndex ->
                    view.setCountryRequiredError(false)
                    // The emitted value is a position in the countries list loaded further down,
                    // for example index 2 selects countries[2].countryId.
                    selectedCountryId =
                        countries[countryIndex as Int].countryId
                }
            }

        }


        view.loadInitialString()
        view.setUiValidations().let {
            it.connect { data ->
                isGlobalBuild().let { isGlobal ->
                    if (isGlobal && selectedCountryId == null && view.getRole().uppercase() == "Student".uppercase()) {
                        view.setCountryRequiredError(true)
                    } else {
                        // The new form map replaces any earlier data, so the country and later the
                        // captcha token are added onto a fresh map.
                        signupData = data as HashMap<String, Any?>
                        selectedCountryId?.let { signupData["countryId"] = it }
                        // The captcha is only shown with a network connection; its success
                        // callback is captchaSuccess.
                        if (view.isNetworkAvailable())
                            view.showCaptcha()
                        else
                            view.showNetworkError()
                    }
                }
            }
            compositeSignal.signals.add(it)
        }

        view.getRoleSignal().connect {
            val index = it as Int

            // On the first signal the index is ignored: an exact "PARENT" from the view selects
            // the parent tab, and anything else becomes "STUDENT".
            if (firstRoleSelection) {
                firstRoleSelection = false

                if (role == "PARENT") {
                    view.selectSecondRole()
                    role = "PARENT"

                    view.setParentTitle()

                    view.toggleParentView(true)
                    selectedCountryId = null

                    if (isIndoBuild() || isAlstonBuild() || isGlobalBuild()) {
                        view.configureLimitedRegistration(true)
                    }
                } else {
                    role = "STUDENT"

                    view.setRegisterTitle()
                    view.toggleParentView(false)

                    if (isIndoBuild() || isAlstonBuild() || isGlobalBuild()) {
                        view.configureLimitedRegistration(false)
                    }

                }

            } else if (!isIndoBuild() && !isAlstonBuild()) {
                if (index == 0) {
                    role = "STUDENT"

                    view.setRegisterTitle()
                    view.toggleParentView(false)
                } else {
                    role = "PARENT"

                    view.setParentTitle()

                    view.toggleParentView(true)
                    selectedCountryId = null
                }
            }
        }

        if (classCode.isNotNullOrEmpty()) {
            view.showClassCodeAccepted()
        }

        view.setParentEmailLinks()

        // Without a network the screen shows an error and goes straight to login, so grades are
        // never loaded.
        val isNetwork = view.isNetworkAvailable()
        if (isNetwork) {
            scope.launch {
                when (val response = gradeSelectionModel.getGrade()) {
                    is Result.Success -> {
                        grades = response.data
                        // The grade picker emits an index into grades, for example 0 stores
                        // grades[0]; the captcha step reads its id for gradeId on non-global
                        // builds without a class code.
                        view.populateGrades(grades).connect {
                            selectedGrade = grades[(it as Int)]
                        }
                    }

                    is Result.Error -> view.showErrorMessage(description = response.error.message)
                    else -> {}
                }
            }

        } else {
            view.showNetworkError()
            view.navigateToLogin()
        }

        // Countries load only on global builds for the student role; a global build with any other
        // role hides the password field.
        val isGlobal = isGlobalBuild()
        if (isGlobal) {
            if (view.getRole().uppercase() == "Student".uppercase()) {
                view.showCountryLoading()
                val isNetworkAvailable = view.isNetworkAvailable()

                if (isNetworkAvailable) {
                    scope.launch {
                        when (val response = model.getCountries()) {
                            is Result.Success -> {
                                val countryList = response.data.toMutableList()
                                // Keeping the same list lets the countrySelection indices resolve
                                // against it.
                                countries = countryList
                                // The selected index is not used here
                                view.populateCountries(countryList).connect { }
                            }
                            is Result.Error -> view.showErrorMessage(description = response.error.message)
                            else -> {}
                        }
                    }
                } else
                    view.showNetworkError()
            } else
                view.hidePasswordField()
        }
    }

    /**
     * Stops the loading state and shows the given error.
     */
    fun showError(message: String?) {
        view.setChecked(false)
        view.showErrorMessage(description = message)
    }

    /**
     * Runs the social login API and continues only when the returned accessToken is non-empty. It
     * saves features as JSON and then the token, starts the homepage popup load in the background,
     * saves the role "Student", fetches the student profile and writes it to the database. It
     * navigates to the dashboard only after that write succeeds, and clears the loading state on
     * every error path.
     */
    suspend fun callSocialLogin(pojo: SocialLoginPojo) {
        val loginRes = loginModel.callSocialLoginApi(pojo)
        when (loginRes) {
            is Result.Success -> {
                if (loginRes.data.accessToken.isNotNullOrEmpty()) {
                    view.saveFeatures(
                        NavigationUtil.toJsonString(
                            Features::class.java,
                            loginRes.data.features
                        )
                    )
                    view.saveToken(loginRes.data.accessToken ?: "")

                    val isNetworkAvailable = view.isNetworkAvailable()
                    // The popup load is started in scope and not awaited, so the profile fetch
                    // goes on in parallel.
                    HomepagePopupUtil.loadHomepage({}, { homepageResult ->
                        view.saveHomepagePopup(homepageResult)
                    }, {}, scope, isNetworkAvailable)

                    view.saveRole("Student")
                    val res = loginModel.getStudentProfile()
                    when (res) {
                        is Result.Success -> {
                            val q = createQuery(
                                SubjectPojo::class.java,
                                StudentProfilePojo::class
                            )
                            q?.insert(res.data, object : DBResult<Void> {

                                override fun onSuccess(data: Void?) {
                                    view.setChecked(false)
                                    view.navigateToDashboard()
                                }

                                override fun onError(error: String) {
                                    view.setChecked(false)
                                    view.showErrorMessage(description = error)
                                }

                            }, true)
                        }
                        is Result.Error -> {
                            view.setChecked(false)
                            view.showErrorMessage(description = res.error.message)
                        }
                        else -> {}
                    }
                }
            }
            is Result.Error -> {
                view.setChecked(false)
                view.showErrorMessage(description = loginRes.error.message
                )
            }
            else -> {}

        }
    }

    /**
     * Requires signupData to be filled by the validation signal first, because the token is added
     * onto that map before registration starts.
     */
    fun captchaSuccess(token: String) {
        signupData["reCaptchaToken"] = token
        scope.launch { RegisterPresenterCaptchaSuccess(this@RegisterPresenter)() }
    }

    override fun onDestroy() {
        job.cancel()
        scope.cancel()
        compositeSignal.disableAll()
    }

    /**
     * Asks for confirmation before continuing when the Ivy or e-book download lists are not empty.
     */
    fun checkForPreviousDownloads(onNoPendingDownloads: () -> Unit) {
        val noPendingIvyDownloads = IvyDownloadUtil.isDownloadListEmpty()
        val noPendingEBookDownloads = getDownloadedEbookDetails().isEmpty()

        if (noPendingIvyDownloads && noPendingEBookDownloads) {
            onNoPendingDownloads()
        } else {
            val messageId = when {
                !noPendingIvyDownloads && noPendingEBookDownloads -> R.string.newLoginAlertMessageIvy
                noPendingIvyDownloads && !noPendingEBookDownloads -> R.string.newLoginAlertMessageEbook
                else -> R.string.newLoginAlertMessage
            }

            view.getSignalForStep(messageId).connect {
                // On confirmation the current session is logged out before the sign-up continues;
                // on refusal nothing else happens.
                if (it as Boolean) {
                    view.logout()

                    onNoPendingDownloads()
                }
            }
        }
    }

    /**
     * Does nothing without a network; otherwise it marks the loading state and makes sure a device
     * token exists before calling the login API.
     */
    fun socialLogin(pojo: SocialLoginPojo) {
        if (view.isNetworkAvailable()) {
            view.setChecked(true)

            val isEmpty = view.getDeviceToken().isEmpty()
            if (isEmpty) {
                // The callback value is stored as the device token; an empty value stops the
                // loading state without logging in.
                view.receiveDeviceToken { selectedCC ->
                    if (selectedCC.isNotNullOrEmpty()) {
                        view.saveDeviceToken(selectedCC!!)
                        scope.launch { callSocialLogin(pojo) }
                    } else {
                        view.setChecked(false)
                    }
                }
            } else {
                scope.launch { callSocialLogin(pojo) }
            }
        }
    }

}
