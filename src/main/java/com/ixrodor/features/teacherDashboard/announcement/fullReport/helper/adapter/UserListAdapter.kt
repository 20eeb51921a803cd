/*
 * Binds a list of announcement respondents into RecyclerView rows that show a profile photo and a
 * name. Each row is inflated from the respondents layout and cleared on bind. It is filled only
 * when the user is present and the user's consent option occurs within the search query.
 */
package com.ixrodor.features.teacherDashboard.announcement.fullReport.helper.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.api.ApiUtils
import com.ixrodor.app.R
import com.ixrodor.features.teacherDashboard.announcement.fullReport.helper.pojos.AnnouncementUserPojo
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.toAssetUrl
import java.util.Locale

class UserListAdapter(
    private val context: Context,
    private val searchQuery: String,
    private val users: ArrayList<AnnouncementUserPojo?>
) : RecyclerView.Adapter<UserListAdapter.ViewHolder>() {

    interface ReportItemBind

    /**
     * Holds the row's three views, looked up once when the holder is created.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), ReportItemBind {
        val profileImage: ImageView = view.findViewById(R.id.ivProfile)
        val nameView: TextView = view.findViewById(R.id.tvName)
        val linkView: TextView = view.findViewById(R.id.tvLink)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ApiUtils.inflateView(parent, "parent", R.layout.teacher_announcement_respondants_list, parent, false).run {
            ViewHolder(this)
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = users[position]
        // Clearing first matters because holders are recycled; without it, a skipped row would
        // still show the previous user's photo and name.
        holder.profileImage.setImageDrawable(null)
        holder.nameView.text = ""
        holder.linkView.text = ""
        if (user != null && user.isNotNull()) {
            // The query must contain the option, not the reverse, compared case-insensitively:
            // query "accepted" shows users whose option is "Accept".
            if (searchQuery.toLowerCase(Locale.ROOT).contains(user.announcementConsentOption.toString().toLowerCase(Locale.ROOT))){
                context.loadImage(user.photoUrl.toString().toAssetUrl(), holder.profileImage, true, R.drawable.student)
                holder.nameView.text = user.fullName
                holder.linkView.text = user.fullName
            }
        }
    }

    /**
     * Every entry counts, including null and non-matching users, whose rows are bound with
     * their views cleared.
     */
    override fun getItemCount() = users.size
}
