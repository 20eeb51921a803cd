/*
 * Shows payment transactions as RecyclerView rows. onCreateViewHolder inflates
 * payment_transaction_item and caches its views in a holder, and onBindViewHolder copies one
 * item's fields into them and picks the status chip's state and label. The list is held by
 * reference, so the row count follows its current size.
 */
package com.ixrodor.features.dashboard.more.paymentTransaction.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.components.MstChip
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.more.paymentTransaction.helper.pojos.PaymentTransactionItemPojo
import com.ixrodor.utils.InteractionDateTimeUtil

class PaymentTransactionAdapter(private val transactions: ArrayList<PaymentTransactionItemPojo>) :
    RecyclerView.Adapter<PaymentTransactionAdapter.PaymentTransactionViewHolder>() {

    /**
     * Looks up each row's views once at creation, so binding only sets their content.
     */
    inner class PaymentTransactionViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), PaymentTransactionItemView {
        val title: TextView = itemView.findViewById(R.id.tvPaymentTransactionTitle)
        val time: TextView = itemView.findViewById(R.id.tvPaymentTransactionTitleTime)
        val info: TextView = itemView.findViewById(R.id.tvPaymentTransactionTitleInfo)
        val id: TextView = itemView.findViewById(R.id.tvPaymentTransactionId)
        val date: TextView = itemView.findViewById(R.id.tvPaymentTransactionTitleDate)
        val amount: TextView = itemView.findViewById(R.id.tvPaymentTransactionAmount)
        val statusChip: MstChip = itemView.findViewById(R.id.chipPaymentTransactionStatus)
    }

    interface PaymentTransactionItemView {

    }

    override fun onBindViewHolder(holder: PaymentTransactionViewHolder, position: Int) {
        val masterViewHolder = holder
        val data = transactions[position]

        masterViewHolder.apply {
            title.text=data.packageName
            time.run {
                text = data.termName
            }
            amount.run {
                // Amount is shown in its plain toString form, with no currency or rounding
                // applied.
                text = data.amount.toString()
            }
            info.text= data.paymentMode
            id.text=data.referenceCode
            // The date must be non-null, otherwise the !! throws NullPointerException during
            // binding.
            date.text=InteractionDateTimeUtil.formatDateByStyle(data.transactionDate!!,
                "fullTimeDate")
            // Status is compared as text; a null status becomes "null" and falls to the default
            // case.
            val d = data.status.toString()
            with(holder.itemView.context) {
                statusChip.apply {
                    // Processing and Success show their own text with WARNING or SUCCESS; "0"
                    // shows the localized cancelled label in DANGER; any other value, say
                    // "Failed", shows the localized payment initiated label in PRIMARY.
                    when (d) {
                        "Processing" -> {
                            setState("WARNING")
                            setText(d)
                        }
                        "Success" -> {
                            setState("SUCCESS")
                            setText(d)
                        }
                        "0" -> {
                            setState("DANGER")
                            setText(getLocalizedString(R.string.cancelled, null))
                        }
                        else -> {
                            setState("PRIMARY")
                            setText(getLocalizedString(R.string.paymentInitiated, null))
                        }
                    }
                }
            }


        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PaymentTransactionViewHolder {
        // Passing parent with attachToRoot false gives the row its layout params while leaving
        // attachment to RecyclerView.
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.payment_transaction_item,
            parent,
            false
        )
        return PaymentTransactionViewHolder(itemView)
    }

    override fun getItemCount() = transactions.size
}
