package com.ixrodor.features.dashboard.more.editProfile

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.Form
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.IsB2C
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.base.listener.Resource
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
        fun setPresenter(mPresenter: EditProfilePresenter)
        fun showImagePicker()


        fun showProgress()
        fun getSignal(): Signal
        fun showLoading()
        fun dismissDialog()
        fun onProfileUpdated()

        fun showStudentProfile(pojo: StudentProfilePojo)


        /**
         * The lambda runs with the grade list as its receiver, so inside it the list is `this`.
         */
        fun setSelectionListener(list: List<GradePojo>.() -> Unit)

        /**
         * Each grade comes paired with its display label, and the filter strings are passed
         * alongside the options.
         */
        fun setGradeOptions(options: List<Pair<GradePojo, String>>, filter: List<String>)
        fun getEmail(): String


        fun getSelectedGradeId(): Int

        fun showTeacherProfile(pojo: TeacherProfilePojo)

        fun showParentProfile(pojo: ParentProfilePojo)

        /**
         * Every parameter has a default, so a call with no arguments passes null text and hint and
         * keeps the field shown.
         */
        fun setFieldText(text: String? = null, hint: String? = null, showField: Boolean = true)


        fun clearForm()
        fun hideKeyboard()
        fun setSaveEnabled(enabled: Boolean)
        fun setFieldsVisible(isB2C: Boolean, isTeacher: Boolean)
        fun showEmptyState()
        fun showNetworkError3()
        fun navigateBack()

    }


    /**
     * Declares no members; EditProfileModel implements it only to have a contract type.
     */
    interface Model {

    }

}
