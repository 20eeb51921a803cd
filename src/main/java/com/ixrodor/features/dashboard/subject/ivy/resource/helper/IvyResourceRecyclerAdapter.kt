package com.ixrodor.features.dashboard.subject.ivy.resource.helper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.utils.DownloadUtil
import com.ixrodor.utils.isNull
import com.ixrodor.utils.loadDrawable
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.logMessage
import com.ixrodor.utils.toAssetUrl

/**
 * One row per resource; a tap on a row's trailing icon passes that row's resource to onItemClick
 * (a file, which downloads) or onLinkClick (a link).
 */
class IvyResourceRecyclerAdapter(
    private val ivyResourceItem: List<IvyResourcePojo>,
    context: Context,
    private val onItemClick: (IvyResourcePojo) -> Unit,
    private val onLinkClick: (IvyResourcePojo) -> Unit
) : RecyclerView.Adapter<IvyResourceRecyclerAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyViewHolder = MyViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.ivy_resource_item_layout, parent, false)
    )

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        with(ivyResourceItem[position]) {
            with(holder) {

                // iconUrl.toString() yields the text "null" for a missing url instead of throwing.
                loadImage(
                    icon.context,
                    iconUrl.toString().toAssetUrl(),
                    icon,
                    false,
                    R.drawable.ic_pdf_preview,
                    24
                )
                title.text = additionalResourceTitle

                interactionIcon.apply {
                    // Resources without a known file type open as external links
                    if (DownloadUtil.getMimeType(additionalResourceUrl).isNull()) {
                        // Only link-type rows get a drawable here; rows with a known mime type are
                        // not given one in this method.
                        loadDrawable(context, R.drawable.ic_external_link, this, false)
                    }
                    DownloadUtil.getMimeType(additionalResourceUrl).logMessage("Test123")
                    setOnClickListener {
                        // Reads the item by the position captured at bind time, which stays right
                        // as long as the list is not changed after binding. A file downloads.
                        if (DownloadUtil.getMimeType(additionalResourceUrl).isNull()) onLinkClick(ivyResourceItem[position])
                        else onItemClick(ivyResourceItem[position])
                    }
                }

            }
        }
    }

    override fun getItemCount() = ivyResourceItem.size

    /**
     * Views are looked up once per inflated row, not on every bind.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ResourceItemBind {
        val icon: ImageView = itemView.findViewById(R.id.ivResourceIcon)
        val title: TextView = itemView.findViewById(R.id.tvResourceTitle)
        val interactionIcon: ImageView = itemView.findViewById(R.id.ivInteractionIcon)
    }

    interface ResourceItemBind
}
