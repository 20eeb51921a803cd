/*
 * Shows store packages as cards in a RecyclerView using the shared store_item layout. Each bind
 * fills a card from the package at that position. The photo path is appended to a fixed asset
 * host, the name becomes the title, and the syllabus HTML is rendered into the info line. A card
 * tap emits the bound package on clickSignal, so callers observe that signal rather than pass a
 * callback.
 */
package com.ixrodor.features.dashboard.subject.store.helper.adapters

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.subject.store.helper.pojos.PackagePojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.loadImage

class StorePackageAdapter(
    private val packages: List<PackagePojo>
) : RecyclerView.Adapter<StorePackageAdapter.StorePackageViewHolder>() {

    /**
     * There is one signal per adapter, shared by every row; an observer must subscribe to it to
     * learn which package was tapped.
     */
    val clickSignal = Signal<PackagePojo>()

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

        storeItemView.buyPackageButton.text = getLocalizedString(storeItemView.buyPackageButton.context, R.string.viewPackageDetail)
        // The URL is plain concatenation, so a path such as /img/a.png lands directly after the
        // host name, and a path without a leading slash is joined straight onto it.
        storeItemView.itemView.context.loadImage("https://assets.example${packageObject.getPhotoUrl()}",storeItemView.cardImage)
        storeItemView.title.text = packageObject.getName()
        // A package whose syllabus is null throws NullPointerException here, before its info text
        // or click listener is set.
        val syllabus = packageObject.getSyllabus()!!
        // API 24 and above use the flag-taking fromHtml with compact mode; older devices only have
        // the single-argument overload.
        storeItemView.cardInfo.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(
                syllabus, Html.FROM_HTML_MODE_COMPACT
            )
        } else {
            Html.fromHtml(syllabus)
        }
        // The lambda captures this row's package, so rebinding a recycled holder installs a
        // listener for the new item.
        val onItemClick = {
            clickSignal.emit(packageObject)
        }
        storeItemView.cardView.setOnClickListener { onItemClick.invoke() }
    }

    override fun getItemCount(): Int {
        return packages.size
    }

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
