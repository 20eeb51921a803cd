/*
 * Implements the account view contract for the account settings screen. onCreate reads role, email
 * and the password flag from the arguments. onCreateView inflates and labels the rows, hides the
 * credit row in some cases, and creates an AccountPresenter that receives this fragment as its
 * view. The other view methods toggle rows, show error dialogs, log out or navigate, and pass the
 * email and password flag on to the change-password and delete-account screens.
 */
package com.ixrodor.features.dashboard.more.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.ixrodor.app.R
import com.ixrodor.components.baseLayout.BaseFragment
import com.ixrodor.databinding.FragmentMoreAccountBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isAlstonBuild
import com.ixrodor.utils.isGlobalBuild
import com.ixrodor.utils.isIndoBuild
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.logout

class AccountFragment : BaseFragment(), AccountContract.View {

    /**
     * Set in onCreateView and cleared in onDestroyView; every later access uses safe calls, so
     * view calls arriving after teardown do nothing.
     */
    var binding: FragmentMoreAccountBinding? = null
    lateinit var presenter: AccountPresenter
    /**
     * Assigned only when arguments are present; reading it before assignment throws, so the
     * fragment must be opened with an arguments bundle.
     */
    private lateinit var role: String
    lateinit var userEmail: String
    var passwordSet = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        args?.let {
            // A missing key yields an empty string, which matches no role check below.
            role = it.getString("ROLE", "")
            userEmail = it.getString("USER_EMAIL", "")
            passwordSet = it.getBoolean("PASSWORD_SET", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_more_account, container, false)
        binding = FragmentMoreAccountBinding.bind(view)
        // The binding is assigned first, so view methods reached from presenter.onCreate() can
        // already reach the layout.
        presenter = AccountPresenter(this)
        presenter.onCreate()
        // Parents, teachers and Indo builds never see the credit row; hideCredit can also hide it
        // later.
        if (role == "Parent" || role == "Teacher" || isIndoBuild())
            ViewUtil.toggleView(binding?.lAccountCredit?.root, false, false)
        // A global or Alston build gets the shorter credit history label; any other build gets
        // credit and purchase history.
        val creditStringId =
            if (isGlobalBuild() || isAlstonBuild()) R.string.creditHistory else R.string.creditAndPurchaseHistory
        binding?.lAccountCredit?.title?.text =
            getLocalizedString(context, creditStringId, null)
        binding?.lAccountCredit?.icon?.setImageResource(R.drawable.ic_credit_gray)
        binding?.lAccountLogout?.title?.text =
            getLocalizedString(context, R.string.logout, null)
        binding?.lAccountLogout?.icon?.setImageResource(R.drawable.ic_logout)
        binding?.lAccountChangePassword?.title?.text =
            getLocalizedString(context, R.string.changePassword, null)
        binding?.lAccountChangePassword?.icon?.setImageResource(R.drawable.ic_password)
        binding?.lAccountDeleteAccount?.title?.text =
            getLocalizedString(context, R.string.deleteAccount, null)
        binding?.lAccountDeleteAccount?.icon?.setImageResource(R.drawable.ic_delete)
        // When the flag is true, this replaces the change-password label set just above with the
        // set-password label.
        if (passwordSet) {
            binding?.lAccountChangePassword?.title?.text =
                getLocalizedString(context, R.string.setPassword, null)
        }
        // Safe to force-unwrap because binding was assigned a few lines earlier in this call.
        return binding!!.root
    }

    /**
     * Builds a new map on every call from the current binding, so it must run while the view
     * exists or the signals get null views.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        return object : HashMap<String, Signal<Any>>() {
            init {
                put("logout", ViewUtil.createClickSignal(binding?.lAccountLogout?.itemLayout))
                put("changePassword", ViewUtil.createClickSignal(binding?.lAccountChangePassword?.itemLayout))
                put("credit", ViewUtil.createClickSignal(binding?.lAccountCredit?.itemLayout))
                put("deleteAccount", ViewUtil.createClickSignal(binding?.lAccountDeleteAccount?.itemLayout))
                put("twoFactor", ViewUtil.createClickSignal(binding?.lAccountTwoFactor?.itemLayout))
                put("back", ViewUtil.createClickSignal(binding?.ivBackButton))
            }
        }
    }

    override fun getRole() = role

    /**
     * The two-factor row appears only after this call; the icon is set only while a context
     * exists, because requireActivity throws when detached.
     */
    override fun setupTwoFactor() {
        binding?.lAccountTwoFactor?.title?.text =
            getLocalizedString(context, R.string.twoFactorAuthentication, null)
        if (isNotNull(context))
            binding?.lAccountTwoFactor?.icon?.setImageDrawable(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.ic_two_fa
                )
            )
        ViewUtil.toggleView(binding?.lAccountTwoFactor?.root, true, false)
    }

    override fun showLogoutError(message: String) {
        // The localized cantLogout text is the dialog title and the given message becomes its
        // description.
        showErrorMessage(getLocalizedString(context, R.string.cantLogout, null), message)
    }

    override fun showErrorMessage(title: String?, description: String?) {
        UserInterfaceUtil.showErrorDialog(context, title, description)
    }

    override fun navigateToTwoFactor() {
        val navController = findNavController()
        navController.navigate(R.id.action_account_to_twoFactor)
    }

    override fun hideCredit() {
        ViewUtil.toggleView(binding?.lAccountCredit?.root, false, false)
    }

    override fun logout() {
        // Does nothing when the fragment is no longer attached to an activity.
        activity?.logout(true)
    }

    /**
     * Forwards the password flag so the next screen knows whether a password is being set or
     * changed.
     */
    override fun navigateToChangePassword() {
        val navController = findNavController()
        val bundle = Bundle().apply {
            putBoolean("PASSWORD_SET", passwordSet)
        }
        navController.navigate(
            R.id.action_more_accountFragment_to_changePasswordFragment,
            bundle
        )
    }

    override fun navigateToCredit() {
        val navController = findNavController()
        navController.navigate(
            R.id.action_accountFragment_to_creditAndPurchaseFragment
        )
    }

    override fun isNetworkAvailable() = NetworkUtil.isNetworkAvailable(context)

    /**
     * The snackbar host is looked up in the activity and is null when the fragment is detached or
     * clMain is absent.
     */
    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(
            context,
            activity?.findViewById<CoordinatorLayout>(R.id.clMain)
        )
    }

    override fun navigateBack() {
        val navController = findNavController()
        navController.navigateUp()
    }

    /**
     * Passes both the email and the password flag to the delete-account screen.
     */
    override fun navigateToDeleteAccount() {
        val navController = findNavController()
        val bundle = Bundle().apply {
            putString("USER_EMAIL", userEmail)
            putBoolean("PASSWORD_SET", passwordSet)
        }
        navController.navigate(
            R.id.action_more_accountFragment_to_deleteAccountFragment,
            bundle
        )
    }

    override fun loadInitialString() {
        binding?.tvTitleBar?.text =
            getLocalizedString(context, R.string.account, null)
    }

    /**
     * The binding is cleared before the presenter is torn down, so any view calls made during
     * presenter.onDestroy() hit the null binding and are skipped.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
        presenter.onDestroy()
    }

    /**
     * Also drops the binding here, so it is null after either teardown callback.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
