/*
 * Shows subject package entries in a RecyclerView, one row per element of subjects. Each row is
 * inflated from package_content_item and shows the subject name and a logo loaded from the photo
 * URL after toAssetUrl converts it.
 */
package com.ixrodor.features.dashboard.subject.store.packageDetail.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.subject.store.helper.pojos.StudentSubjectsPackagePojo
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.toAssetUrl

class PackageDetailAdapter(private val subjects: ArrayList<StudentSubjectsPackagePojo>)
    : RecyclerView.Adapter<PackageDetailAdapter.PackageDetailViewHolder>() {

    override fun getItemCount(): Int = subjects.size

    // View Holder
    interface PackageDetailView

    inner class PackageDetailViewHolder(view: View) :
        RecyclerView.ViewHolder(view), PackageDetailView {
        val title: TextView = view.findViewById(R.id.tvPackageTitle)
        val logo: ImageView = view.findViewById(R.id.ivPackageLogo)
    }

    /**
     * Inflate the package item layout
     *
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): PackageDetailViewHolder {
        // attachToRoot is false because the RecyclerView attaches rows itself, and passing parent
        // still applies the layout parameters from the XML.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.package_content_item, parent, false)
        return PackageDetailViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: PackageDetailViewHolder,
        position: Int,
    ) {
        // If a getter returns null, toString gives the text "null", so the row still binds without
        // throwing.
        val dataset = subjects[position]

        // Bind title
        holder.title.text = dataset.getSubjectName().toString()

        // Bind subject logo
        holder.itemView.context.loadImage(
            dataset.getPhotoUrl().toString().toAssetUrl(),
            holder.logo,
        )
    }
}
