/*
 * Shows the user's credit history in a list and reports each loaded list to outside listeners.
 * onCreateView inflates the binding and builds a CreditHistoryPresenter, which registers itself
 * through setPresenter and starts loading straight away. The presenter then drives the screen
 * through the callbacks here, toggling the spinner, the empty state and the list, and finally
 * publishing and drawing the credits. onDestroyView hands teardown back to the presenter before
 * the view goes away.
 */
package com.ixrodor.features.dashboard.more.account.creditAndPurchase.creditHistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentCreditHistoryBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.more.account.creditAndPurchase.creditHistory.helper.CreditHistoryAdapter
import com.ixrodor.features.dashboard.more.account.creditAndPurchase.creditHistory.helper.CreditHistoryPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil

class CreditHistoryFragment : Fragment(), CreditHistoryContract.View {

    /**
     * Typed as a list of unknown items; the public signal getter only re-types this same instance.
     */
    private val creditsSignal = Signal<List<*>>()

    /** Emits each credit list the page loads (the credit screen draws its chart from it). */
    @Suppress("UNCHECKED_CAST")
    val signal: Signal<Any>
        get() = creditsSignal as Signal<Any>
    /**
     * Null until onCreateView; the safe calls below do nothing while it is null.
     */
    private var binding: FragmentCreditHistoryBinding? = null
    /**
     * Assigned from inside the presenter's constructor during onCreateView, so onDestroyView
     * depends on that call having run.
     */
    private lateinit var presenter: CreditHistoryContract.Presenter

    override fun loadInitialString() {
        binding?.tvRemarksCreditHistory?.text =
            requireContext().getLocalizedString(R.string.remarks, null)
        binding?.tvTutorCreditCreditHistory?.text =
            requireContext().getLocalizedString(R.string.tutorCredit, null)
    }

    override fun showErrorMessage(title: String?, message: String?) {
        // Keeps a second dialog from stacking over one that is already open.
        if (!UserInterfaceUtil.isDialogShowing())
            UserInterfaceUtil.showErrorDialog(requireContext(), title, message)
    }

    /**
     * True hides the list and both headers and shows the no-purchase text; false does the reverse.
     */
    override fun setEmptyState(empty: Boolean) {
        ViewUtil.toggleView(binding?.rvCreditsCreditHistory, !empty, false)
        ViewUtil.toggleView(binding?.tvRemarksCreditHistory, !empty, false)
        ViewUtil.toggleView(binding?.tvTutorCreditCreditHistory, !empty, false)
        ViewUtil.toggleView(binding?.tvNoPurchaseHistoryFound, empty, false)
    }

    override fun showNetworkError() {
        // The coordinator layout is looked up on the host activity, so it is null when the
        // fragment is detached or the id is absent.
        UserInterfaceUtil.showNetworkError(
            requireContext(),
            activity?.findViewById<CoordinatorLayout>(R.id.clMain)
        )
    }

    override fun isNetworkAvailable(): Boolean = NetworkUtil.isNetworkAvailable(requireContext())

    override fun publishCredits(credits: List<*>) {
        creditsSignal.emit(credits)
    }

    /**
     * The spinner and the list are always set to opposite visibility.
     */
    override fun setLoading(loading: Boolean) {
        ViewUtil.toggleView(binding?.progressBarCreditHistory, loading, false)
        ViewUtil.toggleView(binding?.rvCreditsCreditHistory, !loading, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreditHistoryBinding.inflate(inflater, container, false)
        // The instance is not stored here; its constructor passes itself back through setPresenter
        // and begins the request.
        CreditHistoryPresenter(this)
        return binding!!.root
    }

    override fun setPresenter(presenter: CreditHistoryContract.Presenter) {
        this.presenter = presenter
    }

    override fun onDestroyView() {
        // Stops pending work first so no late result reaches views that are being torn down.
        presenter.onDestroy()
        super.onDestroyView()
    }

    override fun showCredits(credits: List<*>) {
        // A fresh layout manager and adapter are set on every call, replacing any earlier list.
        binding!!.rvCreditsCreditHistory.layoutManager = LinearLayoutManager(requireContext())
        binding!!.rvCreditsCreditHistory.adapter = CreditHistoryAdapter(credits.toMutableList() as List<CreditHistoryPojo>)
    }
}
