/*
 * Hosts the one-time-code verification screen and implements VerificationContract.View, so the
 * VerificationPresenter built in onCreate with this activity drives each step. User input leaves
 * as Signals: named click signals, OTP text changes and ticks from a five-minute countdown.
 * Results come back as calls that toggle progress dialogs, show error or success dialogs, store
 * email, role and token in preferences, and open login or a dashboard. The timer is shared state:
 * observeTimer builds it, startTimer and cancelTimer act on it, and onDestroy cancels it before
 * the presenter is torn down.
 */
package com.ixrodor.features.verification

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.ixrodor.app.R
import com.ixrodor.components.baseLayout.BaseActivity
import com.ixrodor.databinding.ActivityVerificationBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.login.LoginActivity
import com.ixrodor.features.login.helper.ClassDetailPojo
import com.ixrodor.features.parentDashboard.ParentDashboardActivity
import com.ixrodor.features.teacherDashboard.TeacherDashboardActivity
import com.ixrodor.signal.Signal
import com.ixrodor.utils.ActivityUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isNotNull
import `in`.aabhasjindal.otptextview.OTPListener

class VerificationActivity:BaseActivity(), VerificationContract.View {
    /**
     * Inflated in onCreate, so every view method that touches it must run after onCreate has
     * started.
     */
    lateinit var binding: ActivityVerificationBinding
    private lateinit var presenter:VerificationPresenter
    /**
     * Stays null until observeTimer runs, and startTimer and cancelTimer do nothing while it is
     * null.
     */
    private var timer:CountDownTimer? = null
    /**
     * Set when setToggles shows a dialog and dismissed when setToggles hides it.
     */
    private var progressDialog: AppCompatDialog? = null
    
    override fun getStringById(resourceId: Int): String {
        return getLocalizedString(this,resourceId, null)
    }

    /**
     * Reads the nested Bundle stored under the "bundle" extra, then the Serializable "map" inside
     * it, and returns null when the nested Bundle is absent.
     */
    override fun getIntentParams(): HashMap<String, Any>? {
        val bundle = intent.getBundleExtra("bundle")
        return if(bundle!=null) {
            getSerializableCompat(bundle,"map",HashMap::class.java) as HashMap<String, Any>?
        }
        else null
    }

    override fun showErrorMessage(title: String?, message: String?) {
        UserInterfaceUtil.showErrorDialog(this, message, title)
    }

    /**
     * Passes the class under "CLASS" and the role under "CONTENT", and passes isFinish = true like
     * every navigation method here.
     */
    override fun navigateToStudentDashboard(classDetailPojo:ClassDetailPojo?,role:String?) {
        ActivityUtil.startActivity(activityClass = DashboardActivity::class.java,
            context = this,
            bundle = object: HashMap<String,Any?>() {
                init {
                    put("CLASS", classDetailPojo)
                    put("CONTENT", role)
                }
            },
            isFinish = true)
    }

    override fun setResendEnabled(enabled: Boolean) {
        binding.btnResendCode.isEnabled = enabled
    }

    override fun navigateToTeacherDashboard() {
        ActivityUtil.startActivity(
            activityClass = TeacherDashboardActivity::class.java,
            context = this,
            isFinish = true
        )
    }

