/*
 * Drives the tutor-credit purchase screen by wiring the view's click signals to presenter state,
 * loading the credit list from the model and starting a payment when the view's validation signal
 * fires. The click handlers set the chosen payment type and selected credit, and the payment
 * handler reads them when it runs, so a credit must be selected before validation for the payload
 * to carry one. Network work runs in a scope on the Main dispatcher tied to one Job, and the
 * student profile comes from a local query. onCreate must run before any signal can fire, and
 * onDestroy cancels the scope and disables the collected signals.
 */
package com.ixrodor.features.dashboard.more.addTutorCredit

import com.ixrodor.api.ApiUtils
import com.ixrodor.api.DBResult
import com.ixrodor.api.ErrorPojo
import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.more.addTutorCredit.helper.TutorCreditsPojo
import com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.helper.InitializePaymentPayload
import com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.helper.SubjectPackageSubscription
import com.ixrodor.features.profile.helper.StudentProfilePojo
import com.ixrodor.features.profile.helper.SubjectPojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.PaymentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class AddTutorCreditPresenter(val view: AddTutorCreditContract.View) :
    AddTutorCreditContract.Presenter {
    private val model = AddTutorCreditModel()
    private val signals = CompositeSignal()

    /**
     * Every coroutine launched here shares this Job, so cancelling it in onDestroy stops the
     * pending fetch and payment work together.
     */
    private val job = Job()
    private val scope = ApiUtils.createScope(Dispatchers.Main, Dispatchers.Main, job)

    /**
     * Set from the creditSelection index into tutorCredits, so an index picks the right credit
     * only when it matches the order of the list last passed to showCreditList.
     */
    private var selectedCredit: TutorCreditsPojo? = null

    var paymentType = PaymentType.Melderel
    /**
     * Starts at 0, initializeFunc resets it to null, and initializeSignal copies whatever it holds
     * at that moment into purchaseHistoryId.
     */
    var initPaymentId: Int? = 0
    private var tutorCredits: List<TutorCreditsPojo> = emptyList()

    init {
        view.attachPresenter(this)
    }

    /**
     * Undoes the eSewa click state: hides progress, re-enables submit and switches back to Melderel.
     */
    override fun submitCredit() {
        view.setProgressVisible(false)
        view.setSubmitEnabled(true)
        paymentType = PaymentType.Melderel
    }

    override fun onCreate() {
        view.loadInitialString()

        // A key missing from the map casts to null and the safe call skips it; each connected
        // signal is added to signals so onDestroy can disable it.
        val clickSignals = view.setClickListeners()

        (clickSignals["back"] as Signal<Any>?)?.let {
            it.connect {
                view.clearForm()
            }
            signals.signals.add(it)
        }

        (clickSignals["continue"] as Signal<Any>?)?.let {
            it.connect {
                view.validate()
            }
            signals.signals.add(it)
        }

        (clickSignals["melderel"] as Signal<Any>?)?.let {
            it.connect {
                submitCredit()
            }
            signals.signals.add(it)
        }

        (clickSignals["eSewa"] as Signal<Any>?)?.let {
            it.connect {
                view.setProgressVisible(true)
                view.setSubmitEnabled(false)
                paymentType = PaymentType.Esewa
            }
            signals.signals.add(it)
        }

        (clickSignals["creditSelection"] as Signal<Int>?)?.let {
            it.connect {
                selectedCredit = tutorCredits[it]
            }
            signals.signals.add(it)
        }

        view.setUiValidations().connect {
            // Read once per emission, so a selection made while this payment runs does not change
            // its payload; with nothing selected, both amount and tutorCreditBundleId are null.
            val tutorCredit = selectedCredit

            if (view.isNetworkAvailable()) {
                scope.launch {
                    // paymentMode sends the enum name, so after an eSewa click it is "Esewa", and
                    // after a melderel click or with the default it is "Melderel".
                    view.initiatePayment(
                        paymentType = paymentType,
                        amount = "payment-initiate",
                        isSubscription = true,
                        postData = InitializePaymentPayload(
                            amount = tutorCredit?.tutorCreditBalance,
                            packageId = null,
                            paymentMode = paymentType.name,
                            productName = "Tutor Credit",
                            termId = null,
                            termName = null,
                            testPaperBundleId = null,
                            tutorCreditBundleId = tutorCredit?.id
                        ),
                        packageData = when (paymentType) {
                            PaymentType.Melderel -> null
                            // eSewa gets the user's email, or an empty string when no user info is
                            // stored; Melderel gets no extra parameters.
                            PaymentType.Esewa -> mapOf("emailId" to (model.getUserInfo()?.emailAddress ?: ""))
                        },
                        initializeFunc = {
                            initPaymentId = null
                        },
                        initializeSignal = {
                            it as SubjectPackageSubscription
                            it.tutorCreditId = tutorCredit?.id
                            it.amount = tutorCredit?.tutorCreditBalance
                            it.userId = model.getUserInfo()?.userId
                            it.purchaseHistoryId = initPaymentId

                            view.showSubscription(it)
                        },
                        failureFunc = {
                            view.showErrorMessage(description = (it as ErrorPojo?)?.message)
                        }
                    )
                }
            } else {
                view.showNetworkError()
            }
        }

        if (view.isNetworkAvailable()) {
            scope.launch {
                // A Success result is stored so later creditSelection indices resolve against this
                // list; results other than Success or Error are ignored.
                val res = model.getTutorCredits()

                when (res) {
                    is Result.Success<*> -> {
                        val data = res.data as List<TutorCreditsPojo>
                        tutorCredits = data
                        view.showCreditList(data)
                    }

                    is Result.Error -> view.showErrorMessage(description = res.error.message)
                    else -> {}
                }
            }
        } else {
            view.showNetworkError()
        }

        // Reads the profile from the local store asynchronously; if createQuery returns null, no
        // callback runs and no profile is shown.
        ApiUtils.createQuery(
            SubjectPojo::class.java, StudentProfilePojo::class
        )?.findFirstAsync(
            object : DBResult<StudentProfilePojo> {
                override fun onSuccess(data: StudentProfilePojo?) {
                    view.showStudentProfile(data!!)
                }

                override fun onError(message: String) {
                    view.showErrorMessage(description = message)
                }
            }
        )
    }

    override fun onDestroy() {
        // Cancelling the Job and the scope drops in-flight requests before their callbacks reach
        // the view, and disableAll stops the click signals from reaching this presenter.
        job.cancel()
        scope.cancel()
        signals.disableAll()
    }
}
