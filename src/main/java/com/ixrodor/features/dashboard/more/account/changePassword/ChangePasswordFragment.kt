/*
 * Android fragment for changing the password, or for setting a first one when its arguments carry
 * PASSWORD_SET. Creating the view inflates the binding and then starts a ChangePasswordPresenter
 * with this fragment as its view. The fragment hands that presenter click signals for save and
 * back, plus a signal that emits the entered passwords once the validator accepts the form.
 * Calling validate() runs that validator. Progress, error and network dialogs are shown on
 * request. After a successful change, the screen pops back to moreFragment and shows a success
 * dialog. The passwordSet flag decides the field layout, the payload keys and the success text.
 */
package com.ixrodor.features.dashboard.more.account.changePassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.fragment.findNavController
import com.lanlelio.validator.Validator
import com.lanlelio.validator.ValidationConfig
import com.lanlelio.validator.contract.Listener
import com.lanlelio.validator.rules.NotEmpty
import com.lanlelio.validator.rules.PasswordCheck
import com.lanlelio.validator.rules.PasswordConfirm
import com.ixrodor.app.R
import com.ixrodor.components.baseLayout.BaseFragment
import com.ixrodor.components.getSavedLanguage
import com.ixrodor.databinding.FragmentChangePasswordBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil

class ChangePasswordFragment : BaseFragment(), ChangePasswordContract.View {
    /**
     * Assigned only in onCreateView. Any method that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentChangePasswordBinding
    /**
     * Stays null until setUiValidations runs, and validate() does nothing while it is null.
     */
    private var validator: Validator? = null
    /**
     * Keeps the dialog shown by setChecked(true) so that setChecked(false) can dismiss it.
     */
    private var progressDialog: AppCompatDialog? = null
    /**
     * Read from the fragment arguments in onCreate. It stays false when no arguments are given.
     */
    private var passwordSet = false


    /**
     * Sets the same title and button texts that isPasswordSetMode replaces in set mode, so
     * whichever of the two runs last decides the text shown.
     */
    override fun loadInitialString() {
        binding.tvTitleBar.text = getLocalizedString(context, R.string.changePassword, null)
        binding.btnSave.text = getLocalizedString(context, R.string.save, null)
        binding.etOldPassword.hint = getLocalizedString(context, R.string.oldPassword, null)
        binding.etNewPassword.hint = getLocalizedString(context, R.string.newPassword, null)
        binding.etConfirmPassword.hint = getLocalizedString(context, R.string.confirmPassword, null)
    }

    override fun onPasswordChanged() {
        // With inclusive false, moreFragment stays on the back stack and becomes the visible
        // screen before the dialog opens.
        findNavController().popBackStack(R.id.moreFragment, false)
        UserInterfaceUtil.showSuccessDialog(
            context,
            getLocalizedString(
                context,
                if (passwordSet) R.string.passwordSetSuccess else R.string.passwordChangeSuccess,
                null
            )
        )
    }

    override fun showErrorMessage(title: String?, description: String?) {
        UserInterfaceUtil.showErrorDialog(context, title, description)
    }

    override fun showNetworkError() {
        // The snackbar-style error is anchored on the activity's clMain layout. The anchor is null
        // when the fragment has no activity.
        UserInterfaceUtil.showNetworkError(
            context,
            activity?.findViewById<CoordinatorLayout>(R.id.clMain)
        )
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkAvailable(context)
    }

    /**
     * Each call makes a fresh signal and replaces the validator. The returned signal emits only
     * when validation succeeds.
     */
    override fun setUiValidations(): Signal<Any> {
        val signal = Signal<Any>()
        validator = Validator(
            requireContext(),
            object : ArrayList<ValidationConfig>() {
                init {
                    add(
                        ValidationConfig(
                            binding.tilNewPassword,
                            "newPassword",
                            NotEmpty(),
                            PasswordCheck()
                        )
                    )
                    add(
                        ValidationConfig(
                            binding.tilOldPassword,
                            "password",
                            NotEmpty(),
                            PasswordCheck()
                        )
                    )
                    // PasswordConfirm compares this field against etNewPassword, so a mismatch
                    // fails validation.
                    add(
                        ValidationConfig(
                            binding.tilConfirmPassword,
                            "confirmPassword",
                            NotEmpty(),
                            PasswordCheck(),
                            PasswordConfirm(binding.etNewPassword)
                        )
                    )
                }
            },
            object : Listener.OnValidationListener {
                // A failed validation emits nothing, so no request follows.
                override fun onFailure() {

                }

                override fun onSuccess() {
                    // In change mode with the old field shown, the map holds oldPassword,
                    // newPassword and confirmPassword. In set mode, with that field hidden, it
                    // holds only password.
                    signal.emit(object : HashMap<String, Any>() {
                        init {
                            if (binding.tilOldPassword.visibility == View.VISIBLE) {
                                put(
                                    "oldPassword",
                                    ViewUtil.getLayoutText(binding.tilOldPassword)
                                )
                            }
                            // The new password goes under "password" in set mode and under
                            // "newPassword" otherwise.
                            put(
                                if (passwordSet) "password" else "newPassword",
                                ViewUtil.getLayoutText(binding.tilNewPassword)
                            )
                            // The confirmation is only sent while the old password field is shown
                            if (binding.tilOldPassword.visibility == View.VISIBLE) {
                                put(
                                    "confirmPassword",
                                    ViewUtil.getLayoutText(binding.tilConfirmPassword)
                                )
                            }
                        }
                    })
                }
            })
        return signal
    }

    override fun setChecked(checked: Boolean) {
        if (checked) {
            // Keeps only the dialog from the returned pair. When that pair is null, progressDialog
            // becomes null and a later dismiss does nothing.
            progressDialog = UserInterfaceUtil.showProgressDialog(
                context,
                getLocalizedString(context, R.string.processing, null),
                getLocalizedString(context, R.string.pleaseWait, null),
                true
            )?.first
        } else {
            progressDialog?.dismiss()
        }
    }

    /**
     * Passes the language saved for this context to the validator.
     */
    override fun validate() {
        // Nothing is validated when the fragment has no context.
        context?.let { validator?.validate(getSavedLanguage(it)) }
    }


    override fun navigateBack() {
        findNavController().navigateUp()
    }

    /**
     * Besides answering, this call switches the screen into set mode. It toggles off the old
     * password field and sets the title and button to setPassword.
     */
    override fun isPasswordSetMode(): Boolean {
        if (passwordSet) {
            // onSuccess checks this field's visibility to decide whether oldPassword and
            // confirmPassword are sent.
            ViewUtil.toggleView(binding.tilOldPassword, false, false)
            binding.tvTitleBar.text = context?.getText(R.string.setPassword)
            binding.btnSave.text = context?.getText(R.string.setPassword)
        }
        return passwordSet
    }

    override fun getRole(): String {
        // Reads the stored role under the preference key "ROLE".
        return PreferenceUtil.getString(context, "ROLE")
    }

    /**
     * The presenter looks these signals up by the keys "save" and "back". Each call creates new
     * signals.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> = object : HashMap<String, Signal<Any>>() {
        init {
            put("save", ViewUtil.createClickSignal(binding.btnSave))
            put("back", ViewUtil.createClickSignal(binding.ivBackButton))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getBoolean returns false when the key is missing.
            passwordSet = it.getBoolean("PASSWORD_SET")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        // The presenter starts after the binding exists, so view methods it calls during onCreate
        // can use binding. No field keeps a reference to it here.
        ChangePasswordPresenter(this).onCreate()
        return binding.root
    }
}
