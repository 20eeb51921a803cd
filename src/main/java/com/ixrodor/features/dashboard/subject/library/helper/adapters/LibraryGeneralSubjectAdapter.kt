/*
 * Shows general subjects as library cards in a RecyclerView and emits the tapped
 * GeneralSubjectPojo through clickSignal. Each bind resets the shared card layout by hiding the
 * completion, divider and mastery views, then sets the title, an info line chosen by the stored
 * ROLE preference, and an image. The image URL is the fixed asset host followed by photoUrl.
 */
package com.ixrodor.features.dashboard.subject.library.helper.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.subject.library.helper.pojos.GeneralSubjectPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.loadImage

class LibraryGeneralSubjectAdapter(
    private val subjects: List<GeneralSubjectPojo>
) : RecyclerView.Adapter<LibraryGeneralSubjectAdapter.LibraryGeneralSubjectViewHolder>() {
    /**
     * Emits the bound GeneralSubjectPojo when a card is tapped; listeners receive Any and must
     * cast.
     */
    val clickSignal: Signal<Any> = Signal()

    override fun onBindViewHolder(holder: LibraryGeneralSubjectViewHolder, position: Int) {
        val item = subjects[position]

        holder.apply {
            upgradeText.setText(itemView.context.getLocalizedString(R.string.viewDetail))
            // The shared library_item layout has these views, so they are hidden on every bind.
            completedIcon.visibility = View.GONE
            divider.visibility = View.GONE
            masteryIcon.visibility = View.GONE
            title.text = item.name
            info.text = itemView.context.getLocalizedString(R.string.currentlySubscribedResource)
            // The role is read from preferences on each bind, and only the exact text "Teacher"
            // switches the info line.
            if (PreferenceUtil.getString(
                    title.context,
                    "ROLE"
                ) == "Teacher"
            )
                info.text =
                    itemView.context.getLocalizedString(R.string.currentlySubscribedResourceTeacher)
            // photoUrl is appended unchanged, so it must be a path that fits after the host
            // prefix.
            itemView.context.loadImage(
                "https://assets.example".plus(item.photoUrl),
                cardImage,
                placeholder = R.drawable.ic_general_subject_placeholder
            )
            // Replaces any earlier listener on a recycled card so the tap reports the current
            // item.
            libraryCard.setOnClickListener {
                clickSignal.emit(item)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LibraryGeneralSubjectViewHolder {
        // attachToRoot is false because RecyclerView adds the item view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.library_item, parent, false)
        return LibraryGeneralSubjectViewHolder(view)
    }

    override fun getItemCount(): Int = subjects.size

    interface GeneralSubjectItemView

    /**
     * Looks up every view as non-null, so library_item must contain all of these ids.
     */
    inner class LibraryGeneralSubjectViewHolder(view: View) : RecyclerView.ViewHolder(view),
        GeneralSubjectItemView {
        val title: TextView = view.findViewById(R.id.tvCardTitle)
        val libraryCard: CardView = view.findViewById(R.id.cvLibrary)
        val upgradeText: TextView = view.findViewById(R.id.tvCardUpgrade)
        val info: TextView = view.findViewById(R.id.tvCardInfo)
        val cardImage: ImageView = view.findViewById(R.id.ivCard)
        val completedIcon: ImageView = view.findViewById(R.id.ivCardCompleted)
        val masteryIcon: ImageView = view.findViewById(R.id.ivCardMastery)
        val divider: View = view.findViewById(R.id.vDivider)
    }
}
