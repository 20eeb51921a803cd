/*
 * Shows a fixed list of subject packages in a RecyclerView, one bought_package_item row per entry.
 * Each holder looks up its icon, title and info views once. Binding fills them from the entry at
 * that position: the subject name as title, the photo URL through toAssetUrl into the icon, and
 * the expiry date inside the localized package_valid text.
 */
package com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.features.dashboard.subject.store.helper.pojos.StudentSubjectsPackagePojo
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.toAssetUrl

class PackageReceivedAdapter(private val subjects: List<StudentSubjectsPackagePojo>) :
    RecyclerView.Adapter<PackageReceivedAdapter.PackageReceivedViewHolder>() {
    interface PackageReceivedView {

    }

    inner class PackageReceivedViewHolder(view: View) : RecyclerView.ViewHolder(view),
        PackageReceivedView {
        val icon: ImageView = view.findViewById(R.id.iv_boughtItemIcon)
        val title: TextView = view.findViewById(R.id.tv_boughtItemTitle)
        val info: TextView = view.findViewById(R.id.tv_boughtItemInfo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageReceivedViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; parent supplies only the
        // layout parameters.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bought_package_item, parent, false)
        return PackageReceivedViewHolder(view)
    }

    override fun onBindViewHolder(holder: PackageReceivedViewHolder, position: Int) {
        val data = subjects[position]
        holder.title.text = data.getSubjectName()
        // Inside apply, this is the row's context, used for image loading and the string lookup.
        holder.itemView.context.apply {
            // A null photo URL becomes the text "null" through toString before toAssetUrl sees it.
            loadImage(data.getPhotoUrl().toString().toAssetUrl(), holder.icon)
            val packageValid = getLocalizedFormattedString(
                this,
                R.string.package_valid, data.getExpiryDate()
            )
            holder.info.text = packageValid
        }
    }

    override fun getItemCount(): Int = subjects.size
}
