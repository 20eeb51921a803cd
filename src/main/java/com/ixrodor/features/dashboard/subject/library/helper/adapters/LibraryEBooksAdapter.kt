/*
 * Shows e-book cards in a RecyclerView. It picks the teacher or student card layout once from
 * isTeacher and fills each card from an EBookPojo at bind time. onCreateViewHolder inflates the
 * layout, and the holder looks up its views, leaving the student-only views null for teachers.
 * onBindViewHolder writes the title, subject, plan text, image and completion, then lets teacher
 * data replace some of them. A tap emits the card's EBookPojo through clickSignal, and a bookId
 * found in downloadedEbooks shows the download icon, completion row and divider.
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
import com.ixrodor.features.dashboard.subject.library.helper.pojos.EBookPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.loadImage

class LibraryEBooksAdapter(
    val items: ArrayList<EBookPojo>,
    private val downloadedEbooks: List<String>,
    private val isTeacher: Boolean
) : RecyclerView.Adapter<LibraryEBooksAdapter.LibraryEBookViewHolder>() {
    /**
     * Carries the tapped EBookPojo to whoever listens; typed Any, so listeners must cast.
     */
    val clickSignal: Signal<Any> = Signal()

    /**
     * Empty marker interface that the holder implements.
     */
    interface EBookItemView

    // Teacher layouts have no upgrade, completion text or mastery views
    inner class LibraryEBookViewHolder(view: View, isTeacher: Boolean) : RecyclerView.ViewHolder(view),
        EBookItemView {
        val libraryCard: CardView = view.findViewById(R.id.cvLibrary)
        val divider: View = view.findViewById(R.id.vDivider)
        val title: TextView = view.findViewById(R.id.tvCardTitle)
        val subjectName: TextView = view.findViewById(R.id.tvCardInfo)
        val description: TextView = view.findViewById(R.id.tvCardDescription)
        val upgradeText: TextView? = if (isTeacher) null else view.findViewById(R.id.tvCardUpgrade)
        val cardImage: ImageView = view.findViewById(R.id.ivCard)
        val masteryIcon: ImageView? = if (isTeacher) null else view.findViewById(R.id.ivCardMastery)
        val completedText: TextView? = if (isTeacher) null else view.findViewById(R.id.tvCompleted)
        /**
         * Nullable lookup, so a layout without this view leaves it null and the ?. calls and
         * toggleView receive null.
         */
        val completionLayout: ConstraintLayout? = view.findViewById(R.id.cvCompletion)
        val downloadIcon: ImageView? = view.findViewById(R.id.ivEbookDownload)
    }

    override fun onBindViewHolder(holder: LibraryEBookViewHolder, position: Int) {
        val item = items[position]

        holder.apply {
            upgradeText?.setText(itemView.context.getLocalizedString(R.string.viewDetail))
            masteryIcon?.visibility = View.GONE
            title.text = item.bookName
            val courseName = item.aPolloSubjectName
            subjectName.text = courseName
            upgradeText?.setText(itemView.context.getLocalizedString(R.string.upgrade))
            // Only an explicit false counts as freemium; a null isStudentPremium is treated as
            // premium and shows the plan end date.
            val isFreemium = (item.isStudentPremium == false)
            if (isFreemium) {
                // show upgrade layout
                upgradeText?.visibility = View.VISIBLE
                description.setText(R.string.onFreemiumPlan)
            } else {
                upgradeText?.visibility = View.GONE
                // A missing end date is passed to the formatter as an empty string rather than
                // skipped.
                val date = item.planEndDate ?: ""
                description.text = itemView.context.getString(
                    R.string.premiumPlanTill,
                    InteractionDateTimeUtil.formatDateByStyle(date, "onlyDate")
                )
            }
            itemView.context.loadImage(
                item.thumbnailUrl ?: "", cardImage,
                placeholder = R.drawable.no_image
            )
            // Caps completion at 100 and turns null into 0. For example, 130 becomes 100, 45 stays
            // 45, and null becomes 0; values below 0 are not raised.
            val completion = (if ((item.completion ?: 0) > 100) 100 else item.completion) ?: 0
            completedText?.text = itemView.context.getLocalizedFormattedString(R.string.xPercent, completion)
            // For teachers, the photo, book type and subjectName overwrite the thumbnail, plan
            // text and aPolloSubjectName set above.
            if (isTeacher) {
                itemView.context.loadImage(
                    item.photoUrl ?: "",
                    cardImage,
                    placeholder = R.drawable.no_image
                )
                description.text = item.bookType
                subjectName.text = item.subjectName
            }
            // Set on every bind, so a recycled card replaces its old listener and emits the item
            // now bound.
            libraryCard.setOnClickListener {
                clickSignal.emit(item)
            }
            // Both branches run so that recycled rows never keep the downloaded state of an
            // earlier book.
            if (downloadedEbooks.contains(item.bookId)){
                ViewUtil.toggleView(downloadIcon, true, false)
                ViewUtil.toggleView(completionLayout, true, false)
                ViewUtil.toggleView(divider, true, false)
            } else {
                // A row that showed a downloaded book before is taken back to the plain card.
                ViewUtil.toggleView(downloadIcon, false, false)
                ViewUtil.toggleView(completionLayout, false, false)
                ViewUtil.toggleView(divider, false, false)
            }
        }
    }

    /**
     * isTeacher decides both the layout and which views the holder skips looking up, so the two
     * must stay in step.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LibraryEBookViewHolder {
        return LibraryEBookViewHolder(
            LayoutInflater.from(parent.context).inflate(
                if (isTeacher) R.layout.library_techer_ebook_item else R.layout.library_ebook_item,
                parent,
                false
            ),
            isTeacher
        )
    }

    /**
     * Reads the live items list, so callers that change it must notify the adapter.
     */
    override fun getItemCount(): Int = items.size
}
