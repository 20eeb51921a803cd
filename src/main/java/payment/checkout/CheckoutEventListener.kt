/*
 * Implements b_2 so that its a() callback closes the presenter's checkout view.
 */
package payment.checkout

import com.melderel.checkout.helper.b_2

class CheckoutEventListener(val presenter: PaymentPresenter) : b_2 {
    override fun a() {
        presenter.view.closeCheckout()
    }
}
