/*
 * Shows the screen that follows a successful registration and acts as the view for
 * RegistrationSuccessPresenter, which receives this activity when it is created in onCreate and is
 * released in onDestroy. The view methods store values in preferences under fixed keys, switch
 * between the progress bar and the okay button, and show errors. They also fetch a device token
 * through FirebaseTokenUtil and open login or a dashboard with the task cleared. The back button
 * always leads to login instead of closing this screen.
 */
package com.ixrodor.features.register.success

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.ixrodor.app.R
import com.ixrodor.components.baseLayout.BaseActivity
import com.ixrodor.databinding.ActivityRegisrationSuccessBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.login.LoginActivity
import com.ixrodor.features.login.helper.ClassDetailPojo
import com.ixrodor.features.parentDashboard.ParentDashboardActivity
import com.ixrodor.signal.Signal
import com.ixrodor.utils.ActivityUtil
import com.ixrodor.utils.FirebaseTokenUtil
import com.ixrodor.utils.HomepagePopupUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isAlstonBuild
import com.ixrodor.utils.isGlobalBuild
import com.ixrodor.utils.loadDrawable

/**
 * This class represents the registration success screen that is displayed after a successful registration.
 */
class RegistrationSuccessActivity : BaseActivity(), RegistrationSuccessContract.View {

    /**
     * Assigned in onCreate before the presenter is created, so every view method that touches
     * views depends on onCreate having run first.
     */
    private lateinit var binding: ActivityRegisrationSuccessBinding


    /**
     * Enabled from construction and registered in onCreate, so a back press replaces the task with
     * login rather than returning to the registration screens.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateToLogin()
        }
    }

    /**
     * Stays null until onCreate; the safe call in onDestroy skips the presenter when it was never
     * created.
     */
    private var presenter: RegistrationSuccessPresenter? = null

    override fun onDestroy() {
        // The presenter is torn down before the activity's own teardown runs.
        presenter?.onDestroy()
        super.onDestroy()
    }

    /**
     *
     * on create method
     *
     * @param savedInstanceState saved instance details
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and not attached; the root is then handed to setContentView.
        binding = ActivityRegisrationSuccessBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        // The field is set and the binding is ready before the presenter's onCreate runs, so view
        // calls made from inside it find both in place.
        RegistrationSuccessPresenter(this).also { presenter = it }.onCreate()

        if (isAlstonBuild()) {
            loadDrawable(this, R.drawable.ic_alston_logo, binding.ivLogo, false)
        }

        // These overrides run after the presenter's onCreate, so on global builds the app name
        // replaces any email text set during that call.
        if (isGlobalBuild()) {
            binding.tvTitle.text =
                getLocalizedString(this@RegistrationSuccessActivity, R.string.register_success_title_global, null)
            binding.tvEmail.text =
                getLocalizedString(this@RegistrationSuccessActivity, R.string.app_name, null)
        }
        // Tied to this activity's lifecycle, so the callback is removed automatically on destroy.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    /**
     * Saves the retrieved device token.
     *
     * @param token The device token to save.
     */
    override fun saveDeviceToken(token: String) {
        // Uses the same "DEVICE_TOKEN" key that getDeviceToken reads back.
        PreferenceUtil.putString2(this, "DEVICE_TOKEN", token)
    }


