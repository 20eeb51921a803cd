/*
 * Hosts the delete-account confirmation screen and routes its events to the presenter, which it
 * creates and starts. Button clicks leave as named click signals. A passing password check leaves
 * as a map on the validation signal. The presenter reaches the UI back through dialogs, the
 * progress toggle, logout and navigation. Confirming the success dialog sends control back to the
 * presenter's logoutUser.
 */
package com.ixrodor.features.dashboard.more.account.deleteAccount.deleteConfirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.fragment.findNavController
import com.mobsandgeeks.saripaar.QuickRule
import com.lanlelio.validator.ValidationConfig
import com.lanlelio.validator.Validator
import com.lanlelio.validator.contract.Listener
import com.lanlelio.validator.rules.NotEmpty
import com.ixrodor.app.R
import com.ixrodor.components.baseLayout.BaseFragment
import com.ixrodor.components.getSavedLanguage
import com.ixrodor.databinding.FragmentDeleteConfirmBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.clearUserData
import com.ixrodor.utils.logout

class DeleteConfirmFragment : BaseFragment(), DeleteConfirmContract.View {
    private lateinit var binding: FragmentDeleteConfirmBinding
    private lateinit var presenter: DeleteConfirmPresenter

    private var validator: Validator? = null

    private var progressDialog: AppCompatDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeleteConfirmBinding.inflate(inflater, container, false)

        // The binding is assigned before the presenter starts, because every view method in this
        // class reads it.
        presenter = DeleteConfirmPresenter(this)
        presenter.onCreate()

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    // VIEW SPECIFIC

    override fun loadInitialString() {
        binding.apply {
            tvDeleteAccount.text = getLocalizedString(context, R.string.deleteAccount)
            tvEnterPassword.text = getLocalizedString(context, R.string.enter_password)
            tvEnterYourPassword.text = getLocalizedString(context, R.string.enterAccountPassword)
            btnDelete.text = getLocalizedString(context, R.string.deleteMyAccount)
            etOldPassword.hint = getLocalizedString(context, R.string.enterAccountPassword)
        }
    }

    /**
     * The keys "delete" and "back" name the two signals. Each value is a click signal that
     * ViewUtil builds from a view.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        binding.apply {
            return object : HashMap<String, Signal<Any>>() {
                init {
                    put("delete", ViewUtil.createClickSignal(btnDelete))
                    put("back", ViewUtil.createClickSignal(ivBackButton))
                }
            }
        }
    }

    /**
     * A new Validator is built on each call, with a single NotEmpty rule on tilPassword under the
     * name "password". The signal is returned empty and emits only from onSuccess.
     */
    override fun setUiValidations(): Signal<Any?> {
        val signal = Signal<Any?>()

        validator = Validator(requireContext(), object : ArrayList<ValidationConfig>() {
            init {
                arrayOf<QuickRule<*>>(NotEmpty()).let {
                    add(ValidationConfig(binding.tilPassword, "password", *it))
                }
            }
        }, object : Listener.OnValidationListener {
            // Nothing is emitted on failure, so the signal fires only when the password field is
            // not empty.
            override fun onFailure() {
            }

            override fun onSuccess() {
                (object : HashMap<String, Any>() {
                    init {
                        put("password", ViewUtil.getLayoutText(binding.tilPassword))
                    }
                }).apply {
                    signal.emit(this)
                }
            }
        })

        return signal
    }

    /**
     * The validator stays null until setUiValidations runs, so calling validate before then does
     * nothing.
     */
    override fun validate() {
        validator?.apply {
            // Validation messages use the saved language; nothing is validated without a context.
            this@DeleteConfirmFragment.context?.let { validate(getSavedLanguage(it)) }
        }
    }

    override fun isNetworkAvailable(): Boolean = NetworkUtil.checkNetworkStatus(context)

    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(
            context,
            activity?.findViewById<CoordinatorLayout>(R.id.clMain)
        )
    }

    /**
     * The title and description arguments are not shown. The dialog always uses the localized
     * account-deleted strings. If showSuccessDialog returns null, nothing is connected and
     * logoutUser is not called.
     */
    override fun showSuccessMessage(title: String?, description: String?) {
        UserInterfaceUtil.showSuccessDialog(
            context,
            getLocalizedString(context, R.string.accountHasBeenDeleted),
            getLocalizedString(context, R.string.accountDeleted)
        )?.connect {
            presenter.logoutUser()
        }
    }

    override fun showErrorMessage(title: String?, description: String?) {
        UserInterfaceUtil.showErrorDialog(context, title, description)
    }

    /**
     * true shows a progress dialog and keeps only the dialog from the returned pair. false
     * dismisses whichever dialog was last stored.
     */
    override fun setChecked(checked: Boolean) {
        if (checked) {
            progressDialog = UserInterfaceUtil.showProgressDialog(
                context,
                getLocalizedString(context, R.string.processing),
                getLocalizedString(context, R.string.pleaseWait),
                true
            )?.first
        } else {
            progressDialog?.dismiss()
        }
    }

    /**
     * If the fragment is detached from an activity, the activity logout is skipped but
     * clearUserData still runs.
     */
    override fun logout() {
        activity?.logout(true)
        clearUserData(context)
    }

    override fun navigateBack() {
        findNavController().navigateUp()
    }
}
