/*
 * Drives the login screen: onCreate connects the view's click and validation signals, and a
 * validated form or social login runs through a check of the previous user's downloads, a
 * device-token check and then a login call in a coroutine. A password login with a token hands off
 * to setupAfterLoginData and routes by role. A social login reads the role from the token and
 * fetches and stores that role's profile before navigating. Every connected signal is kept in one
 * CompositeSignal so onDestroy can disable them all and cancel the coroutine scope.
 */
package com.ixrodor.features.login

import com.auth0.android.jwt.JWT
import com.ixrodor.api.DBResult
import com.ixrodor.api.DatabaseHelper
import com.ixrodor.api.Query
import com.ixrodor.api.Result
import com.ixrodor.app.BuildConfig
import com.ixrodor.app.R
import com.ixrodor.features.login.helper.Features
import com.ixrodor.features.login.helper.LoginPojo
import com.ixrodor.features.login.helper.SocialLoginPojo
import com.ixrodor.features.login.helper.SocialLoginResultPojo
import com.ixrodor.features.profile.helper.StudentProfilePojo
import com.ixrodor.features.profile.helper.SubjectPojo
import com.ixrodor.features.profile.helper.parent.ChildDetailPojo
import com.ixrodor.features.profile.helper.parent.FeaturePojo
import com.ixrodor.features.profile.helper.parent.ParentProfilePojo
import com.ixrodor.features.profile.helper.parent.ParentProfileSubjectPojo
import com.ixrodor.features.profile.helper.parent.ProfileChatroomPojo
import com.ixrodor.features.profile.helper.parent.ProfileClassroomPojo
import com.ixrodor.features.profile.helper.parent.ProfileSubscriptionPojo
import com.ixrodor.features.profile.helper.parent.ProfileTestpaperPojo
import com.ixrodor.features.profile.helper.teacher.TeacherProfilePojo
import com.ixrodor.features.profile.helper.teacher.TeacherSubjectPojo
import com.ixrodor.features.verification.AfterLoginDelegate
import com.ixrodor.features.verification.VerificationResult
import com.ixrodor.ivy.helper.IvyDownloadUtil
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.HomepagePopupUtil
import com.ixrodor.utils.NavigationUtil
import com.ixrodor.utils.getDownloadedEbookDetails
import com.ixrodor.utils.isAlstonBuild
import com.ixrodor.utils.isGlobalBuild
import com.ixrodor.utils.isIndoBuild
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.isNotNullOrEmpty
import com.ixrodor.utils.joinNewClass

import io.realm.kotlin.types.RealmObject

