/*
 * Screen where the user types a coupon code split across four text fields and redeems it. onCreate
 * reads the user name and email from the arguments. onCreateView inflates the binding and creates
 * and starts a RedeemCouponPresenter. onViewCreated then chains the four fields with text
 * watchers. When the presenter accepts the joined code, redeemCoupon opens the success screen with
 * name, email and code.
 */
package com.ixrodor.features.dashboard.more.redeemCoupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentRedeemCouponBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.createTextWatcher
import com.ixrodor.utils.loadDrawable

class RedeemCouponFragment : Fragment(), RedeemCouponContract.View {
    /**
     * Assigned in onCreateView; any view method that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentRedeemCouponBinding
    private lateinit var presenter: RedeemCouponContract.Presenter
    /**
     * Both are filled from the arguments in onCreate, with an empty string when a key is absent.
     */
    lateinit var userName: String
    lateinit var userEmail: String

    /**
     * Joins the four fields in order and is rebuilt on every read, so it reflects the current
     * text: "AB", "CD", "EF", "GH" gives "ABCDEFGH".
     */
    val couponCode: String
        get() {
            return "${binding.etCoupon1.text}${binding.etCoupon2.text}${binding.etCoupon3.text}${binding.etCoupon4.text}"
        }

    override fun setPresenter(presenter: RedeemCouponContract.Presenter) {
        this.presenter = presenter
    }

    override fun setErrorVisible(visible: Boolean) {
        ViewUtil.toggleView(binding.tvCodeError, visible)
    }

    override fun navigateBack() {
        findNavController().navigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These keys match the ones redeemCoupon forwards to the success screen.
        arguments?.let {
            userName = it.getString("USERNAME", "")
            userEmail = it.getString("USER_EMAIL", "")
        }
    }

    override fun showCouponImage() {
        requireContext().loadDrawable(
            R.drawable.indo_coupon,
            binding.ivCoupon
        )
    }

    override fun loadInitialString() {
        binding.tvAssignmentHead.text =
            getLocalizedString(requireContext(), R.string.redeemCoupon)
        binding.tvEnterCoupon.text =
            getLocalizedString(requireContext(), R.string.enterCoupon)
        binding.tvCodeError.text =
            getLocalizedString(requireContext(), R.string.invalidCoupon)
        binding.btnRedeem.text =
            getLocalizedString(requireContext(), R.string.redeem)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRedeemCouponBinding.inflate(inflater, container, false)

        // The presenter is created here, so one passed earlier through setPresenter is
        // overwritten.
        presenter = RedeemCouponPresenter(this)

        // The binding is assigned before this call, so any view method reached from the
        // presenter's onCreate can use it.
        presenter.onCreate()

        return binding.root
    }

    override fun redeemCoupon() {
        // The same couponCode text is validated and then sent. On a rejected code this method
        // navigates nowhere and shows no error itself.
        if (presenter.validateCode(couponCode)) {
            val bundle = bundleOf(
                "USERNAME" to userName,
                "USER_EMAIL" to userEmail,
                "REDEEM_CODE" to couponCode
            )
            findNavController().navigate(
                R.id.action_redeemCouponFragment_to_redeemCouponSuccessFragment,
                bundle
            )
        }
    }

    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        // A new map, built in an anonymous HashMap subclass, is returned on every call. "back"
        // names the back icon's signal and "redeem" names the redeem button's signal.
        return object : HashMap<String, Signal<Any>>() {
            init {
                put(
                    "back",
                    ViewUtil.createClickSignal(binding.ivBackButton)
                )
                put(
                    "redeem",
                    ViewUtil.createClickSignal(binding.btnRedeem)
                )
            }
        }
    }

    /**
     * The fragment's context is nullable and is passed through unchanged.
     */
    override fun isNetworkAvailable(): Boolean = NetworkUtil.isNetworkAvailable(context)

    override fun showNetworkError() {
        // clMain is looked up in the host activity, not in this fragment's layout. It is null when
        // no activity is attached.
        UserInterfaceUtil.showNetworkError(context, activity?.findViewById(R.id.clMain))
    }

    /**
     * The first field gets no previous view and the last gets no next view, so the chain runs
     * etCoupon1 to etCoupon4 in both directions.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.etCoupon1.addTextChangedListener(
            createTextWatcher(currentView = binding.etCoupon1, nextView = binding.etCoupon2)
        )
        binding.etCoupon2.addTextChangedListener(
            createTextWatcher(
                currentView = binding.etCoupon2,
                nextView = binding.etCoupon3,
                previousView = binding.etCoupon1
            )
        )
        binding.etCoupon3.addTextChangedListener(
            createTextWatcher(
                currentView = binding.etCoupon3,
                nextView = binding.etCoupon4,
                previousView = binding.etCoupon2
            )
        )
        binding.etCoupon4.addTextChangedListener(
            createTextWatcher(
                currentView = binding.etCoupon4,
                previousView = binding.etCoupon3
            )
        )
    }
}
