/*
 * Shows credit history entries in a RecyclerView, inflating one row per entry and filling it with
 * the entry's details, its formatted transaction date and its credit amount. Positive credits are
 * shown green through a formatted string, and any other value is shown as plain text in the row's
 * default color. Odd positions get an alternate background, and even positions get back the
 * background the row had when it was inflated. The view holder records that default text color and
 * background when it is created, so a recycled row can be reset whatever an earlier bind did to
 * it.
 */
package com.ixrodor.features.dashboard.more.account.creditAndPurchase.creditHistory.helper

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

class CreditHistoryAdapter(val items: List<CreditHistoryPojo>) :
    RecyclerView.Adapter<CreditHistoryAdapter.CreditHistoryViewHolder>() {

    interface CreditHistoryItemView

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CreditHistoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.credit_history_item, parent, false)

        return CreditHistoryViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: CreditHistoryViewHolder, position: Int) {
        holder.title.text = items[position].details

        holder.date.text =
            InteractionDateTimeUtil.formatDateByStyle(
                items[position].transactionDate.toString(),
                "fullDate"
            )

        // Elvis binds tighter than the comparison, so this reads (tutorCredit ?: 0) > 0 and a null
        // credit takes the else branch; for example 5 gives the green positive format, while 0 or
        // -3 gives plain text.
        if (items[position].tutorCredit ?: 0 > 0) {
            holder.number.text = holder.itemView.context.getLocalizedFormattedString(
                R.string.positiveNumber,
                items[position].tutorCredit
            )

            holder.number.setTextColor(
                R.color.green.getCompatColor(
                    holder.itemView.context
                )
            )
        } else {
            holder.number.text = items[position].tutorCredit.toString()
            // Holders are recycled, so without this a row that once showed a positive credit would
            // keep the green color.
            holder.number.setTextColor(holder.defaultNumberColors)
        }

        // Positions 1, 3, 5 and so on get the alternate shade, and position 0 keeps the layout's
        // own background.
        if (position % 2 == 1) {
            holder.creditLayout.apply {
                setBackgroundColor(
                    R.color.alternateWhite.getCompatColor(
                        holder.itemView.context
                    )
                )
            }
        } else {
            // A new drawable from the saved constant state clears any alternate color a recycled
            // holder still carries; if the layout had no background, the state is null and the
            // background is cleared.
            holder.creditLayout.background = holder.defaultBackground?.newDrawable()
        }
    }

    inner class CreditHistoryViewHolder(view: View) : RecyclerView.ViewHolder(view),
        CreditHistoryItemView {
        val creditLayout: ConstraintLayout = itemView.findViewById(R.id.clCredit)

        val title: TextView = itemView.findViewById(R.id.tvCreditTitle)

        val date: TextView = itemView.findViewById(R.id.tvCreditDate)

        val number: TextView = itemView.findViewById(R.id.tvCreditNumber)

        /**
         * Read when the holder is created, before any bind changes the color.
         */
        val defaultNumberColors = number.textColors

        /**
         * This is a constant state rather than a drawable, so each bind can build its own drawable
         * instance from it.
         */
        val defaultBackground = creditLayout.background?.constantState
    }
}
