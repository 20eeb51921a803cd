package com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.ixrodor.app.BuildConfig
import com.ixrodor.app.R
import com.ixrodor.base.listener.PaymentSdk
import com.ixrodor.databinding.FragmentBuyPackageBinding
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.dashboard.subject.store.helper.pojos.PackagePojo
import com.ixrodor.features.dashboard.subject.store.helper.pojos.TermsPojo
import com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.helper.InitializePaymentPayload
import com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.helper.SubjectPackageSubscription
import com.ixrodor.features.register.makeLinks
import com.ixrodor.signal.Signal
import com.ixrodor.utils.PaymentType
import com.ixrodor.utils.PaymentUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class BuyPackageFragment : Fragment(), BuyPackageContract.View {

    private lateinit var myContext: Context
    private var binding: FragmentBuyPackageBinding? = null
    private lateinit var presenter: BuyPackageContract.Presenter
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    private val resultSignal = Signal<ActivityResult>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        myContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentBuyPackageBinding.inflate(inflater, container, false)
        // The presenter is built and started before the package details are passed to it.
        presenter = BuyPackagePresenter(this)
        presenter.onCreate()
        // Missing or wrongly typed arguments arrive as null, and the details then show without
        // name, price or summary values.
        presenter.showPackageDetails(
            arguments?.getSerializableCompat("SELECTED_PACKAGE_POJO", PackagePojo::class.java),
            arguments?.getSerializableCompat("SELECTED_TERM_POJO", TermsPojo::class.java)
        )
        // Registration happens while the view is created, before the fragment starts. Each
        // activity result goes into resultSignal, which is handed to PaymentUtil along with the
        // launcher.
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                resultSignal.emit(it)
            }
        return binding!!.root
    }

    override fun loadInitialString() {
        binding?.tvPackageBuySummary?.text =
            getLocalizedString(requireContext(), R.string.yourPackageSummary)
        binding?.tvPackageBuyBack?.text = getLocalizedString(requireContext(), R.string.change)
        binding?.tvPackageBuyPaymentMethod?.text = getLocalizedString(requireContext(), R.string.paymentMethod)
        binding?.tvContactInfo?.text = getLocalizedString(requireContext(), R.string.ifAnyPaymentProblem)
        binding?.tvTotalPrice?.text = getLocalizedString(requireContext(), R.string.totalPrice)
        binding?.btnContinuePayment?.text = getLocalizedString(requireContext(), R.string.contactCsrTeam)
    }

    override fun setEsewaChecked(boolean: Boolean) {
        // Uses binding!!, so this must only be called while the view binding exists.
        binding!!.eSewaViewPackageBuy.checkBox.isChecked = boolean
    }

    override fun setMelderelChecked(boolean: Boolean) {
        binding!!.melderelViewPackageBuy.checkBox.isChecked = boolean
    }

    override fun showErrorMessage(title: String, message: String) {
        UserInterfaceUtil.showErrorDialog(myContext, title, message)
    }

    /**
     * The payment type here is always ESEWA, and the subscription code serves as both product id
     * and payload id. BuildConfig.DEBUG picks the sandbox.
     */
    override fun startPaymentSdk(subjectPackageSubscription: SubjectPackageSubscription) {
        // Start the payment after a short delay
        Handler(Looper.getMainLooper()).postDelayed({
            lifecycleScope.launch {
                PaymentUtil.initiatePaymentWithDefaultCallback(
                    requireActivity(),
                    PaymentType.ESEWA,
                    subjectPackageSubscription.subscriptionCode,
                    BuildConfig.DEBUG,
                    InitializePaymentPayload(
                        subjectPackageSubscription.subscriptionCode,
                        subjectPackageSubscription.totalPrice.roundToInt(),
                        getLocalizedString(requireContext(), R.string.packagePurchase),
                        null
                    ),
                    null,
                    activityResultLauncher,
                    resultSignal,
                    {
                        (requireActivity() as PaymentSdk.Callback).startPackagePurchaseSuccess(it)
                    },
                    {
                        (requireActivity() as PaymentSdk.Callback).startPackagePurchaseFailure()
                    },
                    {
                        (requireActivity() as PaymentSdk.Callback).startPackagePurchaseCancelled()
                    }
                )
            }
        }, 200)
    }

    /**
     * This overload lets the caller choose the payment type, sandbox flag and participant payload.
     * It uses the same launcher and signal as startPaymentSdk.
     */
    override suspend fun initiatePayment(
        paymentType: PaymentType,
        productId: String,
        isSandbox: Boolean,
        payload: InitializePaymentPayload,
        participantPayload: Map<String, Any>?,
        onSuccess: (EsewaCallbackData?) -> Unit,
        onFailure: (EsewaCallbackData?) -> Unit,
        onCancel: (EsewaCallbackData?) -> Unit
    ) {
        PaymentUtil.initiatePaymentWithDefaultCallback(
            requireActivity(),
            paymentType,
            productId,
            isSandbox,
            payload,
            participantPayload,
            activityResultLauncher,
            resultSignal,
            onSuccess,
            onFailure,
            onCancel
        )
    }

    /**
     * Melderel and fonePay are shown but left unchecked and not clickable, so they cannot be chosen
     * here.
     */
    override fun setupUnsupportedPaymentMethods() {
        binding?.melderelViewPackageBuy?.logo?.setImageResource(R.drawable.ic_melderel_logo)
        binding?.melderelViewPackageBuy?.paymentTitle?.text =
            getLocalizedString(requireContext(), R.string.melderel)
        binding?.melderelViewPackageBuy?.checkBox?.isChecked =
            false
        binding?.melderelViewPackageBuy?.checkBox?.isClickable =
            false

        binding?.fonePayViewPackageBuy?.logo?.setImageResource(R.drawable.ic_fone_pay)
        binding?.fonePayViewPackageBuy?.paymentTitle?.text =
            getLocalizedString(requireContext(), R.string.fonePay)
        binding?.fonePayViewPackageBuy?.checkBox?.isChecked =
            false
        binding?.fonePayViewPackageBuy?.checkBox?.isClickable =
            false
    }

    /**
     * The presenter looks up these click signals by key, so the key strings must stay in step with
     * it.
     */
    override fun setClickListeners(): HashMap<String, Signal<*>> {
        return object : HashMap<String, Signal<*>>() {
            init {
                put(
                    "goBack",
                    ViewUtil.createClickSignal(binding?.ivPackageBuyBack)
                )
                put(
                    "goBackText",
                    ViewUtil.createClickSignal(binding?.tvPackageBuyBack)
                )
                put(
                    "continuePayment",
                    ViewUtil.createClickSignal(binding?.btnContinuePayment)
                )
            }
        }
    }

    override fun showPackageDetails(pojo: PackagePojo?, term: TermsPojo?) {
        binding?.tvPackageBuyTitle?.text = pojo?.name
        // A null term passes null as the price format argument.
        binding?.tvPackageBuyPrice?.text = getLocalizedFormattedString(
            requireContext(),
            R.string.packagePrice,
            (term?.price)?.roundToInt()
        )
        binding?.tvPackageSummary?.text =
            getLocalizedFormattedString(
                requireContext(),
                R.string.packageSummary,
                pojo?.studentSubjectsPackage?.size,
                term?.testPaperCredit,
                term?.termName
            )
        // Each localized phrase becomes a link that opens the dialer prefilled with its number.
        // Dialing still needs the user to confirm, so no call permission is required.
        binding?.tvContactInfo?.makeLinks(
            Pair(getLocalizedString(requireContext(), R.string.firstEmailPhone)) {
                val intent = Intent(Intent.ACTION_DIAL).apply {
                    data = Uri.parse("tel:1234567890")
                }
                startActivity(intent)
            },
            Pair(getLocalizedString(requireContext(), R.string.secondEmailPhone)) {
                val intent = Intent(Intent.ACTION_DIAL).apply {
                    data = Uri.parse("tel:9876543210")
                }
                startActivity(intent)
            }
        )
    }

    override fun navigateBack() {
        findNavController().navigateUp()
    }

    override fun onDestroy() {
        // The presenter is torn down before the fragment's own onDestroy runs.
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun setPresenter(presenter: BuyPackageContract.Presenter) {
        this.presenter = presenter
    }

    override fun onDetachView() {
    }
}
