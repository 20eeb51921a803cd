/*
 * Runs the password-recovery screen, where the user enters an email, passes a captcha and is sent
 * to a success screen. The activity creates its own ForgotPasswordPresenter and hands it to the
 * presenter, which then calls back through the View contract. The activity supplies click signals
 * and a validation signal that emits the email once it passes its rules. It also shows or
 * dismisses a progress dialog and error messages. After the captcha it writes the token into the
 * presenter's shared fields map and, when online, calls presenter.captchaSuccess.
 */
package com.ixrodor.features.forgotPassword

import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.lanlelio.validator.ValidationConfig
import com.lanlelio.validator.Validator
import com.lanlelio.validator.contract.Listener
import com.lanlelio.validator.rules.Email
import com.lanlelio.validator.rules.NotEmpty
import com.ixrodor.app.R
import com.ixrodor.components.baseLayout.BaseActivity
import com.ixrodor.components.getSavedLanguage
import com.ixrodor.databinding.ActivityForgotPasswordBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.forgotPassword.success.ForgotPasswordSuccessActivity
import com.ixrodor.signal.Signal
import com.ixrodor.utils.ActivityUtil
import com.ixrodor.utils.CaptchaUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isAlstonBuild
import com.ixrodor.utils.loadDrawable

class ForgotPasswordActivity : BaseActivity(), ForgotPasswordContract.View {

    private lateinit var binding: ActivityForgotPasswordBinding
    private lateinit var presenter: ForgotPasswordPresenter
    /**
     * Kept so that a later setChecked(false) can dismiss the dialog that setChecked(true) opened.
     */
    private var progressDialog: AppCompatDialog? = null
    private lateinit var validator: Validator

    override fun setPresenter(presenter: ForgotPasswordPresenter) {
        this.presenter = presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgotPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The presenter must be assigned here before presenter.onCreate runs below, because
        // reading the lateinit field earlier throws UninitializedPropertyAccessException.
        setPresenter(ForgotPasswordPresenter(this))
        if (isAlstonBuild()) {
            loadDrawable(this, R.drawable.ic_alston_logo, binding.ivLogo, false)
        }
        presenter.onCreate()
    }

    /**
     * Each call builds a new Signal and replaces the validator. The Signal emits only when every
     * rule passes, sending a map with one "email" entry taken from tilEmail. A failure emits
     * nothing.
     */
    override fun setUiValidations() = Signal<HashMap<String, Any?>>().also {
        // validate() relies on this assignment, so setUiValidations has to run before validate is
        // first called.
        validator = Validator(this, arrayListOf<ValidationConfig>().apply {
            add(
                ValidationConfig(
                    binding.tilEmail, "email", NotEmpty(), Email()
                )
            )
        }, object : Listener.OnValidationListener {
            override fun onFailure() {

            }

            override fun onSuccess() {
                it.emit(
                    hashMapOf(
                        Pair(
                            "email",
                            ViewUtil.getLayoutText(binding.tilEmail)
                        )
                    )
                )
            }
        })
    }

    override fun setChecked(isActive: Boolean) {
        if (isActive) {
            // Only the dialog half of the returned pair is stored. If the call returns null, the
            // field becomes null and the else branch does nothing.
            progressDialog = UserInterfaceUtil.showProgressDialog(
                this,
                getLocalizedString(R.string.recoveringAccount),
                getLocalizedString(R.string.pleaseWait),
                true
            )?.first
        } else {
            progressDialog?.dismiss()
        }
    }

    /**
     * Each button's click signal is keyed by name, "login" or "reset", in the returned map.
     */
    override fun setClickListeners() = hashMapOf(
        Pair("login", ViewUtil.createClickSignal(binding.btnLogin)),
        Pair("reset", ViewUtil.createClickSignal(binding.btnReset))
    )

    override fun validate() {
        // The saved language is passed so that validation works in the user's chosen language.
        validator.validate(getSavedLanguage())
    }

    override fun showCaptcha() {
        CaptchaUtil.createCaptcha(this, assets) { result ->
            // Store the captcha token, then submit the recovery request only when online
            presenter.fields["reCaptchaToken"] = result
            val view = presenter.view
            if (view.isNetworkAvailable()) {
                presenter.captchaSuccess()
            } else {
                view.showNetworkError()
            }
        }
    }

    override fun showErrorMessage(title: String?, message: String?) {
        // The arguments go in the order message, then title, which is the reverse of this method's
        // parameters.
        UserInterfaceUtil.showErrorDialog(
            this,
            message,
            title
        )
    }

    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(
            this,
            binding.root.findViewById<CoordinatorLayout>(R.id.clMain)
        )
    }

    override fun isNetworkAvailable(): Boolean = NetworkUtil.isNetworkAvailable(this)

    override fun navigateToSuccess(captchaSuccessParams: HashMap<String, Any?>) {
        // The map passed in is forwarded unchanged to ForgotPasswordSuccessActivity.
        ActivityUtil.startActivity(
            ForgotPasswordSuccessActivity::class.java,
            this,
            captchaSuccessParams,
            true
        )
    }

    override fun resetForm() {
        // Resetting the form closes the screen instead of clearing its fields.
        finish()
    }

    override fun loadInitialString() {
        binding.textView.text = getLocalizedString(R.string.forgot_your_password)
        binding.textView2.text = getLocalizedString(R.string.forgot_password_text)
        binding.btnReset.text = getLocalizedString(R.string.reset_password)
        binding.etEmail.hint = getLocalizedString(R.string.enter_your_email)
    }

    override fun onDestroy() {
        // The presenter is told before super.onDestroy, so its cleanup runs while the activity is
        // still valid.
        presenter.onDestroy()
        super.onDestroy()
    }
}
