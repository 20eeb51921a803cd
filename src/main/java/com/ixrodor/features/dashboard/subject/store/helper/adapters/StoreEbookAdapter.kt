/*
 * Shows a fixed list of e-books as store cards in a RecyclerView, one card per entry, using the
 * shared store_item layout. onCreateViewHolder inflates a card, and the view holder looks up its
 * child views once. onBindViewHolder then fills those views from the e-book at that position and
 * wires the clicks. A tap on the card passes that e-book to onItemClick, while a tap on the
 * package detail area calls onSubscribeClick with no argument.
 */
package com.ixrodor.features.dashboard.subject.store.helper.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.subject.library.helper.pojos.EBookPojo
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isIndoBuild
import com.ixrodor.utils.loadDrawable
import com.ixrodor.utils.loadImage

/**
 * The ebooks list is only read by position. The two callbacks are the only way clicks leave the
 * adapter.
 */
class StoreEbookAdapter(
    private val ebooks: List<EBookPojo>,
    private val onItemClick: (EBookPojo) -> Unit,
    private val onSubscribeClick: () -> Unit
) : RecyclerView.Adapter<StoreEbookAdapter.StoreEbookViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StoreEbookViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed so the
        // card gets the right layout params.
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.store_item, parent, false)
        return StoreEbookViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: StoreEbookViewHolder,
        position: Int
    ) {
        val storeItemView = holder
        val eBookObject = ebooks[position]

        // Listeners are built on every bind and capture this position's e-book. When a recycled
        // holder is rebound, the new listeners replace the old ones, so a tap reports the item now
        // shown.
        val onItemClick1 = View.OnClickListener { v: View? ->
            onItemClick(eBookObject)
        }
        val onSubscribeClick1 = View.OnClickListener { v: View? ->
            onSubscribeClick()
        }

        storeItemView.cardView.setOnClickListener(onItemClick1)
        storeItemView.packageDetailLayout.setOnClickListener(onSubscribeClick1)
        storeItemView.buyPackageButton.text = getLocalizedString(storeItemView.buyPackageButton.context, R.string.viewPackageDetail)
        storeItemView.title.text = eBookObject.bookName
        storeItemView.cardInfo.text = eBookObject.aPolloSubjectName
        storeItemView.cardImage.context.loadImage(eBookObject.thumbnailUrl.toString(), storeItemView.cardImage)
        storeItemView.buyPackageButton.text = getLocalizedString(storeItemView.buyPackageButton.context, R.string.subscribe)
        // The package detail area is toggled and the button recoloured only when isIndoBuild()
        // returns true; otherwise those views keep what the layout defines.
        if (isIndoBuild()) {
            ViewUtil.toggleView(
                storeItemView.packageDetailLayout, true, false
            )
            storeItemView.buyPackageButton.setTextColor(
                getCompatColor(R.color.primary, storeItemView.buyPackageButton.context)
            )
        }
        // The same rocket drawable is set on every row, whatever the e-book.
        storeItemView.packageImage.context.loadDrawable(R.drawable.ic_rocket_green, storeItemView.packageImage, false)
    }

    override fun getItemCount(): Int {
        return ebooks.size
    }

    /**
     * Child views are found once per holder, so binding only assigns values.
     */
    inner class StoreEbookViewHolder(view: View) :
        RecyclerView.ViewHolder(view), StoreEbookItemView {
        val title: TextView = itemView.findViewById(R.id.tvCardTitle)
        val cardView: CardView = itemView.findViewById(R.id.cvLibrary)
        val packageDetailLayout: RelativeLayout = itemView.findViewById(R.id.rlPackageDetail)
        val cardImage: ImageView = itemView.findViewById(R.id.ivCard)
        val cardInfo: TextView = itemView.findViewById(R.id.tvCardInfo)
        val buyPackageButton: TextView = itemView.findViewById(R.id.tvBuyPackage)
        val packageImage: ImageView = itemView.findViewById(R.id.ivPackage)
    }

    interface StoreEbookItemView
}
