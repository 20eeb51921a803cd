/*
 * Presents the payment checkout. The constructor registers the presenter with the view. start()
 * prepares the layout and Store, picks the payment preferences, and after a delay builds the tabs
 * and subscribes to tab, item-count and refresh signals. Each subscribed signal is kept in
 * disposables, which dismiss() clears after destroying the checkout. selectedIndex is shared by
 * the tab and refresh listeners, so a refresh reapplies the last chosen tab.
 */
package payment.checkout

import com.melderel.checkout.helper.Config
import com.melderel.checkout.helper.PaymentPreference
import com.melderel.utils.EmptyUtil
import com.melderel.utils.GuavaUtil
import com.melderel.utils.HandlerUtil
import com.melderel.utils.Store
import signal.SubscriptionList

class PaymentPresenter(view: PaymentView) : PaymentContract {

    val view: PaymentView = GuavaUtil.checkNotNull(view)
    private var selectedIndex = 0
    private val disposables = SubscriptionList()

    private val bankingValues: List<String> = listOf(
            PaymentPreference.EBANKING.value,
            PaymentPreference.MOBILE_BANKING.value
    )

    init {
        view.setPresenter(this)
    }

    override fun start() {
        view.setUpLayout()
        Store.setAppPackageName(view.getPackageName())
        Store.setCheckoutEventListener(CheckoutEventListener(this))
        view.toggleIndicator(true)

        val config: Config = Store.getConfig()
        val paymentPreferences = config.paymentPreferences
        val list = mutableListOf<PaymentPreference>()
        if (!EmptyUtil.isNull(paymentPreferences) && !EmptyUtil.isEmpty(paymentPreferences)) {
            // LinkedHashSet drops repeated preferences but keeps their configured order, e.g.
            // [MELDEREL, EBANKING, MELDEREL] becomes [MELDEREL, EBANKING].
            list.addAll(LinkedHashSet(paymentPreferences))
        } else {
            // With null or empty configured preferences, these five are offered in this order.
            list.add(PaymentPreference.MELDEREL)
            list.add(PaymentPreference.EBANKING)
            list.add(PaymentPreference.MOBILE_BANKING)
            list.add(PaymentPreference.CONNECT_IPS)
            list.add(PaymentPreference.SCT)
        }

        HandlerUtil.delayedTask(500) {
            view.toggleIndicator( false)
            view.setUpTabs(list)
            // The tab layout is shown only with more than one preference; e.g. a config listing
            // just EBANKING hides it.
            view.toggleTabLayout( list.size > 1)
            val banking = view.setTabListener(list)
            banking.listeners.add { args ->
                selectedIndex = args.getValue("position") as Int
                // The second argument is true only when the chosen preference is EBANKING or
                // MOBILE_BANKING.
                view.setSelectedPaymentType(list[selectedIndex].value, bankingValues.contains(list[selectedIndex].value))
            }
            disposables.signals.add(banking)
            // page signals are attached once the pages have been laid out
            HandlerUtil.delayedTask(1000) {
                // There is one item-count signal per page index from 0 to list.size - 1. All of
                // them report to the same setHasItems, so the latest count from any page sets it.
                for (i in 0 until list.size) {
                    val countSignal = view.getItemCountSignal(i)
                    countSignal.listeners.add { count ->
                        view.setHasItems(count.toInt() > 0)
                    }
                    disposables.signals.add(countSignal)
                }
            }
            val refresh = view.getRefreshSignal()
            refresh.listeners.add { _ ->
                view.setSelectedPaymentType(list[selectedIndex].value, bankingValues.contains(list[selectedIndex].value))
            }
            disposables.signals.add(refresh)

            val publicKey = Store.getConfig().publicKey
            // The test banner shows only when the public key, read afresh from Store, starts with
            // "test_".
            view.toggleTestBanner( publicKey.startsWith("test_"))
        }
    }

    override fun cancel() {
        val onCancelListener = Store.getConfig().onCancelListener
        // Nothing happens when no cancel listener is configured.
        onCancelListener?.onCancel()
    }

    override fun dismiss() {
        view.destroyCheckout()
        disposables.clear()
    }
}
