/*
 * Fills a RecyclerView with one row per received subject package, taken from the fixed list given
 * to the constructor. onCreateViewHolder inflates bought_package_item, and the holder looks up its
 * icon, title and info views once. onBindViewHolder then fills those views from the item at that
 * position. The subject name becomes the title. The photo URL is turned into an asset URL and
 * loaded into the icon. The info line is the localized package_valid text built around the
 * subscription end date.
 */
package com.ixrodor.features.dashboard.more.redeemCoupon.helper.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.features.dashboard.more.redeemCoupon.helper.pojo.RedeemSubjectPojo
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.toAssetUrl

class RedeemPackageAdapter(private val items: List<RedeemSubjectPojo>) :
    RecyclerView.Adapter<RedeemPackageAdapter.PackageReceivedViewHolder>() {
    inner class PackageReceivedViewHolder(view: View) : RecyclerView.ViewHolder(view),
        PackageReceivedView {
        val icon = view.findViewById<ImageView>(R.id.iv_boughtItemIcon)
        val title = view.findViewById<TextView>(R.id.tv_boughtItemTitle)
        val info = view.findViewById<TextView>(R.id.tv_boughtItemInfo)
    }

    /**
     * Has no members; the holder implements it only as a type.
     */
    interface PackageReceivedView {}

    override fun onBindViewHolder(holder: PackageReceivedViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.subjectName

        // A null photoUrl becomes the text "null" before toAssetUrl, because Kotlin's toString on
        // a nullable value gives that string.
        holder.itemView.context.loadImage(
            item.photoUrl.toString().toAssetUrl(),
            holder.icon
        )
        // The end date is passed unchanged as the format argument of package_valid.
        val subPackTime = getLocalizedFormattedString(
            holder.itemView.context,
            R.string.package_valid, item.subscriptionEndDate
        )
        holder.info.text = subPackTime
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageReceivedViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.bought_package_item, parent, false)
        return PackageReceivedViewHolder(itemView)
    }

    override fun getItemCount() = items.size
}
