/*
 * Fragment for the screen where a parent enters a child's guardian key. It implements the
 * contract's View: onCreateView inflates the binding, then builds a LinkChildAccountPresenter
 * around this fragment and calls its onCreate. It also offers the presenter text setters, loading
 * and error toggles, dialogs and signals: the verify click, the OTP text listener, a result signal
 * and the success dialog's dismiss signal. Every view access goes through the nullable binding.
 * onDestroyView hands teardown to the presenter.
 */
package com.ixrodor.features.parentDashboard.linkChildAccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ixrodor.app.R
import com.ixrodor.databinding.ComponentLinkChildAccountBinding
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.parentDashboard.linkChildAccount.helper.LinkChildSuccessDialog
import com.ixrodor.features.parentDashboard.linkChildAccount.helper.pojos.LinkChildSuccessPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil

class LinkChildAccountComponent(private val dialogFlag: Boolean? = false) : Fragment(),
    LinkChildAccountContract.View {

    /**
     * Builds a new map from the current binding on each call, so it only sees the button after
     * onCreateView has inflated it. The map holds one entry, under VERIFY.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any?>> =
        object : HashMap<String, Signal<Any?>>() {
            init {
                put(VERIFY, ViewUtil.createClickSignal(binding?.btnVerifyKey) as Signal<Any?>)
            }
        }

    /**
     * Assigned only in showLinkSuccessDialog; any read before that first call throws.
     */
    private lateinit var successDialog: LinkChildSuccessDialog
    /**
     * Null until onCreateView, which is why the other accessors use safe calls.
     */
    private var binding: ComponentLinkChildAccountBinding? = null
    override lateinit var presenter: LinkChildAccountContract.Presenter
    /**
     * Made once per fragment and returned unchanged by getResultSignal, so every caller gets the
     * same instance.
     */
    private val linkResultSignal = Signal<Any?>()
    /**
     * Read fresh from the OTP view on each access; nothing is cached.
     */
    override val otp: String
        get() = binding?.otpLinkChild?.getOtpText().toString()

    /**
     * Each read first runs initializeItems on the OTP view, so reading this property twice runs
     * that setup twice.
     */
    override val otpTextListener: Signal<Any?>?
        get() {
            binding?.otpLinkChild?.initializeItems()
            return binding?.otpLinkChild?.textListener as Signal<Any?>?
        }


    override fun getResultSignal(): Signal<Any?> = linkResultSignal


    override fun showLinkAccountTitle() {
        binding?.tvLinkChildHeader?.text = requireContext().getLocalizedString(R.string.linkChAccount)
    }

    /**
     * Only an explicit true counts, so the default false and a passed null both give false.
     */
    override val isDialog: Boolean
        get() {
            return dialogFlag == true
        }

    /**
     * Writes tvLinkChildHeader, as showLinkAccountTitle does, so whichever of the two runs last
     * sets the header.
     */
    override fun loadInitialString() {
        binding?.tvLinkChildHeader?.text =
            requireContext().getLocalizedString(R.string.childAccountLinked)

        binding?.tvLinkChildSubHeader?.text =
            requireContext().getLocalizedString(R.string.enterChildGuardianKey)

        binding?.tvLinkChildDescription?.text =
            requireContext().getLocalizedString(R.string.childKeyDescription)

        binding?.btnVerifyKey?.text =
            requireContext().getLocalizedString(R.string.verifyKey)
    }

    override fun showErrorMessage(title: String?, description: String?) {
        UserInterfaceUtil.showErrorDialog(requireContext(), description, title)
    }

    override fun showNetworkError() {
        // findViewById returns null when the activity has no clMain view, and activity is null
        // once the fragment is detached.
        UserInterfaceUtil.showNetworkError(
            requireContext(),
            activity?.findViewById<CoordinatorLayout>(R.id.clMain)
        )
    }

    override fun setInvalidKeyVisible(visible: Boolean) {
        ViewUtil.toggleView(binding?.tvLinkChildInvalid, visible, false)
    }

    /**
     * This method, showInvalidKeyPrompt and showKeyError all write the same tvLinkChildInvalid
     * label. Whether the label is shown is controlled separately by setInvalidKeyVisible.
     */
    override fun showInvalidGuardianKey(msg: String) {
        binding?.tvLinkChildInvalid?.text =
            requireContext().getLocalizedFormattedString(R.string.guardianKeyInvalid, msg)
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isConnected(requireContext())
    }

    override fun showInvalidKeyPrompt() {
        binding?.tvLinkChildInvalid?.text =
            requireContext().getLocalizedString(R.string.enterValidGuardianKey)
    }

    /**
     * The format arguments go in the order key then code, for example k = "AB12" and code = 404.
     */
    override fun showKeyError(code: Int, k: String) {
        binding?.tvLinkChildInvalid?.text =
            requireContext().getLocalizedFormattedString(R.string.guardianKeyError, k, code)
    }

    /**
     * The bar and the button get opposite flags: loading = true passes true for the progress bar
     * and false for the verify button.
     */
    override fun setLoading(loading: Boolean) {
        ViewUtil.toggleView(binding?.progressBar, loading, false)
        ViewUtil.toggleView(binding?.btnVerifyKey, !loading, false)
    }

    override fun showSuccessMessage(title: String?, description: String?) {
        UserInterfaceUtil.showSuccessDialog(
            context = requireContext(),
            title = title,
            message = description
        )
    }

    override fun goBackAndRefresh() {
        // The fragment is popped first, then the whole activity is recreated so the screens that
        // remain are rebuilt.
        findNavController().popBackStack()
        activity?.recreate()
    }

    /**
     * Shows the link success dialog and returns the dialog's signal.
     * @param pojo data shown by the success dialog
     * @return Signal<Any?> of the shown success dialog
     */
    override fun showLinkSuccessDialog(pojo: LinkChildSuccessPojo): Signal<Any?> {
        // Each call makes a new dialog and overwrites the field, which holds only the most recent
        // dialog.
        successDialog = LinkChildSuccessDialog(linkChildSuccessPojo = pojo)
        successDialog.show(parentFragmentManager, "DIALOG")
        return successDialog.dismissSignal as Signal<Any?>
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            ComponentLinkChildAccountBinding.inflate(inflater, container, false)
        // Runs after the binding exists, so presenter code started from onCreate can reach the
        // views.
        presenter = LinkChildAccountPresenter(this)
        presenter.onCreate()
        // Not null here, because binding was assigned two statements above.
        return binding!!.root
    }

    override fun onDestroyView() {
        // The presenter is torn down before the fragment's own view teardown runs.
        presenter.onDestroy()
        super.onDestroyView()
    }

    companion object {
        /**
         * Key for the verify button's click signal in the setClickListeners map.
         */
        const val VERIFY = "verify"
    }
}
