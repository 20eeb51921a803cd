/*
 * Shows subject packages as cards in a RecyclerView with the shared store_item layout, built from
 * each package's name, photo and validity dates. The button label depends on the user flag in
 * UserUtil, and the image URL comes from toAssetUrl on the photo path. The info line is the
 * dateSyllabus string filled with the formatted year range. A card tap emits the bound package on
 * clickSignal, which callers subscribe to.
 */
package com.ixrodor.features.dashboard.subject.store.helper.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.subject.store.helper.pojos.SubjectPackagePojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.UserUtil
import com.ixrodor.utils.formatYearRange
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.toAssetUrl

class StoreSubjectPackageAdapter(private val packages: List<SubjectPackagePojo>) :
    RecyclerView.Adapter<StoreSubjectPackageAdapter.StorePackageViewHolder>() {
    /**
     * This signal is shared by every row of this adapter and carries the tapped SubjectPackagePojo
     * to whoever observes it.
     */
    val clickSignal = Signal<SubjectPackagePojo>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StorePackageViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.store_item, parent, false)
        return StorePackageViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: StorePackageViewHolder,
        position: Int
    ) {
        val storeItemView = holder
        val packageObject = packages[position]

        // Comparing with true makes a null isB2CUser count as not B2C. So true gives tryForFree,
        // while false or null gives subscribeWithoutDot.
        storeItemView.buyPackageButton.text = getLocalizedString(storeItemView.buyPackageButton.context, if (UserUtil.isB2CUser == true) R.string.tryForFree else R.string.subscribeWithoutDot)
        storeItemView.itemView.context.loadImage(packageObject.photoUrl.toString().toAssetUrl(),storeItemView.cardImage)
        storeItemView.title.text = packageObject.name
        // Both dates go through toString before formatYearRange, and its single result is the only
        // format argument passed for dateSyllabus.
        storeItemView.cardInfo.text = getLocalizedFormattedString(storeItemView.itemView.context, R.string.dateSyllabus, arrayOf(formatYearRange(packageObject.validityStartDate.toString(), packageObject.validityEndDate.toString())))
        // The listener is set on each bind, so a recycled card emits the package it now shows.
        storeItemView.cardView.setOnClickListener{
            clickSignal.emit(packageObject)
        }
    }

    override fun getItemCount(): Int {
        return packages.size
    }

    /**
     * Child views are looked up once per holder, and binding only writes to them.
     */
    inner class StorePackageViewHolder(view: View) :
        RecyclerView.ViewHolder(view), PackageItemView {
        val title: TextView = itemView.findViewById(R.id.tvCardTitle)
        val cardView: CardView = itemView.findViewById(R.id.cvLibrary)
        val cardImage: ImageView = itemView.findViewById(R.id.ivCard)
        val cardInfo: TextView = itemView.findViewById(R.id.tvCardInfo)
        val buyPackageButton: TextView = itemView.findViewById(R.id.tvBuyPackage)
    }

    interface PackageItemView
}
