/*
 * Drives the screen where a student buys more tutor credits. It acts as the view for an
 * AddTutorCreditContract presenter. The presenter gets click signals from it and calls it back to
 * show the profile, the credit options, errors and payment state. A payment is started through
 * PaymentUtil with an activity-result launcher, and each result from that launcher comes back
 * through resultSignal. Once a subscription is paid, the screen navigates to the success screen,
 * passing along the name and email kept from the profile.
 */
package com.ixrodor.features.dashboard.more.addTutorCredit

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.lanlelio.validator.Validator
import com.lanlelio.validator.ValidationConfig
import com.lanlelio.validator.contract.Listener
import com.lanlelio.validator.rules.NotEmpty
import com.ixrodor.app.R
import com.ixrodor.components.getSavedLanguage
import com.ixrodor.databinding.FragmentAddTutorCreditBinding
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.more.addTutorCredit.helper.TutorCreditsPojo
import com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.helper.InitializePaymentPayload
import com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.helper.SubjectPackageSubscription
import com.ixrodor.features.profile.helper.StudentProfilePojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PaymentType
import com.ixrodor.utils.PaymentUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isEmpty2
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.toAssetUrl

class AddTutorCreditFragment : Fragment(), AddTutorCreditContract.View {

    /**
     * Created in onCreateView, where it is bound to this fragment; attachPresenter can replace it
     * later.
     */
    private lateinit var presenter: AddTutorCreditContract.Presenter
    private lateinit var binding: FragmentAddTutorCreditBinding
    /**
     * Stays null until showStudentProfile runs, and showSubscription reads it for the name and
     * email it passes on.
     */
    private var profile: StudentProfilePojo? = null
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with attachToRoot false, because the fragment returns
        // binding.root itself and must not add it to the container.
        binding = FragmentAddTutorCreditBinding.bind(
            inflater.inflate(
            R.layout.fragment_add_tutor_credit,
            container,
            false)
        )
        // The binding is assigned before the presenter is created and its onCreate runs, so any
        // view method it calls can reach the views.
        presenter = AddTutorCreditPresenter(this)
        presenter.onCreate()
        // AndroidX requires the launcher to be registered before the fragment is STARTED and
        // throws IllegalStateException otherwise, so it is registered here during onCreateView.
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // resultSignal is declared further down, but as a property initializer it already
            // exists when this callback runs.
            resultSignal.emit(it)
        }
        return binding.root
    }

    override fun onDestroy() {
        // The presenter is told before super.onDestroy, while the fragment still holds its state.
        presenter.onDestroy()
        super.onDestroy()
    }

    /**
     * The presenter looks up each view signal by these string keys. "creditSelection" tracks item
     * picks in the dropdown, not plain clicks.
     */
    override fun setClickListeners(): HashMap<String, Signal<*>> {
        return object : HashMap<String, Signal<*>>() {
            init {
                put("back", ViewUtil.createClickSignal(binding.ivBackButton))
                put("continue", ViewUtil.createClickSignal(binding.btnContinue))
                put("melderel", ViewUtil.createClickSignal(binding.melderelViewPackageBuy.root))
                put("eSewa", ViewUtil.createClickSignal(binding.eSewaViewPackageBuy.root))
                put("creditSelection", ViewUtil.createItemClickSignal(binding.tvTutorCredits))
            }
        }
    }

    override fun loadInitialString() {
        with(binding) {
            tvAddCredits.text = context.getLocalizedString(R.string.addCredits, null)
            // This sets the raw template; showStudentProfile overwrites it with the formatted
            // balance.
            tvTutorCredit.text = context.getLocalizedString(R.string.tutorCreditsTemplate, null)
            tvRemaining.text = context.getLocalizedString(R.string.remaining, null)
            tvAddTutorCredit.text = context.getLocalizedString(R.string.addTutorCredits, null)
            tvHowManyTutorCredit.text = context.getLocalizedString(R.string.howManyCredits, null)
            btnContinue.text = context.getLocalizedString(R.string.continueP, null)
            tvPaymentType.text = context.getLocalizedString(R.string.paymentMethod, null)
            tvTutorCredits.hint = context.getLocalizedString(R.string.enterTutorCredits, null)
        }
    }

    override fun showStudentProfile(profile: StudentProfilePojo) {
        this.profile = profile
        with(binding) {

            tvUserEmail.text = profile.emailAddress
            tvUserName.text = profile.fullName
            // A null balance shows as "0". A balance of 12 fills the template with "12".
            tvTutorCredit.text = context.getLocalizedFormattedString(
                R.string.tutorCreditsTemplate,
                (profile.tutorCreditBalance ?: "0").toString()
            )
            // The photo is only loaded when photoUrl is not empty, so an empty URL leaves the
            // current image in place.
            if (!profile.photoUrl.isEmpty2()) {
                context.loadImage(profile.photoUrl.toString().toAssetUrl(), ivProfilePic, true)
            }
            // This runs every time a profile is shown, after the header fields are filled.
            presenter.submitCredit()
            melderelViewPackageBuy.apply {
                logo.setImageResource(R.drawable.ic_melderel_logo)
                paymentTitle.text = context.getLocalizedString(R.string.melderel, null)
            }
        }
    }

    /**
     * Each option fills the dropdown template with its credit count and balance, and the options
     * keep the order of the given list.
     */
    override fun showCreditList(tutorCreditsPojo: List<TutorCreditsPojo>) {
        val list = ArrayList<String>()
        tutorCreditsPojo.forEach {
            list.add(
                context.getLocalizedFormattedString(
                    R.string.tutorCreditsDropDown,
                    it.tutorCredit.toString(),
                    it.tutorCreditBalance.toString()
                )
            )
        }

        val adapterSpinner =
                context?.let {
                    ArrayAdapter(
                        it,
                        R.layout.spinner_item,
                        list
                    )
                }
        binding.tvTutorCredits.apply {
            setAdapter(adapterSpinner)
            isEnabled = true
        }
    }

    override fun showErrorMessage(title: String?, message: String?) {
        UserInterfaceUtil.showErrorDialog(context, message, title)
    }

    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(context, activity?.findViewById<CoordinatorLayout>(R.id.clMain))
    }

    override suspend fun initiatePayment(
        paymentType: PaymentType?,
        amount: String?,
        isSubscription: Boolean,
        postData: InitializePaymentPayload?,
        packageData: Map<String, Any?>?,
        failureFunc: ((Any?) -> Unit)?,
        initializeFunc: ((Any?) -> Unit)?,
        initializeSignal: ((Any?) -> Unit)?
    ) {
        // paymentType, amount and postData are forced with !!, so a null in any of them throws
        // NullPointerException. amount is passed as the endpoint and isSubscription as launchSdk.
        PaymentUtil.initiatePaymentWithDefaultCallback(
            activity = requireActivity(),
            paymentType = paymentType!!,
            endpoint = amount!!,
            launchSdk = isSubscription,
            payload = postData!!,
            extraData = packageData as Map<String, Any>?,
            launcher = activityResultLauncher,
            signal = resultSignal,
            onFailureCallback = { failureFunc?.invoke(it) },
            onLoading = initializeFunc,
            onSuccessCallback = { initializeSignal?.invoke(it) }
        )
    }

    override fun attachPresenter(presenter: AddTutorCreditContract.Presenter) {
        this.presenter = presenter
    }

    /**
     * The launcher callback emits into this signal and PaymentUtil is handed the same one, so
     * activity results reach the payment flow.
     */
    private val resultSignal = Signal<ActivityResult>()

    override fun showSubscription(subjectPackageSubscription: SubjectPackageSubscription) {
        // The paid subscription goes to the success screen, which adds the credits on the server.
        val bundle = Bundle()
        bundle.putSerializable("SUBJECT_PACKAGE_SUBSCRIPTION", subjectPackageSubscription)
        // If no profile has been shown yet, the name and email are stored as null.
        bundle.putSerializable("USERNAME", profile?.fullName)
        bundle.putSerializable("USER_EMAIL", profile?.emailAddress)
        findNavController().navigate(R.id.action_addTutorCreditFragment_to_addTutorCreditSuccessFragment, bundle, null)
    }

    override fun setProgressVisible(loading: Boolean) {
        // Loading is shown through the checked state of the eSewa option's checkbox.
        binding.eSewaViewPackageBuy.checkBox.isChecked = loading
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        // The enabled state is shown through the checked state of the melderel option's checkbox.
        binding.melderelViewPackageBuy.checkBox.isChecked = enabled
    }

    override fun clearForm() {
        // Instead of resetting the fields, this pops the screen off the back stack.
        findNavController().popBackStack()
    }

    override fun validate() {
        // The saved language code is passed, or an empty string when there is no context or no
        // saved language.
        validator.validate(context?.getSavedLanguage().orEmpty())
    }

    /**
     * Each read builds a new Validator and a new signal, so validate() only works after this
     * property has been read once; otherwise the lateinit validator throws. The signal emits only
     * on success, and failure stays silent.
     */
    override fun setUiValidations(): Signal<Any> {
        val signal = Signal<Any>()
        validator = Validator(
            requireContext(),
            object : ArrayList<ValidationConfig>() {
                init {
                    // The only rule is that the tutor credits field, keyed "tutorCredit", must not
                    // be empty.
                    add(
                        ValidationConfig(
                            binding.tilTutorCredits,
                            "tutorCredit",
                            NotEmpty()
                        )
                    )
                }
            },
            object : Listener.OnValidationListener {
                override fun onSuccess() {
                    signal.emit(true)
                }

                override fun onFailure() = Unit
            }
        )
        return signal
    }

    private lateinit var validator: Validator

    /**
     * This delegates to NetworkUtil using the current context, which is null once the fragment is
     * detached.
     */
    override fun isNetworkAvailable(): Boolean = NetworkUtil.isNetworkAvailable(context)
}
