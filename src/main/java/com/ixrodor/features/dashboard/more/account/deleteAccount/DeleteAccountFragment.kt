/*
 * Shows the delete-account screen and carries out what the presenter asks of it. The fragment
 * inflates its binding, then creates a DeleteAccountPresenter and calls its onCreate, which takes
 * the click signals, fills the texts and chooses which messages and dialogs to show through this
 * view's methods. From here the user goes forward to the delete-confirm screen, back off the
 * stack, or to the change-password screen through a snackbar action. The snackbar and its action
 * signal are kept in fields so that going back and tearing down the view can both dismiss the
 * snackbar and turn its signal off.
 */
package com.ixrodor.features.dashboard.more.account.deleteAccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentDeleteAccountBinding
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.signal.Signal
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.fromHtml
import com.ixrodor.utils.isIndoBuild

class DeleteAccountFragment : Fragment(), DeleteAccountContract.View {
    private lateinit var binding: FragmentDeleteAccountBinding
    private lateinit var presenter: DeleteAccountPresenter
    /**
     * Assigned only when arguments exist, and showUserEmailMessage reads it, so the fragment needs
     * arguments before the presenter starts.
     */
    private lateinit var userEmail: String
    private var snackbar: Snackbar? = null
    /**
     * Replaced by the snackbar's action signal in showSetPasswordDialog; this first instance lets
     * dismissAndGoBack and onDestroyView set enabled without a null check.
     */
    private var dialogSignal = Signal<Any?>()

    /**
     * The presenter compares this value with "Teacher" to decide whether to show the
     * contact-school message.
     */
    override fun getRole(): String = PreferenceUtil.getString(requireContext(), "ROLE")

    override fun getPageArguments(): Bundle? = arguments

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing USER_EMAIL key becomes an empty string rather than null.
            userEmail = it.getString("USER_EMAIL").orEmpty()
            val isPasswordSet = it.getBoolean("PASSWORD_SET")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDeleteAccountBinding.inflate(inflater, container, false)
        // The presenter is created only after the binding is inflated, because its onCreate at
        // once asks for click signals and sets texts on the binding's views.
        presenter = DeleteAccountPresenter(this)
        presenter.onCreate()
        return binding.root
    }

    override fun loadInitialString() {
        binding.tvDeleteAccount.text = requireContext().getLocalizedString(R.string.deleteAccount)
        binding.tvYouAreAboutToDelete.text = requireContext().getLocalizedString(R.string.youAreAboutToDeleteAccount)
        binding.tvYouWillLose.text = requireContext().getLocalizedString(R.string.youWillLose)
        binding.tvIrreversibleDelete.text = requireContext().getLocalizedString(R.string.actionIrreversible)
        binding.tvDeleteConfirmation.text = requireContext().getLocalizedString(R.string.sureDelete)
        binding.btnContinue.text = requireContext().getLocalizedString(R.string.continueP)
        binding.btnBackToAccount.text = requireContext().getLocalizedString(R.string.backToAccount)
    }

    /**
     * Keys must match the ones DeleteAccountPresenter looks up; a button whose key the presenter
     * does not find is simply left unwired.
     */
    override fun setClickListeners() = object : HashMap<String, Signal<Any>>() {
        init {
            put("continue", ViewUtil.createClickSignal(binding.btnContinue))
            put("back", ViewUtil.createClickSignal(binding.ivBackButton))
            put("backToAccount", ViewUtil.createClickSignal(binding.btnBackToAccount))
        }
    }

    override fun showUserEmailMessage() {
        val localisedDeleteDialogB2CMessage = if (isIndoBuild()) {
            requireContext().getLocalizedFormattedString(R.string.youAreAboutToDeleteAccountIndo, userEmail)
        } else {
            requireContext().getLocalizedFormattedString(R.string.youAreAboutToDeleteAccount, userEmail)
        }
        // Runs after loadInitialString, so it overwrites the plain text set there with one that
        // includes the user's email and is parsed as HTML.
        binding.tvYouAreAboutToDelete.text = fromHtml(localisedDeleteDialogB2CMessage)
    }

    override fun showSetPasswordDialog() {
        binding.btnContinue.isEnabled = false
        (UserInterfaceUtil.showSnackbar(
            requireContext(),
            activity?.findViewById<CoordinatorLayout>(
                R.id.clMain
            ),
            requireContext().getLocalizedString(R.string.pleaseSetPassword),
            requireContext().getLocalizedString(R.string.setPassword),
            -1
        )).also {
            // Going by how they are used, the result's first item is the action signal and its
            // second is the snackbar being shown.
            snackbar = it.second
            dialogSignal = it.first.apply {
                connect {
                    snackbar?.dismiss()
                    // Turning the signal off after the first tap stops a second tap from
                    // navigating twice.
                    dialogSignal.enabled = false
                    findNavController().navigate(
                        R.id.action_delete_to_changePasswordFragment,
                        bundleOf("PASSWORD_SET" to true),
                        null
                    )
                }
            }
        }
    }

    override fun showContactSchoolMessage() {
        // Replaces the confirmation text that loadInitialString set; the presenter calls this
        // after loadInitialString, so this text is the one that stays.
        binding.tvDeleteConfirmation.text = requireContext().getLocalizedString(R.string.contactSchool)
        ViewUtil.toggleView(binding.btnContinue, false, false)
        ViewUtil.toggleView(binding.btnBackToAccount, true, false)
    }

    override fun dismissAndGoBack() {
        // Dismissing the snackbar and disabling its signal before popping keeps a later tap on its
        // action from navigating away from a screen that is gone.
        snackbar?.dismiss()
        dialogSignal.enabled = false
        findNavController().popBackStack()
    }

    override fun navigateToDeleteConfirm() {
        findNavController().navigate(R.id.action_deleteAccountFragment_to_deleteConfirmFragment, null, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disables the presenter's click signals; a new presenter is created in the next
        // onCreateView.
        presenter.onDestroy()
        snackbar?.dismiss()
        dialogSignal.enabled = false
    }
}
