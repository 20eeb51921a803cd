/*
 * Drives a banking-details screen: showBankingDetails reads the view's banking data, requests an
 * account lookup for a valid configured mobile number, fills the header and pay message, and
 * registers callbacks on the pay field and account list. Each object registered on is kept in
 * subscriptions so that clearSubscriptions can clear them together.
 */
package banking

import com.melderel.utils.EmptyUtil
import com.melderel.utils.ErrorUtil
import com.melderel.utils.GuavaUtil
import com.melderel.utils.NumberUtil
import com.melderel.utils.PayloadUtil
import com.melderel.utils.StringUtil
import com.melderel.utils.ValidationUtil
import subscription.BankingScreen
import subscription.SubscriptionList

internal class BankingPresenter(view: BankingDetailsView) : BankingContract {

    private val view: BankingDetailsView = GuavaUtil.checkNotNull(view)
    private val subscriptions: SubscriptionList = SubscriptionList()

    /**
     * Hands this presenter to the view as its listener at construction.
     */
    init {
        view.setListener(this)
    }

    override fun showBankingDetails() {
        //banking data
        val bankingData = view.bankingData

        if (EmptyUtil.isNotNull(bankingData)) {
            bankingData!!
            //find account
            val mobileNumber = bankingData.config.mobile

            // The lookup needs the mobile number to be present, non-empty and valid, while the
            // display steps below run either way.
            if (EmptyUtil.isNotNull(mobileNumber) && EmptyUtil.isNotEmpty(mobileNumber)) {

                if (ValidationUtil.isMobileNumberValid(mobileNumber)) {
                    view.findAccount(bankingData.config.mobile!!)
                }
            }

            //display banking details
            view.fillDetails(bankingData.bankLogo, bankingData.bankName, bankingData.bankIcon)
            val amount = StringUtil.formatNumber(NumberUtil.convertToRupees(bankingData.config.amount))
            view.showMessage("Pay Rs $amount")

            val fields = view.fields
            // When there is no pay entry, nothing is registered on it, and the cast below assumes
            // that the entry is a BankingScreen.
            if (EmptyUtil.isNotNull(fields["pay"])) {

                val subscribe = fields.getValue("pay") as BankingScreen
                val screen = subscribe.items
                screen.add { _ ->
                    val mobile = view.getAccountNumber()
                    val bankCode = bankingData.bankIdx
                    val bankName = bankingData.bankName
                    val paymentType = bankingData.paymentType
                    val config = bankingData.config

                    // A payload is built only for a non-empty, valid account number and a valid
                    // view. An invalid view is cleared instead, and a bad number puts the empty or
                    // mobile error on the account field.
                    if (EmptyUtil.isNotEmpty(mobile) && ValidationUtil.isMobileNumberValid(mobile)) {

                        if (view.isValid()) {
                            view.setBankCode(PayloadUtil.buildPayload(mobile, bankCode, bankName, paymentType, view.branch, config))
                        } else {
                            view.clear()
                        }
                    } else {
                        if (EmptyUtil.isEmpty(mobile)) {
                            view.setAccountNumber(ErrorUtil.EMPTY_ERROR)
                        } else {
                            view.setAccountNumber(ErrorUtil.MOBILE_ERROR)
                        }
                    }
                }
                subscriptions.items.add(subscribe)
            }

            val accountField = view.accountList
            // Each callback from the account list sets the account number to null and ignores the
            // character sequence it receives.
            accountField.items.add { characterSequence ->
                view.setAccountNumber(null)
            }
            subscriptions.items.add(accountField)
        }
    }

    override fun clearSubscriptions() {
        subscriptions.clear()
    }

}
