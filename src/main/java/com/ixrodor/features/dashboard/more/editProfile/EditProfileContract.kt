/*
 * Declares the edit-profile screen's contract. The presenter adds lifecycle, validation-success
 * and B2C hooks to its role. The view shows a student, teacher or parent profile, grade choices,
 * dialogs and form state, and hands back user input such as the email and the chosen grade id. The
 * model side is an empty marker.
 */
package com.ixrodor.features.dashboard.more.editProfile

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.Form
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.IsB2C
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.base.listener.Resource
import com.ixrodor.features.dashboard.socialGrade.helper.GradeItemPojo
import com.ixrodor.features.profile.helper.StudentProfilePojo
import com.ixrodor.features.profile.helper.parent.ParentProfilePojo
import com.ixrodor.features.profile.helper.teacher.TeacherProfilePojo
import com.ixrodor.signal.Signal

interface EditProfileContract {

    interface Presenter : LifeCycle, Form.ValidationSuccess, IsB2C {
    }

    interface View : Listener.Click, Form.Validation, Dialog.Status.Success, Dialog.NetworkError,
        InitialString, NetworkConnection,
        Resource.StringResource {
        /**
         * Both overrides narrow the inherited hooks to concrete signal types: a map of click
         * signals by string key, and one signal for the form's validation.
         */
        override fun setClickListeners(): HashMap<String, Signal<Any>>
        override fun setUiValidations(): Signal<Any>
        /**
         * Takes the concrete EditProfilePresenter rather than the Presenter interface, so any view
         * is tied to that class.
         */
        fun setPresenter(presenter: EditProfilePresenter)
        fun runImagePicker()
        fun editEmailView()


        fun showProgress()
        fun getSignal(): Signal<Any>
        fun dismissDialog()

        fun showStudentProfile(profile: StudentProfilePojo)


        /**
         * The callback receives the user's answer: true clears the downloads and saves.
         */
        fun showDownloadsDeleteConfirmation(callback: (Boolean) -> Unit)

        /**
         * The grades come with their display names, in the same order.
         */
        fun setGradeOptions(list: List<GradeItemPojo>, options: List<String>)
        fun getEmail(): String


        fun getSelectedGradeId(): Int

        fun showTeacherProfile(profile: TeacherProfilePojo)

        fun showParentProfile(profile: ParentProfilePojo)

        /**
         * The error dialog: its body, its heading and whether it takes the yellow theme.
         */
        fun setFieldText(message1: String?, message2: String? = null, isClose: Boolean = true)


        fun clearForm()
        fun hideKeyboard()
        fun setSaveEnabled(enable: Boolean)
        fun setFieldsVisible(visible: Boolean, cancellable: Boolean)
        fun showImagePicker()
        fun showEmptyState()
        fun showNetworkError3()
        fun navigateBack()

    }


    /**
     * Declares no methods, so code that calls the model's network functions must hold the concrete
     * EditProfileModel.
     */
    interface Model {

    }

}
