/*
 * Runs the buy-package screen. At construction it registers itself with the view. In onCreate it
 * connects the view's named click signals, which handle back navigation, payment-method choice and
 * continue. showPackageDetails stores the package and term that initPayment later turns into a
 * payment request for the view. Every connected signal goes into one CompositeSignal, and
 * coroutines run on a main-thread scope tied to one Job, so onDestroy can tear both down at once.
 */
package com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage

import androidx.compose.runtime.internal.StabilityInferred
import com.ixrodor.features.dashboard.subject.store.helper.pojos.PackagePojo
import com.ixrodor.features.dashboard.subject.store.helper.pojos.TermsPojo
import com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.helper.InitializePaymentPayload
import com.ixrodor.api.ErrorPojo
import com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.helper.SubjectPackageSubscription
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.PaymentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class BuyPackagePresenter(val view: BuyPackageContract.View) :
    BuyPackageContract.Presenter {

    /**
     * Collects each connected signal so that onDestroy can disable all of them in one call.
     */
    private val signals = CompositeSignal()
    private val model = BuyPackageModel()
    private val job = Job()
    /**
     * Coroutines launched here run on the main thread, so the view calls made inside initPayment
     * happen on the UI thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Both fields are set only through showPackageDetails and are read when the payment request is
     * built.
     */
    var packagePojo: PackagePojo? = null
    var termsPojo: TermsPojo? = null

    /**
     * Defaults to Melderel until the eSewa signal fires. Each handler sets both check states so only
     * one method shows as selected.
     */
    private var paymentType: PaymentType = PaymentType.Melderel
    /**
     * Copied into purchaseHistoryId of the subscription that a successful payment returns.
     */
    var paymentId: Int? = 0

    init {
        // This runs during construction, so the view already has its presenter before onCreate is
        // called.
        view.setPresenter(this)
        view.setupUnsupportedPaymentMethods()
    }

    override fun onCreate() {
        // A key that the returned lookup lacks yields null, and its handler is simply skipped.
        view.setClickListeners().apply {
            (get("goBack") as Signal<Any>?)?.apply {
                // Both back controls lead to the same navigation.
                connect { view.navigateBack() }
                signals.signals.add(this)
            }

            (get("goBackText") as Signal<Any>?)?.apply {
                connect { view.navigateBack() }
                signals.signals.add(this)
            }
            (get("melderel") as Signal<Any>?)?.apply {
                connect {
                    view.apply {
                        setEsewaChecked(false)
                        setMelderelChecked(true)
                    }
                    paymentType = PaymentType.Melderel
                }
                signals.signals.add(this)
            }
            (get("eSewa") as Signal<Any>?)?.apply {
                connect {
                    view.apply {
                        setEsewaChecked(true)
                        setMelderelChecked(false)
                    }
                    paymentType = PaymentType.Esewa
                }
                signals.signals.add(this)
            }
            (get("continuePayment") as Signal<Any>?)?.apply {
                connect { initPayment() }
                signals.signals.add(this)
            }
        }
        // Called only after every listener is connected.
        view.loadInitialString()
    }

    override fun onDestroy() {
        // Stops any initPayment coroutine still running, and the next line disconnects the
        // signals, so no payment or click callback reaches the view after destroy.
        job.cancel()
        scope.cancel()
        signals.disableAll()
    }

    override fun showPackageDetails(packagePojo: PackagePojo?, termsPojo: TermsPojo?) {
        // The view is updated before the fields are stored.
        view.showPackageDetails(packagePojo, termsPojo)
        this.packagePojo = packagePojo
        this.termsPojo = termsPojo
    }

    /**
     * All payload fields are read null-safely, so if showPackageDetails never ran, amount,
     * packageId and the other fields are sent as null.
     */
    fun initPayment() {
        scope.launch {
            val initializePaymentPayload = InitializePaymentPayload(
                amount = termsPojo?.getPrice(),
                packageId = packagePojo?.getId(),
                paymentMode = paymentType.name,
                productName = packagePojo?.getName(),
                termId = termsPojo?.getTermId(),
                termName = termsPojo?.getTermName(),
                testPaperBundleId = null,
                tutorCreditBundleId = null
            )

            // Only Melderel gets this extra map, with a missing email or term name sent as an empty
            // string. eSewa gets null.
            val melderelRequestPayload = when (paymentType) {
                // For example, a user whose info has no email address is sent "emailId" as ""
                // along with the current term name.
                PaymentType.Melderel -> {
                    mapOf(
                        Pair(
                            "emailId",
                            model.getUserInfo()?.emailAddress
                                ?: ""
                        ),
                        Pair("termName", termsPojo?.getTermName() ?: "")
                    )
                }
                PaymentType.Esewa -> null
            }

            // The server initialises the payment at "payment-initiate", then the SDK opens.
            view.initiatePayment(
                paymentType,
                "payment-initiate",
                true,
                initializePaymentPayload,
                melderelRequestPayload,
                onSuccess = {
                    (it as SubjectPackageSubscription).apply {
                        // These lines overwrite the returned subscription's ids, price and user
                        // with the stored package, term and current user before it is shown. Both
                        // packagePojo and termsPojo must be set by now.
                        packageId = packagePojo!!.getId()
                        termId = termsPojo!!.getTermId()
                        amount = termsPojo!!.getPrice()
                        userId = model.getUserInfo()?.userId
                        purchaseHistoryId = this@BuyPackagePresenter.paymentId
                    }
                    view.showPurchaseSuccess(it)
                },
                onFailure = {
                    view.showErrorMessage(description = (it as ErrorPojo?)?.message)
                }
            )
        }
    }
}
