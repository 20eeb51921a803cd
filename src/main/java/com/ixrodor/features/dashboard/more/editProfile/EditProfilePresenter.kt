/*
 * Drives the profile edit screen for a user whose view.getEmail() value is "Student", "Parent" or
 * "Teacher", and ignores any other value. onCreate connects the view's signals, loads the stored
 * profile and, for "Student", the grade list. A validation signal from the view puts the form into
 * formData, optionally uploads a picked image, and then calls saveProfile. saveProfile sends
 * formData with the current photoUrl for the matching role, refetches the profile and stores it
 * locally before reloading it into the view. photoUrl, gradeId and selectedGrade are shared
 * between these paths and are refreshed each time a profile is loaded.
 */
package com.ixrodor.features.dashboard.more.editProfile

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.ixrodor.api.ApiUtils
import com.ixrodor.api.DBResult
import com.ixrodor.api.DatabaseHelper
import com.ixrodor.api.Result
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.socialGrade.helper.GradeItemPojo
import com.ixrodor.features.login.LoginModel
import com.ixrodor.features.profile.helper.StudentProfilePojo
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
import com.ixrodor.ivy.helper.IvyDownloadUtil
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.LibraryHelper
import com.ixrodor.utils.ProfileHelper
import com.ixrodor.utils.UserUtil
import com.ixrodor.utils.isNepalBuild
import com.ixrodor.utils.isNotEmpty
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.isNotNullOrEmpty
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class EditProfilePresenter(view: EditProfileContract.View) : EditProfileContract.Presenter {

    private val view: EditProfileContract.View = view
    private val model: EditProfileModel = EditProfileModel()
    private val loginModel = LoginModel()

    // Signals
    private val signals = CompositeSignal()

    // IO
    private val job = Job()
    /**
     * All launches below run on Dispatchers.Main, so view calls inside them need no thread switch;
     * cancelling job in onDestroy stops any pending request.
     */
    val scope = ApiUtils.createScope(Dispatchers.Main, Dispatchers.Main, job)

    /**
     * Replaced by each emission of the validation signal; saveProfile and updateStudentProfile add
     * "photoUrl" to it before sending.
     */
    private var formData: HashMap<String, Any> = HashMap()
    /**
     * Filled by model.getGrades(); gradeSpinnerClick indexes into it, so the spinner's positions
     * must match this list's order.
     */
    private var grades: List<GradeItemPojo> = listOf()

    //photoUrl
    private var photoUrl: String = ""
    /**
     * When non-null at validation time, the file is uploaded before saving; it may be rewritten in
     * place by recompression.
     */
    var imageFile: File? = null
    /**
     * Grade id from the last loaded student profile, used as the baseline to detect a grade change
     * on save.
     */
    private var gradeId: String? = null
    var selectedGrade: GradeItemPojo? = null


    /**
     * Registers with the view at construction so the view can forward lifecycle calls before
     * onCreate runs.
     */
    init {
        view.setPresenter(this)
    }

    override fun onCreate() {
        view.loadInitialString()

        // Each signal is looked up by key and skipped if absent; every connected one is added to
        // signals so onDestroy can disable them together.
        view.setClickListeners().let {
            // Setup
            (it["save"] as Signal?)?.apply {
                connect {
                    view.validate()
                }
                signals.signals.add(this)
            }
            (it["gradeSpinnerClick"] as Signal?)?.apply {
                connect {
                    // The emitted value is the spinner position; for example, position 2 selects
                    // grades[2].
                    selectedGrade = grades[it as Int]
                }
                signals.signals.add(this)
            }
            (it["back"] as Signal?)?.apply {
                this.connect {
                    view.dismissDialog()
                }
                signals.signals.add(this)
            }
            (it["imagePick"] as Signal?)?.apply {
                this.connect {
                    view.runImagePicker()
                }
                signals.signals.add(this)
            }
            (it["editEmail"] as Signal?)?.apply {
                this.connect {
                    view.editEmailView()
                }
                signals.signals.add(this)
            }
            (it["removeProfile"] as Signal?)?.apply {
                // Each click connects a listener to view.getSignal(); only a true emission clears
                // the form and empties photoUrl.
                this.connect {
                    view.getSignal().connect {
                        if (it as Boolean) {
                            view.clearForm()
                            photoUrl = ""
                        }
                    }
                }
                signals.signals.add(this)
            }
        }




        // Events
        view.setUiValidations().apply {
            connect {
                val data = (it as HashMap<String, Any>)
                view.setFieldsVisible(true, true)
                formData = data
                if (view.isNetworkAvailable()) {
                    if (imageFile.isNotNull()) {
                        imageFile?.let { file ->
                            // Large images are recompressed in place before upload
                            if (file.length() > 1000000) {
                                val options = BitmapFactory.decodeFile(
                                    file.path
                                )
                                if (options != null) {
                                    FileOutputStream(file).use { os ->
                                        options.compress(Bitmap.CompressFormat.JPEG, 10, os)
                                    }
                                }
                            }
                            // The part name and the filename are both "profile.jpeg", and the body
                            // is the file sent as image/jpeg.
                            val photo = MultipartBody.Part.createFormData(
                                "profile.jpeg", "profile.jpeg", file
                                    .asRequestBody("image/jpeg".toMediaType())
                            )

                            if (view.isNetworkAvailable()) {
                                scope.launch {
                                    val result = model.uploadImage(photo)
                                    when (result) {
                                        is Result.Success -> {
                                            // saveProfile is only reached after a successful
                                            // upload, so the new URL goes into formData. On Error
                                            // the save is dropped, and on AuthError nothing
                                            // happens.
                                            photoUrl = result.data as String
                                            view.showProgress()
                                            saveProfile()
                                        }
                                        is Result.Error -> {
                                            view.setFieldText(result.error.message)
                                        }
                                        is Result.AuthError -> {}
                                    }
                                }
                            } else {
                                view.showNetworkError()
                            }
                        }
                    } else {
                        // With no image picked, the current photoUrl (loaded or cleared) is saved
                        // as is.
                        saveProfile()
                    }
                } else {
                    view.showNetworkError()
                }
            }
            signals.signals.add(this)
        }

        // The branch is chosen by the exact string view.getEmail() returns.
        when (view.getEmail()) {
            "Student" -> {
                // A null isB2CUser counts as false. Save is enabled only when the user is B2C and
                // isNepalBuild() is true; otherwise setSaveEnabled(false) is called.
                val isEmptyState = UserUtil.isB2CUser == true
                if (isEmptyState) {
                    view.showEmptyState()
                }
                view.setSaveEnabled((isEmptyState && isNepalBuild()))

                if (view.isNetworkAvailable()) {
                    scope.launch {
                        when (val result = model.getGrades()) {
                            is Result.Success -> {
                                view.navigateBack()
                                val gradeList = ArrayList<String>()
                                // The list is kept for gradeSpinnerClick, and the names are passed
                                // in the same order so positions line up.
                                grades = result.data
                                grades.forEach {pojo ->
                                    gradeList.add(pojo.name.toString())
                                }
                                view.setGradeOptions(grades, gradeList)
                            }
                            is Result.Error -> {
                                view.setFieldText(result.error.message)
                            }
                            is Result.AuthError -> {}
                        }
                    }

                } else {
                    // Offline, the spinner gets empty lists, and the stored profile below is still
                    // loaded.
                    view.setGradeOptions(listOf(), listOf())
                    view.showImagePicker()
                    view.showNetworkError()
                }

                // Runs whether or not the network is available; loadProfileInfo sets the gradeId
                // baseline used by saveProfile.
                ProfileHelper.getStudentProfileFromDatabase(
                    { profile ->
                        loadProfileInfo(profile)
                    },
                    {
                        view.setFieldText(it)
                    }
                )
            }
            "Parent" -> {
                loadParentProfile()
            }
            "Teacher" -> {
                loadTeacherProfile()
            }
        }
    }

    /**
     * Cancels pending coroutines and disables every connected signal so no callbacks reach the
     * view after it is gone.
     */
    override fun onDestroy() {
        job.cancel()
        scope.cancel()
        signals.disableAll()
    }

    /**
     * Sends formData for the role from view.getEmail(). Each role checks the network before
     * launching and shows the network error instead when offline.
     */
    fun saveProfile() {
        when (view.getEmail()) {
            "Student" -> {
                if (view.isNetworkAvailable()) {
                    // True when the view reports a selected grade id above 0 or there are current
                    // download ids.
                    val gradeIds = view.getSelectedGradeId() > 0 || isNotEmpty(IvyDownloadUtil.getCurrentDownloadIds())
                    // The stored id is compared as a string with selectedGrade's id. For example,
                    // gradeId "5" and selected id 7 give "5" != "7", a change. A null
                    // selectedGrade gives "null", which also differs from a stored id.
                    val gradeChanged = gradeId != selectedGrade?.id.toString() && gradeIds && isNepalBuild() && view.getEmail() == "Student"
                    if (gradeChanged) {
                        // Only a true answer clears every download and saves. Any other answer
                        // leaves the profile unsaved.
                        view.showDownloadsDeleteConfirmation { learningDownloaded ->
                            learningDownloaded as Boolean
                            if (learningDownloaded) {
                                IvyDownloadUtil.clearAllDownloads()
                                scope.launch {
                                    updateStudentProfile()
                                }
                            }
                        }
                    } else {
                        scope.launch {
                            updateStudentProfile()
                        }
                    }
                } else {
                    view.showNetworkError()
                }
            }
            "Parent" -> {
                if (view.isNetworkAvailable()) {
                    scope.launch {
                        // Set inside the coroutine so the latest photoUrl, including one from a
                        // just-finished upload, is sent.
                        formData["photoUrl"] = photoUrl
                        val result = model.updateParentProfile(formData)
                        when(result) {
                            is Result.Success -> {
                                view.setFieldsVisible(false, true)
                                if (view.isNetworkAvailable()) {
                                    scope.launch {
                                        // After the update succeeds, the full parent profile is
                                        // refetched so the local copy matches the server.
                                        val parentResult = loginModel.getParentProfile()
                                        when (parentResult) {
                                            is Result.Success -> {
                                                // The query covers ParentProfilePojo and its related
                                                // classes, so the nested child, feature, chatroom,
                                                // subject, testpaper, subscription and classroom
                                                // data are written together.
                                                DatabaseHelper.createQuery<ParentProfilePojo>(
                                                    ParentProfilePojo::class, setOf(ChildDetailPojo::class, FeaturePojo::class, ProfileChatroomPojo::class,
                                                        ParentProfileSubjectPojo::class, ProfileTestpaperPojo::class, ProfileSubscriptionPojo::class, ProfileClassroomPojo::class)
                                                )?.insert(
                                                    parentResult.data, object : DBResult<Void> {
                                                        override fun onSuccess(data: Void?) {
                                                            // Reloads from the database rather than from
                                                            // parentResult, so the view shows what was stored,
                                                            // including photoUrl.
                                                            loadParentProfile()
                                                            view.showSuccessMessage(description = view.getStringById(R.string.profileEditSuccess))
                                                        }

                                                        override fun onError(error: String) {
                                                            view.setFieldText(error)
                                                        }

                                                    }, true
                                                )
                                            }
                                            is Result.Error -> {
                                                view.setFieldText(parentResult.error.message)
                                            }
                                            is Result.AuthError -> {}
                                        }
                                    }

                                } else {
                                    view.showNetworkError()
                                }
                            }
                            is Result.Error -> {
                                view.setFieldsVisible(false, true)
                                view.setFieldText(result.error.message)
                            }
                            is Result.AuthError -> {}
                        }
                    }
                } else {
                    view.showNetworkError()
                }
            }
            "Teacher" -> {
                if (view.isNetworkAvailable()) {
                    scope.launch {
                        // Same flow as the parent branch, using the teacher endpoints and the
                        // query for TeacherProfilePojo with TeacherSubjectPojo.
                        formData["photoUrl"] = photoUrl
                        val result = model.updateTeacherProfile(formData)
                        when(result) {
                            is Result.Success -> {
                                view.setFieldsVisible(false, true)
                                if (view.isNetworkAvailable()) {
                                    scope.launch {
                                        val teacherResult = loginModel.getTeacherProfile()
                                        when (teacherResult) {
                                            is Result.Success -> {
                                                // On a successful insert, the profile is reloaded
                                                // from storage before the success message shows. An
                                                // insert error only shows the error text.
                                                ApiUtils.createQuery(
                                                    TeacherSubjectPojo::class.java, TeacherProfilePojo::class
                                                )?.insert(
                                                    teacherResult.data, object : DBResult<Void> {
                                                        override fun onSuccess(data: Void?) {
                                                            loadTeacherProfile()
                                                            view.showSuccessMessage(description = view.getStringById(R.string.profileEditSuccess))
                                                        }

                                                        override fun onError(error: String) {
                                                            view.setFieldText(error)
                                                        }

                                                    }, true
                                                )
                                            }
                                            is Result.Error -> {
                                                view.setFieldText(teacherResult.error.message)
                                            }
                                            is Result.AuthError -> {}
                                        }
                                    }

                                } else {
                                    view.showNetworkError()
                                }
                            }
                            is Result.Error -> {
                                view.setFieldsVisible(false, true)
                                view.setFieldText(result.error.message)
                            }
                            is Result.AuthError -> {}
                        }
                    }
                } else {
                    view.showNetworkError()
                }
            }
        }
    }

    /**
     * Reads the first stored parent profile asynchronously. A null result leaves the view and
     * photoUrl unchanged, and a query error shows its text.
     */
    fun loadParentProfile() {
        DatabaseHelper.createQuery<ParentProfilePojo>(
            ParentProfilePojo::class, setOf(ChildDetailPojo::class, FeaturePojo::class, ProfileChatroomPojo::class,
                ParentProfileSubjectPojo::class, ProfileTestpaperPojo::class, ProfileSubscriptionPojo::class, ProfileClassroomPojo::class)
        )?.findFirstAsync(object : DBResult<ParentProfilePojo> {
            override fun onSuccess(data: ParentProfilePojo?) {
                if (data.isNotNull()) {
                    view.showNetworkError3()
                    view.showParentProfile(data!!)
                    // A stored profile without a photo sets photoUrl to "", so the next save sends
                    // an empty URL.
                    photoUrl = data.photoUrl ?: ""
                    view.navigateBack()
                }
            }

            override fun onError(error: String) {
                view.setFieldText(error)
            }
        })
    }

    /**
     * Reads the first stored teacher profile. Like loadParentProfile, it only updates the view and
     * photoUrl when a profile exists.
     */
    fun loadTeacherProfile() {
        ApiUtils.createQuery(
            TeacherSubjectPojo::class.java, TeacherProfilePojo::class
        )?.findFirstAsync(object : DBResult<TeacherProfilePojo> {
            override fun onSuccess(data: TeacherProfilePojo?) {
                if (data != null) {
                    view.hideKeyboard()
                    (view.showTeacherProfile(data))
                    photoUrl = data.photoUrl ?: ""
                    view.navigateBack()
                }
            }

            override fun onError(error: String) {
                view.setFieldText(error)
            }
        })
    }

    /**
     * Ignores a profile that isNotNullOrEmpty rejects. Otherwise it sets gradeId, selectedGrade
     * and photoUrl from the profile, so an unchanged spinner compares equal in saveProfile.
     */
    private fun loadProfileInfo(it: StudentProfilePojo?) {
        if (isNotNullOrEmpty(it)) {
            view.showStudentProfile(it!!)
            gradeId = it.gradeId
            // gradeId is converted with toInt(). For example, "5" becomes GradeItemPojo(5, grade
            // name), and a null gradeId gives a null id.
            selectedGrade = GradeItemPojo(gradeId?.toInt(), it.grade)
            photoUrl = it.photoUrl ?: ""
        }
    }

    /**
     * Sends formData to the email endpoint. On success it shows the server's String reply as the
     * message; on Error it restores the fields and shows the error text.
     */
    suspend fun updateEmail(formData: HashMap<String, Any>) {
        view.setFieldsVisible(true, false)
        when (val result = model.updateEmail(formData)) {
            is Result.Success -> {
                view.showSuccessMessage(description = result.data as String)
            }
            is Result.Error -> {
                view.setFieldsVisible(false, true)
                view.setFieldText(result.error.message)
            }
            is Result.AuthError -> {}
        }
    }

    /**
     * Called from saveProfile's coroutines once any grade-change confirmation has passed. It sends
     * the form and then refreshes the stored student profile and subject cards.
     */
    private suspend fun updateStudentProfile() {
        formData["photoUrl"] = photoUrl
        val result = model.updateProfile(formData)
        when (result) {
            is Result.Success -> {
                view.setFieldsVisible(false, true)
                // Network state is read once, before the refetch, and passed to
                // getAndSaveStudentProfile.
                val isNetworkConnected = view.isNetworkAvailable()

                ProfileHelper.getAndSaveStudentProfile({
                    view.showNetworkError()
                }, {
                    // Compared before loadProfileInfo overwrites gradeId, so this still sees the
                    // old baseline against the newly saved profile's grade.
                    if (gradeId != it.gradeId) {
                        LibraryHelper.setAllSubjectLoading(true)
                    }
                    // Reloading from the database resets gradeId to the saved grade, so a
                    // following save compares against the new value.
                    ProfileHelper.getStudentProfileFromDatabase(
                        { pojo ->
                            loadProfileInfo(pojo)
                        },
                        {
                            view.setFieldText(it)
                        }
                    )
                    LibraryHelper.setAllSubjectLoading(true)

                    // Subject cards are refetched with shouldSave true. isReady ties the load to
                    // network availability, and onLoadingSkipped shows the network error.
                    LibraryHelper.getSubjectCardsFromSubjects(null, scope, object :
                        LibraryHelper.Companion.SubjectCardsListener {
                        override fun onLoadingSkipped() {
                            view.showNetworkError()
                        }

                        override fun isReady(): Boolean {
                            return view.isNetworkAvailable()
                        }
                        override fun onSuccess(pair: Pair<List<*>, List<*>>) {}
                        override fun onError(error: String) {
                            view.setFieldText(error)
                        }

                    }, false, null, shouldSave = true)
                    // Shown right after the subject card request is started; it does not wait for
                    // that request to finish.
                    view.showSuccessMessage(description = view.getStringById(R.string.profileEditSuccess))
                }, {
                    view.setFieldText(it)
                }, scope, isNetworkConnected)
            }
            is Result.Error -> {
                view.setFieldsVisible(false, true)
                view.setFieldText(result.error.message)
            }
            is Result.AuthError -> {}
        }
    }
}
