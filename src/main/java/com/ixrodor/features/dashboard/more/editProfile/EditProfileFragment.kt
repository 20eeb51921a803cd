/*
 * An Android fragment that shows a profile edit form for a student, teacher or parent and serves
 * as the view side of EditProfileContract, built with an EditProfilePresenter that receives this
 * fragment. The presenter gets click signals from setClickListeners and a validation signal from
 * setUiValidations, and the show*Profile methods fill the form. When validate passes, a map of
 * field values is emitted on the signal that setUiValidations returned. A picked image goes from
 * the activity result into presenter.imageFile. The email, location, id and OTP flag taken from
 * the shown profile are sent back unchanged. setUiValidations must run before validate, and an
 * image must be picked before showProgress runs.
 */
package com.ixrodor.features.dashboard.more.editProfile

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.github.dhaval2404.imagepicker.ImagePicker
import com.lanlelio.validator.Validator
import com.lanlelio.validator.ValidationConfig
import com.lanlelio.validator.contract.Listener
import com.lanlelio.validator.rules.Name
import com.lanlelio.validator.rules.NotEmpty
import com.lanlelio.validator.rules.PhoneNumber
import com.ixrodor.app.R
import com.ixrodor.components.baseLayout.BaseFragment
import com.ixrodor.components.getSavedLanguage
import com.ixrodor.databinding.FragmentEditProfileBinding
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.socialGrade.helper.GradeItemPojo
import com.ixrodor.features.profile.helper.StudentProfilePojo
import com.ixrodor.features.profile.helper.parent.ParentProfilePojo
import com.ixrodor.features.profile.helper.teacher.TeacherProfilePojo
import com.ixrodor.ivy.utils.PreferenceUtil
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.UserUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isEmpty2
import com.ixrodor.utils.isIndoBuild
import com.ixrodor.utils.isNepalBuild
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.loadDrawable
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.parseParagraphHtml
import com.ixrodor.utils.toAssetUrl
import kotlinx.coroutines.launch
import java.io.File

class EditProfileFragment : BaseFragment(), EditProfileContract.View {

    /**
     * Set only when setGradeOptions receives a non-empty options list, so it stays null or keeps
     * the last list when options arrive empty.
     */
    private var gradeList: List<GradeItemPojo>? = null
    private var gradeSpinner: AutoCompleteTextView? = null
    /**
     * Assigned in onAttach; lateinit, so any method that uses it before attach throws.
     */
    private lateinit var mContext: Context
    lateinit var binding: FragmentEditProfileBinding
    /**
     * Keeps the dialog from the pair that showProgressDialog returns, so the hide branch of
     * setFieldsVisible can dismiss it; a null result leaves nothing to dismiss.
     */
    private var progressDialog: AppCompatDialog? = null

    private lateinit var presenter: EditProfilePresenter
    lateinit var file: File
    /**
     * Built in setUiValidations; calling validate before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var validator: Validator
    /**
     * Set only on a successful picker result, and showProgress reads it, so showProgress before a
     * pick throws.
     */
    private lateinit var uri: Uri
    private var studentProfile: StudentProfilePojo? = null
    /**
     * email, location, userId and isOtpEnabled are copied from the shown profile and put into the
     * save map as they are; they default to "", "", 0 and false when the profile lacks them.
     */
    private var email: String = ""
    private var location: String = ""
    private var userId = 0
    private var isOtpEnabled = false

    override fun onAttach(c: Context) {
        super.onAttach(c)
        mContext = c
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEditProfileBinding.inflate(inflater, container, false)
        // Created after the binding is inflated, so the views exist before presenter.onCreate
        // runs.
        presenter = EditProfilePresenter(this).apply {
            onCreate()
        }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString("ROLE", "")
    }

    override fun setFieldsVisible(visible: Boolean, cancellable: Boolean) {
        if (visible) {
            // Only the first element of the returned pair is kept; a null pair leaves
            // progressDialog null.
            progressDialog =
                UserInterfaceUtil.showProgressDialog(
                    mContext, getLocalizedString(context, R.string.processing, null),
                    getLocalizedString(context, R.string.pleaseWaitWithDot, null),
                    cancellable
                )?.first
        } else {
            progressDialog?.let {
                it.dismiss()
            }
        }
    }


