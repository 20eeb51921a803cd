/*
 * Shows the result screen after a subject package purchase, acting as the View of
 * BuyPackageSuccessContract. onCreateView inflates the binding, builds BuyPackageSuccessPresenter
 * with this fragment and starts it. readArgumentsAndLoad hands the subscription argument to the
 * presenter, and the other methods switch layouts, fill in package details or report errors.
 * Navigation pops back to subjectFragment, and the error path then opens the payment transaction
 * screen.
 */
package com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.success

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentBuyPackageSuccessBinding
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.helper.BuyPackageSuccessPojo
import com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.helper.PackageReceivedAdapter
import com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.helper.SubjectPackageSubscription
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isNotNull

class BuyPackageSuccessFragment : Fragment(), BuyPackageSuccessContract.View {
    private lateinit var binding: FragmentBuyPackageSuccessBinding
    private lateinit var presenter: BuyPackageSuccessContract.Presenter
    /**
     * Filled by readArgumentsAndLoad from the fragment arguments; stays null when that argument is
     * absent.
     */
    private var subscription: SubjectPackageSubscription? = null
    /**
     * Set in onAttach; isNetworkAvailable, showNetworkError and showPackageDetails read it, so
     * calling them before attach throws UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context

    override fun loadInitialString() {
        with(binding) {
            tvPackageBuySuccessTitle.text = getLocalizedString(requireContext(), R.string.purchaseSuccessful, null)
            tvPurchaseBuySuccessDescription.text = getLocalizedString(requireContext(), R.string.purchaseSuccessMessage, null)
            tvYouHaveReceived.text = getLocalizedString(requireContext(), R.string.youHaveReceived, null)
            btnPackageBuySuccessOkay.text = getLocalizedString(requireContext(), R.string.okay_, null)
        }
    }

    /**
     * Hides both the loading and main layouts before the dialog, then leaves the screen through
     * navigateToPaymentTransaction.
     */
    override fun showErrorMessage(title: String?, message: String?) {
        ViewUtil.toggleView(binding.loadingLayout, false, false)
        ViewUtil.toggleView(binding.clMain, false, false)
        UserInterfaceUtil.showErrorDialog(requireContext(),
            message,
            title)
        navigateToPaymentTransaction()
    }

    override fun showPackageDetails(pojo: BuyPackageSuccessPojo) {
        // Overwrites the description set by loadInitialString with the same resource formatted
        // with the package name.
        binding.tvPurchaseBuySuccessDescription.text = getLocalizedFormattedString(requireContext(),
            R.string.purchaseSuccessMessage,
            pojo.packageName)
        with(binding.rvBuyPackageSuccess) {
            layoutManager = LinearLayoutManager(mContext)
            adapter = PackageReceivedAdapter(pojo.studentSubjectsPackage)
        }
        binding.ilBonusPackage.apply {
            // Both credits are passed as strings, e.g. testPaperCredit 3 and tutorCredit 1 become
            // "3" and "1" in the bonusItemReceived text.
            tvPackageTitle.text = getLocalizedFormattedString(requireContext(),
                R.string.bonusItemReceived,
                "${pojo.testPaperCredit}",
                "${pojo.tutorCredit}")
        }
    }

    override fun showNetworkError() {
        // Anchors the error to the activity's clMain view; a missing view yields null through the
        // nullable cast.
        UserInterfaceUtil.showNetworkError(mContext,
            (activity?.findViewById<View>(R.id.clMain)) as CoordinatorLayout?
        )
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkAvailable(mContext)
    }

    override fun readArgumentsAndLoad() {
        // Without an argument under this key, fetchSubscription is not called and the screen keeps
        // its current state.
        subscription = arguments?.getSerializableCompat("SUBJECT_PACKAGE_SUBSCRIPTION",
            SubjectPackageSubscription::class.java)
        if (subscription.isNotNull()) {
            presenter.fetchSubscription(subscription!!)
        }
    }


    override fun navigateBack() {
        // Pops every destination above subjectFragment while keeping subjectFragment itself, since
        // inclusive is false.
        findNavController().popBackStack(R.id.subjectFragment, false)
    }

    override fun showContent() {
        ViewUtil.toggleView(binding.loadingLayout, false, false)
        ViewUtil.toggleView(binding.clMain, true, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun navigateToPaymentTransaction() {
        // Popping first makes subjectFragment the current destination, so the
        // subject-to-paymentTransaction action is resolved from there.
        navigateBack()
        findNavController().navigate(R.id.action_subject_to_paymentTransaction)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentBuyPackageSuccessBinding.inflate(inflater, container, false)
        // binding is assigned before the presenter is built and started, so view calls made during
        // onCreate find it initialised.
        presenter = BuyPackageSuccessPresenter(this)
        presenter.onCreate()
        return binding.root
    }

    override fun onDestroyView() {
        presenter.onDestroy()
        super.onDestroyView()
    }

    /**
     * Builds a new map on each call, holding click signals under the keys goBack and okay.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> = object : HashMap<String, Signal<Any>>() {
        init {
            put("goBack", ViewUtil.createClickSignal(binding.ivPackageBuySuccessBack))
            put("okay", ViewUtil.createClickSignal(binding.btnPackageBuySuccessOkay))
        }
    }

    override fun setPresenter(presenter: BuyPackageSuccessContract.Presenter) {
        this.presenter = presenter
    }

    override fun showLoading() {
        ViewUtil.toggleView(binding.loadingLayout, true, false)
        ViewUtil.toggleView(binding.clMain, false, false)
    }
}
