/*
 * Shows subject cards with a photo, the subject's name, and its completion and mastery
 * percentages, keeping one card styled as selected. selectedSubject holds the chosen subject,
 * starting at selectedIndex. onBindViewHolder styles a card by comparing its subject with
 * selectedSubject, and records each bound card in cardviews tagged with its position. A tap or a
 * call to selectSubject moves the style from selectedCard to the new card. Each tap also emits the
 * tapped SubjectCardPojo on clickSignal.
 */
package com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.helper.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectCardPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.CardViewUtil
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.toAssetUrl

import kotlin.math.roundToInt

@StabilityInferred(parameters = 0)
class InteractiveVideoSubjectAdapter(
    selectedIndex: Int,
    private val subjects: ArrayList<SubjectCardPojo>
) :
    RecyclerView.Adapter<InteractiveVideoSubjectAdapter.InteractiveVideoSubjectViewHolder>() {

    /**
     * selectedIndex must be an index of subjects, or ArrayList.get throws during construction; for
     * example, 0 starts with the first subject selected.
     */
    var selectedSubject = subjects[selectedIndex]
    val clickSignal = Signal<Any>()
    /**
     * Gets one entry per bind, so a recycled card can appear more than once; selectSubject reads
     * the latest entry carrying a given tag.
     */
    private val cardviews = ArrayList<MaterialCardView>()
    /**
     * The card last styled as selected, or null until a card for selectedSubject is bound or
     * tapped.
     */
    var selectedCard: MaterialCardView? = null

    interface InteractiveVideoSubjectItemView

    inner class InteractiveVideoSubjectViewHolder(view: View) :
        RecyclerView.ViewHolder(view),
        InteractiveVideoSubjectItemView {
        val cardView: MaterialCardView = itemView.findViewById(R.id.cvTestYourselfItem)
        val photoView: ImageView = itemView.findViewById(R.id.ivTestSubject)
        val nameView: TextView = itemView.findViewById(R.id.tvTestSubject)
        val completedView: TextView = itemView.findViewById(R.id.tvCompleted)
        val masteryView: TextView = itemView.findViewById(R.id.tvMastery)
    }

    override fun onBindViewHolder(holder: InteractiveVideoSubjectViewHolder, position: Int) {
        with(holder) {
            val subject = subjects[position]
            itemView.context.loadImage(
                "${subject.subject.photoUrl}".toAssetUrl(),
                photoView,
                true,
                null
            )
            nameView.text = subject.subject.name
            // A null completion or mastery passes a null argument, while a value such as 72.5
            // becomes 73 through roundToInt.
            completedView.text = itemView.context.getLocalizedFormattedString(
                R.string.xPercent,
                subject.completion?.roundToInt()
            )
            masteryView.text = itemView.context.getLocalizedFormattedString(
                R.string.xPercent,
                subject.mastery?.roundToInt()
            )

            cardviews.add(cardView)
            // The position the card shows now, by which selectSubject finds it.
            cardView.tag = position

            // The comparison uses SubjectCardPojo's equals.
            if (subject == selectedSubject) {
                selectedCard = cardView
                CardViewUtil.applyCardStyle(cardView, true)
            } else {
                // A card that showed the selected subject before is bound plain for another one.
                CardViewUtil.resetCardStyle(cardView)
            }

            cardView.setOnClickListener {
                selectedSubject = subject
                // The old card is reset before the tapped one is styled, so tapping the card that
                // is already selected leaves it styled, since applyCardStyle runs last.
                selectedCard?.let { CardViewUtil.resetCardStyle(it) }
                if (cardviews.isNotEmpty()) {
                    selectedCard = cardView
                }
                CardViewUtil.applyCardStyle(cardView, true)
                // Emitted after selectedSubject and the styling are updated, so a listener reading
                // selectedSubject sees the tapped subject.
                clickSignal.emit(subject)
            }

        }
    }


    /**
     * viewType is ignored and every card uses test_yourself_item, inflated without attaching so
     * that RecyclerView adds it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InteractiveVideoSubjectViewHolder =
        InteractiveVideoSubjectViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.test_yourself_item,
                parent,
                false
            )
        )

    override fun getItemCount(): Int = subjects.count()

    /**
     * position must be valid for subjects. The card bound to that position is styled, once at least
     * one card has been bound; a row not bound now is styled when it is.
     */
    fun selectSubject(position: Int) {
        selectedSubject = subjects[position]
        if (cardviews.isNotEmpty()) {
            selectedCard?.let { CardViewUtil.resetCardStyle(it) }
            // When no recorded card carries this tag, the method returns here. selectedCard still
            // refers to the card just reset, and the row gets the style once it is bound, because
            // selectedSubject already matches.
            selectedCard = cardviews.lastOrNull { it.tag == position } ?: return
            CardViewUtil.applyCardStyle(selectedCard!!, true)
        }
    }
}
