/*
 * Shows SubjectCardPojo entries as test_yourself_item rows. Each row loads the subject image from
 * an asset URL, shows the subject name, and shows completion and mastery as rounded percentages.
 * Clicking a card emits its record on itemClickSignal. Because subjects is a var, the list can be
 * swapped, but rows redraw only after the adapter is notified.
 */
package com.ixrodor.features.dashboard.home.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectCardPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.toAssetUrl

import kotlin.math.roundToInt

class TestYourselfSubjectAdapter(subjects: ArrayList<SubjectCardPojo>) :
    RecyclerView.Adapter<TestYourselfSubjectAdapter.TestYourselfSubjectViewHolder>() {
    var selectedCard: MaterialCardView? = null
    var subjects: List<SubjectCardPojo> = subjects
    val itemClickSignal = Signal<Any>()

    /**
     * Caches the row's views once, so binding does not search the layout again.
     */
    inner class TestYourselfSubjectViewHolder(v: View) : RecyclerView.ViewHolder(v),
        TestYourselfSubjectItemView {

        val cardView: MaterialCardView = itemView.findViewById(R.id.cvTestYourselfItem)
        val subjectImage: ImageView = itemView.findViewById(R.id.ivTestSubject)
        val subjectName: TextView = itemView.findViewById(R.id.tvTestSubject)
        val completedText: TextView = itemView.findViewById(R.id.tvCompleted)
        val masteryText: TextView = itemView.findViewById(R.id.tvMastery)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TestYourselfSubjectViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.test_yourself_item, parent, false)
        return TestYourselfSubjectViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: TestYourselfSubjectViewHolder, position: Int) {
        with(subjects[position]) {
            with(holder.itemView) {
                // If photoUrl is null, Kotlin's toString turns it into the text "null", and that
                // text is still passed to toAssetUrl.
                context.loadImage(subject.photoUrl.toString().toAssetUrl(), holder.subjectImage, true, R.drawable.no)
                val cardName = subject.name
                holder.subjectName.text = cardName
                // roundToInt rounds halves upward, so 66.5 shows as 67 and 66.4 as 66. It throws
                // on NaN. A null value passes null to the formatter instead of a number.
                holder.completedText.text = context.getLocalizedFormattedString(R.string.xPercent, completion?.roundToInt())
                holder.masteryText.text = context.getLocalizedFormattedString(R.string.xPercent, mastery?.roundToInt())
            }
            // The listener is reset on each bind, so a recycled card emits the subject now bound
            // to it, typed as Any.
            holder.cardView.setOnClickListener {
                itemClickSignal.emit(this)
            }
        }
    }

    override fun getItemCount(): Int = subjects.size

    interface TestYourselfSubjectItemView {}
}