    override fun resetOtpViewStates() {
        // itemViews is nullable, so no state is reset when the OTP view reports no item views.
        binding.otpView.itemViews?.forEach { view ->
            view.setViewState(-1) // Reset view state
        }
    }

    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(
            context = this, rootView = binding.root.findViewById(R.id.clMain)
        )
    }

    /**
     * Uses rollCapsKey, whose value is "ROLE"; property initializers run at construction, so the
     * key is set before any method call even though it is declared further down.
     */
    override fun saveRole(roleName: String) {
        PreferenceUtil.putString2(
            this,
            rollCapsKey,
            roleName
        )
    }

    override fun setErrorMessage(message: String?) {
        binding.tvCodeErrorMessage.text = message
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkConnected(this)
    }

    override fun navigateToLogin() {
        ActivityUtil.startActivity(
            activityClass = LoginActivity::class.java,
            context = this,
            isFinish = true
        )
    }

    override fun saveEmail(email: String?) {
        PreferenceUtil.putString2(
            this,
            "EMAIL",
            email
        )
    }

    override fun cancelTimer() {
        timer?.cancel()
    }

    /**
     * Does the same map lookup as getIntentParams, but reaches the nested Bundle through
     * intent.extras. A "CLASS" key whose value is null yields the text "null" and not a null
     * result.
     */
    override fun getClassName():String? {
        val bundle = intent.extras?.getBundle("bundle")
        val map = if(bundle != null) {
            getSerializableCompat(bundle,"map",HashMap::class.java) as HashMap<String, Any>?
        }
        else null
        return if(map != null && map.containsKey("CLASS")) map["CLASS"].toString() else null
    }
    /**
     * option picks the texts: "resend" gives "Requesting" / "Please wait ...", "verifyOtp" gives
     * "Verifying your code" / "Please wait ...", and any other option gives empty texts. Hiding
     * ignores option.
     */
    override fun setToggles(option: String, visibility: Boolean) {
        if (visibility) {
            progressDialog =UserInterfaceUtil.showProgressDialog(this,
                if(option == "resend") "Requesting"
                else if(option == "verifyOtp") "Verifying your code"
                else "",
                if(option == "resend" || option == "verifyOtp") "Please wait ..." else "", true)?.first
        }
        else progressDialog?.dismiss()
    }

    /**
     * Builds a new Signal on each call. It emits the current OTP text on every interaction, while
     * onOTPComplete emits nothing, so completion is seen only through interaction events.
     */
    override fun observeOtpChanges():Signal<String?> {
        return Signal<String?>().apply {
            binding.otpView.setOtpListener(object : OTPListener {
                override fun onInteractionListener() {
                    emit(binding.otpView.getOtp())
                }

                override fun onOTPComplete(otp: String) {

                }
            })
        }
    }

    override fun navigateToParentDashboard() {
        ActivityUtil.startActivity(
            activityClass = ParentDashboardActivity::class.java,
            context = this,
            isFinish = true
        )
    }

    /**
     * Keys name the buttons for the presenter, and "resend" and "verifyOtp" match the options that
     * setToggles checks.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        return object : HashMap<String, Signal<Any>>() {
            init {
                put(
                    "verifyOtp", ViewUtil.createClickSignal(binding.btnSignIn)
                )
                put(
                    "resend", ViewUtil.createClickSignal(binding.btnResendCode)
                )
                put(
                    "loginWithAnotherAccount", ViewUtil.createClickSignal(binding.btnLoginAnotherAccount)
                )
            }
        }
    }

    override fun saveToken(token: String?) {
        PreferenceUtil.putString2(
            this,
            "TOKEN",
            token
        )
    }

    private val rollCapsKey = "ROLE"

    override fun setErrorVisible(visible: Boolean) {
        binding.tvCodeErrorMessage.visibility = if(visible) View.VISIBLE else View.GONE
    }

    override fun showSuccessMessage(message: String?, title: String?) {
        UserInterfaceUtil.showSuccessDialog(this, message, title)
    }

    /**
     * The binding is inflated with no parent and then set as content before the presenter exists,
     * so the view methods that presenter.onCreate calls find the layout ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerificationBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        presenter = VerificationPresenter(this)
        presenter.onCreate()
    }

    /**
     * Starts only a timer that observeTimer has already built.
     */
    override fun startTimer() {
        timer?.start()
    }

    override fun showOtpResentMessage() {
        UserInterfaceUtil.showSuccessDialog(
            this,
            getLocalizedString(this, R.string.otpResentSuccessfully, null),
            getLocalizedString(this, R.string.otpSent, null)
        )
    }

    /**
     * Cancels any earlier timer, so its signal stops emitting, then builds an unstarted 300000 ms
     * timer that ticks every 1000 ms. A tick with 120000 ms left emits (120000, false), and
     * finishing emits (0, true).
     */
    override fun observeTimer():Signal<Pair<Long,Boolean>> {
        return Signal<Pair<Long,Boolean>>().apply {
            if (isNotNull(timer)) {
                timer?.cancel()
            }
            timer = object : CountDownTimer(300000, 1000) {
                override fun onTick(p0: Long) {
                    Pair(p0,false).run {
                        emit(this)
                    }
                }

                override fun onFinish() {
                    Pair(0L,true).run {
                        emit(this)
                    }
                }
            }
        }
    }

    override fun setResendText(str:String) {
        binding.btnResendCode.text = str
    }

    /**
     * tvDescription is nullable in the binding, so the text is set only when that view exists.
     */
    override fun setDescriptionText(text: String?) {
        ViewUtil.apply {
            binding.tvDescription?.apply {
                if (isNotNull(this)) {
                    this.text = text
                }
            }
        }
    }

    /**
     * Returns an empty string when the OTP view reports no code.
     */
    override fun getOtp(): String {
        return binding.otpView.getOtp() ?: ""
    }

    /**
     * Replaces the presenter, so onDestroy tears down whichever presenter was set last.
     */
    override fun setPresenter(presenter: VerificationPresenter) {
        this.presenter = presenter
    }

    /**
     * The timer is cancelled first, so no tick or finish reaches the signal while the presenter is
     * being torn down.
     */
    override fun onDestroy() {
        timer?.cancel()
        presenter.onDestroy()
        super.onDestroy()
    }
}