import java.util.HashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class LoginPresenter(private val view : LoginContract.View): AfterLoginDelegate(), LoginContract.Presenter{

    /**
     * Main-dispatcher scope with a plain Job, so an uncaught exception in one launched login
     * cancels the whole scope, and onDestroy cancels it for good.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())
    /**
     * Read once at construction from view.getPassword() and never re-read; it is used as the class
     * code to join after a student login and as the "CLASS" entry for onLoginResult.
     */
    private val className = view.getPassword()

    /**
     * Properties initialise in declaration order, so this runs after scope and className but
     * before model and signals exist; the view must not call back into the presenter from inside
     * setPresenter.
     */
    init {
        view.setPresenter(this)
    }

    private val model = LoginModel()
    private val signals = CompositeSignal()

    /**
     * @param requestMap holds the user entered login data as key value pairs
     */
    private suspend fun callLogin(requestMap: HashMap<String, Any?>){
        // Success with a null or empty access token ends early: on Indo, Alston or Global builds
        // the view gets the raw result through onLoginResult, otherwise the screen closes. Only a
        // non-empty token goes on to the homepage load and setupAfterLoginData.
        val result = model.callLoginApi(requestMap)
        if (result is Result.Success) {
            view.setChecked(false)
            val loginPojo = result.data as LoginPojo
            if(!loginPojo.accessToken.isNotNullOrEmpty()){
                if (isIndoBuild() || isAlstonBuild() || isGlobalBuild()){
                    view.onLoginResult(object: HashMap<String, Any?>(){
                        init {
                            put("data", result.data)
                            // A null className becomes "" in the map.
                            put("CLASS", if (className.isNotNull()) className else "")
                            // Null if the request map has no such key.
                            put("email", requestMap["userNameOrEmailAddress"])
                        }
                    })
                }else {
                    view.finishScreen()
                }
                return
            }

            view.showToast(loginPojo.accessToken ?:"")

            // Runs in the presenter's scope alongside setupAfterLoginData, not after it; its
            // errors go to showFormErrors.
            HomepagePopupUtil.loadHomepageQuietly(scope, view.isNetworkAvailable()) {view.showFormErrors(it)}

            setupAfterLoginData(loginPojo , object: VerificationResult {
                override fun onSuccess(role: String , features: String) {
                    view.showMessage(role)
                    view.showStatus(features)
                    // Kotlin's toString on a missing key yields the text "null", not a null
                    // reference.
                    view.showPasswordError(requestMap["userNameOrEmailAddress"].toString())

                    // Loading was already cleared on success, so a role other than these three
                    // leaves the screen where it is with no navigation.
                    when (role) {
                        "Teacher" -> {
                            view.navigateToHome()
                        }
                        "Student" -> {
                            if (className.isNotNullOrEmpty()){
                                // Example: className "ab12" is sent as "AB12"; a network failure
                                // shows the network error, success opens the dashboard with the
                                // returned value, and an error still opens the dashboard with that
                                // code.
                                joinNewClass(className!!.uppercase(), {view.showNetworkError()}, {view.navigateToStudentDashboard(it)}, { err -> view.navigateToStudentDashboard(code = err)}, scope, view.isNetworkAvailable())
                            } else{
                                view.navigateToStudentDashboard()
                            }
                        }
                        "Parent" -> {
                            view.showSignUp()
                        }
                    }
                }

                // The message is ignored; the screen is closed instead.
                override fun onError(message: String?) {
                    view.finishScreen()
                    view.showToast("")
                }

            })
        } else if (result is Result.Error) {
            // Error path: clears loading and shows the error's message.
            view.setChecked(false)
            val errorMessage = result.error.message
            view.showErrorMessage(description = errorMessage)

        }

    }

    private suspend fun callSocialLogin(externalLoginPojo : SocialLoginPojo){
        // Success with a token publishes the features as JSON, reads the role from the token,
        // starts a homepage load and fetches that role's profile. The profile step is what clears
        // loading and navigates.
        val result = model.callSocialLoginApi(externalLoginPojo)

        if (result is Result.Success) {
            val loginResponse = result.data as SocialLoginResultPojo
            // A success without a token takes no further step beyond clearing the loading
            // state.
            if(loginResponse.accessToken.isNotNullOrEmpty()){
                // Serialised against the Features class so the view receives a JSON string rather
                // than the object.
                view.showStatus(NavigationUtil.toJsonString(Features::class.java,loginResponse.features))
                val token = loginResponse.accessToken ?: ""
                val jwtToken = JWT(token)
                // Decodes the token's payload; a missing or non-string role claim gives "", which
                // matches no branch below.
                val role = jwtToken.getClaim("role").asString() ?: ""


                view.showMessage(role)
                view.showToast(loginResponse.accessToken ?: "")

                // Only the error callback does anything; the other two are empty.
                HomepagePopupUtil.loadHomepage( {}, {view.showFormErrors(it)}, {}, scope, view.isNetworkAvailable())

                // Any other role starts no profile fetch and leaves the loading state set by
                // socialLogin in place.
                when (role) {
                    "Teacher" -> {
                        setupTeacher()
                    }
                    "Parent" -> {
                        setupParent()
                    }
                    "Student" -> {
                        setupStudent()
                    }
                }


            } else {
                view.setChecked(false)
            }

        } else if (result is Result.Error) {
            view.setChecked(false)
            val errorMessage = result.error.message
            view.showErrorMessage(description = errorMessage)

        }

    }

    /**
     * Dismisses the dialog only when a class code was captured at construction; otherwise it does
     * nothing.
     */
    fun showEmptyClassMessage() {
        if(className.isNotNullOrEmpty()){
            view.dismissDialog()
        }
    }

    /**
     * Calls consent only with true, so a login goes ahead only when consent fires; the first
     * matching branch wins. Example: previous user "amy", current "bob" with ebooks downloaded
     * shows the ebook-only dialog, and only a positive answer resets the form and continues.
     */
    private fun getOldUserConsent(consent: (Boolean) -> Unit){
        val previousUsername = view.getUsername()
        // Despite its name this value is compared against role names below.
        val role = view.getToken()
        val currentUsername = view.getClassCode()

        val isIvyListEmpty = IvyDownloadUtil.isDownloadListEmpty()
        val isEbookListEmpty = getDownloadedEbookDetails().isEmpty()
        // Whether any ivy or ebook content is downloaded
        val hasDownloads = !(isIvyListEmpty && isEbookListEmpty)

        when {
            // Previous user exists, content is downloaded and a different user logs in
            previousUsername.isNotNullOrEmpty() && hasDownloads && currentUsername != previousUsername -> {
                // The message names whichever kind of download exists: only ivy, only ebook, or
                // both.
                view.showConfirmDialog(
                    if (!isIvyListEmpty && isEbookListEmpty){
                        R.string.newLoginAlertMessageIvy
                    }else if (isIvyListEmpty && !isEbookListEmpty){
                        R.string.newLoginAlertMessageEbook
                    }else{
                        R.string.newLoginAlertMessage
                    }
                ).connect { result ->
                    if (result) {
                        view.resetForm()
                        consent(true)
                    }
                }
            }

            // Not the previous user, or no ivy content to handle
            !currentUsername.contains(previousUsername) || isIvyListEmpty -> {
                consent(true)
            }

            // Role is "Student" or "Teacher" AND ivy content may still be downloading
            role == "Student" || role == "Teacher" -> {
                // With no active download ids there is nothing to ask about, so the login proceeds
                // at once.
                if (IvyDownloadUtil.getCurrentDownloadIds().isEmpty()){
                    consent(true)
                } else {
                    // Waits for the view's answer; both answers end in consent(true), so only what
                    // happens to the downloads differs.
                    view.getSignalHub().connect { result ->
                        if (result){
                            // Keeps the downloads and shows progress while they resume.
                            IvyDownloadUtil.getDownloadService().getDownloadManager().resumeDownloads()
                            view.showProgressDialog()
                        } else{
                            val downloadManager = IvyDownloadUtil.getDownloadService().getDownloadManager()
                            // map is used only for its side effect of removing each current
                            // download.
                            downloadManager.currentDownloads.map { downloadManager.removeDownload(it.request.id) }
                            val id = intArrayOf(5, 4, 0)
                            // Queries the download index for the download states listed in id and
                            // removes each match through IvyDownloadUtil, including the second
                            // removal argument.
                            val cursor = IvyDownloadUtil.getDownloadService().getDownloadManager().downloadIndex.getDownloads(*id)
                            while (cursor.moveToNext()) {
                                IvyDownloadUtil.removeDownload(cursor.download.request.id, true)
                            }
                            // Closed after the loop so the index cursor is released once every row
                            // has been visited.
                            cursor.close()
                        }

                        consent(true)
                    }
                }
            }

            else -> {
                // Roles other than Student and Teacher have no download prompt.
                consent(true)
            }
        }
    }

    /**
     * Same shape as setupStudent and setupTeacher: fetch the profile, store it through
     * DatabaseHelper with its nested classes, then clear loading. Only a successful insert
     * navigates; here it opens sign-up.
     */
    private suspend fun setupParent() {
        val response = model.getParentProfile()
        when(response) {
            is Result.Success -> {
                // The set lists the nested object classes the parent profile query is built with.
                val dataPojo = DatabaseHelper.createQuery(ParentProfilePojo::class, setOf(ChildDetailPojo::class, FeaturePojo::class, ProfileChatroomPojo::class, ParentProfileSubjectPojo::class, ProfileTestpaperPojo::class, ProfileSubscriptionPojo::class, ProfileClassroomPojo::class))
                // A null query means no insert and no callback; loading is cleared.
                if (dataPojo != null) {
                    dataPojo.insert(response.data as RealmObject, object : DBResult<Void> {
                        override fun onSuccess(data: Void?) {
                            view.setChecked(false)
                            view.showSignUp()
                        }

                        override fun onError(message: String) {
                            // A database error clears loading and shows the message on
                            // this path.
                            view.setChecked(false)
                            view.showErrorMessage(description = message)
                        }

                    }, true)
                } else {
                    view.setChecked(false)
                }
            }
            is Result.Error   -> {
                view.setChecked(false)
                val errorMessage = response.error.message
                view.showErrorMessage(description = errorMessage)

            }
            else -> {}
        }
    }

    /**
     * Perform the subsequent operations for Student:
     * fetch student Profile and save it to Realm for future use
     */
    suspend fun setupStudent() {
        val response = model.getStudentProfile()
        when (response) {
            is Result.Success -> {
                val dataPojo =
                    DatabaseHelper.createQuery(StudentProfilePojo::class, setOf(SubjectPojo::class))
                // A null query skips the insert and only clears loading.
                if (dataPojo != null) {
                    dataPojo.insert(response.data as RealmObject, object : DBResult<Void> {
                        override fun onSuccess(data: Void?) {
                            view.setChecked(false)
                            view.navigateToStudentDashboard()

                        }

                        override fun onError(message: String) {
                            view.setChecked(false)
                            view.showErrorMessage(description = message)
                        }

                    }, true)
                } else {
                    view.setChecked(false)
                }
            }
            is Result.Error -> {
                view.setChecked(false)
                val errorMessage = response.error.message
                view.showErrorMessage(description = errorMessage)

            }
            else -> {}
        }


    }

    /**
     * Stores the teacher profile with its subjects and opens home only after the insert succeeds.
     */
    private suspend fun setupTeacher() {
        val response = model.getTeacherProfile()
        when(response) {
            is Result.Success -> {
               val dataPojo = DatabaseHelper.createQuery(TeacherProfilePojo::class, setOf(TeacherSubjectPojo::class))
                if (dataPojo != null) {
                    dataPojo.insert(response.data as RealmObject, object : DBResult<Void> {
                        override fun onSuccess(data: Void?) {
                            view.setChecked(false)
                            view.navigateToHome()

                        }

                        override fun onError(message: String) {
                            view.setChecked(false)
                            view.showErrorMessage(description = message)
                        }

                    }, true)
                } else {
                    view.setChecked(false)
                }
            }
            is Result.Error   -> {
                view.setChecked(false)
                val errorMessage = response.error.message
                view.showErrorMessage(description = errorMessage)

            }
            else -> {}
        }



    }

    /**
     * Order: network check, previous-user consent, loading on, then a device token is required
     * when the view has no email. Without a token the login is abandoned with a message and
     * loading cleared.
     */
    fun socialLogin(externalLoginPojo : SocialLoginPojo) {
        if (view.isNetworkAvailable()) {
            getOldUserConsent { consent ->
                if (consent){
                    view.setChecked(true)
                    if (view.getEmail().isEmpty()){
                        view.receiveDeviceToken {
                            if (it.isNotNullOrEmpty()){
                                // The token is passed to showEmailError before the login starts.
                                view.showEmailError(it!!)
                                scope.launch {
                                    callSocialLogin(externalLoginPojo)
                                }
                            }else{
                                view.showEmailError("Token not available")
                                view.setChecked(false)
                                view.hideLoading()
                            }
                        }

                    }else{
                        scope.launch {
                            callSocialLogin(externalLoginPojo)
                        }
                    }

                }
            }
        } else {
            view.showNetworkError()
        }

    }

    /**
     * Each signal the view returns is connected to its action and kept in signals so onDestroy can
     * disable it. A key missing from the map is skipped by the safe call, while a value of another
     * type fails the cast.
     */
    override fun onCreate() {
        view.loadInitialString()

        val clickParams = view.setClickListeners()

        (clickParams["forgotYourPassword"] as Signal<Any>?)?.apply {
            connect {
                view.hideKeyboard()
            }
            signals.signals.add(this)
        }

        (clickParams["signIn"] as Signal<Any>?)?.apply {
            connect {
                view.validate()
            }
            signals.signals.add(this)
        }

        (clickParams["signInWithGoogle"] as Signal<Any>?)?.apply {
            connect {
                view.googleLogin()
            }
            signals.signals.add(this)
        }

        (clickParams["signInWithFB"] as Signal<Any>?)?.apply {
            connect {
                view.facebookLogin()
            }
            signals.signals.add(this)
        }

        (clickParams["register"] as Signal<Any>?)?.apply {
            connect {

                // Global builds show the social login choice instead of sign-up.
                if(isGlobalBuild()){
                    view.showSocialLogin()
                }else{
                    view.navigateToSignUp()
                }
            }
            signals.signals.add(this)
        }

        (clickParams["registerToBegin"] as Signal<Any>?)?.apply {
            connect {
                view.navigateToSignUp()
            }
            signals.signals.add(this)
        }

        (clickParams["registerClasCode"] as Signal<Any>?)?.apply {
            connect {
                view.navigateToSignUp()
            }
            signals.signals.add(this)
        }

        (clickParams["studentGuide"] as Signal<Any>?)?.apply {
            connect {
                view.showCredentials("https://nepal-assets.learning.example/resources/students_guide.pdf", "Nepal_Student_GettingStarted.pdf")
            }
            signals.signals.add(this)
        }

        (clickParams["teacherGuide"] as Signal<Any>?)?.apply {
            connect {
                view.showCredentials("https://nepal-assets.learning.example/resources/teachers_guide.pdf", "Nepal_Teacher_GettingStarted.pdf")
            }
            signals.signals.add(this)
        }
        (clickParams["registerPicker"] as Signal<Any>?)?.apply {
            connect {
                // Other builds ignore this click.
                if(isIndoBuild() || isAlstonBuild()){
                    view.showSocialLogin()
                }
            }
            signals.signals.add(this)
        }

        (clickParams["studentGuideIndo"] as Signal<Any>?)?.apply {
            connect {
                view.showCredentials("https://nepal-assets.learning.example/resources/students_guide.pdf", "Indo_Student_GettingStarted.pdf")
            }
            signals.signals.add(this)
        }

        (clickParams["teacherGuideIndo"] as Signal<Any>?)?.apply {
            connect {
                view.showCredentials("https://assets-stage.edtech.example/resources/teachers_guide.pdf", "Indo_Teacher_GettingStarted.pdf")
            }
            signals.signals.add(this)
        }

        (clickParams["studentGuideAlston"] as Signal<Any>?)?.apply {
            connect {
                // Global builds use the global asset host and all others the partner host; the
                // file name is the same either way.
                view.showCredentials("${if (isGlobalBuild()) "https://assets.learning.example/resources/students_guide.pdf" else "https://assets.partner.example/resources/students_guide.pdf"}", "Student_GettingStarted.pdf")
            }
            signals.signals.add(this)
        }

        (clickParams["teacherGuideAlston"] as Signal<Any>?)?.apply {
            connect {
                view.showCredentials("${if (isGlobalBuild()) "https://assets.learning.example/resources/teachers_guide.pdf" else "https://assets.partner.example/resources/teachers_guide.pdf"}", "Teacher_GettingStarted.pdf")
            }
            signals.signals.add(this)
        }

        // Asked once at start so a token already available is passed to showEmailError; a null or
        // empty token is ignored.
        view.receiveDeviceToken { if(it.isNotNullOrEmpty()) view.showEmailError(it!!) }

        // The validation signal emits the entered fields as a map; the flow matches socialLogin
        // except that a missing token clears loading without a message.
        view.setUiValidations().apply {
            connect {
                // Unchecked cast: the signal's payload must be this map type.
                val requestMap = it as HashMap<String, Any?>
                if (view.isNetworkAvailable()) {
                    getOldUserConsent { consent ->
                        if (consent){
                            view.setChecked(true)

                            if (view.getEmail().isEmpty()){
                                view.receiveDeviceToken {
                                    if (it.isNotNullOrEmpty()){
                                        view.showEmailError(it!!)
                                        scope.launch {
                                            callLogin(requestMap)
                                        }
                                    }else{
                                        view.setChecked(false)
                                        view.hideLoading()
                                    }
                                }

                            }else{
                                scope.launch {
                                    callLogin(requestMap)
                                }
                            }
                        }
                    }
                } else {
                    view.showNetworkError()
                }

            }
            // Qualified so the name reaches the presenter's field rather than anything on the
            // apply receiver.
            this@LoginPresenter.signals.signals.add(this)
        }

        if (isIndoBuild() || isAlstonBuild() || isGlobalBuild()){
            view.hideFeatureFromIndo()
        }

        // Debug builds only: the title shows view.getUsername().
        if (BuildConfig.BUILD_TYPE.equals("debug")){
            view.setTitle(view.getUsername())
        }


    }

    override fun onDestroy() {
        // Signals are disabled first so no click or validation can launch new work, and then the
        // scope is cancelled along with any login still running.
        signals.disableAll()
        scope.cancel()
    }
}
