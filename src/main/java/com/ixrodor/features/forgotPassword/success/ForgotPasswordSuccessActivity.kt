/*
 * Shows the screen that confirms a password reset request was sent. onCreate inflates the layout
 * and swaps in a different logo on some builds. It then hands control to the presenter, which
 * reads the email into the view and wires both buttons to the login screen. The presenter's
 * onCreate needs the binding to exist, so setContentView must come first. onDestroy stops the
 * presenter's signals before the activity itself is torn down.
 */
package com.ixrodor.features.forgotPassword.success

import android.os.Bundle
import com.ixrodor.app.R
import com.ixrodor.components.baseLayout.BaseActivity
import com.ixrodor.databinding.ActivityForgotPasswordSuccessBinding
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.login.LoginActivity
import com.ixrodor.signal.Signal
import com.ixrodor.utils.ActivityUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isAlstonBuild
import com.ixrodor.utils.loadDrawable

class ForgotPasswordSuccessActivity : BaseActivity(), ForgotPasswordSuccessContract.View {
    lateinit var binding: ActivityForgotPasswordSuccessBinding
    private lateinit var presenter: ForgotPasswordSuccessPresenter

    override fun navigateToLogin() {
        // Both the login and okay buttons end here, so either one leaves this screen with the same
        // clearTask setting.
        ActivityUtil.startActivity(
            activityClass = LoginActivity::class.java,
            context = this,
            clearTask = true
        )
    }

    /**
     * The keys "login" and "okay" must match the ones the presenter looks up; a missing key leaves
     * that button without a handler.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> =
        object : HashMap<String, Signal<Any>>() {
            init {
                put("login", ViewUtil.createClickSignal(binding.btnLogin))
                put("okay", ViewUtil.createClickSignal(binding.btnOkay))
            }
        }

    override fun showEmail() {
        // The email comes from the "email" entry of the serializable map stored under "map" in the
        // "bundle" extra. toString is called after the safe calls, so a missing bundle, map or key
        // gives the text "null" rather than a null value.
        val email: String? =
            intent.extras?.getBundle("bundle")?.getSerializableCompat("map", HashMap::class.java)
                ?.get("email").toString()
        binding.tvEmail.text = email
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must happen before the presenter is created, because presenter.onCreate calls
        // showEmail and setClickListeners, and both read binding.
        binding = ActivityForgotPasswordSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (isAlstonBuild()) {
            loadDrawable(
                context = this,
                drawable = R.drawable.ic_alston_logo,
                imageView = binding.ivLogo
            )
        }

        // The presenter's init block already calls setPresenter on this view, so this line stores
        // the same instance a second time.
        setPresenter(ForgotPasswordSuccessPresenter(this))
        presenter.onCreate()
    }

    override fun setPresenter(presenter: ForgotPasswordSuccessPresenter) {
        this.presenter = presenter
    }

    override fun onDestroy() {
        // Runs before super.onDestroy so the click signals are disabled while the views still
        // exist.
        presenter.onDestroy()
        super.onDestroy()
    }
}
