/*
 * Android fragment that serves as the two-factor authentication view. onCreateView inflates the
 * layout and looks up each required child by ID, failing with an exception that names any missing
 * ID. It then builds both binding objects by hand, and only afterwards creates the presenter and
 * calls its onCreate. onDestroyView calls the presenter's onDestroy before the view is torn down.
 * The other methods show dialogs, a progress dialog and snackbars through shared UI utilities,
 * using localized strings, and report connectivity and the stored role.
 */
package com.ixrodor.features.dashboard.more.account.twoFactorAuthentication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentTwoFactorAuthenticationBinding
import com.ixrodor.databinding.PopupGuideItemBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil

class TwoFactorAuthenticationFragment : Fragment(), TwoFactorAuthenticationContract.View {
    /**
     * Assigned in onCreateView; any method reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentTwoFactorAuthenticationBinding
    private lateinit var presenter: TwoFactorAuthenticationContract.Presenter
    /**
     * Holds the last shown progress dialog so setLoading(false) can dismiss it; null until one is
     * shown or if the utility returns null.
     */
    private var progressDialog: AppCompatDialog? = null

    override fun loadInitialString() {
        binding.textView4?.text = requireContext().getLocalizedString(
            R.string.twoFactorAuthentication, null
        )
    }

    override fun showErrorMessage(title: String?, description: String?) {
        UserInterfaceUtil.showErrorDialog(
            requireContext(),
            title,
            description
        )
    }

    override fun setTwoFactorSwitch(listener: (Any) -> Unit, checked: Boolean) {
        binding.twoFactor.tvPopupTitle.text =
            requireContext().getLocalizedString(R.string.enableTwoFactorAuthentication, null)
        val switchPopup = binding.twoFactor.switchPopup
        switchPopup.isChecked = checked
        // A click listener, not a change listener, so setting isChecked above never fires the
        // callback; only user taps do, passing the new state.
        switchPopup.setOnClickListener {
            listener(switchPopup.isChecked)
        }
    }

    /**
     * The snackbar anchor is nullable: if the fragment has no activity or no clMain view, null is
     * passed on.
     */
    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(
            requireContext(),
            activity?.findViewById<CoordinatorLayout>(R.id.clMain)
        )
    }

    override fun isNetworkAvailable() = NetworkUtil.isNetworkAvailable(requireContext())

    override fun setPresenter(presenter: TwoFactorAuthenticationContract.Presenter) {
        this.presenter = presenter
    }

    override fun navigateBack() {
        findNavController().navigateUp()
    }

    override fun getRole(): String {
        // Reads the value stored under the "ROLE" key on every call.
        return PreferenceUtil.getString(
            requireContext(),
            "ROLE"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.fragment_two_factor_authentication, container, false)
        // Each lookup throws NullPointerException with the resource name of the missing ID, so a
        // layout change fails at inflation time rather than later.
        val ivBackButton: ImageView =
            ViewBindings.findChildViewById(view, R.id.ivBackButton)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            R.id.ivBackButton
                        )
                    )
                )
        val textView4: TextView =
            ViewBindings.findChildViewById(view, R.id.textView4)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            R.id.textView4
                        )
                    )
                )
        val twoFactor: View =
            ViewBindings.findChildViewById(view, R.id.twoFactor)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            R.id.twoFactor
                        )
                    )
                )
        // Searched inside twoFactor rather than the root, because the switch and its title belong
        // to that nested popup layout.
        val switchPopup: SwitchCompat =
            ViewBindings.findChildViewById(twoFactor, R.id.switchPopup)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        twoFactor.resources.getResourceName(R.id.switchPopup)
                    )
                )
        val tvPopupTitle: TextView =
            ViewBindings.findChildViewById(twoFactor, R.id.tvPopupTitle)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        twoFactor.resources.getResourceName(R.id.tvPopupTitle)
                    )
                )
        val vTopDivider: View =
            ViewBindings.findChildViewById(view, R.id.vTopDivider)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            R.id.vTopDivider
                        )
                    )
                )
        // twoFactor must be a ConstraintLayout; any other root type throws ClassCastException
        // here.
        val popupGuideItemBinding: PopupGuideItemBinding =
            PopupGuideItemBinding(
                twoFactor as ConstraintLayout,
                switchPopup,
                tvPopupTitle
            )
        // The inflated root must also be a ConstraintLayout for this cast.
        binding = FragmentTwoFactorAuthenticationBinding(
            view as ConstraintLayout,
            ivBackButton,
            textView4,
            popupGuideItemBinding
        )
        // Built after binding is assigned, because the presenter receives this view and its
        // onCreate may call view methods, such as setClickListeners, that read binding.
        val twoFactorPresenter = TwoFactorAuthenticationPresenter(this)
        presenter = twoFactorPresenter
        twoFactorPresenter.onCreate()
        return binding.root
    }

    override fun onDestroyView() {
        (presenter as? TwoFactorAuthenticationPresenter)?.onDestroy()
        super.onDestroyView()
    }

    override fun setClickListeners(): HashMap<String, Signal<Any>> {

        // An anonymous HashMap subclass filled in its init block; "back" is its only key, so
        // lookups of any other key return null.
        return object : HashMap<String, Signal<Any>>() {
            init {
                put("back", ViewUtil.createClickSignal(binding.ivBackButton))
            }
        }
    }

    override fun setLoading(show: Boolean, cancelable: Boolean) {
        if (show) {
            // show=true keeps the first element of the returned pair; show=false dismisses
            // whichever dialog was stored last.
            val progressDialogText = UserInterfaceUtil.showProgressDialog(
                requireContext(),
                requireContext().getLocalizedString(R.string.processing, null),
                requireContext().getLocalizedString(R.string.pleaseWaitWithDot, null),
                cancelable
            )
            progressDialog = progressDialogText?.first
        } else {
            progressDialog?.dismiss()
        }
    }

    override fun showTwoFactorStatus(enabled: Boolean) {
        // The message is chosen by enabled, with the enabled text for true and the disabled text
        // for false; no action is set.
        UserInterfaceUtil.showSnackbar(
            requireContext(),
            activity?.findViewById<CoordinatorLayout>(R.id.clMain),
            if (enabled)
                requireContext().getLocalizedString(R.string.twoFactorAuthenticationEnabled, null)
            else
                requireContext().getLocalizedString(R.string.twoFactorAuthenticationDisabled, null),
            null, 0
        )
    }

}
