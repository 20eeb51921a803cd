/*
 * Shows one quiz item, with its HTML content in llQuizQuestion and its options in a RecyclerView,
 * and wires the next and previous buttons to QuestionButtonListener. onCreateView inflates the
 * binding, attaches both listeners and calls setData once; later QuestionButtonListener replaces
 * item and calls setData again to move between questions. startTime and isPaused are shared by
 * setData, onPause and reportScore. setData restarts the timer, onPause marks the interval as
 * paused, and reportScore sends the elapsed seconds with that flag to quizListener. The selection
 * and position are read from quizListener rather than kept in the fragment.
 */
package com.ixrodor.ivy.ivyQuiz.question

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrodor.app.R
import com.ixrodor.ivy.databinding.FragmentQuizQuestionBinding
import com.ixrodor.ivy.helper.AnimationHelper
import com.ixrodor.ivy.helper.AnswersRecyclerAdapter
import com.ixrodor.ivy.helper.Item
import com.ixrodor.ivy.helper.IvyPlayerInterfaces
import com.ixrodor.ivy.helper.Option
import com.ixrodor.ivy.ivyQuiz.helper.html.HtmlParser
import com.ixrodor.ivy.ivyQuiz.helper.html.parseHtml
import com.ixrodor.ivy.ivyQuiz.helper.html.setHtmlContent
import com.ixrodor.ivy.utils.isNotNullValue

/**
 * item is a var so QuestionButtonListener can swap in a new item before calling setData.
 */
class QuestionFragment(
    var item: Item?,
    val quizListener: IvyPlayerInterfaces.QuizQuestionListener
) : Fragment() {

    /**
     * Assigned in onCreateView, so setData, setLoading and the button listeners must not run
     * before the view exists.
     */
    lateinit var binding: FragmentQuizQuestionBinding

    /**
     * Time in milliseconds when the current question was shown or last reported; it is 0 until
     * setData first runs.
     */
    private var startTime: Long = 0L

    /**
     * Set by onPause and cleared only by setData, so every report made after a pause carries true
     * until the next question is shown.
     */
    private var isPaused: Boolean = false


    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    fun reportScore() {
        val endTime = System.currentTimeMillis()
        // Example: 12,500 ms elapsed gives 12.5 seconds.
        val durationInSec = (endTime - startTime).toDouble() / 1000
        quizListener.onScoreUpdated(durationInSec, isPaused)
        // Restarts the timer so the next report does not count this interval again.
        startTime = System.currentTimeMillis()
    }

    /**
     * true hides both buttons and shows the progress bar; false makes both buttons visible and
     * hides the bar.
     */
    fun setLoading(flag: Boolean) {
        binding.apply {
            btnNext.visibility = if (flag) View.GONE else View.VISIBLE
            btnPrevious.visibility = if (flag) View.GONE else View.VISIBLE
            progressBarQuestion.visibility = if (flag) View.VISIBLE else View.GONE
        }
    }

    fun setData(context: Context?, toRight: Boolean?) {

        startTime = System.currentTimeMillis()
        isPaused = false

        // On the first question (selectedIndex 0), previous becomes INVISIBLE, so it keeps its
        // space in the layout instead of collapsing.
        val isQuestionFirst = quizListener.getSelectedIndex() == 0
        binding.apply {
            btnPrevious.visibility = if (isQuestionFirst) View.INVISIBLE else View.VISIBLE
            // The label reads submit when selectedIndex + 1 equals getCorrectIndex(), e.g. 4 + 1
            // == 5, and next otherwise.
            btnNext.text = getString(if (quizListener.getSelectedIndex() + 1 == quizListener.getCorrectIndex()) R.string.submit else R.string.next)
            /* set up question */
            HtmlParser.setHtmlContent(llQuizQuestion, item?.content.toString()) {
                childFragmentManager
            }
            /* Set up all multiple options */
            val index = item?.options?.indexOf(quizListener.getSelectedOption())
            // With no options, an empty list still gives the adapter something to bind.
            val answersList = item?.options ?: ArrayList()
            val listener = AnswersRecyclerAdapter.IvyAnswerListener { option ->
                quizListener.onOptionSelected(option)
            }
            val adapter = AnswersRecyclerAdapter(answersList, listener, index, childFragmentManager)
            /* Grid layout for image options */
            val imageOptions = ArrayList<Option>()
            item?.options?.forEach { option ->
                val isImgOption = (option.content?.contains("img")) ?: false
                if (isImgOption) {
                    imageOptions.add(option)
                }
            }
            // Two-column grid when options is null or any option is an image; linear only for a
            // non-null list with no image options. For example, 4 text options give linear, and 3
            // text plus 1 image give grid.
            val isGridLayout = !(item?.options != null && imageOptions.size == 0)
            rvAnswers.layoutManager = if (isGridLayout) {
                GridLayoutManager(context, 2)
            } else {
                LinearLayoutManager(context)
            }
            rvAnswers.adapter = adapter
            nsvQuestion.scrollTo(0, 0)
            // Only a non-null toRight animates: true (the previous button) slides in from the left
            // and false from the right. null, as from onCreateView or after submit, shows the item
            // in place.
            if (isNotNullValue(toRight)) {
                val animation = AnimationUtils.loadAnimation(context, if (toRight == true) R.anim.slide_in_left else R.anim.slide_in_right)
                AnimationHelper.setAnimationListener(animation) {}
                rvAnswers.setAnimation(animation)
                tvQuestion.setAnimation(animation)
                tvChooseAnswer.setAnimation(animation)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentQuizQuestionBinding.inflate(inflater, container, false)

        binding.btnNext.setOnClickListener(QuestionButtonListener(this, 0))
        binding.btnPrevious.setOnClickListener(QuestionButtonListener(this, 1))

        HtmlParser.parseHtml(binding.llQuizQuestion, false, false) {}

        // Null toRight makes the first item appear without a slide; this call also starts the
        // question timer.
        setData(binding.llQuizQuestion.context, null)

        return binding.root
    }
}
