/*
 * Binds subject cards into a RecyclerView, picking a teacher or student card layout by isTeacher.
 * onCreateViewHolder inflates that layout, and the view holder looks up its views, leaving the
 * student-only ones null in teacher mode. onBindViewHolder fills each card from its
 * SubjectCardPojo: title, image and dates for everyone, and plan status, completion and mastery
 * for students. Taps go to LibrarySubjectClickListener, which reports back through clickSignal or
 * the onlyOnWebDialog callback. Item count and binding read the subjects list directly by size and
 * position.
 */
package com.ixrodor.features.dashboard.subject.library.helper.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectCardPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.formatPercent
import com.ixrodor.utils.formatScoreDefault
import com.ixrodor.utils.formatYearRange
import com.ixrodor.utils.loadImage

class LibrarySubjectAdapter(
    val subjects: List<SubjectCardPojo>,
    val isTeacher: Boolean,
    val onlyOnWebDialog: () -> Unit
) : RecyclerView.Adapter<LibrarySubjectAdapter.LibrarySubjectViewHolder>() {

    /**
     * Builds a teacher-mode adapter with a callback that does nothing.
     */
    constructor(list: ArrayList<SubjectCardPojo>) : this(list, true, { })

    /**
     * Carries the tapped card's subject on a card tap, or null on an upgrade-button tap by a
     * premium student.
     */
    val clickSignal = Signal<SubjectPojo?>()

    interface SubjectItemView

    /**
     * The student-only views are null in teacher mode because the teacher layout is not searched
     * for them, so bind code reaches them only through safe calls.
     */
    inner class LibrarySubjectViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), SubjectItemView {
        val cardView: CardView = itemView.findViewById(R.id.cvLibrary)
        val title: TextView = itemView.findViewById(R.id.tvCardTitle)
        val image: ImageView = itemView.findViewById(R.id.ivCard)
        val info: TextView = itemView.findViewById(R.id.tvCardInfo)
        val description: TextView = itemView.findViewById(R.id.tvCardDescription)
        val upgradeButton: TextView? =
            if (!isTeacher) itemView.findViewById(R.id.tvCardUpgrade) else null
        val completed: TextView? = if (!isTeacher) itemView.findViewById(R.id.tvCompleted) else null
        val mastery: TextView? = if (!isTeacher) itemView.findViewById(R.id.tvMastery) else null

        init {
            if (!isTeacher) {
                val completion: ConstraintLayout? = itemView.findViewById(R.id.cvCompletion)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LibrarySubjectViewHolder {
        // The layout must match isTeacher, because the view holder's lookups assume the same
        // choice.
        val view = LayoutInflater.from(parent.context).inflate(
            if (isTeacher) R.layout.library_teacher_item else R.layout.library_item,
            parent,
            false
        )
        return LibrarySubjectViewHolder(view)
    }

    override fun onBindViewHolder(holder: LibrarySubjectViewHolder, position: Int) {
        val model = subjects[position]
        val currentItem = model.subject
        val completion = model.completion
        val mastery = model.mastery

        val imageUrl = "https://assets.studyportal.example" + currentItem.photoUrl

        // Only an explicit true for isStudentPremium gives the view-detail label, while false or
        // null gives the upgrade label.
        holder.upgradeButton?.let { upgradeButton ->
            upgradeButton.text = upgradeButton.context.getLocalizedString(
                if (currentItem.isStudentPremium == true) {
                    R.string.viewDetail
                } else {
                    R.string.upgrade
                },
                null
            )
        }

        holder.itemView.context.loadImage(
            url = imageUrl,
            view = holder.image
        )

        val title = holder.title
        val image = holder.image
        val info = holder.info
        val description = holder.description

        if (isTeacher) {
            title.text = currentItem.subjectName
            holder.itemView.context.loadImage(
                url = imageUrl,
                view = image
            )
            description.text = ""
            // Only the years are compared. If the two differ, startDate is replaced by the range
            // of years.
            var startDate = InteractionDateTimeUtil.formatDateByStyle(
                currentItem.startDate,
                ""
            )
            val endDate = InteractionDateTimeUtil.formatDateByStyle(
                currentItem.endDate,
                ""
            )
            // Show a range of the trailing date parts when start and end differ
            val startYear = startDate.takeLast(4)
            val endYear = endDate.takeLast(4)
            // Trailing parts of, for example, 2023 and 2024 become "2023 - 2024", while equal ones
            // keep the full formatted start date.
            if (startYear != endYear) {
                startDate =
                    "$startYear - $endYear"
            }
            info.text = holder.itemView.context.getLocalizedFormattedString(
                R.string.syllabus,
                *arrayOf(startDate)
            )
        } else {
            title.text = currentItem.name
            // Only an explicit false counts as freemium, so a null premium flag falls into the
            // premium branch and shows the plan end date.
            if (currentItem.isStudentPremium == false) {
                ViewUtil.toggleView(holder.upgradeButton, true, false)
                description.setText(R.string.onFreemiumPlan)
            } else {
                description.text = holder.itemView.context.getLocalizedFormattedString(
                    R.string.premiumPlanTill,
                    *arrayOf(
                        InteractionDateTimeUtil.formatDateByStyle(
                            currentItem.planEndDate ?: "",
                            "onlyDate"
                        )
                    )
                )
            }

            // The validity start and end dates are shown as a range of years in the localized
            // syllabus string.
            info.text = holder.itemView.context.getLocalizedFormattedString(
                R.string.dateSyllabus,
                *arrayOf(
                    formatYearRange(
                        currentItem.validityStartDate ?: "",
                        // A missing end date shows the start year alone.
                        currentItem.validityEndDate ?: currentItem.validityStartDate ?: ""
                    )
                )
            )
            holder.completed?.text = holder.itemView.context.formatPercent(completion)
            holder.mastery?.text =
                holder.itemView.context.formatScoreDefault(mastery)
        }
        // Listener constructors differ only by argument order: adapter first marks a card tap.
        holder.cardView.setOnClickListener(
            LibrarySubjectClickListener(
                this,
                model
            )
        )

        // Item first marks an upgrade tap, and in teacher mode there is no button, so no listener
        // is set.
        holder.upgradeButton?.setOnClickListener(
            LibrarySubjectClickListener(
                model, this
            )
        )
    }

    override fun getItemCount(): Int {
        return subjects.size
    }
}
