/*
 * Shows the confirmation screen after tutor credits are added, acting as the view half of the
 * contract. onCreateView binds the layout, builds the presenter around this fragment and starts
 * it, so the presenter can call back into the view methods. readArguments passes the subscription
 * to the presenter and keeps the name and email that showCredits later writes out. An error shows
 * a dialog and then moves to the payment screen, and onDestroyView stops the presenter before the
 * view is torn down.
 */
package com.ixrodor.features.dashboard.more.addTutorCredit.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentAddTutorCreditSuccessBinding
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.dashboard.more.addTutorCredit.helper.AddTutorCreditsPojo
import com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.helper.SubjectPackageSubscription
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.fillPlaceholders
import com.ixrodor.utils.fromHtml

class AddTutorCreditSuccessFragment : Fragment(), AddTutorCreditSuccessContract.View {
    private lateinit var username: String
    private lateinit var userEmail: String
    private lateinit var presenter: AddTutorCreditSuccessContract.Presenter

    private lateinit var binding: FragmentAddTutorCreditSuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view=inflater.inflate(R.layout.fragment_add_tutor_credit_success, container, false)
        // The binding is set before presenter.onCreate, so any view method reached during that
        // call finds it initialized.
        binding=FragmentAddTutorCreditSuccessBinding.bind(view)
        presenter = AddTutorCreditSuccessPresenter(this)
        presenter.onCreate()
        return binding.root
    }

    /**
     * These texts are placeholders; showCredits later overwrites tvTutorCreditAdded and
     * tvCurrentTutorCredit with the filled-in messages.
     */
    override fun loadInitialString() {
        binding.apply {
            tvTitleBar.text = getLocalizedString(context, R.string.addCredits, null)
            tvCreditTopUpSuccess.text = getLocalizedString(context, R.string.creditTopUpSuccess, null)
            tvTutorCreditRedeemed.text = getLocalizedString(context, R.string.creditTopUpRedeemed, null)
            tvTutorCreditAdded.text = getLocalizedString(context, R.string.creditTopUpRedeemedToAccount, null)
            tvCurrentTutorCreditLabel.text = getLocalizedString(context, R.string.currentTutorCredit, null)
            tvCurrentTutorCredit.text = getLocalizedString(context, R.string.creditTopUpReceived, null)
            btnOkay.text = getLocalizedString(context, R.string.okay_, null)
        }
    }

    override fun setPresenter(presenter: AddTutorCreditSuccessContract.Presenter) {
        this.presenter = presenter
    }

    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(
            context,
            activity?.findViewById<CoordinatorLayout>(R.id.clMain)
        )
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkAvailable(context)
    }

    /**
     * The dialog is shown first, and the screen then unwinds to the payment screen via
     * navigateToPayment.
     */
    override fun showErrorMessage(title: String?, message: String?) {

        UserInterfaceUtil.showErrorDialog(
            context,
            message,
            title
        )
        navigateToPayment()

    }

    override fun readArguments() {
        val bundle = arguments
        val subscription = bundle?.getSerializableCompat(
            "SUBJECT_PACKAGE_SUBSCRIPTION",
            SubjectPackageSubscription::class.java
        )
        // Throws a NullPointerException when the subscription argument is absent, so callers must
        // always supply it.
        presenter.setSubscription(subscription!!)

        // A missing name or email becomes an empty string. This must run before showCredits, which
        // reads these lateinit fields.
        username = bundle!!.getString("USERNAME", "")
        userEmail = bundle.getString("USER_EMAIL", "")
    }

    override fun showCredits(addTutorCreditsPojo: AddTutorCreditsPojo) {
        binding.tvUserEmail.text = userEmail
        binding.tvUserName.text = username

        // Highlights the added credit amount and the credit label inside the localized message
        binding.tvTutorCreditAdded.text = context?.let {
            // With no attached context the whole text becomes null. A null tutorCredit is
            // concatenated as the text "null". For example, tutorCredit 5 fills the first
            // placeholder with "<font ...><b>5</b></font>".
            fromHtml(getLocalizedString(
                it,
                R.string.creditTopUpRedeemedToAccount,
                null
            ).fillPlaceholders(
                listOf(
                    "<font color=\"#F58C5C\"><b>" + addTutorCreditsPojo.tutorCredit + "</b></font>",
                    "<font color=\"#F58C5C\"><b>${getLocalizedString(context, R.string.tutorCredits, null)}</b></font>"
                )
            ))
        }

        // A null totalTutorCredit is formatted as the text "null".
        binding.tvCurrentTutorCredit.text = getLocalizedFormattedString(context, R.string.creditTopUpReceived, *arrayOf(addTutorCreditsPojo.totalTutorCredit.toString()))
    }

    override fun navigateBack() {
        // Passing false keeps moreFragment itself on the back stack, making it the current
        // destination.
        findNavController().popBackStack(R.id.moreFragment, false)

    }

    override fun navigateToPayment() {
        // The action belongs to the more destination, so the back stack is popped to moreFragment
        // first to make the action resolvable.
        navigateBack()
        findNavController().navigate(
            R.id.action_more_to_paymentTransaction, null, null)
    }

    /**
     * The loading layout and the main content are toggled opposite each other, so only one is
     * visible at a time.
     */
    override fun showLoading() {
        ViewUtil.setViewVisible(binding.loadingLayout, true)
        ViewUtil.setViewVisible(binding.clMain, false)
    }

    override fun hideLoading() {
        ViewUtil.setViewVisible(binding.loadingLayout, false)
        ViewUtil.setViewVisible(binding.clMain, true)
    }

    override fun onDestroyView() {
        // The presenter is stopped before super tears down the view, while the binding is still in
        // place.
        presenter.onDestroy()
        super.onDestroyView()
    }

    /**
     * Each key names a click signal: "goBack" is bound to the back icon and "okay" to the confirm
     * button.
     */
    override fun setClickListeners(): HashMap<String, Signal<*>> = object : HashMap<String, Signal<*>>() {
        init {
            put("goBack", ViewUtil.createClickSignal(binding.ivBackButton))
            put("okay", ViewUtil.createClickSignal(binding.btnOkay))
        }
    }
}
