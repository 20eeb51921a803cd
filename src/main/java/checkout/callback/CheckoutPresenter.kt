/*
 * Handles a successful checkout by passing the view's items to the configured checkout listener,
 * showing the loader and then notifying the store's checkout event listener.
 */
package checkout.callback

import com.melderel.utils.EmptyUtil
import com.melderel.utils.GuavaUtil
import com.melderel.utils.Store

internal class CheckoutPresenter(view: LoaderView) : CheckoutContract {

    private val view: LoaderView

    init {
        this.view = GuavaUtil.checkNotNull(view)
        view.setListener(this)
    }

    override fun onCheckoutSuccess() {
        val extra = view.items
        val config = Store.config

        // The success callback is skipped when the items or the store config is null, but the
        // loader and the event notification still run.
        if (EmptyUtil.isNotNull(extra) && EmptyUtil.isNotNull(config)) {
            val listener = config!!.onCheckOutListener

            if (EmptyUtil.isNotNull(listener)){
                listener.onSuccess(extra!!)
            }
        }
        view.showLoader()

        Store.checkoutEventListener.onCheckoutSuccess()
    }
}
