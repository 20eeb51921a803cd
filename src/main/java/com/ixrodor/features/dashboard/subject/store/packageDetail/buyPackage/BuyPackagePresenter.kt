package com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage

import androidx.compose.runtime.internal.StabilityInferred
import com.ixrodor.features.dashboard.subject.store.helper.pojos.PackagePojo
import com.ixrodor.features.dashboard.subject.store.helper.pojos.TermsPojo
import com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.helper.InitializePaymentPayload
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

    private val signals = CompositeSignal()
    private val model = BuyPackageModel()
    private val job = Job()
    /**
     * The Main dispatcher keeps the view calls made inside launch on the UI thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    var packagePojo: PackagePojo? = null
    var termsPojo: TermsPojo? = null

    /**
     * Defaults to Melderel until the eSewa signal fires. Each handler sets both check states so only
     * one method shows as selected.
     */
    private var paymentType: PaymentType = PaymentType.Melderel
    var paymentId: Int? = 0

    init {
        view.setPresenter(this)
        view.setupUnsupportedPaymentMethods()
    }

    override fun setClickListeners() {
        view.clickParms.apply {
            (get("goBack") as Signal?)?.apply {
                connect { view.navigateBack() }
                signals.add(this)
            }

            (get("goBackText") as Signal?)?.apply {
                connect { view.navigateBack() }
                signals.add(this)
            }
            (get("melderel") as Signal?)?.apply {
                connect {
                    view.apply {
                        setEsewaChecked(false)
                        setMelderelChecked(true)
                    }
                    paymentType = PaymentType.Melderel
                }
                signals.add(this)
            }
            (get("eSewa") as Signal?)?.apply {
                connect {
                    view.apply {
                        setEsewaChecked(true)
                        setMelderelChecked(false)
                    }
                    paymentType = PaymentType.Esewa
                }
                signals.add(this)
            }
            (get("continuePayment") as Signal?)?.apply {
                connect { view.onContinuePayment() }
                signals.add(this)
            }
        }
        view.loadInitialString()
    }

    /**
     * Cancelling stops any initPayment coroutine still running, and disabling the signals stops
     * clicks reaching the view after destroy.
     */
    override fun onDestroy() {
        job.cancel()
        scope.cancel()
        signals.disableAll()
    }

    override fun showPackageDetails(packagePojo: PackagePojo?, termsPojo: TermsPojo?) {
        view.showPackageDetails(packagePojo, termsPojo)
        this.packagePojo = packagePojo
        this.termsPojo = termsPojo
    }

    fun initPayment() {
        scope.launch {
            // Built from the payment type and details current when initPayment runs. Later
            // selection changes do not alter this payload.
            val initializePaymentPayload = InitializePaymentPayload(
                amount = termsPojo?.price,
                packageId = packagePojo?.id,
                paymentMode = paymentType.name,
                packageName = packagePojo?.name,
                termId = termsPojo?.termId,
                termName = termsPojo?.termName
            )

            // Only Melderel gets this extra map, with a missing email or term name sent as an empty
            // string. eSewa gets null.
            val melderelRequestPayload = when (paymentType) {
                PaymentType.Melderel -> {
                    mapOf(
                        Pair(
                            "emailId",
                            model.getStudentProfile()?.emailAddress
                                ?: ""
                        ),
                        Pair("termName", termsPojo?.termName ?: "")
                    )
                }
                PaymentType.Esewa -> null
            }

            view.initPayment(
                paymentType,
                initializePaymentPayload,
                melderelRequestPayload,
                onSuccessSkip = {
                    paymentId = null
                },
                onReadyWithoutPayment = {
                    it.apply {
                        // Requires showPackageDetails to have stored a non-null package and terms
                        // first; otherwise these non-null assertions throw.
                        packageId = packagePojo!!.id
                        termId = termsPojo!!.termId
                        amount = termsPojo!!.price
                        userId = model.getStudentProfile()?.userId
                        // Read when the callback runs, so this is null if onSuccessSkip fired
                        // earlier, and otherwise the current value, which starts at 0.
                        purchaseHistoryId = this@BuyPackagePresenter.paymentId
                    }
                    view.startPaymentSdk(it)
                },
                onFailure = {
                    view.showError(it.message)
                }
            )
        }
    }
}
