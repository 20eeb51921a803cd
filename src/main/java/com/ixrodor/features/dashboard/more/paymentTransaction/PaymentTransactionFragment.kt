/*
 * Shows the payment transaction list as the view half of an MVP pair. onCreateView inflates and
 * binds the layout, then builds the presenter with this fragment and calls its onCreate, and the
 * presenter drives the screen through the View methods below. Those methods read the binding held
 * here, so they depend on onCreateView having run first. onDestroy passes the presenter's teardown
 * on before the fragment's own.
 */
package com.ixrodor.features.dashboard.more.paymentTransaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentPaymentTransactionBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.more.paymentTransaction.helper.PaymentTransactionAdapter
import com.ixrodor.features.dashboard.more.paymentTransaction.helper.pojos.PaymentTransactionItemPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil

class PaymentTransactionFragment : Fragment(),
    PaymentTransactionContract.View {
    /**
     * Set in onCreateView or through setPresenter; onDestroy throws if neither has run.
     */
    private lateinit var presenter: PaymentTransactionContract.Presenter
    /**
     * Null until onCreateView; methods using binding!! throw before then, while those using
     * binding? do nothing.
     */
    private var binding: FragmentPaymentTransactionBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        // Passing false keeps the view unattached, since the fragment manager adds the returned
        // root itself.
        binding = FragmentPaymentTransactionBinding.bind(
            inflater.inflate(
                R.layout.fragment_payment_transaction,
                container,
                false
            )
        )
        presenter = PaymentTransactionPresenter(this)
        // Runs after binding is set, so the presenter can already update views.
        presenter.onCreate()
        return binding!!.root
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    //used to perform signals
    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        // Builds the map in the init block of an anonymous HashMap subclass; if binding is still
        // null, createClickSignal receives null for "back".
        return object : HashMap<String, Signal<Any>>() {
            init {
                put("back", ViewUtil.createClickSignal(binding?.ivPaymentTransactionBack))
            }
        }
    }

    /**
     * Fills the static labels with localized text, passing null as the second argument;
     * requireContext throws if the fragment is detached.
     */
    override fun loadInitialString() {
        binding?.apply {
            tvAmountNepal.text =
                this@PaymentTransactionFragment.requireContext().getLocalizedString(
                    R.string.amountNepal,
                    null
                )
            tvTransaction.text = this@PaymentTransactionFragment.requireContext().getLocalizedString(
                R.string.transaction,
                null
            )
            tvPaymentTransactionTitle.text =
                this@PaymentTransactionFragment.requireContext().getLocalizedString(
                    R.string.paymentTransactionStatus,
                    null
                )
            tvPaymentTransactionEmpty.text =
                this@PaymentTransactionFragment.requireContext().getLocalizedString(
                    R.string.nothingToShowPaymentTransaction,
                    null
                )
        }
    }

    /**
     * Hides the list and shows the empty message, the reverse of showTransactions.
     */
    override fun showEmptyView() {
        ViewUtil.apply {
            toggleView(binding!!.rvPaymentTransaction, false)
            toggleView(binding!!.tvPaymentTransactionEmpty, true)
        }
    }

    /**
     * Skips the dialog while another one is showing, so repeated errors do not stack; note that
     * message is passed before title.
     */
    override fun showErrorMessage(title: String?, message: String?) {
        UserInterfaceUtil.apply {
            if (!isDialogShowing()) showErrorDialog(
                requireContext(), message, title
            )
        }
    }

    /**
     * The anchor is the activity's clMain CoordinatorLayout, or null when there is no activity or
     * no such view.
     */
    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(
            requireContext(),
            activity?.findViewById<CoordinatorLayout>(R.id.clMain)
        )
    }

    override fun isNetworkAvailable() = NetworkUtil.isNetworkAvailable(requireContext())

    /**
     * Swaps content and spinner: true hides clPaymentTransaction and shows progressBar, and false
     * does the reverse.
     */
    override fun showProgress(showProgress: Boolean) {
        ViewUtil.apply {
            toggleView(binding?.clPaymentTransaction, !showProgress)
            toggleView(binding?.progressBar, showProgress)
        }
    }

    override fun goBack() {
        findNavController().navigateUp()
    }

    /**
     * Every element must be a PaymentTransactionItemPojo; because of type erasure the cast is not
     * checked at runtime, so a wrong element type shows up only when the adapter reads it.
     */
    override fun showTransactions(transactions: ArrayList<*>) {
        ViewUtil.apply {
            toggleView(binding!!.tvPaymentTransactionEmpty, false)
            toggleView(binding!!.rvPaymentTransaction, true)
            // Sets a new layout manager and adapter on each call, replacing any earlier list.
            binding!!.rvPaymentTransaction.layoutManager =
                LinearLayoutManager(requireContext())
            binding?.rvPaymentTransaction?.adapter =
                PaymentTransactionAdapter(transactions as ArrayList<PaymentTransactionItemPojo>)
        }
    }

    /**
     * If this runs before onCreateView, the assignment made there overwrites it.
     */
    override fun setPresenter(presenter: PaymentTransactionContract.Presenter) {
        this.presenter = presenter
    }
}
