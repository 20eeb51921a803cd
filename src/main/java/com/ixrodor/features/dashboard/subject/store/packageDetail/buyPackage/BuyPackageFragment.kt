/*
 * Shows the chosen package and term, the payment method rows and the contact links, and runs a
 * payment through PaymentUtil. In onCreateView the fragment inflates the binding, creates and
 * starts BuyPackagePresenter, passes it the package and term from its arguments, and registers an
 * activity result launcher. Each ActivityResult is emitted on resultSignal, and initiatePayment
 * hands both the launcher and that signal to PaymentUtil. Clicks are exposed as a map of named
 * signals. The success path moves on by navigation, carrying the subscription in a bundle.
 */
package com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ixrodor.app.R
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
import kotlin.math.roundToInt

class BuyPackageFragment : Fragment(), BuyPackageContract.View {

    /**
     * Set in onAttach and used for the error dialog, so showErrorMessage must not run before the
     * fragment is attached.
     */
    private lateinit var myContext: Context
    /**
     * Null until onCreateView runs; most methods use safe calls and do nothing without it.
     */
    private var binding: FragmentBuyPackageBinding? = null
    private lateinit var presenter: BuyPackageContract.Presenter
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Bridges the launcher callback to PaymentUtil, which receives this signal in initiatePayment.
     */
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
        // The binding is inflated before the presenter is created and started, so any view method
        // called from here on finds the layout in place.
        presenter = BuyPackagePresenter(this)
        presenter.onCreate()
        // If the arguments or either key are missing, null is passed, and showPackageDetails
        // writes null texts rather than failing.
        presenter.showPackageDetails(
            arguments?.getSerializableCompat("SELECTED_PACKAGE_POJO", PackagePojo::class.java),
            arguments?.getSerializableCompat("SELECTED_TERM_POJO", TermsPojo::class.java)
        )
        // AndroidX only allows this registration before the fragment is started, and onCreateView
        // runs before onStart.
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
        // The payment button is given the contactCsrTeam text.
        binding?.btnContinuePayment?.text = getLocalizedString(requireContext(), R.string.contactCsrTeam)
    }

    override fun setEsewaChecked(boolean: Boolean) {
        // The non-null assertion throws if this is called before onCreateView has set the binding.
        binding!!.eSewaViewPackageBuy.checkBox.isChecked = boolean
    }

    override fun setMelderelChecked(boolean: Boolean) {
        binding!!.melderelViewPackageBuy.checkBox.isChecked = boolean
    }

    override fun showErrorMessage(title: String?, message: String?) {
        // The helper takes the message before the title, the reverse of this method's parameters.
        UserInterfaceUtil.showErrorDialog(myContext, message, title)
    }

    /**
     * The paid subscription goes to the success screen, which registers it with the server.
     */
    override fun showPurchaseSuccess(subjectPackageSubscription: SubjectPackageSubscription) {
        val bundle = Bundle()
        bundle.putSerializable("SUBJECT_PACKAGE_SUBSCRIPTION", subjectPackageSubscription)
        // The subscription is serialized into the bundle under SUBJECT_PACKAGE_SUBSCRIPTION, and
        // no NavOptions are passed.
        findNavController().navigate(R.id.action_packageBuyFragment_to_buyPackageSuccessFragment, bundle, null)
    }

    /**
     * The server initialises the payment at the productId endpoint, then, when isSandbox is true,
     * the payment type's SDK opens; its answer comes back through onSuccess or onFailure.
     */
    override suspend fun initiatePayment(
        paymentType: PaymentType,
        productId: String,
        isSandbox: Boolean,
        payload: InitializePaymentPayload,
        participantPayload: Map<String, Any>?,
        onSuccess: (Any?) -> Unit,
        onFailure: (Any?) -> Unit
    ) {
        // requireActivity throws if the fragment is not attached when the payment starts.
        PaymentUtil.initiatePaymentWithDefaultCallback(
            requireActivity(),
            paymentType,
            productId,
            isSandbox,
            payload,
            participantPayload,
            activityResultLauncher,
            resultSignal,
            onSuccessCallback = onSuccess,
            onFailureCallback = onFailure
        )
    }

    /**
     * Melderel and fonePay are shown but left unchecked and not clickable, so they cannot be chosen
     * here.
     */
    override fun setupUnsupportedPaymentMethods() {
        // Each row gets its logo and title but a false, non-clickable checkbox, so a tap on the
        // checkbox cannot tick it.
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
     * The keys are the names under which listeners find each click signal; fonePay has no entry,
     * so its row emits no clicks. Both goBack and goBackText cover the back control.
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
                    "melderel",
                    ViewUtil.createClickSignal(binding?.melderelViewPackageBuy?.root)
                )
                put(
                    "eSewa",
                    ViewUtil.createClickSignal(binding?.eSewaViewPackageBuy?.root)
                )
                put(
                    "continuePayment",
                    ViewUtil.createClickSignal(binding?.btnContinuePayment)
                )
            }
        }
    }

    override fun showPackageDetails(pojo: PackagePojo?, term: TermsPojo?) {
        // A null pojo or term gives null to the text or format arguments rather than throwing.
        binding?.tvPackageBuyTitle?.text = pojo?.getName()
        binding?.tvPackageBuyPrice?.text = getLocalizedFormattedString(
            requireContext(),
            R.string.packagePrice,
            (term?.getPrice())?.roundToInt()
        )
        binding?.tvPackageSummary?.text =
            getLocalizedFormattedString(
                requireContext(),
                R.string.packageSummary,
                pojo?.getStudentSubjectsPackage()?.size,
                term?.getTestPaperCredit(),
                term?.getTermName()
            )
        // Each link text opens the dialer with its number already entered; ACTION_DIAL does not
        // place the call, so no call permission is needed.
        binding?.tvContactInfo?.makeLinks(
            Pair(getLocalizedString(requireContext(), R.string.firstEmailPhone), View.OnClickListener {
                val intent = Intent(Intent.ACTION_DIAL).apply {
                    data = Uri.parse("tel:1234567890")
                }
                startActivity(intent)
            }),
            Pair(getLocalizedString(requireContext(), R.string.secondEmailPhone), View.OnClickListener {
                val intent = Intent(Intent.ACTION_DIAL).apply {
                    data = Uri.parse("tel:9876543210")
                }
                startActivity(intent)
            })
        )
    }

    override fun navigateBack() {
        // Returns to the previous destination on the navigation back stack.
        findNavController().navigateUp()
    }

    override fun onDestroy() {
        // The presenter is stopped before the fragment's own teardown; presenter is lateinit, so
        // this throws if onCreateView never ran.
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun setPresenter(presenter: BuyPackageContract.Presenter) {
        // Replaces the presenter created in onCreateView; onDestroy stops whichever one is set
        // last.
        this.presenter = presenter
    }

    override fun onDetachView() {
    }
}
