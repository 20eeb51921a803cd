/*
 * Acts as the View side of the join-class screen. It inflates and binds the layout, creates a
 * JoinClassPresenter and passes its lifecycle on to it. It also exposes the methods the presenter
 * calls to read the entered code, show errors and progress, start the captcha and open
 * registration. User actions reach the presenter as click signals returned from setClickListeners,
 * and the captcha token comes back through onCaptchaVerified. The presenter is stored before its
 * onCreate is called, and it is destroyed before the activity's own teardown.
 */
package com.ixrodor.features.joinClass

import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.ixrodor.app.R
import com.ixrodor.components.baseLayout.BaseActivity
import com.ixrodor.databinding.ActivityJoinClassBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.register.RegisterActivity
import com.ixrodor.signal.Signal
import com.ixrodor.utils.ActivityUtil
import com.ixrodor.utils.CaptchaUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isAlstonBuild
import com.ixrodor.utils.isIndoBuild
import com.ixrodor.utils.loadDrawable

/**
 * UI Class for Join Class
 */
class JoinClassActivity : BaseActivity(), JoinClassContract.View {
    /**
     * Every access uses safe calls, so methods called before binding or after it is lost do
     * nothing.
     */
    private var binding: ActivityJoinClassBinding? = null
    private var presenter: JoinClassContract.Presenter? = null
    /**
     * Holds the open progress dialog so that setLoading(false) can dismiss it; a second
     * setLoading(true) overwrites the reference.
     */
    private var dialog: AppCompatDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_join_class, null, false)
        binding = ActivityJoinClassBinding.bind(view)
        // The view is bound before setContentView, so the presenter can use binding-backed methods
        // as soon as its onCreate runs.
        setContentView(view)
        // Initialise presenter
        setPresenter(JoinClassPresenter(this))
        // Runs through the presenter field, so setPresenter must come first or this call is
        // skipped.
        presenter?.onCreate()

        if (isIndoBuild()) {
            binding?.ivLogo?.layoutParams?.apply {
                // LayoutParams sizes are in pixels, so this logo has a fixed 360 by 213 px size on
                // every screen density.
                width = 360
                height = 213
            }
        }
        if (isAlstonBuild()) {
            binding?.ivLogo?.let {
                loadDrawable(this, R.drawable.ic_alston_logo, it, false)
            }
        }
    }

    /**
     * load initial state
     */
    override fun loadInitialString() {

        binding?.tvEnterClassCode?.text = getLocalizedString(this, R.string.enterClassCode, null)
        binding?.tvJoinYourClass?.text = getLocalizedString(this, R.string.joinYourClass, null)
        binding?.tvNotAStudent?.text = getLocalizedString(this, R.string.notAStudentClassCode, null)
        binding?.btnJoinClass?.text = getLocalizedString(this, R.string.joinClass, null)
    }

    override fun getStringById(id: Int): String {
        return getLocalizedString(this, R.string.pleaseEnterValidClassCode, null)
    }

    /**
     * set error message
     */
    override fun showErrorMessage(title: String?, message: String?) {
        UserInterfaceUtil.showErrorDialog(this, message, title)
    }

    /**
     * set presenter
     */
    override fun setPresenter(presenter: JoinClassContract.Presenter) {
        this.presenter = presenter
    }

    override fun setOtpToUppercase() {
        binding?.otpView?.setAllTextToUppercase(true)
    }

    /**
     * Set otp text to default state
     */
    override fun resetOtpViewState() {
        // Resets every digit cell of the OTP view to the same state value.
        binding?.otpView?.itemViews?.forEach {
            it.setViewState(-1)
        }
    }

    /**
     * get entered code from otp view
     */
    override fun getOtp(): String {
        // Returns an empty string when the binding or the OTP view is absent.
        return binding?.otpView?.getOtp() ?: ""
    }

    /**
     * show network error layout end, retry layout
     */
    override fun showNetworkError() {
        // The network error view is attached to the clMain coordinator layout found under the
        // binding root.
        val parentLayout: CoordinatorLayout? = binding?.root?.findViewById(R.id.clMain)
        UserInterfaceUtil.showNetworkError(this, parentLayout)
    }

    /**
     * Show error message
     */
    override fun showCodeError(message: String?) {
        binding?.tvCodeErrorMessage?.text = message
    }

    /**
     * Is network connection available
     */
    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkAvailable(this)
    }

    /**
     * Open registration with the parent role and close this screen.
     */
    override fun navigateToParentRegistration() {
        // An anonymous HashMap subclass fills the extras in its init block; the role is passed as
        // "PARENT".
        ActivityUtil.startActivity(RegisterActivity::class.java, this, object : HashMap<String, Any>() {
            init {
                put("ROLE", "Parent".uppercase())
            }
        }, true)
        // Only the parent path closes this screen; the student path leaves it on the back stack.
        finish()
    }

    /**
     * Show loading
     */
    override fun setLoading(load: Boolean) {
        if (load) {
            // Only the first element of the returned value is kept as the dialog to dismiss later.
            dialog = UserInterfaceUtil.showProgressDialog(
                this, getLocalizedString(this, R.string.processing, null), getLocalizedString(this, R.string.pleaseWaitWithDot, null), false
            )?.first
        } else {
            dialog?.dismiss()
        }
    }

    /**
     * Perform student registration && send class code to Register activity
     */
    override fun navigateToStudentRegistration(classCode: String) {
        ActivityUtil.startActivity(RegisterActivity::class.java, this, object : HashMap<String, Any>() {
            init {
                put("ROLE", "Student".uppercase())
                // The entered class code goes along with the student role, so registration
                // receives it.
                put("CLASS", classCode)
            }
        }, true)
    }

    /**
     * show captcha challenge
     */
    override fun verifyCaptcha() {
        // The method reference is the callback; when the captcha succeeds, its token is passed
        // into captchaVerified.
        CaptchaUtil.createCaptcha(this, assets, ::captchaVerified)
    }

    /**
     * Pass the verified captcha token to the presenter
     */
    private fun captchaVerified(token: String) {
        // Passes the token to the presenter so it can continue joining the class.
        presenter?.onCaptchaVerified(token)
    }

    /**
     * set click params
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        // These keys are the names under which the join button and "not a student" clicks are
        // handed out.
        return object : HashMap<String, Signal<Any>>() {
            init {
                put("joinClass", ViewUtil.createClickSignal(binding?.btnJoinClass))
                put("notAStudent", ViewUtil.createClickSignal(binding?.tvNotAStudent))
            }
        }
    }

    override fun setErrorVisible(isVisible: Boolean) {
        ViewUtil.toggleView(binding?.tvCodeErrorMessage, isVisible, false)
    }

    override fun showSuccessMessage(title: String?, message: String?) {
        UserInterfaceUtil.showSuccessDialog(this, title, message)
    }

    override fun onDestroy() {
        // The presenter is told first, while the activity has not yet run its own teardown.
        presenter?.onDestroy()
        super.onDestroy()
    }
}
