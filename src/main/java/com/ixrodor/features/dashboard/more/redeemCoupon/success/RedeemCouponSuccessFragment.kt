/*
 * Hosts the screen shown after a coupon code is entered. It reads the code and user details from
 * its arguments, builds the presenter, and then either renders subjects already saved in the
 * arguments or asks the presenter to redeem the code. The presenter calls back into the view
 * methods here to set texts, wire the back and okay buttons, show results or errors, and leave the
 * screen. Destroying the view tears the presenter down, so no callback should outlive the binding.
 */
package com.ixrodor.features.dashboard.more.redeemCoupon.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentRedeemCouponSuccessBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.dashboard.more.redeemCoupon.helper.adapter.RedeemPackageAdapter
import com.ixrodor.features.dashboard.more.redeemCoupon.helper.pojo.RedeemSubjectPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil

class RedeemCouponSuccessFragment : Fragment(), RedeemCouponSuccessContract.View {

    /**
     * Assigned in onCreateView before the presenter is built, because the presenter's onCreate
     * immediately reads views through it.
     */
    lateinit var binding: FragmentRedeemCouponSuccessBinding
    private lateinit var presenter: RedeemCouponSuccessContract.Presenter

    /**
     * Filled from the arguments in onCreate, where a missing key gives an empty string, so a code
     * that was never passed is sent to the presenter as an empty code.
     */
    lateinit var redeemCode: String
    lateinit var userName: String
    lateinit var userEmail: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            redeemCode = it.getString("REDEEM_CODE", "")
            userName = it.getString("USERNAME", "")
            userEmail = it.getString("USER_EMAIL", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentRedeemCouponSuccessBinding.bind(
            inflater.inflate(R.layout.fragment_redeem_coupon_success, container, false)
        )

        // attach presenter
        presenter = RedeemCouponSuccessPresenter(this).apply {

            // life-cycle must: oncreate
            onCreate()
            // Runs after onCreate so the strings and click handlers are in place before the
            // request starts. A screen brought back from a saved back stack (its tab picked again)
            // shows the packages of its redeem instead of redeeming the used code once more.
            val redeemed = arguments?.getSerializableCompat("PACKAGES", ArrayList::class.java)
            // The list comes back untyped from the Bundle, so filterIsInstance keeps only
            // RedeemSubjectPojo items; three saved subjects come back as those same three.
            if (redeemed != null) showPackages(redeemed.filterIsInstance<RedeemSubjectPojo>())
            else redeemCoupon(redeemCode)
        }

        return binding.root
    }

    /**
     * The presenter is stopped before the view goes away: its scope is cancelled, which cancels a
     * redeem coroutine still in flight, and its click signals are disabled.
     */
    override fun onDestroyView() {
        presenter.onDestroy()
        super.onDestroyView()
    }

    override fun loadInitialString() {
        binding.tvAssignmentHead.text =
            requireContext().getLocalizedString(R.string.redeemCoupon)
        binding.tvPackageBuySuccessTitle.text =
            requireContext().getLocalizedString(R.string.couponRedeemSuccess)
        binding.tvPurchaseBuySuccessDescription.text =
            requireContext().getLocalizedString(R.string.yourCouponCode)
        binding.tvYouHave.text =
            requireContext().getLocalizedString(R.string.youHaveReceived)
        binding.btnOkay.text =
            requireContext().getLocalizedString(R.string.okay_)
    }

    override fun showErrorMessage(title: String?, message: String?) {
        UserInterfaceUtil.showErrorDialog(requireContext(), message, title)
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkAvailable(requireContext())
    }

    /**
     * Each signal is built from the current binding, so this must be called after the layout is
     * inflated; the presenter calls it from its onCreate.
     */
    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        return object : HashMap<String, Signal<Any>>() {
            init {
                put(
                    "back", ViewUtil.createClickSignal(
                        binding.ivBackButton
                    )
                )
                put(
                    "okay", ViewUtil.createClickSignal(
                        binding.btnOkay
                    )
                )
            }
        }
    }

    override fun setPresenter(presenter: RedeemCouponSuccessContract.Presenter) {
        this.presenter = presenter
    }

    /**
     * Called both for a fresh redeem result and for subjects restored from the arguments, so both
     * paths render the same way.
     */
    override fun showPackages(subjects: List<RedeemSubjectPojo>) {
        // Kept with the arguments, which a screen restored from the back stack gets again.
        arguments?.putSerializable("PACKAGES", ArrayList(subjects))

        // The toggles pass true for llMain and btnOkay and false for progressBar; the user fields
        // are then filled from the fragment's arguments, not from the redeem response.
        ViewUtil.toggleView(binding.llMain
            , true, false)
        ViewUtil.toggleView(
            binding.progressBar,
            false,
            false
        )
        ViewUtil.toggleView(binding.btnOkay
            , true,
            false
        )
        binding.tvUserEmail.text =
            userEmail
        binding.tvUserName.text =
            userName


        // A new adapter is built over the given list on every call rather than updating an old
        // one.
        val adapter = RedeemPackageAdapter(subjects)
        val layoutManager = LinearLayoutManager(requireContext())

        // show the received packages as a vertical list
        binding.rvBuyPackageSuccess
            .adapter = adapter
        binding.rvBuyPackageSuccess
            .layoutManager = layoutManager

    }

    /**
     * The network error is anchored to clMain, looked up in the host activity rather than in this
     * fragment's layout.
     */
    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(context, activity?.findViewById(R.id.clMain))
    }

    /**
     * Pops this screen through the navigation controller; the presenter calls it for both buttons
     * and after every failed redeem.
     */
    override fun navigateBack() {
        findNavController().navigateUp()
    }

}
