/*
 * Shows the quiz questions as a two-column grid of buttons that can be narrowed by answered state
 * with three chips, and reports the picked question to the listener that supplies the data.
 * onCreateView loads the full list once, fills the counts, builds the grid with the last used
 * filter and checks its chip. Each chip change rebuilds the adapter from the stored full list.
 */
package com.ixrodor.ivy.ivyQuiz.questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.ixrodor.app.R
import com.ixrodor.ivy.databinding.FragmentQuizQuestionsBinding
import com.ixrodor.ivy.helper.IvyPlayerInterfaces
import com.ixrodor.ivy.ivyQuiz.helper.QuizQuestionPojo

class QuestionsFragment(val listener: IvyPlayerInterfaces.QuizQuestionsListener) : Fragment() {
    /**
     * Full, unfiltered list taken from the listener in onCreateView; applyFilter before that
     * throws because it is still uninitialized.
     */
    lateinit var answers: List<QuizQuestionPojo>
    var binding: FragmentQuizQuestionsBinding? = null

    /**
     * Reports the new filter to the listener first, then rebuilds the grid; null means show all.
     */
    fun applyFilter(isAnswered: Boolean?) {
        listener.onAnswerChecked(isAnswered)
        setQuestionsList(answers, isAnswered)
    }

    fun setQuestionsList(answers: List<QuizQuestionPojo>, isAnswered: Boolean?) {
        // Throws if the view has not been created yet, since binding is only set in onCreateView.
        val list = binding?.rvQuestions!!

        list.layoutManager = GridLayoutManager(context, 2)

        // A non-null filter keeps only entries whose answered equals it, e.g. true keeps answered
        // ones; null skips filtering and shows the whole list.
        val filteredAnswers = isAnswered?.let { filter ->
            answers.filter {
                it.answered == filter
            }
        } ?: answers


        // Passed to the adapter, which highlights the item whose questionNumber is this value plus
        // one.
        val currentIndex = listener.getQuestionCount()

        list.adapter = QuizQuestionsAdapter(
            filteredAnswers,
            currentIndex,
            object : IvyPlayerInterfaces.QuizQuestionClickListener {
                override fun onOptionClick(position: Int) {
                    // Map the position in the filtered list back to the full list
                    val filteredAnswersPos = filteredAnswers[position]
                    // indexOf returns the first equal entry in the full list, so equal entries map
                    // to the earliest index.
                    val originalAnswerPos = answers.indexOf(filteredAnswersPos)
                    listener.onQuestionSelected(originalAnswerPos)
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_quiz_questions, container, false)
        binding = FragmentQuizQuestionsBinding.bind(view)

        binding?.btnBackToQuestion?.setOnClickListener {
            listener.onNextQuestion()
        }

        // Each count below sums 1 per matching entry, e.g. three unanswered of ten gives 3.
        answers = listener.getQuestions()
        binding?.tvUnansweredQuestions?.text =
            getString(R.string.youHaveXAnswersRemaining, answers.sumOf {
                if (it.answered == false) 1.toInt() else 0
            })

        setQuestionsList(answers, listener.getLastResult())

        val chipAll = binding?.chipAll
        val chipAnswered = binding?.chipAnswered
        val chipUnanswered = binding?.chipUnanswered

        // Chips are checked before their listeners are attached, so restoring the last filter does
        // not call applyFilter or rebuild the list a second time.
        when (listener.getLastResult()) {
            true -> chipAnswered?.isChecked = true
            false -> chipUnanswered?.isChecked = true
            null -> chipAll?.isChecked = true
        }

        chipAnswered?.text =
            getString(R.string.answeredX, answers.sumOf { if (it.answered == true) 1.toInt() else 0 })
        chipUnanswered?.text =
            getString(R.string.unAnsweredX, answers.sumOf { if (it.answered == false) 1.toInt() else 0 })

        // Only the chip being checked acts; the uncheck event of the previous chip is ignored.
        chipAll?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                applyFilter(null)
            }
        }

        chipAnswered?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                applyFilter(true)
            }
        }

        chipUnanswered?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                applyFilter(false)
            }
        }

        return binding!!.root
    }
}
