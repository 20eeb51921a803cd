/*
 * Binds a list of student items into rows that show the student's name and two report icons. Each
 * row gets new click listeners that carry the same item, with 0 for the download icon and 1 for
 * the view icon. The view icon is only toggled when the adapter was built for a teacher and the
 * stored role is also "Teacher".
 */
package com.ixrodor.features.teacherDashboard.resources.chapters.belleVo.belleVoDetail.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.features.teacherDashboard.resources.chapters.belleVo.helper.BelleVoStudentPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.ViewUtil
import app.bellevo.click.IvyStudentClickListener

class BelleVoDetailAdapter(private val items: List<BelleVoStudentPojo>, private val isTeacher: Boolean) :
    RecyclerView.Adapter<BelleVoDetailAdapter.BelleVoDetailViewHolder>() {
    /**
     * Public signal typed as a student item paired with a flag, exposed for subscribers outside
     * the adapter.
     */
    val clickSignal: Signal<Pair<BelleVoStudentPojo, Boolean>> = Signal()

    /**
     * Looks up the three row views once, when the holder is built, so binding a row does not
     * repeat the findViewById calls.
     */
    inner class BelleVoDetailViewHolder(view: View) : RecyclerView.ViewHolder(view), BelleVoItemView {
        val nameText: TextView = itemView.findViewById(R.id.tvStudentName)
        val downloadIcon: ImageView = itemView.findViewById(R.id.ivReportDownload)
        val viewIcon: ImageView = itemView.findViewById(R.id.ivReportView)

    }
    /**
     * Declares no members; the view holder implements it, so holders can be referred to by this
     * type.
     */
    interface BelleVoItemView

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BelleVoDetailViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.complete_mastery_item, parent, false)
        return BelleVoDetailViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BelleVoDetailViewHolder, position: Int) {
        val item = items[position]
        holder.nameText.text = item.studentName
        // Both the constructor flag and the "ROLE" preference must agree; if either fails, the
        // view icon is left untouched by this bind.
        if(isTeacher && PreferenceUtil.getString(holder.itemView.context, "ROLE") == "Teacher") {
            ViewUtil.toggleView(holder.viewIcon, true, false)
        }

        with(holder) {
            // The listeners are replaced on every bind so that they capture the item now at this
            // position, and not one from an earlier, recycled binding.
            downloadIcon.setOnClickListener(IvyStudentClickListener(this@BelleVoDetailAdapter, item, 0))
            viewIcon.setOnClickListener(IvyStudentClickListener(this@BelleVoDetailAdapter, item, 1))
        }
    }
}
