/*
 * Binds each quiz question to a button labelled with its number and colored by its state, and
 * forwards taps by adapter position. The fragment builds a new instance for every filter change,
 * giving it the filtered list and the current question index.
 */
package com.ixrodor.ivy.ivyQuiz.questions

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.ivy.helper.IvyPlayerInterfaces
import com.ixrodor.ivy.ivyQuiz.helper.QuizQuestionPojo

class QuizQuestionsAdapter(
    val answers: List<QuizQuestionPojo>,
    val currentIndex: Int,
    val clickListener: IvyPlayerInterfaces.QuizQuestionClickListener,
) : RecyclerView.Adapter<QuizQuestionsAdapter.QuizQuestionViewHolder>() {
    companion object {
        /**
         * Both strings go through Color.parseColor, which throws on a malformed value.
         */
        fun setButtonColors(button: Button, strColor: String, strTint: String) {
            button.setTextColor(Color.parseColor(strColor))
            button.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor(strTint)
            )
        }
    }

    interface QuizQuestionItemView

    inner class QuizQuestionViewHolder(view: View) : RecyclerView.ViewHolder(view),
        QuizQuestionItemView {
        val questionButton: Button = view.findViewById(R.id.btnQuestion)
    }

    override fun onBindViewHolder(holder: QuizQuestionViewHolder, position: Int) {
        val answer = answers[position]

        val buttonText = holder.itemView.context.getString(
            R.string.questionX, answer.questionNumber
        )

        holder.questionButton.apply {
            text = buttonText
            // The position captured at bind time is the index in this adapter's list, not in the
            // full question list.
            setOnClickListener {
                clickListener.onOptionClick(position)
            }

            when {
                // The current question wins over answered state; with currentIndex 2 the item
                // numbered 3 gets the solid style even if answered.
                currentIndex + 1 == answer.questionNumber -> setButtonColors(
                    this,
                    "#FFFFFF",
                    "#3F8EFC",
                )
                // Only an answered value of exactly true selects the faded style; anything else
                // falls to the default colors.
                answer.answered == true -> setButtonColors(
                    this,
                    "#663F8EFC",
                    "#B2E6F0FF",
                )
                else -> setButtonColors(
                    this,
                    "#3F8EFC",
                    "#E6F0FF",
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): QuizQuestionViewHolder = QuizQuestionViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.quiz_question_item, parent, false)
    )
    /**
     * Size of the list given to this adapter, which may be the filtered subset.
     */
    override fun getItemCount(): Int = answers.size
}
