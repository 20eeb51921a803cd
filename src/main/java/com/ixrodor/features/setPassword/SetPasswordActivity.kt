/*
 * Android screen for setting a password from a link. It inflates the layout, creates its presenter
 * and forwards onCreate and onDestroy to it. It answers the presenter's calls to read the token
 * and role from the intent's URI, show or hide parts of the form, and report errors.
 * setUiValidations builds the validator over the tilEmail field and returns a signal that emits
 * the entered text under "password" on success; validate relies on that validator, so
 * setUiValidations must be called first.
 */
package com.ixrodor.features.setPassword

import android.net.Uri
import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.lanlelio.validator.ValidationConfig
import com.lanlelio.validator.Validator
import com.lanlelio.validator.contract.Listener
import com.lanlelio.validator.rules.NotEmpty
import com.lanlelio.validator.rules.PasswordCheck
import com.ixrodor.app.R
import com.ixrodor.components.baseLayout.BaseActivity
import com.ixrodor.components.getSavedLanguage
import com.ixrodor.databinding.ActivitySetPasswordBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil

class SetPasswordActivity : BaseActivity(), SetPasswordContract.View {
    private lateinit var presenter: SetPasswordContract.Presenter
    private var binding: ActivitySetPasswordBinding? = null
    private lateinit var validator: Validator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySetPasswordBinding.inflate(layoutInflater)
        // binding was assigned just above, so the non-null assertion holds; later accesses use
        // safe calls.
        setContentView(binding!!.root)

        // The presenter is built before its onCreate, which drives the view methods below.
        presenter = SetPasswordPresenter(this)
        presenter.onCreate()
    }

    override fun onDestroy() {
        // The presenter is torn down before the activity's own destroy runs.
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun loadInitialString() {
        binding?.textView?.text = getLocalizedString(this, R.string.setYourPassword)
        binding?.btnReset?.text = getLocalizedString(this, R.string.createPassword)
        binding?.etPassword?.hint = getLocalizedString(this, R.string.enter_password)
    }

    override fun attachPresenter(presenter: SetPasswordContract.Presenter) {
        this.presenter = presenter
    }

    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        // A new map and a new click signal are built on each call, under the single key
        // "createPassword".
        return hashMapOf(
            "createPassword" to ViewUtil.createClickSignal(binding?.btnReset)
        )
    }

    override fun setUiValidations(): Signal<HashMap<String, Any>> {
        val signal = Signal<HashMap<String, Any>>()
        // Assigned only here, so calling validate before setUiValidations throws an
        // uninitialized-property error.
        validator = Validator(
            this,
            arrayListOf(
                ValidationConfig(
                    binding?.tilEmail,
                    "password",
                    NotEmpty(),
                    PasswordCheck()
                ),

                ),
            object : Listener.OnValidationListener {
                override fun onFailure() {

                }

                override fun onSuccess() {
                    // The value comes from tilEmail and is emitted under the "password" key.
                    val validatedValue = hashMapOf<String, Any>(
                        "password" to ViewUtil.getLayoutText(binding?.tilEmail)
                    )
                    signal.emit(validatedValue)
                }
            }
        )
        return signal
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkAvailable(this)
    }

    override fun getToken(): String {
        val intent = intent

        val data: Uri? = intent?.data
        var token = data.toString().substringBefore("&role")

        // Keeps what follows "token=", so the example gives "abc"; if "token=" is absent, the
        // string from the step above is returned unchanged.
        token = token.substringAfter("token=",token)

        return token
    }

    override fun isParent(): Boolean {
        val data: Uri? = intent?.data
        // True when the link names the parent role (role=Parent). With no data the text is "null",
        // so it is false.
        var role = data.toString().contains("role=Parent", ignoreCase = true)

        return role
    }

    override fun validate() {
        // Validation runs with the saved language, and success emits through the signal built in
        // setUiValidations.
        validator.validate(getSavedLanguage(this))
    }

    override fun setLoading(loading: Boolean) {
        // The button and progress bar alternate: loading hides the button and shows the bar, and
        // the reverse when loading ends.
        ViewUtil.toggleView(binding?.btnReset, !loading, false)
        ViewUtil.toggleView(binding?.progressBarCreatePassword, loading, false)
    }

    override fun close() {
        UserInterfaceUtil.showToast(this, getLocalizedString(this, R.string.setPasswordSuccess), false)

        finish()
    }

    override fun setFormVisibility() {
        binding?.apply {
            // Reveals the form's views and hides the initial progress bar.
            ViewUtil.toggleView(textView, true, false)
            ViewUtil.toggleView(textView2, true, false)
            ViewUtil.toggleView(btnReset, true, false)
            ViewUtil.toggleView(recoverImage, true, false)
            ViewUtil.toggleView(tilEmail, true, false)
            ViewUtil.toggleView(primaryProgressBar, false, false)
        }
    }

    override fun showErrorMessage(title: String?, message: String?) {
        // The message goes before the title in this call.
        UserInterfaceUtil.showErrorDialog(
            this,
            message,
            title
        )
    }

    override fun showNetworkError() {
        // The error is anchored on the clMain layout looked up in the root; a null binding gives a
        // null anchor.
        UserInterfaceUtil.showNetworkError(
            this,
            binding?.root?.findViewById<CoordinatorLayout>(R.id.clMain)
        )
    }
}