    override fun showDownloadsDeleteConfirmation(callback: (Boolean) -> Unit) {
        UserInterfaceUtil.showConfirmDialog(
            context,
            getLocalizedString(context, R.string.switchGradesDownloads, null),
            SpannableString.valueOf(
                getLocalizedString(
                    context,
                    R.string.switchGradesDownloadsInfo,
                    null
                )
            ),
            false,
            positiveTitle = getLocalizedString(context, R.string.yesClearAll, null),
            negativeTitle = getLocalizedString(context, R.string.cancel, null)
        ).connect {
            // The cast expects the confirm dialog to emit a Boolean; any other value throws
            // ClassCastException.
            callback.invoke(it as Boolean)
        }
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, which the Activity Result API requires before the fragment reaches the started
     * state.
     */
    private val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { it ->

            when (it.resultCode) {
                Activity.RESULT_OK -> {
                    // The double-bang throws if the result carries no intent or no data uri.
                    uri = it.data?.data!!
                    // File takes the path part of the uri, so the presenter receives a filesystem
                    // path rather than the uri itself.
                    file = File(uri.path!!)
                    showProgress()
                    presenter.imageFile = file
                }

                // Shows the picker's error extra, or a fixed fallback text when that extra is
                // absent; any other result code, such as cancel, is ignored.
                ImagePicker.RESULT_ERROR -> {
                    Toast.makeText(
                        context, it.data?.getStringExtra(
                            ImagePicker.EXTRA_ERROR
                        ) ?: "Unknown Error!", Toast.LENGTH_SHORT
                    ).show()
                }

                else -> {

                }
            }
        }

    override fun loadInitialString() {
        binding.textView4.text = getLocalizedString(context, R.string.editProfile, null)
        binding.tvRemoveProfile.text = getLocalizedString(context, R.string.remove, null)
        binding.tvImgSize.text = getLocalizedString(context, R.string.imgSize, null)
        binding.etFullName.hint = getLocalizedString(context, R.string.fullName, null)
        binding.etNickName.hint = getLocalizedString(context, R.string.nickName, null)
        binding.etEmail.hint = getLocalizedString(context, R.string.emailAddress, null)
        binding.tvEditEmail.text =
            getLocalizedString(context, R.string.primaryEmail, null).parseParagraphHtml()
        binding.btnSave.text = getLocalizedString(context, R.string.save, null)
        binding.etLocation.hint = getLocalizedString(context, R.string.location, null)
        binding.etSchool.hint = getLocalizedString(context, R.string.school, null)
        binding.etPhoneNumber.hint = getLocalizedString(context, R.string.phoneNumber, null)
        binding.gradeSpinner.hint = getLocalizedString(context, R.string.selectGrade, null)
    }

    /**
     * Draws the picked uri into the profile picture with Glide, center-cropped, with the no_image
     * placeholder while loading. DiskCacheStrategy.RESOURCE caches the transformed image. It then
     * shows the remove label, because a picture is now set.
     */
    override fun showProgress() {
        val selectedUri = uri
        val profilePic = binding.ivProfilePic
        // Glide.with needs a live context, so nothing loads while the fragment is detached.
        if (context.isNotNull()) {
            if (profilePic.isNotNull()) {
                Glide.with(context!!)
                    .load(selectedUri)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.no_image)
                    .transform(CenterCrop())
                    .into(profilePic)
            }
        }
        ViewUtil.toggleView(binding.tvRemoveProfile, true, false)
    }


    /**
     * The grade block's visibility, the spinner's enabled state and its background all follow one
     * flag. For example, false hides slGrade, disables the spinner and paints it grey, and true
     * shows it, enables it and paints it white.
     */
    override fun setSaveEnabled(enable: Boolean) {
        ViewUtil.toggleView(binding.slGrade, enable, false)
        binding.gradeSpinner.isEnabled = enable
        binding.gradeSpinner.setBackgroundColor(
            getCompatColor(if (enable) R.color.white else R.color.grey, context)
        )
        ViewUtil.toggleView(binding.slGrade, enable, false)
    }