    /**
     * Shows the progress bar and hides the okay button while loading, and the reverse otherwise.
     *
     * @param isLoading boolean that determine whether data is still being loaded
     */
    override fun setLoading(isLoading: Boolean) {
        // The two views are kept mutually exclusive: with isLoading true the progress bar shows
        // and the okay button hides, and false reverses this.
        ViewUtil.toggleView(binding.progressBar, isLoading, isAnimate = false)
        ViewUtil.toggleView(binding.btnOkay, !isLoading, isAnimate = false)
    }

    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(this, binding.clMain)
    }

    override fun showErrorMessage(title: String?, message: String?) {
        UserInterfaceUtil.showErrorDialog(this, title, message)
    }

    /**
     * Retrieves the device token.
     *
     * @return The device token.
     */
    override fun getDeviceToken(): String = PreferenceUtil.getString(this, "DEVICE_TOKEN")

    /**
     * Shows an error dialog indicating that the device token is not received.
     */
    override fun showTokenError() {
        UserInterfaceUtil.showErrorDialog(
            this,
            getLocalizedString(this, R.string.tokenNotReceived, null),
            getLocalizedString(this, R.string.error, null),
        )
    }

    /**
     * Saves the user's role.
     *
     * @param role The user's role to save.
     */
    override fun saveRole(role: String) {
        PreferenceUtil.putString2(this, "ROLE", role)
    }

    /**
     *
     * check network connectivity
     *
     * @return boolean that determine user network connectivity
     */
    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isConnected(this)
    }

    /**
     * receive device token
     *
     * @param onDeviceTokenReceived deviceToken to save
     */
    override fun receiveDeviceToken(onDeviceTokenReceived: (String?) -> Unit) {
        // The callback can fire more than once. onStart passes null first, then either the token
        // or, when Play services is unavailable, a localized message text.
        FirebaseTokenUtil.fetchDeviceToken(
            this@RegistrationSuccessActivity,
            object : FirebaseTokenUtil.DeviceTokenReceiver {
                override fun onStart() {
                    // Signals the start with null and hides the progress bar, so receivers must
                    // treat null as "not yet".
                    onDeviceTokenReceived(null)
                    setLoading(false)
                }

                override fun onUnavailable() {
                    UserInterfaceUtil.showSnackbar(
                        this@RegistrationSuccessActivity,
                        binding.clMain,
                        getLocalizedString(
                            this@RegistrationSuccessActivity,
                            R.string.googlePlayMissingError,
                            null
                        ),
                        null,
                        0
                    )
                    // Passes a message string rather than a token, so a non-null value alone does
                    // not prove a token arrived.
                    onDeviceTokenReceived(
                        getLocalizedString(
                            this@RegistrationSuccessActivity,
                            R.string.tokenForPlayServiceNotAvailable,
                            null
                        )
                    )
                }

                override fun onTokenReceived(token: String) {
                    onDeviceTokenReceived(token)
                }
            })
    }

    /**
     * Saves the user's email.
     *
     * @param email The user's email to save.
     */
    override fun saveEmail(email: String) {
        PreferenceUtil.putString2(this, "EMAIL", email)
    }

    override fun navigateToLogin() {
        // clearTask drops this screen and everything beneath it, so back from login cannot return
        // here.
        ActivityUtil.startActivity(
            LoginActivity::class.java,
            this,
            clearTask = true
        )
    }

    override fun showPopup(popupDetail: Map<String, Boolean>) {
        // Nothing is displayed here; the popup flags are only stored for the homepage to use.
        HomepagePopupUtil.savePopupPreferences(this, popupDetail)
    }

    override fun navigateToParentDashboard() {
        ActivityUtil.startActivity(ParentDashboardActivity::class.java, this, clearTask = true)
    }

    override fun navigateToStudentDashboard(classDetail: ClassDetailPojo?) {
        // The class detail is passed under "CLASS" even when it is null.
        ActivityUtil.startActivity(
            DashboardActivity::class.java,
            this,
            bundle = object : HashMap<String, Any?>() {
                init {
                    put("CLASS", classDetail)
                }
            },
            clearTask = true
        )
    }

    override fun getIntentMap(): HashMap<String, Any?>? {
        // Returns null if the "bundle" extra or its "map" entry is missing; the cast to String
        // keys is unchecked.
        return intent.getBundleExtra("bundle")?.getSerializableCompat("map", HashMap::class.java) as HashMap<String, Any?>?
    }

    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        return object : HashMap<String, Signal<Any>>() {
            init {
                // Callers find the okay button's click stream under the key "okay".
                put("okay", ViewUtil.createClickSignal(binding.btnOkay))
            }
        }
    }

    /**
     * saves the retrieved token
     *
     * @param token saved token now
     */
    override fun saveToken(token: String?) {
        // A null token is passed through to storage unchanged.
        PreferenceUtil.putString2(this, "TOKEN", token)
    }

    override fun setEmailText(email: String?) {
        // Called after onCreate on a global build, this replaces the app name shown there.
        binding.tvEmail.text = email
    }

    /**
     * Saves the enabled features.
     * @param features the features to save
     */
    override fun saveFeatures(features: String) {
        // Stored under the "FEATURES" key.
        PreferenceUtil.putString2(this, "FEATURES", features)
    }
}
