/*
 * Shows a list of e-book subscriptions in a RecyclerView, one payment_transaction_item row per
 * EBookSubscriptionPojo. Each view holder looks up its child views once when it is created, so
 * binding only assigns values. onBindViewHolder sets the book name, then hands the first
 * subscription detail and the holder's views to bindSubscriptionDetails, which fills in the rest.
 * The adapter keeps the list it was given and never changes it.
 */
package com.ixrodor.features.dashboard.more.manageSubscription.eBookSubscription.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.components.MstChip
import com.ixrodor.utils.bindSubscriptionDetails

class EBookSubscriptionAdapter(
    private val items: List<EBookSubscriptionPojo>
) : RecyclerView.Adapter<EBookSubscriptionAdapter.EbookSubscriptionViewHolder>() {

    /**
     * Inner class, so each holder keeps a reference to its adapter; the findViewById lookups run
     * once per inflated row rather than on every bind.
     */
    inner class EbookSubscriptionViewHolder(
        private val view: View
    ) : RecyclerView.ViewHolder(view), EbookSubscriptionItemView {
        val title: TextView = view.findViewById(R.id.tvPaymentTransactionTitle)
        val titleTime: TextView = view.findViewById(R.id.tvPaymentTransactionTitleTime)
        val amount: TextView = view.findViewById(R.id.tvPaymentTransactionAmount)
        val titleInfo: TextView = view.findViewById(R.id.tvPaymentTransactionTitleInfo)
        val verticalDivider: View = view.findViewById(R.id.viewPaymentTransactionVDivider)
        val transactionId: TextView = view.findViewById(R.id.tvPaymentTransactionId)
        val titleDate: TextView = view.findViewById(R.id.tvPaymentTransactionTitleDate)
        val premiumIcon: ImageView = view.findViewById(R.id.ivPremiumPaymentTransaction)
        val statusChip: MstChip = view.findViewById(R.id.chipPaymentTransactionStatus)
    }

    interface EbookSubscriptionItemView

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EbookSubscriptionViewHolder {
        // Passing parent while leaving attachToRoot false lets the row's layout params apply,
        // while RecyclerView attaches the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.payment_transaction_item, parent, false)
        return EbookSubscriptionViewHolder(view)
    }

    override fun onBindViewHolder(holder: EbookSubscriptionViewHolder, position: Int) {
        // RecyclerView only asks for positions from 0 up to getItemCount() minus one, so indexing
        // items directly stays within the list.
        val eBookPaymentDetailsPojo = items[position]
        // Only the first subscription detail is shown. An item with an empty or missing
        // subscriptionDetails list shows only its book name.
        val subDetails = eBookPaymentDetailsPojo.subscriptionDetails?.firstOrNull()

        holder.title.text = eBookPaymentDetailsPojo.bookName
        // Holders are reused for other rows, so the text fields are cleared here; otherwise a row
        // without details would still show the previous row's time, amount and dates.
        if (subDetails == null) {
            holder.titleTime.text = ""
            holder.amount.text = ""
            holder.titleInfo.text = ""
            holder.transactionId.text = ""
            holder.titleDate.text = ""
            return
        }
        val tvPaymentTransactionTitleTime = holder.titleTime
        val tvPaymentTransactionAmount = holder.amount
        val tvPaymentTransactionTitleInfo = holder.titleInfo
        val tvPaymentTransactionId = holder.transactionId
        val tvPaymentTransactionTitleDate = holder.titleDate
        val ivPaymentTransaction = holder.premiumIcon
        val chipPaymentTransactionStatus = holder.statusChip
        bindSubscriptionDetails(
            tvPaymentTransactionTitleTime,
            tvPaymentTransactionAmount,
            tvPaymentTransactionTitleInfo,
            tvPaymentTransactionId,
            tvPaymentTransactionTitleDate,
            ivPaymentTransaction,
            chipPaymentTransactionStatus,
            subDetails,
            holder.itemView.context
        )
    }
}
