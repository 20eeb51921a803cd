/*
 * Screen for setting a new password from a reset link. The activity builds its view binding,
 * creates a ResetPasswordPresenter and forwards onCreate and onDestroy to it. It gives the
 * presenter three things: the token cut from the launch data, a signal that emits the entered
 * password once validation passes, and a click signal for the reset button. It shows progress,
 * errors and success when called to.
 */
package com.ixrodor.features.resetPassword

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.lanlelio.validator.Validator
import com.lanlelio.validator.ValidationConfig
import com.lanlelio.validator.contract.Listener
import com.lanlelio.validator.rules.NotEmpty
import com.lanlelio.validator.rules.PasswordCheck
import com.ixrodor.app.R
import com.ixrodor.components.getSavedLanguage
import com.ixrodor.databinding.ActivityResetPasswordBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil

class ResetPasswordActivity : AppCompatActivity(), ResetPasswordContract.View {
    /**
     * Nullable, so views are reached with safe calls. It is set in onCreate before the presenter
     * is created.
     */
    var binding: ActivityResetPasswordBinding? = null
    lateinit var presenter: ResetPasswordContract.Presenter

    /**
     * Only setUiValidations assigns this, so validate must not run before it or the lateinit
     * access throws.
     */
    lateinit var validator: Validator;

    override fun loadInitialString() {
        binding?.apply {
            textView.text =
                getLocalizedString(R.string.resetPassword, null)
            btnReset.text =
                getLocalizedString(R.string.resetPassword, null)
            etPassword.hint =
                getLocalizedString(R.string.enter_password, null)

        }

    }

    override fun attachPresenter(presenter: ResetPasswordContract.Presenter) {
        this.presenter = presenter
    }

    override fun showErrorMessage(title: String?, message: String?) {
        UserInterfaceUtil.showErrorDialog(this, message, title)
    }

    override fun getToken(): String {

        // The reset link carries the token between "token=" and "&role"
        val uri = intent?.data.toString().substringBefore("&role")
            .substringAfter("token=")

        // For data ending in "?token=abc123&role=user" this gives "abc123". If "token=" is absent,
        // the whole text before "&role" is returned. Without "&role", everything after "token=" is
        // kept.
        return uri

    }


    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(this, binding?.root?.findViewById<CoordinatorLayout>(R.id.clMain))
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkAvailable(this)
    }



    override fun setUiValidations(): Signal<HashMap<String, Any>> {
        val signal = Signal<HashMap<String, Any>>()
        // The single checked field is tilEmail, read under the key "password", and both NotEmpty
        // and PasswordCheck apply to it.
        validator = Validator(
            this,
            object : ArrayList<ValidationConfig>(){
                init {
                    add(
                        ValidationConfig(
                            binding?.tilEmail, "password",
                            NotEmpty(),
                            PasswordCheck()))
                }

            },object:Listener.OnValidationListener{
                override fun onFailure()
                {

                }

                override fun onSuccess()
                {
                    // Each successful validation emits a fresh map holding the layout text of
                    // tilEmail under "password".
                    signal.emit(object: HashMap<String, Any>() {
                        init {
                            put("password",
                                ViewUtil.getLayoutText(binding?.tilEmail))
                        }
                    })
                }
            })
        return signal
    }



    override fun setFormVisibility() {
        ViewUtil.apply {
            toggleView(binding?.textView, true, false)
            toggleView(binding?.textView2, true, false)
            toggleView(binding?.btnReset, true, false)
            toggleView(binding?.recoverImage, true, false)
            toggleView(binding?.tilEmail, true, false)
            // The form views get true and primaryProgressBar gets false. This is the same flag
            // showProgress sets in opposite ways for the button and its spinner.
            toggleView(binding?.primaryProgressBar, false, false)

        }
    }

    override fun showResetSuccess() {
        UserInterfaceUtil.showToast(
            this, getLocalizedString(R.string.resetPasswordSuccess, null), false
        )
        finish()

    }

    override fun showProgress(show: Boolean) {

        ViewUtil.apply {
            // The button and progressBarCreatePassword always get opposite flags, so one takes the
            // other's place while a request runs.
            toggleView(binding?.btnReset, !show, false)
            toggleView(binding?.progressBarCreatePassword, show, false)
        }
    }

    override fun validate() {
        // Runs the configured rules with the saved language. A pass leads to the emit in
        // onSuccess.
        validator.validate(getSavedLanguage())
    }

    override fun showErrorAndFinish(message: String?) {
        // A null message skips the toast, but the screen still closes.
        if (message != null) {
            UserInterfaceUtil.showToast(this, message, false)
        }

        finish()

    }


    override fun setClickListeners(): HashMap<String, Signal<Any>?> {

        return object : HashMap<String, Signal<Any>?>() {
            init {
                // The "resetPassword" key maps to the signal built from btnReset clicks.
                put("resetPassword", ViewUtil.createClickSignal(binding?.btnReset))

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResetPasswordBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // The presenter receives this activity as its view. presenter.onCreate runs only after
        // setContentView, so the binding's views already exist.
        presenter = ResetPasswordPresenter(this)
        presenter.onCreate()
    }

    override fun onDestroy() {
        // The presenter is torn down before the activity's own teardown.
        presenter.onDestroy()
        super.onDestroy()
    }


}
