/*
 * Shows quiz answer options as selectable rows in a RecyclerView and reports the chosen option to
 * a listener. onBindViewHolder renders each option's HTML content and labels the row by its
 * position. It moves any inline image into a separate container and appends the row's radio group,
 * card, divider and icon to four parallel lists. selectAnswer uses those lists to find a row's
 * views by index. It gives the newly chosen row the highlight stroke and checked icon and returns
 * the previously chosen row to the neutral look. A preselected index is applied during binding
 * through the same selectAnswer path, so it also notifies the listener.
 */
package com.ixrodor.ivy.helper

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.divider.MaterialDivider
import com.ixrodor.app.R
import com.ixrodor.ivy.components.RadioGroupPlus
import com.ixrodor.ivy.ivyQuiz.helper.html.HtmlParser
import com.ixrodor.ivy.ivyQuiz.helper.html.parseHtml
import com.ixrodor.ivy.ivyQuiz.helper.html.setHtmlContent
import com.ixrodor.ivy.ivyQuiz.helper.html.ImageHelper

/**
 * Entries of options must be non-null by the time their row is bound; preselectedIndex is a
 * position in options, or null for no preselection.
 */
class AnswersRecyclerAdapter(
    private val options: List<Option?>,
    private val listener: IvyAnswerListener,
    private val preselectedIndex: Int?,
    private val fragmentManager: FragmentManager
) :
    RecyclerView.Adapter<AnswersRecyclerAdapter.AnswersViewHolder>() {

    private var selectedOption: Option? = null
    /**
     * Assigned in the same branch that sets selectedOption, so whenever selectedOption is non-null
     * this already holds that row's radio group and the lateinit read in selectAnswer succeeds.
     */
    private lateinit var previousSelectedAnswer: RadioGroupPlus

    private val selectable = true
    /**
     * These four lists are appended together in onBindViewHolder, so one index reaches the radio
     * group, card, divider and icon of the same row.
     */
    private val radioGroups: ArrayList<RadioGroupPlus> = ArrayList()
    private val cardViews: ArrayList<MaterialCardView> = ArrayList()
    private val dividers: ArrayList<MaterialDivider> = ArrayList()
    private val imageViews: ArrayList<ImageView> = ArrayList()

    // character code of the next option label, starting at 'A'
    private var nextLetter = 65

    /**
     * Choosing a different option first clears the previous row's highlight, then highlights the
     * new row and notifies the listener with the new option.
     */
    fun selectAnswer(option: Option, radioGroup: RadioGroupPlus) {
        var previousDivider: MaterialDivider
        var previousCard: MaterialCardView
        var previousImage: ImageView

        if (selectable) {
            // Tapping the current choice again reports it once more, and selectedOption
            // stays unchanged.
            if (selectedOption == option) {
                listener.onAnswerSelected(option)
            } else {
                if (selectedOption != null) {
                    // The previous row is found by the first index of its radio group in
                    // radioGroups; if the group were absent, indexOf would give -1 and the list
                    // reads below would throw.
                    val prevViewState = radioGroups.indexOf(previousSelectedAnswer)
                    previousImage = imageViews[prevViewState]
                    previousCard = cardViews[prevViewState]
                    previousDivider = dividers[prevViewState]

                    previousCard.strokeColor = Color.parseColor("#ebebeb")
                    previousDivider.dividerColor = Color.parseColor("#ebebeb")

                    previousImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            previousSelectedAnswer.context,
                            R.drawable.ic_baseline_radio_button_unchecked_24
                        )
                    )
                }

                selectedOption = option
                val state = radioGroups.indexOf(radioGroup)
                previousImage = imageViews[state]
                // Recorded before the listener is notified, so the next call to this method can
                // find this row and clear its highlight.
                previousSelectedAnswer = radioGroup
                previousCard = cardViews[state]
                previousDivider = dividers[state]

                previousCard.strokeColor = Color.parseColor("#39C9A7")
                previousDivider.dividerColor = Color.parseColor("#39C9A7")

                previousImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        radioGroup.context,
                        R.drawable.ic_baseline_radio_button_checked_24
                    )
                )

                radioGroup.check(radioGroup.id)
                listener.onAnswerSelected(option)

            }
        }
    }

    inner class AnswersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), OptionsBind {
        val radioGroup: RadioGroupPlus = itemView.findViewById(R.id.rbAnswer)
        val answerLayout: LinearLayout = itemView.findViewById(R.id.llAnswer)
        val asciiText: TextView = itemView.findViewById(R.id.tvAscii)
        val radioButtonIcon: ImageView = itemView.findViewById(R.id.ivRadioButton)
        val divider: MaterialDivider = itemView.findViewById(R.id.dividerRadio)
        val cardView: MaterialCardView = itemView.findViewById(R.id.cvAnswerItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswersViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.answers_item_layout, parent, false)
        return AnswersViewHolder(v)
    }

    override fun onBindViewHolder(holder: AnswersViewHolder, position: Int) {
        // The !! makes a null entry in options throw when its row is bound.
        val answer = options[position]!!
        val answerView = holder.answerLayout
        // The HTML is rendered into answerLayout first, because the image handling below inspects
        // the child views these calls create.
        HtmlParser.parseHtml(answerView, false, false, {})
        HtmlParser.setHtmlContent(answerView, "${answer.content}", {fragmentManager})

        // Labels follow position: the first row gives "a)" and the third gives
        // "c)".
        var ascii = (65 + position).toChar().toString().lowercase()
        ascii = "$ascii)"

        val imageContainer = holder.itemView.findViewById<LinearLayout>(R.id.llImage)
        // Holders are reused, so the image container is emptied and hidden, and the divider
        // hidden, before deciding whether this option needs them.
        imageContainer.removeAllViews()
        imageContainer.visibility = View.GONE
        holder.divider.visibility = View.GONE
        // A plain substring test on the raw content, so any occurrence of "img" turns the divider
        // on.
        if(answer.content?.contains("img") == true) {
            holder.divider.visibility = View.VISIBLE
            val llAnswer = holder.itemView.findViewById<LinearLayout>(R.id.llAnswer)

            // When the first rendered block starts with a TextView, its text is appended to the
            // label, for example "b)" followed by that text.
            if ((llAnswer.getChildAt(0) as LinearLayout?)?.getChildAt(0) is TextView) {
                ascii += "${((llAnswer.getChildAt(0) as LinearLayout?)?.getChildAt(0) as TextView?)?.text}"
            }
            // move an inline image out of the answer text into the image container
            if ((llAnswer.getChildAt(1) as LinearLayout?)?.getChildAt(0) is RelativeLayout) {
                val rl = ((llAnswer.getChildAt(1) as LinearLayout?)?.getChildAt(0) as RelativeLayout)
                val layout = holder.itemView.findViewById<LinearLayout>(R.id.llImage)
                val newlayout = RelativeLayout(holder.itemView.context)
                newlayout.removeAllViews()

                // Both the image view and the expand button are built from the value stored under
                // R.id.image on the inline ImageView; 500 is passed through as given.
                val imageView = ImageHelper.createImageView(holder.itemView, (rl.getChildAt(0) as ImageView).getTag(R.id.image).toString(), 500)
                val expandButton = ImageHelper.createExpandButton(holder.itemView, (rl.getChildAt(0) as ImageView).getTag(R.id.image).toString(), {fragmentManager})

                newlayout.addView(imageView)
                newlayout.addView(expandButton)

                layout.addView(newlayout)
                (llAnswer.getChildAt(1) as LinearLayout?)?.removeView(rl)
                layout.visibility = View.VISIBLE
            }
        }

        holder.asciiText.text = ascii
        // The counter moves forward on every bind; the label itself comes from the position.
        nextLetter++
        radioGroups.add(holder.radioGroup)
        cardViews.add(holder.cardView)
        dividers.add(holder.divider)
        imageViews.add(holder.radioButtonIcon)
        // The preselection is applied only when that row is bound while nothing is selected yet,
        // and it notifies the listener like a tap.
        if (preselectedIndex != null && position == preselectedIndex && selectedOption == null) {
            selectAnswer(answer, holder.radioGroup)
        }

        // Taps on either the radio group or the whole card go to selectAnswer with this row's
        // option and radio group.
        holder.radioGroup.setOnClickListener {
            selectAnswer(answer, holder.radioGroup)
        }

        holder.cardView.setOnClickListener {
            selectAnswer(answer, holder.radioGroup)
        }
    }

    override fun getItemCount(): Int {
        return options.size
    }

    interface OptionsBind

    /**
     * Declared as a fun interface so that a lambda can act as the listener; the parameter is
     * nullable, although selectAnswer always passes a non-null Option.
     */
    fun interface IvyAnswerListener {
        fun onAnswerSelected(option: Option?)
    }
}