    override fun setGradeOptions(list: List<GradeItemPojo>, options: List<String>) {
        gradeSpinner = binding.gradeSpinner
        // With no options, the adapter holds one entry, the localized "select grade" text, so the
        // dropdown still has something to show.
        if (options.isEmpty()) {
            val gradeAdapter = ArrayAdapter(
                mContext,
                R.layout.spinner_item,
                mutableListOf(getLocalizedString(context, R.string.selectGrade, null))
            )
            gradeSpinner?.setAdapter(gradeAdapter)
        } else {
            gradeList = list
            val gradeAdapter = ArrayAdapter(
                mContext,
                R.layout.spinner_item,
                options
            )
            gradeSpinner?.setAdapter(gradeAdapter)
            options.indexOf(studentProfile?.grade)

        }

    }

    /**
     * Hides the grade block slGrade.
     */
    override fun hideKeyboard() {
        ViewUtil.toggleView(binding.slGrade, false, false)
    }

    /**
     * Hides the school, location and grade fields and shows the phone number field.
     */
    override fun showNetworkError3() {
        ViewUtil.toggleView(binding.tilSchool, false, false)
        ViewUtil.toggleView(binding.tilPhoneNumber, true, false)
        ViewUtil.toggleView(binding.tilLocation, false, false)
        ViewUtil.toggleView(binding.slGrade, false, false)
    }

    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(
            mContext,
            activity?.findViewById<CoordinatorLayout>(R.id.clMain)
        )
    }

    /**
     * Makes the school field white and enabled again.
     */
    override fun showEmptyState() {
        binding.tilSchool.setBackgroundColor(getCompatColor(R.color.white, context))
        binding.tilSchool.isEnabled = true

    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkAvailable(mContext)
    }

    override fun setUiValidations(): Signal<Any> {
        val result = Signal<Any>()
        // The configs are added in an anonymous ArrayList init block, so they are registered in
        // order: full name, phone number, nickname.
        validator = Validator(mContext, object : ArrayList<ValidationConfig>() {
            init {
                // Full name must be non-empty and must pass the Name rule.
                val fullName =
                    ValidationConfig(binding.tilFullName, "fullName", NotEmpty(), Name())
                add(fullName)
                // In the Nepal build the phone number is required. Elsewhere only the PhoneNumber
                // rule is applied, with no NotEmpty rule attached.
                val phoneNumber = if (isNepalBuild()) {
                    ValidationConfig(
                        binding.tilPhoneNumber,
                        "phoneNumber",
                        NotEmpty(), PhoneNumber()
                    )
                } else {
                    ValidationConfig(
                        binding.tilPhoneNumber,
                        "phoneNumber",
                        PhoneNumber()
                    )
                }
                add(phoneNumber)
                val nickName = ValidationConfig(binding.tilNickName, "nickName", NotEmpty())
                add(nickName)
            }
        }, object : Listener.OnValidationListener {
            override fun onFailure() {

            }

            // On success the map combines typed fields with the cached profile values, so email
            // and location come from the loaded profile, not from the form.
            override fun onSuccess() {
                result.emit(HashMap<String, Any>().apply {
                    put("fullName", ViewUtil.getLayoutText(binding.tilFullName))
                    put("nickName", ViewUtil.getLayoutText(binding.tilNickName))
                    put("schoolName", ViewUtil.getLayoutText(binding.tilSchool))
                    put("emailAddress", email)
                    put("location", location)
                    put("id", userId)
                    put("isOtpEnabled", isOtpEnabled)
                    put("designation", "")
                    put("phoneNumber", ViewUtil.getLayoutText(binding.tilPhoneNumber))
                    // Grade keys are added only when the stored ROLE is "Student" and isB2CUser is
                    // true. With no selected grade, they become "" and 0.
                    if (getEmail() == "Student" && UserUtil.isB2CUser == true) {
                        put("grade", presenter.selectedGrade?.name ?: "")
                        put("gradeId", presenter.selectedGrade?.id ?: 0)
                    }
                })
            }
        })
        return result
    }


    /**
     * Returns the confirm dialog's signal as is, so the caller decides what to do with the user's
     * answer.
     */
    override fun getSignal(): Signal<Any> {
        return UserInterfaceUtil.showConfirmDialog(
            context,
            getLocalizedString(context, R.string.removeProfile, null),
            SpannableString.valueOf(
                getLocalizedString(
                    context,
                    R.string.sureRemoveProfile,
                    null
                )
            ),
            false
        )
    }

    override fun validate() {
        // Passes the language from getSavedLanguage to the validator.
        validator.validate(getSavedLanguage(mContext))
    }

    /**
     * Pops this fragment off the navigation back stack.
     */
    override fun dismissDialog() {
        findNavController().popBackStack()
    }

    override fun showSuccessMessage(title: String?, description: String?) {
        UserInterfaceUtil.showSuccessDialog(
            mContext, description, title
        )
    }

    override fun setPresenter(presenter: EditProfilePresenter) {
        this.presenter = presenter
    }

    /**
     * Re-enables the save button.
     */
    override fun navigateBack() {
        binding.btnSave.isEnabled = true
    }

    /**
     * Shows an error dialog titled message1 with body message2; isClose sets whether it can be
     * cancelled.
     */
    override fun setFieldText(message1: String?, message2: String?, isClose: Boolean) {
        UserInterfaceUtil.showErrorDialog(
            mContext,
            message1,
            message2,
            false,
            isCancelable = isClose
        )
    }

    override fun runImagePicker() {
        // Cropping is turned on, and the built intent goes to imagePickerLauncher, so the result
        // arrives in that launcher's callback.
        ImagePicker.with(requireActivity())
            .crop()
            .createIntent {
                imagePickerLauncher.launch(it)
            }
    }

    /**
     * Every action is exposed as a Signal under a string key, which the caller looks up by name.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        return object : HashMap<String, Signal<Any>>() {
            init {
                put("save", ViewUtil.createClickSignal(binding.btnSave))
                put("back", ViewUtil.createClickSignal(binding.ivBackButton))
                put("imagePick", ViewUtil.createClickSignal(binding.ivEditDP))
                put("gradeSpinnerClick", ViewUtil.createItemClickSignal(binding.gradeSpinner))
                put("editEmail", ViewUtil.createClickSignal(binding.ivEditEmail))
                // This second put under "editEmail" replaces the first, so only the tvEditEmail
                // signal is kept.
                put("editEmail", ViewUtil.createClickSignal(binding.tvEditEmail))
                // Taps on ivEditEmail are routed to tvEditEmail with performClick, so they reach
                // the kept "editEmail" signal. This listener replaces any listener already on
                // ivEditEmail.
                binding.ivEditEmail.setOnClickListener { binding.tvEditEmail.performClick() }
                put("removeProfile", ViewUtil.createClickSignal(binding.tvRemoveProfile))
            }
        }
    }

    /**
     * Puts the default student drawable back in the picture and hides the remove label.
     */
    override fun clearForm() {
        loadDrawable(context, R.drawable.student, binding.ivProfilePic, true)
        ViewUtil.toggleView(binding.tvRemoveProfile, false, false)
    }

    /**
     * Disables the grade spinner.
     */
    override fun showImagePicker() {
        gradeSpinner?.isEnabled = false
    }

    /**
     * The student view shows the phone field, keeps the profile in studentProfile, and fills every
     * field, including grade.
     */
    override fun showStudentProfile(profile: StudentProfilePojo) {
        ViewUtil.toggleView(binding.tilPhoneNumber, true, false)
        studentProfile = profile
        profile.let {
            email = it.emailAddress ?: ""
            userId = it.userId ?: 0
            isOtpEnabled = it.isOtpEnabled == true
            location = it.location ?: ""
            binding.etFullName.setText(it.fullName ?: "")
            // Passing false as the filter flag sets the text without filtering, so the dropdown
            // does not pop up.
            binding.gradeSpinner.setText(it.grade ?: "", false)
            binding.etNickName.setText(it.nickname ?: "")
            binding.etEmail.setText(it.emailAddress ?: "")
            binding.etLocation.setText(it.location ?: "")
            binding.etPhoneNumber.setText(it.phoneNumber ?: "")
            binding.etSchool.setText(it.schoolName ?: "")
        }

        // Called after the fields are filled, so in the Indo build the names appear but are
        // locked.
        disableEditableFields()

        // A photo url is turned into an asset url and loaded with the student placeholder; with no
        // photo the remove label is hidden.
        if (!isEmpty2(profile.photoUrl)) {
            context.loadImage(
                profile.photoUrl.toString().toAssetUrl(),
                binding.ivProfilePic,
                true,
                placeholder = R.drawable.student
            )
        } else {
            ViewUtil.toggleView(binding.tvRemoveProfile, false, false)
        }
    }

    /**
     * Always returns the localized profileEditSuccess text, whatever id is passed.
     */
    override fun getStringById(id: Int): String {
        return getLocalizedString(mContext, R.string.profileEditSuccess, null)
    }

    /**
     * The teacher view fills no phone or grade, and it does not call disableEditableFields, so
     * names stay editable in every build.
     */
    override fun showTeacherProfile(profile: TeacherProfilePojo) {
        profile.let {
            email = it.emailAddress ?: ""
            userId = it.userId ?: 0
            isOtpEnabled = it.isOtpEnabled == true
            location = it.location ?: ""
            binding.etFullName.setText(it.fullName ?: "")
            binding.etNickName.setText(it.nickname ?: "")
            binding.etEmail.setText(it.emailAddress ?: "")
            binding.etLocation.setText(it.location ?: "")
            binding.etSchool.setText(it.schoolName ?: "")
        }

        if (!isEmpty2(profile.photoUrl)) {
            context.loadImage(
                profile.photoUrl.toString().toAssetUrl(),
                binding.ivProfilePic,
                true
            )
            // Unlike the student and parent views, this view shows the remove label whenever a
            // photo exists.
            ViewUtil.toggleView(binding.tvRemoveProfile, true, false)
        } else {
            ViewUtil.toggleView(binding.tvRemoveProfile, false, false)
        }
    }

    /**
     * The parent view does not set location, so the cached location keeps its earlier value, "" if
     * nothing set it.
     */
    override fun showParentProfile(profile: ParentProfilePojo) {
        profile.let {
            email = it.emailAddress ?: ""
            userId = it.userId ?: 0
            isOtpEnabled = it.isOtpEnabled == true
            binding.etFullName.setText(it.fullName ?: "")
            binding.etNickName.setText(it.nickname ?: "")
            binding.etEmail.setText(it.emailAddress ?: "")
            binding.etPhoneNumber.setText(it.phoneNumber ?: "")
        }
        disableEditableFields()

        if (!isEmpty2(profile.photoUrl)) {
            context.loadImage(
                profile.photoUrl.toString().toAssetUrl(),
                binding.ivProfilePic,
                true
            )
        } else {
            ViewUtil.toggleView(binding.tvRemoveProfile, false, false)
        }
    }

    /**
     * Reads the "ROLE" preference through com.ixrodor.utils.PreferenceUtil. The full name is
     * needed because the imported PreferenceUtil is the ivy one.
     */
    override fun getEmail(): String {
        return com.ixrodor.utils.PreferenceUtil.getString(context, "ROLE")
    }

    override fun getSelectedGradeId(): Int {
        // Returns the number of entries in the ivy PreferenceUtil downloaded list.
        return PreferenceUtil.getDownloadedList(context).size
    }

    /**
     * Only in the Indo build, this disables the full name and nickname fields and gives them the
     * disabledBackground colour; other builds leave them unchanged.
     */
    fun disableEditableFields() {
        if (isIndoBuild()) {
            binding.tilFullName.isEnabled = false
            binding.tilNickName.isEnabled = false
            binding.tilFullName.setBackgroundColor(
                getCompatColor(R.color.disabledBackground, context)
            )
            binding.tilNickName.setBackgroundColor(
                getCompatColor(R.color.disabledBackground, context)
            )
        }
    }

    /**
     * Each email entered in the edit-email dialog checks connectivity first. It then either
     * launches updateEmail in the presenter's scope or shows the network error.
     */
    override fun editEmailView() {
        UserInterfaceUtil.showEditEmail(context).connect {
            presenter.apply {
                if (isNetworkAvailable()) scope.launch {
                    updateEmail(it)
                } else showNetworkError()
            }
        }
    }

    override fun onDestroy() {
        // The presenter is destroyed before the fragment's own teardown runs.
        presenter.onDestroy()
        super.onDestroy()
    }
}
