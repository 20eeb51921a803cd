/*
 * Shows a fixed list of subscription records in a RecyclerView, one row per record, reusing the
 * payment transaction row layout. onCreateViewHolder inflates a row and the view holder looks up
 * its child views once. onBindViewHolder then fills those views for a position: it sets the title
 * itself and hands the first detail entry, with the row's views, to bindSubscriptionDetails. Rows
 * whose record has no detail entry show only the title.
 */
package com.ixrodor.features.dashboard.more.manageSubscription.ivySubscription.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.components.MstChip
import com.ixrodor.utils.bindSubscriptionDetails

/**
 * The adapter only reads items by position and size; it never changes the list or calls any notify
 * method, so the list is fixed for the adapter's life.
 */
class IvySubscriptionAdapter(private val items:List<IvySubscriptionPojo>):RecyclerView.Adapter<IvySubscriptionAdapter.IvySubscriptionViewHolder>() {
    override fun onBindViewHolder(holder: IvySubscriptionViewHolder, position: Int) {
        val item = items[position]
        // Only the first subscription detail is bound. An item with an empty or missing
        // subscriptionDetails list shows only its title.
        val subscriptionDetail = item.subscriptionDetails?.firstOrNull()
        holder.titleView.text = item.subjectName
        // Holders are recycled, so these five text fields are cleared explicitly; otherwise they
        // would keep text from the record last bound to this row.
        if (subscriptionDetail == null) {
            holder.timeView.text = ""
            holder.amountView.text = ""
            holder.infoView.text = ""
            holder.idView.text = ""
            holder.dateView.text = ""
            return
        }
        // Formatting of time, amount, info, id, date, premium icon and status chip is delegated,
        // with the row's own context passed for resource lookups.
        bindSubscriptionDetails(holder.timeView,holder.amountView,holder.infoView,holder.idView,holder.dateView,holder.premiumIcon,holder.statusChip,subscriptionDetail,holder.itemView.context)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): IvySubscriptionViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the root's layout params are applied.
        val view=LayoutInflater.from(parent.context).inflate(R.layout.payment_transaction_item,parent,false)
        return IvySubscriptionViewHolder(view)
    }

    override fun getItemCount(): Int {
       return items.size
    }

    inner class IvySubscriptionViewHolder(view: View) : RecyclerView.ViewHolder(view), IvySubscriptionItemView {
        /**
         * Views are looked up once per holder, so binding a recycled row repeats no findViewById
         * calls.
         */
        val titleView: TextView = view.findViewById(R.id.tvPaymentTransactionTitle)
        val timeView: TextView = view.findViewById(R.id.tvPaymentTransactionTitleTime)
        val amountView: TextView = view.findViewById(R.id.tvPaymentTransactionAmount)
        val infoView: TextView = view.findViewById(R.id.tvPaymentTransactionTitleInfo)
        val idView: TextView = view.findViewById(R.id.tvPaymentTransactionId)
        val dateView: TextView = view.findViewById(R.id.tvPaymentTransactionTitleDate)
        val premiumIcon:ImageView= view.findViewById(R.id.ivPremiumPaymentTransaction)
        val statusChip:MstChip=view.findViewById(R.id.chipPaymentTransactionStatus)
        val vDivider:View=view.findViewById(R.id.viewPaymentTransactionVDivider)

    }


    interface IvySubscriptionItemView{

    }
}
