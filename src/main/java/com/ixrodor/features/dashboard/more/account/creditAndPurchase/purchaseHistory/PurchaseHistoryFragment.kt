/*
 * Shows the purchase history screen through a view binding and a presenter that receives this
 * fragment as its view. onCreateView inflates the binding and builds the presenter, but the
 * fragment keeps a presenter reference only once setPresenter is called. The presenter then drives
 * the screen through the contract: it toggles the progress bar against the list, shows the
 * purchase list with its column labels, or hides everything behind the no-history message. The
 * error and network methods go through shared UI utilities that need an attached context.
 */
package com.ixrodor.features.dashboard.more.account.creditAndPurchase.purchaseHistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentPurchaseHistoryBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.more.account.creditAndPurchase.purchaseHistory.helper.PurchaseHistoryAdapter
import com.ixrodor.features.dashboard.more.account.creditAndPurchase.purchaseHistory.helper.PurchaseHistoryPojo
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil

class PurchaseHistoryFragment : Fragment(), PurchaseHistoryContract.View {
    private var binding: FragmentPurchaseHistoryBinding? = null

    private var presenter: PurchaseHistoryContract.Presenter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentPurchaseHistoryBinding.inflate(inflater, container, false)

        // The new instance is not stored here, and the presenter field stays null until
        // setPresenter is called.
        PurchaseHistoryPresenter(this)

        // Not null here, because the binding was assigned just above.
        return binding!!.root
    }

    override fun showPurchases(purchases: List<*>) {
        binding!!.rvPurchasePurchaseHistory.also {
            it.layoutManager = LinearLayoutManager(requireContext())
            // Generic types are erased, so this cast checks no elements; the list must really hold
            // PurchaseHistoryPojo items, or the adapter fails later when it reads one.
            it.adapter = PurchaseHistoryAdapter(purchases as List<PurchaseHistoryPojo>)
        }

        // Called after the adapter is set, so the labels and list appear and the no-history
        // message is hidden.
        setContentVisible(true)
    }

    override fun loadInitialString() {
        // The safe call makes this do nothing while no binding exists.
        binding?.apply {
            tvRemarksPurchaseHistory.text = requireContext().getLocalizedString(R.string.remarks)
            tvNoPurchaseHistory.text = requireContext().getLocalizedString(R.string.noPurchaseHistory)
            tvAmountPurchaseHistory.text = requireContext().getLocalizedString(R.string.amount)
        }
    }

    override fun setPresenter(presenter: PurchaseHistoryContract.Presenter) {
        this.presenter = presenter
    }

    override fun isNetworkAvailable(): Boolean =
        NetworkUtil.isNetworkAvailable(requireContext())

    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(
            requireContext(),
            activity?.findViewById(R.id.clMain)
        )
    }

    override fun showErrorMessage(title: String?, errorMessageContent: String?) {
        // Skipping this while another dialog is open keeps error dialogs from stacking.
        if (!UserInterfaceUtil.isDialogShowing()) {
            UserInterfaceUtil.showErrorDialog(
                requireContext(),
                title,
                errorMessageContent
            )
        }
    }

    override fun hideContent() {
        setContentVisible(false)
    }

    override fun setProgressVisible(b: Boolean) {
        // The progress bar and the list are always shown opposite each other, so a true value
        // hides the list.
        ViewUtil.toggleView(binding?.progressBarPurchaseHistory, b, false)

        ViewUtil.toggleView(binding?.rvPurchasePurchaseHistory, !b, false)
    }

    /**
     * A true value shows the amount and remarks labels, the divider and the list, and hides the
     * no-history text; a false value does the reverse.
     */
    fun setContentVisible(b: Boolean) {
        ViewUtil.toggleView(binding?.tvNoPurchaseHistory, !b, false)

        ViewUtil.toggleView(binding?.tvAmountPurchaseHistory, b, false)

        ViewUtil.toggleView(binding?.dividerPurchaseHistory, b, false)

        ViewUtil.toggleView(binding?.tvRemarksPurchaseHistory, b, false)

        ViewUtil.toggleView(binding?.rvPurchasePurchaseHistory, b, false)
    }
}
