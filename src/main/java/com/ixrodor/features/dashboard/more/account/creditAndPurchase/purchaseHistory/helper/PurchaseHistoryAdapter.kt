/*
 * Shows a fixed list of purchase records as rows inflated from credit_history_item. Each view
 * holder looks up its row views once. Each bind fills the title, the formatted date, the amount
 * through the rupees string and the transaction id, then shades the row by whether its position is
 * odd or even. The item count is the list size.
 */
package com.ixrodor.features.dashboard.more.account.creditAndPurchase.purchaseHistory.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.ViewUtil

class PurchaseHistoryAdapter(private val purchases: List<PurchaseHistoryPojo>) :
    RecyclerView.Adapter<PurchaseHistoryAdapter.PurchaseHistoryViewHolder>() {

    /**
     * A marker interface with no members, implemented by the view holder.
     */
    interface PurchaseHistoryItemView

    inner class PurchaseHistoryViewHolder(val containerView: View) :
        RecyclerView.ViewHolder(containerView), PurchaseHistoryItemView {
        val creditLayout: ConstraintLayout = itemView.findViewById(R.id.clCredit)
        val titleText: TextView = itemView.findViewById(R.id.tvCreditTitle)
        val dateText: TextView = itemView.findViewById(R.id.tvCreditDate)
        val numberText: TextView = itemView.findViewById(R.id.tvCreditNumber)
        val idText: TextView = itemView.findViewById(R.id.tvCreditId)
        /**
         * The row's original background is kept so a recycled row can get it back. Without it, a
         * view first bound at an odd position and reused at an even one would keep the alternate
         * colour.
         */
        val defaultBackground = creditLayout.background

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseHistoryViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.credit_history_item, parent, false)
        return PurchaseHistoryViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: PurchaseHistoryViewHolder, position: Int) {
        holder.apply {
            purchases[position].let {
                titleText.text = it.details

                // The transaction date is turned into a string and formatted with the "fullDate"
                // style.
                dateText.text = InteractionDateTimeUtil.formatDateByStyle(
                    it.transactionDate.toString(), "fullDate"
                )
                // The amount is put into the localized rupees format string.
                numberText.text = containerView.context.getLocalizedFormattedString(
                    R.string.rupees,
                    it.amount
                )

                ViewUtil.toggleView(idText, true, false)
                idText.text = containerView.context.getLocalizedFormattedString(
                    R.string.transactionId, it.transactionCode
                )

                // Odd positions get alternateWhite and even positions restore the saved
                // background. For example, rows 1 and 3 are shaded while rows 0 and 2 are not,
                // which gives alternating stripes.
                if (position % 2 == 1) creditLayout.setBackgroundColor(
                    getCompatColor(
                        R.color.alternateWhite,
                        containerView.context
                    )
                ) else creditLayout.background = defaultBackground
            }
        }
    }

    override fun getItemCount(): Int = purchases.size
}
